/*
 * Shows one training task's details for a student and switches the bottom action bar by task
 * status. onCreate binds views, registers the three action buttons for clicks and reads taskId
 * from the intent before requesting the task. The response is parsed with Gson: status 0 shows the
 * single tvJsjh button, status 1 shows the fqwcLayout pair, and the task name and action list fill
 * the title and ListView. onClickEvent has only a default case, so clicks on the action buttons do
 * nothing in this class.
 */
package com.zallerix.vi.mine.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.StudentPlanDesAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.CheckMissonBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LogUtil;

import okhttp3.Call;

public class StudentTrainPlanActivity extends BaseActivity {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.show_record)
    ListView showRecord;
    @BindView(R.id.tv_jsjh)
    TextView tvJsjh;
    @BindView(R.id.tv_wcjh)
    TextView tvWcjh;
    @BindView(R.id.tv_fqjh)
    TextView tvFqjh;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.fqwc_layout)
    LinearLayout fqwcLayout;
    /**
     * Passed in by the caller and sent as the task key; it must be set before GetMissonDetails
     * runs.
     */
    String taskId;
    CheckMissonBean checkMissonBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_plan);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        tvJsjh.setOnClickListener(this);
        tvFqjh.setOnClickListener(this);
        tvWcjh.setOnClickListener(this);


        taskId = getIntent().getStringExtra("taskId");
        // Called after taskId is read so the request carries it.
        GetMissonDetails();
    }

    /**
     * Posts the cached token and taskId to GET_MISSON_DETAILS; onError is empty, so on failure the
     * bottom bar stays as the layout sets it.
     */
    private void GetMissonDetails() {
        OkHttpUtils
                .post()
                .url(AppConstants.GET_MISSON_DETAILS)
                .addParams("token", ACache.getToken(this))
                .addParams("taskId", taskId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            LogUtil.e("er", response);
                            checkMissonBean = gs.fromJson(response, CheckMissonBean.class);

                            // Any status other than 0 or 1 leaves both tvJsjh and fqwcLayout as
                            // the layout sets them.
                            if (checkMissonBean.getData().getStatus() == 0) {
                                tvJsjh.setVisibility(View.VISIBLE);
                                fqwcLayout.setVisibility(View.GONE);
                            } else if (checkMissonBean.getData().getStatus() == 1) {
                                tvJsjh.setVisibility(View.GONE);
                                fqwcLayout.setVisibility(View.VISIBLE);
                            }

                            // The bottom bar becomes visible for every response that passes
                            // checkCode, whatever the status.
                            bottomLayout.setVisibility(View.VISIBLE);
                            title.setText(checkMissonBean.getData().getName());
                            // The task's action list is handed to the adapter as parsed, so the
                            // ListView shows the actions in server order.
                            showRecord.setAdapter(new StudentPlanDesAdapter(StudentTrainPlanActivity.this, checkMissonBean.getData().getTutorTaskActions()));
                        }
                    }
                });
    }

    /**
     * on event
     *
     * @param view
     */
    @Override
    public void onClickEvent(View view) {
        // No cases, so clicks on tvJsjh, tvFqjh and tvWcjh reach here and do nothing.
        switch (view.getId()) {
            default:
                break;
        }
    }
}
