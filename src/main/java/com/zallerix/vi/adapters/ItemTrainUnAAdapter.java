/*
 * Builds one plain TextView per set of a strength exercise, with no layout to inflate, and writes
 * the set number, weight, unit and count into it.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.dao.ExerciseItem;

import java.util.List;

/** The sets of one strength exercise, one cell each: "N组 weight unit×reps" (unit 0 KG, 1 LB). */
public class ItemTrainUnAAdapter extends BaseAdapter {
    protected Context mContext;
    private List<ExerciseItem> mItems;
    private int mUnit;

    public ItemTrainUnAAdapter(Context context, List<ExerciseItem> items, int unit) {
        mContext = context;
        mItems = items;
        mUnit = unit;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made only when no recycled view is given; a recycled view is cast
        // straight to TextView.
        TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
        ExerciseItem item = mItems.get(position);
        double weight = item.getWeight();
        // Whole weights drop the decimal part: 20.0 shows as 20, while 22.5 stays 22.5.
        String w = weight == (int) weight ? String.valueOf((int) weight) : String.valueOf(weight);
        // E.g. the second set with weight 20, unit 0 and count 8 reads "2组 20KG×8".
        tv.setText((position + 1) + "组 " + w + (mUnit == 0 ? "KG" : "LB") + "×" + item.getCount());
        tv.setTextColor(mContext.getResources().getColor(R.color.appBlack));
        return tv;
    }
}
