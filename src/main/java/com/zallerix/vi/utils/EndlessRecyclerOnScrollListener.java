/*
 * Watches scrolling and, when a downward scroll shows the last item, records the current item
 * count and calls onLoadMore. It stays quiet until the item count changes.
 */
package com.zallerix.vi.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once each time a downward scroll shows the list's last item.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    /**
     * -1 means no load has been requested yet. With 20 items, reaching item 19 sets this to 20,
     * and no further call happens until the count differs, for example 40.
     */
    private int loadedAt = -1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        if (dy > 0 && count != loadedAt && layoutManager.findLastVisibleItemPosition() == count - 1) {
            loadedAt = count;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
