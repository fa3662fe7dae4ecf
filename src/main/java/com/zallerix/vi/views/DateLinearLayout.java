/*
 * A date cell that inflates layout_date into itself and exposes its date text, message text and an
 * image. It also has three marker icons that can each be shown or hidden, and a setter for the
 * background of its date_layout container. All child references are looked up once, right after
 * inflation in the constructor.
 */
package com.zallerix.vi.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallerix.vi.R;

public class DateLinearLayout extends LinearLayout {
    private TextView tv_date;
    private TextView tv_msg;
    private ImageView imgSize;
    private ImageView iv;
    private View view;
    private ImageView imgDiary;
    private ImageView imgPlan;
    private RelativeLayout todayLayout;

    /**
     * 一个接口，对外提供imageview点击事件时的监听器
     *
     */
    public interface OnItemClickListener {
        void onImageClick();
    }

    public DateLinearLayout(Context context) {
        super(context);
        // With this as root, inflate returns the root itself, so view refers to this layout and
        // the children are attached to it.
        view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_date, this);
        initView();
    }

    private void initView() {
        tv_date = view.findViewById(R.id.tv_date);
        tv_msg = view.findViewById(R.id.tv_msg);
        iv = view.findViewById(R.id.iv);
        imgDiary = view.findViewById(R.id.img_diary);
        imgSize = view.findViewById(R.id.img_size);
        imgPlan = view.findViewById(R.id.img_trainPlan);
        todayLayout = view.findViewById(R.id.date_layout);
    }

    public TextView getTv_date() {
        return tv_date;
    }

    /**
     * Replaces only the stored reference. The TextView shown in the layout is unchanged, and later
     * getTv_date calls return the new one.
     */
    public void setTv_date(TextView tv_date) {
        this.tv_date = tv_date;
    }

    /**
     * Takes a drawable resource id, not a Drawable, and applies it to the date_layout container.
     */
    public void setTodayBackgroundDrawable(int drawableb) {
        todayLayout.setBackgroundDrawable(getResources().getDrawable(drawableb));
    }

    /**
     * GONE removes the icon from layout, not just from sight, so neighbours shift into its space.
     * The plan and diary toggles below behave the same way.
     */
    public void showOrGoneImg(boolean seleted) {
        if (seleted) {
            imgSize.setVisibility(VISIBLE);
        } else {
            imgSize.setVisibility(GONE);
        }
    }
    public void showOrGonePlan(boolean seleted) {
        if (seleted) {
            imgPlan.setVisibility(VISIBLE);
        } else {
            imgPlan.setVisibility(GONE);
        }
    }
    public void showOrGoneDiary(boolean seleted) {
        if (seleted) {
            imgDiary.setVisibility(VISIBLE);
        } else {
            imgDiary.setVisibility(GONE);
        }
    }

    public TextView getTv_msg() {
        return tv_msg;
    }

    public void setTv_msg(TextView tv_msg) {
        this.tv_msg = tv_msg;
    }

    public View getView() {
        return view;
    }

    /**
     * Swapping view does not rerun initView, so the child fields still point at the views found in
     * the original layout.
     */
    public void setView(View view) {
        this.view = view;
    }

    public ImageView getIv() {
        return iv;
    }

    public void setIv(ImageView iv) {
        this.iv = iv;
    }
}
