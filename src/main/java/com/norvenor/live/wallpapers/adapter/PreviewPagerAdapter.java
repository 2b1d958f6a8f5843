/*
 * Gives a ViewPager one ImageView per picture URL. instantiateItem returns the page view itself as
 * its key, and both isViewFromObject and destroyItem rely on that.
 */
package com.norvenor.live.wallpapers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.utils.ImageLoader;

import java.util.List;

/**
 * One page a preview picture. Each page is tagged with its position so the shown one can be found.
 */
public final class PreviewPagerAdapter extends PagerAdapter {
    public final List<String> pictures;

    public PreviewPagerAdapter(List<String> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The item_camera_page root must be an ImageView for this cast; attaching to the container
        // waits for the addView below.
        ImageView page = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_camera_page, container, false);
        // The tag lets a caller find a page by position, e.g. container.findViewWithTag(2) for the
        // third picture.
        page.setTag(position);
        ImageLoader.load(page, pictures.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
