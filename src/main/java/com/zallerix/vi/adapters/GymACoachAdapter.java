/*
 * Shows a gym's coaches as item_gym_coach cells, loading each coach's avatar with
 * MyApplication.loadImg and setting the name beneath it.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.GymAcoachBean;
import com.zallerix.vi.settings.MyApplication;

import java.util.List;

/** A gym's coaches in a row: photo over name. The list may be null, which shows none. */
public class GymACoachAdapter extends BaseAdapter {
    private Context mContext;
    private List<GymAcoachBean.DataBean> mList;

    public GymACoachAdapter(Context mContext, List<GymAcoachBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Only new cells are inflated; a recycled cell is refilled with the coach at position
            // i.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gym_coach, viewGroup, false);
        }
        // Avatar and name are both read from entry i of the list.
        MyApplication.loadImg((ImageView) view.findViewById(R.id.item_img), mList.get(i).getAvatar());
        ((TextView) view.findViewById(R.id.item_name)).setText(mList.get(i).getName());
        return view;
    }
}
