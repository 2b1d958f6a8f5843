/*
 * Forwards every click on the clock preview's views to ClockPreviewActivity.onClick. clickType is
 * stored, but the switch has only a default branch, so every value takes the same path.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import android.view.View;

public final class ClockPreviewClickListener implements View.OnClickListener {

    public final int clickType;
    public final ClockPreviewActivity activity;

    public ClockPreviewClickListener(ClockPreviewActivity activity, int clickType) {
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
