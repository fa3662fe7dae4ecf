/*
 * Rebuilds a grid of photo cells from a list of file paths. setList clears the view, starts a new
 * horizontal row every three photos, and fills each row with cells holding an image and a delete
 * label. Images load through Picasso as squares a quarter of the screen width, cropped to the
 * centre. Taps go to whichever OnItemClickListener is set when they happen, along with the cell's
 * index.
 */
package com.zallerix.vi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The picked photos of a new moment, three to a row; each has a delete word under it. A tap on a
 * photo or on its delete word goes to the OnItemClickListener with the photo's index.
 */
public class MultiImageView extends LinearLayout {
    private static final int PER_ROW = 3;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemDelete(View view, int position);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the photos at these local paths, replacing those shown before. */
    public void setList(List<String> paths) {
        // Old rows are discarded, so a second call shows only the new paths.
        removeAllViews();
        // Each side is a quarter of the screen width, so three cells fit a row with room left
        // over; a 1080 px screen gives 270 px squares.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        LinearLayout row = null;
        for (int i = 0; i < paths.size(); i++) {
            // Indices 0, 3 and 6 start rows, so seven photos give rows of 3, 3 and 1.
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            // Captured per cell, so each click reports that photo's place in paths.
            final int position = i;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(getContext()).load(new File(paths.get(i))).resize(size, size).centerCrop().into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so setting it after setList works, and
                    // while it is null taps are ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            cell.addView(image, new LayoutParams(size, size));
            TextView delete = new TextView(getContext());
            delete.setText("删除");
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The delete label reports the same index as its photo; removing the path
                        // and calling setList again is up to the listener.
                        onItemClickListener.onItemDelete(v, position);
                    }
                }
            });
            cell.addView(delete);
            row.addView(cell);
        }
    }
}
