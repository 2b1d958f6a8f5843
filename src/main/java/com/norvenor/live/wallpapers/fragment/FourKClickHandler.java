/*
 * Routes taps on 4K wallpaper thumbnails, and dismissals of the unlock dialog, to the owning
 * FourKFragment. A tap stores the clicked position and logs events, then either shows the unlock
 * dialog or opens the preview. Dialog back and cancel both call maybeShowInterstitial.
 */
package com.norvenor.live.wallpapers.fragment;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.adapter.AdapterItemClickListener;
import com.norvenor.live.wallpapers.constants.AdConfig;
import com.norvenor.live.wallpapers.constants.AppConfig;
import com.norvenor.live.wallpapers.dialog.UnlockDialog;
import com.norvenor.live.wallpapers.network.entity.FourKWallpaperItem;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;
import com.norvenor.live.wallpapers.utils.tracker.ScreenTracker;

public final class FourKClickHandler implements AdapterItemClickListener.ItemClickListener,
        UnlockDialog.DialogConfirmListener,
        UnlockDialog.DialogCancelListener {
    public final FourKFragment fragment;

    public FourKClickHandler(FourKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int clickedPosition, int realPosition, Object data) {
        // data is cast to FourKWallpaperItem.DataBean before anything else, so any other item type
        // throws here.
        EventTracker.getInstance().logEvent("click_4k_img_" + ((FourKWallpaperItem.DataBean) data).getId());
        fragment.currentPosition = clickedPosition;
        // Per-title thumbnail events are logged only for positions 0 through 100.
        if (clickedPosition <= 100) {
            EventTracker.getInstance().logEvent("wallpaper_4k_thumbnail_click_" + ((FourKWallpaperItem.DataBean) data).getTitle());
        }
        com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("img_all_click");
        FourKWallpaperItem.DataBean dataBean = (FourKWallpaperItem.DataBean) data;
        // A locked item opens the dialog only when ads are on and the dialog exists; otherwise it
        // is previewed like an unlocked one.
        if (GrayStatus.ad_on && dataBean.hasLock() && fragment.unlockDialog != null) {
            fragment.unlockDialog.show(fragment.getString(R.string.dialog_locked));
            EventTracker.getInstance().logEvent("fourk_popup_show");
            EventTracker.getInstance().logEvent("k4_thumb_locked_ck");
            AppConfig.getInstance().load();
            AdConfig.getInstance().load();
        } else {
            // The preview takes realPosition, not the clicked position stored above.
            fragment.openPreview(realPosition, dataBean);
            EventTracker.getInstance().logEvent("k4_thumb_unlocked_ck");
        }
        ScreenTracker.getInstance()
                .logScreen(fragment.getString(R.string.screen_4k_wallpaper));
    }

    @Override
    public void onBackPressed() {
        fragment.maybeShowInterstitial();
    }

    @Override
    public void onCancel() {
        fragment.maybeShowInterstitial();
    }
}
