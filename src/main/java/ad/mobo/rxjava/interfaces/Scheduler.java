/*
 * Task runner; both implementations here need init called before submit.
 */
package ad.mobo.rxjava.interfaces;

public interface Scheduler {
    void init();
    void submit(Runnable runnable);
}
