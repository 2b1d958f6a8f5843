/*
 * Connects a request's events to a RequestCallback. bindLifecycle builds an Observable whose
 * producer runs the interceptor chain for this controller's config. It subscribes
 * RequestCallbackAdapter, which stores an emitted loader and forwards states to
 * ResultCallback.dispatch.
 */
package ad.mobo.base.request;

import ad.mobo.base.bean.AdBean;
import ad.mobo.base.bean.AdRequestConfig;
import ad.mobo.base.interfaces.AdLoader;
import ad.mobo.rxjava.handler.HandlerScheduler;
import ad.mobo.rxjava.observe.Observable;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AdRequestController {
    public RequestCallback callback;
    public AdLoader loader;
    public AdRequestConfig config;

    public final void bindLifecycle(Activity target) {

        // Holding the activity weakly keeps the request pipeline from keeping it alive.
        WeakReference activityRef = new WeakReference(target);
        RequestResultListener listener = new RequestResultListener(this, activityRef);

        Observable observable = new Observable(listener);
        observable.setObserveScheduler(0);
        observable.observeScheduler = new HandlerScheduler(0);
        observable.subscribe(new RequestCallbackAdapter(this));
    }


    public abstract static class ResultCallback implements RequestCallback {
        public abstract void onSuccessList(ArrayList<AdBean> pulls);

        public abstract void onFailed();

        /**
         * Only success and failed reach the subclass; other states, such as click and close, are
         * ignored. A success value that is not an ArrayList, including null, becomes
         * onSuccessList(null).
         */
        public final void dispatch(Object value, String state) {
            switch (state) {
                case "success":
                    if (value instanceof ArrayList) {
                        onSuccessList((ArrayList<AdBean>) value);
                    } else {
                        onSuccessList(null);
                    }
                    break;
                case "failed":
                    onFailed();
                    break;
                default:
                    break;
            }
        }
    }
}
