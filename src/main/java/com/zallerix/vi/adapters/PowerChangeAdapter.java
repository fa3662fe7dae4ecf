/*
 * Turns each action's weight history into a line chart row. On every bind it builds an
 * MPAndroidChart LineData from the action's values, one entry per value with the value's index as
 * x, and finds the largest weight. LineChartItem then makes or fills the row view with the name,
 * the best weight and the data.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.PowerChangeBean;
import com.zallerix.vi.views.line.LineChartItem;

import java.util.ArrayList;
import java.util.List;

/** One chart row per action: its best weight on each training day, and the best of them. */
public class PowerChangeAdapter extends BaseAdapter {
    private Context mContext;
    private List<PowerChangeBean.DataBean> mlist;

    public PowerChangeAdapter(Context mContext, List<PowerChangeBean.DataBean> mlist) {
        this.mContext = mContext;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Built on every bind, so the weights show in the unit last switched to.
        List<PowerChangeBean.ValueBean> values = mlist.get(i).getValue();
        ArrayList<Entry> entries = new ArrayList<>();
        // Starts at 0, so the best shown is never below 0 and an action with no values shows 0.0.
        double best = 0;
        for (int j = 0; j < values.size(); j++) {
            // x is the position in the list, so points are evenly spaced whatever the gaps between
            // training days.
            entries.add(new Entry(j, (float) values.get(j).getWeight()));
            // E.g. weights 40, 42.5 and 41 give a best of 42.5.
            best = Math.max(best, values.get(j).getWeight());
        }
        int color = mContext.getResources().getColor(R.color.appGreen);
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(color);
        set.setCircleColor(color);
        // Point labels are hidden; the line and its circles share the green colour.
        set.setDrawValues(false);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(set);
        // best is printed with one decimal in the default locale, e.g. 42.5 as 最佳: 42.5 and 40 as
        // 最佳: 40.0.
        LineChartItem item = new LineChartItem(values.size(), mlist.get(i).getName(),
                "最佳: " + String.format("%.1f", best), color, new LineData(sets), mContext);
        // The recycled view is passed on, so LineChartItem decides whether to reuse it.
        return item.getView(i, view, mContext);
    }
}
