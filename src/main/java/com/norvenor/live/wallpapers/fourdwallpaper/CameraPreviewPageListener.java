/*
 * Shows or hides the camera preview activity's previous and next arrows while its pager scrolls,
 * choosing by the index of the leftmost visible page.
 */
package com.norvenor.live.wallpapers.fourdwallpaper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CameraPreviewPageListener implements ViewPager.OnPageChangeListener {

    public final CameraPreviewActivity activity;

    public CameraPreviewPageListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the page at the left edge, so while swiping from page 0 toward 1 the
        // position stays 0. The previous arrow stays hidden until page 1 fills the left edge, and
        // positions above 2 change neither arrow.
        if (position == 0) {
            activity.prevArrow.setVisibility(View.GONE);
        } else if (position == 1) {
            activity.prevArrow.setVisibility(View.VISIBLE);
            activity.nextArrow.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            activity.nextArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
