package com.norvenor.live.wallpapers.fragment;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.adapter.AdapterItemClickListener;
import com.norvenor.live.wallpapers.constants.AdConfig;
import com.norvenor.live.wallpapers.constants.AppConfig;
import com.norvenor.live.wallpapers.dialog.InfoDialog;
import com.norvenor.live.wallpapers.dialog.UnlockDialog;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.network.entity.ThreeDWallpaperItem;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;

/**
 * Handles grid taps, unlock-dialog dismissal and the info dialog for ThreeDFragment.
 */
public final class ThreeDClickHandler implements AdapterItemClickListener.ItemClickListener,
        UnlockDialog.DialogConfirmListener, UnlockDialog.DialogCancelListener, InfoDialog.RewardListener {
    public final ThreeDFragment fragment;

    public ThreeDClickHandler(ThreeDFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A locked item asks for the unlock when ads are on and the dialog exists; anything else opens
     * the preview at the data position.
     */
    @Override
    public void onItemClick(int clickedPosition, int realPosition, Object data) {
        ThreeDWallpaperItem.DataBean dataBean = (ThreeDWallpaperItem.DataBean) data;
        fragment.clickedPosition = clickedPosition;
        EventTracker.getInstance().logEvent("img_all_click");
        if (GrayStatus.ad_on && dataBean.hasLock() && fragment.unlockDialog != null) {
            fragment.unlockDialog.show(fragment.getString(R.string.dialog_locked));
            EventTracker.getInstance().logEvent("threed_popup_show");
            EventTracker.getInstance().logEvent("d3_thumb_locked_ck");
            AppConfig.getInstance().load();
            AdConfig.getInstance().load();
        } else {
            fragment.openPreview(realPosition, dataBean);
            EventTracker.getInstance().logEvent("d3_thumb_unlocked_ck");
        }
    }

    /**
     * Back and cancel on the unlock dialog report the same event, when an ad is ready.
     */
    @Override
    public void onBackPressed() {
        if (AdConfig.getInstance().isAdReady(fragment.getActivity())) {
            com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("d3_pop_close_ishow");
        }
    }

    @Override
    public void onCancel() {
        onBackPressed();
    }

    @Override
    public void onRewardInfoConfirmed() {
        EventTracker.getInstance().logEvent("threed_info_ok");
    }
}
