/*
 * Starts a dedicated HandlerThread on construction and exposes a Handler on its looper, so posted
 * tasks run one at a time off the calling thread.
 */
package ad.mobo.base.manager;

import android.os.Handler;
import android.os.HandlerThread;

public final class ValidCheckThread {
    public final static ValidCheckThread instance = new ValidCheckThread();
    public Handler handler;

    public ValidCheckThread() {
        HandlerThread thread = new HandlerThread("valid-check");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
