/*
 * Shows a paged grid of 3D wallpapers, fetched 20 at a time either from the general list request
 * or, when isSameTypeMode is set, from a same-type request keyed by sameTypeId. Setup in
 * onActivityCreated wires the views, dialogs and ThreeDClickHandler listeners, seeds the stored
 * bean list from a bundled asset when it is empty, then starts the first load if the network is
 * up. Each successful page is merged into that stored list by cacheBeans and rendered by
 * showWallpapers, which advances pageIndex. Failures go to handleLoadFailure, which can switch the
 * fragment to serving pages from the stored list. Unlocked ids persist in preferences and are
 * reapplied to every page shown.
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
import android.widget.FrameLayout;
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
import com.norvenor.live.wallpapers.dialog.InfoDialog;
import com.norvenor.live.wallpapers.dialog.UnlockDialog;
import com.norvenor.live.wallpapers.fourdwallpaper.ThreeDPreViewActivity;
import com.norvenor.live.wallpapers.network.CommonCallback;
import com.norvenor.live.wallpapers.network.ListCallback;
import com.norvenor.live.wallpapers.network.RetrofitNetwork;
import com.norvenor.live.wallpapers.network.SameTypeRequest;
import com.norvenor.live.wallpapers.network.entity.GrayStatus;
import com.norvenor.live.wallpapers.network.entity.SameBean;
import com.norvenor.live.wallpapers.network.entity.ThreeDWallpaperItem;
import com.norvenor.live.wallpapers.ui.GridSpacingDecoration;
import com.norvenor.live.wallpapers.ui.LoadMoreRecyclerView;
import com.norvenor.live.wallpapers.utils.AssetUtils;
import com.norvenor.live.wallpapers.utils.NetworkUtils;
import com.norvenor.live.wallpapers.utils.ScreenUtils;
import com.norvenor.live.wallpapers.utils.SPManager;
import com.norvenor.live.wallpapers.utils.ThreeDBeanTypeToken;
import com.norvenor.live.wallpapers.utils.tracker.EventTracker;
import com.norvenor.live.wallpapers.utils.tracker.ScreenTracker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import security.mobo.security.SecurityMgr;

public final class ThreeDFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        LoadMoreRecyclerView.OnLoadMoreListener {
    /**
     * Zero-based index of the first page; requests add one, so page 0 is sent as page 1.
     */
    public static final int defaultPage = 0;
    public SwipeRefreshLayout refreshLayout;
    public WallpaperAdapter wallpaperAdapter;
    public InfoDialog infoDialog;
    public UnlockDialog unlockDialog;
    public LoadMoreRecyclerView recyclerView;
    public LinearLayout loadingLayout;
    public LinearLayout noNetworkLayout;
    public FrameLayout tipBanner;

    /**
     * Ids unlocked by a rewarded ad, loaded from and saved back to the "3d_unlock_ids" preference;
     * showWallpapers derives each item's lock flag from this set.
     */
    public HashSet unlockedIds;

    /**
     * Set at setup to 100001 when the network was available or 100002 when not; the retry button
     * reads it to choose which event to log.
     */
    public int loadStatus;
    /**
     * Adapter position of the item the unlock flow acts on; the reward callback reads it, so it
     * must point at the tapped item before the reward arrives.
     */
    public int clickedPosition;
    //已获得激励奖励
    public boolean rewardEarned;
    public boolean isVipUser = false;//会员
    public boolean usingLocalCache = false;//使用缓存
    public int pageIndex = defaultPage;
    public boolean isSameTypeMode = false;//请求同类型
    public int sameTypeId = 0;//同类型的id

    /**
     * onActivityResult checks request code 8 to refresh the tip banner after the preview returns;
     * nothing starts while the fragment is detached.
     */
    public final void openPreview(int position, ThreeDWallpaperItem.DataBean dataBean) {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), ThreeDPreViewActivity.class);
            intent.putExtra("wallpaper", dataBean);
            intent.putExtra("position", position);
            startActivityForResult(intent, 8);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isVipUser = args.getBoolean("is_vip_user");
        }
        // Views exist only when onCreateView inflated the wallpaper layout under this same storage
        // check, so all setup is skipped otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            refreshLayout = findView(R.id.swipe_refresh);
            refreshLayout.setColorSchemeResources(R.color.colorAccent);
            refreshLayout.setOnRefreshListener(this);
            // Pull-to-refresh stays off until the first page is shown, where showWallpapers
            // enables it.
            refreshLayout.setEnabled(false);

            recyclerView = findView(R.id.recycler_view);
            loadingLayout = findView(R.id.loading_layout);
            noNetworkLayout = findView(R.id.no_network_layout);
            tipBanner = findView(R.id.tip_banner);
            findView(R.id.text_info).setOnClickListener(this);
            findView(R.id.text_retry).setOnClickListener(this);
            showTipBanner();
            // Each listener slot gets its own ThreeDClickHandler wrapping this fragment; only the
            // reward listener is the fragment's rewardCallback.
            unlockDialog = new UnlockDialog(getActivity(), "3d");
            unlockDialog.rewardListener = rewardCallback;
            unlockDialog.confirmListener = new ThreeDClickHandler(this);
            unlockDialog.cancelListener = new ThreeDClickHandler(this);
            infoDialog = new InfoDialog(getContext());
            infoDialog.rewardListener = new ThreeDClickHandler(this);
            wallpaperAdapter = new WallpaperAdapter(getContext(), !isVipUser);
            wallpaperAdapter.itemClickListener = new ThreeDClickHandler(this);
            recyclerView.addItemDecoration(new GridSpacingDecoration
                    (ScreenUtils.dp2px(MyApp.appContext, 4.0F)));
            recyclerView.setHasFixedSize(true);
            // The column count comes from a resource integer, so it can differ by device
            // configuration; the spacing above is 4dp converted to pixels.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), MyApp.appContext.getResources().getInteger(R.integer.wallpaper_columns));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(wallpaperAdapter);
            recyclerView.setOnLoadMoreListener(this);
            recyclerView.addOnScrollListener(new ScrollListener());

            //check unlock
            unlockedIds = new HashSet<>(SPManager.getInstance().getUnLockIds("3d_unlock_ids"));
            //check local cache
            if (CollectionUtils.isEmpty(SPManager.getInstance().get3DBean())) {
                // Runs only when no beans are stored yet: the bundled threed_list.json is read
                // whole, decoded and parsed, and stored only if the result is non-empty, which
                // gives cacheBeans and getPageBeans a list to work from offline.
                Context context = getContext();
                String json;
                try (InputStream stream = context.getAssets().open("threed_list.json")) {
                    // The buffer is sized by available() and filled by one read call; any
                    // exception while opening or reading is printed and decoding still runs.
                    byte[] bytes = new byte[stream.available()];
                    stream.read(bytes);
                    json = new String(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                    json = "";
                }
                String decoded;
                try {
                    decoded = AssetUtils.decode(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    decoded = null;
                }
                // a failed decode yields a null list, which is treated like an empty one
                List<ThreeDWallpaperItem.DataBean> threeDBeans = decoded == null ? new ArrayList<>()
                        : new Gson().fromJson(decoded, new ThreeDBeanTypeToken().getType());
                if (!CollectionUtils.isEmpty(threeDBeans)) {
                    SPManager.getInstance().put3DBean(threeDBeans);
                }
            }

            // The starting state decides the placeholder: the loading layout while the first
            // request runs, or the no-network layout with nothing requested until retry.
            if (ScreenUtils.isNetworkAvailable(getContext())) {
                loadingLayout.setVisibility(View.VISIBLE);
                noNetworkLayout.setVisibility(View.GONE);
                loadStatus = 100001;
                loadWallpapers();
            } else {
                loadingLayout.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);
                loadStatus = 100002;
                com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("reload_fail_page_show_net_no");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8) {
            // The banner conditions are re-checked on return from the preview.
            showTipBanner();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_info:
                if (infoDialog != null) {
                    infoDialog.show();
                }
                break;
            case R.id.text_retry:
                com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("homepage_reload_click");
                // The event logged depends on the network state seen at setup, not the current
                // one; the reload then runs for the current pageIndex.
                if (loadStatus == 100001) {
                    com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("reload_fail_page_show_net_ok_retry");
                } else if (loadStatus == 100002) {
                    com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("reload_fail_page_show_net_no_retry");
                }
                // Retry shows the spinner again, and handleLoadFailure uses that visibility to
                // decide whether to bring back the no-network layout.
                loadingLayout.setVisibility(View.VISIBLE);
                noNetworkLayout.setVisibility(View.GONE);
                loadWallpapers();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*无条件的观察者*/
        DataObserver.observe(this, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // onActivityCreated repeats this check and wires views only for the wallpaper layout.
            layoutId = R.layout.fragment_4d;
        } else {
            layoutId = R.layout.fragment_no_sdcard;
        }
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from the first page over the network, leaving cache mode and clearing
        // the all-loaded flag so load-more works again.
        pageIndex = defaultPage;
        usingLocalCache = false;
        recyclerView.setHasLoadAll(false);
        loadWallpapers();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.getInstance().logEvent("wallpaper3d_page_show");
        ScreenTracker.getInstance().logScreen("wallpaper3d_page_show");
    }

    public final void showWallpapers(List<ThreeDWallpaperItem.DataBean> beans) {
        // A null batch is handled as an empty one.
        if (beans == null) {
            beans = Collections.emptyList();
        }
        for (ThreeDWallpaperItem.DataBean item : beans) {
            // Lock state always comes from unlockedIds, overriding whatever the server or the
            // SameBean conversion set: an id in the set is unlocked, any other is locked.
            item.setLock(!unlockedIds.contains(item.getId()));
        }
        // The first page replaces the list and clears the placeholders and refresh spinner; later
        // pages append.
        if (pageIndex == defaultPage) {
            loadingLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setAutoLoadMoreEnable(true);
            wallpaperAdapter.replaceData(beans);
        } else {
            wallpaperAdapter.addData(beans);
        }
        // An empty batch ends paging and does not advance pageIndex; a non-empty one does, e.g. 20
        // items on page 0 set pageIndex to 1, so the next request sends page 2.
        if (beans.size() == 0) {
            recyclerView.setHasLoadAll(true);
        }
        // The batch size is reported to the recycler even when it is zero.
        recyclerView.notifyLoadFinished(beans.size());
        if (beans.size() > 0) {
            pageIndex++;
        }
    }

    public final void showTipBanner() {
        // The banner needs the gray flag, a reward watched before and a non-VIP user; this method
        // only ever sets it visible and never hides it.
        if (GrayStatus.tip_banner_show_control && SPManager.getInstance().getBoolean("has_watched_reward", false)
                && !NetworkUtils.isVip()) {
            tipBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the same page-show events as onResume when the fragment becomes the visible page.
        if (isVisibleToUser) {
            EventTracker.getInstance().logEvent("wallpaper3d_page_show");
            ScreenTracker.getInstance().logScreen("wallpaper3d_page_show");
        }
    }

    public final void loadWallpapers() {
        // Nothing is requested while detached, since the package name, version and signature all
        // need a Context.
        if (getContext() == null)
            return;
        EventTracker.getInstance().logEvent("d3_request_times");
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", getContext().getPackageName());
        params.put("versionCode", ScreenUtils.getVersionCode(getContext()));
        final int perPage = 20;
        params.put("pageSize", Integer.toString(perPage));
        // The server page is one-based while pageIndex is zero-based; the 20 here must match the
        // page size hard-coded in getPageBeans.
        params.put("page", Integer.toString(pageIndex + 1));
        params.put("tm", "" + System.currentTimeMillis());
        // The signature is computed over the map as filled so far, so sign itself is excluded and
        // any parameter added after this line would not be covered.
        params.put("sign", SecurityMgr.mdEncryption(getContext(), params));
        // Same-type mode sends only sameTypeId and the page number; the signed params map is not
        // passed in this branch.
        if (isSameTypeMode) {
            //请求相同类型的
            SameTypeRequest.getRequestSameType(getContext(), sameTypeId, pageIndex + 1, new ListCallback<SameBean>() {
                @Override
                public void onFailure(Throwable t) {
                    handleLoadFailure(ThreeDFragment.this, false);
                }

                @Override
                public void onResponse(List<SameBean> data) {
                    if (data != null) {
                        // Each SameBean is copied field by field into a DataBean so the stored
                        // list and the adapter handle one type; its lock flag is later replaced by
                        // showWallpapers.
                        List<ThreeDWallpaperItem.DataBean> dataBeans = new ArrayList<>();
                        for (SameBean temp : data) {
                            ThreeDWallpaperItem.DataBean bean = new ThreeDWallpaperItem.DataBean();
                            bean.setId(temp.getId());
                            bean.setPictures(temp.getPictures());
                            bean.setThumbnail(temp.getThumbnail());
                            bean.setLock(temp.isHasLock());
                            bean.setTitle(temp.getTitle());
                            bean.setIs_free(temp.getIs_free());
                            dataBeans.add(bean);
                        }
                        cacheBeans(ThreeDFragment.this, dataBeans);
                        showWallpapers(dataBeans);
                    } else {
                        // A null list counts as a failure, not as an empty last page.
                        handleLoadFailure(ThreeDFragment.this, false);
                    }
                }
            });
        } else {
            Call<ThreeDWallpaperItem> loadWallpaperReq = RetrofitNetwork.INSTANCE.getRequest().get4DWallpaper(params);
            loadWallpaperReq.enqueue(new CommonCallback<ThreeDWallpaperItem>() {
                @Override
                public void onFailure(Throwable t, boolean isCache) {
                    handleLoadFailure(ThreeDFragment.this, isCache);
                }

                @Override
                public void onResponse(ThreeDWallpaperItem bean) {
                    // Only ret 0 is success; any other code goes through onFailure as a non-cache
                    // failure.
                    if (bean.getRet() == 0) {
                        List<ThreeDWallpaperItem.DataBean> beans = bean.getData();
                        cacheBeans(ThreeDFragment.this, beans);
                        showWallpapers(beans);
                    } else {
                        onFailure(new Throwable(), false);
                    }
                }
            });
        }

    }

    /**
     * Handles the rewarded ad for the item at clickedPosition: earning a reward unlocks and
     * persists it, and closing the ad opens the preview only if a reward was earned first.
     */
    public UnlockDialog.RewardListener rewardCallback = new UnlockDialog.RewardListener() {
        @Override
        public void onUserEarnedReward() {
            Log.d("ThreeDFragment", "onUserEarnedReward");
            rewardEarned = true;
            ThreeDWallpaperItem.DataBean dataBean = (ThreeDWallpaperItem.DataBean) wallpaperAdapter.getItem(clickedPosition);
            if (dataBean == null) {
                return;
            }
            unlockedIds.add(dataBean.getId());
            dataBean.setLock(false);
            recyclerView.loadMoreAdapter.notifyItemChanged(clickedPosition);
            // Saving the id set and has_watched_reward here keeps the unlock across restarts and
            // lets showTipBanner show the banner at once.
            SPManager.getInstance().setUnLockIds("3d_unlock_ids", unlockedIds);
            SPManager.getInstance().setBoolean("has_watched_reward", true);
            showTipBanner();
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d("ThreeDFragment", "onRewardedAdClosed");
            if (rewardEarned) {
                // The preview gets the adapter's real position for clickedPosition, while the item
                // itself is looked up by clickedPosition.
                openPreview(wallpaperAdapter.getRealPosition(clickedPosition), (ThreeDWallpaperItem.DataBean) wallpaperAdapter.getItem(clickedPosition));
                rewardEarned = false;
            } else {
                EventTracker.getInstance().logEvent("threed_interrupt");
                EventTracker.getInstance().logEvent("interrupt_reward_ad_click");
                // Without a reward only the interrupt events are logged; one more event follows
                // only when the ad config reports an ad ready.
                if (AdConfig.getInstance().isAdReady(getActivity())) {
                    com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("interrupt_reward_inter_ad_show");
                }
            }
        }
    };

    public static void handleLoadFailure(ThreeDFragment fragment, boolean isCache) {
        // Every failure logs this event; what follows depends on whether the first page or a later
        // one failed.
        EventTracker.getInstance().logEvent("reload_fail_page_show_net_ok");
        if (fragment.pageIndex == defaultPage) {
            com.fyber.inneractive.sdk.s.n.u.zo00O0.o0c0O0("first_open_3d_request_fail");
            List<ThreeDWallpaperItem.DataBean> loadCache = null;
            // The stored list is tried only when the callback reports isCache; same-type failures
            // always pass false.
            if (isCache) {
                loadCache = fragment.getPageBeans(fragment.pageIndex);
            }
            if (CollectionUtils.isEmpty(loadCache)) {
                fragment.refreshLayout.setEnabled(true);
                fragment.refreshLayout.setRefreshing(false);
                // The no-network layout appears only if the spinner was still up, as on the first
                // load or a retry; after a pull-to-refresh the existing items stay.
                if (fragment.loadingLayout.getVisibility() == View.VISIBLE) {
                    fragment.noNetworkLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.noNetworkLayout.setVisibility(View.GONE);
                }
                fragment.loadingLayout.setVisibility(View.GONE);
            } else {
                // Cache mode makes onLoadMore page through the stored list until a refresh resets
                // it.
                fragment.usingLocalCache = true;
                fragment.showWallpapers(loadCache);
            }
        } else {
            // A later page failing only flags a load error; pageIndex is unchanged, so the next
            // load-more asks for the same page.
            fragment.recyclerView.setLoadError(true);
        }
    }

    /**
     * Merges a fetched page into the stored list: an item equal to a stored one replaces it in
     * place, and any other is appended. For example, stored [A, B] and fetched [B2, C] with B2
     * equal to B give [A, B2, C]. Nothing is saved when either list is empty, so an unseeded cache
     * is not started here.
     */
    public static void cacheBeans(ThreeDFragment fragment, List<ThreeDWallpaperItem.DataBean> beans) {
        List<ThreeDWallpaperItem.DataBean> temp = SPManager.getInstance().get3DBean();
        if (!CollectionUtils.isEmpty(temp) && !CollectionUtils.isEmpty(beans)) {
            for (ThreeDWallpaperItem.DataBean item : beans) {
                int index = temp.indexOf(item);
                if (index > -1) {
                    temp.set(index, item);
                } else {
                    temp.add(item);
                }
            }
            SPManager.getInstance().put3DBean(temp);
        }
    }

    @Override
    public void onLoadMore() {
        // In cache mode further pages come from getPageBeans without any request.
        if (usingLocalCache) {
            showWallpapers(getPageBeans(pageIndex));
        } else {
            EventTracker.getInstance().logEvent("threed_slide_num");
            EventTracker.getInstance().logEvent("all_slide_num");
            loadWallpapers();
        }
    }

    public final List<ThreeDWallpaperItem.DataBean> getPageBeans(int pageIndex) {
        List<ThreeDWallpaperItem.DataBean> localBeans = SPManager.getInstance().get3DBean();
        // Pages are fixed slices of 20: with 45 stored items page 0 is 0 to 20 and page 2 is 40 to
        // 45, while page 3 starts at 60, past the end, so it is empty and ends paging.
        if (pageIndex * 20 >= localBeans.size()
        ) {
            return Collections.emptyList();
        } else {
            int start = pageIndex * 20;
            int end = (pageIndex + 1) * 20 > localBeans.size() ?
                    localBeans.size() : (pageIndex + 1) * 20;
            // subList returns a view backed by the list that get3DBean returned.
            return localBeans.subList(start, end);
        }
    }

}
