package ad.mobo.intercepter.chain;

import ad.mobo.base.Logger;
import ad.mobo.base.bean.AdKey;
import ad.mobo.base.bean.AdPlatform;
import ad.mobo.base.factory.PullFactory;
import ad.mobo.base.interfaces.AdLoader;
import ad.mobo.base.manager.LoaderCache;
import ad.mobo.intercepter.interfaces.Interceptor;
import ad.mobo.rxjava.interfaces.Event;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads one platform of a request. The loader reports "success" or "failed" to the registered
 * emitter; a platform without a loader, or a request whose activity is gone, fails with -1.
 */
public final class PlatformInterceptor implements Interceptor {
    public final WeakReference activityRef;
    public final AdPlatform platform;
    public final String type;
    public final int priority;
    public final boolean retained;
    public Event event;

    public PlatformInterceptor(WeakReference activityRef, AdPlatform platform, String type, int priority, boolean retained) {
        this.activityRef = activityRef;
        this.platform = platform;
        this.type = type;
        this.priority = priority;
        this.retained = retained;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Keeps the emitter and starts the load for the chain's activity.
     */
    @Override
    public void register(Event event) {
        this.event = event;
        process(activityRef.get());
    }

    /**
     * Loads for the given activity, with a pooled loader of the family and type if there is one.
     */
    @Override
    public void process(Object any) {
        AdLoader loader = null;
        if (any instanceof Activity) {
            loader = (AdLoader) LoaderCache.instance.pool.take(new AdKey(platform.family, type));
            if (loader == null) {
                loader = PullFactory.sharedInstance.createLoader(platform.family, type);
            }
        }
        if (loader == null) {
            Logger.notifyFailed(event, -1);
            return;
        }
        loader.load((Activity) any, platform.id, priority, platform.family, type, event);
    }

    /**
     * The beans pulled for this platform's id, or null when there are none.
     */
    public ArrayList takePulled() {
        return PullFactory.alternateInstance.takePulled(platform.id, Integer.MAX_VALUE, retained);
    }
}
