/*
 * Lets the user pick actions for a locally stored task and saves them to preferences. onCreate
 * reads the task name and id from the intent and collects the action ids already saved under
 * "localMisson"+taskId so the picker can mark them as chosen. It then fills the picker from the
 * local Action table, fetching the whole list from the server first when that table is empty.
 * Pressing the right title text turns the section/position pairs held by MyApplication into
 * actions, stores the task id and the task's action list in preferences, posts a
 * CreateLocalMissonEvent and closes. onDestroy clears those shared pairs.
 */
package com.zallerix.vi.mine.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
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
import com.zallerix.vi.views.DataProvider;
import com.zallerix.vi.views.TrainPlanActionPicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AddAnAerobicActivity extends BaseActivity {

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
    @BindView(R.id.action_picker)
    TrainPlanActionPicker actionPicker;
    /**
     * Task name from the intent extra "name"; it is shown as the title and saved as the task's
     * name.
     */
    String name;
    /**
     * Task id string from the intent; it forms the preference keys and is parsed with
     * Integer.valueOf when saving, so a non-numeric id throws NumberFormatException there.
     */
    String taskId;
    /**
     * Action ids already saved for this task, filled once in onCreate and handed to the picker
     * through setCHoseAction on every load path.
     */
    List<Long>mChoseActionList=new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_an_aerobic);
    // ButterKnife.bind must run before the listener and text calls below, since it assigns the
    // view fields they use.
    ButterKnife.bind(this);
    goback.setOnClickListener(this);
      // The right title text becomes the "next step" button that saves the selection.
      rightTv.setText("下一步");
      rightTv.setOnClickListener(this);
      name=getIntent().getStringExtra("name");
      taskId=getIntent().getStringExtra("taskId");
      KPreference mPreferences=new KPreference(this);
      // A missing key gives the "" default, and both the bean and its action list are
      // null-checked, so a task with nothing saved leaves mChoseActionList empty.
      String mLocalMisson=mPreferences.get("localMisson"+taskId,"");
      LocalMissonBean mLocalMissonBean= gs.fromJson(mLocalMisson, LocalMissonBean.class);
      if (mLocalMissonBean!=null&&mLocalMissonBean.getTutorTaskActions()!=null){
          for (int kl=0;kl<mLocalMissonBean.getTutorTaskActions().size();kl++){
              mChoseActionList.add(mLocalMissonBean.getTutorTaskActions().get(kl).getActionId());
          }
      }
      title.setText(name);
      // Must follow the loop above, because every branch of getActionList passes mChoseActionList
      // to the picker.
      getActionList();
  }
    @Override
    public void onClickEvent(View v) {
        // Only right_tv has a case here.
        switch (v.getId()){
            case R.id.right_tv:
                // Each pair's section picks the adapter list, 0 reading getS0() and any other
                // value getS1(); the position indexes that list, so a position past its end throws
                // IndexOutOfBoundsException.
                List<SeletedSectionPositionBean>mlist= MyApplication.getAppInstance().getSspblist();
                List<Action>actionList=new ArrayList<>();
                for (int i=0;i<mlist.size();i++){
                    Action action;
                    SeletedSectionPositionBean bean=mlist.get(i);
                    if (bean.getSection()==0){
                        action=actionPicker.getrAdapter().getS0().get(bean.getPosition());
                    }else {
                        action=actionPicker.getrAdapter().getS1().get(bean.getPosition());
                    }
                    actionList.add(action);
                }
                // The "localMissonTaskId" entry holds a localMIssonCreateTimeBean whose create
                // list gathers task ids. The first save builds it with a one-element list, and
                // later saves parse it and append. The id is appended on each press without
                // checking whether it is already present.
                KPreference mPreferences=new KPreference(this);
                String mLocalMisson =mPreferences.get("localMissonTaskId","");
                if (mLocalMisson.equals("")){
                    List<String>mListLocalMissons=new ArrayList<>();
                    mListLocalMissons.add(taskId);
                    localMIssonCreateTimeBean mCreat=new localMIssonCreateTimeBean(mListLocalMissons);
                    mPreferences.put("localMissonTaskId",gs.toJson(mCreat));
                }else {
                    localMIssonCreateTimeBean mCreat=gs.fromJson(mLocalMisson,localMIssonCreateTimeBean.class);
                    List<String>mListLocalMissons= mCreat.getCreate();
                    mListLocalMissons.add(taskId);
                    mCreat.setCreate(mListLocalMissons);
                    mPreferences.put("localMissonTaskId",gs.toJson(mCreat));
                }
                // The task itself lives under "localMisson"+taskId. With no entry a new bean is
                // built; otherwise the saved one is parsed and the new actions are appended to its
                // existing list.
                String mLocalMisson2=mPreferences.get("localMisson"+taskId,"");
                // One Date supplies every time field, stored in whole seconds by getTime()/1000,
                // so 12,345 ms becomes 12.
                Date date=new Date();
                if (mLocalMisson2.equals("")){
                    LocalMissonBean mLocalMissonBean=new LocalMissonBean();
                    mLocalMissonBean.setCreateTime(date.getTime()/1000);
                    mLocalMissonBean.setId(Integer.valueOf(taskId));
                    mLocalMissonBean.setDeleteStatus(0);
                    mLocalMissonBean.setName(name);
                    mLocalMissonBean.setTutorId(Integer.valueOf(ACache.getUserId(this)));
                    mLocalMissonBean.setModifyTime(date.getTime()/1000);
                    ArrayList<LocalMissonBean.TutorTaskActionsBean> mlist2=new ArrayList<>();
                    for (int k=0;k<actionList.size();k++){
                        Action action=actionList.get(k);
                        LocalMissonBean.TutorTaskActionsBean mTut=new LocalMissonBean.TutorTaskActionsBean();
                        mTut.setModifyTime(date.getTime()/1000);
                        mTut.setDeleteStatus(0);
                        mTut.setActionId(action.getId());
                        // Entry ids are a fresh millisecond timestamp plus the loop index, so a
                        // timestamp T gives T, T+1 and T+2 for three actions; the index keeps ids
                        // apart when the loop runs within one millisecond.
                        mTut.setId(new Date().getTime()+k);
                        mTut.setActionType(action.getType());
                        mTut.setActionName(action.getName());
                        mTut.setUnit(1);
                        mTut.setCreateTime(date.getTime()/1000);
                        mTut.setTaskId(Integer.valueOf(taskId));
                        DaoSession session=MyApplication.getAppInstance().getDaoSession();
                        // The part comes from the first stored Action whose Id equals the picked
                        // action's id. Type t maps to summaries[t-1], so type 2 gives
                        // summaries[1]; a type below 1 falls back to summaries[0], and no match
                        // leaves the part unset.
                        List<Action> mlist3=session.getActionDao().queryBuilder().where(ActionDao.Properties.Id.eq(action.getId())).build().list();
                        if (mlist3!=null&&mlist3.size()>0){
                            if (mlist3.get(0).getType()-1>=0){
                                mTut.setPart(DataProvider.summaries[mlist3.get(0).getType()-1]);
                            }else {
                                mTut.setPart(DataProvider.summaries[0]);
                            }
                        }
                        mlist2.add(mTut);
                    }
                    mLocalMissonBean.setTutorTaskActions(mlist2);
                    mPreferences.put("localMisson"+taskId,gs.toJson(mLocalMissonBean));
                }else {
                    LocalMissonBean mLocalMissonBean=gs.fromJson(mLocalMisson2,LocalMissonBean.class);
                    // New entries follow the saved ones; entries already in the list are kept as
                    // they were.
                    List<LocalMissonBean.TutorTaskActionsBean>mlist2= mLocalMissonBean.getTutorTaskActions();
                    for (int p=0;p<actionList.size();p++){
                        Action action=actionList.get(p);
                        LocalMissonBean.TutorTaskActionsBean mTut=new LocalMissonBean.TutorTaskActionsBean();
                        mTut.setModifyTime(date.getTime()/1000);
                        mTut.setDeleteStatus(0);
                        mTut.setActionId(action.getId());
                        mTut.setId(new Date().getTime()+p);
                        mTut.setActionType(action.getType());
                        mTut.setActionName(action.getName());
                        mTut.setUnit(1);
                        DaoSession session=MyApplication.getAppInstance().getDaoSession();
                        List<Action> mlist3=session.getActionDao().queryBuilder().where(ActionDao.Properties.Id.eq(action.getId())).build().list();
                        if (mlist3!=null&&mlist3.size()>0){
                            if (mlist3.get(0).getType()-1>=0){
                                mTut.setPart(DataProvider.summaries[mlist3.get(0).getType()-1]);
                            }else {
                                mTut.setPart(DataProvider.summaries[0]);
                            }
                        }
                        mTut.setCreateTime(date.getTime()/1000);
                        mTut.setTaskId(Integer.valueOf(taskId));
                        mlist2.add(mTut);
                    }
                    mLocalMissonBean.setTutorTaskActions(mlist2);
                    mPreferences.put("localMisson"+taskId,gs.toJson(mLocalMissonBean));
                }
                // Posted before finish so subscribers receive the task id; the second argument is
                // always 0 here.
                EventBus.getDefault().post(new CreateLocalMissonEvent(taskId,0));
                finish();
                break;
        }
    }
    /**
     * Fills the picker from the local Action table, with one server request as a fallback when the
     * table is empty. The progress dialog opened here is dismissed on each of the three paths, and
     * each path calls setData, setCHoseAction and initialize in that order.
     */
    private void getActionList() {
        showProgressDialog();
        DaoSession daoSession= MyApplication.getAppInstance().getDaoSession();
        ActionDao actionDao= daoSession.getActionDao();
        List<Action> list=actionDao.loadAll();
        // Only an empty table triggers the network request; otherwise the stored rows are used
        // directly.
        if (list.size() == 0) {
            long lastTime= System.currentTimeMillis();
            // Requests everything from sync time 0, starting at 0 and capped at 10000 actions,
            // with the cached token.
            OkHttpUtils .post()
                    .url(AppConstants.GET_ACTIONLIST)
                    .addParams("lastSyncTime", "0")
                    .addParams("start", "0")
                    .addParams("limit", "10000")
                    .addParams("token", ACache.getToken(this))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissProgressDialog();
                            // On a failed request the picker is still initialized, with an empty
                            // action list but with the saved choices.
                            actionPicker.setData(new ArrayList<Action>());
                            actionPicker.setCHoseAction(mChoseActionList);
                            actionPicker.initialize();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            ActionListBean mActionBean= gs.fromJson(response, ActionListBean.class);
                            ActionDao actionDao2 =MyApplication.getAppInstance().getDaoSession().getActionDao();
                            for (int i=0;i<mActionBean.getData().size();i++){
                                ActionListBean.DataBean bean= mActionBean.getData().get(i);
                                // A type of 1 or more stores summaries[type-1] as the part, so
                                // type 1 stores summaries[0]; lower types store an empty string.
                                if (bean.getType()>=1){
                                    Action action=new Action(null,bean.getId(),bean.getLastModifyTime(),bean.getName(),
                                            bean.getRank(),bean.getType(),bean.getUserId(),bean.getDeleteStatus(),
                                            1,DataProvider.summaries[bean.getType()-1]);
                                    actionDao2.insert(action);
                                }else { Action action=new Action(null,bean.getId(),bean.getLastModifyTime(),bean.getName(),
                                        bean.getRank(),bean.getType(),bean.getUserId(),bean.getDeleteStatus(),
                                        1,"");
                                    actionDao2.insert(action);
                                }
                            }
                            // Reloads the table rather than using the parsed response, so the
                            // picker gets exactly what the inserts stored, including rows with a
                            // type below 1.
                            List<Action> list2=actionDao2.loadAll();
                            actionPicker.setData(list2);
                            actionPicker.setCHoseAction(mChoseActionList);
                            actionPicker.initialize();
                            dismissProgressDialog();
                        }
                    });
        } else {
            dismissProgressDialog();
            actionPicker.setData(list);
            actionPicker.setCHoseAction(mChoseActionList);
            actionPicker.initialize();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared selection list so a later screen does not start with these pairs.
        MyApplication.getAppInstance().setSspblist(null);
    }
}
