/*
 * Producer that starts an ad request's interceptor chain when the Observable built in
 * AdRequestController.bindLifecycle is subscribed.
 */
package ad.mobo.base.request;

import ad.mobo.base.adapter.AdChain;
import ad.mobo.base.chain.AdChainImpl;
import ad.mobo.intercepter.chain.InterceptorAction;
import ad.mobo.intercepter.chain.InterceptorProducer;
import ad.mobo.intercepter.interfaces.Interceptor;
import ad.mobo.rxjava.interfaces.Event;
import ad.mobo.rxjava.interfaces.Producer;
import ad.mobo.rxjava.observe.Observable;

import java.lang.ref.WeakReference;

public final class RequestResultListener implements Producer {
    public final WeakReference activityRef;
    public final AdRequestController controller;
    /**
     * Always true, because only the constructor sets it; it is passed into the chain.
     */
    public final boolean retained;

    public RequestResultListener(AdRequestController controller, WeakReference activityRef) {
        this.controller = controller;
        this.activityRef = activityRef;
        retained = true;
    }

    @Override
    public final void subscribe(Event listener) {
        // The chain receives the listener, so events emitted further down reach the subscriber.
        AdChain chain = new AdChainImpl(activityRef, controller.config, retained, listener);
        Interceptor interceptor = chain.nextInterceptor();
        // With no first interceptor, this method starts nothing.
        if (interceptor != null) {
            InterceptorProducer producer = new InterceptorProducer(interceptor);
            new Observable(producer).subscribe(new InterceptorAction(chain, interceptor));
        }
    }
}
