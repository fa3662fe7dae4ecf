/*
 * Shows a list of image addresses as a row of pictures, loading each with MyApplication.loadImg
 * into a reused item_coach_photo view.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallerix.vi.R;
import com.zallerix.vi.settings.MyApplication;

import java.util.List;

/** A coach's photos in a row. */
public class CoachDesPhotoAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public CoachDesPhotoAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the row shows no photos.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_coach_photo, viewGroup, false);
        }
        // The inflated root of item_coach_photo is cast to ImageView, so that layout's root must
        // be an ImageView.
        MyApplication.loadImg((ImageView) view, mList.get(i));
        return view;
    }
}
