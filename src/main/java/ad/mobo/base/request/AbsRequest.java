/*
 * Base class for ad loaders. load records the request, validates it and hands off to the
 * subclass's startLoad, which later reports through onSuccess or onFailed. On success the loader
 * goes into LoaderCache's id map, and a task is scheduled to move it into the cache's pool an hour
 * later; on failure it goes to the pool at once. Events reach the listener by casting it to
 * Emitter and emitting a value with a state string.
 */
package ad.mobo.base.request;

import ad.mobo.base.Logger;
import ad.mobo.base.bean.AdBean;
import ad.mobo.base.interfaces.AdLoader;
import ad.mobo.base.manager.LoaderCache;
import ad.mobo.base.manager.ValidCheckTask;
import ad.mobo.base.manager.ValidCheckThread;
import ad.mobo.rxjava.interfaces.Event;
import ad.mobo.rxjava.observe.Emitter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import java.util.ArrayList;

public abstract class AbsRequest implements AdLoader {
    public String id;
    /**
     * 内部用来标记是否资源申请成功,init=0,-1=failed,2=success,1=start
     */
    public int state;
    public int platformIndex;

    /**
     * Set by load or loadById; when it is null, success, click and close events are only logged.
     */
    public Event listener;

    @CallSuper
    @Override
    public void destroy() {
        // Resets state to its initial value so isSuccess returns false; subclasses that override
        // destroy must call this.
        state = 0;
    }

    @Override
    public final String getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public final void onFailed(int code, String errMsg) {
        Logger.debug("AbsRequest", "failed load id =" + id + ",code " + code + ",msg " + errMsg);
        // Marks the failure and moves the loader into the LoaderCache pool before the failure code
        // goes to the listener.
        state = -1;
        LoaderCache.instance.addLoader(this);
        Logger.notifyFailed(listener, code);
    }

    @CallSuper
    @Override
    public boolean isSuccess() {
        return state == 2;
    }

    @Override
    public final void load(Activity target, String reqId, int priority, String family, String type, Event listener) {
        id = reqId;
        // The priority is kept as platformIndex; a value below 1 also fails the check that
        // follows.
        platformIndex = priority;
        this.listener = listener;
        Logger.debug("AbsRequest", "start load id =" + id + "\tad-platform:" + family + "\t" + type);
        // An empty id or a priority below 1 fails with code -1 and never starts loading.
        if (TextUtils.isEmpty(id) || priority < 1) {
            onFailed(-1, "request params not valid");
            return;
        }
        // The request is marked as started only after validation, so a rejected request stays at
        // -1.
        state = 1;
        startLoad(target);
    }

    public abstract void startLoad(Activity target);

    @SuppressWarnings("unchecked")
    public final void onSuccess(ArrayList<AdBean> data) {
        Logger.debug("AbsRequest", "sucess load id =" + id);
        // Success is set before caching, so isSuccess already returns true when the success event
        // is emitted.
        state = 2;
        cacheResults(data);
    }

    public void cacheResults(ArrayList<AdBean> data) {
        LoaderCache loaderCache = LoaderCache.instance;
        // Locks the shared cache so this write does not interleave with addLoader, which is
        // synchronized on the same instance.
        synchronized (loaderCache) {
            if (!TextUtils.isEmpty(id)) {
                loaderCache.loaderMap.put(id, this);
            }
        }
        // 3600000 ms is one hour, after which ValidCheckTask moves this loader from the id map
        // into the pool.
        ValidCheckThread.instance.handler.postDelayed(new ValidCheckTask(this), 3600000);
        // The success event carries no value, so a ResultCallback receives a null list.
        if (listener != null) {
            ((Emitter) listener).emit(null, "success");
        } else {
            Logger.debug("adutil", "success message missed");
        }
    }

    @SuppressWarnings("unchecked")
    public final void click() {
        Logger.debug("AbsRequest", "click id =" + id);
        if (listener != null) {
            ((Emitter) listener).emit(null, "click");
        } else {
            Logger.debug("adutil", "click message missed");
        }
    }

    @SuppressWarnings("unchecked")
    public final void close() {
        Logger.debug("AbsRequest", "closed id =" + id);
        // Unlike success and click, close emits the loader itself, which RequestCallbackAdapter
        // uses to return it to LoaderCache.
        if (listener != null) {
            ((Emitter) listener).emit(this, "close");
        } else {
            Logger.debug("adutil", "close message missed");
        }
    }

    @Override
    public final void loadById(String reqId, Event listener) {
        // Reuses a loader by id without validation, a state change or startLoad; afterLoad is the
        // subclass hook that runs next.
        this.id = reqId;
        this.listener = listener;
        afterLoad();
    }

    public void afterLoad() {

    }

}
