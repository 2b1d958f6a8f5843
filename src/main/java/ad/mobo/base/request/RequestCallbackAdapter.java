/*
 * Receives events emitted for an AdRequestController and passes them to its callback, casting the
 * callback to ResultCallback. An emitted loader is kept as controller.loader.
 */
package ad.mobo.base.request;

import ad.mobo.base.Logger;
import ad.mobo.base.interfaces.AdLoader;
import ad.mobo.base.manager.LoaderCache;
import ad.mobo.rxjava.interfaces.BiAction;

import java.util.ArrayList;

public final class RequestCallbackAdapter implements BiAction {
    public final AdRequestController controller;

    public RequestCallbackAdapter(AdRequestController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Object value, String state) {
        Logger.debug("adpull", "pull null,code " + state);
        // Result lists pass through unchanged.
        if (value instanceof ArrayList) {
            if (controller.callback != null) {
                ((AdRequestController.ResultCallback) controller.callback).dispatch(value, state);
            }
        } else {
            if (value instanceof AdLoader) {
                controller.loader = (AdLoader) value;
            }
            // Values other than lists and integers reach dispatch as null, so a close from
            // AbsRequest.close, which carries the loader, becomes dispatch(null, close).
            if (controller.callback != null) {
                if (value instanceof Integer) {
                    ((AdRequestController.ResultCallback) controller.callback).dispatch(value, state);
                } else {
                    ((AdRequestController.ResultCallback) controller.callback).dispatch(null, state);
                }
            }
            // After dispatch, a closed loader goes back to LoaderCache, leaving the id map for the
            // pool.
            if ("close".equals(state) && value instanceof AdLoader) {
                LoaderCache.instance.addLoader((AdLoader) value);
            }
        }

    }
}
