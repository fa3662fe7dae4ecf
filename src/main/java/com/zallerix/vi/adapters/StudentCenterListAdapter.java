/*
 * Lists assigned training tasks in a RecyclerView, one row per MyMissonBean.DataBean, showing the
 * name, a status badge, the assignment date, the action count and the tutor's nickname. Each
 * ViewHolder records the status view's layout defaults when it is created. onBindViewHolder
 * restores those defaults before applying the row's status, so a recycled holder does not keep
 * another row's badge. Tapping a row opens TrainRecordContrastActivity with the row's assignId as
 * a string extra.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.MyMissonBean;
import com.zallerix.vi.mine.activitys.TrainRecordContrastActivity;
import com.zallerix.vi.settings.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StudentCenterListAdapter extends RecyclerView.Adapter<StudentCenterListAdapter.ViewHolder> {

    /**
     * Kept as passed in, without a copy. No notify calls are made here, so changes made to this
     * list elsewhere are not signalled to the view.
     */
    private final List<MyMissonBean.DataBean> mValues;
    private Context mContext;

    public StudentCenterListAdapter(List<MyMissonBean.DataBean> items, Context context) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_trainplan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.userName.setText(mValues.get(position).getName());
        // Statuses 2 and 3 share the same text, but only 2 sets the green badge. Other values
        // keep the layout's default text.
        holder.complateState.setText(holder.defaultStateText);
        // Restoring the defaults before the switch matters: without it, a holder last bound to
        // status 2 would keep the green badge for a row with status 0, 1 or 3.
        holder.complateState.setBackgroundDrawable(holder.defaultStateBackground);
        holder.complateState.setTextColor(holder.defaultStateColors);
        switch (mValues.get(position).getAssignStatus()){
            case 0:
                holder.complateState.setText("已分配");
                break;
            case 1:
                holder.complateState.setText("已接受");
                break;
            case 2:
                holder.complateState.setText("已完成");
                holder.complateState.setBackgroundDrawable(MyApplication.getAppInstance().getResources().getDrawable(R.drawable.complet_misson));
                holder.complateState.setTextColor(MyApplication.getAppInstance().getResources().getColor(R.color.appGreen));
                break;
            case 3:
                holder.complateState.setText("已完成");
                break;
        }
        // assignTime is treated as epoch milliseconds and shown as year-month-day.
        holder.userTime.setText(getNormalYMDTime(mValues.get(position).getAssignTime()));
        holder.userActionSum.setText(mValues.get(position).getActionNumber()+"");
        // getTutor() must be non-null for every item, or binding throws here.
        holder.coachName.setText(mValues.get(position).getTutor().getNickname());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's assignId is sent as a string under the key "assignId". position is
                // captured at bind time, and each rebind replaces the listener.
                mContext.startActivity(new Intent(mContext, TrainRecordContrastActivity.class).putExtra("assignId",mValues.get(position).getAssignId()+""));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.complate_state)
        TextView complateState;
        @BindView(R.id.user_time)
        TextView userTime;
        @BindView(R.id.user_action_sum)
        TextView userActionSum;
        @BindView(R.id.coach_name)
        TextView coachName;
        @BindView(R.id.unfolded_hint)
        ImageView unfoldedHint;
        /**
         * Captured once, right after binding and before any status styling, so they hold the
         * layout's own values.
         */
        final Drawable defaultStateBackground;
        final ColorStateList defaultStateColors;
        final CharSequence defaultStateText;

        ViewHolder(View root) {
            super(root);
            mView = root;
            ButterKnife.bind(this, mView);
            defaultStateBackground = complateState.getBackground();
            defaultStateColors = complateState.getTextColors();
            defaultStateText = complateState.getText();
        }
    }

    /**
     * Formats with the device's default time zone and locale. A new SimpleDateFormat is made on
     * each call, so no formatter state is shared between calls.
     */
    public static String getNormalYMDTime(long createtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String createtimeStr = sdf.format(new Date((long) createtime));
        return createtimeStr;
    }
}
