/*
 * Receives the category list requested for FourDFragment, fills its three adapters and then hides
 * both the loading and error layouts. A null list is treated as a failure, so the fragment ends in
 * one of two states: rows filled, or the error shown.
 */
package com.norvenor.live.wallpapers.fragment;

import android.util.Log;
import android.view.View;

import com.norvenor.live.wallpapers.network.ListCallback;
import com.norvenor.live.wallpapers.network.entity.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the categories into the three rows of FourDFragment by type: 4K, live, 3D. A failure or
 * an answer without a list shows the error layout with its reload button.
 */
public final class CategoryCallback extends ListCallback<CategoryBean> {

    public final FourDFragment fragment;

    public CategoryCallback(FourDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(List<CategoryBean> data) {
        if (data == null) {
            // A new Throwable sends the null case down the same path as a network failure.
            onFailure(new Throwable());
            return;
        }
        List<CategoryBean> fourK = new ArrayList<>();
        List<CategoryBean> live = new ArrayList<>();
        List<CategoryBean> threeD = new ArrayList<>();
        // Types other than 0, 1 and 2 are dropped, and each row keeps the server's order. For
        // example, types [1, 0, 3, 1] give fourK 1 item, live 2 and threeD none.
        for (CategoryBean bean : data) {
            if (bean.getType() == 0) {
                fourK.add(bean);
            } else if (bean.getType() == 1) {
                live.add(bean);
            } else if (bean.getType() == 2) {
                threeD.add(bean);
            }
        }
        fragment.firstAdapter.setData(fourK);
        fragment.secondAdapter.setData(live);
        fragment.thirdAdapter.setData(threeD);
        fragment.loadingLayout.setVisibility(View.GONE);
        // The error layout is hidden as well, which clears it after a successful reload from its
        // button.
        fragment.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable t) {
        Log.d("FourDFragment", "category onFailure");
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }
}
