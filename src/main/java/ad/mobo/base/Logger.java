package ad.mobo.base;

import ad.mobo.log.AdLogBroadcast;
import ad.mobo.rxjava.interfaces.Event;
import ad.mobo.rxjava.observe.Emitter;

import android.util.Log;

/**
 * Log output of the ad library, switched by AdLogBroadcast.logLevel: 0 nothing, 1 everything,
 * 2 warnings and errors only.
 */
public final class Logger {

    public static void debug(String tag, String msg) {
        if (AdLogBroadcast.logLevel == 1) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (AdLogBroadcast.logLevel == 1 || AdLogBroadcast.logLevel == 2) {
            Log.w(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (AdLogBroadcast.logLevel == 1 || AdLogBroadcast.logLevel == 2) {
            Log.e(tag, msg);
        }
    }

    /**
     * Emits the code with state "failed"; the listener must be an Emitter.
     */
    public static void notifyFailed(Event listener, int code) {
        if (listener != null) {
            ((Emitter) listener).emit(code, "failed");
        } else {
            debug("adutil", "failed message missed");
        }
    }
}
