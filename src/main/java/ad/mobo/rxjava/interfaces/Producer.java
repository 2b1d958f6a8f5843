/*
 * Source that starts emitting into the event it is handed when subscribed.
 */
package ad.mobo.rxjava.interfaces;

public interface Producer {
    void subscribe(Event emitter);
}
