package ad.mobo.rxjava.interfaces;

public interface BiAction {
    /**
     * Receives each emitted value with its tag on the subscribe scheduler.
     */
    void accept(Object param, String intro);
}
