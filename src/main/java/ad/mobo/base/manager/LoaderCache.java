/*
 * Shared holder for loaders: loaderMap indexes successful loaders by request id, and addLoader
 * moves a loader out of that map into an object pool keyed by its family and type.
 */
package ad.mobo.base.manager;

import ad.mobo.base.bean.AdKey;
import ad.mobo.base.interfaces.AdLoader;
import ad.mobo.pool.ObjectPool;

import android.text.TextUtils;

import java.util.HashMap;

public final class LoaderCache {

    public static final LoaderCache instance = new LoaderCache();
    public HashMap<String, AdLoader> loaderMap;

    public ObjectPool pool;

    public LoaderCache() {
        this.pool = new ObjectPool(0);
        loaderMap = new HashMap<>();
    }


    public final synchronized void addLoader(AdLoader data) {
        // Null loaders and loaders without an id are ignored.
        if (null == data || TextUtils.isEmpty(data.getId())) return;
        if (loaderMap.containsKey(data.getId())) {
            loaderMap.remove(data.getId());
        }
        pool.add(new AdKey(data.getFamily(), data.getType()), data);

    }
}
