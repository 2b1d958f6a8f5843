/*
 * Shows a paged grid of 4K wallpapers, 20 per page, from the server or, when useSameType is set,
 * from a same-category request. Successful pages are merged into a list cached in preferences, and
 * a failed first page may fall back to that cache. The page field counts pages already shown.
 * showData replaces or appends adapter data, locks each item unless its id is in unlockedIds, and
 * advances page only when items arrived. Pull-to-refresh resets paging, and load-more either
 * requests the next page or pages through the cache. Locked items are unlocked through a
 * rewarded-ad dialog whose listener records the id and opens FourKPreViewActivity.
 */
package com.norvenor.live.wallpapers.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.norvenor.live.wallpapers.MyApp;
import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.adapter.WallpaperAdapter;
import com.norvenor.live.wallpapers.constants.AdConfig;
import com.norvenor.live.wallpapers.dialog.UnlockDialog;
import com.norvenor.live.wallpapers.fourdwallpaper.FourKPreViewActivity;
import com.norvenor.live.wallpapers.network.CommonCallback;
import com.norvenor.live.wallpapers.network.ListCallback;
import com.norvenor.live.wallpapers.network.RetrofitNetwork;
import com.norvenor.live.wallpapers.network.SameTypeRequest;
import com.norvenor.live.wallpapers.network.entity.FourKWallpaperItem;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.network.entity.SameBean;
import com.norvenor.live.wallpapers.ui.GridSpacingDecoration;
import com.norvenor.live.wallpapers.ui.LoadMoreRecyclerView;
import com.norvenor.live.wallpapers.utils.AssetUtils;
import com.norvenor.live.wallpapers.utils.ListTypeToken;
import com.norvenor.live.wallpapers.utils.SPManager;
import com.norvenor.live.wallpapers.utils.ScreenUtils;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;
import com.norvenor.live.wallpapers.utils.tracker.ScreenTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import security.mobo.security.SecurityMgr;

public final class FourKFragment extends BaseFragment implements View.OnClickListener, LoadMoreRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefresh;
    public LoadMoreRecyclerView recyclerView;
    public WallpaperAdapter wallpaperAdapter;
    /**
     * Zero-based count of pages already displayed. Requests send page + 1 because the server
     * counts from 1, while getPageData uses it as is.
     */
    public int page = 0;
    /**
     * Set when a first-page failure falls back to cache. onLoadMore then reads further pages from
     * cache instead of the network until onRefresh clears it.
     */
    public boolean useLocalData = false;
    public boolean isVip = false; // 是否是会员用户
    public LinearLayout loadingLayout;
    public LinearLayout errorLayout;
    public boolean useSameType = false; // 是否使用同类壁纸列表
    /**
     * Sent as the category only on the useSameType path of loadData.
     */
    public int categoryId = 0;
    /**
     * 100001 means the network was available when the fragment was created, and 100002 means it
     * was not; onClick logs a different retry event for each.
     */
    public int reloadCode; // 触发重新加载的源头

    public UnlockDialog unlockDialog; // 解锁会员广告
    /**
     * An adapter position: openPreview receives wallpaperAdapter.getRealPosition of it, while
     * getItem and notifyItemChanged use it unchanged.
     */
    public int currentPosition; // 当前解锁哪张壁纸
    /**
     * Wallpaper ids read from preferences under 4k_unlock_ids and written back there after each
     * earned reward.
     */
    public HashSet unlockedIds; // 已解锁的壁纸ID
    public boolean pendingReward; // 等待奖励

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays false without arguments; the adapter below receives the negated value.
            this.isVip = arguments.getBoolean("is_vip_user");
        }

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            swipeRefresh = findView(R.id.swwipe_container);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent);
            swipeRefresh.setOnRefreshListener(this);
            // Stays disabled until showData for page 0 or a first-page failure enables it, so a
            // pull cannot start a second load during the first.
            swipeRefresh.setEnabled(false);

            recyclerView = findView(R.id.recyclerview);
            loadingLayout = findView(R.id.loading_layout);
            errorLayout = findView(R.id.error_layout);
            findView(R.id.widget_reload).setOnClickListener(this);
            EventTracker.getInstance().logEvent("wallpaper_4k_page_show_retry");

            // One dialog for the fragment. Its reward events go to rewardListener, and its confirm
            // and cancel buttons, like grid item clicks, go to FourKClickHandler instances.
            unlockDialog = new UnlockDialog(getActivity(), "4k");
            unlockDialog.rewardListener = rewardListener;
            unlockDialog.confirmListener = new FourKClickHandler(this);
            unlockDialog.cancelListener = new FourKClickHandler(this);

            wallpaperAdapter = new WallpaperAdapter(getContext(), !isVip);
            wallpaperAdapter.itemClickListener = new FourKClickHandler(this);
            recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dp2px(MyApp.appContext, 4.0F)));
            recyclerView.setHasFixedSize(true);
            // The span count comes from an integer resource and the spacing between cells is 4dp.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), MyApp.appContext.getResources().getInteger(R.integer.grid_wall_papers_span_count)));

            recyclerView.setAdapter(wallpaperAdapter);
            recyclerView.setOnLoadMoreListener(this);
            recyclerView.addOnScrollListener(new ScrollListener());

            // Copied into a new HashSet so that later additions change only this fragment's set
            // until it is saved.
            unlockedIds = new HashSet(SPManager.getInstance().getUnLockIds("4k_unlock_ids"));

            // 把默认的列表数据存储起来
            if (CollectionUtils.isEmpty(SPManager.getInstance().get4KBean())) {
                List<FourKWallpaperItem.DataBean> listBean;
                String jsonString = AssetUtils.readAsset(getContext(), "fourk_list.json");

                // If decoding throws, decoded stays null and the list is empty, so nothing is
                // stored.
                String decoded;
                try {
                    decoded = AssetUtils.decode(jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                    decoded = null;
                }
                if (decoded != null) {
                    listBean = new Gson().fromJson(decoded, new ListTypeToken().getType());
                } else {
                    listBean = new ArrayList<>();
                }

                // Only a non-empty list is stored, so an empty cache is seeded again on the next
                // creation.
                if (!CollectionUtils.isEmpty(listBean)) {
                    SPManager.getInstance().put4KBean(listBean);
                }
            }

            // The loading panel stays visible until showData or handleLoadFailure replaces it.
            if (ScreenUtils.isNetworkAvailable(getContext())) {
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                reloadCode = 100001;
                loadData();
            } else {
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                reloadCode = 100002;
                com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("reload_fail_page_show_net_no");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8 is the request code openPreview uses, so returning from the preview logs the page-show
        // events again.
        if (requestCode == 8) {
            ScreenTracker.getInstance().logScreen("wallpaper4k_page_show");
            EventTracker.getInstance().logEvent("wallpaper4k_page_show");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.widget_reload:
                // The retry event depends on how the fragment first started. The reload itself
                // reuses the current page, so after a first-page failure it asks for page 1 again.
                if (reloadCode == 100001) {
                    com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("reload_fail_page_show_net_ok_retry");
                } else if (reloadCode == 100002) {
                    com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("reload_fail_page_show_net_no_retry");
                }
                com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("homepage_reload_click");

                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataObserver.observe(this, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            view = inflater.inflate(R.layout.fragment_fourk, container, false);
        } else {
            view = inflater.inflate(R.layout.mount_xml, container, false);
        }

        return view;
    }

    /**
     * Merges a fetched page into the cached list and saves it back. A bean equal to a cached one
     * (List.indexOf uses equals) replaces it in place; other beans are appended. For example,
     * cache [A, B] and response [B2, C], where B2 equals B, gives [A, B2, C]. Nothing happens when
     * either list is empty, so the cache only grows after it was seeded from the asset.
     */
    public static void cacheBeans(FourKFragment fragment, List<FourKWallpaperItem.DataBean> response) {
        // 读取本地原有的数据，进行数据的覆盖后重新存储
        List<FourKWallpaperItem.DataBean> beans = SPManager.getInstance().get4KBean();
        if (!CollectionUtils.isEmpty(beans) && !CollectionUtils.isEmpty(response)) {
            for (FourKWallpaperItem.DataBean bean : response) {
                int i = beans.indexOf(bean);
                if (i > -1) {
                    beans.set(i, bean);
                } else {
                    beans.add(bean);
                }
            }
            SPManager.getInstance().put4KBean(beans);
        }
    }

    public final void showData(List<FourKWallpaperItem.DataBean> data) {
        if (null == data) {
            data = Collections.emptyList(); // 返回的数据不能使用null，error处理的时候会有null的，这里要特殊处理一下
        }

        // The lock is recomputed for every item from unlockedIds, overriding any lock flag the
        // response set, such as the one copied from SameBean in loadData.
        for (FourKWallpaperItem.DataBean bean : data) {
            bean.setLock(!unlockedIds.contains(bean.getId())); // 锁 与 解锁
        }

        // The first page replaces the adapter data, hides both panels, and enables refresh and
        // auto load-more; later pages are appended.
        if (page == 0) {
            // 成功显示
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            swipeRefresh.setEnabled(true);
            swipeRefresh.setRefreshing(false);
            recyclerView.setAutoLoadMoreEnable(true); // 这里打开自动加载更多
            wallpaperAdapter.replaceData(data);
        } else {
            wallpaperAdapter.addData(data);
        }

        if (data.size() == 0) {
            // onRefresh clears this flag again.
            recyclerView.setHasLoadAll(true); // 设置已加载全部数据
        }

        // Reports how many items arrived, zero included, so the list can finish its load-more
        // state.
        recyclerView.notifyLoadFinished(data.size());

        if (data.size() > 0) {
            page++; // 当前page 加载那个结束之后再+1，再加载下面的那一页
        }
    }

    /**
     * 获取分页的数据
     */
    public final List<FourKWallpaperItem.DataBean> getPageData(int page) {
        List<FourKWallpaperItem.DataBean> beanList = SPManager.getInstance().get4KBean();

        // For example, with 45 cached beans: page 2 gives start 40 and end 60, clamped to 45, so 5
        // items; page 3 gives start 60, which is past the end, so an empty list. The result is a
        // subList view of the list get4KBean returned.
        int start = page * 20;
        int end = start + 20;

        if (start >= beanList.size()) {
            return Collections.emptyList();
        }

        if (end > beanList.size()) {
            end = beanList.size();
        }

        return beanList.subList(start, end);
    }

    /**
     * 打开4K预览页面
     */
    public final void openPreview(int position, FourKWallpaperItem.DataBean wallpaper) {
        Context context = getContext();
        // Does nothing when the fragment is detached and has no context.
        if (context != null) {
            Intent intent = new Intent(context, FourKPreViewActivity.class);
            intent.putExtra("wallpaper", wallpaper);
            intent.putExtra("position", position);
            // Request code 8 is matched in onActivityResult.
            startActivityForResult(intent, 8);
        }
    }

    /**
     * When wallpaper_detail_back_control is on, the I_4K counter is incremented and saved on every
     * call, and even counts return early. From a stored 0 the first call reaches the ad check with
     * 1, and the second stops at 2. With the control off, every call reaches the check and the
     * counter is untouched.
     */
    public final void maybeShowInterstitial() {
        if (GrayStatus.wallpaper_detail_back) {
            int i = SPManager.getInstance().getInt("I_4K", 0);
            if (GrayStatus.wallpaper_detail_back_control) {
                i++;
                SPManager.getInstance().setInt("I_4K", i);
                if (i % 2 == 0) {
                    return;
                }
            }
            if (AdConfig.getInstance().isAdReady(getActivity())) {
                com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("k4_pop_close_ishow");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.getInstance().logScreen("wallpaper4k_page_show");
        EventTracker.getInstance().logEvent("wallpaper4k_page_show");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ScreenTracker.getInstance().logScreen("wallpaper4k_page_show");
            EventTracker.getInstance().logEvent("wallpaper4k_page_show");
        }
    }

    public final void loadData() {
        Context context = getContext();
        // With no context no request is made, and the panels keep whatever state the caller set.
        if (context == null) {
            return;
        }

        com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("k4_request_times");
        if (useSameType) {
            // Failures and null responses go to handleLoadFailure with fromCache false, so this
            // path never falls back to the cache.
            SameTypeRequest.getRequestSameType(getContext(), categoryId, page + 1, new ListCallback<SameBean>() {
                @Override
                public void onFailure(Throwable t) {
                    handleLoadFailure(FourKFragment.this, false);
                }

                @Override
                public void onResponse(List<SameBean> response) {
                    if (response != null) {
                        // Each SameBean's id, preview, thumbnail, lock, title and free fields are
                        // copied into a DataBean so cacheBeans and showData can handle it.
                        ArrayList<FourKWallpaperItem.DataBean> temp = new ArrayList<>();
                        for (SameBean bean : response) {
                            FourKWallpaperItem.DataBean dataBean = new FourKWallpaperItem.DataBean();
                            dataBean.setId(bean.getId());
                            dataBean.setPreview(bean.getPreview());
                            dataBean.setThumbnail(bean.getThumbnail());
                            dataBean.setLock(bean.isHasLock());
                            dataBean.setTitle(bean.getTitle());
                            dataBean.setIs_free(bean.getIs_free());
                            temp.add(dataBean);
                        }

                        cacheBeans(FourKFragment.this, temp); // 数据持久化
                        showData(temp);
                    } else {
                        handleLoadFailure(FourKFragment.this, false);
                    }
                }
            });
        } else {
            HashMap params = new HashMap<>();
            params.put("packageName", context.getPackageName());
            params.put("versionCode", ScreenUtils.getVersionCode(context));
            params.put("pageSize", Integer.toString(20));
            params.put("page", Integer.toString(page + 1)); // +1, 从1开始计数
            params.put("tm", System.currentTimeMillis() + "");
            // sign is computed from the map as filled so far and added last, so any parameter put
            // in after this line would not be part of what was signed.
            params.put("sign", SecurityMgr.mdEncryption(context, params));

            RetrofitNetwork.INSTANCE.getRequest().get4KWallpaper(params).enqueue(new CommonCallback() {
                @Override
                public void onFailure(Throwable t, boolean tag) {
                    // The callback's flag becomes fromCache, the only way this path can fall back
                    // to cached pages.
                    handleLoadFailure(FourKFragment.this, tag);
                }

                @Override
                public void onResponse(Object response) {
                    FourKWallpaperItem fourKWallpaperItem = (FourKWallpaperItem) response;
                    // A non-zero ret counts as a failure with no cache fallback.
                    if (fourKWallpaperItem.getRet() != 0) {
                        onFailure(new Throwable(), false);
                    } else {
                        List<FourKWallpaperItem.DataBean> temp = fourKWallpaperItem.getData();
                        cacheBeans(FourKFragment.this, temp);
                        showData(temp);
                    }
                }
            });
        }
    }

    /**
     * A failed first page either shows cached page 0 (only when fromCache is true and the cache
     * has items) or settles the panels. A failed later page only marks the list's load error.
     */
    public static void handleLoadFailure(FourKFragment fragment, boolean fromCache) {
        EventTracker.getInstance().logEvent("reload_fail_page_show_net_ok");

        if (fragment.page == 0) {
            com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("first_open_4k_request_fail");

            List<FourKWallpaperItem.DataBean> beans = null;
            if (fromCache) {
                beans = fragment.getPageData(fragment.page);
            }
            if (CollectionUtils.isEmpty(beans)) {
                fragment.swipeRefresh.setEnabled(true);
                fragment.swipeRefresh.setRefreshing(false);
                // A visible loading panel means nothing has been shown yet, so the error panel
                // appears. Otherwise the failure came from a refresh over an existing list, and
                // the error panel stays hidden so the list stays visible.
                if (fragment.loadingLayout.getVisibility() == View.VISIBLE) {
                    fragment.errorLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.errorLayout.setVisibility(View.GONE);
                }
                fragment.loadingLayout.setVisibility(View.GONE);
            } else {
                // From now on onLoadMore pages through the cache. After 20 cached items showData
                // sets page to 1, so the next load-more shows cached items 20 to 39.
                fragment.useLocalData = true;
                fragment.showData(beans);
            }
        } else {
            fragment.recyclerView.setLoadError(true);
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging at the first page and goes back to network loading. The adapter data is
        // replaced only when that page arrives.
        page = 0;
        useLocalData = false;
        recyclerView.setHasLoadAll(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // After a cache fallback, more pages come from getPageData and never from the network.
        if (useLocalData) {
            showData(getPageData(page));
        } else {
            EventTracker.getInstance().logEvent("fourk_slide_num");
            EventTracker.getInstance().logEvent("all_slide_num");
            loadData();
        }
    }

    public UnlockDialog.RewardListener rewardListener = new UnlockDialog.RewardListener() {

        // If a reward was earned, the preview for currentPosition opens and the flag clears.
        // Closing without a reward logs the interrupt events instead.
        @Override
        public void onRewardedAdClosed() {
            Log.d("FourKFragment", "onRewardedVideoAdClosed");

            if (pendingReward) {
                openPreview(wallpaperAdapter.getRealPosition(currentPosition), (FourKWallpaperItem.DataBean) wallpaperAdapter.getItem(currentPosition));
                pendingReward = false;
            } else {
                EventTracker.getInstance().logEvent("fourk_interrupt");
                EventTracker.getInstance().logEvent("interrupt_reward_ad_click");

                if (AdConfig.getInstance().isAdReady(getActivity())) {
                    com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("interrupt_reward_inter_ad_show");
                }
            }
        }

        @Override
        public void onUserEarnedReward() {
            Log.d("FourKFragment", "onUserEarnedReward");

            // onRewardedAdClosed reads this flag to open the preview, then clears it.
            pendingReward = true;

            // Without an item at currentPosition nothing is unlocked or saved, even though
            // pendingReward is already set.
            FourKWallpaperItem.DataBean bean = (FourKWallpaperItem.DataBean) wallpaperAdapter.getItem(currentPosition);
            if (bean == null) {
                return;
            }
            unlockedIds.add(bean.getId());
            bean.setLock(false);
            // Redraws the row through the list's loadMoreAdapter so it shows unlocked at once.
            recyclerView.loadMoreAdapter.notifyItemChanged(currentPosition);
            // Saves the whole set, so the unlock survives restarts and showData keeps the item
            // unlocked.
            SPManager.getInstance().setUnLockIds("4k_unlock_ids", unlockedIds);
        }
    };
}
