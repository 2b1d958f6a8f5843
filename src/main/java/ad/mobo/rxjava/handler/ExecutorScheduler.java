/*
 * Scheduler that runs tasks on one of two single-thread executors held in static fields, so every
 * instance of the same kind shares a thread and its tasks run in submission order. Mode 0 uses the
 * worker executor and any other mode the secondary one; init creates that executor on first use
 * and must precede submit.
 */
package ad.mobo.rxjava.handler;

import ad.mobo.rxjava.interfaces.Scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unused")
public final class ExecutorScheduler implements Scheduler {

    public static ExecutorService secondaryExecutor;
    public static ExecutorService workerExecutor;
    public final int mode;

    public ExecutorScheduler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void init() {
        switch (mode) {
            case 0:
                if (workerExecutor == null) {
                    workerExecutor = Executors.newSingleThreadExecutor();
                }
                break;
            default:
                if (secondaryExecutor == null) {
                    secondaryExecutor = Executors.newSingleThreadExecutor();
                }
        }
    }

    @Override
    public final void submit(Runnable runnable) {
        switch (mode) {
            case 0:
                workerExecutor.submit(runnable);
                break;
            default:
                secondaryExecutor.submit(runnable);
                break;
        }
    }

    /**
     * Returns part/total clamped to 0..1, with 0 when either value is zero or negative; every mode
     * computes it alike. For example, 3 of 4 gives 0.75 and 5 of 4 gives 1.
     */
    public final float ratio(int part, int total) {
        switch (mode) {
            case 4:
                return (total > 0 && part > 0) ? (((float)part / total) > 1.0f ? 1f :
                        ((float)part / total) ) : 0f;
            case 7:
                return (total > 0 && part > 0) ? (((float)part / total) > 1.0f ? 1f :
                        ((float)part / total) ) : 0f;
            case 10:
                return (total > 0 && part > 0) ? (((float)part / total) > 1.0f ? 1f :
                        ((float)part / total) ) : 0f;
            default:
                return (total > 0 && part > 0) ? (((float)part / total) > 1.0f ? 1f :
                        ((float)part / total) ) : 0f;
        }
    }


}
