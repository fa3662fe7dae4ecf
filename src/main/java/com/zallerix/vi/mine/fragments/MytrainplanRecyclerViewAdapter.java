/*
 * Lists the user's own training tasks, filling each row's name, status label, assignment date,
 * action count and tutor nickname from the given list. RecyclerView inflates and binds a row's
 * views in onCreateViewHolder and fills them per position in onBindViewHolder. Row clicks are not
 * acted on here: the clicked item is handed to the listener given at construction, and nothing
 * happens when that listener is null.
 */
package com.zallerix.vi.mine.fragments;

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
import com.zallerix.vi.settings.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MyMissonBean.DataBean} and makes a call to the
 * specified {@link trainplanFragment.OnListFragmentInteractionListener}.
 */
public class MytrainplanRecyclerViewAdapter extends RecyclerView.Adapter<MytrainplanRecyclerViewAdapter.ViewHolder> {

    /**
     * Rows are read from this list by position, and getItemCount reports its current size.
     */
    private final List<MyMissonBean.DataBean> mValues;
    /**
     * May be null, in which case clicks are ignored.
     */
    private final trainplanFragment.OnListFragmentInteractionListener mListener;

    public MytrainplanRecyclerViewAdapter(List<MyMissonBean.DataBean> items, trainplanFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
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
        // Only statuses 0 to 3 set a label, and only status 3 changes the background and text
        // colour from the row's defaults.
        holder.complateState.setBackgroundDrawable(holder.defaultStateBackground);
        holder.complateState.setTextColor(holder.defaultStateColors);
        // A status outside 0 to 3 sets no text, so a recycled label keeps its previous text.
        switch (mValues.get(position).getAssignStatus()){
            case 0:
                holder.complateState.setText("已分配");
                break;
            case 1:
                holder.complateState.setText("已接受");
                break;
            case 2:
                holder.complateState.setText("已完成");
                break;
            case 3:
                holder.complateState.setText("已放弃");
                holder.complateState.setBackgroundDrawable(MyApplication.getAppInstance().getResources().getDrawable(R.drawable.complet_misson));
                holder.complateState.setTextColor(MyApplication.getAppInstance().getResources().getColor(R.color.appGreen));
                break;
        }

        // Assign time is read as epoch milliseconds and shown in the yyyy-MM-dd pattern.
        holder.userTime.setText(getNormalYMDTime(mValues.get(position).getAssignTime()));
        // Appending an empty string turns the count into a String, so setText shows it as text
        // rather than treating a number as a string resource id.
        holder.userActionSum.setText(mValues.get(position).getActionNumber()+"");
        holder.coachName.setText(mValues.get(position).getTutor().getNickname());
        // The handler captures position at bind time and reads the list at that index when
        // clicked.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(mValues.get(position));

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
         * Read right after ButterKnife.bind, since complateState is unset before it;
         * onBindViewHolder puts these back before status 3 can restyle the label.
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
     * Creates a fresh SimpleDateFormat per call in the default locale and time zone, so the
     * printed day depends on the device's zone.
     */
    public static String getNormalYMDTime(long value){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(new Date(value));
        return time;
    }
}
