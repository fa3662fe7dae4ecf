/*
 * Shows one row per assigned training task, with its name, a status label, the assignment date,
 * the action count and the tutor's nickname. RecyclerView inflates and binds a row's views in
 * onCreateViewHolder, then calls onBindViewHolder per position to fill the row and attach a click
 * handler. The isT flag given to the constructor decides which screen a click opens. The time
 * value is only passed on as an extra to the detail screen.
 */
package com.zallerix.vi.mine.fragments;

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
import com.zallerix.vi.bean.UserAllMissonBean;
import com.zallerix.vi.mine.activitys.ApprenticesTaskDetailActivity;
import com.zallerix.vi.mine.activitys.TrainRecordContrastActivity;
import com.zallerix.vi.settings.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays {@link UserAllMissonBean.DataBean} items and opens
 * either the task detail or the training record screen when an item is clicked.
 */
public class MyAlltrainplanRecyclerViewAdapter extends RecyclerView.Adapter<MyAlltrainplanRecyclerViewAdapter.ViewHolder> {

    private final List<UserAllMissonBean.DataBean> mValues;
    private Context mContext;
    /**
     * Passed on unchanged as the "dates" extra when the task detail screen is opened.
     */
    long times;
    /**
     * When true, a click opens TrainRecordContrastActivity with only the assignment id; when
     * false, it opens ApprenticesTaskDetailActivity with the full set of extras.
     */
    boolean isT;
    public MyAlltrainplanRecyclerViewAdapter(Context context,List<UserAllMissonBean.DataBean> items,long time,boolean isT) {
        mValues = items;
        mContext = context;
        this.times=time;
        this.isT=isT;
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
        // Puts the label's original look back first, because a recycled row may still carry the
        // completed-task styling from an earlier position.
        holder.complateState.setBackgroundDrawable(holder.defaultStateBackground);
        holder.complateState.setTextColor(holder.defaultStateColors);
        // Status 2 is the only case that restyles the label; a status outside 0 to 3 sets no text,
        // so the label keeps whatever it already showed.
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
                holder.complateState.setText("已放弃");
                break;
        }

        // The assign time is read as milliseconds since the epoch and shown as year-month-day.
        holder.userTime.setText(getNormalYMDTime(mValues.get(position).getAssignTime()));
        // Appending an empty string hands setText a String, so a numeric count is shown as text
        // rather than taken as a string resource id.
        holder.userActionSum.setText(mValues.get(position).getActionNumber()+"");
        holder.coachName.setText(mValues.get(position).getTutor().getNickname());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so the list is read at that index
                // when the click happens.
                if(!isT){

                    mContext.startActivity(new Intent(mContext, ApprenticesTaskDetailActivity.class)
                            .putExtra("assignId",mValues.get(position).getAssignId()+"")
                            .putExtra("tutorName",mValues.get(position).getTutor().getNickname())//师傅
                            .putExtra("taskId",mValues.get(position).getTaskId()+"")
                            .putExtra("taskName",mValues.get(position).getName())
                            .putExtra("dates",times)
                            .putExtra("st",mValues.get(position).getAssignStatus()));
                }else {
                    mContext.startActivity(new Intent(mContext, TrainRecordContrastActivity.class)
                            .putExtra("assignId",mValues.get(position).getAssignId()+""));
                }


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
         * Read right after ButterKnife.bind, once complateState is set, so onBindViewHolder can
         * undo the status-specific background and colour when a row is reused.
         */
        final Drawable defaultStateBackground;
        final ColorStateList defaultStateColors;

        ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
            defaultStateBackground = complateState.getBackground();
            defaultStateColors = complateState.getTextColors();
        }

    }
    /**
     * Builds a new SimpleDateFormat on each call using the device's default locale and time zone,
     * so the same value can print a different day on devices in other zones.
     */
    public static String getNormalYMDTime(long value){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(new Date(value));
        return time;
    }
}
