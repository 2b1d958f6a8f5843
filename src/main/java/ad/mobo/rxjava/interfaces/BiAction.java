package ad.mobo.rxjava.interfaces;

public interface BiAction {
    /**
     * Receives each emitted value with its state on the subscribe scheduler.
     */
    void accept(Object value, String state);
}
