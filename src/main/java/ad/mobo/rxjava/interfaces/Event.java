/*
 * Marker interface with no methods; Emitter is the implementation producers receive.
 */
package ad.mobo.rxjava.interfaces;

public interface Event {
}
