/*
 * Shows discount stores as item_yhmd rows with icon, name and address, and labels each row by
 * whether its position is below appliedCount. The caller must put the claimed stores at the front
 * of the list and pass how many there are.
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
import com.zallerix.vi.bean.YHMDBean;
import com.zallerix.vi.settings.MyApplication;

import java.util.List;

/**
 * Discount stores: the first appliedCount rows are stores I hold a card for, the rest are stores
 * whose card I can still get.
 */
public class MyYHMDAdapter extends BaseAdapter {
    private List<YHMDBean.DataBean.UnappliedGymsBean> mList;
    private Context mContext;
    private int appliedCount;

    public MyYHMDAdapter(List<YHMDBean.DataBean.UnappliedGymsBean> mList, Context mContext, int appliedCount) {
        this.mList = mList;
        this.mContext = mContext;
        this.appliedCount = appliedCount;
    }

    @Override
    public int getCount() {
        // Counts every row, claimed and unclaimed alike.
        return mList.size();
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
    public View getView(int i, View v, ViewGroup viewGroup) {
        if (v == null) {
            // New rows only are inflated; the image and all three texts are rewritten on each
            // bind.
            v = LayoutInflater.from(mContext).inflate(R.layout.item_yhmd, viewGroup, false);
        }
        // Rows with index below appliedCount read 已领取, the rest 可领取; e.g. with appliedCount 2,
        // rows 0 and 1 are claimed and rows from 2 on are not.
        YHMDBean.DataBean.UnappliedGymsBean gym = mList.get(i);
        MyApplication.loadImg((ImageView) v.findViewById(R.id.gym_img), gym.getIcon());
        ((TextView) v.findViewById(R.id.gym_name)).setText(gym.getName());
        ((TextView) v.findViewById(R.id.gym_address)).setText(gym.getAddress());
        ((TextView) v.findViewById(R.id.yhmd_hint)).setText(i < appliedCount ? "已领取" : "可领取");
        return v;
    }
}
