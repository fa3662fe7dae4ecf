/*
 * Shows one card per target: its type, a grid of details through itemSmallTargetAdapter, a
 * progress bar sized by completeness and colored from the data, and a status area. Rows are
 * recycled through the ViewHolder stored as the view's tag. Because of that, the status branches
 * set both status layouts on each call, so a reused row does not keep its old state.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.TargetListBean;
import com.zallerix.vi.utils.DensityUtil;
import com.zallerix.vi.views.SodukuGridView;

import java.util.List;

public class TargetListAdapter extends BaseAdapter {
    private List<TargetListBean.DataBean> mlist;
    private Context mContext;


    public TargetListAdapter(List<TargetListBean.DataBean> mlist, Context mContext) {
        this.mlist = mlist;
        this.mContext = mContext;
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
        ViewHolder holder;

        // The first use of a row inflates it and tags it with a new holder; later calls take the
        // holder from the tag instead of looking the views up again.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.samll_target_item_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title.setText(mlist.get(i).getObjectiveType());
        holder.days.setText(mlist.get(i).getInterval() + "");
        // A new detail adapter is built on every call, and the grid is made unclickable, unpressed
        // and disabled.
        itemSmallTargetAdapter itemAdapter = new itemSmallTargetAdapter(mContext, mlist.get(i).getDetails());
        holder.gridview.setAdapter(itemAdapter);
        holder.gridview.setClickable(false);
        holder.gridview.setPressed(false);
        holder.gridview.setEnabled(false);
        //进度条展示
        int screenWidth = DensityUtil.getScreenWidth(mContext) - 48;
        double w = screenWidth * mlist.get(i).getCompleteness();
        ViewGroup.LayoutParams params = holder.progressLayout.getLayoutParams();
        params.width = (int) w;
        holder.progressLayout.setLayoutParams(params);
        // The stored color lacks the "#" prefix, which is added here; Color.parseColor throws
        // IllegalArgumentException on text it cannot read. A null or empty color leaves the row's
        // current background, including one left from a recycled row.
        if (mlist.get(i).getColor() != null && !mlist.get(i).getColor().isEmpty()) {
            String color = "#" + mlist.get(i).getColor();
            holder.progressLayout.setBackgroundColor(Color.parseColor(color));
        }
        // The three tests don't overlap. Completeness of 1 or more shows the done text. A
        // non-positive interval with lower completeness shows the not-done text. A positive
        // interval with lower completeness shows the day count.
        if (mlist.get(i).getCompleteness() >= 1) {
            holder.daysLayout.setVisibility(View.INVISIBLE);
            holder.complateLayout.setVisibility(View.VISIBLE);
            holder.tvc.setText("完成");
        }
        if (mlist.get(i).getInterval() <= 0 && mlist.get(i).getCompleteness() < 1) {
            holder.daysLayout.setVisibility(View.INVISIBLE);
            holder.complateLayout.setVisibility(View.VISIBLE);
            holder.tvc.setText("未完成");
        }
        if (mlist.get(i).getInterval() > 0 && mlist.get(i).getCompleteness() < 1) {
            holder.daysLayout.setVisibility(View.VISIBLE);
            holder.complateLayout.setVisibility(View.INVISIBLE);
            holder.days.setText("" + mlist.get(i).getInterval());
        }

        return view;
    }

    static class ViewHolder {

        @BindView(R.id.progress_layout)
        RelativeLayout progressLayout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.gridview)
        SodukuGridView gridview;
        @BindView(R.id.days)
        TextView days;
        @BindView(R.id.days_layout)
        LinearLayout daysLayout;
        @BindView(R.id.complate_layout)
        LinearLayout complateLayout;
        @BindView(R.id.cardviewl)
        CardView cd;
        @BindView(R.id.complate_tv)
        TextView tvc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
