/*
 * Shows a picker of actions for the date passed in the "chosedate" extra. The ActionPicker is
 * filled from the local ActionDao table, and when that table is empty the full action list is
 * first downloaded and stored. onCreate binds the views, hands the picker this activity and the
 * date, loads the data, and then registers on EventBus. A UpDateRecordEvent replaces this screen
 * with ShowRecordActivity for the event's date. onDestroy unregisters and clears the selection
 * bean kept on MyApplication.
 */
package com.zallerix.vi.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.ActionListBean;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.ActionDao;
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.events.UpDateRecordEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.views.ActionPicker;
import com.zallerix.vi.views.DataProvider;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddActionRecordActivity extends BaseActivity {
    @BindView(R.id.goback)
    RelativeLayout      goback;
    @BindView(R.id.cancel)
    RelativeLayout      cancel;
    /**
     * Before it gets any data, the picker receives this activity through setAc and the chosen date
     * through ChoseDate.
     */
    @BindView(R.id.action_picker)
    ActionPicker        actionPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_action_record);
        ButterKnife.bind(this);
        actionPicker.setAc(this);
        // getStringExtra yields null when the caller sent no "chosedate" extra, and that null is
        // passed on unchanged.
        actionPicker.ChoseDate(getIntent().getStringExtra("chosedate"));
        goback.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Loading starts before EventBus registration, so the load itself never depends on events.
        getActionList();
        EventBus.getDefault().register(this);


    }

    /**
     * The progress dialog is shown first and is dismissed on every path that ends the load. With
     * local rows present, no request is made. Otherwise the request asks for everything:
     * lastSyncTime 0, start 0 and a limit of 10000. Both paths call setData before initialize.
     */
    private void getActionList() {
        showProgressDialog();
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        ActionDao actionDao = daoSession.getActionDao();
        List<Action> actions = actionDao.loadAll();
        if (actions.size() == 0) {
            System.currentTimeMillis();

            OkHttpUtils.post().url(AppConstants.GET_ACTIONLIST)
                    .addParams("lastSyncTime", "0")
                    .addParams("start", "0")
                    .addParams("limit", "10000")
                    .addParams("token", ACache.getToken(AddActionRecordActivity.this))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // After a failed request only the dialog is dismissed, and the picker is left
                    // without data.
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The response body is parsed into ActionListBean, and every item in getData()
                    // is then inserted.
                    ActionListBean actionListBean = gs.fromJson(response, ActionListBean.class);
                    ActionDao actionDao = MyApplication.getAppInstance().getDaoSession().getActionDao();

                    for (int i = 0; i < actionListBean.getData().size(); i++) {
                        ActionListBean.DataBean dataBean = actionListBean.getData().get(i);
                        // A positive type picks its summary by offset: type 1 uses summaries[0],
                        // and type 3 uses summaries[2]. Type 0 or a negative type gets an empty
                        // summary.
                        if (dataBean.getType() >= 1) {

                            actionDao.insert(new Action(null, dataBean.getId(), dataBean.getLastModifyTime(),
                                    dataBean.getName(), dataBean.getRank(), dataBean.getType(), dataBean.getUserId(),
                                    dataBean.getDeleteStatus(), 1, DataProvider.summaries[dataBean.getType() - 1]));
                        } else {
                            actionDao.insert(new Action(null, dataBean.getId(), dataBean.getLastModifyTime(),
                                    dataBean.getName(), dataBean.getRank(), dataBean.getType(), dataBean.getUserId(),
                                    dataBean.getDeleteStatus(), 1, ""));
                        }
                    }
                    // Reading the table back gives the picker the stored rows, the same source the
                    // local-data branch uses.
                    List<Action> actions = actionDao.loadAll();
                    actionPicker.setData(actions);
                    actionPicker.initialize();
                    dismissProgressDialog();
                }
            });
        } else {
            // Rows are already stored, so the picker is filled straight from them without a
            // network call.
            dismissProgressDialog();
            actionPicker.setData(actions);
            actionPicker.initialize();

        }
    }

    @Override
    public void onClickEvent(View v) {
        // Only the cancel button is handled here, and it closes the screen. Other ids fall through
        // and do nothing.
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the selected-section bean held by MyApplication, which the action list screens
        // set on selection.
        MyApplication.getAppInstance().setSspb(null);

    }

    /**
     * The handler runs on the main thread, so it can start ShowRecordActivity, passing the event
     * message as "date", and finish this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDateShowRecord(UpDateRecordEvent event) {
        Intent intent = new Intent(AddActionRecordActivity.this,ShowRecordActivity.class);
        intent.putExtra("date", event.getMessage());
        startActivity(intent);
        finish();
    }
}
