package com.norvenor.live.wallpapers.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid: half the spacing on every side of each cell, so neighbouring cells sit
 * spacingPx apart.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacingPx;

    public GridSpacingDecoration(int spacingPx) {
        this.spacingPx = spacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = spacingPx / 2;
        outRect.set(half, half, half, half);
    }
}
