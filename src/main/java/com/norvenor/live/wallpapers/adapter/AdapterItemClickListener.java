package com.norvenor.live.wallpapers.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click on a grid cell: reports the holder's current adapter position together with the data
 * position and item the cell was bound with.
 */
public final class AdapterItemClickListener implements View.OnClickListener {

    public interface ItemClickListener {
        void onItemClick(int adapterPosition, int dataPosition, Object item);
    }

    public final ItemClickListener listener;
    public final RecyclerView.ViewHolder holder;
    public final int dataPosition;
    public final Object item;

    public AdapterItemClickListener(ItemClickListener listener, RecyclerView.ViewHolder holder, int dataPosition, Object item) {
        this.listener = listener;
        this.holder = holder;
        this.dataPosition = dataPosition;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(holder.getAdapterPosition(), dataPosition, item);
        }
    }
}
