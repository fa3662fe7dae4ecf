/*
 * Adapter that binds gym entries to cards and, on a tap, opens GymDesActivity for that gym and
 * reports the item to an optional listener. Data, listener and context are fixed at construction.
 * Each bind attaches a fresh click handler for the item at that position.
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
import com.zallerix.vi.bean.GymOrderByLocationBean;
import com.zallerix.vi.settings.MyApplication;

import java.util.List;

/**
 * Gym cards: photo, name, address and distance. A tap opens the gym's details and tells the
 * listener, when there is one.
 */
public class MyDiscoverGymRecyclerViewAdapter extends RecyclerView.Adapter<MyDiscoverGymRecyclerViewAdapter.ViewHolder> {

    /**
     * Used as given; its size is the item count and positions index into it directly.
     */
    private final List<GymOrderByLocationBean.DataBean.AllgymBean> mValues;
    /**
     * May be null; the click handler checks before calling it.
     */
    private final DiscoverGymFragment.OnListFragmentInteractionListener mListener;
    private final Context mContext;

    public MyDiscoverGymRecyclerViewAdapter(List<GymOrderByLocationBean.DataBean.AllgymBean> items, DiscoverGymFragment.OnListFragmentInteractionListener listener, Context context) {
        mValues = items;
        mListener = listener;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_gym, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GymOrderByLocationBean.DataBean.AllgymBean item = mValues.get(position);
        MyApplication.loadImg(holder.img, item.getAvatar());
        holder.name.setText(item.getName());
        holder.address.setText(item.getAddress());
        // Formatted to one decimal place, e.g. 0.84 shows as "0.8 km".
        holder.distance.setText(String.format("%.1f km", item.getDistance()));
        // A recycled holder gets a new handler on each bind, so a tap always refers to the item
        // now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GymDesActivity.class);
                // The gym id travels in the "data" extra.
                intent.putExtra("data", item.getId());
                mContext.startActivity(intent);
                // The details screen is started first; the listener, when present, is told
                // afterwards about the same item.
                if (null != mListener) {
                    mListener.onListFragmentInteraction(item);
                }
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
        final TextView address;
        final TextView distance;

        ViewHolder(View view) {
            super(view);
            // Each field is looked up once per holder, so binding does not search the view tree
            // again.
            img = (ImageView) view.findViewById(R.id.item_img);
            name = (TextView) view.findViewById(R.id.item_name);
            address = (TextView) view.findViewById(R.id.item_address);
            distance = (TextView) view.findViewById(R.id.item_distance);
        }
    }
}
