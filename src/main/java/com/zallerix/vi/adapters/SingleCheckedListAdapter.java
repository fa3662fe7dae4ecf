/*
 * Shows a fixed String array as padded TextViews, one of them marked as checked.
 * setCheckedPosition stores the new index and calls notifyDataSetChanged so that visible rows
 * rebind. getView sets both colours on every bind, so a recycled view never keeps the look of its
 * earlier row.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallerix.vi.R;

/** A list of names of which one, the checked one (first by default), is shown highlighted. */
public class SingleCheckedListAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mItems;
    /**
     * Starts at 0, so the first entry is checked until setCheckedPosition is called; an index
     * outside the array checks nothing.
     */
    private int mCheckedPosition = 0;

    public SingleCheckedListAdapter(Context context, String[] items) {
        mContext = context;
        mItems = items;
    }

    public void setCheckedPosition(int position) {
        mCheckedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public Object getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
        tv.setPadding(24, 32, 24, 32);
        tv.setText(mItems[position]);
        boolean checked = position == mCheckedPosition;
        // A checked row gets appBule text on white; every other row gets appBlack text on appf2.
        tv.setTextColor(mContext.getResources().getColor(checked ? R.color.appBule : R.color.appBlack));
        tv.setBackgroundResource(checked ? R.color.white : R.color.appf2);
        return tv;
    }
}
