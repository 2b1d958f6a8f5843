/*
 * Lays out 3D or 4K wallpaper DataBeans in a grid that, with showAds, interleaves ad cells.
 * getItemCount adds one ad slot per nine wallpapers, and isAd marks those slots. getRealPosition
 * maps a cell back to its wallpaper, and getItem combines both for binding and clicks.
 */
package com.norvenor.live.wallpapers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvenor.live.wallpapers.R;
import com.norvenor.live.wallpapers.network.entity.FourKWallpaperItem;
import com.norvenor.live.wallpapers.network.entity.ThreeDWallpaperItem;
import com.norvenor.live.wallpapers.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of 3D or 4K wallpapers: thumbnail and a lock mark. With showAds every tenth cell is an
 * ad cell, a plain placeholder as no ad service is joined, so adapter positions and data positions
 * differ; getRealPosition converts one into the other.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int AD_INTERVAL = 10;
    public final Context context;
    public final boolean showAds;
    public final List<Object> items = new ArrayList<>();
    public AdapterItemClickListener.ItemClickListener itemClickListener;

    public WallpaperAdapter(Context context, boolean showAds) {
        this.context = context;
        this.showAds = showAds;
    }

    /**
     * Takes a raw List; each entry must be a FourK or ThreeD DataBean, since onBindViewHolder
     * casts to one of them.
     */
    public void replaceData(List data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List data) {
        // Counted before adding, so with ads the inserted range includes the new ad cells: 9 items
        // give 10 cells, adding 9 more gives 20, and cells 10 to 19 are reported.
        int start = getItemCount();
        items.addAll(data);
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    public boolean isAd(int adapterPos) {
        // Cells 9, 19, 29 and so on are ads, the last of every ten.
        return showAds && (adapterPos + 1) % AD_INTERVAL == 0;
    }

    public int getRealPosition(int adapterPos) {
        // Subtracts the ads before the cell: cell 10 gives 10 - 1 = 9. Ad cell 9 gives 8, which
        // getItem discards through isAd.
        return showAds ? adapterPos - (adapterPos + 1) / AD_INTERVAL : adapterPos;
    }

    /**
     * The wallpaper at an adapter position; null for an ad cell or a position outside the data.
     */
    public Object getItem(int adapterPos) {
        int position = getRealPosition(adapterPos);
        if (isAd(adapterPos) || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_wallpaper_ad : R.layout.item_wallpaper;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
        // looked up at bind time instead.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (item == null) {
            // Ad cells keep their inflated layout unchanged.
            return;
        }
        String thumbnail;
        boolean locked;
        if (item instanceof FourKWallpaperItem.DataBean) {
            thumbnail = ((FourKWallpaperItem.DataBean) item).getThumbnail();
            locked = ((FourKWallpaperItem.DataBean) item).hasLock();
        } else {
            thumbnail = ((ThreeDWallpaperItem.DataBean) item).getThumbnail();
            locked = ((ThreeDWallpaperItem.DataBean) item).hasLock();
        }
        ImageView image = holder.itemView.findViewById(R.id.image);
        // Clears a recycled cell's previous thumbnail before the new one loads.
        image.setImageDrawable(null);
        ImageLoader.load(image, thumbnail);
        holder.itemView.findViewById(R.id.lock).setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new AdapterItemClickListener(itemClickListener, holder, getRealPosition(position), item));
    }

    @Override
    public int getItemCount() {
        // One ad per nine wallpapers: 18 items give 18 + 2 = 20 cells, with ads at cells 9 and 19.
        return items.size() + (showAds ? items.size() / (AD_INTERVAL - 1) : 0);
    }
}
