package com.zallerix.vi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid that shows all its items at full height, for use inside a scrolling row. */
public class SourcePanel extends GridView {

    public SourcePanel(Context context) {
        super(context);
        setNumColumns(3);
    }

    public SourcePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
