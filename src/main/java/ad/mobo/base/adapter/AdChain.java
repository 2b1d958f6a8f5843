package ad.mobo.base.adapter;

import ad.mobo.intercepter.interfaces.Interceptor;

/**
 * The platforms of one request, handed out one interceptor at a time.
 */
public interface AdChain {
    /**
     * The interceptor of the next platform in config order, or null when none is left.
     */
    Interceptor nextInterceptor();

    /**
     * Passes a state on to the request's listener.
     */
    void emit(Object value, String state);
}
