/*
 * Lays the adapter's item views out in one row and scrolls them sideways by drag. setAdapter
 * registers an observer, so fill rebuilds every child from the adapter at once and again whenever
 * the data changes. onMeasure and onLayout then place the children side by side from the left
 * padding. The touch methods share lastX and dragging: onInterceptTouchEvent takes the gesture
 * from the items once the finger has moved beyond the touch slop, and onTouchEvent then turns each
 * move into a scroll clamped between 0 and maxScroll.
 */
package com.zallerix.vi.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's item views out in one row, left to right, and scrolls
 * sideways when they are wider than itself. A tap on an item reaches the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private float lastX;
    /**
     * True from the move that passes the slop until the next down; while true, this view rather
     * than the item receives the moves.
     */
    private boolean dragging;
    private final int touchSlop;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter stops triggering fill, so only the current adapter rebuilds the row.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The observer makes later changes to the adapter's data rebuild the row.
        adapter.registerDataSetObserver(observer);
        // A new adapter starts at the row's left end.
        scrollTo(0, 0);
        fill();
    }

    private void fill() {
        // The ...InLayout calls add and remove children without a layout request for each one; the
        // single requestLayout below covers them all.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each listener keeps its own index, so a tap on the third item reports position 2 and
            // that item's id.
            final int position = i;
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, position, adapter.getItemId(position));
                }
            });
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified width lets each item take its natural width; the row is as tall as
            // its tallest item plus padding.
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // x grows by each width, so items 120 and 80 wide with a left padding of 10 sit at 10
            // to 130 and 130 to 210.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /** How far the row can scroll: the items' width past this view's own. */
    private int maxScroll() {
        // getRight is in content coordinates, unaffected by scrolling. Example: a last item ending
        // at 800, right padding 0 and a width of 480 give 320; content narrower than the view
        // gives 0.
        int last = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        return Math.max(0, last + getPaddingRight() - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // lastX minus the new x is the finger's leftward travel: a finger moving 30 px left
            // raises scrollX by 30, which moves the content left.
            int x = getScrollX() + (int) (lastX - ev.getX());
            scrollTo(Math.max(0, Math.min(x, maxScroll())), 0);
        }
        // Updated on every event, including a down that no item consumed, so each move scrolls
        // only by the distance since the last event.
        lastX = ev.getX();
        return true;
    }
}
