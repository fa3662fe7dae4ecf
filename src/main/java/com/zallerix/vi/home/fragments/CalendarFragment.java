/*
 * Drives a home calendar page that marks days with training records, assigned plans and diary
 * entries, and also shows a training-day counter, the weather, in-progress targets, a row of
 * topics and a teacher or student panel. onResume starts a callback chain: diaries are gathered,
 * assignments are merged into a cached JSON preference, the server's record days are fetched, and
 * getTrainData draws the month's marks. When the local Action table is empty, getTrainData instead
 * runs a full sync, getCustomAction, getAction, getCyAction, getExercise and getExerciseItem in
 * that order, which ends in reLoadExercise.
 */
package com.zallerix.vi.home.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ShowrecordTagAdapter;
import com.zallerix.vi.adapters.TargetListAdapter;
import com.zallerix.vi.bean.ActionListBean;
import com.zallerix.vi.bean.CustomActionBean;
import com.zallerix.vi.bean.DiaryListBean;
import com.zallerix.vi.bean.LocalActionBean;
import com.zallerix.vi.bean.MyStudentBean;
import com.zallerix.vi.bean.MyTeacherBean;
import com.zallerix.vi.bean.RecordDaysBean;
import com.zallerix.vi.bean.TargetListBean;
import com.zallerix.vi.bean.TodayHasPlanStudentBean;
import com.zallerix.vi.bean.TopicListBean;
import com.zallerix.vi.bean.UserAllMissonBean;
import com.zallerix.vi.bean.WeatherBean;
import com.zallerix.vi.body.BodydimActivity;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.dao.Diary;
import com.zallerix.vi.dao.DiaryDao;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseDao;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.dao.ExerciseItemDao;
import com.zallerix.vi.dao.LocalAction;
import com.zallerix.vi.dao.LocalActionDao;
import com.zallerix.vi.dao.NetExerciseBean;
import com.zallerix.vi.dao.NetExerciseItemBean;
import com.zallerix.vi.events.AddSmallTargetEvent;
import com.zallerix.vi.events.getLocationEvent;
import com.zallerix.vi.home.activitys.DiaryListActivity;
import com.zallerix.vi.home.activitys.ShowRecordActivity;
import com.zallerix.vi.home.activitys.SmallTargetActivity;
import com.zallerix.vi.home.activitys.UserOwnActivity;
import com.zallerix.vi.mine.activitys.ApprenticesTaskDetailActivity;
import com.zallerix.vi.mine.activitys.MyQRCodeActivity;
import com.zallerix.vi.mine.activitys.STShipActivity;
import com.zallerix.vi.mine.activitys.ScannerQRCodeActivity;
import com.zallerix.vi.mine.activitys.StudentCenterActivity;
import com.zallerix.vi.mine.activitys.TSShipActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.show.activitys.AllTopicActivity;
import com.zallerix.vi.show.activitys.TopicDesActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.KPreference;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.CircleImageView;
import com.zallerix.vi.views.CumstomListView;
import com.zallerix.vi.views.DataProvider;
import com.zallerix.vi.views.HorizontalListView;
import com.zallerix.vi.views.SignCalendar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarFragment extends Fragment implements SignCalendar.OnCalendarClickListener, SignCalendar.OnCalendarDateChangedListener, View.OnClickListener {

    /**
     * Indexed by action type minus one when Action rows are built, so type 1 reads the first
     * entry; types below 1 get an empty summary instead.
     */
    private String[] summaries = DataProvider.summaries;
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.calendar)
    SignCalendar customCalendar;
    Unbinder unbinder;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_weth_des)
    TextView tvWethDes;
    Calendar curDate;
    SweetAlertDialog pDialog;
    /**
     * year and mouth stay 0 until the user pages the calendar, and getDayEvent then falls back to
     * curDate's month; mouth is 1-based, as SignCalendar reports it.
     */
    int year = 0;
    int mouth = 0;
    /**
     * Twelve month labels read with a 0-based index: Calendar.MONTH directly in onCreateView, and
     * month - 1 in onCalendarDateChanged, which receives a 1-based month.
     */
    public String[] mothArr = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    /**
     * Eleven body-part names looked up with type - 1 or body_id - 1, so valid inputs run from 1 to
     * 11; values below 1 skip the lookup.
     */
    public String[] ActionbodyName = {"胸部", "背部", "腹部", "大腿", "小腿", "臀大肌", "斜方肌", "肩部", "肱二头肌", "肱三头肌", "前臂"};
    @BindView(R.id.layout_nav_day)
    RelativeLayout navDay;
    @BindView(R.id.tv_nav_day)
    TextView tvNavDay;
    @BindView(R.id.hscrollview)
    HorizontalScrollView hsl;
    /**
     * Kept after loadTopic so the tile click handlers can read titles and ids by tile position and
     * pass the whole bean to the all-topics screen.
     */
    TopicListBean topicListBean;
    /**
     * The in-progress target list behind the smallTarget adapter; both long-click deletion and the
     * target icon read it, so they depend on getTargetList having finished once.
     */
    TargetListBean tlb;
    @BindView(R.id.target_list)
    CumstomListView smallTarget;
    @BindView(R.id.icon_diary)
    ImageView iDiary;
    @BindView(R.id.icon_target)
    ImageView targetimg;
    @BindView(R.id.icon_size)
    ImageView iSize;

    @BindView(R.id.get_teacher)
    TextView getTeacher;
    @BindView(R.id.be_teacher)
    TextView beTeacher;
    @BindView(R.id.my_student_list_layout)
    LinearLayout myStudentListLayout;
    @BindView(R.id.my_plan_list_layout)
    LinearLayout myPlanListLayout;
    @BindView(R.id.no_plan)
    TextView noPlan;
    @BindView(R.id.no_plan_with_student)
    TextView noPlanWithStudent;
    @BindView(R.id.studnet_list)
    TagFlowLayout studnetList;
    @BindView(R.id.plan_list)
    HorizontalListView planList;

    @BindView(R.id.change_gx)
    TextView changeGx;

    /**
     * Parses yyyy-MM-dd strings back into local midnight in milliseconds, which serves as the
     * start of the one-day windows in onCalendarClick and getBottom.
     */
    private SimpleDateFormat formatday = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * These three lists of millisecond times are handed together to SignCalendar.addMarks: record
     * days from the server, assignment times, and diary times. Each is cleared and refilled only
     * by its own loader.
     */
    ArrayList<Long> eventLists = new ArrayList<>();
    ArrayList<Long> PLanDateLists = new ArrayList<>();
    ArrayList<Long> DiaryDateLists = new ArrayList<>();

    TargetListBean tlbt;
    UserAllMissonBean uamb;
    /**
     * Reused by onCalendarClick, which clears it and refills it with the tapped day's assignments
     * before putting it into the intent.
     */
    ArrayList<UserAllMissonBean.DataBean> datalist = new ArrayList<>();

    /**
     * Stores param1 in the arguments bundle, which the framework keeps across recreation, so
     * onCreate can restore it into mParam1.
     */
    public static CalendarFragment newInstance(String param1) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private void getTargetListTest() {
        OkHttpUtils.post().url(AppConstants.GET_TARGET_LIST)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("onProcess", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("error", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("re", response);
                if (ErrorCodeUtil.checkCode(response)) {
                    Gson gs = new Gson();
                    tlbt = gs.fromJson(response, TargetListBean.class);
                }
            }
        });
    }

    /**
     * Replaces eventLists with the server's record days, then redraws the month. Success and error
     * both end in getTrainData, so a network failure still draws local marks, using whatever
     * eventLists held before.
     */
    private void getDayEvent() {

        OkHttpUtils.post().url(AppConstants.GET_ALL_DAYS)
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both year and mouth at 0 means the user has not paged yet, so the month comes
                // from curDate; its MONTH field is 0-based, hence the + 1.
                if (year == 0 && mouth == 0) {
                    getTrainData(curDate.get(Calendar.YEAR), curDate.get(Calendar.MONTH) + 1);
                } else {
                    getTrainData(year, mouth);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                // Callbacks return at once when the fragment has no activity, since getContext and
                // the bound views are no longer usable then; most callbacks in this class carry
                // the same guard.
                if (getActivity() == null) {
                    return;
                }
                Gson gs = new Gson();
                RecordDaysBean recordDaysBean = gs.fromJson(response, RecordDaysBean.class);
                // Clearing first means repeated onResume passes do not pile up days; afterwards
                // the list holds exactly the response's data.
                eventLists.clear();
                for (int i = 0; i < recordDaysBean.getData().size(); i++) {
                    eventLists.add(recordDaysBean.getData().get(i));
                }
                if (year == 0 && mouth == 0) {
                    getTrainData(curDate.get(Calendar.YEAR), curDate.get(Calendar.MONTH) + 1);
                } else {
                    getTrainData(year, mouth);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Binds the views, shows the current month, wires the click listeners and starts the target
     * and topic loads. The month's marks are not drawn here; they arrive later through the chain
     * started in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        unbinder = ButterKnife.bind(this, view);
        // curDate is taken once per view; every later refresh of the current month in this class
        // uses it, not the month the user has paged to.
        curDate = Calendar.getInstance();
        tvDate.setText(curDate.get(Calendar.YEAR) + " " + mothArr[curDate.get(Calendar.MONTH)] + "月");
        // SignCalendar takes a 1-based month, while mothArr in the line above is indexed by the
        // 0-based Calendar.MONTH.
        customCalendar.showCalendar(curDate.get(Calendar.YEAR), curDate.get(Calendar.MONTH) + 1);
        customCalendar.setOnCalendarClickListener(this);
        customCalendar.setOnCalendarDateChangedListener(this);

        beTeacher.setOnClickListener(this);
        getTeacher.setOnClickListener(this);
        noPlan.setOnClickListener(this);
        navDay.setOnClickListener(this);
        targetimg.setOnClickListener(this);
        noPlanWithStudent.setOnClickListener(this);
        changeGx.setOnClickListener(this);
        iDiary.setOnClickListener(this);
        iSize.setOnClickListener(this);

        // loadTopic is called only from here; each call appends another tile row to hsl, so a
        // second call on the same view would try to add a second child.
        getTargetList();
        loadTopic();
        smallTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        // A long press asks for confirmation and deletes the target at that position. Position i
        // indexes tlb.getData(), the same list getTargetList built the adapter from, so rows and
        // data match as long as both come from one response.
        smallTarget.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                SweetAlertDialog md = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确认删除?")
                        .setContentText(tlb.getData().get(i).getObjectiveType())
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
                            public void onClick(final SweetAlertDialog md) {
                                // The row is identified to the server by getGroupId rather than by
                                // its list position; on success the whole list is reloaded from
                                // the server instead of being edited in place.
                                OkHttpUtils.post().url(AppConstants.DELETE_TARGET).addParams("token", ACache.getToken(getContext()))
                                        .addParams("objectiveGroupId", tlb.getData().get(i).getGroupId() + "").build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (ErrorCodeUtil.checkCode(response)) {
                                            getTargetList();
                                            // The same dialog turns into a success notice with its
                                            // listeners removed and is closed 1000 ms later via
                                            // Handler.postDelayed. A failing code or network error
                                            // leaves the confirm dialog open.
                                            md.setTitleText("删除成功!")
                                                    .setConfirmText("完成")
                                                    .showCancelButton(false)
                                                    .setCancelClickListener(null)
                                                    .setConfirmClickListener(null)
                                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    md.dismiss();
                                                }
                                            }, 1000);
                                        }
                                    }
                                });
                            }
                        });
                md.show();
                return true;
            }
        });

        return view;
    }

    /**
     * Shows the training-day figure: the response's data field goes to the nav label and to both
     * the trainday and alltrainday preferences. A bad code or a JSON error leaves the label as it
     * was.
     */
    private void getTrainDay() {
        OkHttpUtils.post().url(AppConstants.GET_TRAIN_DAY)
                .addParams("token", ACache.getToken(getActivity()))
                .addParams("userId", ACache.getUserId(getActivity()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (ErrorCodeUtil.checkCode(response)) {
                    try {
                        JSONObject jb = new JSONObject(response);
                        // data is read as a string and shown exactly as the server sends it, with
                        // no formatting.
                        tvNavDay.setText(jb.getString("data"));
                        KPreference k = new KPreference(getActivity());
                        k.put("trainday", jb.getString("data"));
                        k.put("alltrainday", jb.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取当前年份累计记录条数
     */
    private void getCurrentRecordsCount() {
        // Same pattern as getTrainDay with this endpoint's figure, but only the trainday
        // preference is updated, so alltrainday keeps the last value getTrainDay stored.
        OkHttpUtils.post().url(AppConstants.getCurrentRecordsCount)
                .addParams("userId", ACache.getUserId(getContext()))
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (ErrorCodeUtil.checkCode(response)) {
                    try {
                        JSONObject jb = new JSONObject(response);
                        tvNavDay.setText(jb.getString("data"));
                        KPreference k = new KPreference(getActivity());
                        k.put("trainday", jb.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取训练数据
     *
     * @param year
     * @param mouth
     */
    private void getTrainData(int year, int mouth) {
        // Builds a map from yyyy-MM-dd strings to the set of summaries trained on that day for the
        // given 1-based month, then hands it to the calendar with the three date lists. Only the
        // local database is read, except when the sync branch below is taken.
        Map<String, Set<String>> mapL = new HashMap<>();
        final DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        final ExerciseDao exerciseDao = daoSession.getExerciseDao();
        final ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();
        Set<String> mSet = new HashSet<>();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, mouth - 1);
        int Year = cal.get(Calendar.YEAR);
        int dateOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        long s = 0;
        long m = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The strings are not zero-padded, for example mouth 3 gives a "-3-01" suffix; lenient
            // SimpleDateFormat parsing, the default, accepts the single digit. dateOfMonth comes
            // from getActualMaximum, so a 30-day month ends the second string in "-30".
            String ss = year + "-" + mouth + "-01";
            String sm = year + "-" + mouth + "-" + dateOfMonth;
            Date dates = sdf.parse(ss);
            Date datem = sdf.parse(sm);
            // 查询范围向月份前后扩展,覆盖日历上显示的相邻月份日期
            s = dates.getTime() - 10 * 24 * 60 * 60 * 1000;
            // m starts at midnight of the month's last day plus the fixed offset; both bounds are
            // milliseconds here and are divided by 1000 in the query, since CreateTime is stored
            // in seconds.
            m = datem.getTime() + 864399999L;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        List<Exercise> exercises = exerciseDao.loadAll();
        List<Action> actions = daoSession.getActionDao().loadAll();
        // Java precedence groups this as (exercises present) or plan dates or diary dates. With
        // any of the three present, an empty Action table starts the sync and a filled one falls
        // through to marking. With none present, an empty table starts the sync and a filled one
        // returns without touching the calendar. Either way an empty Action table starts
        // getCustomAction, and the chain redraws later through reLoadExercise.
        if (exercises != null && exercises.size() != 0 || PLanDateLists.size() != 0 || DiaryDateLists.size() != 0) {
            if (actions == null || actions.size() < 1) {
                getCustomAction();
                return;
            }

        } else {
            if (actions == null || actions.size() < 1) {
                getCustomAction();
                return;
            }
            return;
        }
        // The query keeps rows whose CreateTime in seconds lies inside the widened window and
        // whose DeleteStatus is 1; the loadAll result assigned just before is replaced by it.
        List<Exercise> exercise = MyApplication.getAppInstance().getDaoSession().getExerciseDao().loadAll();
        exercise = MyApplication.getAppInstance().getDaoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.CreateTime
                .between(s / 1000, m / 1000), ExerciseDao.Properties.DeleteStatus.eq(1)).build().list();
        List<Exercise> showExercise = new ArrayList<>();
        for (int i = 0; i < exercise.size(); i++) {
            // 筛选掉没有有效ExerciseItem的Exercise
            List<ExerciseItem> list1 = exerciseItemDao.queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(exercise.get(i).getLocalId()),
                    ExerciseItemDao.Properties.DeleteStatus.eq(1)).build().list();
            // An exercise counts only if at least one ExerciseItem with DeleteStatus 1 has an
            // ExerciseId equal to the exercise's localId. Its day string comes from CreateTime *
            // 1000, formatted in the device's default time zone.
            if (list1 != null && list1.size() > 0) {
                mSet.add(sdf.format(new Date(exercise.get(i).getCreateTime() * 1000)));
                showExercise.add(exercise.get(i));
            }

        }

        // Groups summaries by day: for each marked day the inner loop rescans showExercise, so the
        // cost is days times exercises. Example: two chest exercises and one back exercise on one
        // day give one entry holding two names; an exercise with an empty summary still marks its
        // day, with no name added.
        for (String date : mSet) {
            Set<String> actionNames = new HashSet<>();
            for (Exercise entity : showExercise) {
                if (sdf.format(new Date(entity.getCreateTime() * 1000)).equals(date)) {
                    if (!entity.getSummary().isEmpty() && !entity.getSummary().equals("")) {
                        actionNames.add(entity.getSummary());
                    }
                }
            }
            mapL.put(date, actionNames);
        }


        // addMarks receives this month's map plus all three date lists unfiltered; eventLists
        // holds whatever the last getDayEvent stored.
        customCalendar.addMarks(mapL, eventLists, PLanDateLists, DiaryDateLists);


    }

    /**
     * 获取自定义动作
     */
    private void getCustomAction() {
        // First step of the full sync: stores the user's custom actions as Action rows, then moves
        // on to getAction after an error, a bad code or a success alike, so the chain goes on even
        // if this step fails. Only a lost activity stops it here.
        OkHttpUtils.post().url(AppConstants.getCustomizeAction)
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getAction();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (ErrorCodeUtil.checkCode(response)) {
                    Gson gs = new Gson();
                    CustomActionBean customActionBean = gs.fromJson(response, CustomActionBean.class);
                    List<CustomActionBean.DataBean> data = customActionBean.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            CustomActionBean.DataBean dataBean = data.get(i);
                            Action action = null;
                            // Types 1 and up take summaries[type - 1], and type 0 or below gets an
                            // empty summary. Example: type 2 reads summaries[1].
                            if ((dataBean.getType() - 1) >= 0) {
                                // Unlike getAction, where the second argument receives the server
                                // id, it is the current time in milliseconds here, and the user id
                                // comes from the cache rather than the response. The delete status
                                // is stored without filtering.
                                action = new Action(null, System.currentTimeMillis(), dataBean.getLastModifyTime() + "", dataBean.getName(), dataBean.getRank() + "", dataBean.getType(), ACache.getUserId(getContext()), dataBean.getDeleteStatus() + "", 1, summaries[dataBean.getType() - 1]);
                            } else {
                                action = new Action(null, System.currentTimeMillis(), dataBean.getLastModifyTime() + "", dataBean.getName(), dataBean.getRank() + "", dataBean.getType(), ACache.getUserId(getContext()), dataBean.getDeleteStatus() + "", 1, "");
                            }
                            MyApplication.getAppInstance().getDaoSession().getActionDao().insert(action);
                        }
                    }
                }
                getAction();
            }
        });
    }

    /**
     * 加载动作
     */
    private void getAction() {
        // Opens a progress dialog that stays up for the rest of the sync. It is closed in
        // reLoadExercise, in the error callbacks of this and the later steps, or when getExercise
        // receives an empty list.
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("同步中");
        pDialog.show();
        pDialog.setCancelable(false);
        long time = System.currentTimeMillis();
        // Fetches every action from sync time 0 in a single page of up to 10000 rows.
        OkHttpUtils.post().url(AppConstants.GET_ACTIONLIST)
                .addParams("lastSyncTime", "0")
                .addParams("start", "0")
                .addParams("limit", "10000")
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the greenDAO session's cached entities are dropped and daoclear is
                // set to true; only a completed getExerciseItem pass sets it back to false.
                MyApplication.getAppInstance().getDaoSession().clear();
                pDialog.dismiss();
                KPreference k = new KPreference(getContext());
                k.put("daoclear", true);
            }

            @Override
            public void onResponse(final String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                // Parsing and the many inserts run on a new background thread; the next step is
                // posted back through runOnUiThread, which drops it when the fragment has lost its
                // activity.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // The bundled action catalogue is read from the all_action string
                        // resource, and every entry is inserted into LocalAction without checking
                        // for rows that already exist.
                        LocalActionBean localActionBean = gson.fromJson(getResources().getString(R.string.all_action), LocalActionBean.class);
                        List<LocalActionBean.ActionDataBean> mlist = localActionBean.getActionData();
                        for (int i = 0; i < mlist.size(); i++) {
                            MyApplication.getAppInstance().getDaoSession().getLocalActionDao().insert(new LocalAction(null,
                                    mlist.get(i).getId(), mlist.get(i).getAction_code(), mlist.get(i).getAction_name(), mlist.get(i).getAction_type(),
                                    mlist.get(i).getBody_id(), mlist.get(i).getBody_name(), mlist.get(i).getDelete_status(), mlist.get(i).getUserId()));
                        }

                        Gson gs = new Gson();
                        ActionListBean actionListBean = gs.fromJson(response, ActionListBean.class);
                        MyApplication.getAppInstance().getDaoSession().getActionDao();
                        for (int i = 0; i < actionListBean.getData().size(); i++) {
                            // Only actions whose deleteStatus string is "1" are stored; the
                            // summary follows the same type rule as in getCustomAction.
                            if (actionListBean.getData().get(i).getDeleteStatus().equals("1")) {
                                ActionListBean.DataBean dataBean = actionListBean.getData().get(i);
                                if (dataBean.getType() >= 1)

                                    MyApplication.getAppInstance().getDaoSession().getActionDao().insert(new Action(null, dataBean.getId(), dataBean.getLastModifyTime(), dataBean.getName(), dataBean.getRank(),
                                            dataBean.getType(), dataBean.getUserId(), dataBean.getDeleteStatus(), 1, summaries[dataBean.getType() - 1]));
                                else
                                    MyApplication.getAppInstance().getDaoSession().getActionDao().insert(new Action(null, dataBean.getId(), dataBean.getLastModifyTime(), dataBean.getName(), dataBean.getRank(),
                                            dataBean.getType(), dataBean.getUserId(), dataBean.getDeleteStatus(), 1, ""));

                            }
                        }
                        // Back-fills LocalAction for every Action, custom ones included, that has
                        // no LocalAction with the same Id. The body name is ActionbodyName[type -
                        // 1], or null for a type below 1, and the action code is left null.
                        // Integer.valueOf on type, delete status and user id requires numeric
                        // strings.
                        List<Action> actions = MyApplication.getAppInstance().getDaoSession().getActionDao().loadAll();
                        for (int i = 0; i < actions.size(); i++) {
                            List<LocalAction> list = MyApplication.getAppInstance().getDaoSession().getLocalActionDao().queryBuilder().where(LocalActionDao.Properties.Id.eq(actions.get(i).getId())).list();
                            if (list == null || list.size() == 0) {
                                String summary = null;
                                if ((Integer.valueOf(actions.get(i).getType()) - 1) >= 0) {
                                    summary = ActionbodyName[Integer.valueOf(actions.get(i).getType()) - 1];
                                }
                                MyApplication.getAppInstance().getDaoSession().getLocalActionDao().insert(new LocalAction(null, actions.get(i).getId(), null, actions.get(i).getName(), actions.get(i).getType(),
                                        Integer.valueOf(actions.get(i).getType()), summary, Integer.valueOf(actions.get(i).getDeleteStatus()), Integer.valueOf(actions.get(i).getUserId())));
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getCyAction();
                            }
                        });

                    }
                }).start();


            }
        });
    }

    /**
     * 加载自定义动作
     */
    private void getCyAction() {
        // Second pass for the user's own actions, stored with the same filter and back-fill as in
        // getAction, then continues with getExercise. The response is parsed without a code check,
        // and the error path only closes the dialog, so the chain stops there.
        OkHttpUtils.post().url(AppConstants.getUserAction)
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                Gson gs = new Gson();
                ActionListBean actionListBean = gs.fromJson(response, ActionListBean.class);
                // An empty data list skips all storage but still moves on to getExercise.
                if (actionListBean.getData().size() > 0) {
                    MyApplication.getAppInstance().getDaoSession().getActionDao();
                    for (int i = 0; i < actionListBean.getData().size(); i++) {
                        if (actionListBean.getData().get(i).getDeleteStatus().equals("1")) {
                            ActionListBean.DataBean dataBean = actionListBean.getData().get(i);
                            if (dataBean.getType() >= 1)

                                MyApplication.getAppInstance().getDaoSession().getActionDao().insert(new Action(null, dataBean.getId(), dataBean.getLastModifyTime(), dataBean.getName(), dataBean.getRank(),
                                        dataBean.getType(), dataBean.getUserId(), dataBean.getDeleteStatus(), 1, summaries[dataBean.getType() - 1]));
                            else
                                MyApplication.getAppInstance().getDaoSession().getActionDao().insert(new Action(null, dataBean.getId(), dataBean.getLastModifyTime(), dataBean.getName(), dataBean.getRank(),
                                        dataBean.getType(), dataBean.getUserId(), dataBean.getDeleteStatus(), 1, ""));

                        }
                    }
                    List<Action> actions = MyApplication.getAppInstance().getDaoSession().getActionDao().loadAll();
                    for (int i = 0; i < actions.size(); i++) {
                        List<LocalAction> list = MyApplication.getAppInstance().getDaoSession().getLocalActionDao().queryBuilder().where(LocalActionDao.Properties.Id.eq(actions.get(i).getId())).list();
                        if (list == null || list.size() == 0) {
                            String summary = null;
                            if ((Integer.valueOf(actions.get(i).getType()) - 1) >= 0) {
                                summary = ActionbodyName[Integer.valueOf(actions.get(i).getType()) - 1];
                            }
                            MyApplication.getAppInstance().getDaoSession().getLocalActionDao().insert(new LocalAction(null, actions.get(i).getId(), null, actions.get(i).getName(), actions.get(i).getType(),
                                    Integer.valueOf(actions.get(i).getType()), summary, Integer.valueOf(actions.get(i).getDeleteStatus()), Integer.valueOf(actions.get(i).getUserId())));
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getExercise();
                    }
                });
            }

        });
    }

    /**
     * 获取训练记录
     */
    private void getExercise() {
        // Downloads all training records from sync time 0 (up to 10000, sent with source android)
        // and stores them as Exercise rows. Success goes on to getExerciseItem; a bad code redraws
        // the current month from what is already stored; an empty list closes the dialog and ends
        // the chain without a redraw.
        OkHttpUtils.post().url(AppConstants.GET_EXERCISE)
                .addParams("lastSyncTime", "0")
                .addParams("limit", "10000")
                .addParams("start", "0")
                .addParams("source", "android")
                .addParams("token", ACache.getToken(getContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("re", e.getMessage());
                // Failure is handled the same way as in getAction: session cache cleared, dialog
                // closed, daoclear set to true.
                MyApplication.getAppInstance().getDaoSession().clear();
                pDialog.dismiss();
                KPreference k = new KPreference(getContext());
                k.put("daoclear", true);
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (ErrorCodeUtil.checkCode(response)) {
                    Gson gson = new Gson();
                    NetExerciseBean exerciseBean = gson.fromJson(response, NetExerciseBean.class);
                    // data may be null; the thread below checks for that and treats it like an
                    // empty list.
                    final List<NetExerciseBean.DataBean> data = exerciseBean.getData();
                    DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                    final ExerciseDao exerciseDao = daoSession.getExerciseDao();
                    // Rows are built off the UI thread; exerciseDao was fetched before the thread
                    // started and is used from inside it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            LocalActionDao actionDao = MyApplication.getAppInstance().getDaoSession().getLocalActionDao();
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    // The summary comes from the LocalAction whose Id matches this
                                    // record's actionId: body_id 1 or more gives
                                    // ActionbodyName[body_id - 1], otherwise that action's name.
                                    // Without a match the summary is empty, so getTrainData still
                                    // marks the day but lists no name for it.
                                    List<LocalAction> list = actionDao.queryBuilder().where(LocalActionDao.Properties.Id.eq(data.get(i).getActionId())).build().list();
                                    String summary;
                                    // 创建时间小于该值按秒保存,否则视为毫秒并换算为秒
                                    if (list != null && list.size() > 0) {
                                        if ((list.get(0).getBody_id() - 1) >= 0) {
                                            summary = ActionbodyName[list.get(0).getBody_id() - 1];
                                        } else {
                                            summary = list.get(0).getAction_name();
                                        }
                                        int b = 0;
                                        // isAssigned is stored as 1 or 0, next to the assignment
                                        // id, task name, tutor name, status and experience copied
                                        // from the response.
                                        if (data.get(i).isAssigned()) {
                                            b = 1;
                                        }

                                        // Example: 2000000000 is below 9999999999 and is kept as
                                        // is; 2000000000000 is above it and becomes 2000000000.
                                        // Either way CreateTime is stored in seconds, which the
                                        // month-window queries depend on.
                                        if (data.get(i).getCreateTime() < 9999999999l) {
                                            Exercise exercise = new Exercise(
                                                    null,
                                                    Integer.valueOf(ACache.getUserId(getContext())),
                                                    data.get(i).getActionType(),
                                                    data.get(i).getDeleteStatus(),
                                                    Long.valueOf(data.get(i).getId()),
                                                    data.get(i).getUnit(),
                                                    data.get(i).getActionId(),
                                                    Long.valueOf(data.get(i).getCreateTime()),
                                                    data.get(i).getActionName(),
                                                    summary, 1, b, data.get(i).getAssignId(), data.get(i).getTaskName(), data.get(i).getTutorName(), data.get(i).getAssignStatus(), data.get(i).getExperience());
                                            exerciseDao.insert(exercise);
                                        } else {
                                            Exercise exercise = new Exercise(
                                                    null,
                                                    Integer.valueOf(ACache.getUserId(getContext())),
                                                    data.get(i).getActionType(),
                                                    data.get(i).getDeleteStatus(),
                                                    Long.valueOf(data.get(i).getId()),
                                                    data.get(i).getUnit(),
                                                    data.get(i).getActionId(),
                                                    Long.valueOf(data.get(i).getCreateTime() / 1000),
                                                    data.get(i).getActionName(),
                                                    summary, 1, b, data.get(i).getAssignId(), data.get(i).getTaskName(), data.get(i).getTutorName(), data.get(i).getAssignStatus(), data.get(i).getExperience());
                                            exerciseDao.insert(exercise);
                                        }
                                    } else {
                                        int b = 0;
                                        if (data.get(i).isAssigned()) {
                                            b = 1;
                                        }
                                        summary = "";
                                        // Same seconds rule as above, for records whose action is
                                        // not found in LocalAction.
                                        if (data.get(i).getCreateTime() < 9999999999l) {
                                            Exercise exercise = new Exercise(
                                                    null,
                                                    Integer.valueOf(ACache.getUserId(getContext())),
                                                    data.get(i).getActionType(),
                                                    data.get(i).getDeleteStatus(),
                                                    Long.valueOf(data.get(i).getId()),
                                                    data.get(i).getUnit(),
                                                    data.get(i).getActionId(),
                                                    Long.valueOf(data.get(i).getCreateTime()),
                                                    data.get(i).getActionName(),
                                                    summary, 1, b, data.get(i).getAssignId(), data.get(i).getTaskName(), data.get(i).getTutorName(), data.get(i).getAssignStatus(), data.get(i).getExperience());
                                            exerciseDao.insert(exercise);
                                        } else {
                                            Exercise exercise = new Exercise(
                                                    null,
                                                    Integer.valueOf(ACache.getUserId(getContext())),
                                                    data.get(i).getActionType(),
                                                    data.get(i).getDeleteStatus(),
                                                    Long.valueOf(data.get(i).getId()),
                                                    data.get(i).getUnit(),
                                                    data.get(i).getActionId(),
                                                    Long.valueOf(data.get(i).getCreateTime() / 1000),
                                                    data.get(i).getActionName(),
                                                    summary, 1, b, data.get(i).getAssignId(), data.get(i).getTaskName(), data.get(i).getTutorName(), data.get(i).getAssignStatus(), data.get(i).getExperience());
                                            exerciseDao.insert(exercise);
                                        }
                                    }
                                }
                                // getExerciseItem is posted only after the loop has inserted every
                                // record, keeping the sync steps strictly in sequence.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getExerciseItem();
                                    }
                                });
                            } else {
                                // With no records the chain ends here: the dialog closes, and
                                // neither the item download nor a redraw happens.
                                pDialog.dismiss();
                            }
                        }
                    }).start();
                } else {
                    reLoadExercise(curDate.get(Calendar.YEAR), curDate.get(Calendar.MONTH) + 1);
                }
            }
        });
    }

    /** Runs the step on the UI thread, unless the fragment has left its activity. */
    private void runOnUiThread(Runnable step) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(step);
        }
    }

    /**
     * Fetches up to 100 topics and builds one horizontal row of image tiles inside hsl, ending
     * with a fixed all-topics tile. The row is built on the UI thread through runOnUiThread, so
     * nothing is added once the activity is gone; network errors are only logged and leave the row
     * empty.
     */
    private void loadTopic() {
        OkHttpUtils.post().url(AppConstants.GET_ALL_TOPIC)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("start", "0")
                .addParams("limit", "100")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("loadTopic", e.getMessage());
            }

            @Override
            public void onResponse(final String response, int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("loadTopic", response);
                        Gson gs = new Gson();
                        topicListBean = gs.fromJson(response, TopicListBean.class);
                        final LinearLayout ll = new LinearLayout(getContext());
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        final List<TopicListBean.DataBean> amList = topicListBean.getData();

                        // More than five topics: four topic tiles plus the all-topics tile, five
                        // in all. Five or fewer: every topic plus the all-topics tile. Example: 7
                        // topics give 4 + 1 tiles, 5 topics give 5 + 1 = 6, and 0 topics give only
                        // the all-topics tile.
                        if (amList.size() > 5) {
                            for (int position = 0; position < 5; position++) {

                                if (position < 4) {
                                    View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_item, null);
                                    ImageView bgImg = (ImageView) item.findViewById(R.id.bg_img);
                                    TextView topicTitle = (TextView) item.findViewById(R.id.topic_title);
                                    if (amList.get(position).getImg() != null && !amList.get(position).getImg().isEmpty())
                                        Picasso.with(getContext()).load(amList.get(position).getImg()).transform(new Transformation() {
                                            @Override
                                            public Bitmap transform(Bitmap source) {
                                                Bitmap output = Bitmap.createBitmap(source
                                                        .getWidth(), source.getHeight(),
                                                        Bitmap.Config.ARGB_8888);
                                                Canvas canvas = new Canvas(output);
                                                final Paint paint = new Paint();
                                                final Rect rect = new Rect(0, 0, source
                                                        .getWidth(), source.getHeight());
                                                RectF rectF = new RectF(rect);
                                                paint.setAntiAlias(true);
                                                canvas.drawARGB(0, 0, 0, 0);
                                                paint.setColor(0xff424242);
                                                canvas.drawRoundRect(rectF, 8, 8, paint);
                                                paint.setXfermode(new PorterDuffXfermode(
                                                        PorterDuff.Mode.SRC_IN));
                                                canvas.drawBitmap(source, rect, rect, paint);
                                                if (output != source) {
                                                    source.recycle();
                                                }
                                                return output;
                                            }

                                            @Override
                                            public String key() {
                                                return "rimg";
                                            }
                                        }).into(bgImg);
                                    // A null or empty title leaves the layout's default text;
                                    // likewise the image above is loaded only when the URL is
                                    // non-empty.
                                    if (amList.get(position).getTitle() != null && !amList.get(position).getTitle().isEmpty())
                                        topicTitle.setText(amList.get(position).getTitle());
                                    ll.addView(item);

                                } else {
                                    // The fifth slot is always the all-topics tile, built from the
                                    // bundled talk_bg image with the same rounded transform.
                                    View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_item, null);
                                    ImageView bgImg = (ImageView) item.findViewById(R.id.bg_img);
                                    TextView topicTitle = (TextView) item.findViewById(R.id.topic_title);
                                    Picasso.with(getContext()).load(R.mipmap.talk_bg).transform(new Transformation() {
                                        @Override
                                        public Bitmap transform(Bitmap source) {
                                            Bitmap output = Bitmap.createBitmap(source
                                                    .getWidth(), source.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
                                            Canvas canvas = new Canvas(output);
                                            final Paint paint = new Paint();
                                            final Rect rect = new Rect(0, 0, source
                                                    .getWidth(), source.getHeight());
                                            RectF rectF = new RectF(rect);
                                            paint.setAntiAlias(true);
                                            canvas.drawARGB(0, 0, 0, 0);
                                            paint.setColor(0xff424242);
                                            canvas.drawRoundRect(rectF, 8, 8, paint);
                                            paint.setXfermode(new PorterDuffXfermode(
                                                    PorterDuff.Mode.SRC_IN));
                                            canvas.drawBitmap(source, rect, rect, paint);
                                            if (output != source) {
                                                source.recycle();
                                            }
                                            return output;
                                        }

                                        @Override
                                        public String key() {
                                            return "rimg";
                                        }
                                    }).into(bgImg);
                                    topicTitle.setText("全部话题");
                                    ll.addView(item);
                                }

                            }
                        } else {
                            for (int i = 0; i < amList.size(); i++) {

                                View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_item, null);
                                ImageView bgImg = (ImageView) item.findViewById(R.id.bg_img);
                                TextView topicTitle = (TextView) item.findViewById(R.id.topic_title);
                                if (amList.get(i).getImg() != null && !amList.get(i).getImg().isEmpty())
                                    Picasso.with(getContext()).load(amList.get(i).getImg()).transform(new Transformation() {
                                        @Override
                                        public Bitmap transform(Bitmap source) {
                                            Bitmap output = Bitmap.createBitmap(source
                                                    .getWidth(), source.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
                                            Canvas canvas = new Canvas(output);
                                            final Paint paint = new Paint();
                                            final Rect rect = new Rect(0, 0, source
                                                    .getWidth(), source.getHeight());
                                            RectF rectF = new RectF(rect);
                                            paint.setAntiAlias(true);
                                            canvas.drawARGB(0, 0, 0, 0);
                                            paint.setColor(0xff424242);
                                            canvas.drawRoundRect(rectF, 8, 8, paint);
                                            paint.setXfermode(new PorterDuffXfermode(
                                                    PorterDuff.Mode.SRC_IN));
                                            canvas.drawBitmap(source, rect, rect, paint);
                                            if (output != source) {
                                                source.recycle();
                                            }
                                            return output;
                                        }

                                        @Override
                                        public String key() {
                                            return "rimg";
                                        }
                                    }).into(bgImg);
                                if (amList.get(i).getTitle() != null && !amList.get(i).getTitle().isEmpty())
                                    topicTitle.setText(amList.get(i).getTitle());
                                ll.addView(item);
                            }
                            // The all-topics tile is appended after the topics in this branch too,
                            // so in both branches it is the last child.
                            View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_item, null);
                            ImageView bgImg = (ImageView) item.findViewById(R.id.bg_img);
                            TextView topicTitle = (TextView) item.findViewById(R.id.topic_title);
                            Picasso.with(getContext()).load(R.mipmap.talk_bg).transform(new Transformation() {
                                @Override
                                public Bitmap transform(Bitmap source) {
                                    Bitmap output = Bitmap.createBitmap(source
                                            .getWidth(), source.getHeight(),
                                            Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(output);
                                    final Paint paint = new Paint();
                                    final Rect rect = new Rect(0, 0, source
                                            .getWidth(), source.getHeight());
                                    RectF rectF = new RectF(rect);
                                    paint.setAntiAlias(true);
                                    canvas.drawARGB(0, 0, 0, 0);
                                    paint.setColor(0xff424242);
                                    canvas.drawRoundRect(rectF, 8, 8, paint);
                                    paint.setXfermode(new PorterDuffXfermode(
                                            PorterDuff.Mode.SRC_IN));
                                    canvas.drawBitmap(source, rect, rect, paint);
                                    if (output != source) {
                                        source.recycle();
                                    }
                                    return output;
                                }

                                @Override
                                public String key() {
                                    return "rimg";
                                }
                            }).into(bgImg);
                            topicTitle.setText("全部话题");
                            ll.addView(item);
                        }
                        // Tags each tile with its child index. Because topic tiles come first and
                        // in list order, index n matches topicListBean.getData().get(n), and the
                        // last index is the all-topics tile. Example: with 3 topics, indices 0 to
                        // 2 open TopicDesActivity and index 3 opens AllTopicActivity.
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            ll.getChildAt(i).setTag(R.id.topic_position, i);
                            ll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    int tag = (int) v.getTag(R.id.topic_position);
                                    if (tag == (ll.getChildCount() - 1)) {
                                        Intent intentAllTpic = new Intent();
                                        // The whole bean, up to 100 topics, goes into the intent,
                                        // not just the ones shown as tiles.
                                        intentAllTpic.putExtra("alltopic", topicListBean);
                                        intentAllTpic.setClass(getContext(), AllTopicActivity.class);
                                        startActivity(intentAllTpic);
                                    } else {
                                        intent.putExtra("title", topicListBean.getData().get(tag).getTitle());
                                        intent.putExtra("id", topicListBean.getData().get(tag).getId() + "");
                                        intent.setClass(getContext(), TopicDesActivity.class);
                                        startActivity(intent);
                                    }

                                }
                            });
                        }

                        // A HorizontalScrollView can host only one direct child, so this line may
                        // run only once for a given view.
                        hsl.addView(ll);
                    }
                });
            }
        });
    }


    /**
     * 获取训练记录详情
     */
    private void getExerciseItem() {

        // Last download of the sync: every exercise item from sync time 0, up to 100000 rows,
        // inserted on a background thread. Completion clears daoclear and redraws the month of
        // curDate, not the paged month; a bad code redraws at once without storing anything.
        OkHttpUtils.post().url(AppConstants.GET_EXERCISEITEM)
                .addParams("lastSyncTime", "0")
                .addParams("limit", "100000")
                .addParams("start", "0")
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.getAppInstance().getDaoSession().clear();
                pDialog.dismiss();
                KPreference k = new KPreference(getContext());
                k.put("daoclear", true);
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (ErrorCodeUtil.checkCode(response)) {
                    Gson gson = new Gson();
                    NetExerciseItemBean exerciseItemBean = gson.fromJson(response, NetExerciseItemBean.class);
                    final List<NetExerciseItemBean.DataBean> data = exerciseItemBean.getData();
                    DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                    final ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < data.size(); i++) {
                                // Each item keeps the server's exerciseId, which getTrainData and
                                // reLoadExercise compare with Exercise.localId when deciding which
                                // days to mark.
                                ExerciseItem exerciseItem = new ExerciseItem(
                                        null,
                                        Integer.valueOf(ACache.getUserId(getContext())),
                                        data.get(i).getWeight().doubleValue(),
                                        data.get(i).getDistance(),
                                        data.get(i).getId(),
                                        data.get(i).getCount(),
                                        data.get(i).getHeartRate(),
                                        data.get(i).getDuring(),
                                        data.get(i).getDeleteStatus(),
                                        data.get(i).getStatus(),
                                        data.get(i).getExerciseId(),
                                        1,
                                        data.get(i).getTaskId(),
                                        data.get(i).getAssignId(),
                                        data.get(i).getTaskActionId()
                                );
                                exerciseItemDao.insert(exerciseItem);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // daoclear is set to false only here, after actions, exercises
                                    // and items have all been stored in one pass.
                                    KPreference k = new KPreference(getContext());
                                    k.put("daoclear", false);
                                    reLoadExercise(curDate.get(Calendar.YEAR), curDate.get(Calendar.MONTH) + 1);

                                }
                            });
                        }
                    }).start();
                } else {
                    reLoadExercise(curDate.get(Calendar.YEAR), curDate.get(Calendar.MONTH) + 1);
                }
            }
        });
    }

    /**
     * Redraws the marks for a 1-based month from local data, using the same window, item filter
     * and grouping as the marking part of getTrainData, then closes the sync dialog. It skips the
     * Action table check, so it never starts a sync of its own.
     */
    private void reLoadExercise(int year, int mouth) {
        Map<String, Set<String>> mapL = new HashMap<>();
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        final ExerciseDao exerciseDao = daoSession.getExerciseDao();
        Set<String> mSet = new HashSet<>();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, mouth - 1);
        int Year = cal.get(Calendar.YEAR);
        int dateOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long s = 0;
        long m = 0;
        try {
            String ss = year + "-" + mouth + "-01";
            String sm = year + "-" + mouth + "-" + dateOfMonth;
            Date dates = sdf.parse(ss);
            Date datem = sdf.parse(sm);
            s = dates.getTime() - 10 * 24 * 60 * 60 * 1000;
            m = datem.getTime() + 864399999L;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        List<Exercise> exercises = exerciseDao.loadAll();
        // With no exercises at all it only closes the dialog and returns, leaving the calendar
        // unchanged: plan and diary dates are not redrawn either.
        if (exercises == null || exercises.size() == 0) {
            if (pDialog != null)
                pDialog.dismiss();
            return;
        }
        exerciseDao.queryBuilder();
        List<Exercise> exercise = MyApplication.getAppInstance().getDaoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.CreateTime
                .between(s / 1000, m / 1000), ExerciseDao.Properties.DeleteStatus.eq(1)).build().list();

        List<Exercise> showExercise = new ArrayList<>();
        ExerciseItemDao exerciseItemDao = MyApplication.getAppInstance().getDaoSession().getExerciseItemDao();
        for (int i = 0; i < exercise.size(); i++) {
            List<ExerciseItem> list = exerciseItemDao.queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(exercise.get(i).getLocalId()),
                    ExerciseItemDao.Properties.DeleteStatus.eq(1)).build().list();

            if (list != null && list.size() > 0) {
                mSet.add(sdf.format(new Date(exercise.get(i).getCreateTime() * 1000)));
                showExercise.add(exercise.get(i));

            }

        }
        for (String date : mSet) {
            Set<String> actionNames = new HashSet<>();
            for (Exercise entity : showExercise) {
                if (sdf.format(new Date(entity.getCreateTime() * 1000)).equals(date)) {
                    if (!entity.getSummary().isEmpty() && !entity.getSummary().equals("")) {
                        actionNames.add(entity.getSummary());
                    }
                }
            }
            mapL.put(date, actionNames);
        }
        // pDialog is created only by getAction, so it may still be null when this runs on a path
        // without a sync dialog.
        customCalendar.addMarks(mapL, eventLists, PLanDateLists, DiaryDateLists);
        if (pDialog != null)
            pDialog.dismiss();
    }


    /**
     * Releases the ButterKnife bindings and closes any sync dialog so it does not outlive the
     * view.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        unbinder.unbind();
        if (pDialog != null)
            pDialog.dismiss();
    }


    /**
     * Opens ShowRecordActivity for the tapped yyyy-MM-dd day and, when cached assignments exist,
     * attaches those assigned within that day as trainPlan. The assignments come from the
     * getAssignByUser preference, so they reflect the last sync rather than a fresh request.
     */
    @Override
    public void onCalendarClick(int row, int col, String dateFormat) {
        datalist.clear();
        try {
            Intent intent = new Intent(getContext(), ShowRecordActivity.class);
            intent.putExtra("date", dateFormat);
            KPreference kPreference = new KPreference(getContext());
            String getAssignByUser = kPreference.get("getAssignByUser", "");
            Gson gs = new Gson();
            UserAllMissonBean uamb = gs.fromJson(getAssignByUser, UserAllMissonBean.class);
            if (uamb != null && uamb.getData() != null && uamb.getData().size() > 0) {
                // The window starts at local midnight of the tapped day and ends 86,399,999 ms
                // later; assignTime is compared in milliseconds. Example: midnight T plus
                // 3,600,000 falls inside, while T plus 86,399,999 does not, because the upper test
                // is strict.
                long s = formatday.parse(dateFormat).getTime();
                long m = s + 24 * 60 * 60 * 1000 - 1;
                List<UserAllMissonBean.DataBean> data = uamb.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getAssignTime() >= s && data.get(i).getAssignTime() < m) {
                        UserAllMissonBean.DataBean dataBean = data.get(i);
                        datalist.add(dataBean);
                    }
                }
                // trainPlan is attached only when the cache holds data, and may be an empty list
                // when nothing falls on that day; with an empty cache the activity receives only
                // the date.
                intent.putExtra("trainPlan", datalist);
            }
            startActivity(intent);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called with a 1-based month when the user pages the calendar; it updates the title, stores
     * year and mouth for later getDayEvent redraws, and redraws right away from the current date
     * lists.
     */
    @Override
    public void onCalendarDateChanged(int year, int month) {
        tvDate.setText(year + " " + mothArr[month - 1] + "月");
        this.year = year;
        mouth = month;
        getTrainData(year, month);
    }

    /**
     * Registration is tied to onStart and onStop, so location and target events reach this
     * fragment only while it is started, and each register has a matching unregister.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each resume refreshes the weather when a city is cached, the counter in its stored mode, the
     * target list and, through getDiaryList, the whole plan, record-day and calendar chain.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ACache.getCity(getContext()) != null) {
            getLocationMessage(ACache.getCity(getContext()));
        }
        // layout_nav_day 0, the default, selects the getTrainDay figure; any other value selects
        // the current-year record count. The onClick toggle writes the same key.
        int layout_nav_day = new KPreference(getContext()).get("layout_nav_day", 0);
        if (layout_nav_day == 0) {

            getTrainDay();
            navDay.setBackground(getResources().getDrawable(R.mipmap.nav_day_new_all));
        } else {
            getCurrentRecordsCount();
            navDay.setBackground(getResources().getDrawable(R.mipmap.nav_day_new_year));
        }
        getTargetList();

        getDiaryList();

    }

    /**
     * Refills DiaryDateLists and then always calls getAssignByUser to continue the chain. Local
     * diaries are used whenever the table has any rows, even if all are deleted; only an empty
     * table triggers the server request, whose results are stored so later resumes read them from
     * the table.
     */
    private void getDiaryList() {
        DiaryDateLists.clear();
        List<Diary> diaries = MyApplication.getAppInstance().getDaoSession().getDiaryDao().loadAll();
        if (diaries != null && diaries.size() > 0) {
            for (int i = 0; i < diaries.size(); i++) {
                // Only the diaries that the diary list shows (DeleteStatus 0) mark their day.
                if (diaries.get(i).getDeleteStatus() != 0) {
                    continue;
                }
                Date parse = null;
                try {
                    // Diary time is in seconds; formatting and then parsing truncates it to local
                    // midnight in milliseconds. Example: a time one hour past midnight T becomes
                    // T.
                    parse = formatday.parse(getNormalYMDTime(diaries.get(i).getTime() * 1000));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DiaryDateLists.add(parse.getTime());
            }
            getAssignByUser();
        } else {
            // The request asks for all entries from sync time 0, up to 10000; a failure still
            // moves on to getAssignByUser.
            OkHttpUtils.post()
                    .url(AppConstants.getLastExperience)
                    .addParams("lastSyncTime", "0")
                    .addParams("limit", "10000")
                    .addParams("start", "0")
                    .addParams("token", ACache.getToken(getContext()))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            getAssignByUser();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (ErrorCodeUtil.checkCode(response)) {
                                Gson gs = new Gson();
                                DiaryListBean dlb = gs.fromJson(response, DiaryListBean.class);
                                if (dlb != null && dlb.getData() != null && dlb.getData().size() > 0) {
                                    for (int i = 0; i < dlb.getData().size(); i++) {
                                        // Only entries with deleted 0 are stored, with
                                        // DeleteStatus 0 so the local filter above keeps them
                                        // later. Here the calendar time is createTime * 1000
                                        // without the midnight truncation used for local rows.
                                        if (dlb.getData().get(i).getDeleted() == 0) {
                                            DiaryDao diaryDao = MyApplication.getAppInstance().getDaoSession().getDiaryDao();
                                            diaryDao.insert(new Diary(null, Long.valueOf(dlb.getData().get(i).getCreateTime()).longValue(), dlb.getData().get(i).getTitle(), dlb.getData().get(i).getExperience(), Long.valueOf(dlb.getData().get(i).getId()).longValue(), 0));
                                            DiaryDateLists.add(Long.valueOf(dlb.getData().get(i).getCreateTime()) * 1000);
                                        }
                                    }


                                }
                            }
                            getAssignByUser();
                        }
                    });
        }
    }

    /**
     * Fills the bottom panel according to the mydegree preference, which change_gx toggles. Every
     * panel view is hidden first and the server responses decide what to reveal, so on network
     * errors everything stays hidden.
     */
    private void getBottom() {
        final int mydegree = new KPreference(getContext()).get("mydegree", 0);
        // mydegree 0 queries CHECK_MY_TEACHERS with the user as apprenticesId: no teachers reveals
        // getTeacher; otherwise today's cached assignments fill planList or reveal noPlan.
        if (mydegree == 0) {
            getTeacher.setVisibility(View.GONE);
            noPlan.setVisibility(View.GONE);
            myPlanListLayout.setVisibility(View.GONE);
            beTeacher.setVisibility(View.GONE);

            noPlanWithStudent.setVisibility(View.GONE);
            myStudentListLayout.setVisibility(View.GONE);
            OkHttpUtils.post().url(AppConstants.CHECK_MY_TEACHERS).addParams("token", ACache.getToken(getContext()))
                    .addParams("apprenticesId", ACache.getUserId(getContext())).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (ErrorCodeUtil.checkCode(response)) {
                                Gson gs = new Gson();
                                final MyTeacherBean myTeacherBean = gs.fromJson(response, MyTeacherBean.class);
                                if (myTeacherBean.getData() == null || myTeacherBean.getData().size() == 0) {
                                    getTeacher.setVisibility(View.VISIBLE);
                                    myPlanListLayout.setVisibility(View.GONE);

                                } else {
                                    getTeacher.setVisibility(View.GONE);
                                    final ArrayList<UserAllMissonBean.DataBean> todydatalist = new ArrayList<>();
                                    KPreference kPreference = new KPreference(getContext());
                                    String getAssignByUser = kPreference.get("getAssignByUser", "");
                                    Gson gs1 = new Gson();
                                    UserAllMissonBean uamb = gs1.fromJson(getAssignByUser, UserAllMissonBean.class);
                                    if (uamb != null && uamb.getData() != null && uamb.getData().size() > 0) {
                                        // Today's window is built as in onCalendarClick: local
                                        // midnight from a yyyy-MM-dd round trip, then the next
                                        // 86,399,999 ms with a strict upper bound.
                                        Date d = new Date();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        final String dateNowStr = sdf.format(d);
                                        long s = 0;
                                        try {
                                            s = formatday.parse(dateNowStr).getTime();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        long m = s + 24 * 60 * 60 * 1000 - 1;
                                        List<UserAllMissonBean.DataBean> data = uamb.getData();
                                        for (int i = 0; i < data.size(); i++) {
                                            if (data.get(i).getAssignTime() >= s && data.get(i).getAssignTime() < m) {
                                                UserAllMissonBean.DataBean dataBean = data.get(i);
                                                todydatalist.add(dataBean);

                                            }
                                        }

                                        if (todydatalist == null || todydatalist.size() == 0) {

                                            myPlanListLayout.setVisibility(View.GONE);
                                            noPlan.setVisibility(View.VISIBLE);
                                        } else {
                                            myPlanListLayout.setVisibility(View.VISIBLE);
                                            noPlan.setVisibility(View.GONE);
                                        }
                                        planList.setAdapter(new ShowrecordTagAdapter(getContext(), todydatalist));
                                        // The click re-checks the list and passes the assignment's
                                        // ids, task name, tutor nickname, status, assignTime,
                                        // today's string and today's midnight as dates to
                                        // ApprenticesTaskDetailActivity.
                                        planList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                                                try {
                                                    long dates = formatday.parse(dateNowStr).getTime();
                                                    if (todydatalist != null && todydatalist.size() > 0) {
                                                        getContext().startActivity(new Intent(getContext(), ApprenticesTaskDetailActivity.class)
                                                                .putExtra("assignId", todydatalist.get(position).getAssignId() + "")
                                                                .putExtra("tutorName", todydatalist.get(position).getTutor().getNickname())
                                                                .putExtra("taskId", todydatalist.get(position).getTaskId() + "")
                                                                .putExtra("taskName", todydatalist.get(position).getName())
                                                                .putExtra("date", dateNowStr)
                                                                .putExtra("assignedTime", todydatalist.get(position).getAssignTime())
                                                                .putExtra("dates", dates)
                                                                .putExtra("st", todydatalist.get(position).getAssignStatus()));
                                                    }

                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }


                                            }
                                        });

                                    } else {
                                        // With no cached assignments at all the plan list is
                                        // hidden and noPlan is shown, the same outcome as when
                                        // none fall on today.
                                        myPlanListLayout.setVisibility(View.GONE);
                                        noPlan.setVisibility(View.VISIBLE);
                                    }


                                }
                            }
                        }

                    });
        } else {
            // Any other mydegree does the same reset and queries CHECK_MY_STUDENTS with the user
            // as tutorId: no students reveals beTeacher, and with students a second request
            // fetches those with a plan today.
            getTeacher.setVisibility(View.GONE);
            noPlan.setVisibility(View.GONE);
            myPlanListLayout.setVisibility(View.GONE);
            beTeacher.setVisibility(View.GONE);

            noPlanWithStudent.setVisibility(View.GONE);
            myStudentListLayout.setVisibility(View.GONE);
            OkHttpUtils.post().url(AppConstants.CHECK_MY_STUDENTS).addParams("token", ACache.getToken(getContext()))
                    .addParams("tutorId", ACache.getUserId(getContext())).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (ErrorCodeUtil.checkCode(response)) {
                                Gson gs = new Gson();
                                final MyStudentBean myStudentBean = gs.fromJson(response, MyStudentBean.class);
                                if (myStudentBean.getData() == null || myStudentBean.getData().size() == 0) {
                                    beTeacher.setVisibility(View.VISIBLE);
                                } else {
                                    beTeacher.setVisibility(View.GONE);
                                    Date d = new Date();
                                    // This request sends today as a six-digit yyMMdd string,
                                    // unlike the yyyy-MM-dd strings used elsewhere in this class.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
                                    final String dateNowStr = sdf.format(d);
                                    OkHttpUtils.post().url(AppConstants.getApprenticesTask)
                                            .addParams("token", ACache.getToken(getContext()))
                                            .addParams("date", dateNowStr)
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {

                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    if (getActivity() == null) {
                                                        return;
                                                    }
                                                    Gson gs = new Gson();
                                                    TodayHasPlanStudentBean thsb = gs.fromJson(response, TodayHasPlanStudentBean.class);
                                                    // Students with a plan today appear as head icons in
                                                    // the flow layout; a null or empty list reveals
                                                    // noPlanWithStudent instead. This response is parsed
                                                    // without a code check.
                                                    if (thsb.getData() != null && thsb.getData().size() != 0) {
                                                        final List<TodayHasPlanStudentBean.DataBean> data = thsb.getData();
                                                        noPlanWithStudent.setVisibility(View.GONE);
                                                        myStudentListLayout.setVisibility(View.VISIBLE);
                                                        studnetList.setAdapter(new TagAdapter<TodayHasPlanStudentBean.DataBean>(thsb.getData()) {
                                                            @Override
                                                            public View getView(FlowLayout parent, int position, TodayHasPlanStudentBean.DataBean s) {
                                                                CircleImageView tv = (CircleImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_student_head,
                                                                        null);
                                                                MyApplication.loadHeadView(tv, s.getIcon());
                                                                return tv;
                                                            }
                                                        });
                                                        // Tapping a head opens StudentCenterActivity with
                                                        // height, weight, fat, id and icon as strings, and
                                                        // shows the nickname followed by the alias in
                                                        // parentheses when an alias is set. Returning false
                                                        // tells TagFlowLayout the tap was not consumed.
                                                        studnetList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                                            @Override
                                                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                                                TodayHasPlanStudentBean.DataBean item = data.get(position);
                                                                Intent intent = new Intent(getContext(), StudentCenterActivity.class);
                                                                intent.putExtra("height", item.getHeigh() + "");
                                                                intent.putExtra("weight", item.getWeight() + "");
                                                                intent.putExtra("fat", item.getFat() + "");
                                                                intent.putExtra("id", item.getId() + "");
                                                                intent.putExtra("userhead", item.getIcon() + "");
                                                                if (item.getAlias() != null && !item.getAlias().equals(""))
                                                                    intent.putExtra("nickname", item.getNickname() + "(" + item.getAlias() + ")");
                                                                else
                                                                    intent.putExtra("nickname", item.getNickname());
                                                                startActivity(intent);

                                                                return false;
                                                            }
                                                        });

                                                    } else {
                                                        noPlanWithStudent.setVisibility(View.VISIBLE);
                                                        myStudentListLayout.setVisibility(View.GONE);
                                                    }

                                                }
                                            });

                                }
                            }
                        }
                    });
        }
        if (ACache.getUser(getContext()).getData().getUser().getMobile() != null && !ACache.getUser(getContext()).getData().getUser().getMobile().equals("")) {
        }

    }

    /**
     * 获取用户的任务并记录任务日期
     */
    private void getAssignByUser() {
        // Fetches assignments changed since the last recorded sync and merges them into the JSON
        // cached under getAssignByUser, which onCalendarClick and getBottom read, rebuilding
        // PLanDateLists from the result. After any response except a lost activity, getDayEvent
        // continues the chain, and it also runs on a network error.
        PLanDateLists.clear();
        final KPreference kPreference = new KPreference(getContext());
        // Defaults to 0 when no sync has been recorded; the stored value is the device time in
        // milliseconds, written after a response that carried data.
        long lasttime = kPreference.get("AssignByUserLastTime", 0l);
        OkHttpUtils.post().url(AppConstants.getAssignByUser)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("userId", ACache.getUserId(getContext()))
                .addParams("start", "0")
                .addParams("limit", "100")
                .addParams("lastModifyTime", lasttime + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getDayEvent();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("re", response);
                if (ErrorCodeUtil.checkCode(response)) {
                    Gson gs = new Gson();
                    uamb = gs.fromJson(response, UserAllMissonBean.class);
                    List<UserAllMissonBean.DataBean> data = uamb.getData();
                    if (data != null && data.size() > 0) {
                        String getAssignByUser = kPreference.get("getAssignByUser", "");
                        Gson gs1 = new Gson();
                        // Merge: cached entries whose assignId matches a new entry take its
                        // assignStatus, matched new entries are removed, and the rest are
                        // appended. Example: cache {1, 2} with response {2, 3} becomes {1, 2 with
                        // the new status, 3}.
                        final UserAllMissonBean userAllMissonBean = gs1.fromJson(getAssignByUser, UserAllMissonBean.class);
                        if (userAllMissonBean != null) {
                            List<UserAllMissonBean.DataBean> data1 = userAllMissonBean.getData();
                            List<UserAllMissonBean.DataBean> data2 = uamb.getData();
                            if (data1 != null && data1.size() > 0) {
                                for (int i = 0; i < data1.size(); i++) {
                                    for (int j = 0; j < data2.size(); j++) {
                                        if (data1.get(i).getAssignId() == data2.get(j).getAssignId()) {
                                            data1.get(i).setAssignStatus(data2.get(j).getAssignStatus());
                                            data2.remove(j);
                                        }
                                    }
                                }
                                data1.addAll(data2);
                                userAllMissonBean.setData(data1);
                                // The merged list is saved and then replaces uamb, so the plan
                                // dates below cover cached and new assignments alike.
                                kPreference.put("getAssignByUser", gs.toJson(userAllMissonBean));

                                uamb = userAllMissonBean;
                                if (uamb != null && uamb.getData() != null) {
                                    List<UserAllMissonBean.DataBean> datass = uamb.getData();
                                    if (datass != null && datass.size() > 0) {
                                        for (int i = 0; i < datass.size(); i++) {
                                            PLanDateLists.add(datass.get(i).getAssignTime());
                                        }
                                    }
                                }
                            } else {
                                // A cache that exists but has no entries is simply overwritten by
                                // the response.
                                kPreference.put("getAssignByUser", gs.toJson(uamb));
                                if (uamb != null && uamb.getData() != null) {
                                    List<UserAllMissonBean.DataBean> datass = uamb.getData();
                                    if (datass != null && datass.size() > 0) {
                                        for (int i = 0; i < datass.size(); i++) {
                                            PLanDateLists.add(datass.get(i).getAssignTime());
                                        }
                                    }
                                }
                            }

                            // The sync time is written only when the response had data; an empty
                            // response leaves it unchanged.
                            kPreference.put("AssignByUserLastTime", new Date().getTime());//记录本次同步时间
                        } else {
                            // With nothing cached yet, the response becomes the cache as it is.
                            kPreference.put("getAssignByUser", gs.toJson(uamb));
                            if (uamb != null && uamb.getData() != null) {
                                List<UserAllMissonBean.DataBean> datass = uamb.getData();
                                if (datass != null && datass.size() > 0) {
                                    for (int i = 0; i < datass.size(); i++) {
                                        PLanDateLists.add(datass.get(i).getAssignTime());

                                    }

                                }

                            }
                            kPreference.put("AssignByUserLastTime", new Date().getTime());//记录本次同步时间
                        }
                    } else {
                        // An empty response leaves the cache as the source of plan dates. Each
                        // cached status is also copied onto the first local Exercise with that
                        // AssignId, and assignments with status 3 get no plan mark in this branch
                        // only; the other branches add every assignTime.
                        String getAssignByUser = kPreference.get("getAssignByUser", "");
                        Gson gs1 = new Gson();
                        UserAllMissonBean uamb = gs1.fromJson(getAssignByUser, UserAllMissonBean.class);
                        if (uamb != null && uamb.getData() != null) {
                            List<UserAllMissonBean.DataBean> datass = uamb.getData();
                            if (datass != null && datass.size() > 0) {
                                for (int i = 0; i < datass.size(); i++) {
                                    List<Exercise> list = MyApplication.getAppInstance().getDaoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.AssignId.eq(datass.get(i).getAssignId())).build().list();
                                    if (list != null && list.size() != 0) {
                                        list.get(0).setAssignStatus(datass.get(i).getAssignStatus());
                                        MyApplication.getAppInstance().getDaoSession().getExerciseDao().update(list.get(0));
                                    }
                                    if(datass.get(i).getAssignStatus()!=3)
                                    PLanDateLists.add(datass.get(i).getAssignTime());
                                }

                            }
                        }
                    }
                    // getBottom runs only on a success code, after the cache has been updated, so
                    // the panel reads the merged assignments.
                    getBottom();
                }
                // getDayEvent continues the chain whatever the response code was.
                getDayEvent();
            }
        });
    }

    /**
     * Delivered on the main thread; a location event triggers a weather lookup for its city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(getLocationEvent event) {
        getLocationMessage(event.getCity());
    }

    /*
        获取天气
     */
    private void getLocationMessage(String city) {
        // Fetches the weather for a city name, caches the parsed bean as JSON and shows city,
        // temperature and PM2.5 in tvWethDes. Errors and bad codes leave the previous text in
        // place.
        OkHttpUtils.post().url(AppConstants.LOCALWEATHER)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("name", city)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (ErrorCodeUtil.checkCode(response)) {
                            Gson gson = new Gson();
                            WeatherBean weatherBean = gson.fromJson(response, WeatherBean.class);
                            KPreference k = new KPreference(getContext());
                            // The bean is serialized again and stored under weatherBean, so the
                            // cached copy has the bean's shape rather than the raw response.
                            k.put("weatherBean", new Gson().toJson(weatherBean));
                            tvWethDes.setText(weatherBean.getData().getCity() + " " + weatherBean.getData().getTemperature() + "℃ PM2.5:" + weatherBean.getData().getPm25());
                        }

                    }
                });
    }


    /**
     * Priority 2 makes EventBus deliver this event here before lower-priority subscribers with the
     * same thread mode; the handler only reloads the target list.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddSmallTargetEvent event) {
        getTargetList();
    }

    /**
     * Loads the targets with onProcess 1 and replaces tlb and the list adapter together, keeping
     * long-click positions aligned with the data. Errors are only logged.
     */
    private void getTargetList() {
        OkHttpUtils.post().url(AppConstants.GET_TARGET_LIST)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("onProcess", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("error", e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (ErrorCodeUtil.checkCode(response)) {
                    Gson gs = new Gson();
                    tlb = gs.fromJson(response, TargetListBean.class);
                    // A new adapter is set on every load, so the list always shows the latest
                    // response in full.
                    smallTarget.setAdapter(new TargetListAdapter(tlb.getData(), getContext()));
                }
            }
        });
    }


    /**
     * Single handler for the views registered in onCreateView, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_head:
                Intent intent = new Intent();
                intent.setClass(getContext(), UserOwnActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_nav_day:
                // Toggles the counter mode stored under layout_nav_day: from 0 it switches to the
                // current-year count and stores 1, otherwise back to the getTrainDay figure and 0.
                // onResume reads the same key, so the choice persists.
                final KPreference k = new KPreference(getContext());
                int layout_nav_day = k.get("layout_nav_day", 0);
                if (layout_nav_day == 0) {
                    getCurrentRecordsCount();
                    navDay.setBackground(getResources().getDrawable(R.mipmap.nav_day_new_year));
                    k.put("layout_nav_day", 1);
                } else {
                    getTrainDay();
                    navDay.setBackground(getResources().getDrawable(R.mipmap.nav_day_new_all));
                    k.put("layout_nav_day", 0);
                }

                break;
            case R.id.icon_size:
                startActivity(new Intent(getContext(), BodydimActivity.class));
                break;
            case R.id.icon_diary:
                startActivity(new Intent(getContext(), DiaryListActivity.class));
                break;
            case R.id.icon_target:
                // When targets are not loaded yet or none are in progress, SmallTargetActivity
                // opens with jump set to true; otherwise it opens without that extra.
                if (tlb == null || tlb.getData().size() == 0) {
                    startActivity(new Intent(getContext(), SmallTargetActivity.class).putExtra("jump", true));
                } else {
                    startActivity(new Intent(getContext(), SmallTargetActivity.class));
                }
                break;
            case R.id.get_teacher:
                // Storage and camera permissions are requested together under request code 100;
                // the QR scanner opens only once they are granted, and a denial shows a toast
                // asking for camera access.
                AndPermission.with(getContext())
                        .requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                startActivity(new Intent(getContext(), ScannerQRCodeActivity.class));
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                Toast.makeText(getContext(), "请开启相机权限", Toast.LENGTH_LONG).show();
                            }
                        })
                        .start();


                break;
            case R.id.be_teacher:
                startActivity(new Intent(getContext(), MyQRCodeActivity.class));
                break;
            case R.id.no_plan:
                startActivity(new Intent(getContext(), TSShipActivity.class).putExtra("position", 2));
                break;
            case R.id.no_plan_with_student:
                startActivity(new Intent(getContext(), STShipActivity.class));
                break;
            case R.id.change_gx:
                // Flips mydegree between 0 and 1 and rebuilds the bottom panel from the server at
                // once.
                KPreference ks = new KPreference(getContext());
                int mydegree = ks.get("mydegree", 0);
                if (mydegree == 0) {
                    ks.put("mydegree", 1);
                } else {
                    ks.put("mydegree", 0);
                }
                getBottom();
                break;
        }
    }

    /**
     * Formats a millisecond time as yyyy-MM-dd in the default time zone; a new SimpleDateFormat is
     * created on every call, so the static method can be used from any thread.
     */
    public static String getNormalYMDTime(long value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(new Date(value));
        return time;
    }
}
