package ad.mobo.intercepter.chain;

import ad.mobo.base.adapter.AdChain;
import ad.mobo.intercepter.interfaces.Interceptor;
import ad.mobo.rxjava.interfaces.BiAction;
import ad.mobo.rxjava.observe.Observable;

/**
 * Handles what one interceptor's loader reports: "success" hands the pulled beans to the chain's
 * listener, "failed" starts the next platform, or, when none is left, passes the failure on.
 */
public final class InterceptorAction implements BiAction {
    public final AdChain chain;
    public final Interceptor interceptor;

    public InterceptorAction(AdChain chain, Interceptor interceptor) {
        this.chain = chain;
        this.interceptor = interceptor;
    }

    @Override
    public final void accept(Object value, String state) {
        switch (state) {
            case "success":
                chain.emit(((PlatformInterceptor) interceptor).takePulled(), state);
                break;
            case "failed":
                Interceptor next = chain.nextInterceptor();
                if (next != null) {
                    new Observable(new InterceptorProducer(next)).subscribe(new InterceptorAction(chain, next));
                } else {
                    chain.emit(value, state);
                }
                break;
            default:
                chain.emit(value, state);
                break;
        }
    }
}
