/*
 * Holds pullCache, a raw map with two uses: loader classes keyed by AdKey or TypedKey, and lists
 * of AdBean results keyed by request id. registerPull and registerPullType store loader classes.
 * createLoader finds a class by platform and type and instantiates it, and takePulled hands out
 * cached results. takePulled locks the instance itself, the same lock NativeRequest holds while it
 * appends results.
 */
package ad.mobo.base.factory;

import ad.mobo.base.Logger;
import ad.mobo.base.bean.AdBean;
import ad.mobo.base.bean.AdKey;
import ad.mobo.base.interfaces.AdLoader;
import ad.mobo.intercepter.chain.TypedKey;

import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class PullFactory {
    public static final PullFactory sharedInstance = new PullFactory();
    public static final PullFactory alternateInstance = new PullFactory();

    public static final PullFactory defaultInstance = new PullFactory();


    /**
     * Created by whichever method writes first; null means nothing has been registered or cached
     * yet.
     */
    public HashMap pullCache;


    /**
     * Returns null for a missing cache, an empty id, an amount below 1 or an unknown id. A list
     * holding no more than amount items is returned whole, and its entry is removed when
     * removeAfter is set.
     */
    public synchronized ArrayList takePulled(String id, int amount, boolean removeAfter) {
        if (pullCache == null || TextUtils.isEmpty(id) || amount < 1) return null;
        ArrayList mediatorAds = (ArrayList) pullCache.get(id);
        if (mediatorAds == null) return null;
        //能满足就直接返回
        if (mediatorAds.size() <= amount) {
            if (removeAfter) {
                pullCache.remove(id);
            }
            return mediatorAds;
        }
        //不满足就取出amount个
        int index = mediatorAds.size() - 1;
        // Takes items from the tail: with 5 items and amount 2 the result is item 4 then item 3,
        // and with removeAfter the list keeps items 0 to 2. Removing at the tail never shifts the
        // lower indices still to be read.
        ArrayList result = new ArrayList<>(amount);
        for (int count = 0; count < amount; count++) {
            AdBean pull = (AdBean) mediatorAds.get(index);
            if (removeAfter) {
                mediatorAds.remove(index);
            }

            result.add(pull);
            index--;
        }
        return result;
    }


    /**
     * Ignores a key whose family and type match one already present and logs a warning, so the
     * first class registered for a pair wins.
     */
    public void registerPull(AdKey adKey, Class clz) {
        if (pullCache == null) {
            pullCache = new HashMap();
        }
        Set<AdKey> adTypes = pullCache.keySet();
        for (AdKey element : adTypes) {
            if (TextUtils.equals(adKey.family, element.family)
                    && TextUtils.equals(adKey.type, element.type)) {
                Logger.warn("loader-factory", "add repeat ad pull!");
                return;
            }
        }
        pullCache.put(adKey, clz);
    }

    /**
     * Does no duplicate check, so a later put under a key equal to this TypedKey replaces the
     * class.
     */
    public void registerPullType(String type, int id, Class clz) {
        TypedKey typedKey = new TypedKey(type, id);
        if (pullCache == null) {
            pullCache = new HashMap();
        }
        pullCache.put(typedKey, clz);
    }


    /**
     * Throws AndroidRuntimeException if nothing has been registered yet. Returns null for a null
     * argument, for no match, or for a class that cannot be instantiated.
     */
    public AdLoader createLoader(String platform, String type) {
        if (pullCache == null) {
            throw new AndroidRuntimeException("not init pull clz!");
        }
        if (type == null || platform == null) {
            return null;
        }
        Set<AdKey> adTypes = pullCache.keySet();
        AdKey target = null;
        for (AdKey element : adTypes) {
            // Family must match exactly, but type matches by substring: a requested type of
            // native_banner selects a key whose type is native. The first match in map iteration
            // order wins.
            if (platform.equals(element.family)
                    && type.contains(element.type)) {
                target = element;
                break;
            }
        }
        if (target == null) {
            Logger.warn("PullFactory", "no ad loader! type =" + type + ", family =" + platform);
            return null;
        }
        Class loaderClz = (Class) pullCache.get(target);
        try {
            // Each call creates a fresh loader instance.
            return (AdLoader) loaderClz.newInstance();
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        }
        Logger.warn("PullFactory", "has no pull type =" + type + ", family =" + platform);
        return null;
    }
}
