/*
 * Takes the game list fetched for GameFragment and picks the index that
 * GameFragment.updateGameList starts from, using the ids kept by SPManager.getGamePush. With no
 * stored list it starts at 0 with a new empty list. Otherwise it starts at the first item whose id
 * is not stored yet.
 */
package com.norvenor.live.wallpapers.fragment;

import android.util.Log;

import com.norvenor.live.wallpapers.network.ListCallback;
import com.norvenor.live.wallpapers.network.entity.GameListBean;
import com.norvenor.live.wallpapers.utils.SPManager;

import java.util.ArrayList;
import java.util.List;

public final class GameListCallback extends ListCallback<GameListBean> {

    public final GameFragment fragment;

    public GameListCallback(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(List<GameListBean> response) {

        // A null or empty response leaves the list untouched; a failed request only logs.
        if (response == null || response.isEmpty()) {
            return;
        }

        List<Integer> gamePush = SPManager.getInstance().getGamePush();
        if (gamePush == null) {
            List<Integer> gamePushNew = new ArrayList<>();
            GameFragment.updateGameList(0, fragment, response, gamePushNew);
            return;
        }
        // Example: with stored ids [5, 7] and response ids [5, 7, 9], the call starts at index 2.
        // If every id is already stored, the loop makes no call at all.
        for (int i = 0; i < response.size(); i++) {
            if (!gamePush.contains(response.get(i).getId())) {
                GameFragment.updateGameList(i, fragment, response, gamePush);
                break;
            }
        }
        // Nothing was shown yet: reset the stored push list and show from the start
        if (fragment.adapter == null && gamePush.size() != 0) {
            gamePush.clear();
            GameFragment.updateGameList(0, fragment, response, gamePush);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        Log.d("GameFragment", "fetchData onFailure");
    }


}
