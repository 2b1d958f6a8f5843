/*
 * Scheduler that posts tasks to an Android Handler: mode 0 binds to the looper of the thread that
 * calls init, and any other mode to the main looper.
 */
package ad.mobo.rxjava.handler;

import ad.mobo.rxjava.interfaces.Scheduler;

import android.os.Handler;
import android.os.Looper;

public final class HandlerScheduler implements Scheduler {

    public final int mode;
    public Handler handler;

    public HandlerScheduler(int mode) {
        this.mode = mode;
    }


    /**
     * Creates the handler only once, so later init calls keep the first looper; submit relies on
     * it being set.
     */
    @Override
    public final void init() {
        switch (mode) {
            case 0:
                // post to the looper of the calling thread
                if (handler == null) {
                    handler = new Handler(Looper.myLooper());
                }
                break;
            default:
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                break;
        }
    }

    @Override
    public final void submit(Runnable runnable) {
        switch (mode) {
            case 0:
                handler.post(runnable);
                break;
            default:
                handler.post(runnable);
                break;
        }
    }



}
