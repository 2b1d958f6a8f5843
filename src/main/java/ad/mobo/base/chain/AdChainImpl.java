package ad.mobo.base.chain;

import ad.mobo.base.adapter.AdChain;
import ad.mobo.base.bean.AdRequestConfig;
import ad.mobo.intercepter.chain.PlatformInterceptor;
import ad.mobo.intercepter.interfaces.Interceptor;
import ad.mobo.rxjava.interfaces.Event;
import ad.mobo.rxjava.observe.Emitter;

import java.lang.ref.WeakReference;

public final class AdChainImpl implements AdChain {
    public final WeakReference activityRef;
    public final AdRequestConfig config;
    /**
     * True: the pulled beans are taken out of the cache when handed on.
     */
    public final boolean retained;
    /**
     * The request's listener; it must be an Emitter.
     */
    public final Event listener;
    /**
     * Index of the next platform to try.
     */
    public int index;

    public AdChainImpl(WeakReference activityRef, AdRequestConfig config, boolean retained, Event listener) {
        this.activityRef = activityRef;
        this.config = config;
        this.retained = retained;
        this.listener = listener;
    }

    /**
     * Priorities count from 1 in config order. Type 1 is "native"; other types have no name, so
     * their platforms find no loader.
     */
    @Override
    public final Interceptor nextInterceptor() {
        if (config == null || config.platforms == null || index >= config.platforms.size()) {
            return null;
        }
        String type = config.type == 1 ? "native" : null;
        index++;
        return new PlatformInterceptor(activityRef, config.platforms.get(index - 1), type, index, retained);
    }

    @Override
    public final void emit(Object value, String state) {
        if (listener != null) {
            ((Emitter) listener).emit(value, state);
        }
    }
}
