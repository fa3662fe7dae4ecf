/*
 * Shows the recorded actions of one assignment in a list. onCreate reads the assignment id from
 * the launching intent and calls reviewAssign, which posts that id with the cached token. When the
 * response passes checkCode, it is parsed into a ReviewAssignBean, and the tutor task actions
 * under data.task are handed to a TrainRecordContrastAdapter on the list view. The list stays
 * empty until that response arrives.
 */
package com.zallerix.vi.mine.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.TrainRecordContrastAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.ReviewAssignBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 任务结果对比，
 */

public class TrainRecordContrastActivity extends BaseActivity {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.show_record)
    ListView showRecord;
    /**
     * Set in onCreate from the assignId intent extra before reviewAssign reads it.
     */
    String assignId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_record_contrast);
        ButterKnife.bind(this);
        assignId = getIntent().getStringExtra("assignId");
        goback.setOnClickListener(this);
        reviewAssign();
    }

    @Override
    public void onClickEvent(View v) {
    }

    private void reviewAssign() {
        OkHttpUtils.post()
                .url(AppConstants.reviewAssign)
                .addParams("token", ACache.getToken(this))
                .addParams("assignId", assignId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            // Parsing happens only after checkCode accepts the response text.
                            ReviewAssignBean rab = gs.fromJson(response, ReviewAssignBean.class);
                            ReviewAssignBean.DataBean data = rab.getData();
                            // The chain assumes an accepted response contains both data and task;
                            // the resulting list becomes the adapter's rows.
                            List<ReviewAssignBean.DataBean.TaskBean.TutorTaskActionsBean> taskActions = data.getTask().getTutorTaskActions();
                            showRecord.setAdapter(new TrainRecordContrastAdapter(TrainRecordContrastActivity.this, taskActions));
                        }
                    }
                });
    }
}
