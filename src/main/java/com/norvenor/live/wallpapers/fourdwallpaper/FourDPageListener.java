/*
 * Reacts when a new page is selected in FourDActivity's pager. It tells the activity which page is
 * selected, logs a show event for that page and sets the title text. It also calls load on both
 * the AppConfig and AdConfig singletons, and the progress view ends hidden.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.constants.AdConfig;
import com.norvenor.live.wallpapers.constants.AppConfig;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;

public final class FourDPageListener implements ViewPager.OnPageChangeListener {

    public final FourDActivity activity;

    public FourDPageListener(FourDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // One tracker instance is fetched up front and shared by every branch of the switch.
        EventTracker tracker = EventTracker.getInstance();

        // selectPage runs before the switch, so it is called for every position, including
        // positions that have no case below.
        activity.selectPage(position);
        activity.progressView.setVisibility(View.GONE);
        // Pages 0 to 3 each log their own event, set a title, show the progress view and call load
        // on both configs. Case -1 only logs cate_show, and any other position logs nothing.
        switch (position) {
            case 3:
                tracker.logEvent("clock_show");

                activity.progressView.setVisibility(View.VISIBLE);
                activity.titleView.setText(R.string.title_clock);

                Log.d("FourDActivity", "onPageSelected: BuildConfig.CLOCK:");

                // These loads repeat on every visit to the page, not just the first, and the same
                // pair appears in each page case.
                AppConfig.getInstance().load();
                AdConfig.getInstance().load();
                break;
            case 2:
                tracker.logEvent("k4_show");

                activity.progressView.setVisibility(View.VISIBLE);
                activity.titleView.setText(R.string.title_4k);

                Log.d("FourDActivity", "onPageSelected: BuildConfig.FOURK:");

                AppConfig.getInstance().load();
                AdConfig.getInstance().load();
                break;
            case 1:
                tracker.logEvent("live_show");
                activity.titleView.setText(R.string.title_live);
                activity.progressView.setVisibility(View.VISIBLE);
                Log.d("FourDActivity", "onPageSelected: BuildConfig.LIGHTING:");
                AppConfig.getInstance().load();
                AdConfig.getInstance().load();
                break;
            case 0:
                tracker.logEvent("d3_show");
                activity.titleView.setText(R.string.title_3d);
                activity.progressView.setVisibility(View.VISIBLE);
                Log.d("FourDActivity", "onPageSelected: BuildConfig.THREED:");

                AppConfig.getInstance().load();
                AdConfig.getInstance().load();
                break;
            case -1:
                tracker.logEvent("cate_show");
                break;
        }
        // This runs after every branch, so the progress view is GONE when the method returns,
        // whatever the switch set it to.
        activity.progressView.setVisibility(View.GONE);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
