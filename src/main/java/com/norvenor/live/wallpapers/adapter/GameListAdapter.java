/*
 * Shows the given GameListBean list as item_game rows. The adapter keeps the caller's list itself,
 * so callers change it and then notify the adapter. Taps go to the listener fixed in the
 * constructor.
 */
package com.norvenor.live.wallpapers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.network.entity.GameListBean;
import com.norvenor.live.wallpapers.utils.ImageLoader;

import java.util.List;

/**
 * Rows of the games page: icon and title.
 */
public final class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.Holder> {
    public final List<GameListBean> items;
    public final AdapterItemClickListener.ItemClickListener itemClickListener;

    public GameListAdapter(List<GameListBean> items, AdapterItemClickListener.ItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GameListBean bean = items.get(position);
        ImageLoader.load(holder.icon, bean.getIcon());
        // Icon and title are set on every bind, since a recycled row still holds the previous
        // game's.
        holder.title.setText(bean.getTitle());
        // Adapter and data positions are the same here, so position serves as the data position;
        // with a null listener, taps do nothing.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(itemClickListener, holder, position, bean));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            // These ids come from item_game; the holder finds them once.
            icon = itemView.findViewById(R.id.game_icon);
            title = itemView.findViewById(R.id.game_title);
        }
    }
}
