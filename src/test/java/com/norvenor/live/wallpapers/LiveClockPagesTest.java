/*
 * Robolectric tests for the live page (pager page 1) and the clock page (page 3). They tap grid
 * cells and check which preview activity starts, that a locked cell shows the unlock dialog
 * instead, and that unlocks are kept in SPManager. Every tap goes through tap, which clicks a
 * laid-out cell and drains the main looper so the click's effects land before the asserts. Tests
 * turn the static GrayStatus.ad_on on before the locked taps, and adsOff turns it off again.
 */
package com.norvenor.live.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvenor.live.wallpapers.dialog.UnlockDialog;
import com.norvenor.live.wallpapers.fourdwallpaper.CameraPreviewActivity;
import com.norvenor.live.wallpapers.fourdwallpaper.ClockPreviewActivity;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.fragment.ClockFragment;
import com.norvenor.live.wallpapers.fragment.LightingFragment;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.network.entity.LightingWallpaperItem;
import com.norvenor.live.wallpapers.utils.SPManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Pages 1 (live) and 3 (clock) of the home pager and the camera preview.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClockPagesTest {

    @After
    public void adsOff() {
        // JUnit runs this even after a failed assertion, so the static flag never leaks into later
        // tests.
        GrayStatus.ad_on = false;
    }

    @Test
    public void liveWallpaperOpensCameraPreviewAndLockedOneAsksToUnlock() {
        FourDActivity home = TestSupport.startHome();
        LightingFragment live = TestSupport.page(home, 1, LightingFragment.class);
        // Waits until cell 0 is laid out, so the items exist before the scans below.
        TestSupport.idleUntil(() -> live.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Scans for the first unlocked item, and the next loop for the first locked one; each loop
        // needs the list to hold one of each.
        int open = 0;
        while (live.adapter.items.get(open).hasLock()) open++;
        int locked = 0;
        while (!live.adapter.items.get(locked).hasLock()) locked++;

        tap(live.recyclerView, open);
        // The started intent carries the tapped item, so its id must match the unlocked cell's.
        assertEquals(live.adapter.items.get(open).getId(), startedWallpaperId(home));

        GrayStatus.ad_on = true;
        // an unlock made in the preview is kept when the grid unlocks another one later
        Intent intent = new Intent().putExtra("wallpaper", new Gson().fromJson(
                "{id:312,lock:true,pictures:['','','']}", LightingWallpaperItem.DataBean.class));
        // A preview is built straight from an intent holding a locked wallpaper, id 312, with
        // three empty pictures.
        CameraPreviewActivity preview = Robolectric.buildActivity(CameraPreviewActivity.class, intent).setup().get();
        idle();
        preview.findViewById(R.id.btn_set_wallpaper).performClick();
        // Watching the ad in the preview's dialog is the unlock that the later stored-ids check
        // expects to find.
        preview.unlockDialog.dialog.findViewById(R.id.button_watch).performClick();

        tap(live.recyclerView, locked);
        assertUnlockShown(live.unlockDialog, home);
        // A locked tap must start no activity while the unlock dialog is open.
        assertNull(shadowOf(home).getNextStartedActivity());
        // watching the ad unlocks it for good and opens it
        live.unlockDialog.dialog.findViewById(R.id.button_watch).performClick();
        int id = live.adapter.items.get(locked).getId();
        assertEquals(id, startedWallpaperId(home));
        // Both ids must be stored: the grid's unlock added its id without dropping the preview's
        // 312.
        assertTrue(SPManager.getInstance().getUnLockIds("live_unlock_ids").containsAll(Arrays.asList(id, 312)));
        // both stay unlocked after a restart
        LightingFragment again = TestSupport.page(TestSupport.startHome(), 1, LightingFragment.class);
        // A fresh home reloads the page; the wait ends once it holds 12 items.
        TestSupport.idleUntil(() -> again.adapter.getItemCount() == 12);
        // After the restart only 306 and 309 still report a lock, which shows the stored unlocks
        // were applied to the reloaded items.
        assertEquals(Arrays.asList(306, 309), again.adapter.items.stream()
                .filter(LightingWallpaperItem.DataBean::hasLock).map(LightingWallpaperItem.DataBean::getId).collect(Collectors.toList()));
    }

    @Test
    public void cameraPreviewArrowsHideOnFirstAndLastPage() {
        Intent intent = new Intent().putExtra("wallpaper", new Gson().fromJson(
                "{id:1,pictures:['','','']}", LightingWallpaperItem.DataBean.class));
        CameraPreviewActivity preview = Robolectric.buildActivity(CameraPreviewActivity.class, intent).setup().get();
        idle();
        // Three pictures give pages 0 to 2: page 0 hides the back arrow, page 1 shows both arrows,
        // and page 2 hides the next arrow.
        assertEquals(View.GONE, preview.prevArrow.getVisibility());
        preview.nextArrow.performClick();
        idle();
        assertEquals(View.VISIBLE, preview.prevArrow.getVisibility());
        assertEquals(View.VISIBLE, preview.nextArrow.getVisibility());
        preview.nextArrow.performClick();
        idle();
        assertEquals(2, preview.viewPager.getCurrentItem());
        assertEquals(View.GONE, preview.nextArrow.getVisibility());
    }

    @Test
    public void clockOpensPreviewThatSetsWallpaperAndLockedOneAsksToUnlock() {
        FourDActivity home = TestSupport.startHome();
        ClockFragment clocks = TestSupport.page(home, 3, ClockFragment.class);
        tap(clocks.recyclerView, 0);
        // The clock preview is started for a result, so its intent is taken from the for-result
        // record rather than from getNextStartedActivity.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ClockPreviewActivity.class.getName(), started.intent.getComponent().getClassName());

        // Robolectric only records the start, so the recorded intent is used to build a real
        // ClockPreviewActivity.
        ClockPreviewActivity preview = Robolectric.buildActivity(ClockPreviewActivity.class, started.intent).setup().get();
        preview.findViewById(R.id.btn_set_wallpaper).performClick();
        // The shadow WallpaperManager keeps the set bitmap, so a non-null system bitmap shows that
        // the button set a wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        GrayStatus.ad_on = true;
        // With ads on, this tap must show the unlock dialog, which needs cell 2 to be a locked
        // clock.
        tap(clocks.recyclerView, 2);
        assertUnlockShown(clocks.unlockDialog, home);
    }

    private static void tap(RecyclerView list, int position) {
        // The call gives null for a position that is not laid out, so only cells on screen can be
        // tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static int startedWallpaperId(FourDActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The wallpaper extra is read back as a serializable live bean to compare ids.
        return ((LightingWallpaperItem.DataBean) intent.getSerializableExtra("wallpaper")).getId();
    }

    private static void assertUnlockShown(UnlockDialog unlock, FourDActivity home) {
        assertTrue(unlock.dialog.isShowing());
        // Matching the unlock_message text tells the unlock dialog apart from any other use of the
        // same dialog.
        assertEquals(home.getString(R.string.unlock_message),
                ((TextView) unlock.dialog.findViewById(R.id.dialog_message)).getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
