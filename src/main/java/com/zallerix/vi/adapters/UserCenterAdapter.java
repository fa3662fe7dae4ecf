/*
 * Shows one header view supplied by the caller, followed by a grid of photos loaded from URL
 * strings. Position 0 is always the header, so the item count is the data size plus one and
 * position i shows data.get(i-1). addAll appends URLs and refreshes the whole list.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class UserCenterAdapter extends RecyclerView.Adapter<UserCenterAdapter.VH> {
    List<String> data=new ArrayList<String>();
    View header;
    Context context;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    public UserCenterAdapter(Context context, View header) {
        this.header = header;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position)
                ? ITEM_VIEW_TYPE_HEADER
                : ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        VH vh;
        switch (viewType){
            case ITEM_VIEW_TYPE_HEADER:
                // The caller's header view object is wrapped as it is; it is never inflated here.
                vh = new VH(header);
                break;
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_center_layout, parent,false);
                vh = new VH(view);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        // The header is left exactly as the caller built it.
        if (!isHeader(i)){
            ImageView userPhoto = (ImageView) vh.itemView.findViewById(R.id.user_photo);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) vh.itemView.getLayoutParams();
            // Row height is a third of the screen width minus 64: with a width of 1080 it is 360 -
            // 64 = 296. The cast requires the RecyclerView to use a GridLayoutManager.
            layoutParams.height = DensityUtil.getScreenWidth(context)/3-64;
            vh.itemView.setLayoutParams(layoutParams);
            // The index is shifted by one for the header. RGB_565 uses two bytes per pixel and has
            // no alpha channel.
            Picasso.with(context).load(data.get(i-1)).config(Bitmap.Config.RGB_565).into(userPhoto);
        }


    }

    @Override
    public int getItemCount() {
        // The extra slot is for the header, so an empty data list still shows it.
        return data.size()+1;
    }
    public void addAll(List<String> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public boolean isHeader(int position){
        // Only position 0 is the header.
        if (position==0){
            return true;
        }else {
            return false;
        }
    }

    public class VH extends RecyclerView.ViewHolder{

        public VH(View itemView) {
            super(itemView);
        }
    }
}
