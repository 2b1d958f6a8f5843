package com.norvenor.live.wallpapers.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener the 3D and 4K grids attach. Reaching the end is handled by LoadMoreRecyclerView
 * itself, so this adds nothing to the default behaviour.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
}
