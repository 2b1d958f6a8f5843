package com.norvenor.live.wallpapers.constants;

import android.app.Activity;

import com.norvenor.live.wallpapers.network.entity.GrayStatus;

/**
 * Stand-in for the interstitial ad service, which cannot be had here: load() makes an ad ready and
 * isAdReady reports it while ads are switched on. Nothing is shown; callers only log the event.
 */
public final class AdConfig {
    private static final AdConfig instance = new AdConfig();
    private boolean loaded;

    public static AdConfig getInstance() {
        return instance;
    }

    public void load() {
        loaded = true;
    }

    public boolean isAdReady(Activity activity) {
        return loaded && GrayStatus.ad_on && activity != null;
    }
}
