/*
 * Shows a list of plan beans as bare TextViews, each reading the plan name followed by its tutor's
 * nickname in parentheses. A recycled view is reused and restyled on every bind. getItemId returns
 * the position, so ids do not follow an item when the list changes.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.UserAllMissonBean;

import java.util.List;

/** Tags of training plans: each shows the plan's name and its coach. */
public class ShowrecordTagAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserAllMissonBean.DataBean> mList;

    public ShowrecordTagAdapter(Context context, List<UserAllMissonBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates TextViews.
        TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
        tv.setPadding(20, 10, 20, 10);
        tv.setTextColor(mContext.getResources().getColor(R.color.appBule));
        UserAllMissonBean.DataBean bean = mList.get(position);
        // A plan "Legs" whose tutor's nickname is "Amy" shows "Legs(Amy)". Every plan must carry a
        // tutor, since its nickname is read without a check.
        tv.setText(bean.getName() + "(" + bean.getTutor().getNickname() + ")");
        return tv;
    }
}
