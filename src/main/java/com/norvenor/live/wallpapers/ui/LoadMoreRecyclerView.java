package com.norvenor.live.wallpapers.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvenor.live.wallpapers.R;

/**
 * RecyclerView that asks its OnLoadMoreListener for the next page when the end of the list is
 * reached, by scrolling or when the footer row is bound. The adapter set is wrapped in
 * loadMoreAdapter, which adds that footer: loading, load error (tap to retry) or all loaded.
 * Nothing is asked while a load runs, after everything is loaded, after a load error, or before
 * setAutoLoadMoreEnable(true).
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreAdapter loadMoreAdapter;
    public OnLoadMoreListener onLoadMoreListener;
    public boolean autoLoadMoreEnable;
    public boolean hasLoadAll;
    public boolean loadError;
    public boolean loading;
    /**
     * Posted rather than run at once, as the list must not change during a layout or scroll pass;
     * it asks for the next page only if the footer is still on screen when it runs.
     */
    public final Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            if (getLayoutManager() instanceof LinearLayoutManager && loadMoreAdapter != null
                    && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == loadMoreAdapter.getItemCount() - 1) {
                loadMore();
            }
        }
    };

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wraps the adapter with the footer; in a grid the footer takes a whole row.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        if (getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return loadMoreAdapter.isFooter(position) ? manager.getSpanCount() : 1;
                }
            });
        }
        super.setAdapter(loadMoreAdapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMoreEnable = enable;
        updateFooter();
    }

    public void setHasLoadAll(boolean loadAll) {
        hasLoadAll = loadAll;
        updateFooter();
    }

    /**
     * A page of count items has been shown: the load is over, and a page with items clears an
     * earlier load error.
     */
    public void notifyLoadFinished(int count) {
        loading = false;
        if (count > 0) {
            loadError = false;
        }
        updateFooter();
    }

    /**
     * A failed load ends the loading state; the footer then offers a retry.
     */
    public void setLoadError(boolean error) {
        loadError = error;
        loading = false;
        updateFooter();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        post(loadMoreTask);
    }

    public final void loadMore() {
        if (onLoadMoreListener != null && autoLoadMoreEnable && !loading && !hasLoadAll && !loadError) {
            loading = true;
            updateFooter();
            onLoadMoreListener.onLoadMore();
        }
    }

    private void updateFooter() {
        if (loadMoreAdapter != null) {
            loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
        }
    }

    /**
     * The set adapter's rows followed by one footer row. Changes of the set adapter are passed on.
     */
    public final class LoadMoreAdapter extends Adapter<ViewHolder> {
        public static final int TYPE_FOOTER = -1;
        public final Adapter inner;

        public LoadMoreAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            });
        }

        public boolean isFooter(int position) {
            return position == inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_footer, parent, false)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position);
                return;
            }
            View footer = holder.itemView;
            ProgressBar progress = footer.findViewById(R.id.footer_progress);
            TextView text = footer.findViewById(R.id.footer_text);
            footer.setVisibility(autoLoadMoreEnable ? View.VISIBLE : View.INVISIBLE);
            progress.setVisibility(loadError || hasLoadAll ? View.GONE : View.VISIBLE);
            text.setText(loadError ? R.string.load_more_error : hasLoadAll ? R.string.load_more_all : R.string.load_more_loading);
            footer.setOnClickListener(loadError ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadError = false;
                    loadMore();
                }
            } : null);
            // The end is on screen: ask for the next page once the layout pass is over.
            post(loadMoreTask);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }
    }
}
