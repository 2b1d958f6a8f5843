package com.norvenor.live.wallpapers.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.TestSupport;
import com.norvenor.live.wallpapers.adapter.HorizontalWallpaperAdapter;
import com.norvenor.live.wallpapers.fourdwallpaper.CameraPreviewActivity;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.network.entity.LightingWallpaperItem;
import com.norvenor.live.wallpapers.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import stub.ApiServer;

/**
 * Pages 4 (categories), 5 (games) and 6 (settings) of the home pager.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void categoriesFillThreeRowsAnd4KAndLiveCategoriesOpenInTheirGrids() {
        FourDActivity home = TestSupport.startHome();
        LightingFragment live = TestSupport.page(home, 1, LightingFragment.class);
        TestSupport.idleUntil(() -> live.adapter.getItemCount() == 12);
        FourDFragment cats = TestSupport.page(home, 4, FourDFragment.class);
        TestSupport.idleUntil(() -> cats.firstList.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, cats.loadingLayout.getVisibility());
        // rows by type: 4K, live, 3D
        HorizontalWallpaperAdapter[] rows = {cats.firstAdapter, cats.secondAdapter, cats.thirdAdapter};
        for (int type = 0; type < 3; type++) {
            assertEquals(3, rows[type].getItemCount());
            assertEquals(type, rows[type].items.get(2).getType());
        }
        int categoryId = cats.firstAdapter.items.get(1).getId();
        cats.firstList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, home.viewPager.getCurrentItem());
        FourKFragment fourK = TestSupport.page(home, 2, FourKFragment.class);
        TestSupport.idleUntil(() -> fourK.loadingLayout.getVisibility() == View.GONE);
        assertTrue(fourK.useSameType);
        assertEquals(categoryId, fourK.categoryId);

        // "Live Nature" shows just its wallpapers on the live page; a tap opens the camera preview
        cats.secondList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        TestSupport.idleUntil(() -> live.adapter.getItemCount() == 4
                && live.recyclerView.findViewHolderForAdapterPosition(3) != null);
        assertEquals(Arrays.asList(301, 304, 307, 310), live.adapter.items.stream()
                .map(LightingWallpaperItem.DataBean::getId).collect(Collectors.toList()));
        live.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(310, ((LightingWallpaperItem.DataBean) preview.getSerializableExtra("wallpaper")).getId());
    }

    @Test
    public void categoriesOfflineShowErrorAndReloadFillsRows() {
        TestSupport.server().down = true;
        FourDActivity home = Robolectric.buildActivity(FourDActivity.class).setup().get();
        FourDFragment cats = TestSupport.page(home, 4, FourDFragment.class);
        TestSupport.idleUntil(() -> cats.errorLayout.getVisibility() == View.VISIBLE);
        ApiServer.shared().down = false;
        cats.errorLayout.findViewById(R.id.widget_reload).performClick();
        TestSupport.idleUntil(() -> cats.thirdAdapter.getItemCount() == 3);
        assertEquals(View.GONE, cats.errorLayout.getVisibility());
    }

    @Test
    public void eachOpeningStartsAtNextGameNotPushedThenStartsOver() {
        // an empty answer shows nothing; an empty stored push list starts at the first game
        GameFragment empty = new GameFragment();
        new GameListCallback(empty).onResponse(new ArrayList<>());
        assertNull(empty.adapter);
        SPManager.getInstance().setGamePush(new ArrayList<>());
        for (int id = 1; id <= 5; id++) {
            GameFragment games = openGames();
            assertEquals(6 - id, games.adapter.getItemCount());
            assertEquals(id, games.adapter.items.get(0).getId());
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), SPManager.getInstance().getGamePush());

        GameFragment sixth = openGames();
        assertEquals(5, sixth.adapter.getItemCount());
        assertEquals(Arrays.asList(1), SPManager.getInstance().getGamePush());
        // tapping a game opens its store page
        sixth.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("market://details?id=com.example.game2",
                shadowOf(sixth.getActivity()).getNextStartedActivity().getDataString());
    }

    @Test
    public void draggedSlidersAreSavedShownAndRestored() {
        SettingsFragment settings = TestSupport.page(TestSupport.startHome(), 6, SettingsFragment.class);
        assertEquals("10", settings.rangeValueText.getText().toString());
        int range = drag(settings.rangeSeekBar);
        int speed = drag(settings.speedSeekBar);
        assertEquals(String.valueOf(range), settings.rangeValueText.getText().toString());
        assertEquals(String.valueOf(speed), settings.speedValueText.getText().toString());

        SettingsFragment again = TestSupport.page(TestSupport.startHome(), 6, SettingsFragment.class);
        assertEquals(range, again.rangeSeekBar.getProgress());
        assertEquals(String.valueOf(speed), again.speedValueText.getText().toString());
        again.privacyText.performClick();
        assertEquals("https://www.example.com/privacy",
                shadowOf(again.getActivity()).getNextStartedActivity().getDataString());
    }

    private static GameFragment openGames() {
        GameFragment games = TestSupport.page(TestSupport.startHome(), 5, GameFragment.class);
        TestSupport.idleUntil(() -> games.adapter != null);
        return games;
    }

    /** Drags the thumb from the left end to three quarters of the bar; returns the new progress. */
    private static int drag(SeekBar bar) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {0, bar.getWidth() * 0.75f, bar.getWidth() * 0.75f};
        for (int i = 0; i < 3; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], xs[i], y, 0));
        }
        int progress = bar.getProgress();
        assertEquals(progress, SPManager.getInstance().getInt(
                bar.getId() == R.id.range_seek_bar ? "moving_range" : "moving_speed", -1));
        return progress;
    }
}
