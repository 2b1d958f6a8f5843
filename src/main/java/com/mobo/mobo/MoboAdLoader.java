package com.mobo.mobo;

import ad.mobo.base.bean.AdBean;
import ad.mobo.base.request.NativeRequest;
import ad.mobo.network.CommonCallback2;
import ad.mobo.network.RetrofitClient;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Native loader of the "moboapps" family: asks the mobo ad server for the ads of its ad unit.
 */
public final class MoboAdLoader extends NativeRequest {
    /**
     * The ad unit of the current load; the pulled beans carry it as their id.
     */
    public String adUnit;

    @Override
    public String getFamily() {
        return "moboapps";
    }

    @Override
    public void startLoad(Activity target) {
        adUnit = id;
        AdRequestCallback callback = new AdRequestCallback();
        callback.loader = this;
        callback.activity = target;
        RetrofitClient.retrofit.create(MoboAdService.class)
                .getAds(adUnit, target.getPackageName()).enqueue(callback);
    }

    public void onAdsLoaded(ArrayList<AdBean> list) {
        onSuccess(list);
    }

    public void onLoadFailed(int code, String msg) {
        onFailed(code, msg);
    }

    public static class AdRequestCallback extends CommonCallback2<MoboAdInfo> {
        public MoboAdLoader loader;
        public Activity activity;
    }
}
