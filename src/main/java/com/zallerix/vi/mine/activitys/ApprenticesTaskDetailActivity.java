/*
 * Shows one assigned training plan to an apprentice and lets them accept it, give it up or
 * complete it. The plan is identified by the assignId extra. If local Exercise rows exist for it,
 * they are listed with their ExerciseItem rows, and tapping one opens a record-entry screen.
 * Otherwise the plan is fetched from the server and shown as the tutor's action list. Accepting
 * calls getAssignById and then ReceivePlan, which copies the server's exercises and items into the
 * local database; giving up deletes the local Exercise rows and closes the screen; completing sets
 * their assignStatus to 2, and all three rewrite the cached JSON stored under "getAssignByUser" to
 * match. onResume rebuilds the list from the database every time the screen comes back.
 */
package com.zallerix.vi.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ApprenticesTaskDetailAdapter;
import com.zallerix.vi.adapters.ShowRecordAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.ApprenticesTaskDetailBean;
import com.zallerix.vi.bean.AssianByIdBean;
import com.zallerix.vi.bean.ReceivePlanExerciseBean;
import com.zallerix.vi.bean.UserAllMissonBean;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseDao;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.dao.ExerciseItemDao;
import com.zallerix.vi.dao.LocalAction;
import com.zallerix.vi.dao.LocalActionDao;
import com.zallerix.vi.home.activitys.WriteRecordActivity;
import com.zallerix.vi.home.activitys.WriteUnAActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.KPreference;
import com.zallerix.vi.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ApprenticesTaskDetailActivity extends BaseActivity {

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
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.tv_jsjh)
    TextView tvJsjh;
    @BindView(R.id.tv_fqjh)
    TextView tvFqjh;
    @BindView(R.id.tv_wcjh)
    TextView tvWcjh;
    @BindView(R.id.fqwc_layout)
    LinearLayout fqwcLayout;


    /**
     * Identity and labels of the plan, all read from extras in onCreate. taskId and taskName are
     * replaced by the detail response and tutorName by getAssignById, and ReceivePlan writes those
     * later values into the rows it inserts.
     */
    String assignId, tutorName, taskId, taskName;
    /**
     * onCreate stores this in seconds. The accept flow then replaces it with the server's value,
     * whose unit ReceivePlan decides by its size.
     */
    long assignedTime;

    /**
     * Server detail, set only when getApprenticesTaskDetail succeeds. ReceivePlan reads the plan
     * name from it, and onResume falls back to its action list.
     */
    ApprenticesTaskDetailBean atdb;
    /**
     * Status passed by the caller. Only the value 1 is checked: it reveals the give-up/complete
     * buttons when local rows already exist.
     */
    int st;
    /**
     * Body-part names indexed by a LocalAction body_id minus one, so body_id 1 maps to the first
     * entry and 11 to the last.
     */
    public String[] ActionbodyName = {"胸部","背部","腹部","大腿","小腿","臀部","斜方肌","肩部","肱二头肌","肱三头肌","前臂"};
    /**
     * Rows behind ShowRecordAdapter. Each element is a single-entry map from a local Exercise to
     * its ExerciseItem rows with DeleteStatus 1. The click listeners index this list by the tapped
     * position.
     */
    private List<Map<Exercise, List<ExerciseItem>>> mapList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprentices_task_detail);
        ButterKnife.bind(this);

        // onClickEvent switches on the ids of the three plan buttons.
        goback.setOnClickListener(this);
        tvJsjh.setOnClickListener(this);
        tvFqjh.setOnClickListener(this);
        tvWcjh.setOnClickListener(this);
        assignId = getIntent().getStringExtra("assignId");
        tutorName = getIntent().getStringExtra("tutorName");
        taskId = getIntent().getStringExtra("taskId");
        taskName = getIntent().getStringExtra("taskName");
        st = getIntent().getIntExtra("st", 0);

        if (taskName != null && !TextUtils.isEmpty(taskName)) {
            title.setText(taskName);
        }
        // Prefers the assignedTime extra and falls back to dates; both are read as milliseconds
        // and divided down to seconds. For example, 1500000000000 becomes 1500000000, and when
        // both extras are missing the result is 0.
        assignedTime = getIntent().getLongExtra("assignedTime", getIntent().getLongExtra("dates", 0)) / 1000;
        ExerciseItemDao exerciseItemDao = MyApplication.getAppInstance().getDaoSession().getExerciseItemDao();
        // Local Exercise rows for this assignment, which ReceivePlan inserts, decide between the
        // local record view and the server detail view.
        List<Exercise> lists = MyApplication.getAppInstance().getDaoSession().
                getExerciseDao().queryBuilder().where(ExerciseDao.Properties.
                        AssignId.eq(assignId)).build().list();
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                exerciseItemDao = MyApplication.getAppInstance().getDaoSession().getExerciseItemDao();
                // Only items with DeleteStatus 1 are listed. An exercise with none is left out of
                // mapList, so list positions count only exercises that have items.
                List<ExerciseItem> list = exerciseItemDao.queryBuilder().where
                        (ExerciseItemDao.Properties.ExerciseId.eq(lists.get(i).getLocalId()), ExerciseItemDao
                                .Properties.DeleteStatus.eq(1)).build().list();
                if (list != null && list.size() > 0) {
                    // A fresh single-entry map per exercise, so the click handler's key loop ends
                    // on that exercise.
                    Map<Exercise, List<ExerciseItem>> mExeList = new HashMap<>();
                    mExeList.put(lists.get(i), list);
                    mapList.add(mExeList);
                }
            }
            showRecord.setAdapter(new ShowRecordAdapter(this, mapList,true));
            showRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Ignores taps while mapList is empty, for example after onResume cleared it
                    // and found no rows.
                    if (mapList == null || mapList.size() == 0) return;

                    Intent intent = new Intent();
                    Map<Exercise, List<ExerciseItem>> exerciseListMap = mapList.get(position);
                    Iterator<Exercise> iter = exerciseListMap.keySet().iterator();
                    // Each map holds one entry, so after the loop key is that entry's Exercise.
                    Exercise key = null;
                    while(iter.hasNext())
                        key = (Exercise) iter.next();
                    if (key != null) {
                        // An actionType above 0 opens WriteRecordActivity. Zero or below opens
                        // WriteUnAActivity, which also gets the unit and actionType -1. Both
                        // receive the Exercise's localId under position, plus the date extra
                        // passed through from this screen's intent.
                        if (key.getActionType() > 0) {
                            intent.setClass(ApprenticesTaskDetailActivity.this, WriteRecordActivity.class);
                            intent.putExtra("date", getIntent().getStringExtra("date"));
                            intent.putExtra("position", key.getLocalId());
                            intent.putExtra("title", key.getActionName());
                            intent.putExtra("noqc", 1);
                            startActivity(intent);
                        }else {
                            intent.setClass(ApprenticesTaskDetailActivity.this, WriteUnAActivity.class);
                            intent.putExtra("date", getIntent().getStringExtra("date"));
                            intent.putExtra("position", key.getLocalId());
                            intent.putExtra("unitType", key.getUnit());
                            intent.putExtra("title", key.getActionName());
                            intent.putExtra("actionType", -1);
                            intent.putExtra("noqc", 1);
                            startActivity(intent);
                        }

                    }
                }
            });
            // With local rows the accept button is hidden. The give-up/complete group appears only
            // when the caller passed st 1.
            tvJsjh.setVisibility(View.GONE);
            if(st == 1){
                fqwcLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // No local rows, so the plan is loaded from the server, and its callback configures
            // the buttons.
            getApprenticesTaskDetail();
        }

    }

    /**
     * Fetches the tutor's plan by assignId and shows its actions with
     * ApprenticesTaskDetailAdapter. On success it sets atdb, taskId and taskName, which the accept
     * flow later needs, and chooses which bottom buttons to show. Errors are only logged, leaving
     * the list without an adapter from this call.
     */
    private void getApprenticesTaskDetail() {
        OkHttpUtils.post()
                .url(AppConstants.getApprenticesTaskDetail)
                .addParams("token", ACache.getToken(this))
                .addParams("assignId", assignId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("re", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            atdb = gs.fromJson(response, ApprenticesTaskDetailBean.class);
                            // taskId is taken from the first action, so the plan is expected to
                            // carry at least one action. It is kept as a string and parsed back to
                            // an int when items are inserted.
                            taskId = atdb.getData().getTutorTaskActions().get(0).getTaskId() + "";
                            taskName = atdb.getData().getName();
                            title.setText(taskName);
                            showRecord.setAdapter(new ApprenticesTaskDetailAdapter(ApprenticesTaskDetailActivity.this, atdb.getData().getTutorTaskActions()));
                            // Compares the raw dates extra, in milliseconds, to the current time.
                            // When the extra is absent it reads 0 and the plan counts as past, so
                            // the buttons are shown. A date at or after now marks a future plan:
                            // the whole bottom bar is hidden and only a toast explains why.
                            if (getIntent().getLongExtra("dates", 0) < new Date().getTime()) {
                                /**
                                 *  0  可以接受
                                 *  1  接受计划 可显示 放弃计划  完成计划
                                 */
                                if (atdb.getData().getStatus() == 0) {
                                    tvJsjh.setVisibility(View.VISIBLE);
                                    fqwcLayout.setVisibility(View.GONE);
                                } else if (atdb.getData().getStatus() == 1) {
                                    tvJsjh.setVisibility(View.GONE);
                                    fqwcLayout.setVisibility(View.VISIBLE);
                                }
                                bottomLayout.setVisibility(View.VISIBLE);
                            } else {
                                showToast("未来计划只可查看");
                                bottomLayout.setVisibility(View.GONE);
                            }



                        }
                    }
                });

    }


    /**
     * Dispatches the bottom buttons. Accept and complete send their request at once; give-up first
     * asks for confirmation.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_jsjh:

                // Accepting takes two requests in sequence. This one supplies the tutor nickname
                // and assign time that ReceivePlan writes into each inserted Exercise, and
                // ReceivePlan runs only when this one succeeds. A failed request does nothing.
                OkHttpUtils.post()
                        .url(AppConstants.getAssignById)
                        .addParams("token", ACache.getToken(this))
                        .addParams("assignId", assignId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (!ErrorCodeUtil.checkCode(response)) return;
                                AssianByIdBean assianByIdBean = gs.fromJson(response, AssianByIdBean.class);
                                tutorName = assianByIdBean.getData().getTutor().getNickname();
                                // Replaces the seconds value from onCreate with the server's time,
                                // which may be in seconds or milliseconds; ReceivePlan normalises
                                // it before storing.
                                assignedTime = assianByIdBean.getData().getAssignTime();

                                ReceivePlan();
                            }
                        });
                break;
            case R.id.tv_fqjh:

                // Confirmation dialog showing the plan name. Cancel only dismisses it; confirm
                // calls Fqjh, which closes the activity on success.
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("确认放弃计划?").setContentText(taskName).setCancelText("取消").setConfirmText("确认")
                        .showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();

                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        Fqjh();
                    }
                }).show();

                break;
            case R.id.tv_wcjh:
                // Completing runs with no confirmation step.
                wcjh();

                break;
        }
    }

    /**
     * Marks the assignment complete on the server, then mirrors that locally. Every Exercise row
     * of this assignment gets assignStatus 2, and the matching entry in the cached getAssignByUser
     * list gets the same status. The bottom bar is then hidden, so the plan cannot be acted on
     * again from this screen. Network errors are ignored.
     */
    private void wcjh() {
        OkHttpUtils.post()
                .url(AppConstants.completeAssign)
                .addParams("token", ACache.getToken(this))
                .addParams("assignId", assignId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ErrorCodeUtil.checkCode(response)) return;
                        showToast("完成计划");
                        // assignId is parsed to an int here, so a non-numeric extra throws
                        // NumberFormatException inside the callback.
                        List<Exercise> list = MyApplication.getAppInstance().getDaoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.
                                AssignId.eq(Integer.valueOf(assignId))).build().list();

                        for (int i = 0; i < list.size(); i++) {
                            Exercise exercise = list.get(i);
                            exercise.setAssignStatus(2);
                            MyApplication.getAppInstance().getDaoSession().getExerciseDao().update(exercise);
                        }
                        // The cached list is deserialised, edited in memory and written back
                        // whole, so entries for other assignments keep their values.
                        KPreference kPreference = new KPreference(ApprenticesTaskDetailActivity.this);

                        String getAssignByUser = kPreference.get("getAssignByUser", "");
                        UserAllMissonBean uamb = gs.fromJson(getAssignByUser, UserAllMissonBean.class);
                        List<UserAllMissonBean.DataBean> data = uamb.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getAssignId() == Integer.valueOf(assignId)) {
                                data.get(i).setAssignStatus(2);
                            }
                        }
                        uamb.setData(data);
                        String s = gs.toJson(uamb);
                        kPreference.put("getAssignByUser", s);
                        bottomLayout.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * Drops the assignment on the server. On success it deletes this assignment's Exercise rows,
     * removes its entry from the cached getAssignByUser list and finishes the activity. Network
     * errors are ignored and the screen stays open.
     */
    private void Fqjh() {
        OkHttpUtils.post()
                .url(AppConstants.dropAssign)
                .addParams("token", ACache.getToken(this))
                .addParams("assignId", assignId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ErrorCodeUtil.checkCode(response)) return;
                        showToast("放弃计划");
                        List<Exercise> list = MyApplication.getAppInstance().getDaoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.
                                AssignId.eq(Integer.valueOf(assignId))).build().list();

                        for (int i = 0; i < list.size(); i++) {
                            MyApplication.getAppInstance().getDaoSession().getExerciseDao().delete(list.get(i));
                        }
                        KPreference kPreference = new KPreference(ApprenticesTaskDetailActivity.this);

                        String getAssignByUser = kPreference.get("getAssignByUser", "");
                        UserAllMissonBean uamb = gs.fromJson(getAssignByUser, UserAllMissonBean.class);
                        List<UserAllMissonBean.DataBean> data = uamb.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getAssignId() == Integer.valueOf(assignId)) {
                                data.remove(i);
                            }
                        }
                        uamb.setData(data);
                        String s = gs.toJson(uamb);
                        kPreference.put("getAssignByUser", s);

                        // Closes only after both the database and the cache have been updated.
                        finish();
                    }
                });
    }

    /**
     * Tells the server the apprentice takes the plan and receives its exercises. Each exercise
     * becomes a local Exercise row and each of its items an ExerciseItem row. Then the cached list
     * entry is set to status 1, the accept button gives way to give-up/complete, and the list
     * switches from the server actions to the freshly read local records. It reads the plan name
     * from atdb, so the detail request must have succeeded first.
     */
    private void ReceivePlan() {
        OkHttpUtils.post()
                .url(AppConstants.START_MY_MISSON)
                .addParams("token", ACache.getToken(this))
                .addParams("assignId", assignId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("re", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            // A success response without the text actionName carries no exercises.
                            // It is shown to the user as-is instead of being parsed.
                            if (response.contains("actionName")) {
                                ReceivePlanExerciseBean rpb = gs.fromJson(response, ReceivePlanExerciseBean.class);
                                List<ReceivePlanExerciseBean.DataBean> beanList = rpb.getData();

                                String summary = "";
                                // Both DAOs are fetched once and reused for every insert in the
                                // loop and for the rebuild afterwards.
                                ExerciseDao exerciseDao = MyApplication.getAppInstance().getDaoSession().getExerciseDao();
                                ExerciseItemDao exerciseItemDao = MyApplication.getAppInstance().getDaoSession().getExerciseItemDao();
                                for (int i = 0; i < beanList.size(); i++) {
                                    // The summary is the body-part name of the LocalAction whose
                                    // id matches the action; when no local action matches, it is
                                    // empty.
                                    List<LocalAction> list = MyApplication.getAppInstance().getDaoSession().getLocalActionDao().queryBuilder().where(LocalActionDao.Properties.
                                            Id.eq(beanList.get(i).getActionId())).build().list();
                                    if(list != null && list.size() > 0){
                                        if (list.get(0) != null && list.get(0).getBody_id() > 0) {
                                            summary = ActionbodyName[list.get(0).getBody_id() - 1];
                                        }
                                    }else{
                                        summary = "";
                                    }

                                    // The bean's boolean is stored as 1 or 0 in the Exercise row.
                                    int assigned;
                                    if (beanList.get(i).isAssigned()) {
                                        assigned = 1;
                                    } else {
                                        assigned = 0;
                                    }
                                    // values below this bound are taken as seconds, larger ones as milliseconds
                                    if (assignedTime < 9999999999l) {
                                        // The null key lets the database assign localId, which the
                                        // list and the editors use later. Example: a server time
                                        // of 1500000000 is stored as it is, while 1500000000000
                                        // falls in the other branch and is stored as 1500000000.
                                        Exercise exercise = new com.zallerix.vi.dao.Exercise(null, Integer.valueOf(ACache.getUserId(ApprenticesTaskDetailActivity.this)), beanList.get(i).getActionType(), beanList.get(i).getDeleteStatus(), Long.valueOf(beanList.get(i).getId()),
                                                beanList.get(i).getUnit(), beanList.get(i).getActionId(), assignedTime, beanList.get(i).getActionName(), summary, 2, assigned,
                                                Integer.valueOf(assignId), atdb.getData().getName(), tutorName, 1,"");
                                        exerciseDao.insert(exercise);
                                    } else {
                                        Exercise exercise = new com.zallerix.vi.dao.Exercise(null, Integer.valueOf(ACache.getUserId(ApprenticesTaskDetailActivity.this)), beanList.get(i).getActionType(), beanList.get(i).getDeleteStatus(), Long.valueOf(beanList.get(i).getId()),
                                                beanList.get(i).getUnit(), beanList.get(i).getActionId(), assignedTime / 1000, beanList.get(i).getActionName(), summary, 2, assigned,
                                                Integer.valueOf(assignId), atdb.getData().getName(), tutorName,1,"");
                                        exerciseDao.insert(exercise);
                                    }
                                    // Each item is inserted with the server exercise id, the
                                    // numeric taskId and assignId, and its parent's actionId.
                                    // Parsing either string throws if it is not numeric.
                                    List<ReceivePlanExerciseBean.DataBean.ExerciseItemsBean> exerciseItems = beanList.get(i).getExerciseItems();
                                    for (int j = 0; j < exerciseItems.size(); j++) {
                                        ExerciseItem exerciseItem = new ExerciseItem(null, Integer.valueOf(ACache.getUserId(ApprenticesTaskDetailActivity.this)), exerciseItems.get(j).getWeight(), exerciseItems.get(j).getDistance(), Long.valueOf(exerciseItems.get(j).getId()),
                                                exerciseItems.get(j).getCount(), exerciseItems.get(j).getHeartRate(), exerciseItems.get(j).getDuring(),
                                                exerciseItems.get(j).getDeleteStatus(), exerciseItems.get(j).getStatus(),
                                                Long.valueOf(exerciseItems.get(j).getExerciseId()), 2, Integer.valueOf(taskId), Integer.valueOf(assignId), beanList.get(i).getActionId());
                                        exerciseItemDao.insert(exerciseItem);

                                    }
                                }

                                // Same cache rewrite as in wcjh, here setting status 1 on the
                                // matching entry.
                                KPreference kPreference = new KPreference(ApprenticesTaskDetailActivity.this);
                                String getAssignByUser = kPreference.get("getAssignByUser", "");
                                UserAllMissonBean uamb = gs.fromJson(getAssignByUser, UserAllMissonBean.class);
                                List<UserAllMissonBean.DataBean> data = uamb.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getAssignId() == Integer.valueOf(assignId)) {
                                        data.get(i).setAssignStatus(1);
                                    }
                                }
                                uamb.setData(data);
                                String s = gs.toJson(uamb);
                                kPreference.put("getAssignByUser", s);
                                // The plan now counts as accepted, so the accept button gives way
                                // to give-up/complete.
                                tvJsjh.setVisibility(View.GONE);
                                fqwcLayout.setVisibility(View.VISIBLE);

                                // Rebuilds mapList from the database with the same query as
                                // onResume, so the new rows appear without leaving the screen.
                                mapList.clear();
                                List<Exercise> lists = MyApplication.getAppInstance().getDaoSession().
                                        getExerciseDao().queryBuilder().where(ExerciseDao.Properties.
                                                AssignId.eq(assignId)).build().list();
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        List<ExerciseItem> list = exerciseItemDao.queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(lists.get(i).getLocalId()),
                                                ExerciseItemDao
                                                        .Properties.DeleteStatus.eq(1)).build().list();
                                        if (list != null && list.size() > 0) {
                                            Map<Exercise, List<ExerciseItem>> mExeList = new HashMap<>();
                                            mExeList.put(lists.get(i), list);
                                            mapList.add(mExeList);
                                        }
                                    }
                                }
                                // Replaces the server-action adapter. The listener below opens the
                                // record editor for the tapped exercise, as in onCreate.
                                showRecord.setAdapter(new ShowRecordAdapter(ApprenticesTaskDetailActivity.this, mapList, true));
                                showRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                        if (mapList == null || mapList.size() == 0) return;

                                        Intent intent = new Intent();
                                        Map<Exercise, List<ExerciseItem>> exerciseListMap = mapList.get(position);
                                        Iterator<Exercise> iter = exerciseListMap.keySet().iterator();
                                        Exercise key = null;
                                        while(iter.hasNext())
                                            key = (Exercise) iter.next();

                                        if (key != null) {
                                            if (key.getActionType() > 0) {
                                                intent.setClass(ApprenticesTaskDetailActivity.this, WriteRecordActivity.class);
                                                intent.putExtra("date", getIntent().getStringExtra("date"));
                                                intent.putExtra("position", key.getLocalId());
                                                intent.putExtra("title", key.getActionName());
                                                intent.putExtra("noqc", 1);
                                                startActivity(intent);
                                            }else {
                                                intent.setClass(ApprenticesTaskDetailActivity.this, WriteUnAActivity.class);
                                                intent.putExtra("date", getIntent().getStringExtra("date"));
                                                intent.putExtra("position", key.getLocalId());
                                                intent.putExtra("unitType", key.getUnit());
                                                intent.putExtra("title", key.getActionName());
                                                intent.putExtra("actionType", -1);
                                                intent.putExtra("noqc", 1);
                                                startActivity(intent);
                                            }

                                        }
                                    }
                                });
                            } else {
                                showToast(response);
                            }
                        } else {
                            // Server returned an error code: a generic toast is shown and nothing
                            // is written locally.
                            showToast("无法接受这个训练计划");
                        }
                    }
                });
    }

    /**
     * Rebuilt on every resume so that records edited in WriteRecordActivity or WriteUnAActivity
     * show up on return. When no local rows exist, this keeps the server task list once loaded,
     * otherwise it sets an empty list. The detail request's
     * callback replaces it if it arrives afterwards.
     */
    @Override
    protected void onResume() {
        super.onResume();
            // Cleared first so the list never keeps entries for rows that have since been deleted
            // or changed.
            mapList.clear();

            List<Exercise> lists = MyApplication.getAppInstance().getDaoSession().
                    getExerciseDao().queryBuilder().where(ExerciseDao.Properties.
                            AssignId.eq(assignId)).build().list();
            if (lists != null && lists.size() > 0) {
                for (int i = 0; i < lists.size(); i++) {
                    ExerciseItemDao exerciseItemDao = MyApplication.getAppInstance().getDaoSession().getExerciseItemDao();
                    List<ExerciseItem> list = exerciseItemDao.queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(lists.get(i).getLocalId()),
                            ExerciseItemDao
                                    .Properties.DeleteStatus.eq(1)).build().list();
                    if (list != null && list.size() > 0) {
                        Map<Exercise, List<ExerciseItem>> mExeList = new HashMap<>();
                        mExeList.put(lists.get(i), list);
                        mapList.add(mExeList);
                    }
                }
            } else if (atdb != null) {
                // Returning here skips the listener below. A listener set earlier stays attached
                // but finds mapList empty and ignores the tap.
                showRecord.setAdapter(new ApprenticesTaskDetailAdapter(ApprenticesTaskDetailActivity.this, atdb.getData().getTutorTaskActions()));
                return;
            }


        // On first start this runs right after onCreate, replacing the adapter onCreate set with
        // one built from the same query.
        showRecord.setAdapter(new ShowRecordAdapter(ApprenticesTaskDetailActivity.this, mapList, true));
        showRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (mapList == null || mapList.size() == 0) return;

                Intent intent = new Intent();
                Map<Exercise, List<ExerciseItem>> exerciseListMap = mapList.get(position);
                Iterator<Exercise> iter = exerciseListMap.keySet().iterator();
                Exercise key = null;
                while(iter.hasNext())
                    key = (Exercise) iter.next();
                if (key != null) {
                    if (key.getActionType() > 0) {
                        intent.setClass(ApprenticesTaskDetailActivity.this, WriteRecordActivity.class);
                        intent.putExtra("date", getIntent().getStringExtra("date"));
                        intent.putExtra("position", key.getLocalId());
                        intent.putExtra("title", key.getActionName());
                        intent.putExtra("noqc", 1);
                        startActivity(intent);
                    }else {
                        intent.setClass(ApprenticesTaskDetailActivity.this, WriteUnAActivity.class);
                        intent.putExtra("date", getIntent().getStringExtra("date"));
                        intent.putExtra("position", key.getLocalId());
                        intent.putExtra("unitType", key.getUnit());
                        intent.putExtra("title", key.getActionName());
                        intent.putExtra("actionType", -1);
                        intent.putExtra("noqc", 1);
                        startActivity(intent);
                    }

                }
            }
        });
    }
}
