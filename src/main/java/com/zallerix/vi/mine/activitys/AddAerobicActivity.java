/*
 * Lets the user pick actions of type -1 from a sectioned list and appends them to a task saved as
 * JSON in preferences under the key localMisson plus the task id. On create it reads the action
 * ids already in that saved task, so those rows cannot be picked again. It then loads actions from
 * the local greenDAO store, first downloading and inserting the full list when the store is empty.
 * Taps toggle section and position pairs in a list kept on the application object. The next button
 * turns those pairs into actions through the adapter, writes the task, posts a
 * CreateLocalMissonEvent and closes, and onDestroy clears the shared selection.
 */
package com.zallerix.vi.mine.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.AddAerobicAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.ActionListBean;
import com.zallerix.vi.bean.LocalMissonBean;
import com.zallerix.vi.bean.SeletedSectionPositionBean;
import com.zallerix.vi.bean.localMIssonCreateTimeBean;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.ActionDao;
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.events.CreateLocalMissonEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.KPreference;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.DataProvider;
import com.zallerix.vi.views.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AddAerobicActivity  extends BaseActivity{
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    @BindView(R.id.show_action)
    PinnedHeaderListView showAction;
    /**
     * Every stored action, reloaded from the DAO in setData.
     */
    List<Action> actions;
    /**
     * Only actions of type -1; setData appends to it and hands it to the adapter as its data.
     */
    List<Action> actionsUna = new ArrayList<>();
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.right_tv)
    TextView rightTv;
    String name;
    String taskId;
    private List<View> imageViewList = new ArrayList<>();
    AddAerobicAdapter addAerobicAdapter;
    /**
     * Set to 3, 4 or 5 by the name category of each downloaded action; keeps its previous value
     * when a name is in none of the three arrays.
     */
    private int unitType;
    private String[] cardioMachineNames = new String[]{"跑步机", "椭圆机", "阔步机", "楼梯机", "登阶器", "爬绳机", "划船机", "自行车", "游泳", "室外跑步"};//有氧器械
    private String[] groupNames = new String[]{"循环练习", "HIIT", "搏击操", "健身舞", "Plank"};//动作组
    private String[] jumpRopeNames = new String[]{"跳绳"};//跳绳
    /**
     * Action ids already saved in this task; the adapter receives this list, and taps on these
     * actions are ignored.
     */
    List<Long> mChoseActionList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_aerobic);
        ButterKnife.bind(this);
        // name and taskId come from the launching intent; taskId must be an integer string,
        // because the next button parses it with Integer.valueOf.
        name = getIntent().getStringExtra("name");
        title.setText(name);
        rightTv.setText("下一步");
        rightTv.setOnClickListener(this);
        goback.setOnClickListener(this);
        taskId = getIntent().getStringExtra("taskId");
        KPreference preference = new KPreference(this);
        // Reads the saved task with an empty-string default; the null checks below leave
        // mChoseActionList empty when nothing usable is stored.
        String localMisson = preference.get("localMisson"+taskId, "");
        LocalMissonBean localMissonBean = gs.fromJson(localMisson, LocalMissonBean.class);
        if (localMissonBean != null&& localMissonBean.getTutorTaskActions()!=null) {
            for (int i = 0; i < localMissonBean.getTutorTaskActions().size(); i++) {
                mChoseActionList.add(localMissonBean.getTutorTaskActions().get(i).getActionId());
            }
        }
        // Runs after mChoseActionList is filled, because setData passes that list to the adapter.
        getActionList();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the application-wide selection so picks made on this screen do not carry over to
        // its next opening.
        MyApplication.getAppInstance().setSspblist(null);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {

            case R.id.right_tv:
                // Each saved selection holds a section and a position. Section 0 reads from the
                // adapter's S0 list and any other section from S1; for example, section 1 with
                // position 2 yields S1 index 2. A null list skips the loop, and the task is still
                // saved with no new actions.
                List<SeletedSectionPositionBean> sspblist = MyApplication.getAppInstance().getSspblist();
                List<Action> mlist = new ArrayList<>();
                for (int i = 0; sspblist != null && i < sspblist.size(); i++) {
                    SeletedSectionPositionBean seletedSectionPositionBean = sspblist.get(i);
                    if (seletedSectionPositionBean.getSection() == 0) {
                        Action action = addAerobicAdapter.getS0().get(seletedSectionPositionBean.getPosition());
                        mlist.add(action);

                    } else {
                        Action action = addAerobicAdapter.getS1().get(seletedSectionPositionBean.getPosition());
                        mlist.add(action);
                    }
                }

                KPreference preference = new KPreference(this);
                // localMissonTaskId holds a JSON list of task ids. The first save creates it with
                // this id; later saves parse it and append this id with no check for one already
                // present.
                String localMissonTask = preference.get("localMissonTaskId", "");
               if (localMissonTask.equals("")){
                    List<String> list = new ArrayList<>();
                list.add(taskId);
                localMIssonCreateTimeBean localMIssonCreateTimeBean = new localMIssonCreateTimeBean(list);
                 preference.put("localMissonTaskId", gs.toJson(localMIssonCreateTimeBean));
               }else{
                  localMIssonCreateTimeBean localMIssonCreateTimeBean = gs.fromJson(localMissonTask, localMIssonCreateTimeBean.class);
                  List<String> create = localMIssonCreateTimeBean.getCreate();
                   create.add(taskId);
                   localMIssonCreateTimeBean.setCreate(create);
                   preference.put("localMissonTaskId", gs.toJson(localMIssonCreateTimeBean));

               }
                // A task not yet stored is built from scratch, with creation and modification
                // times in seconds (milliseconds divided by 1000, so 5,999 ms becomes 5). A stored
                // task instead gets the new actions appended after its current ones.
                String localMisson = preference.get("localMisson"+taskId, "");
                Date date = new Date();
                if(localMisson.equals("")){
                    LocalMissonBean localMissonBean  = new LocalMissonBean();
                    localMissonBean.setCreateTime(date.getTime()/1000);
                    localMissonBean.setId(Integer.valueOf(taskId));//本地taskid
                    localMissonBean.setDeleteStatus(0);
                    localMissonBean.setName(name);
                    localMissonBean.setTutorId(Integer.valueOf(ACache.getUserId(this)));//教练id
                    localMissonBean.setModifyTime(date.getTime()/1000);
                    List<LocalMissonBean.TutorTaskActionsBean> tutorTaskActionsBeen = new ArrayList<>();
                    for (int i = 0;i<mlist.size();i++){
                        Action action = mlist.get(i);
                        LocalMissonBean.TutorTaskActionsBean tutorTaskActionsBean = new LocalMissonBean.TutorTaskActionsBean();
                        tutorTaskActionsBean.setModifyTime(date.getTime()/1000);
                        tutorTaskActionsBean.setDeleteStatus(0);
                        tutorTaskActionsBean.setActionId(action.getId());
                        // Entry ids are the current millisecond count plus the loop index. When
                        // the clock does not move between iterations, three entries get t, t+1 and
                        // t+2, so entries from one click do not share an id.
                        tutorTaskActionsBean.setId(new Date().getTime()+i);
                        tutorTaskActionsBean.setActionType(action.getType());
                        tutorTaskActionsBean.setActionName(action.getName());
                        tutorTaskActionsBean.setPart("");
                        tutorTaskActionsBean.setUnit(action.getUnitType());
                        tutorTaskActionsBean.setCreateTime(date.getTime()/1000);
                        tutorTaskActionsBean.setTaskId(Integer.valueOf(taskId));
                        tutorTaskActionsBeen.add(tutorTaskActionsBean);
                    }
                    localMissonBean.setTutorTaskActions(tutorTaskActionsBeen);
                    preference.put("localMisson"+taskId, gs.toJson(localMissonBean));

                }else{
                    // The existing action list is appended to and written back, so earlier actions
                    // of the task are kept.
                    LocalMissonBean localMissonBean = gs.fromJson(localMisson, LocalMissonBean.class);
                    List<LocalMissonBean.TutorTaskActionsBean> tutorTaskActions = localMissonBean.getTutorTaskActions();

                    for (int i = 0;i<mlist.size();i++){
                        Action action= mlist.get(i);
                        LocalMissonBean.TutorTaskActionsBean tutorTaskActionsBean = new LocalMissonBean.TutorTaskActionsBean();
                        tutorTaskActionsBean.setModifyTime(date.getTime()/1000);
                        tutorTaskActionsBean.setDeleteStatus(0);
                        tutorTaskActionsBean.setActionId(action.getId());
                        tutorTaskActionsBean.setId(new Date().getTime()+i);
                        tutorTaskActionsBean.setActionType(action.getType());
                        tutorTaskActionsBean.setActionName(action.getName());
                        tutorTaskActionsBean.setUnit(action.getUnitType());
                        tutorTaskActionsBean.setCreateTime(date.getTime()/1000);
                        tutorTaskActionsBean.setTaskId(Integer.valueOf(taskId));
                        tutorTaskActionsBean.setPart("");
                        tutorTaskActions.add(tutorTaskActionsBean);

                    }
                    localMissonBean.setTutorTaskActions(tutorTaskActions);
                    preference.put("localMisson" + taskId, gs.toJson(localMissonBean));
                }



                // Posts the task id with 0 to subscribers and finishes, after which onDestroy
                // clears the selection.
                EventBus.getDefault().post(new CreateLocalMissonEvent(taskId,0));
                finish();
                break;
        }
    }
    private void getActionList() {
        // The dialog opened here is dismissed at the end of setData, which runs on all three paths
        // below: local data, network success and network failure.
        showProgressDialog();
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        ActionDao actionDao = daoSession.getActionDao();
        actions = actionDao.loadAll();
        if (actions.size() == 0) { //没有数据就去网上请求
            System.currentTimeMillis();
            // The request asks for everything since sync time 0, up to 10000 entries from offset
            // 0, authenticated with the cached token.
            OkHttpUtils
                    .post()
                    .url(AppConstants.GET_ACTIONLIST)
                    .addParams("lastSyncTime", 0 + "")
                    .addParams("start", 0 + "")
                    .addParams("limit", 10000 + "")
                    .addParams("token", ACache.getToken(this))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the list is still built from the store, which was empty
                            // when checked above.
                            setData(MyApplication.getAppInstance().getDaoSession().getActionDao());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            ActionListBean actionListBean = gs.fromJson(response, ActionListBean.class);
                            ActionDao actionDao = MyApplication.getAppInstance().getDaoSession().getActionDao();

                            // Each downloaded entry is inserted as a new Action with a null first
                            // argument; nothing here checks whether an entry with that id is
                            // already stored.
                            for (int i = 0; i < actionListBean.getData().size(); i++) {
                                ActionListBean.DataBean dataBean = actionListBean.getData().get(i);
                                if (useList(cardioMachineNames, dataBean.getName())) {//有氧器械类型
                                    unitType = 3;
                                } else if (useList(groupNames, dataBean.getName())) {//动作组类型
                                    unitType = 4;
                                } else if (useList(jumpRopeNames, dataBean.getName())) {//跳绳
                                    unitType = 5;
                                }
                                // Types from 1 upward take their summary from
                                // DataProvider.summaries at index type minus 1, so type 2 reads
                                // summaries[1]. Type 0 and negative types such as -1 get an empty
                                // summary.
                                if (dataBean.getType() >= 1) {
                                    actionDao.insert(new Action(null, dataBean.getId(), dataBean.getLastModifyTime(), dataBean.getName(), dataBean.getRank(), dataBean.getType(), dataBean.getUserId(), dataBean.getDeleteStatus(), 1, DataProvider.summaries[dataBean.getType() - 1]));
                                } else {
                                    actionDao.insert(new Action(null, dataBean.getId(), dataBean.getLastModifyTime(), dataBean.getName(), dataBean.getRank(), dataBean.getType(), dataBean.getUserId(), dataBean.getDeleteStatus(), 1, ""));
                                }
                            }
                            // setData reloads from the store, so the list shown is what was just
                            // inserted.
                            setData(actionDao);
                        }
                    });
        } else {
            setData(actionDao);
        }
    }


    private void setData(ActionDao actionDao) {
        // Reloads every action and keeps those of type -1, the only ones this screen offers.
        // Because actionsUna is appended to rather than replaced, each call adds the matches
        // again.
        actions = actionDao.loadAll();
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).getType() == -1) {
                actionsUna.add(actions.get(i));
            }
        }
        // A blank header and footer view are attached before the adapter is set.
        showAction.addHeaderView(new View(this));
        showAction.addFooterView(new View(this));
        // The adapter gets the filtered actions and the saved ids; it also supplies the S0 and S1
        // lists that positions index into.
        addAerobicAdapter = new AddAerobicAdapter(this, actionsUna, mChoseActionList);
        showAction.setAdapter(addAerobicAdapter);
        showAction.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {

                LogUtil.e("re", "section" + section + "position" + position);
                List<Action> s0 = addAerobicAdapter.getS0();
                List<Action> s1 = addAerobicAdapter.getS1();

                // Positions from 1 upward map to index position minus 1 in that section's list, so
                // position 3 in section 1 toggles S1 index 2. Actions already saved are skipped.
                // Otherwise the pair is removed if present and added if not, matched through the
                // bean's equals.
                if (position - 1 >= 0) {
                    if (mChoseActionList != null && mChoseActionList.size() > 0) {
                        if (section == 0 && s0 != null && s0.size() > 0) {
                            if (mChoseActionList.contains(s0.get(position - 1).getId())) {
                                return;
                            }
                        }
                        if (section != 0 && mChoseActionList.contains(s1.get(position - 1).getId())) {
                            return;
                        }
                    }
                    SeletedSectionPositionBean seletedSectionPositionBean = new SeletedSectionPositionBean(position - 1, section);
                    List<SeletedSectionPositionBean> sspblist = MyApplication.getAppInstance().getSspblist();
                    if (sspblist != null && sspblist.size() > 0 && sspblist.contains(seletedSectionPositionBean)) {
                        sspblist.remove(seletedSectionPositionBean);
                    } else {
                        if (sspblist == null) {
                            sspblist = new ArrayList<>();
                        }
                        sspblist.add(seletedSectionPositionBean);
                    }
                    MyApplication.getAppInstance().setSspblist(sspblist);
                    addAerobicAdapter.notifyDataSetChanged();
                }
                // Position 0 of section 0 is handled separately. It toggles the last entry of S1,
                // recorded as section 1 at index S1 size minus 1, under the same saved-action
                // check.
                if (section == 0 && position == 0) {
                    if (mChoseActionList != null && mChoseActionList.size() > 0) {
                        if (mChoseActionList.contains(s1.get(s1.size() - 1).getId())) {
                            return;
                        }
                    }
                    SeletedSectionPositionBean seletedSectionPositionBean = new SeletedSectionPositionBean(s1.size() - 1, 1);
                    List<SeletedSectionPositionBean> sspblist = MyApplication.getAppInstance().getSspblist();
                    if (sspblist == null) {
                        sspblist = new ArrayList<>();
                    }
                    if (sspblist.contains(seletedSectionPositionBean)) { //包含就去除
                        sspblist.remove(seletedSectionPositionBean);
                    } else {//不包含就添加
                        sspblist.add(seletedSectionPositionBean);
                    }
                    MyApplication.getAppInstance().setSspblist(sspblist);
                    addAerobicAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long l) {
                LogUtil.e("actionpicker", "section" + section + "postion" + section);
                // A tap on the header of section 1 toggles the last entry of S0, recorded as
                // section 0 at index S0 size minus 1. It does nothing when S0 is empty or when
                // that action is already saved.
                if (section == 1) {
                    List<Action> s0 = addAerobicAdapter.getS0();
                    if (s0 == null || s0.size() <= 0) {
                        return;
                    }
                    if (mChoseActionList != null && mChoseActionList.size() > 0) {
                        if (mChoseActionList.contains(s0.get(s0.size() - 1).getId())) {
                            return;
                        }
                    }
                    SeletedSectionPositionBean seletedSectionPositionBean = new SeletedSectionPositionBean(s0.size() - 1, 0);
                    List<SeletedSectionPositionBean> sspblist = MyApplication.getAppInstance().getSspblist();
                    if (sspblist != null && sspblist.size() > 0 && sspblist.contains(seletedSectionPositionBean)) {
                        sspblist.remove(seletedSectionPositionBean);
                    } else {
                        if (sspblist == null) {
                            sspblist = new ArrayList<>();
                        }
                        sspblist.add(seletedSectionPositionBean);
                    }
                    MyApplication.getAppInstance().setSspblist(sspblist);
                    addAerobicAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.recording_more);
                }
            }

        });
        dismissProgressDialog();
    }

    /**
     * True when targetValue equals some element of arr; Arrays.asList wraps the array without
     * copying, and contains compares with equals.
     */
    public static boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }
}
