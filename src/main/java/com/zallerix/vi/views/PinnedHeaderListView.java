/*
 * Keeps a copy of the current section's header drawn over the top of a ListView. The view is its
 * own scroll listener. On every scroll, onScroll finds the section of the first visible adapter
 * row through the SectionedBaseAdapter, asks the adapter for that section's header view, and
 * measures and lays it out across the full width; dispatchDraw then paints it after the rows. The
 * nested OnItemClickListener uses the same adapter to turn a click into either a section header
 * click or an item click.
 */
package com.zallerix.vi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zallerix.vi.base.SectionedBaseAdapter;

/**
 * A ListView over a SectionedBaseAdapter that keeps the header of the section at the top pinned
 * while the list scrolls.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    private View mHeader;

    public PinnedHeaderListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter once header or footer views are added,
     * so the sectioned adapter is unwrapped first; any other adapter yields null.
     */
    private static SectionedBaseAdapter sectioned(ListAdapter adapter) {
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        SectionedBaseAdapter adapter = sectioned(getAdapter());
        // Header views come before the adapter's rows: with two header views and the first visible
        // item at 5, the adapter row is 3.
        int first = firstVisibleItem - getHeaderViewsCount();
        // Nothing is pinned while a list header or footer is at the top, or when the adapter is
        // not sectioned.
        if (adapter == null || first < 0 || first >= adapter.getCount()) {
            mHeader = null;
            return;
        }
        // The previous header view is passed back for reuse as the convert view.
        mHeader = adapter.getSectionHeaderView(adapter.getSectionForPosition(first), mHeader, this);
        // Exact list width and natural height, laid out at the top edge.
        mHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeader.layout(0, 0, getWidth(), mHeader.getMeasuredHeight());
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the rows, so it covers them.
        super.dispatchDraw(canvas);
        if (mHeader != null) {
            mHeader.draw(canvas);
        }
    }

    /**
     * Splits a click into section and position the way SectionedBaseAdapter maps list positions;
     * the position given is the list's own, header views included.
     */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            SectionedBaseAdapter adapter = sectioned((ListAdapter) adapterView.getAdapter());
            int section = adapter.getSectionForPosition(rawPosition);
            int position = adapter.getPositionInSectionForPosition(rawPosition);
            // The adapter returns -1 to mark a section header row rather than an item.
            if (position == -1) {
                onSectionClick(adapterView, view, section, id);
            } else {
                onItemClick(adapterView, view, section, position, id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }
}
