/*
 * Feeds CategoryBean lists to one horizontal RecyclerView. setData swaps the whole list and
 * redraws every cell, each bind loads the thumbnail and title, and taps reach onItemClickListener
 * with the bound position and bean.
 */
package com.norvenor.live.wallpapers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.network.entity.CategoryBean;
import com.norvenor.live.wallpapers.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One horizontal row of categories on the categories page: thumbnail with the title below.
 */
public final class HorizontalWallpaperAdapter extends RecyclerView.Adapter<HorizontalWallpaperAdapter.Holder> {
    public final Context context;
    public final List<CategoryBean> items = new ArrayList<>();
    public AdapterItemClickListener.ItemClickListener onItemClickListener;

    public HorizontalWallpaperAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CategoryBean> data) {
        // The entries are copied into the adapter's own list, so later changes to data don't reach
        // it; data must not be null, as addAll throws on null.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CategoryBean bean = items.get(position);
        ImageLoader.load(holder.image, bean.getThumbnail());
        holder.title.setText(bean.getTitle());
        // Position doubles as the data position because this row has no extra cells; with a null
        // listener, taps have no effect.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(onItemClickListener, holder, position, bean));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.category_image);
            title = itemView.findViewById(R.id.category_title);
        }
    }
}
