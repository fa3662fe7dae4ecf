/*
 * Shows each plan's name and action count in a row and passes a tapped row's item to the listener.
 * The adapter keeps references to the given list and listener, so rows show the list's current
 * contents only after the RecyclerView rebinds them.
 */
package com.zallerix.vi.mine.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.MyCreateMissonBean;

import java.util.List;

/** The tutor's own plans, name and number of actions; a click goes to the listener. */
public class MyMyCreateMissonRecyclerViewAdapter extends RecyclerView.Adapter<MyMyCreateMissonRecyclerViewAdapter.ViewHolder> {
    private final List<MyCreateMissonBean.DataBean> mValues;
    private final MyCreateMissonFragment.OnListFragmentInteractionListener mListener;

    public MyMyCreateMissonRecyclerViewAdapter(List<MyCreateMissonBean.DataBean> items, MyCreateMissonFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attach false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mycreatemisson, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(mValues.get(position).getName());
        // Concatenated with an empty string so setText receives text, not a number. For example, 5
        // is shown as "5".
        holder.sum.setText(mValues.get(position).getActionNumber() + "");
        // A new listener is set on every bind. It captures the position it was bound with and
        // reads mValues at that index when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the adapter was built with a null listener, a click throws here.
                mListener.onListFragmentInteraction(mValues.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView sum;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.user_name);
            sum = (TextView) view.findViewById(R.id.user_action_sum);
        }
    }
}
