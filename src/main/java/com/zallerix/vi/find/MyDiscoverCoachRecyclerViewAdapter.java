/*
 * Adapter that binds coach entries to the gym card layout and opens CoachDesActivity on a tap. The
 * list and context are kept as given. Each bind fills one card and attaches a click handler for
 * that card's coach.
 */
package com.zallerix.vi.find;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.CoachOrderByLocationBean;
import com.zallerix.vi.settings.MyApplication;

import java.util.List;

/** Coach cards: photo, name, gym and the gym's distance. A tap opens the coach's details. */
public class MyDiscoverCoachRecyclerViewAdapter extends RecyclerView.Adapter<MyDiscoverCoachRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept as passed in, not copied; getItemCount reports its size.
     */
    private final List<CoachOrderByLocationBean.DataBean.AllcoachBean> mValues;
    private final Context mContext;

    public MyDiscoverCoachRecyclerViewAdapter(List<CoachOrderByLocationBean.DataBean.AllcoachBean> items, Context context) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The coach card reuses the gym card layout, so both adapters share the same view ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_gym, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CoachOrderByLocationBean.DataBean.AllcoachBean item = mValues.get(position);
        MyApplication.loadImg(holder.img, item.getAvatar());
        holder.name.setText(item.getName());
        holder.gymName.setText(item.getGymName());
        // One decimal place in the default locale, e.g. a distance of 2.36 becomes "2.4 km".
        holder.distance.setText(String.format("%.1f km", item.getDistance()));
        // Holders are recycled, so the listener is replaced on every bind and always captures the
        // item at the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras as the other screens that open a coach.
                Intent intent = new Intent(mContext, CoachDesActivity.class);
                // The coach id is sent as text, e.g. 12 becomes "12"; "gymPhoto" receives the
                // coach's avatar value and "gymId" keeps its own type.
                intent.putExtra("coachId", "" + item.getId());
                intent.putExtra("gymNames", item.getGymName());
                intent.putExtra("gymPhoto", "" + item.getAvatar());
                intent.putExtra("gymId", item.getGymId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView gymName;
        final TextView distance;

        ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.item_img);
            name = (TextView) view.findViewById(R.id.item_name);
            // The gym name is shown in the view with id item_address, the slot the gym adapter
            // uses for addresses.
            gymName = (TextView) view.findViewById(R.id.item_address);
            distance = (TextView) view.findViewById(R.id.item_distance);
        }
    }
}
