/*
 * Reads the bundled clock list once the activity exists, clears the lock on items whose ids were
 * saved as unlocked and shows them in a spaced grid. ClockItemClickListener handles item taps as
 * well as the dialog's back and cancel events. The reward listener works on selectedPosition, so
 * that field must point at the tapped item before the dialog appears. A reward clears the lock,
 * saves the whole id set and refreshes one cell; the close callback then opens
 * ClockPreviewActivity.
 */
package com.norvenor.live.wallpapers.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobo.clockwallpaper.clock.ClockWallpaperItem;
import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.adapter.ClockAdapter;
import com.norvenor.live.wallpapers.dialog.UnlockDialog;
import com.norvenor.live.wallpapers.fourdwallpaper.ClockPreviewActivity;
import com.norvenor.live.wallpapers.ui.GridSpacingDecoration;
import com.norvenor.live.wallpapers.utils.AssetUtils;
import com.norvenor.live.wallpapers.utils.SPManager;
import com.norvenor.live.wallpapers.utils.ScreenUtils;

import java.util.HashSet;
import java.util.List;

/**
 * Grid of the clock wallpapers bundled in clock_list.json. Ids unlocked through a rewarded ad are
 * kept under "clock_unlock_ids" and shown unlocked.
 */
public final class ClockFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public ClockAdapter adapter;
    public UnlockDialog unlockDialog;
    /**
     * Loaded from SPManager and kept in memory. Each reward adds to it and the whole set is
     * written back; as a HashSet, it never holds an id twice.
     */
    public HashSet<Integer> unlockedIds;
    /**
     * Adapter position of the last tapped clock; a reward unlocks and opens this one.
     */
    public int selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clock, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        unlockDialog = new UnlockDialog(getActivity(), "clock");
        unlockDialog.rewardListener = rewardListener;
        unlockDialog.confirmListener = new ClockItemClickListener(this);
        unlockDialog.cancelListener = new ClockItemClickListener(this);

        adapter = new ClockAdapter();
        adapter.itemClickListener = new ClockItemClickListener(this);
        // The asset is parsed on every onActivityCreated, so a view made again starts from the
        // bundled list and applies the saved unlocks once more.
        List<ClockWallpaperItem> items = new Gson().fromJson(AssetUtils.readAsset(getContext(), "clock_list.json"),
                new TypeToken<List<ClockWallpaperItem>>() {
                }.getType());
        // Ids are matched with HashSet.contains on boxed Integers. For example, a clock with id 12
        // that is locked in the asset shows unlocked when 12 is in the saved set.
        unlockedIds = new HashSet<>(SPManager.getInstance().getUnLockIds("clock_unlock_ids"));
        for (ClockWallpaperItem item : items) {
            if (unlockedIds.contains(item.getId())) {
                item.setHasLock(false);
            }
        }
        // Items are added before the adapter is attached, so the first layout already shows the
        // unlocked state.
        adapter.items.addAll(items);

        recyclerView = findView(R.id.recycler_view);
        // The cell spacing is given in dp and converted to pixels for the current screen.
        recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dp2px(getContext(), 4.0F)));
        // The column count comes from a resource integer, so it can differ by screen
        // configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.wallpaper_columns)));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the preview as a tap on an unlocked clock does, with request code 8.
     */
    public final void openPreview(ClockWallpaperItem item) {
        Intent intent = new Intent(getContext(), ClockPreviewActivity.class);
        intent.putExtra("wallpaper", item);
        // A result, if any, returns to this fragment's onActivityResult with request code 8.
        startActivityForResult(intent, 8);
    }

    /**
     * The reward unlocks the selected clock at once and stores its id; closing the ad opens it
     * only if it was unlocked.
     */
    public UnlockDialog.RewardListener rewardListener = new UnlockDialog.RewardListener() {
        @Override
        public void onUserEarnedReward() {
            // selectedPosition indexes adapter.items directly, so it must still point at the
            // tapped clock when the reward arrives.
            ClockWallpaperItem item = adapter.items.get(selectedPosition);
            item.setHasLock(false);
            unlockedIds.add(item.getId());
            // The whole set is saved each time, not only the new id.
            SPManager.getInstance().setUnLockIds("clock_unlock_ids", unlockedIds);
            // Only the changed cell is rebound.
            adapter.notifyItemChanged(selectedPosition);
        }

        @Override
        public void onRewardedAdClosed() {
            ClockWallpaperItem item = adapter.items.get(selectedPosition);
            // UnlockDialog calls this right after the reward, so the item is already unlocked. If
            // no reward came, the lock stays and nothing opens.
            if (!item.isHasLock()) {
                openPreview(item);
            }
        }
    };
}
