/*
 * Binds a list of Baidu map PoiInfo places into item_address_layout rows showing the name, an
 * address line and a check mark on one row. The marked row is the index given at construction; a
 * tap only reports the row index through choseAddress. Nothing here ever changes selected, so
 * moving the mark needs a new adapter or a rebind with a new index.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zallerix.vi.R;

import java.util.List;

/**
 * Places to pick for a moment: name and address, a check mark on the selected row; a tap hands
 * the row to the choseAddress listener.
 */
public class ShowAdressAdapter extends RecyclerView.Adapter<ShowAdressAdapter.ViewHolder> {
    private Context mContext;
    private List<PoiInfo> mList;
    /**
     * Index of the row that shows the check mark; a value outside 0..size-1, such as -1, hides
     * every mark.
     */
    private int selected;
    private choseAddress listener;

    public interface choseAddress {
        void getAddress(int position);
    }

    public ShowAdressAdapter(Context context, List<PoiInfo> list, int selected, choseAddress listener) {
        this.mContext = context;
        this.mList = list;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(mList.get(position).name);
        holder.address.setText(mList.get(position).address);
        // GONE rather than INVISIBLE, so a place with a null or empty address takes no room for a
        // second line.
        holder.address.setVisibility(mList.get(position).address == null || mList.get(position).address.isEmpty() ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the mark's space on unchecked rows, so the names line up the same on
        // every row.
        holder.checkmark.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; if the list changes without a
                // rebind, the index can point at a different place.
                listener.getAddress(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;
        View checkmark;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            address = (TextView) view.findViewById(R.id.tv_address);
            checkmark = view.findViewById(R.id.checkmark);
        }
    }
}
