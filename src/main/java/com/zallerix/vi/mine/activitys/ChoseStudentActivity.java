/*
 * Lets the signed-in user pick themself and any of their students from a checkable list, then
 * moves on to choosing plan dates. onCreate binds the views, registers on the default EventBus and
 * calls getTd. The response callback of getTd builds the rows in mlists and sets the adapter.
 * onClickEvent later matches the list's checked positions to mlists by index, joins the chosen ids
 * and starts TrainPlanChoseDateActivity with them and the incoming taskId. Any
 * SendPlanSuccessEvent on the bus closes the screen, and onDestroy unregisters from the bus.
 */
package com.zallerix.vi.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ChoseStudentAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.MyStudentBean;
import com.zallerix.vi.events.SendPlanSuccessEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoseStudentActivity extends BaseActivity {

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
    @BindView(R.id.show_student)
    ListView showStudent;
    /**
     * Parsed response of the last accepted student request; null until one arrives.
     */
    MyStudentBean myStudentBean;
    /**
     * Rows shown in the list: the user's own entry at index 0, then the students, so list position
     * i is mlists.get(i); null until the first accepted response.
     */
    List<MyStudentBean.DataBean> mlists;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_student);
        // Paired with the unregister in onDestroy; onCreateLocalMisson only receives events while
        // this registration lasts.
        EventBus.getDefault().register(this);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        title.setText("选择学徒");
        rightTv.setText("下一步");
        cancel.setOnClickListener(this);
        // Runs after binding because the response callback writes to showStudent.
        getTd();
    }


    /**
     * Posts the token and the current user's id as tutorId to the students endpoint. Only a
     * response that ErrorCodeUtil.checkCode accepts is parsed with Gson and shown; on any other
     * response or an error the list stays empty.
     */
    private void getTd() {
        OkHttpUtils.post()
                .url(AppConstants.CHECK_MY_STUDENTS)
                .addParams("token", ACache.getToken(this))
                .addParams("tutorId", ACache.getUserId(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            Gson gs = new Gson();
                            myStudentBean = gs.fromJson(response, MyStudentBean.class);
                            List<MyStudentBean.DataBean> data = myStudentBean.getData();
                            // The current user is listed first, followed by the students
                            MyStudentBean.DataBean dataBean = new MyStudentBean.DataBean();
                            dataBean.setId(ACache.getUser(ChoseStudentActivity.this).getData().getUser().getUserId());
                            dataBean.setIcon(ACache.getUser(ChoseStudentActivity.this).getData().getUser().getAvatar());
                            // The label suffix marks the user's own row, and its id is the user
                            // id, so checking it puts the user's own id among the apprentice ids.
                            dataBean.setNickname(ACache.getUser(ChoseStudentActivity.this).getData().getUser().getNickname() + "(自己)");
                            List<MyStudentBean.DataBean> mlist = new ArrayList<>();
                            mlist.add(dataBean);
                            mlist.addAll(data);
                            // Kept so onClickEvent can map checked positions back to rows.
                            mlists = mlist;
                            showStudent.setAdapter(new ChoseStudentAdapter(ChoseStudentActivity.this, mlist));
                            showStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    SparseBooleanArray checkedItemPositions = showStudent.getCheckedItemPositions();
                                    checkedItemPositions.get(position);
                                }
                            });
                        }
                    }
                });
    }


    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.cancel:

                // Null when the list has no choice mode; keys are list positions.
                SparseBooleanArray checkedItemPositions = showStudent.getCheckedItemPositions();
                List<String> apprenticesIds = new ArrayList<>();
                if (checkedItemPositions == null || checkedItemPositions.size() < 1) {
                    showToast("请至少选择一名学徒");
                    return;
                }
                // Example: rows [self id 7, student 12, student 15] with positions 0 and 2 checked
                // give ids ["7", "15"].
                for (int i = 0; i < mlists.size(); i++) {
                    boolean isChecked = checkedItemPositions.get(i);
                    if (isChecked) {
                        apprenticesIds.add("" + mlists.get(i).getId());
                    }

                }
                // A non-empty array can still map every position to false, so this catches the
                // case where nothing is checked now; it also keeps listToString from getting an
                // empty list.
                if (apprenticesIds == null || apprenticesIds.size() < 1) {
                    showToast("请至少选择一名学徒");
                    return;
                }
                String apprenticesId = listToString(apprenticesIds, ',');
                // The next screen gets the taskId this screen was started with, unchanged, plus
                // the joined ids, e.g. "7,15".
                startActivity(new Intent(this, TrainPlanChoseDateActivity.class)
                        .putExtra("taskId", getIntent().getStringExtra("taskId"))
                        .putExtra("apprenticesIds", apprenticesId));
                break;

            default:
                break;
        }
    }

    /**
     * Reads dates and taskId from the starting intent, joins the ids of the checked positions and
     * posts them with the token to the send-plan endpoint. On any response it broadcasts a success
     * event, then shows a toast and finishes after 20 ms.
     */
    private void sendPlan() {
        String dates = getIntent().getStringExtra("dates");
        String taskId = getIntent().getStringExtra("taskId");
        SparseBooleanArray checkedItemPositions = showStudent.getCheckedItemPositions();
        List<String> apprenticesIds = new ArrayList<>();
        if (checkedItemPositions == null || checkedItemPositions.size() < 1) {
            showToast("请至少选择一名学徒");
            return;
        }
        for (int i = 0; i < myStudentBean.getData().size(); i++) {
            boolean isChecked = checkedItemPositions.get(i);
            if (isChecked) {
                apprenticesIds.add("" + myStudentBean.getData().get(i).getId());
            }

        }
        String apprenticesId = listToString(apprenticesIds, ',');

        OkHttpUtils.post()
                .url(AppConstants.SEND_PLAN)
                .addParams("token", ACache.getToken(this))
                .addParams("taskId", taskId)
                .addParams("apprenticesId", apprenticesId)
                .addParams("dates", dates)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // This activity is itself registered, so this post also reaches its own
                        // onCreateLocalMisson.
                        EventBus.getDefault().post(new SendPlanSuccessEvent(true));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showToast("发送成功");
                                finish();
                            }
                        }, 20);

                    }
                });


    }



    /**
     * Appends the separator after each item and then cuts the last character, e.g. ["7", "15"]
     * becomes "7,15," and then "7,15". The list must not be empty: length - 1 is then -1 and
     * substring throws StringIndexOutOfBoundsException.
     */
    public String listToString(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }


    /**
     * Delivered on the main thread; any SendPlanSuccessEvent posted to the default bus while this
     * screen is registered closes it after 10 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateLocalMisson(SendPlanSuccessEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed activity and goes on delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
