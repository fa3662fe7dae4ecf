/*
 * Lets the user pick one or more calendar days and sends them, together with the task and
 * apprentice ids from the launching intent, to the send-plan endpoint. onCreate binds the views,
 * registers with EventBus and configures the calendar. Tapping the cancel view collects the
 * selected days, formats each as yyyyMMdd and joins them with commas, then sendPlan posts the
 * request. On an accepted response a SendPlanSuccessEvent is posted, and this activity's own
 * subscriber also receives it and schedules finish. onDestroy unregisters so the bus drops its
 * reference to the screen.
 */
package com.zallerix.vi.mine.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.events.SendPlanSuccessEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 特训作业-未完成的作业发送日期选择
 */

public class TrainPlanChoseDateActivity extends BaseActivity {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    /**
     * Calendar widget whose selected days become the dates parameter; initCalendarView sets its
     * orientation, selection type and green colors.
     */
    @BindView(R.id.calendar_view)
    CalendarView calendarView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_plan_chose_date);
        ButterKnife.bind(this);
        // Registration must happen before any send, because the success event posted from sendPlan
        // is also handled here; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        rightTv.setText("发送");
        goback.setOnClickListener(this);
        title.setText("请选择日期");
        cancel.setOnClickListener(this);
        initCalendarView();
    }

    /**
     * 初始化日历控件
     */
    private void initCalendarView() {
        calendarView.setCalendarOrientation(1);
        calendarView.setSelectionType(1);
        calendarView.setSelectedDayBackgroundColor(getResources().getColor(R.color.appGreen));
        calendarView.setWeekendDayTextColor(getResources().getColor(R.color.appGreen));

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The cancel view acts as the send action: the days chosen in the calendar are
                // read here, and a null or empty selection only shows the prompt to pick at least
                // one day.
                List<Calendar> dates = calendarView.getSelectedDates();
                if (dates != null && dates.size() > 0) {
                    // listToString needs a non-empty list, which the size check above guarantees;
                    // the empty-string check is a second guard before the request goes out.
                    String time = listToString(dates, ',');
                    if (time != null && !time.equals("")) {
                        sendPlan(time);
                    } else {
                        showToast("请至少选择一个日期");
                    }
                } else {
                    showToast("请至少选择一个日期");
                }
                break;
        }
    }

    /**
     * 发送任务
     */
    private void sendPlan(String time) {
        // taskId and apprenticesIds come from the launching intent; the dates value is
        // comma-joined yyyyMMdd strings, for example two eight-digit days separated by one comma.
        String taskId = getIntent().getStringExtra("taskId");
        OkHttpUtils.post()
                .url(AppConstants.SEND_PLAN)
                .addParams("token", ACache.getToken(this))
                .addParams("taskId", taskId)
                .addParams("apprenticesId", getIntent().getStringExtra("apprenticesIds"))
                .addParams("dates", time)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only an accepted send counts. This activity's own subscriber also
                        // receives the event and schedules finish 10 ms later, ahead of this 20 ms
                        // runnable that shows the toast and finishes.
                        if (ErrorCodeUtil.checkCode(response)) {
                            EventBus.getDefault().post(new SendPlanSuccessEvent(true));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("发送成功");
                                    finish();
                                }
                            }, 20);
                        }

                    }
                });
    }


    /**
     * 时间戳转换为 yyyyMMdd 格式时间
     *
     * @param millSec 毫秒时间戳
     * @return 格式化后的日期
     */
    public static String getNormalYMDTime(long millSec) {
        // A new formatter is built on every call and uses the device's default locale and time
        // zone, so a Calendar's millis map to the local calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String time = sdf.format(new Date(millSec));
        return time;
    }

    /**
     * 转换数组为字符串
     *
     * @param list 需要转换的数组
     * @param c    用于分隔的字符
     * @return 返回转换结果
     */
    public String listToString(List<Calendar> list, char c) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Each day is appended with the separator after it, so three days give three
            // eight-digit values and three commas.
            sb.append(getNormalYMDTime(list.get(i).getTimeInMillis())).append(c);
        }
        // Cuts the last character, which is the trailing separator, leaving three values joined by
        // two commas; with an empty list the end index would be -1, so callers must pass at least
        // one element.
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateLocalMisson(SendPlanSuccessEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 10);
    }
}
