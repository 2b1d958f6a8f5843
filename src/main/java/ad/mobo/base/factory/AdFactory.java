/*
 * Keeps id-keyed registries of classes and of AdViewBinder classes on one shared instance. Each
 * map is created on its first registration, a null or empty id is ignored, and registering an id
 * again replaces the earlier class.
 */
package ad.mobo.base.factory;

import ad.mobo.base.interfaces.AdViewBinder;

import android.text.TextUtils;

import java.util.HashMap;

public final class AdFactory {
    public static final AdFactory instance = new AdFactory();

    public HashMap<String, Class<Object>> classes;
    public HashMap<String, AdViewBinder> binders;

    public HashMap<String, Class<? extends AdViewBinder>> binderClasses;

    public final void registerClass(String id, Class<Object> loaderClz) {
        if (TextUtils.isEmpty(id)) return;
        if (classes == null) {
            classes = new HashMap<>();
        }
        this.classes.put(id, loaderClz);
    }


    public final void registerBinderClass(String id, Class<? extends AdViewBinder> clz) {
        if (TextUtils.isEmpty(id)) return;
        if (binderClasses == null) {
            binderClasses = new HashMap<>();
        }
        binderClasses.put(id, clz);
    }


}
