/*
 * Fetches the remote config on each load() call and copies four switches into the static fields of
 * GrayStatus, which AdConfig and CameraPreviewActivity read through ad_on. The request is
 * enqueued, so the switches change later in the callback and not when load() returns.
 */
package com.norvenor.live.wallpapers.constants;

import com.norvenor.live.wallpapers.MyApp;
import com.norvenor.live.wallpapers.network.CommonCallback;
import com.norvenor.live.wallpapers.network.RetrofitNetwork;
import com.norvenor.live.wallpapers.network.SameTypeRequest;
import com.norvenor.live.wallpapers.network.entity.ConfigResponse;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;

/**
 * Remote switches: load() fetches the server's config into GrayStatus. A failed fetch leaves the
 * switches as they were.
 */
public final class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public void load() {
        // The parameters are signed with the application context, so load() needs no activity;
        // until the callback runs, readers see the values they had before.
        RetrofitNetwork.INSTANCE.getRequest().getConfig(SameTypeRequest.signedParams(MyApp.appContext))
                .enqueue(new CommonCallback<ConfigResponse>() {
                    @Override
                    public void onResponse(ConfigResponse response) {
                        // Only ret 0 together with a data object is accepted. Any other ret, or a
                        // missing data object, leaves all four switches untouched.
                        if (response.ret == 0 && response.data != null) {
                            GrayStatus.ad_on = response.data.ad_on;
                            GrayStatus.wallpaper_detail_back = response.data.wallpaper_detail_back;
                            GrayStatus.wallpaper_detail_back_control = response.data.wallpaper_detail_back_control;
                            GrayStatus.tip_banner_show_control = response.data.tip_banner_show_control;
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean fromCache) {
                    }
                });
    }
}
