/*
 * Shows each objective of a target as a plain TextView: name, current value, a slash and the
 * target value. An objective "Run" with current 3 and target 5 reads "Run 3/5". A recycled view is
 * reused and its text is reset on every bind.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallerix.vi.bean.TargetListBean;

import java.util.List;

/** One cell per objective of a small target: its name, current value and target value. */
public class itemSmallTargetAdapter extends BaseAdapter {
    private Context mContext;
    private List<TargetListBean.DetailsBean> mlist;

    public itemSmallTargetAdapter(Context mContext, List<TargetListBean.DetailsBean> mlist) {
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
        TextView tv = view == null ? new TextView(mContext) : (TextView) view;
        TargetListBean.DetailsBean d = mlist.get(i);
        // String concatenation prints each value through its default text form, and a null part
        // appears as "null".
        tv.setText(d.getObjectiveName() + " " + d.getCurrentValue() + "/" + d.getObjectiveValue());
        return tv;
    }
}
