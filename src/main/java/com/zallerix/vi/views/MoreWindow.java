/*
 * A full-screen popup menu shown over an Activity. init() sizes the window from the visible frame
 * and the display metrics. showMoreWindow() inflates the layout, fills in the date, the weekday
 * and the cached weather text, then slides six entry views up one after another. Each entry sends
 * its clicks to onClick, which starts a matching Activity from the host. The close button plays
 * the reverse slide and then dismisses the popup; init() should run first, because the window size
 * and statusBarHeight come from it.
 */
package com.zallerix.vi.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.WeatherBean;
import com.zallerix.vi.body.WriteBodyDimActivity;
import com.zallerix.vi.home.activitys.AddActionRecordActivity;
import com.zallerix.vi.home.activitys.AddUnAActionActivity;
import com.zallerix.vi.home.activitys.CreateDiaryActivity;
import com.zallerix.vi.mine.activitys.MyPlanActivity;
import com.zallerix.vi.show.activitys.AddMomentActivity;
import com.zallerix.vi.utils.KPreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The popup itself is the click listener for all six entry views; both showAnimation and
 * closeAnimation attach it.
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {
    private String TAG = MoreWindow.class.getSimpleName();
    /**
     * Top of the visible display frame, later used as the y offset in showAtLocation.
     */
    private int statusBarHeight;
    private int mWidth;
    private int mHeight;
    /**
     * mBitmap holds the decor view's drawing cache, and overlay holds the blurred result, which is
     * reused until destroy() clears it.
     */
    private Bitmap mBitmap = null;
    private Bitmap overlay = null;
    Activity mContext;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0 and Saturday (7)
     * maps to index 6.
     */
    final String[] dayNames = {"星期日", "星期一", "星期二", "星期三",
            "星期四", "星期五", "星期六"};

    public MoreWindow(Activity context) {
        this.mContext = context;
    }

    public void init(){
        Rect frame = new Rect();
        // The frame's top edge is the space above the app content, which is the status bar area.
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        DisplayMetrics metrics = new DisplayMetrics();
        // widthPixels and heightPixels become the popup size, so the menu covers the whole
        // display.
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //宽度
        mWidth =  metrics.widthPixels;
        //高度
        mHeight =  metrics.heightPixels;

        //设置菜单栏的宽和高
        setWidth(mWidth);
        setHeight(mHeight);
    }

    /**
     * Returns the cached overlay when there is one. Otherwise it captures the decor view's drawing
     * cache, draws it at one eighth of its size, and passes that small bitmap to FastBlur.doBlur
     * with radius 20.
     */
    private Bitmap blur() {
        if (null != overlay) {
            return overlay;
        }
        long startMs = System.currentTimeMillis();
        View view = mContext.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        mBitmap = view.getDrawingCache();

        float scaleFactor = 8;//图片缩放比例；
        float radius = 20;//模糊程度

        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // The int casts truncate, so a 1080x1920 capture gives a 135x240 overlay, and a width of
        // 1081 would also give 135.
        overlay = Bitmap.createBitmap((int) (width / scaleFactor), (int) (height / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 1/8 makes the full-size bitmap, drawn at 0,0, fill exactly the
        // smaller overlay.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale, so fewer hard pixels reach the blur.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);

        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        Log.i(TAG, "blur time is:" + (System.currentTimeMillis() - startMs));
        return overlay;

    }


    /**
     * Builds a set of two absolute-pixel translations: the main slide from start to end over 300
     * ms, and a -10 to 2 pixel nudge that begins at 250 ms and runs for 100 ms. The two overlap
     * for the last 50 ms of the slide.
     */
    private Animation showAnimation1(View view, int start, int end) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, start, Animation.ABSOLUTE, end);
        translateAnimation.setDuration(300);

        TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -10, Animation.ABSOLUTE, 2);
        translateAnimation1.setDuration(100);
        translateAnimation1.setStartOffset(250);

        set.addAnimation(translateAnimation1);
        set.addAnimation(translateAnimation);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return set;
    }

    public void showMoreWindow(View v, final int scorllY) {
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_addlayout, null);
        setContentView(layout);
        TextView tvTemp= (TextView) layout.findViewById(R.id.tem_tv);//温度
        TextView tvxq= (TextView) layout.findViewById(R.id.xq_tv);//星期
        TextView tvrq= (TextView) layout.findViewById(R.id.riqi_tv);//日期
        TextView tvlocation= (TextView) layout.findViewById(R.id.location_tv);//位置
        // Yields only the year and the month, in the yyyy/MM pattern from getNormalYMDTime.
        String date = getNormalYMDTime(new Date().getTime());
        Calendar c = Calendar.getInstance();
        Date mydate = new Date();
        c.setTime(mydate);
        int day = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 to 7, so index runs from 0 to 6; the guard keeps index from
        // going negative.
        int index = day - 1;
        if (index < 0) {
            index = 0;
        }


        tvxq.setText(dayNames[index]);
        tvrq.setText(date);

        KPreference kPreference = new KPreference(mContext);
        // Weather is read as JSON stored under "weatherBean". When the stored value is empty, both
        // weather TextViews keep their layout defaults.
        String weather=kPreference.get("weatherBean","");
        if(!weather.equals("")){
            Gson gson=new Gson();
            WeatherBean weatherBean =gson.fromJson(weather,WeatherBean.class);
            tvTemp.setText(weatherBean.getData().getTemperature());
            // Joins the city, the temperature with ℃, and the PM2.5 value into one line.
            tvlocation.setText(weatherBean.getData().getCity()+" "+weatherBean.getData().getTemperature()+"℃ PM2.5: "+weatherBean.getData().getPm25());
        }


        ImageView closeIv = (ImageView) layout.findViewById(R.id.close_pop);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops the close animation from running on a popup that is
                // already dismissed.
                if (isShowing())
                    closeAnimation(layout);
            }
        });

        // The entry animations are only posted to mHandler here. They run after showAtLocation
        // below has put the popup on screen.
        showAnimation(layout);

        // The popup gets a background drawable and is made outside-touchable and focusable, so
        // that touches outside the popup and the back key can dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.appt)));
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Anchored at the bottom of the screen and shifted by the status bar height.
        this.showAtLocation(v, Gravity.BOTTOM, 0, statusBarHeight);// 设置layout的位置
    }

    /**
     * 开启动画
     */
    private void showAnimation(ViewGroup layout) {
        // Six entries in a fixed order. Entry i starts after i*50 ms (0, 50, … 250), rises from
        // 600 px below to its place over 300 ms, and uses a KickBackAnimator as the evaluator.
        int childCount = 6;
        for (int i = 0; i < childCount; i++) {
            View view = null;
            switch (i) {
                case 0:
                    view = (View) layout.findViewById(R.id.layout_aero);
                    break;
                case 1:
                    view = (View) layout.findViewById(R.id.layout_unaero);
                    break;
                case 2:
                    view = (View) layout.findViewById(R.id.layout_plan);
                    break;
                case 3:
                    view = (View) layout.findViewById(R.id.layout_riji);
                    break;
                case 4:
                    view = (View) layout.findViewById(R.id.layout_size);
                    break;
                case 5:
                    view = (View) layout.findViewById(R.id.layout_show);
                    break;
            }
            view.setOnClickListener(this);
            final View finalView = view;
            // Hidden until its delayed start, so it does not flash at its final place before
            // sliding in.
            view.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalView.setVisibility(View.VISIBLE);
                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(finalView, "translationY",
                            600, 0);
                    fadeAnim.setDuration(300);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(150);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();
                }
            }, i * 50);
        }
    }


    /**
     * Reverses the entry animation: each entry slides from 0 to 600 px down over 200 ms and turns
     * INVISIBLE when done. Entry i waits (N-i-1)*30 ms, where N is the layout's child count, so
     * the last entry leaves first.
     */
    private void closeAnimation(ViewGroup layout) {
        int childCount = 6;
        for (int i = 0; i < childCount; i++) {
            View view = null;
            switch (i) {
                case 0:
                    view = (View) layout.findViewById(R.id.layout_aero);
                    break;
                case 1:
                    view = (View) layout.findViewById(R.id.layout_unaero);
                    break;
                case 2:
                    view = (View) layout.findViewById(R.id.layout_plan);
                    break;
                case 3:
                    view = (View) layout.findViewById(R.id.layout_riji);
                    break;
                case 4:
                    view = (View) layout.findViewById(R.id.layout_size);
                    break;
                case 5:
                    view = (View) layout.findViewById(R.id.layout_show);
                    break;
            }
            view.setOnClickListener(this);
            final View finalView = view;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Made visible again in case the entry was still hidden, so the slide-out can
                    // be seen.
                    finalView.setVisibility(View.VISIBLE);
                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(finalView, "translationY",
                            0, 600);
                    fadeAnim.setDuration(200);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(100);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();
                    // The listener is added after start(). It still gets onAnimationEnd, because
                    // the end comes on a later frame of the same thread.
                    fadeAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            finalView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }
                    });
                }
            }, (layout.getChildCount() - i - 1) * 30);

            // Only the first entry schedules dismiss(), at N*30+80 ms. That is 110 ms after that
            // entry's own slide begins.
            if (view.getId() == R.id.layout_aero) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, (layout.getChildCount() - i) * 30 + 80);
            }

        }
    }

    /**
     * A field initializer, so the Handler binds to the Looper of the thread that constructs the
     * popup, and every posted animation runs there.
     */
    private Handler mHandler = new Handler();

    /**
     * Maps each entry id to an Activity and starts it from the host. Two entries pass an empty
     * "chosedate" extra, and the diary entry passes the current time in seconds (milliseconds
     * divided by 1000).
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_aero:
                mContext.startActivity(new Intent(mContext, AddUnAActionActivity.class).putExtra("chosedate", ""));
                break;
            case R.id.layout_unaero:
                mContext.startActivity(new Intent(mContext, AddActionRecordActivity.class).putExtra("chosedate", ""));

                break;
            case R.id.layout_plan:
                mContext.startActivity(new Intent(mContext, MyPlanActivity.class));
                break;
            case R.id.layout_size:
                mContext.startActivity(new Intent(mContext, WriteBodyDimActivity.class));
                break;
            case R.id.layout_riji:
                mContext.startActivity(new Intent(mContext, CreateDiaryActivity.class).putExtra("time",new Date().getTime()/1000));
                break;
            case R.id.layout_show:
                intent = new Intent(mContext, AddMomentActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Recycles both bitmaps and sets them to null, so the next blur() builds a new capture instead
     * of returning a recycled one.
     */
    public void destroy() {
        if (null != overlay) {
            overlay.recycle();
            overlay = null;
            System.gc();
        }

        if (null != mBitmap) {
            mBitmap.recycle();
            mBitmap = null;
            System.gc();
        }
    }

    /**
     * Formats epoch milliseconds as year/month in the default locale and time zone, using a new
     * formatter on each call.
     */
    public static String getNormalYMDTime(long date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        String value = format.format(new Date(date));
        return value;
    }
}
