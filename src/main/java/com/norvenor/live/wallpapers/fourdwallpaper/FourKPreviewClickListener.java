/*
 * Forwards every click on the 4K preview's views to FourKPreViewActivity.onClick. clickType is
 * stored, but the switch has only a default branch, so every value takes the same path.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import android.view.View;

public final class FourKPreviewClickListener implements View.OnClickListener {

    public final int clickType;
    public final FourKPreViewActivity activity;

    public FourKPreviewClickListener(FourKPreViewActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            default:
                activity.onClick(view);
                break;
        }
    }
}
