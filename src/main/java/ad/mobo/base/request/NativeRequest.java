/*
 * Native-ad loader that stores its results in PullFactory.alternateInstance, keyed by ad id, so
 * takePulled can retrieve them later. It reports its type as native.
 */
package ad.mobo.base.request;

import ad.mobo.base.Logger;
import ad.mobo.base.bean.AdBean;
import ad.mobo.base.factory.PullFactory;
import ad.mobo.base.manager.LoaderCache;
import ad.mobo.rxjava.observe.Emitter;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class NativeRequest extends AbsRequest {

    @SuppressWarnings("unchecked")
    @Override
    public final void cacheResults(ArrayList<AdBean> results) {
        if (results != null && !results.isEmpty()) {
            PullFactory pullFactory = PullFactory.alternateInstance;
            //并发多线程时候，如果同ID下同时缓存，则需要加锁
            synchronized (pullFactory) {
                if (!results.isEmpty()) {
                    if (pullFactory.pullCache == null) {
                        pullFactory.pullCache = new HashMap();
                    }
                    // All results are filed under the id of the first bean and appended to any
                    // list already cached for that id.
                    String id = results.get(0).id;
                    ArrayList<AdBean> cacheData = (ArrayList<AdBean>) pullFactory.pullCache.get(id);
                    if (null == cacheData) {
                        cacheData = new ArrayList<>();
                        pullFactory.pullCache.put(id, cacheData);
                    }
                    for (int i = 0, size = results.size(); i < size; i++) {
                        cacheData.add(results.get(i));
                    }
                    // Clears the caller's list after copying, so its beans are held only in the
                    // cached list.
                    results.clear();
                }
            }
        }
        // Unlike the base class, this puts the loader straight into the pool instead of the id
        // map, and it schedules no delayed check.
        LoaderCache.instance.addLoader(this);
        if (listener != null) {
            ((Emitter) listener).emit(null, "success");
        } else {
            Logger.debug("adutil", "success message missed");
        }
    }

    @Override
    public final String getType() {
        return "native";
    }
}
