/*
 * Runnable that starts the observable's producer with its emitter, letting subscribe run the
 * producer on the observe scheduler's thread.
 */
package ad.mobo.rxjava.observe;

import ad.mobo.rxjava.interfaces.Event;

public final class SubscribeTask implements Runnable {
    public final Observable observable;
    public final Event event;

    public SubscribeTask(Observable observable, Emitter event) {
        this.observable = observable;
        this.event = event;
    }

    @Override
    public final void run() {
        observable.producer.subscribe(event);
    }

}
