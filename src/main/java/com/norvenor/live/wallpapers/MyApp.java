/*
 * Wires the ad library at start-up: the moboapps native loader class, that family's init, and an
 * empty config store.
 */
package com.norvenor.live.wallpapers;

import ad.mobo.base.adconfig.AdConfigStore;
import ad.mobo.base.bean.AdKey;
import ad.mobo.base.factory.PullFactory;
import ad.mobo.base.init.InitRegistry;
import ad.mobo.base.manager.AdConfigManager;

import android.app.Application;
import android.content.Context;

import com.mobo.mobo.MoboAdInit;
import com.mobo.mobo.MoboAdLoader;

public class MyApp extends Application {

    /**
     * Set once the application is created; the utilities read preferences and resources through it.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // ad library
        PullFactory.sharedInstance.registerPull(new AdKey("moboapps", "native"), MoboAdLoader.class);
        InitRegistry initRegistry = new InitRegistry();
        initRegistry.loaders.put("moboapps", new MoboAdInit());
        AdConfigManager.instance.adConfig = new AdConfigStore();
        AdConfigManager.instance.initRegistry = initRegistry;
    }
}
