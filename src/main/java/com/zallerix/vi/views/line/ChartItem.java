package com.zallerix.vi.views.line;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/** A list row drawing one chart of the given data. */
public abstract class ChartItem {
    protected ChartData<?> mChartData;

    public ChartItem(ChartData<?> cd) {
        mChartData = cd;
    }

    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context c);
}
