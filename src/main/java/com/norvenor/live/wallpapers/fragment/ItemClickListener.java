package com.norvenor.live.wallpapers.fragment;

import androidx.lifecycle.MutableLiveData;

import com.norvenor.live.wallpapers.adapter.AdapterItemClickListener;
import com.norvenor.live.wallpapers.network.entity.CategoryBean;

/**
 * A category tapped on the categories page: it is handed to the grids through FourDViewModel and
 * the pager turns to the page of the category's type (4K page 2, live page 1, 3D page 0).
 */
public final class ItemClickListener implements AdapterItemClickListener.ItemClickListener {

    public final FourDFragment fragment;
    /**
     * The row this listener was made for. setupList gives every row 3, so the page is taken from
     * the category's own type instead.
     */
    public final int row;

    public ItemClickListener(FourDFragment fragment, int row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onItemClick(int adapterPosition, int dataPosition, Object item) {
        CategoryBean category = (CategoryBean) item;
        if (fragment.viewModel.liveData == null) {
            fragment.viewModel.liveData = new MutableLiveData<>();
        }
        fragment.viewModel.liveData.setValue(category);
        int page;
        switch (category.getType()) {
            case 0:
                page = 2;
                break;
            case 1:
                page = 1;
                break;
            default:
                page = 0;
                break;
        }
        fragment.activity.viewPager.setCurrentItem(page);
    }
}
