/*
 * Feeds LightingWallpaperItem.DataBean entries to the live-wallpaper grid. replaceData swaps the
 * list and redraws, each bind sets thumbnail, title and lock badge, and a tap reports the bound
 * position and bean to itemClickListener.
 */
package com.norvenor.live.wallpapers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.network.entity.LightingWallpaperItem;
import com.norvenor.live.wallpapers.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of live wallpapers: thumbnail, title and a lock badge. Adapter and data positions are
 * the same, as the grid has no ads or footer.
 */
public final class LightingAdapter extends RecyclerView.Adapter<LightingAdapter.Holder> {
    public final List<LightingWallpaperItem.DataBean> items = new ArrayList<>();
    public AdapterItemClickListener.ItemClickListener itemClickListener;

    public void replaceData(List<LightingWallpaperItem.DataBean> data) {
        // Clearing first and copying into the adapter's own list keeps the grid from sharing the
        // caller's list; a null data makes addAll throw.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lighting, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LightingWallpaperItem.DataBean bean = items.get(position);
        ImageLoader.load(holder.image, bean.getThumbnail());
        holder.title.setText(bean.getTitle());
        // Setting visibility on every bind also resets a recycled cell's old badge state, and GONE
        // frees the badge's space on unlocked cells.
        holder.lock.setVisibility(bean.hasLock() ? View.VISIBLE : View.GONE);
        // The listener is rebuilt on each bind, so it carries this cell's current item rather than
        // the one a recycled holder showed before.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(itemClickListener, holder, position, bean));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final View lock;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            lock = itemView.findViewById(R.id.lock);
        }
    }
}
