/*
 * Event handed to a producer; each emit is wrapped in a DeliverTask and posted to the subscribe
 * scheduler, and is dropped while no action is set.
 */
package ad.mobo.rxjava.observe;

import ad.mobo.rxjava.interfaces.Event;

public final class Emitter implements Event {
    public final Observable observable;

    public Emitter(Observable observable) {
        this.observable = observable;
    }

    public final void emit(Object value, String state) {
        if (this.observable.action != null) {
            this.observable.subscribeScheduler.submit(new DeliverTask(this, state, value));
        }
    }
}
