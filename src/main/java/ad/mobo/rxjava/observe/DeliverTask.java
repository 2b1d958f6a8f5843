package ad.mobo.rxjava.observe;

public final class DeliverTask implements Runnable {
    public final String tag;
    public final Emitter emitter;
    public final Object value;

    public DeliverTask(Emitter emitter, String tag, Object value) {
        super();
        this.emitter = emitter;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final void run() {
        // Reads the action at run time, so it uses whatever action is current then.
        emitter.observable.action.accept(value, tag);
    }
}
