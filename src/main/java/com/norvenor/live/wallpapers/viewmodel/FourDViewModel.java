package com.norvenor.live.wallpapers.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norvenor.live.wallpapers.network.entity.CategoryBean;

/**
 * Shared by the home pages: the categories page posts the picked category, the 4K, live and 3D
 * grids observe it. The first fragment that needs liveData creates it.
 */
public final class FourDViewModel extends ViewModel {
    public MutableLiveData<CategoryBean> liveData;
}
