/*
 * Binds ClockWallpaperItem entries to item_clock cells. Callers fill items and set
 * itemClickListener directly, and must notify the adapter themselves after changing items.
 */
package com.norvenor.live.wallpapers.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobo.clockwallpaper.clock.ClockWallpaperItem;
import com.norvenor.live.wallpapers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of clock wallpapers: a running clock in the item's colours, its title and a lock
 * badge. Adapter and data positions are the same.
 */
public final class ClockAdapter extends RecyclerView.Adapter<ClockAdapter.Holder> {
    public final List<ClockWallpaperItem> items = new ArrayList<>();
    public AdapterItemClickListener.ItemClickListener itemClickListener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ClockWallpaperItem item = items.get(position);
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot read, so
        // every item needs valid colours such as "#RRGGBB".
        holder.itemView.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
        holder.clock.setTextColor(Color.parseColor(item.getTextColor()));
        holder.title.setTextColor(Color.parseColor(item.getTextColor()));
        holder.title.setText(item.getTitle());
        // GONE rather than INVISIBLE, so an unlocked cell gives the badge no layout space.
        holder.lock.setVisibility(item.isHasLock() ? View.VISIBLE : View.GONE);
        // A new listener per bind captures this position and item; with a null itemClickListener,
        // taps do nothing.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(itemClickListener, holder, position, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextClock clock;
        public final TextView title;
        public final View lock;

        public Holder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind reuses the views instead of searching again.
            clock = itemView.findViewById(R.id.clock);
            title = itemView.findViewById(R.id.title);
            lock = itemView.findViewById(R.id.lock);
        }
    }
}
