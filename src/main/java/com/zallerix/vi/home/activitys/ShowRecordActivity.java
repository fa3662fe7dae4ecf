/*
 * Shows one day's training record. Free-training exercises come from the local greenDAO database
 * and fill the main list. Assignment-linked exercises and the day's pending assignments fill a
 * header, and the day's first diary entry fills a footer. onResume fetches changed assignments
 * from the server and merges them into a JSON cache in KPreference; getTodayData then rebuilds
 * every list from that cache and the database. The add button opens a bottom popup whose choice is
 * acted on only after it dismisses. Sharing renders the record into one tall bitmap and either
 * sends it to a social platform or hands it to the moment editor.
 */
package com.zallerix.vi.home.activitys;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ShareRecordAdapter;
import com.zallerix.vi.adapters.ShowRecordAdapter;
import com.zallerix.vi.adapters.ShowTrainPlanRecordAdapter;
import com.zallerix.vi.adapters.ShowrecordTagAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.bean.UserAllMissonBean;
import com.zallerix.vi.body.WriteBodyDimActivity;
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.dao.Diary;
import com.zallerix.vi.dao.DiaryDao;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseDao;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.dao.ExerciseItemDao;
import com.zallerix.vi.emoji.SimpleCommonUtils;
import com.zallerix.vi.events.ClossRecordEvent;
import com.zallerix.vi.events.FinishShowRecordEvent;
import com.zallerix.vi.mine.activitys.ApprenticesTaskDetailActivity;
import com.zallerix.vi.mine.activitys.BindPhoneNumberActivity;
import com.zallerix.vi.mine.activitys.MyAllPlanActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.show.activitys.AddMomentActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.DensityUtil;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.KPreference;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.HorizontalListView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Describe:记录界面
 */

public class ShowRecordActivity extends BaseActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener,UMShareListener {
    /**
     * Adapter for the free-training list, kept so the long-press delete can call
     * notifyDataSetChanged after removing an entry from mapList.
     */
    private ShowRecordAdapter adapter;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.add_rec)
    Button addRec;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.show_share)
    LinearLayout showShare;
    @BindView(R.id.show_record)
    ListView lv_record;
    /**
     * The add-record popup; created by pPopupWindow and cleared by onTouchEvent after it dismisses
     * it.
     */
    PopupWindow pop;
    /**
     * Selected day as yyyy-MM-dd; every query and launched screen parses it back with formatday to
     * get that day's midnight in milliseconds.
     */
    private String date = "";
    /**
     * Free-training entries for the day, one single-key map per exercise holding its live items;
     * list order matches the rows of lv_record once the header offset is taken off.
     */
    private List<Map<Exercise, List<ExerciseItem>>> mapList = new ArrayList<>();
    /**
     * Entries for exercises linked to assignments of status 1 or 2, shown in the header's inner
     * list and placed before mapList in the share image.
     */
    private List<Map<Exercise, List<ExerciseItem>>> planmapList = new ArrayList<>();

    /**
     * Parses in the device's default time zone, so a parsed day starts at local midnight.
     */
    private SimpleDateFormat formatday = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Popup choice written by the option listeners and read by the dismiss listener: 0 means
     * nothing chosen, 1 to 5 name an option; the branches for 1 to 4 reset it to 0 before starting
     * their screen.
     */
    int chosetype = 0;
    /**
     * Assignments whose assign time falls on the selected day. It may start from the trainPlan
     * extra, but getTodayData clears and refills it from the cache. Its being non-empty is also
     * what gives lv_record a header, which shifts click positions by one.
     */
    ArrayList<UserAllMissonBean.DataBean> datalist = new ArrayList<>();

    ArrayList<UserAllMissonBean.DataBean> showdatalist = new ArrayList<>();

    /**
     * Registers with EventBus so the two finish events can close this screen; onDestroy
     * unregisters. Without a date extra the current day is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_record);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("date") == null) {
            date = formatday.format(new Date());
        } else {
            date = getIntent().getStringExtra("date");
        }
        if (getIntent().getSerializableExtra("trainPlan") != null) {
            datalist = (ArrayList<UserAllMissonBean.DataBean>) getIntent().getSerializableExtra("trainPlan");
        }
        // For a yyyy-MM-dd value, substring(5) drops the year and its dash, leaving MM-dd as the
        // title.
        title.setText(date.substring(5));
        addRec.setOnClickListener(this);
        goback.setOnClickListener(this);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a bound phone number: a null mobile, the value "0" or an empty
                // string sends the user to BindPhoneNumberActivity instead of sharing.
                if (ACache.getUser(ShowRecordActivity.this).getData().getUser().getMobile() == null || ACache.getUser(ShowRecordActivity.this).getData().getUser().getMobile().equals("0") || ACache.getUser(ShowRecordActivity.this).getData().getUser().getMobile().equals("")) {
                    showToast("请先绑定手机号码");
                    startActivity(new Intent(ShowRecordActivity.this, BindPhoneNumberActivity.class));
                    return;
                }
                shareTo31();
            }
        });


    }


    /**
     * Requests both external-storage permissions through AndPermission with request code 100 and
     * opens the Umeng share board only on grant. The board lists four platforms plus one custom
     * button whose keyword is share_show_plam; a tap on that button reaches onclick with a null
     * SHARE_MEDIA.
     */
    private void shareTo31() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        ShareAction shareAction = new ShareAction(ShowRecordActivity.this)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .addButton("share_show_name", "share_show_plam", getResources().getString(R.string.share_show_pic), getResources().getString(R.string.share_show_pic))
                                .setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                        // A null platform means the custom button was tapped; that
                                        // path builds the image through getShareView and posts it
                                        // in-app instead of sharing externally.
                                        if (share_media == null) {
                                            if (snsPlatform.mKeyword.equals("share_show_plam")) {
                                                getShareView();
                                            }

                                        } else {

                                            // This branch repeats getShareView's image
                                            // construction and ends by sharing to the chosen
                                            // platform, so changes to the image layout have to be
                                            // made in both places.
                                            showProgressDialog();
                                            KPreference k = new KPreference(ShowRecordActivity.this);
                                            //需要特殊显示的listview


                                            final View shareView = LayoutInflater.from(ShowRecordActivity.this).inflate(R.layout.view_trainrecord_layout, null);
                                            ListView showRecord = shareView.findViewById(R.id.show_record);
                                            final View shareTopView = LayoutInflater.from(ShowRecordActivity.this).inflate(R.layout.view_share_top, null);
                                            AppCompatImageView headView = shareTopView.findViewById(R.id.user_head);
                                            TextView nameView = shareTopView.findViewById(R.id.user_name);
                                            TextView dayView = shareTopView.findViewById(R.id.user_day);
                                            SimpleCommonUtils.spannableEmoticonFilter(nameView, ACache.getUser(ShowRecordActivity.this).getData().getUser().getNickname());
                                            ACache.getUser(ShowRecordActivity.this);
                                            TextView userLocation = shareTopView.findViewById(R.id.user_location);
                                            //健身房未选择的处理
                                            if (ACache.getUser(ShowRecordActivity.this).getData().getUser().getGym() != null && ACache.getUser(ShowRecordActivity.this).getData().getUser().getGym().size() > 0) {
                                                // The first gym's name is shown; a null or empty gym
                                                // list leaves the location blank.
                                                userLocation.setText(((User.GymsBean) ACache.getUser(ShowRecordActivity.this).getData().getUser().getGym().get(0)).getName());
                                            } else {
                                                userLocation.setText("");
                                            }

                                            // The training-day count is read from KPreference
                                            // under alltrainday, with "0" when nothing is stored.
                                            dayView.setText("我在变型记录训练的第 " + k.get("alltrainday", "0") + " 天");

                                            MyApplication.loadImgRoundC(headView, ACache.getUser(ShowRecordActivity.this).getData().getUser().getAvatar());

                                            // With headers or footers added, the ListView wraps
                                            // its adapter, so getAdapter in
                                            // getBitMapFromScrollView returns these views as
                                            // positions and draws them with the rows.
                                            showRecord.addHeaderView(shareTopView);
                                            // new 时间戳 这一天最早的时刻
                                            Long start = null;
                                            Long end = null;
                                            try {
                                                Date d2 = formatday.parse(date);
                                                start = d2.getTime();
                                                // End of day is start plus 86,399,999 ms, that is 24
                                                // × 60 × 60 × 1000 minus one; 86,400,000 fits in an
                                                // int before being added to the long time.
                                                end = d2.getTime() + 1000 * 60 * 60 * 24 - 1;
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            //加入心得
                                            List<Diary> diaries = MyApplication.getAppInstance().getDaoSession().getDiaryDao().queryBuilder()
                                                    .where(DiaryDao.Properties.Time.between(start / 1000, end / 1000))
                                                    .build().list();


                                            if (diaries.size() > 0) {


                                                final View foot = LayoutInflater.from(ShowRecordActivity.this).inflate(R.layout.shareshowrecord_foot_view, null);
                                                Typeface.createFromAsset(getAssets(), "fonts/xxsttf.ttf");
                                                TextView tvxlxd = (TextView) foot.findViewById(R.id.tv_xlxd);
                                                TextView tvtitle = (TextView) foot.findViewById(R.id.title);
                                                tvxlxd.setText(diaries.get(0).getExperience());
                                                tvtitle.setText("训练心得-" + diaries.get(0).getTitle());
                                                showRecord.addFooterView(foot);


                                            }
                                            final View shareBottomView = LayoutInflater.from(ShowRecordActivity.this).inflate(R.layout.view_share_bottom, null);
                                            showRecord.addFooterView(shareBottomView);
                                            List<Map<Exercise, List<ExerciseItem>>> mapLists = new ArrayList<>();
                                            // Plan entries go first, then free entries; when both
                                            // are empty the list has only its header and footers.
                                            if (planmapList != null && planmapList.size() > 0) {
                                                mapLists.addAll(planmapList);
                                                mapLists.addAll(mapList);
                                            } else {
                                                if (mapList != null && mapList.size() > 0) {
                                                    mapLists.addAll(mapList);
                                                }
                                            }

                                            showRecord.setAdapter(new ShareRecordAdapter(ShowRecordActivity.this, mapLists, false));
                                            // Attaching the inflated view to showShare puts it
                                            // into the view hierarchy, so the list gets laid out
                                            // and receives the width the bitmap is sized from.
                                            showShare.addView(shareView);
                                            // Capture waits 4000 ms behind the progress dialog,
                                            // giving the attached list time to be laid out before
                                            // its width is read.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissProgressDialog();
                                                    final Bitmap bitMapFromScrollView = getBitMapFromScrollView(showRecord);
                                                    int height = bitMapFromScrollView.getHeight();
                                                    // The capture is copied into a mutable ARGB_8888
                                                    // bitmap so the outline can be drawn on it.
                                                    Bitmap tempBitmap = bitMapFromScrollView.copy(Bitmap.Config.ARGB_8888, true);
                                                    Canvas canvas = new Canvas(tempBitmap);
                                                    Paint paint = new Paint();
                                                    paint.setColor(getResources().getColor(R.color.share_card));
                                                    paint.setStyle(Paint.Style.STROKE);
                                                    paint.setStrokeWidth(4);        //圆角矩形的边框宽度
                                                    Log.e("bitmapheight", height + "");
                                                    // Outlines the card area with insets of one
                                                    // fifteenth of the screen width; for 1080 px, left
                                                    // is 72 and right 1008. It runs from the top view's
                                                    // height to 60 px below where the bottom view
                                                    // begins, with 20 px corner radii and the 4 px
                                                    // stroke.
                                                    canvas.drawRoundRect(DensityUtil.getScreenWidth(ShowRecordActivity.this) / 15, shareTopView.getHeight(),
                                                            DensityUtil.getScreenWidth(ShowRecordActivity.this) - DensityUtil.getScreenWidth(ShowRecordActivity.this) / 15, height - shareBottomView.getHeight() + 60, 20, 20, paint);

                                                    UMImage image = new UMImage(ShowRecordActivity.this, tempBitmap);

                                                    // Shares the decorated bitmap to the platform picked
                                                    // on the board; this listener only reports the
                                                    // outcome with a toast.
                                                    new ShareAction(ShowRecordActivity.this).setPlatform(share_media).withMedia(image)
                                                            .setCallback(new UMShareListener() {
                                                                @Override
                                                                public void onStart(SHARE_MEDIA share_media) {

                                                                }

                                                                @Override
                                                                public void onResult(SHARE_MEDIA share_media) {
                                                                    showToast("分享成功");
                                                                }

                                                                @Override
                                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                                    showToast("分享失败");
                                                                }

                                                                @Override
                                                                public void onCancel(SHARE_MEDIA share_media) {
                                                                    showToast("取消分享");
                                                                }
                                                            }).share();
                                                }
                                            }, 4000);



                                        }

                                    }
                                });
                        // Bottom-positioned board with circular item backgrounds, no title or
                        // indicator, and a visible cancel button.
                        ShareBoardConfig config = new ShareBoardConfig();
                        config.setTitleVisibility(false);
                        config.setIndicatorVisibility(false);
                        config.setCancelButtonText("取消");
                        config.setShareboardBackgroundColor(getResources().getColor(R.color.colorWhite));
                        config.setCancelButtonTextColor(getResources().getColor(R.color.appGray));
                        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                        config.setCancelButtonVisibility(true);
                        shareAction.open(config);
                    }

                    // If either storage permission is denied nothing is shared; a toast asks the
                    // user to enable storage access.
                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        showToast("请开起存储权限");
                    }
                })
                .start();
    }


    /**
     * Builds the same share image as the platform branch of shareTo31. It holds a profile header,
     * the day's plan and free entries, the first diary as a footer when there is one, and a bottom
     * view. After 4000 ms it renders the list, outlines the card, stores the bitmap on the
     * application object and opens AddMomentActivity.
     */
    private void getShareView() {
        showProgressDialog();
        KPreference k = new KPreference(this);
        final View shareView = LayoutInflater.from(this).inflate(R.layout.view_trainrecord_layout, null);
        ListView showRecord = shareView.findViewById(R.id.show_record);
        final View shareTopView = LayoutInflater.from(this).inflate(R.layout.view_share_top, null);
        AppCompatImageView headView = shareTopView.findViewById(R.id.user_head);
        TextView nameView = shareTopView.findViewById(R.id.user_name);
        TextView dayView = shareTopView.findViewById(R.id.user_day);
        TextView userLocation = shareTopView.findViewById(R.id.user_location);
        dayView.setText("我在变型记录训练的第 " + k.get("alltrainday", "0") + " 天");
        SimpleCommonUtils.spannableEmoticonFilter(nameView, ACache.getUser(ShowRecordActivity.this).getData().getUser().getNickname());
        // Only the first gym is shown; without gyms the location text is cleared.
        if (ACache.getUser(this).getData().getUser().getGym() != null && ACache.getUser(this).getData().getUser().getGym().size() > 0) {
            userLocation.setText(((User.GymsBean) ACache.getUser(this).getData().getUser().getGym().get(0)).getName());
        } else {
            userLocation.setText("");
        }
        MyApplication.loadImgRoundC(headView, ACache.getUser(this).getData().getUser().getAvatar());
        showRecord.addHeaderView(shareTopView);
        // new 时间戳 这一天最早的时刻
        Long start = null;
        Long end = null;
        try {
            Date d2 = formatday.parse(date);
            start = d2.getTime();
            // Same day window as in shareTo31: midnight through midnight plus 86,399,999 ms, later
            // divided to seconds for the diary query.
            end = d2.getTime() + 1000 * 60 * 60 * 24 - 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //加入心得
        List<Diary> diaries = MyApplication.getAppInstance().getDaoSession().getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.Time.between(start / 1000, end / 1000))
                .build().list();
        //add foot bottom
        if (diaries.size() > 0) {
            final View foot = LayoutInflater.from(this).inflate(R.layout.shareshowrecord_foot_view, null);
            TextView tvxlxd = (TextView) foot.findViewById(R.id.tv_xlxd);
            TextView tvtitle = (TextView) foot.findViewById(R.id.title);
            tvxlxd.setText(diaries.get(0).getExperience());
            tvtitle.setText("训练心得-" + diaries.get(0).getTitle());
            showRecord.addFooterView(foot);
        }


        final View shareBottomView = LayoutInflater.from(this).inflate(R.layout.view_share_bottom, null);
        showRecord.addFooterView(shareBottomView);
        List<Map<Exercise, List<ExerciseItem>>> mapLists = new ArrayList<>();
        if (planmapList != null && planmapList.size() > 0) {
            mapLists.addAll(planmapList);
            mapLists.addAll(mapList);
        } else {
            if (mapList != null && mapList.size() > 0) {
                mapLists.addAll(mapList);
            }
        }
        showRecord.setAdapter(new ShareRecordAdapter(this, mapLists, false));
        showShare.addView(shareView);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                final Bitmap bitMapFromScrollView = getBitMapFromScrollView(showRecord);
                int height = bitMapFromScrollView.getHeight();
                Bitmap tempBitmap = bitMapFromScrollView.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(tempBitmap);
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.share_card));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4);        //圆角矩形的边框宽度
                Log.e("bitmapheight", height + "");
                canvas.drawRoundRect(DensityUtil.getScreenWidth(ShowRecordActivity.this) / 15, shareTopView.getHeight(),
                        DensityUtil.getScreenWidth(ShowRecordActivity.this) - DensityUtil.getScreenWidth(ShowRecordActivity.this) / 15, height - shareBottomView.getHeight() + 60, 20, 20, paint);
                // The bitmap is handed to the next screen through MyApplication, not through an
                // Intent extra.
                MyApplication.getAppInstance().setShareView(tempBitmap);

                Intent intent = new Intent(ShowRecordActivity.this, AddMomentActivity.class);
                startActivity(intent);

            }
        }, 4000);
    }

    /**
     * Renders every adapter position, rows and header and footer views alike, into one bitmap tall
     * enough for all of them, instead of capturing only what is on screen. Each view comes from
     * getView and is measured at exactly the screen width with unspecified height. The heights are
     * summed, then each view's drawing cache is drawn at its running vertical offset. Example:
     * heights 300, 120 and 200 give a 620 px bitmap with views at y 0, 300 and 420.
     */
    private Bitmap getBitMapFromScrollView(ListView listView) {
        int h = 0;
        Bitmap bitmap;
        int h2 = 0;
        int width = DensityUtil.getScreenWidth(this);
        ListAdapter listAdapter = listView.getAdapter();
        int itemCount = listAdapter.getCount();
        List<View> childs = new ArrayList<>(itemCount);
        for (int i = 0; i < itemCount; i++) {
            View childView = listAdapter.getView(i, null, listView);
            childView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            childs.add(childView);
            h += childView.getMeasuredHeight();
        }

        // Width comes from the laid-out list while children were measured at screen width; the
        // list must already be laid out, since createBitmap throws for a zero width or height.
        bitmap = Bitmap.createBitmap(listView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < childs.size(); i++) {
            View childView = childs.get(i);
            int childHeight = childView.getMeasuredHeight();
            // A white background on each view makes transparent areas come out white in the ARGB
            // bitmap.
            childView.setBackground(getResources().getDrawable(R.color.white));
            Bitmap childBitmap = viewToBitmap(childView, width, childHeight);
            // getDrawingCache can return null, for example for a view of zero size; such a view is
            // skipped, but its height still advances the offset.
            if (childBitmap != null) {
                canvas.drawBitmap(childBitmap, 0, h2, null);
            }
            h2 += childHeight;
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    /**
     * Lays the detached view out at the given size and returns its drawing cache; the view has to
     * be measured first, as getBitMapFromScrollView does. The returned bitmap belongs to the
     * view's cache and is drawn immediately by the caller.
     */
    private static Bitmap viewToBitmap(final View view, final int width, final int height) {
        view.layout(0, 0, width, height);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Runs on every return to this screen, so the lists are rebuilt after the user records, edits
     * or deletes elsewhere; getAssignByUser ends in getTodayData on both success and network
     * error.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getAppInstance().UpDataTrainDay();
        getAssignByUser();
    }

    /**
     * Rebuilds everything shown from scratch. It reloads the day's assignments from the cached
     * JSON and queries free and plan exercises from the database. It then builds a fresh header
     * and diary footer and installs a new adapter. The previous header and footer views are
     * removed first, so repeated calls from onResume do not stack them.
     */
    private void getTodayData() {
        mapList.clear();
        if (datalist != null) {
            // Whatever came in the trainPlan extra is discarded here; from now on datalist
            // reflects only the cache.
            datalist.clear();
        }


        KPreference kPreference = new KPreference(this);
        String getAssignByUser = kPreference.get("getAssignByUser", "");
        Gson gs = new Gson();
        // Before any fetch has stored data the default empty string is read, for which Gson
        // returns null, so datalist stays empty.
        UserAllMissonBean uamb = gs.fromJson(getAssignByUser, UserAllMissonBean.class);
        if (uamb != null) {
            if (uamb.getData() != null && uamb.getData().size() > 0) {
                long l = 0L;
                try {
                    l = formatday.parse(date).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Assignments are kept when l <= assignTime < l + 86,399,999, compared in
                // milliseconds, while the exercise and diary queries below compare seconds.
                long tomorrow = l + 1000 * 60 * 60 * 24 - 1;

                List<UserAllMissonBean.DataBean> data = uamb.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getAssignTime() >= l && data.get(i).getAssignTime() < tomorrow) {
                        UserAllMissonBean.DataBean dataBean = data.get(i);
                        datalist.add(dataBean);
                    }
                }

            }

        }


        // Removing the old header and footer and setting a new adapter detaches the previous
        // build's views; a header is added back further down only when datalist is non-empty.
        if (lv_record.getHeaderViewsCount() > 0 && vhead != null) {
            lv_record.removeHeaderView(vhead);
            lv_record.setAdapter(new ShowRecordAdapter(ShowRecordActivity.this, mapList, true));
        }
        if (lv_record.getFooterViewsCount() > 0 && vfoot != null) {
            lv_record.removeFooterView(vfoot);
            lv_record.setAdapter(new ShowRecordAdapter(ShowRecordActivity.this, mapList, true));
        }

        // new 时间戳 这一天最早的时刻
        Long start = null;
        Long end = null;
        try {
            Date d2 = formatday.parse(date);
            start = d2.getTime();
            end = d2.getTime() + 1000 * 60 * 60 * 24 - 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        ExerciseDao exerciseDao = daoSession.getExerciseDao();
        ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();


        //先找当天的所有动作(自由训练)

        QueryBuilder<Exercise> builder = exerciseDao.queryBuilder();
        // Free training means AssignId 0; DeleteStatus 1 marks live rows, while -1 is what the
        // long-press delete writes. CreateTime is compared in seconds.
        List<Exercise> lists = builder.where(ExerciseDao.Properties.CreateTime.between(start / 1000, end / 1000), ExerciseDao.Properties.DeleteStatus.eq(1), ExerciseDao.Properties.AssignId.eq(0))
                .build().list();
        for (int i = 0; i < lists.size(); i++) {
            List<ExerciseItem> list = exerciseItemDao.queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(lists.get(i).getLocalId()), ExerciseItemDao.Properties.DeleteStatus.eq(1)).build().list();
            // Exercises without live items are left out, so an exercise whose items were all
            // deleted disappears from the day.
            if (list != null && list.size() > 0) {
                Map<Exercise, List<ExerciseItem>> mExeList = new HashMap<>();
                mExeList.put(lists.get(i), list);
                mapList.add(mExeList);
            }
        }
        //看看任务的动作情况
        planmapList.clear();
        if (datalist != null && datalist.size() > 0) {
            //记录所有的动作详情
            for (int c = 0; c < datalist.size(); c++) {
                // Only assignments of status 1 or 2 contribute exercises, matched by AssignId
                // alone, with no date or delete-status filter on the exercise itself.
                if (datalist.get(c).getAssignStatus() == 1 || datalist.get(c).getAssignStatus() == 2) {
                    QueryBuilder<Exercise> Exercisebuilder = exerciseDao.queryBuilder();
                    List<Exercise> planlists = Exercisebuilder.where(ExerciseDao.Properties.AssignId.eq(datalist.get(c).getAssignId())).build().list();
                    for (int i = 0; i < planlists.size(); i++) {
                        List<ExerciseItem> list = MyApplication.getAppInstance().getDaoSession().getExerciseItemDao().queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(planlists.get(i).getLocalId()), ExerciseItemDao.Properties.DeleteStatus.eq(1)).build().list();

                        if (list != null && list.size() > 0) {
                            Map<Exercise, List<ExerciseItem>> mExeList = new HashMap<>();
                            mExeList.put(planlists.get(i), list);
                            planmapList.add(mExeList);
                        }
                    }
                }
            }
        }


        // A new header is inflated on every rebuild; the previous one was removed above.
        vhead = LayoutInflater.from(this).inflate(R.layout.record_headview, null);
        vhead.findViewById(R.id.trainPLan_completion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        vhead.findViewById(R.id.check_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    long l = formatday.parse(date).getTime();
                    // check_all and trainPLan_completion both open MyAllPlanActivity with the
                    // assignments and the day's midnight in milliseconds; only the isT flag
                    // differs, false here and true for the completion view.
                    startActivity(new Intent(ShowRecordActivity.this, MyAllPlanActivity.class).putExtra("trainPlan", datalist).putExtra("dates", l).putExtra("isT", false));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        vhead.findViewById(R.id.trainPLan_completion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    long l = formatday.parse(date).getTime();
                    startActivity(new Intent(ShowRecordActivity.this, MyAllPlanActivity.class).putExtra("trainPlan", datalist).putExtra("dates", l).putExtra("isT", true));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        ListView ShowCompleteList = vhead.findViewById(R.id.show_com_list);
        ShowCompleteList.setAdapter(new ShowTrainPlanRecordAdapter(this, planmapList, true));
        // The inner list sits inside lv_record's header, so it gets an explicit height covering
        // all its rows instead of scrolling.
        setListViewHeightBasedOnChildren(ShowCompleteList);

        // The completion section is shown only when some assignment-linked exercise has live
        // items.
        if (planmapList != null && planmapList.size() > 0) {
            vhead.findViewById(R.id.trainPLan_completion).setVisibility(View.VISIBLE);
        } else {
            vhead.findViewById(R.id.trainPLan_completion).setVisibility(View.GONE);
        }


        HorizontalListView tab = (HorizontalListView) vhead.findViewById(R.id.hscrollview);
        final ArrayList<UserAllMissonBean.DataBean> dataBeenlist = new ArrayList<>();

        final ArrayList<UserAllMissonBean.DataBean> compdataBeenlist = new ArrayList<>();
        if (datalist != null && datalist.size() > 0) {
            for (int i = 0; i < datalist.size(); i++) {
                // Tasks with status 0 or 1 feed the tab strip. If there are none, the tab strip is
                // hidden, and the header too when planmapList is empty.
                if (datalist.get(i).getAssignStatus() == 0 || datalist.get(i).getAssignStatus() == 1) {
                    dataBeenlist.add(datalist.get(i));
                } else {
                    if (datalist.get(i).getAssignStatus() == 2 || datalist.get(i).getAssignStatus() == 1) {
                        compdataBeenlist.add(datalist.get(i));
                    }
                }
            }
        }

        ShowCompleteList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long l) {
                // Positions in the inner list index planmapList directly, since that list has no
                // header. Each map holds one exercise, so the loop ends on its only key. Action
                // type above 0 opens WriteRecordActivity; otherwise WriteUnAActivity opens with
                // the unit and actionType -1.
                if (planmapList != null && planmapList.size() != 0) {
                    Intent intent = new Intent();
                    Map<Exercise, List<ExerciseItem>> exerciseListMap = planmapList.get(position);
                    Set<Exercise> exercises = exerciseListMap.keySet();
                    Exercise key = null;
                    Iterator<Exercise> iter = exercises.iterator();
                    while (iter.hasNext()) {
                        key = iter.next();
                    }
                    if (key != null) {
                        if (key.getActionType() > 0) {
                            intent.setClass(ShowRecordActivity.this, WriteRecordActivity.class);
                            intent.putExtra("date", date);
                            intent.putExtra("position", key.getLocalId());
                            intent.putExtra("title", key.getActionName());
                            intent.putExtra("noqc", 1);
                            startActivity(intent);
                        } else {
                            intent.setClass(ShowRecordActivity.this, WriteUnAActivity.class);
                            intent.putExtra("date", date);
                            intent.putExtra("position", key.getLocalId());
                            intent.putExtra("unitType", key.getUnit());
                            intent.putExtra("title", key.getActionName());
                            intent.putExtra("actionType", -1);
                            intent.putExtra("noqc", 1);
                            startActivity(intent);
                        }
                    }
                }
            }

        });

        // The header is hidden only when there is neither a tab entry nor a plan entry; it may
        // still be added to lv_record, which keeps the position offset.
        if ((dataBeenlist == null || dataBeenlist.size() <= 0) && planmapList.size() <= 0) {
            vhead.setVisibility(View.GONE);
        }
        tab.setAdapter(new ShowrecordTagAdapter(this, dataBeenlist));
        tab.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    long l2 = formatday.parse(date).getTime();
                    // Opens the detail of the tapped tab's assignment; ids go as strings, assign
                    // time and day midnight as longs, plus the assignment status.
                    startActivity(new Intent(ShowRecordActivity.this, ApprenticesTaskDetailActivity.class)
                            .putExtra("assignId", dataBeenlist.get(i).getAssignId() + "")
                            .putExtra("tutorName", dataBeenlist.get(i).getTutor().getNickname())
                            .putExtra("taskId", dataBeenlist.get(i).getTaskId() + "")
                            .putExtra("taskName", dataBeenlist.get(i).getName())
                            .putExtra("date", date)
                            .putExtra("assignedTime", dataBeenlist.get(i).getAssignTime())
                            .putExtra("dates", l2)
                            .putExtra("st", dataBeenlist.get(i).getAssignStatus()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        // The hint above the strip goes with it when there are no tab entries.
        if (dataBeenlist == null || dataBeenlist.size() < 1) {
            tab.setVisibility(View.GONE);
            vhead.findViewById(R.id.plan_hint).setVisibility(View.GONE);
        }


        List<Diary> diaries = MyApplication.getAppInstance().getDaoSession().getDiaryDao().queryBuilder()
                .where(DiaryDao.Properties.Time.between(start / 1000, end / 1000))
                .build().list();
        if (diaries.size() > 0) {
            // vfoot is kept so the next rebuild can remove this footer and onItemClick can tell it
            // apart from a free-training row.
            vfoot = LayoutInflater.from(this).inflate(R.layout.showrecord_foot_view, null);
            TextView tvxlxd = (TextView) vfoot.findViewById(R.id.tv_xlxd);
            TextView tvtitle = (TextView) vfoot.findViewById(R.id.title);
            tvxlxd.setText(diaries.get(0).getExperience());
            tvtitle.setText("训练心得-" + diaries.get(0).getTitle());
            lv_record.addFooterView(vfoot);
        }
        // The header is added only when the day has assignments, which matches the minus-one
        // offset in onItemClick and onItemLongClick; the count check relies on the removal above
        // having left no header.
        if (datalist != null && datalist.size() > 0) {
            if (lv_record.getHeaderViewsCount() == 0) {
                lv_record.addHeaderView(vhead);
            }

        }

        // A new adapter is created on every rebuild; the field is the one the long-press delete
        // notifies.
        adapter = new ShowRecordAdapter(this, mapList, true);
        lv_record.setAdapter(adapter);
        lv_record.setOnItemLongClickListener(this);
        lv_record.setOnItemClickListener(this);


        // The share icon shows when there is any free or plan entry. On an empty day the add
        // button is clicked after 100 ms, which opens the add popup straight away for today or an
        // earlier day.
        if (mapList.size() > 0) {
            imgShare.setVisibility(View.VISIBLE);
        } else {
            imgShare.setVisibility(View.GONE);
            if (planmapList != null && planmapList.size() > 0) {
                imgShare.setVisibility(View.VISIBLE);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addRec.performClick();
                    } }, 100);

            }
        }

    }


    View vhead;
    View vfoot;

    /**
     * Handles add_rec by comparing the day's midnight with the current time: today and earlier
     * days open the popup, a later day shows only a toast. A parse failure leaves l at 0, which
     * also opens the popup. The button stays invisible while the popup is up, and the dismiss
     * listener shows it again.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.add_rec:
                long l = 0;
                try {
                    l = formatday.parse(date).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (l <= new Date().getTime()) {
                    pPopupWindow(view);
                    addRec.setVisibility(View.INVISIBLE);
                } else {
                    showToast("未来时间不可以记录哦");
                }

                break;
        }
    }

    /**
     * A touch reaching the activity itself closes an open popup and drops the reference; the event
     * then goes on to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the add menu at the bottom and dims the activity window to 0.9 alpha. Each option only
     * stores its code in chosetype and dismisses; the dismiss listener does the navigation. The
     * close button stores 0, so it only closes the menu.
     */
    private void pPopupWindow(View v) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.pop_layout_showrecord, null);
        ViewHolder holder = new ViewHolder(view);
        holder.closePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                chosetype = 0;
            }
        });
        holder.layoutAero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                chosetype = 1;
            }
        });
        holder.layoutUnaero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                chosetype = 2;
            }
        });
        holder.layoutSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                chosetype = 3;
            }
        });
        holder.rji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                chosetype = 4;
            }
        });
        holder.plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                chosetype = 5;
            }
        });
        // Focusable, with a transparent background drawable and outside touches enabled, so
        // tapping outside dismisses it and still runs the dismiss listener with the current
        // chosetype.
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        setBackgroundAlpha(0.9f);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ShowRecordActivity.this.setBackgroundAlpha(1f);
                // After 130 ms the add button returns and the stored choice picks the screen. 1
                // opens AddUnAActionActivity and 2 AddActionRecordActivity, both given the
                // yyyy-MM-dd day. 3 opens WriteBodyDimActivity with midnight in milliseconds and 4
                // CreateDiaryActivity with midnight in seconds. 5 starts nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addRec.setVisibility(View.VISIBLE);
                        if (chosetype == 2) {
                            chosetype = 0;
                            startActivity(new Intent(ShowRecordActivity.this, AddActionRecordActivity.class).putExtra("chosedate", date));
                        } else if (chosetype == 1) {
                            chosetype = 0;
                            startActivity(new Intent(ShowRecordActivity.this, AddUnAActionActivity.class).putExtra("chosedate", date));
                        } else if (chosetype == 3) {
                            chosetype = 0;
                            try {
                                long fatime = formatday.parse(date).getTime();
                                startActivity(new Intent(ShowRecordActivity.this, WriteBodyDimActivity.class).putExtra("chosetime", fatime));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (chosetype == 4) {
                            chosetype = 0;
                            try {
                                long l = formatday.parse(date).getTime();
                                startActivity(new Intent(ShowRecordActivity.this, CreateDiaryActivity.class).putExtra("time", l / 1000));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (chosetype == 5) {
                        }
                    }
                }, 130);


            }
        });
    }

    /**
     * Soft-deletes a free-training exercise after confirmation. When datalist is non-empty a
     * header takes position 0, so list position 3 maps to mapList index 2; positions outside
     * mapList, such as header or footer, do nothing. Returning true consumes every long press, so
     * no click follows it.
     */
    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, int pos, long id) {
        if (mapList != null && mapList.size() > 0) {
            int position = 0;
            if (datalist != null && datalist.size() > 0) {
                position = pos - 1;
            } else {
                position = pos;
            }
            if (position >= 0 && position < mapList.size()) {
                final Map<Exercise, List<ExerciseItem>> exerciseListMap = mapList.get(position);
                Set<Exercise> exercises = exerciseListMap.keySet();
                Exercise posiotionExercise = null;
                Iterator<Exercise> iter = exercises.iterator();
                while (iter.hasNext()) {
                    posiotionExercise = iter.next();
                }
                final Exercise finalPosiotionExercise = posiotionExercise;
                final int removePos = position;
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确认删除?")
                        .setContentText(posiotionExercise.getActionName())
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {

                                // 删除的操作

                                finalPosiotionExercise.setDeleteStatus(-1);
                                finalPosiotionExercise.setUpdateStatus(2);
                                DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                ExerciseDao exerciseDao = daoSession.getExerciseDao();
                                exerciseDao.update(finalPosiotionExercise);


                                ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();
                                // Every item of the exercise is marked, whatever its current
                                // delete status.
                                List<ExerciseItem> list = exerciseItemDao.queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(finalPosiotionExercise.getLocalId())).build().list();
                                for (int i = 0; i < list.size(); i++) {
                                    ExerciseItem exerciseItem = list.get(i);
                                    exerciseItem.setDeleteStatus(-1);
                                    exerciseItem.setUpdateStatus(2);
                                    exerciseItemDao.update(exerciseItem);
                                }
                                // Removing the entry at the header-adjusted index and notifying
                                // the kept adapter updates the list without a full rebuild.
                                if (mapList.size() != 0) {
                                    mapList.remove(removePos);
                                }
                                adapter.notifyDataSetChanged();
                                sDialog.setTitleText("删除成功!")
                                        .setConfirmText("完成")
                                        .showCancelButton(false)
                                        .setCancelClickListener(null)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                                // The success state stays visible for 1000 ms before the dialog
                                // closes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sDialog.dismiss();
                                    }
                                }, 1000);
                            }
                        })
                        .show();


            }
        }
        return true;
    }

    /**
     * Maps a lv_record position to a mapList entry; with a header, position 0 is ignored and the
     * rest shift down by one. Example: a header and two free entries give positions 1 and 2 for
     * entries 0 and 1, and position 3 for the footer. Positions at or past mapList.size() count as
     * footer rows and reopen the day's first diary in CreateDiaryActivity when vfoot is set. Other
     * rows open the editor for that exercise, chosen by action type as in the header list.
     */
    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int pos, long id) {
        if (datalist != null && datalist.size() > 0 && pos == 0) {
            return;
        }
        int position;
        if (datalist != null && datalist.size() > 0 && pos > 0) {
            position = pos - 1;
        } else {
            position = pos;
        }
        if (position >= mapList.size()) {
            if (vfoot != null) {
                Long starts = null;
                Long ends = null;
                try {
                    Date d2 = formatday.parse(date);
                    starts = d2.getTime();
                    ends = d2.getTime() + 1000 * 60 * 60 * 24 - 1;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                List<Diary> diaries = MyApplication.getAppInstance().getDaoSession().getDiaryDao().queryBuilder()
                        .where(DiaryDao.Properties.Time.between(starts / 1000, ends / 1000))
                        .build().list();

                // The diary's stored time, in seconds, is passed on so the diary screen opens that
                // entry's day.
                startActivity(new Intent(ShowRecordActivity.this, CreateDiaryActivity.class).putExtra("time", diaries.get(0).getTime()));
            }

        } else {
            Intent intent = new Intent();
            Map<Exercise, List<ExerciseItem>> exerciseListMap = mapList.get(position);
            Set<Exercise> exercises = exerciseListMap.keySet();
            Iterator<Exercise> iter = exercises.iterator();
            Exercise key = null;
            while (iter.hasNext()) {
                key = iter.next();

            }
            if (key != null) {
                if (key.getActionType() > 0) {
                    intent.setClass(ShowRecordActivity.this, WriteRecordActivity.class);
                    intent.putExtra("date", date);
                    intent.putExtra("position", key.getLocalId());
                    intent.putExtra("title", key.getActionName());
                    intent.putExtra("noqc", 1);
                    startActivity(intent);
                } else {
                    intent.setClass(ShowRecordActivity.this, WriteUnAActivity.class);
                    intent.putExtra("date", date);
                    intent.putExtra("position", key.getLocalId());
                    intent.putExtra("unitType", key.getUnit());
                    intent.putExtra("title", key.getActionName());
                    intent.putExtra("actionType", -1);
                    intent.putExtra("noqc", 1);
                    startActivity(intent);
                }

            }
        }

    }

    /**
     * Sets the alpha of the whole activity window; the popup uses 0.9 while open, and its dismiss
     * listener restores 1.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Every result is forwarded to the Umeng share API, which needs it to complete platform share
     * callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The activity implements UMShareListener, but the shares built here attach their own
     * listener; this callback only logs the platform.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtil.e("fenxiangpingtai", share_media.toString());
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }


    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Calls upDataExercise on the application object when the screen closes, then unregisters from
     * EventBus to match onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppInstance().upDataExercise();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Either event closes the screen; both handlers run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishShowRecord(FinishShowRecordEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishShowRecord(ClossRecordEvent event) {
        finish();
    }

    /**
     * Measures each item with unspecified size, since measure(0, 0) passes UNSPECIFIED for both
     * sides, and sums the heights. It adds one divider between each pair of items plus 80 px and
     * writes the result into the list's layout params. Example: three 100 px items with 2 px
     * dividers give 300 + 4 + 80 = 384. Without an adapter nothing changes; with zero items the
     * height is 80 minus one divider.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight
                    + (listView.getDividerHeight() * (listAdapter.getCount() - 1))+80;
            listView.setLayoutParams(params);
        }
    }

    /**
     * Fetches at most 100 assignments changed since lastModifyTime, which is 0 on first use.
     * Results are merged into the cached JSON under "getAssignByUser". Both onResponse and onError
     * rebuild the list from the cache.
     */
    private void getAssignByUser() {
        final KPreference kPreference = new KPreference(this);
        // The stored time moves forward only when a response carries assignments, so an empty
        // response keeps the previous timestamp for the next request.
        final long lasttime = kPreference.get("AssignByUserLastTime", 0L);
        OkHttpUtils.post()
                .url(AppConstants.getAssignByUser)
                .addParams("token", ACache.getToken(this))
                .addParams("userId", ACache.getUserId(this))
                .addParams("start", "0")
                .addParams("limit", "100")
                .addParams("lastModifyTime", lasttime + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getTodayData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("re", response);
                        // checkCode decides whether the body counts as a success; otherwise the
                        // cache stays as it was and the screen is rebuilt from it.
                        if (ErrorCodeUtil.checkCode(response)){
                            Gson gs = new Gson();
                            UserAllMissonBean uamb = gs.fromJson(response, UserAllMissonBean.class);
                            List<UserAllMissonBean.DataBean> data = uamb.getData();
                            if (data != null && data.size() > 0) {
                                String getAssignByUsers = kPreference.get("getAssignByUser", "");
                                UserAllMissonBean userAllMissonBean = gs.fromJson(getAssignByUsers, UserAllMissonBean.class);
                                if (userAllMissonBean != null) {
                                    List<UserAllMissonBean.DataBean> data1 = userAllMissonBean.getData();
                                    List<UserAllMissonBean.DataBean> data2 = uamb.getData();
                                    if (data1 != null && data1.size() > 0) {
                                        // 合并：已有任务更新状态，新任务追加
                                        for (int i = 0; i < data1.size(); i++) {
                                            // Example: cached ids 1 and 2 with response ids 2 and
                                            // 3 give cached ids 1, 2 and 3, where 2 takes its
                                            // status from the response and 3 is appended.
                                            for (int a = 0; a < data2.size(); a++) {
                                                if (data1.get(i).getAssignId() == data2.get(a).getAssignId()) {
                                                    data1.get(i).setAssignStatus(data2.get(a).getAssignStatus());
                                                    data2.remove(a);
                                                }
                                            }
                                        }
                                        data1.addAll(data2);
                                        userAllMissonBean.setData(data1);
                                        kPreference.put("getAssignByUser", gs.toJson(userAllMissonBean));
                                    } else {
                                        kPreference.put("getAssignByUser", gs.toJson(uamb));
                                    }
                                    // The timestamp is the device's current time, not a time from
                                    // the server response.
                                    kPreference.put("AssignByUserLastTime", new Date().getTime());

                                } else {
                                    kPreference.put("getAssignByUser", gs.toJson(uamb));
                                    kPreference.put("AssignByUserLastTime", new Date().getTime());
                                }

                            }

                        }

                        getTodayData();
                    }

                });
    }



    /**
     * Holds the popup's six option views, bound by ButterKnife from the inflated popup layout;
     * pPopupWindow creates one each time the popup opens.
     */
    static class ViewHolder {
        @BindView(R.id.layout_aero)
        LinearLayout layoutAero;
        @BindView(R.id.layout_unaero)
        LinearLayout layoutUnaero;
        @BindView(R.id.layout_size)
        LinearLayout layoutSize;
        @BindView(R.id.close_pop)
        ImageButton closePop;
        @BindView(R.id.layout_plan)
        LinearLayout plan;
        @BindView(R.id.layout_riji)
        LinearLayout rji;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
