package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.dao.ExerciseItem;

import java.util.List;

/** The sets of one strength exercise on the shared record image: light text on the dark card. */
public class ShareItemTrainUnAAdapter extends ItemTrainUnAAdapter {

    public ShareItemTrainUnAAdapter(Context context, List<ExerciseItem> items, int unit) {
        super(context, items, unit);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        return tv;
    }
}
