/*
 * Runnable that hands one emitted value and state to the observable's BiAction; the action is read
 * when run, not when created.
 */
package ad.mobo.rxjava.observe;

public final class DeliverTask implements Runnable {
    public final String state;
    public final Emitter emitter;
    public final Object value;

    public DeliverTask(Emitter emitter, String state, Object value) {
        this.emitter = emitter;
        this.state = state;
        this.value = value;
    }

    @Override
    public final void run() {
        emitter.observable.action.accept(value, state);
    }
}
