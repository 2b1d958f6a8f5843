/*
 * Handles a tap on a clock wallpaper thumbnail in ClockFragment and the closing of that fragment's
 * unlock dialog. A locked item, when ads are on and the dialog exists, opens the unlock dialog,
 * logs two events and starts config loads. Any other item opens ClockPreviewActivity with the item
 * as the "wallpaper" extra. Closing the dialog by back or cancel passes one event name to
 * zo00O0.o0c0O0, but only while AdConfig reports an ad ready for the fragment's activity.
 */
package com.norvenor.live.wallpapers.fragment;

import android.content.Intent;

import com.mobo.clockwallpaper.clock.ClockWallpaperItem;
import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.adapter.AdapterItemClickListener;
import com.norvenor.live.wallpapers.constants.AdConfig;
import com.norvenor.live.wallpapers.constants.AppConfig;
import com.norvenor.live.wallpapers.dialog.UnlockDialog;
import com.norvenor.live.wallpapers.fourdwallpaper.ClockPreviewActivity;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;

public final class ClockItemClickListener implements AdapterItemClickListener.ItemClickListener,
        UnlockDialog.DialogConfirmListener, UnlockDialog.DialogCancelListener {

    public final ClockFragment fragment;

    public ClockItemClickListener(ClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackPressed() {

        // Back and cancel run the same check and report the same event name, so the two kinds of
        // dismissal are counted together.
        if (AdConfig.getInstance().isAdReady(fragment.getActivity())) {
            com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("clock_pop_close_ishow");
        }
    }

    @Override
    public void onCancel() {

        if (AdConfig.getInstance().isAdReady(fragment.getActivity())) {
            com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("clock_pop_close_ishow");
        }
    }

    @Override
    public void onItemClick(int adapterPosition, int dataPosition, Object item) {

        // The cast assumes the adapter only hands over ClockWallpaperItem objects; any other type
        // throws ClassCastException here.
        ClockWallpaperItem clockItem = (ClockWallpaperItem) item;
        // The adapter position is stored before branching so it is set on both the locked and
        // unlocked paths.
        fragment.selectedPosition = adapterPosition;
        // All three conditions must hold. With ads off or no dialog created, even a locked item
        // skips the dialog and opens the preview directly.
        if (GrayStatus.ad_on && clockItem.isHasLock() && fragment.unlockDialog != null) {
            fragment.unlockDialog.show(fragment.getString(R.string.unlock_message));

                EventTracker.getInstance().logEvent("clock_popup_show");

                EventTracker.getInstance().logEvent("clock_thumb_locked_ck");

            AppConfig.getInstance().load();
            AdConfig.getInstance().load();
        } else {
            Intent intent = new Intent(fragment.getContext(), ClockPreviewActivity.class);
            // putExtra accepts the item itself, so ClockWallpaperItem must be Serializable or
            // Parcelable for this call to compile.
            intent.putExtra("wallpaper", clockItem);
            // Request code 8 marks this launch when its result comes back to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, 8);

                EventTracker.getInstance().logEvent("clock_thumb_unlocked_ck");
        }
    }
}
