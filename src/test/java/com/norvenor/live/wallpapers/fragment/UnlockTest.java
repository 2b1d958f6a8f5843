package com.norvenor.live.wallpapers.fragment;

import static com.norvenor.live.wallpapers.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.TestSupport;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.fourdwallpaper.ThreeDPreViewActivity;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.network.entity.ThreeDWallpaperItem;
import com.norvenor.live.wallpapers.ui.LoadMoreRecyclerView;
import com.norvenor.live.wallpapers.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    static Dialog tap(LoadMoreRecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        idleUntil(() -> list.findViewHolderForAdapterPosition(adapterPosition) != null);
        list.findViewHolderForAdapterPosition(adapterPosition).itemView.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Cell 10 follows the ad cell, so it holds the wallpaper at data position 9. */
    @Test
    public void watchingUnlocksSavesIdAndOpensPreview() {
        FourDActivity home = TestSupport.startHome();
        ThreeDFragment threeD = TestSupport.page(home, 0, ThreeDFragment.class);
        idleUntil(() -> threeD.wallpaperAdapter.items.size() == 20);
        GrayStatus.ad_on = true;
        Dialog dialog = tap(threeD.recyclerView, 10);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_watch).performClick();

        ThreeDWallpaperItem.DataBean bean = (ThreeDWallpaperItem.DataBean) threeD.wallpaperAdapter.items.get(9);
        assertFalse(bean.hasLock());
        assertTrue(SPManager.getInstance().getUnLockIds("3d_unlock_ids").contains(bean.getId()));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ThreeDPreViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(bean, intent.getSerializableExtra("wallpaper"));
        assertEquals(9, intent.getIntExtra("position", -1));
    }

    /** Cancel and back on the 4K unlock dialog count I_4K; nothing opens. */
    @Test
    public void dismissingFourKUnlockCountsI4K() {
        FourDActivity home = TestSupport.startHome();
        FourKFragment fourK = TestSupport.page(home, 2, FourKFragment.class);
        idleUntil(() -> fourK.wallpaperAdapter.items.size() == 20);
        GrayStatus.ad_on = GrayStatus.wallpaper_detail_back = GrayStatus.wallpaper_detail_back_control = true;

        tap(fourK.recyclerView, 0).findViewById(R.id.button_cancel).performClick();
        assertEquals(1, SPManager.getInstance().getInt("I_4K", 0));
        Dialog dialog = tap(fourK.recyclerView, 1);
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        idleUntil(() -> SPManager.getInstance().getInt("I_4K", 0) == 2);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
