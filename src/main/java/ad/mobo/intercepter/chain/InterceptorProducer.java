/*
 * Lets an Observable start an interceptor: subscribing hands the Observable's emitter to the
 * interceptor, and its loader then reports states through it.
 */
package ad.mobo.intercepter.chain;

import ad.mobo.intercepter.interfaces.Interceptor;
import ad.mobo.rxjava.interfaces.Event;
import ad.mobo.rxjava.interfaces.Producer;

public final class InterceptorProducer implements Producer {
    public final Interceptor interceptor;

    public InterceptorProducer(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Registering the emitter starts the interceptor.
     */
    @Override
    public final void subscribe(Event emitter) {
        interceptor.register(emitter);
    }
}
