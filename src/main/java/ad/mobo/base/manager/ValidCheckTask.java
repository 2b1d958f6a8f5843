/*
 * Runnable run after the delay AbsRequest sets; it hands its loader to LoaderCache.addLoader,
 * which moves it from the id map into the pool.
 */
package ad.mobo.base.manager;

import ad.mobo.base.interfaces.AdLoader;

public final class ValidCheckTask implements Runnable {
    public final AdLoader loader;

    public ValidCheckTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        LoaderCache.instance.addLoader(loader);
    }
}
