/*
 * Shows live wallpapers in a grid and runs their unlock flow. loadWallpapers fetches either the
 * first 20 from wallpaper/live or, when useSameType is set, page 1 of categoryId from
 * wallpaper/same, and turns both into LightingWallpaperItem.DataBean for showWallpapers.
 * showWallpapers clears the lock of stored ids before filling the adapter. The reward listener
 * unlocks the bean at selectedPosition and opens CameraPreviewActivity once the ad closes.
 * statusView serves as loading text, error text and retry button.
 */
package com.norvenor.live.wallpapers.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.adapter.LightingAdapter;
import com.norvenor.live.wallpapers.constants.AdConfig;
import com.norvenor.live.wallpapers.dialog.UnlockDialog;
import com.norvenor.live.wallpapers.fourdwallpaper.CameraPreviewActivity;
import com.norvenor.live.wallpapers.network.CommonCallback;
import com.norvenor.live.wallpapers.network.ListCallback;
import com.norvenor.live.wallpapers.network.RetrofitNetwork;
import com.norvenor.live.wallpapers.network.SameTypeRequest;
import com.norvenor.live.wallpapers.network.entity.LightingWallpaperItem;
import com.norvenor.live.wallpapers.network.entity.SameBean;
import com.norvenor.live.wallpapers.ui.GridSpacingDecoration;
import com.norvenor.live.wallpapers.utils.SPManager;
import com.norvenor.live.wallpapers.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Grid of live wallpapers, one page of 20 from the server, or of the live category picked on the
 * categories page. The server marks the locked ones; ids unlocked through a rewarded ad, here or in
 * the preview, are kept under "live_unlock_ids" and shown unlocked.
 */
public final class LightingFragment extends BaseFragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView statusView;
    public LightingAdapter adapter;
    public UnlockDialog unlockDialog;
    /**
     * Ids shown unlocked. It is rebuilt from the "live_unlock_ids" store on each load and grows
     * with each reward, so it is null until loadWallpapers first gets past its Context check.
     */
    public HashSet<Integer> unlockedIds;
    /**
     * Adapter position of the last tapped wallpaper; a reward unlocks and opens this one.
     */
    public int selectedPosition;
    /**
     * When true, loadWallpapers asks for categoryId's wallpapers instead of the general list;
     * categoryId is read only in that case.
     */
    public boolean useSameType = false;
    public int categoryId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataObserver.observe(this, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lighting, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = findView(R.id.recycler_view);
        statusView = findView(R.id.text_status);
        statusView.setOnClickListener(this);

        // Rebuilt with each onActivityCreated, and its reward, confirm and cancel callbacks all
        // lead back to this fragment.
        unlockDialog = new UnlockDialog(getActivity(), "live");
        unlockDialog.rewardListener = rewardListener;
        unlockDialog.confirmListener = new WallpaperItemClickListener(this);
        unlockDialog.cancelListener = new WallpaperItemClickListener(this);

        adapter = new LightingAdapter();
        adapter.itemClickListener = new WallpaperItemClickListener(this);
        // GridSpacingDecoration puts half the spacing on each side of a cell. If 4dp comes to
        // 11px, each side gets 11 / 2 = 5px, so neighbours sit 10px apart and outer cells sit 5px
        // from the edge.
        recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dp2px(getContext(), 4.0F)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.wallpaper_columns)));
        recyclerView.setAdapter(adapter);

        loadWallpapers();
    }

    /**
     * The status text is the only view listening: after a failed load, tapping it loads again (the
     * picked category, if any).
     */
    @Override
    public void onClick(View v) {
        loadWallpapers();
    }

    public final void loadWallpapers() {
        // A detached fragment has no Context, and the request parameters need one for the package
        // name and signature, so nothing is loaded.
        if (getContext() == null)
            return;
        // Reread on each load so that ids unlocked in the preview since the last load also show
        // unlocked.
        unlockedIds = new HashSet<>(SPManager.getInstance().getUnLockIds("live_unlock_ids"));
        statusView.setText(R.string.load_more_loading);
        // The text stays visible on failure with the error message, which is what lets onClick
        // retry.
        statusView.setVisibility(View.VISIBLE);
        if (useSameType) {
            SameTypeRequest.getRequestSameType(getContext(), categoryId, 1, new ListCallback<SameBean>() {
                @Override
                public void onResponse(List<SameBean> data) {
                    // Only id, title, thumbnail, pictures and lock are copied; SameBean's preview
                    // and is_free have no field here.
                    List<LightingWallpaperItem.DataBean> beans = new ArrayList<>();
                    for (SameBean temp : data) {
                        LightingWallpaperItem.DataBean bean = new LightingWallpaperItem.DataBean();
                        bean.setId(temp.getId());
                        bean.setTitle(temp.getTitle());
                        bean.setThumbnail(temp.getThumbnail());
                        bean.setPictures(temp.getPictures());
                        bean.setLock(temp.isHasLock());
                        beans.add(bean);
                    }
                    showWallpapers(beans);
                }

                @Override
                public void onFailure(Throwable t) {
                    statusView.setText(R.string.live_load_failed);
                }
            });
            // Without this return the general list would be requested too, and both answers would
            // reach showWallpapers.
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", "20");
        RetrofitNetwork.INSTANCE.getRequest().getLightingWallpaper(SameTypeRequest.signedParams(getContext(), params)).enqueue(new CommonCallback<LightingWallpaperItem>() {
            @Override
            public void onResponse(LightingWallpaperItem item) {
                // A 2xx answer whose ret is not 0 counts as a failure. fromCache is not read, so
                // both failure paths only show the error text.
                if (item.getRet() != 0) {
                    onFailure(new Throwable(), false);
                    return;
                }
                showWallpapers(item.getData());
            }

            @Override
            public void onFailure(Throwable t, boolean fromCache) {
                statusView.setText(R.string.live_load_failed);
            }
        });
    }

    public final void showWallpapers(List<LightingWallpaperItem.DataBean> data) {
        for (LightingWallpaperItem.DataBean bean : data) {
            // This only clears locks. If the server sends id 7 locked and 7 is stored, it shows
            // unlocked; an id the server sends unlocked stays unlocked whatever the store holds.
            if (unlockedIds.contains(bean.getId())) {
                bean.setLock(false);
            }
        }
        adapter.replaceData(data);
        statusView.setVisibility(View.GONE);
    }

    public final void openWallpaper(int position, LightingWallpaperItem.DataBean bean) {
        // The bean travels as a Serializable extra under "wallpaper", with its adapter position
        // under "position".
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), CameraPreviewActivity.class);
            intent.putExtra("wallpaper", bean);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Back or cancel on the unlock dialog: the interstitial shows when one is ready.
     */
    public final void onUnlockDismissed() {
        // The close event is reported only when AdConfig says an ad is ready for this activity.
        if (AdConfig.getInstance().isAdReady(getActivity())) {
            com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("live_pop_close_ishow");
        }
    }

    /**
     * The reward unlocks the selected wallpaper at once and stores its id with those stored since
     * the load (the preview's); closing the ad opens it only if it was unlocked.
     */
    public UnlockDialog.RewardListener rewardListener = new UnlockDialog.RewardListener() {
        // Created as a field initializer, so the listener exists before onActivityCreated hands it
        // to the dialog.
        @Override
        public void onUserEarnedReward() {
            LightingWallpaperItem.DataBean bean = adapter.items.get(selectedPosition);
            bean.setLock(false);
            // Merges what is stored now before adding, so the set written back keeps ids stored
            // since the load.
            unlockedIds.addAll(SPManager.getInstance().getUnLockIds("live_unlock_ids"));
            unlockedIds.add(bean.getId());
            SPManager.getInstance().setUnLockIds("live_unlock_ids", unlockedIds);
            adapter.notifyItemChanged(selectedPosition);
        }

        @Override
        public void onRewardedAdClosed() {
            LightingWallpaperItem.DataBean bean = adapter.items.get(selectedPosition);
            // A bean that is still locked means no reward arrived before the ad closed, so the
            // preview is not opened.
            if (!bean.hasLock()) {
                openWallpaper(selectedPosition, bean);
            }
        }
    };
}
