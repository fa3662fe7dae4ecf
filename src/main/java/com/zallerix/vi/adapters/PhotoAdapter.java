/*
 * Fills a photo picker grid with two view types: an optional camera cell at position 0 and one
 * cell per Photo after it. When the camera is on, every position is shifted by one, which getCount
 * and getItem both account for. The adapter keeps no selection state of its own: each bind looks
 * up the photo's path in the selected list shared with the screen, and that index decides the mask
 * and the pick-order number.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.Photo;
import com.zallerix.vi.show.activitys.ShowPhotosActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker's grid: an optional camera cell first, then the photos. A picked photo shows a
 * mask and, in multi mode, its place in the pick order. The picked paths live in the list the
 * screen passes in.
 */
public class PhotoAdapter extends BaseAdapter {

    public interface PhotoClickCallBack {
        void onPhotoClick();
    }

    private final Context mContext;
    private final List<Photo> mDatas;
    /**
     * Held by reference, so paths added to the screen's list show as picked on the next bind.
     */
    private final ArrayList<String> mSelectedPhotos;
    /**
     * Off by default; when on, every photo moves one position down.
     */
    private boolean mIsShowCamera;
    /**
     * Compared with ShowPhotosActivity.MODE_MULTI; any other value hides the pick number.
     */
    private int mSelectMode;
    /** Kept for the screen; the screen itself refuses picks beyond it. */
    private int mMaxNum;
    private PhotoClickCallBack mCallBack;

    public PhotoAdapter(Context context, List<Photo> datas, ArrayList<String> selectedPhotos) {
        mContext = context;
        mDatas = datas;
        mSelectedPhotos = selectedPhotos;
    }

    public void setIsShowCamera(boolean isShowCamera) {
        mIsShowCamera = isShowCamera;
    }

    public boolean isShowCamera() {
        return mIsShowCamera;
    }

    public void setSelectMode(int selectMode) {
        mSelectMode = selectMode;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    public void setPhotoClickCallBack(PhotoClickCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Returns the same list the screen passed in, not a copy.
     */
    public List<String> getmSelectedPhotos() {
        return mSelectedPhotos;
    }

    @Override
    public int getCount() {
        // E.g. 10 photos with the camera on give 11 cells.
        return mIsShowCamera ? mDatas.size() + 1 : mDatas.size();
    }

    @Override
    public Photo getItem(int position) {
        // Callers ask only for photo positions; with the camera cell shown, position 1 maps to
        // photo 0.
        return mDatas.get(mIsShowCamera ? position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep camera and photo cells from being recycled into each other.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera cell, type 1 every photo cell.
        return mIsShowCamera && position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // The camera cell has no data, so a recycled one is returned as it is.
            return convertView != null ? convertView
                    : LayoutInflater.from(mContext).inflate(R.layout.item_camera_layout, parent, false);
        }
        View v = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_photo_layout, parent, false);
        String path = getItem(position).getPath();
        ImageView photo = (ImageView) v.findViewById(R.id.imageview_photo);
        photo.setTag(R.id.tag_first, path);
        // Loads a 200 by 200 centre-cropped thumbnail from the file, so a large photo is not
        // decoded at full size for the grid.
        Picasso.with(mContext).load(new File(path)).resize(200, 200).centerCrop().into(photo);
        // The path's place in the pick list: -1 when not picked, else 0-based; e.g. the third
        // photo picked gets index 2 and shows 3.
        int index = mSelectedPhotos.indexOf(path);
        v.findViewById(R.id.mask).setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        TextView checkmark = (TextView) v.findViewById(R.id.checkmark);
        checkmark.setVisibility(mSelectMode == ShowPhotosActivity.MODE_MULTI ? View.VISIBLE : View.GONE);
        checkmark.setText(index >= 0 ? "" + (index + 1) : "");
        return v;
    }
}
