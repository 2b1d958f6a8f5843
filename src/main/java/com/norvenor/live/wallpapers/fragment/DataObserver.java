/*
 * Relays a category chosen on the categories page to one of three wallpaper grids. Each grid calls
 * observe with its own type, and all of them share one LiveData held by the activity's
 * FourDViewModel. onChanged then changes that grid's paging state and starts a new load.
 */
package com.norvenor.live.wallpapers.fragment;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norvenor.live.wallpapers.network.entity.CategoryBean;
import com.norvenor.live.wallpapers.viewmodel.FourDViewModel;

/**
 * Watches the category picked on the categories page. Type 0 serves FourKFragment (4K categories),
 * type 1 LightingFragment (live categories), type 2 ThreeDFragment (3D categories): a category of
 * that type switches the grid to the list of that category and reloads it from the first page.
 */
public final class DataObserver implements Observer<CategoryBean> {
    public final BaseFragment fragment;
    public final int type;

    public DataObserver(BaseFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    public static void observe(BaseFragment fragment, int type) {
        // Scoping the model to the activity makes every page see the same instance, so getActivity
        // must be non-null here (the fragment must be attached).
        FourDViewModel viewModel = ViewModelProviders.of(fragment.getActivity()).get(FourDViewModel.class);
        // Either this method or ItemClickListener may run first, so both create the LiveData if it
        // is missing.
        if (viewModel.liveData == null) {
            viewModel.liveData = new MutableLiveData<>();
        }
        viewModel.liveData.observe(fragment, new DataObserver(fragment, type));
    }

    @Override
    public void onChanged(CategoryBean category) {
        // All three grids observe the same value, so each one drops categories of other types. For
        // example, a type 1 category reaches all three observers, but only LightingFragment's goes
        // on.
        if (category == null || category.getType() != type) {
            return;
        }
        if (type == 0) {
            // The cast holds only if observe was called with a FourKFragment for type 0; any other
            // pairing throws ClassCastException.
            FourKFragment fourK = (FourKFragment) fragment;
            fourK.useSameType = true;
            fourK.categoryId = category.getId();
            fourK.page = 0;
            fourK.useLocalData = false;
            // Views are null when storage was not mounted.
            if (fourK.recyclerView != null) {
                fourK.recyclerView.setAutoLoadMoreEnable(false);
                fourK.recyclerView.setHasLoadAll(false);
                fourK.loadingLayout.setVisibility(View.VISIBLE);
                fourK.errorLayout.setVisibility(View.GONE);
                fourK.loadData();
            }
        } else if (type == 1) {
            LightingFragment live = (LightingFragment) fragment;
            live.useSameType = true;
            live.categoryId = category.getId();
            live.loadWallpapers();
        } else {
            ThreeDFragment threeD = (ThreeDFragment) fragment;
            threeD.isSameTypeMode = true;
            threeD.sameTypeId = category.getId();
            // The 3D grid restarts at ThreeDFragment.defaultPage rather than at a literal 0.
            threeD.pageIndex = ThreeDFragment.defaultPage;
            threeD.usingLocalCache = false;
            if (threeD.recyclerView != null) {
                threeD.recyclerView.setAutoLoadMoreEnable(false);
                threeD.recyclerView.setHasLoadAll(false);
                threeD.loadingLayout.setVisibility(View.VISIBLE);
                threeD.noNetworkLayout.setVisibility(View.GONE);
                threeD.loadWallpapers();
            }
        }
    }
}
