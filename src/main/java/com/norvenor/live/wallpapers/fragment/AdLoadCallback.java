package com.norvenor.live.wallpapers.fragment;

import ad.mobo.base.bean.AdBean;
import ad.mobo.base.request.AdRequestController;

import android.view.View;

import java.util.ArrayList;

/**
 * Shows the first pulled ad in the settings page's native ad view; hides the view when the
 * request failed or pulled nothing.
 */
public final class AdLoadCallback extends AdRequestController.ResultCallback {
    public final SettingsFragment fragment;

    public AdLoadCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessList(ArrayList<AdBean> pulls) {
        if (pulls == null || pulls.isEmpty()) {
            onFailed();
            return;
        }
        fragment.nativeAdView.show(pulls.get(0));
    }

    @Override
    public void onFailed() {
        fragment.nativeAdView.setVisibility(View.GONE);
    }
}
