/*
 * Shows each competitor as an item_discover_gym row, the same layout used for gyms, filling its
 * image, name, address and distance slots with the photo, name, gym name and like count.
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
import com.zallerix.vi.settings.MyApplication;

import java.util.List;

/** A competition's competitors: photo, name, gym and like count. */
public class GamePlayListAdapter extends BaseAdapter {
    private Context mContext;
    private List<GamePlayerListBean.DataBean> mList;

    public GamePlayListAdapter(Context mContext, List<GamePlayerListBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so its current size is returned.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // New rows only are inflated; every field below is rewritten on each bind, so a
            // recycled row keeps no old values.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_discover_gym, viewGroup, false);
        }
        // The distance slot carries the like count, e.g. 12 likes reads "12 赞"; img1 is used as
        // the picture.
        GamePlayerListBean.DataBean item = mList.get(i);
        MyApplication.loadImg((ImageView) view.findViewById(R.id.item_img), item.getImg1());
        ((TextView) view.findViewById(R.id.item_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.item_address)).setText(item.getGymName());
        ((TextView) view.findViewById(R.id.item_distance)).setText(item.getUserLikeCnt() + " 赞");
        return view;
    }
}
