/*
 * Shows three horizontal wallpaper rows and starts a category request to fill them. onCreateView
 * inflates the main layout only when external storage is mounted, and a fallback layout otherwise.
 * onActivityCreated repeats that check, and only in the mounted case does it find the three lists
 * and the loading and error panels and give each row its own adapter and click listener. It then
 * either starts the request or, with no network, shows the error panel, whose reload button
 * repeats the same request. onCreate takes a view model from the host activity's scope.
 */
package com.norvenor.live.wallpapers.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.adapter.HorizontalWallpaperAdapter;
import com.norvenor.live.wallpapers.fourdwallpaper.FourDActivity;
import com.norvenor.live.wallpapers.network.SameTypeRequest;
import com.norvenor.live.wallpapers.ui.LoadMoreRecyclerView;
import com.norvenor.live.wallpapers.utils.ScreenUtils;
import com.norvenor.live.wallpapers.viewmodel.FourDViewModel;

public final class FourDFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener {

    public static final String TAG = FourDFragment.class.getSimpleName();

    /**
     * Rows one to three; their adapters get click listeners built with indexes 0, 1 and 2 in
     * onActivityCreated.
     */
    public RecyclerView firstList;
    public RecyclerView secondList;
    public RecyclerView thirdList;

    public HorizontalWallpaperAdapter firstAdapter;
    public HorizontalWallpaperAdapter secondAdapter;
    public HorizontalWallpaperAdapter thirdAdapter;

    public LinearLayout loadingLayout;
    public LinearLayout errorLayout;

    public FourDViewModel viewModel;
    /**
     * Set by casting getActivity(), so any other host activity makes onActivityCreated throw
     * ClassCastException.
     */
    public FourDActivity activity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getBoolean("is_vip_user");
        }

        // Same storage check as onCreateView; the view lookups below run only on the mounted
        // branch, where fragment_fourd was inflated.
        String state = Environment.getExternalStorageState();
        activity = (FourDActivity) getActivity();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            firstList = findView(R.id.recyclerview);
            secondList = findView(R.id.recyclerview2);
            thirdList = findView(R.id.recyclerview3);

            loadingLayout = findView(R.id.loading_layout);
            errorLayout = findView(R.id.error_layout);
            // The reload button sits in the error panel and is handled by onClick.
            findView(R.id.widget_reload).setOnClickListener(this);

            firstAdapter = new HorizontalWallpaperAdapter(getContext());
            firstAdapter.onItemClickListener = new ItemClickListener(this, 0);

            secondAdapter = new HorizontalWallpaperAdapter(getContext());
            secondAdapter.onItemClickListener = new ItemClickListener(this, 1);

            thirdAdapter = new HorizontalWallpaperAdapter(getContext());
            thirdAdapter.onItemClickListener = new ItemClickListener(this, 2);

            setupList(firstList, firstAdapter);
            setupList(secondList, secondAdapter);
            setupList(thirdList, thirdAdapter);
            // While the request is in flight the loading panel is shown. With no network nothing
            // is requested and the error panel offers reload.
            if (ScreenUtils.isNetworkAvailable(getContext())) {
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                // The callback is given this fragment so it can reach the rows and panels when
                // categories arrive.
                SameTypeRequest.getAllCategory(getContext(), new CategoryCallback(this));
            } else {
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each call adds a new decoration, so calling it twice on the same list would double the
     * spacing.
     */
    public final void setupList(RecyclerView recyclerView, HorizontalWallpaperAdapter adapter) {
        // Horizontal and not reversed, so items run left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new ItemClickListener(this, 3);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Left and right are both 8dp in pixels, so neighbouring items end up 16dp apart
                // and the end items sit 8dp from the edges.
                outRect.right = outRect.left = ScreenUtils.dp2px(getContext(), 8.0F);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the reload button is handled; clicks on other ids do nothing.
        switch (v.getId()) {
            case R.id.widget_reload:
                // Restores the same loading state as the first request before repeating it.
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                SameTypeRequest.getAllCategory(getContext(), new CategoryCallback(this));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // of(getActivity()) scopes the model to the activity. It therefore outlives recreation of
        // this fragment and is shared with anything else that asks that activity for
        // FourDViewModel.
        viewModel = ViewModelProviders.of(getActivity()).get(FourDViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            view = inflater.inflate(R.layout.fragment_fourd, container, false);
        } else {
            view = inflater.inflate(R.layout.mount_xml, container, false);
        }

        return view;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
