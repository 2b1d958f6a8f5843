/*
 * Reads the wallpaper from the intent, fills a ViewPager with its pictures and routes the arrows
 * and the set button through onClick. Setting goes straight to applyWallpaper unless ads are on
 * and the wallpaper is locked. In that case UnlockDialog takes over, and its reward callbacks
 * clear the lock, save the id under live_unlock_ids and apply the wallpaper once the ad closes.
 * The wallpaper applied is a bitmap drawn from the page view currently shown.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.adapter.PreviewPagerAdapter;
import com.norvenor.live.wallpapers.constants.AdConfig;
import com.norvenor.live.wallpapers.dialog.UnlockDialog;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.network.entity.LightingWallpaperItem;
import com.norvenor.live.wallpapers.utils.SPManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the three preview pictures of the live wallpaper passed as "wallpaper". "Set
 * wallpaper" applies the picture shown; while ads are on, a locked wallpaper asks for a rewarded ad
 * first.
 */
public final class CameraPreviewActivity extends Activity implements View.OnClickListener {
    public ViewPager viewPager;
    public View prevArrow;
    public View nextArrow;
    public UnlockDialog unlockDialog;
    public LightingWallpaperItem.DataBean wallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        wallpaper = (LightingWallpaperItem.DataBean) getIntent().getSerializableExtra("wallpaper");
        prevArrow = findViewById(R.id.prev_arrow);
        nextArrow = findViewById(R.id.next_arrow);
        prevArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(this);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PreviewPagerAdapter(wallpaper.getPictures()));
        viewPager.addOnPageChangeListener(new CameraPreviewPageListener(this));

        // "live" is the type string the unlock dialog writes to its log.
        unlockDialog = new UnlockDialog(this, "live");
        unlockDialog.rewardListener = rewardListener;
        // Separate listener instances take the back key and the Cancel button.
        unlockDialog.confirmListener = new CameraPreviewDialogListener(this);
        unlockDialog.cancelListener = new CameraPreviewDialogListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_arrow:
                // The page changes without animation. On the first page, 0 - 1 = -1, which
                // ViewPager clamps to 0, so the arrow does nothing there.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
                break;
            case R.id.next_arrow:
                // In the same way, an index past the last page is clamped to count - 1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
                break;
            case R.id.btn_set_wallpaper:
                // Both conditions must hold: with ads off, a locked wallpaper is applied directly.
                // hasLock() reflects a reward already earned in this screen, because
                // onUserEarnedReward clears it.
                if (GrayStatus.ad_on && wallpaper.hasLock()) {
                    unlockDialog.show(getString(R.string.unlock_message));
                } else {
                    applyWallpaper();
                }
                break;
        }
    }

    public final void applyWallpaper() {
        // findViewWithTag compares with equals, so the page shown must carry an Integer tag equal
        // to its index.
        ClockPreviewActivity.applyViewAsWallpaper(this, viewPager.findViewWithTag(viewPager.getCurrentItem()));
    }

    /**
     * Back or cancel on the unlock dialog: the interstitial shows when one is ready.
     */
    public final void onUnlockDismissed() {
        // isAdReady needs AdConfig.load() to have run, ad_on to be set and a non-null activity;
        // otherwise nothing follows the dialog's dismissal.
        if (AdConfig.getInstance().isAdReady(this)) {
            com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("live_pop_close_ishow");
        }
    }

    /**
     * The reward unlocks the wallpaper and stores its id with the grid's; closing the ad applies
     * it only if it was unlocked.
     */
    public UnlockDialog.RewardListener rewardListener = new UnlockDialog.RewardListener() {
        @Override
        public void onUserEarnedReward() {
            // The item in memory is unlocked first, so onRewardedAdClosed, which the dialog calls
            // right after, sees hasLock() as false.
            wallpaper.setLock(false);
            // The stored list is copied into a new list before the append. The id is added even
            // when it is already stored, so the saved list can hold duplicates.
            List<Integer> ids = new ArrayList<>(SPManager.getInstance().getUnLockIds("live_unlock_ids"));
            ids.add(wallpaper.getId());
            SPManager.getInstance().setUnLockIds("live_unlock_ids", ids);
        }

        @Override
        public void onRewardedAdClosed() {
            // If the ad closes without a reward, the wallpaper stays locked and nothing is
            // applied.
            if (!wallpaper.hasLock()) {
                applyWallpaper();
            }
        }
    };
}
