/*
 * Marker interface with no methods; RequestCallbackAdapter casts it to ResultCallback before
 * dispatching.
 */
package ad.mobo.base.request;

public interface RequestCallback {

}
