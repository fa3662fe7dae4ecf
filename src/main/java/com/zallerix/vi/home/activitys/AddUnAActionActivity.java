/*
 * Lists the actions of type -1 in a PinnedHeaderListView through UnAAdaPter, which splits them
 * into two sections exposed as getS0 and getS1. A tap opens WriteUnAActivity with the chosen
 * action's unitType, title and id, plus actionType -1 and the forwarded "chosedate". Data comes
 * from the local ActionDao table, downloaded and inserted first when the table is empty. Each
 * selection is stored on MyApplication via setSspb before the adapter is notified, and onDestroy
 * clears it. A UpDateRecordEvent switches to ShowRecordActivity and finishes this screen.
 */
package com.zallerix.vi.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.UnAAdaPter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.ActionListBean;
import com.zallerix.vi.bean.SeletedSectionPositionBean;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.ActionDao;
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.events.UpDateRecordEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.DataProvider;
import com.zallerix.vi.views.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddUnAActionActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.show_action)
    PinnedHeaderListView showAction;
    /**
     * Holds only the rows whose type is -1. It is appended to in setData and never cleared, so it
     * reflects a single load.
     */
    List<Action> actionsUna = new ArrayList<>();
    /**
     * Holds every stored action. getActionList assigns it first, and setData reloads it.
     */
    List<Action> actions;
    private UnAAdaPter unAAdaPter;
    private List<View> imageViewList = new ArrayList<>();
    /**
     * Set for each downloaded item from the first name array that contains its name: 3 for
     * distance, 4 for set and 5 for count. A name found in none of them keeps the previous item's
     * value.
     */
    private int unitType;
    /**
     * Names are matched exactly by useList against each downloaded item's name.
     */
    private String[] distanceExercises = {
            "跑步机", "椭圆机", "阔步机", "楼梯机", "登阶器", "爬绳机", "划船机", "自行车", "游泳", "室外跑步"
    };
    private String[] setExercises = {
            "循环练习", "HIIT", "搏击操", "健身舞", "Plank"
    };
    private String[] countExercises = {
            "跳绳"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_un_aaction);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        getActionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApplication.getAppInstance().setSspb(null);
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Follows the same empty-table check and full download as the record picker, with lastSyncTime
     * 0 and a limit of 10000. Both branches end in setData, which builds the list and dismisses
     * the dialog.
     */
    private void getActionList() {
        showProgressDialog();
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        ActionDao actionDao = daoSession.getActionDao();

        actions = actionDao.loadAll();
        if (actions.size() == 0) {
            System.currentTimeMillis();

            OkHttpUtils.post().url(AppConstants.GET_ACTIONLIST)
                    .addParams("lastSyncTime", "0")
                    .addParams("start", "0")
                    .addParams("limit", "10000")
                    .addParams("token", ACache.getToken(AddUnAActionActivity.this))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure the dialog closes, setData is never reached, and the list gets no
                    // adapter or click listener.
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    ActionListBean actionListBean = gs.fromJson(response, ActionListBean.class);
                    ActionDao actionDao = MyApplication.getAppInstance().getDaoSession().getActionDao();
                    for (int i = 0; i < actionListBean.getData().size(); i++) {
                        ActionListBean.DataBean dataBean = actionListBean.getData().get(i);
                        // The checks run in order, distance then set then count, so a name present
                        // in an earlier array wins.
                        if (useList(distanceExercises, dataBean.getName())) {
                            unitType = 3;
                        } else if (useList(setExercises, dataBean.getName())) {
                            unitType = 4;
                        } else if (useList(countExercises, dataBean.getName())) {
                            unitType = 5;
                        }
                        // A positive type takes DataProvider.summaries[type - 1], so type 2 uses
                        // summaries[1]. Any other type stores an empty summary.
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
                    setData(actionDao);
                }
            });
        } else {
            setData(actionDao);

        }
    }

    /**
     * Reloads all rows, keeps those with type -1, and adds an empty header and footer view before
     * setting the adapter. Only then does it dismiss the dialog and attach the listener, so taps
     * are handled once data is shown.
     */
    private void setData(ActionDao actionDao) {
        actions = actionDao.loadAll();

        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).getType() == -1) {
                actionsUna.add(actions.get(i));
            }

        }
        showAction.addHeaderView(new View(this));
        showAction.addFooterView(new View(this));
        unAAdaPter = new UnAAdaPter(this, actionsUna);
        showAction.setAdapter(unAAdaPter);
        dismissProgressDialog();

        showAction.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
                LogUtil.e("re", "section" + section + "position" + position);
                List<Action> customActions = unAAdaPter.getS0();
                List<Action> presetActions = unAAdaPter.getS1();

                // A row at position p of at least 1 maps to list index p - 1. For example, section
                // 1 with position 3 selects presetActions.get(2) and stores the bean (2, 1).
                if (position - 1 >= 0) {
                    MyApplication.getAppInstance().setSspb(new SeletedSectionPositionBean(position - 1, section));
                    unAAdaPter.notifyDataSetChanged();
                    Intent intent = new Intent(AddUnAActionActivity.this, WriteUnAActivity.class);
                    // Section 0 reads from getS0, the list named customActions, and every other
                    // section reads from getS1.
                    if (section == 0) {
                        intent.putExtra("unitType", customActions.get(position - 1).getUnitType());
                        intent.putExtra("title", customActions.get(position - 1).getName());
                        intent.putExtra("actionId", customActions.get(position-1).getId());
                        intent.putExtra("actionType", -1);

                    } else {
                        intent.putExtra("title", presetActions.get(position - 1).getName());
                        intent.putExtra("actionType", -1);
                        intent.putExtra("unitType", presetActions.get(position - 1).getUnitType());
                        intent.putExtra("actionId", presetActions.get(position - 1).getId());
                    }
                    // The date this screen received is forwarded unchanged to WriteUnAActivity.
                    intent.putExtra("chosedate", getIntent().getStringExtra("chosedate"));
                    startActivity(intent);
                }

                // Row 0 of section 0 selects the last action of section 1. With 5 presets it
                // stores (4, 1) and uses presetActions.get(4). The screen opens only when the
                // tapped view contains chose_hint.
                if (section == 0 && position == 0) {
                    MyApplication.getAppInstance().setSspb(new SeletedSectionPositionBean(presetActions.size()-1, 1));
                    unAAdaPter.notifyDataSetChanged();
                    View chose_hint = view.findViewById(R.id.chose_hint);
                    if (chose_hint != null){
                        Intent intent = new Intent(AddUnAActionActivity.this, WriteUnAActivity.class);
                        intent.putExtra("title", presetActions.get(presetActions.size()-1).getName());
                        intent.putExtra("actionType", -1);
                        intent.putExtra("unitType", presetActions.get(presetActions.size()-1).getUnitType());
                        intent.putExtra("actionId", presetActions.get(presetActions.size()-1).getId());
                        intent.putExtra("chosedate", getIntent().getStringExtra("chosedate"));
                        startActivity(intent);
                    }

                }


            }

            // Only the header of section 1 reacts. It selects the last action of section 0, and
            // with 3 custom actions it stores (2, 0). WriteUnAActivity opens only when the header
            // view contains recording_more.
            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
                LogUtil.e("actionpicker", "section" + section + "postion" + section);
                if (section == 1) {
                    List<Action> customActions = unAAdaPter.getS0();

                    // With no custom actions, the method returns before any selection is stored.
                    if (customActions == null || customActions.size() <= 0) {
                        return;
                    }
                    MyApplication.getAppInstance().setSspb(new SeletedSectionPositionBean(customActions.size() - 1, 0));
                    unAAdaPter.notifyDataSetChanged();
                    View recording_more = view.findViewById(R.id.recording_more);
                    if (recording_more != null) {
                        Intent intent = new Intent(AddUnAActionActivity.this, WriteUnAActivity.class);
                        intent.putExtra("unitType", customActions.get(customActions.size() - 1).getUnitType());
                        intent.putExtra("actionId", customActions.get(customActions.size() - 1).getId());
                        intent.putExtra("title", customActions.get(customActions.size() - 1).getName());
                        intent.putExtra("actionType", -1);
                        intent.putExtra("chosedate", getIntent().getStringExtra("chosedate"));
                        startActivity(intent);
                    }

                }


            }
        });
    }


    /**
     * Runs on the main thread, opens ShowRecordActivity with the event message as "date", and
     * finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDateShowRecord(UpDateRecordEvent event) {
        Intent intent = new Intent(AddUnAActionActivity.this, ShowRecordActivity.class);
        intent.putExtra("date", event.getMessage());
        startActivity(intent);
        finish();
    }

    /**
     * List.contains compares with equals, so matching is exact and case-sensitive. A null target
     * returns false, because the arrays hold no null entries.
     */
    public static boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);

    }
}
