/*
 * Handles taps on LightingFragment's wallpaper items and the closing of its unlock dialog. A
 * locked item, with ads on and a dialog present, shows the unlock dialog, logs two events and
 * loads AppConfig and AdConfig. Otherwise it logs an unlocked click and calls openWallpaper with
 * the data position. Back and cancel on the dialog both go to fragment.onUnlockDismissed.
 */
package com.norvenor.live.wallpapers.fragment;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.adapter.AdapterItemClickListener;
import com.norvenor.live.wallpapers.constants.AdConfig;
import com.norvenor.live.wallpapers.constants.AppConfig;
import com.norvenor.live.wallpapers.dialog.UnlockDialog;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.network.entity.LightingWallpaperItem;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;
import com.norvenor.live.wallpapers.utils.tracker.ScreenTracker;

public final class WallpaperItemClickListener implements UnlockDialog.DialogConfirmListener,
        UnlockDialog.DialogCancelListener, AdapterItemClickListener.ItemClickListener {

    public final LightingFragment fragment;

    public WallpaperItemClickListener(LightingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackPressed() {
        fragment.onUnlockDismissed();
    }

    @Override
    public void onCancel() {
        fragment.onUnlockDismissed();
    }

    @Override
    public void onItemClick(int adapterPosition, int dataPosition, Object item) {

        // The cast assumes the adapter only hands over LightingWallpaperItem.DataBean objects; any
        // other type throws ClassCastException.
        LightingWallpaperItem.DataBean data = (LightingWallpaperItem.DataBean) item;
        // The adapter position, not the data position, is stored, and before branching, so it is
        // set on both the locked and the direct-open path.
        fragment.selectedPosition = adapterPosition;
        // All three conditions must hold; if ads are off or no dialog exists, a locked item opens
        // directly.
        if (GrayStatus.ad_on && data.hasLock() && fragment.unlockDialog != null) {
            fragment.unlockDialog.show(fragment.getString(R.string.unlock_message));

                EventTracker.getInstance().logEvent("live_popup_show");

                EventTracker.getInstance().logEvent("live_thumb_locked_ck");

            AppConfig.getInstance().load();
            AdConfig.getInstance().load();
        } else {
                EventTracker.getInstance().logEvent("live_thumb_unlocked_ck");

            // openWallpaper gets the data position, while selectedPosition above holds the adapter
            // position.
            fragment.openWallpaper(dataPosition, data);
        }
            // These run after both branches, so the screen view and img_all_click are logged on
            // every tap, locked or not.
            ScreenTracker.getInstance().logScreen(fragment.getString(R.string.screen_lighting));
            EventTracker.getInstance().logEvent("img_all_click");
    }
}
