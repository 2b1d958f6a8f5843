package com.norvenor.live.wallpapers.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.adapter.AdapterItemClickListener;
import com.norvenor.live.wallpapers.adapter.GameListAdapter;
import com.norvenor.live.wallpapers.network.RetrofitNetwork;
import com.norvenor.live.wallpapers.network.SameTypeRequest;
import com.norvenor.live.wallpapers.network.entity.GameListBean;
import com.norvenor.live.wallpapers.utils.SPManager;

import java.util.List;

/**
 * List of games from the server, started at the first game not yet pushed (shown first); once every
 * game has been pushed, the push list starts over at the first game. A tap opens the game's store
 * page.
 */
public final class GameFragment extends BaseFragment implements AdapterItemClickListener.ItemClickListener {

    public RecyclerView recyclerView;
    /**
     * Null until a list is shown; GameListCallback reads it to know whether anything was shown.
     */
    public GameListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = findView(R.id.game_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A view made again (the pager dropped it) shows the list already fetched.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        } else {
            RetrofitNetwork.INSTANCE.getRequest().getGameList(SameTypeRequest.signedParams(getContext()))
                    .enqueue(new GameListCallback(this));
        }
    }

    /**
     * Shows the list from index on and adds the id shown first to the push list, which is stored.
     * Only the first call after the fragment was made shows anything; later calls do nothing.
     */
    public static void updateGameList(int index, GameFragment fragment, List<GameListBean> list, List<Integer> pushList) {
        if (fragment.adapter != null) {
            return;
        }
        fragment.adapter = new GameListAdapter(list.subList(index, list.size()), fragment);
        fragment.recyclerView.setAdapter(fragment.adapter);
        pushList.add(list.get(index).getId());
        SPManager.getInstance().setGamePush(pushList);
    }

    /**
     * Opens the game's store page; without a store app the failure is only logged.
     */
    @Override
    public void onItemClick(int adapterPosition, int dataPosition, Object item) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((GameListBean) item).getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
