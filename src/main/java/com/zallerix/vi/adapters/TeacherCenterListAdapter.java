/*
 * Binds assigned-plan beans into fragment_trainplan rows showing the plan name, the assign date,
 * the number of actions and the tutor's nickname. A tap builds an Intent carrying the assignment
 * id, tutor name, plan name, assign time and assign status. It starts
 * ApprenticesTaskDetailActivity from the tapped view's own context, so the adapter stores no
 * Context. Dates go through MytrainplanRecyclerViewAdapter.getNormalYMDTime, the same formatter
 * that list uses.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.TeacherCenterListBean;
import com.zallerix.vi.mine.activitys.ApprenticesTaskDetailActivity;
import com.zallerix.vi.mine.fragments.MytrainplanRecyclerViewAdapter;

import java.util.List;

/** The plans a tutor assigned to the user; a plan opens ApprenticesTaskDetailActivity. */
public class TeacherCenterListAdapter extends RecyclerView.Adapter<TeacherCenterListAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference; changes to it show after the caller notifies the
     * adapter.
     */
    private final List<TeacherCenterListBean.DataBean> mValues;

    public TeacherCenterListAdapter(List<TeacherCenterListBean.DataBean> items) {
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_trainplan, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TeacherCenterListBean.DataBean item = mValues.get(position);
        holder.userName.setText(item.getName());
        holder.userTime.setText(MytrainplanRecyclerViewAdapter.getNormalYMDTime(item.getAssignTime()));
        // Appending "" makes the number a String; passing the bare int to setText would be taken
        // as a string resource id.
        holder.userActionSum.setText(item.getActionNumber() + "");
        holder.coachName.setText(item.getTutor().getNickname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // assignId is sent as a String (the number plus ""), so the receiving screen must
                // read it with getStringExtra. The other extras keep the types their getters
                // return.
                context.startActivity(new Intent(context, ApprenticesTaskDetailActivity.class)
                        .putExtra("assignId", item.getAssignId() + "")
                        .putExtra("tutorName", item.getTutor().getNickname())
                        .putExtra("taskName", item.getName())
                        .putExtra("dates", item.getAssignTime())
                        .putExtra("st", item.getAssignStatus()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * A non-static inner class, so each holder also holds a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView userName;
        final TextView userTime;
        final TextView userActionSum;
        final TextView coachName;

        ViewHolder(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.user_name);
            userTime = (TextView) view.findViewById(R.id.user_time);
            userActionSum = (TextView) view.findViewById(R.id.user_action_sum);
            coachName = (TextView) view.findViewById(R.id.coach_name);
        }
    }
}
