/*
 * Screen that shows, edits and sends one training plan chosen by the taskId extra, where "-1"
 * means a new plan that is first named and created on the server. The plan is kept as JSON in
 * KPreference under "localMisson" plus the task id, with a snapshot under the same key plus "fb".
 * onCreate and onResume load it into localMissonBean and the ListView, and the list handlers, the
 * add popup and CreateLocalMissonEvent change it or upload it through UPDATE_TRAIN_PLAN.
 * recordCount counts edits, so back, save and send open a save dialog when it is above 0.
 */
package com.zallerix.vi.mine.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ShowLocalMissonAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.CheckMissonBean;
import com.zallerix.vi.bean.CreatePlanBean;
import com.zallerix.vi.bean.LocalMissonBean;
import com.zallerix.vi.bean.SvaePlanBean;
import com.zallerix.vi.events.CreateLocalMissonEvent;
import com.zallerix.vi.events.SendPlanSuccessEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.KPreference;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.ClearEditText;
import com.zallerix.vi.views.InputDialog;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreatePlanActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.save_plan)
    ImageView savePlan;
    @BindView(R.id.show_share)
    LinearLayout showShare;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.show_record)
    ListView showRecord;
    @BindView(R.id.add_rec)
    Button addRec;
    @BindView(R.id.send_plan)
    ImageView sendPlan;
    @BindView(R.id.img_share)
    ImageView imgShare;
    /**
     * Bound from the cancel id, but clicking it asks to delete the whole plan through DeletePlan.
     */
    @BindView(R.id.cancel)
    RelativeLayout send;
    @BindView(R.id.edd_plan)
    Button eddPlan;
    /**
     * Popup choice: 0 nothing, 1 from layoutAero, 2 from layoutUnaero. The popup buttons set it,
     * and the popup's dismiss handler reads it and resets it to 0.
     */
    int chosetype = 0;
    /**
     * Server id of the plan as a string, also used as the suffix of every preference key here.
     * "-1" marks a plan not yet created, and CreatePlan replaces it with the id the server
     * returns.
     */
    String taskId;
    /**
     * Plan name shown in the title and sent as taskName; starts as the name extra and is replaced
     * by the text typed in showInput.
     */
    String name;

    String localOrNet;
    /**
     * The add popup last shown; each pPopupWindow call builds a new window and stores it here, and
     * the popup's buttons dismiss it.
     */
    PopupWindow pop;

    /**
     * Counts edits: editors opened from the list, items added through the popup and deletions made
     * in edit mode. Any value above 0 routes back, save and send through a dialog first.
     */
    int recordCount = 0;

    /**
     * 1 when the save dialog's keep box was checked, sent as the keep parameter of the second
     * update request; set back to 0 on the unchecked path.
     */
    int keep = 0;
    /**
     * Set once a new plan has been named in showInput; makes a send with edits use SaveShowDialog
     * instead of ShowDialog.
     */
    boolean firstCreate = false;

    /**
     * Set by SaveShowDialog from its keep box; when SendPlanSuccessEvent arrives, true deletes the
     * plan on the server instead of only finishing.
     */
    boolean isDelete = false;
    /**
     * In-memory copy of the plan on screen: parsed from preferences in onCreate and onResume,
     * built from the fetch reply, and changed by the delete handlers.
     */
    LocalMissonBean localMissonBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_plan);
        // The two @Subscribe methods receive events only between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        addRec.setOnClickListener(this);
        goback.setOnClickListener(this);
        send.setOnClickListener(this);
        savePlan.setOnClickListener(this);
        sendPlan.setOnClickListener(this);
        // Hidden until a stored plan whose first action has items is found below.
        eddPlan.setVisibility(View.GONE);
        eddPlan.setOnClickListener(this);
        taskId = getIntent().getStringExtra("taskId");
        name = getIntent().getStringExtra("name");
        title.setText(name);
        // Only an existing id is loaded here. For "-1" onCreate does nothing, and onResume, which
        // runs next, opens the name dialog.
        if (taskId != null && !taskId.equals("") && !taskId.equals("-1")) {
            KPreference purferences = new KPreference(this);
            // The working copy; the default "" is returned when nothing is stored for this id.
            String str = purferences.get("localMisson" + taskId, "");
            localMissonBean = gs.fromJson(str, LocalMissonBean.class);
            // The string checks come first and short-circuit, so the parsed bean is only touched
            // when text was stored; a stored plan with zero actions is treated the same as no
            // plan.
            if (str == null || str.equals("") || localMissonBean.getTutorTaskActions().size() == 0) {
                LogUtil.e("sts", "本地没有数据");
                addRec.setVisibility(View.VISIBLE);
                eddPlan.setVisibility(View.GONE);
                sendPlan.setVisibility(View.GONE);
                savePlan.setVisibility(View.GONE);
                // Nothing usable locally, so the plan is fetched from the server; until the reply
                // arrives only the add button is shown.
                OkHttpUtils.post().url(AppConstants.GET_MISSON_DETAILS)
                        .addParams("token", ACache.getToken(this))
                        .addParams("taskId", taskId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Replies that fail checkCode, and network errors, leave the
                                // add-only state set above.
                                if (ErrorCodeUtil.checkCode(response)) {
                                    CheckMissonBean requestBean = gs.fromJson(response, CheckMissonBean.class);
                                    CheckMissonBean.DataBean dataBean = requestBean.getData();
                                    title.setText(requestBean.getData().getName());
                                    // Assigned to the field, so the list handlers and sending use
                                    // the fetched plan.
                                    localMissonBean = new LocalMissonBean();
                                    // Copies the reply's fields one by one into the local bean
                                    // type that the adapter and the preference keys use.
                                    localMissonBean.setDeleteStatus(dataBean.getDeleteStatus());
                                    localMissonBean.setCreateTime(dataBean.getCreateTime());
                                    localMissonBean.setModifyTime(dataBean.getModifyTime());
                                    localMissonBean.setTutorId(dataBean.getTutorId());
                                    localMissonBean.setId(dataBean.getId());
                                    localMissonBean.setName(dataBean.getName());
                                    localMissonBean.setTutorTaskActions(dataBean.getTutorTaskActions());
                                    // The fetched plan is saved both as the working copy and as
                                    // the fb snapshot, so the save dialog's first request later
                                    // resends this state. The key uses the reply's id, not taskId.
                                    purferences.put("localMisson" + dataBean.getId(), gs.toJson(localMissonBean));
                                    purferences.put("localMisson" + dataBean.getId() + "fb", gs.toJson(localMissonBean));
                                    // A plan without actions stops here, after it has been stored
                                    // but before any adapter is set.
                                    if (localMissonBean == null || localMissonBean.getTutorTaskActions() == null || localMissonBean.getTutorTaskActions().size() <= 0)
                                        return;
                                    // Only the first action decides the buttons: without items
                                    // only add is offered, otherwise edit and send. For example,
                                    // two actions where the first has 0 items and the second 3
                                    // still give the add-only state.
                                    if (localMissonBean.getTutorTaskActions().get(0).getTutorTaskItems() == null || localMissonBean.getTutorTaskActions().get(0).getTutorTaskItems().size() < 1) {
                                        addRec.setVisibility(View.VISIBLE);
                                        eddPlan.setVisibility(View.GONE);
                                        savePlan.setVisibility(View.GONE);
                                        sendPlan.setVisibility(View.GONE);
                                    } else {
                                        eddPlan.setVisibility(View.VISIBLE);
                                        savePlan.setVisibility(View.GONE);
                                        addRec.setVisibility(View.GONE);
                                        sendPlan.setVisibility(View.VISIBLE);
                                    }
                                    // The list shows the fetched actions; no item handlers are
                                    // attached on this path.
                                    showRecord.setAdapter(new ShowLocalMissonAdapter(CreatePlanActivity.this
                                            , localMissonBean.getTutorTaskActions(), true));

                                }
                            }
                        });
            } else {
                // A stored plan was found: its current text is copied into the fb snapshot each
                // time the screen is created, so the snapshot holds the plan as it was when the
                // screen opened.
                KPreference k = new KPreference(this);
                String fb = purferences.get("localMisson" + taskId, "");
                k.put("localMisson" + taskId + "fb", fb);
                // Same first-action rule as the fetch path; the list itself is filled in onResume,
                // which runs after onCreate.
                if (localMissonBean.getTutorTaskActions().get(0).getTutorTaskItems() == null || localMissonBean.getTutorTaskActions().get(0).getTutorTaskItems().size() < 1) {
                    addRec.setVisibility(View.VISIBLE);
                    eddPlan.setVisibility(View.GONE);
                    savePlan.setVisibility(View.GONE);
                    sendPlan.setVisibility(View.GONE);
                } else {
                    eddPlan.setVisibility(View.VISIBLE);
                    savePlan.setVisibility(View.GONE);
                    addRec.setVisibility(View.GONE);
                    sendPlan.setVisibility(View.VISIBLE);
                }
            }
        } else if (taskId.equals("-1")) {
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is rebuilt from the stored working copy
        // after the editor and add screens close.
        if (taskId != null && !taskId.equals("") && !taskId.equals("-1")) {
            KPreference purferences = new KPreference(this);
            String str = purferences.get("localMisson" + taskId, "");
            localMissonBean = gs.fromJson(str, LocalMissonBean.class);
            // Same short-circuit checks as onCreate; here a missing plan only resets the buttons
            // and no fetch is started.
            if (str == null || str.equals("") || localMissonBean.getTutorTaskActions().size() == 0) {
                LogUtil.e("sts", "本地没有数据");
                addRec.setVisibility(View.VISIBLE);
                eddPlan.setVisibility(View.GONE);
                sendPlan.setVisibility(View.GONE);
                savePlan.setVisibility(View.GONE);
            } else {
                showRecord.setAdapter(new ShowLocalMissonAdapter(CreatePlanActivity.this
                        , localMissonBean.getTutorTaskActions(), true));
                // First action without items: the list gets tap and long-press handlers, and the
                // buttons switch to edit and save with send hidden.
                if (localMissonBean.getTutorTaskActions().get(0).getTutorTaskItems() == null || localMissonBean.getTutorTaskActions().get(0).getTutorTaskItems().size() < 1) {
                    addRec.setVisibility(View.VISIBLE);
                    eddPlan.setVisibility(View.GONE);
                    showRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (localMissonBean != null) {
                                // actionType 1 or more opens WriteUnAerPlanActivity, 0 or less
                                // WriteAerPlanActivity; both get the action's name, its id as a
                                // string and the plan's taskId.
                                if (localMissonBean.getTutorTaskActions().get(position).getActionType() >= 1) {
                                    // Opening an editor counts as an edit even if nothing is
                                    // changed there.
                                    recordCount++;
                                    startActivity(new Intent(CreatePlanActivity.this, WriteUnAerPlanActivity.class)
                                            .putExtra("name", localMissonBean.getTutorTaskActions().get(position).getActionName())
                                            .putExtra("id", localMissonBean.getTutorTaskActions().get(position).getId() + "")
                                            .putExtra("taskId", taskId)
                                    );
                                    savePlan.setVisibility(View.VISIBLE);
                                } else {
                                    recordCount++;
                                    startActivity(new Intent(CreatePlanActivity.this, WriteAerPlanActivity.class)
                                            .putExtra("name", localMissonBean.getTutorTaskActions().get(position).getActionName())
                                            .putExtra("id", localMissonBean.getTutorTaskActions().get(position).getId() + "")
                                            .putExtra("taskId", taskId)
                                    );
                                    savePlan.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });

                    showRecord.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Returning true below consumes the long press, so no tap is also
                            // delivered for it.
                            final SweetAlertDialog sADialog = new SweetAlertDialog(CreatePlanActivity.this, SweetAlertDialog.WARNING_TYPE);
                            sADialog.setTitleText("确认删除?")
                                    .setContentText(localMissonBean.getTutorTaskActions().get(position).getActionName())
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
                                        public void onClick(final SweetAlertDialog sDialog) {
                                            // The position captured at long-press time indexes the
                                            // same list the adapter shows, which is rebuilt from
                                            // it right after removal. This deletion does not
                                            // change recordCount, so leaving afterwards skips the
                                            // save dialog when nothing else was edited.
                                            localMissonBean.getTutorTaskActions().remove(position);
                                            KPreference kPreference = new KPreference(CreatePlanActivity.this);
                                            // The working copy is saved first because the upload
                                            // below reads it back from preferences rather than
                                            // from the bean.
                                            kPreference.put("localMisson" + taskId, gs.toJson(localMissonBean));
                                            showRecord.setAdapter(new ShowLocalMissonAdapter(CreatePlanActivity.this
                                                    , localMissonBean.getTutorTaskActions(), true));
                                            // The same dialog turns into a success message;
                                            // clearing both listeners makes its buttons do nothing
                                            // more.
                                            sDialog.setTitleText("删除成功!")
                                                    .setConfirmText("完成")
                                                    .showCancelButton(false)
                                                    .setCancelClickListener(null)
                                                    .setConfirmClickListener(null)
                                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                            // The upload's reply is ignored, so the local copy
                                            // stays changed whether or not the server accepts it.
                                            String s = kPreference.get("localMisson" + taskId, "");
                                            OkHttpUtils.post().url(AppConstants.UPDATE_TRAIN_PLAN)
                                                    .addParams("token", ACache.getToken(CreatePlanActivity.this))
                                                    .addParams("tutorTasks", s)
                                                    .addParams("taskName", name)
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {

                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                        }
                                                    });
                                            // The success message stays up for one second before
                                            // it closes itself.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    sDialog.dismiss();
                                                }
                                            }, 1000);
                                        }
                                    })
                                    .show();
                            return true;
                        }
                    });
                    eddPlan.setVisibility(View.VISIBLE);
                    addRec.setVisibility(View.GONE);
                    sendPlan.setVisibility(View.GONE);
                    savePlan.setVisibility(View.VISIBLE);
                } else {
                    // First action has items. With no edits the screen stays read-only with edit
                    // shown; after an edit, save, add and send are offered together.
                    if (recordCount == 0) {
                        savePlan.setVisibility(View.GONE);
                        addRec.setVisibility(View.GONE);
                        eddPlan.setVisibility(View.VISIBLE);
                    } else {
                        eddPlan.setVisibility(View.GONE);
                        savePlan.setVisibility(View.VISIBLE);
                        addRec.setVisibility(View.VISIBLE);
                        sendPlan.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (taskId.equals("-1")) {
            // New plan: the name dialog opens on every resume while taskId is still "-1". A reply
            // from CreatePlan that passes checkCode replaces the id, so later resumes load the
            // plan instead.
            showInput();
        }


    }

    /**
     * Name prompt for a new plan, limited to 12 characters. An empty name only shows a toast,
     * while the negative button and cancelling both close the screen.
     */
    private void showInput() {
        new InputDialog.Builder(this)
                .setTitle("请填写训练计划名称")//标题
                .setInputMaxWords(12)
                .setInputDefaultText("")//输入默认显示
                .setInputHint("请输入训练计划名称")//输入提示
                .setPositiveButton("确定", new InputDialog.ButtonActionListener() {
                    @Override
                    public void onClick(CharSequence inputText) {
                        if (inputText != null && !TextUtils.isEmpty(inputText) && !inputText.equals("")) {
                            // CreatePlan receives the text directly, so the name field being set
                            // afterwards does not affect the request.
                            CreatePlan(inputText.toString());
                            name = inputText.toString();
                            title.setText(name);
                            // Marks the plan as new so a later send with edits goes through
                            // SaveShowDialog.
                            firstCreate = true;
                        } else
                            Toast.makeText(CreatePlanActivity.this, "请输入计划名称", Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton("取消", new InputDialog.ButtonActionListener() {
                    @Override
                    public void onClick(CharSequence inputText) {
                        finish();
                    }
                })
                .setOnCancelListener(new InputDialog.OnCancelListener() {
                    @Override
                    public void onCancel(CharSequence inputText) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Creates the plan on the server under the given name. On a network error or a reply that
     * fails checkCode, taskId stays "-1".
     */
    private void CreatePlan(String s) {
        OkHttpUtils.post().url(AppConstants.CREATE_TRAIN_PLAN)
                .addParams("token", ACache.getToken(this))
                .addParams("name", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            CreatePlanBean createPlanBean = gs.fromJson(response, CreatePlanBean.class);
                            // The returned id replaces taskId as soon as the reply passes
                            // checkCode, before and regardless of the message check below.
                            taskId = "" + createPlanBean.getData().getId();
                            if (createPlanBean.getMessage().equals("success")) {
                                // Only a "success" message opens the add popup, anchored to
                                // addRec, with send, save and edit hidden.
                                pPopupWindow(addRec);
                                sendPlan.setVisibility(View.GONE);
                                savePlan.setVisibility(View.GONE);
                                eddPlan.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Handles, by view id, the views that onCreate registered with this activity as click
     * listener.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.goback:
                // With no edits the back arrow closes the screen.
                if (recordCount > 0) {
                    ShowDialog(false);
                } else {
                    finish();
                }
                break;
            case R.id.cancel:
                // Asks for confirmation first; the plan is deleted on the server only after
                // confirming.
                DeletePlan();
                break;
            case R.id.save_plan:
                // Send becomes visible in both cases. With edits the save dialog decides the rest;
                // without edits nothing is uploaded and only a toast is shown.
                sendPlan.setVisibility(View.VISIBLE);
                if (recordCount > 0) {
                    ShowDialog(false);
                } else
                    showToast("保存成功");
                break;
            case R.id.add_rec:
                // INVISIBLE keeps the button's space in the layout; the popup's dismiss handler
                // shows it again.
                addRec.setVisibility(View.INVISIBLE);
                pPopupWindow(v);

                break;
            case R.id.edd_plan:
                // Switches to edit mode; the handlers below replace any set earlier, so from now
                // on taps open editors and long presses delete.
                eddPlan.setVisibility(View.GONE);
                addRec.setVisibility(View.VISIBLE);
                savePlan.setVisibility(View.VISIBLE);
                showRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (localMissonBean != null) {
                            // Same type split as in onResume: 1 or more opens
                            // WriteUnAerPlanActivity, otherwise WriteAerPlanActivity.
                            if (localMissonBean.getTutorTaskActions().get(position).getActionType() >= 1) {
                                recordCount++;
                                startActivity(new Intent(CreatePlanActivity.this, WriteUnAerPlanActivity.class)
                                        .putExtra("name", localMissonBean.getTutorTaskActions().get(position).getActionName())
                                        .putExtra("id", localMissonBean.getTutorTaskActions().get(position).getId() + "")
                                        .putExtra("taskId", taskId)
                                );
                                savePlan.setVisibility(View.VISIBLE);
                            } else {
                                recordCount++;
                                startActivity(new Intent(CreatePlanActivity.this, WriteAerPlanActivity.class)
                                        .putExtra("name", localMissonBean.getTutorTaskActions().get(position).getActionName())
                                        .putExtra("id", localMissonBean.getTutorTaskActions().get(position).getId() + "")
                                        .putExtra("taskId", taskId)
                                );
                                savePlan.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                showRecord.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                        // Long press asks before removing the action; returning true consumes the
                        // press.
                        final SweetAlertDialog sADialog = new SweetAlertDialog(CreatePlanActivity.this, SweetAlertDialog.WARNING_TYPE);
                        sADialog.setTitleText("确认删除?")
                                .setContentText(localMissonBean.getTutorTaskActions().get(position).getActionName())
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
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        // Unlike the onResume handler, a deletion here counts as
                                        // an edit, so leaving afterwards shows the save dialog.
                                        recordCount++;
                                        localMissonBean.getTutorTaskActions().remove(position);
                                        KPreference kPreference = new KPreference(CreatePlanActivity.this);
                                        // Saved before the upload, which reads the stored text
                                        // back.
                                        kPreference.put("localMisson" + taskId, gs.toJson(localMissonBean));
                                        showRecord.setAdapter(new ShowLocalMissonAdapter(CreatePlanActivity.this
                                                , localMissonBean.getTutorTaskActions(), true));
                                        sDialog.setTitleText("删除成功!")
                                                .setConfirmText("完成")
                                                .showCancelButton(false)
                                                .setCancelClickListener(null)
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        // The reply is ignored; the local removal stands either
                                        // way.
                                        String s = kPreference.get("localMisson" + taskId, "");
                                        OkHttpUtils.post().url(AppConstants.UPDATE_TRAIN_PLAN)
                                                .addParams("token", ACache.getToken(CreatePlanActivity.this))
                                                .addParams("tutorTasks", s)
                                                .addParams("taskName", name)
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {

                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                    }
                                                });
                                        // The success message closes itself after one second.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                sDialog.dismiss();
                                            }
                                        }, 1000);
                                    }
                                })
                                .show();
                        return true;
                    }
                });

                break;
            case R.id.send_plan:
                // send starts true and is cleared for every action without items; nameNo keeps the
                // name of the last such action because the loop does not stop at the first. For
                // example actions A (2 items), B (0) and C (null) end with send false and nameNo
                // "C".
                boolean send = true;
                String nameNo = "";
                // Without a loaded plan the button does nothing.
                if (localMissonBean != null) {
                    List<LocalMissonBean.TutorTaskActionsBean> listTutorTaskActions = localMissonBean.getTutorTaskActions();

                    // A null or empty action list leaves send true, so a plan without actions
                    // passes the check.
                    if (listTutorTaskActions != null && listTutorTaskActions.size() > 0) {
                        for (int i = 0; i < listTutorTaskActions.size(); i++) {
                            List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> listTutorTaskItems = listTutorTaskActions.get(i).getTutorTaskItems();
                            if (listTutorTaskItems == null || listTutorTaskItems.size() == 0) {
                                send = false;
                                nameNo = listTutorTaskActions.get(i).getActionName();
                            }
                        }
                    }
                    if (!send) {
                        // The warning shows nameNo, which names only one of the actions without
                        // items.
                        final SweetAlertDialog sADialog = new SweetAlertDialog(CreatePlanActivity.this, SweetAlertDialog.WARNING_TYPE);
                        sADialog.setTitleText("您有未录入项,是否继续发送?")
                                .setContentText(nameNo)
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
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        // Confirming waits one second, then closes the warning and
                                        // opens the save dialog in send mode, whatever recordCount
                                        // is.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                sDialog.dismiss();
                                                ShowDialog(true);
                                            }
                                        }, 1000);
                                    }
                                })
                                .show();
                    } else {
                        // Every action has items. With edits a dialog comes first (SaveShowDialog
                        // for a newly named plan, ShowDialog otherwise); an unedited plan goes
                        // straight to the student chooser with the current taskId.
                        if (recordCount > 0) {
                            if (firstCreate)
                                SaveShowDialog();
                            else
                                ShowDialog(true);
                        } else
                            startActivity(new Intent(CreatePlanActivity.this, ChoseStudentActivity.class)
                                    .putExtra("taskId", taskId)
                            );
                    }
                }
                break;
        }
    }

    /**
     * Send dialog for a newly created plan: shows the name and a keep box checked by default. OK
     * records the box in isDelete and opens the student chooser with the current taskId; the
     * SendPlanSuccessEvent handler later reads isDelete. No request is made here.
     */
    private void SaveShowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_checkbox, null);
        builder.setView(dialogView);
        // builder.show() creates and shows the dialog in one call; the returned dialog is kept so
        // both buttons can dismiss it.
        final AlertDialog dialog = builder.show();
        final ClearEditText cet = (ClearEditText) dialogView.findViewById(R.id.input_name);
        cet.setText(name);
        final CheckBox cb = (CheckBox) dialogView.findViewById(R.id.keep);
        cb.setText("保留该计划？");
        // Checked by default, so pressing OK without touching the box keeps the plan.
        cb.setChecked(true);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                KPreference k = new KPreference(CreatePlanActivity.this);
                if (cb.isChecked()) {
                    isDelete = false;
                    startActivity(new Intent(CreatePlanActivity.this, ChoseStudentActivity.class)
                            .putExtra("taskId", taskId)
                    );
                } else {
                    // Unchecked: the chooser still opens, and isDelete makes the later
                    // SendPlanSuccessEvent delete the plan.
                    isDelete = true;
                    startActivity(new Intent(CreatePlanActivity.this, ChoseStudentActivity.class)
                            .putExtra("taskId", taskId)
                    );
                }
            }
        });
    }


    /**
     * Save dialog shared by back, save and send. send selects what follows a successful save: true
     * opens the student chooser, false finishes the screen. The name field starts with the current
     * name and is read only when the keep box is checked.
     */
    private void ShowDialog(final boolean send) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_checkbox, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        final ClearEditText cet = (ClearEditText) dialogView.findViewById(R.id.input_name);
        cet.setText(name);
        final CheckBox cb = (CheckBox) dialogView.findViewById(R.id.keep);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                final KPreference k = new KPreference(CreatePlanActivity.this);
                // Checked: the plan is saved through two chained update requests, and the screen
                // moves on only after the second reply passes checkCode.
                if (cb.isChecked()) {
                    keep = 1;
                    // restore the backup first, then save the edited plan under the entered name
                    final String sfb = k.get("localMisson" + taskId + "fb", "");
                    // First request: the fb snapshot under the old name. Its reply is not checked,
                    // so any reply starts the second request; a network error ends the chain with
                    // the dialog already closed.
                    OkHttpUtils.post().url(AppConstants.UPDATE_TRAIN_PLAN)
                            .addParams("token", ACache.getToken(CreatePlanActivity.this))
                            .addParams("tutorTasks", sfb)
                            .addParams("taskName", name)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(final String response, int id) {
                                    KPreference k = new KPreference(CreatePlanActivity.this);
                                    String s = k.get("localMisson" + taskId, "");
                                    // Second request: the current working copy under the name
                                    // typed in the dialog, with keep=1.
                                    OkHttpUtils.post().url(AppConstants.UPDATE_TRAIN_PLAN)
                                            .addParams("token", ACache.getToken(CreatePlanActivity.this))
                                            .addParams("tutorTasks", s)
                                            .addParams("taskName", cet.getText().toString())
                                            .addParams("keep", keep + "")
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    // The toast appears for every reply, before
                                                    // checkCode is evaluated.
                                                    showToast("保存成功");
                                                    if (ErrorCodeUtil.checkCode(response)) {
                                                        SvaePlanBean svaePlanBean = gs.fromJson(response, SvaePlanBean.class);
                                                        KPreference k = new KPreference(CreatePlanActivity.this);
                                                        String s = k.get("localMisson" + taskId, "");
                                                        // This local bean shadows the field, so the list on
                                                        // screen is unchanged; the working copy is reparsed
                                                        // and given the id, tutor, time and delete status
                                                        // from the reply.
                                                        LocalMissonBean localMissonBean = gs.fromJson(s, LocalMissonBean.class);
                                                        localMissonBean.setId(svaePlanBean.getData().getId());
                                                        localMissonBean.setTutorId(svaePlanBean.getData().getTutorId());
                                                        localMissonBean.setModifyTime(svaePlanBean.getData().getModifyTime());
                                                        localMissonBean.setCreateTime(svaePlanBean.getData().getCreateTime());
                                                        localMissonBean.setDeleteStatus(svaePlanBean.getData().getDeleteStatus());

                                                        KPreference ks = new KPreference(CreatePlanActivity.this);
                                                        // The edited plan is stored under the reply's id,
                                                        // then the old taskId key gets the fb snapshot back.
                                                        // With taskId "12" and reply id 30, "localMisson30"
                                                        // holds the edits and "localMisson12" the snapshot;
                                                        // if the reply's id equals taskId, the second write
                                                        // wins and the key holds the snapshot.
                                                        ks.put("localMisson" + svaePlanBean.getData().getId(), gs.toJson(localMissonBean));
                                                        KPreference localPreference = new KPreference(CreatePlanActivity.this);
                                                        localPreference.put("localMisson" + taskId, sfb);
                                                        // In send mode the chooser receives the reply's id,
                                                        // not taskId.
                                                        if (send)
                                                            startActivity(new Intent(CreatePlanActivity.this, ChoseStudentActivity.class)
                                                                    .putExtra("taskId", svaePlanBean.getData().getId() + "")
                                                            );
                                                        else {
                                                            finish();
                                                        }
                                                    }
                                                }
                                            });
                                }
                            });
                } else {
                    // Unchecked: nothing is uploaded; the screen moves on at once with the current
                    // taskId, and the toast is shown either way.
                    if (send) {
                        startActivity(new Intent(CreatePlanActivity.this, ChoseStudentActivity.class)
                                .putExtra("taskId", taskId)
                        );
                    } else {
                        finish();
                    }
                    keep = 0;
                    showToast("保存成功");
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no edits the back press closes the screen as usual. With edits, the save
        // dialog decides whether to finish.
        if (recordCount > 0) {
            ShowDialog(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirmation for deleting the whole plan; confirming waits one second, then closes the
     * dialog and calls deletePlan, which finishes the screen once the server replies.
     */
    private void DeletePlan() {
        final SweetAlertDialog sADialog = new SweetAlertDialog(CreatePlanActivity.this, SweetAlertDialog.WARNING_TYPE);
        sADialog.setTitleText("确认删除计划?")
                .setContentText(name)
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
                    public void onClick(final SweetAlertDialog sDialog) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sDialog.dismiss();
                                deletePlan();
                            }
                        }, 1000);
                    }
                })
                .show();
    }

    /**
     * Holds the four views of the add popup's layout; the constructor binds them through
     * CreatePlanActivity$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.layout_aero)
        LinearLayout layoutAero;
        @BindView(R.id.layout_unaero)
        LinearLayout layoutUnaero;
        @BindView(R.id.layout_plan)
        LinearLayout layoutPlan;
        @BindView(R.id.close_pop)
        ImageButton closePop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows the add popup at the bottom of the window that holds v. The buttons only record
     * chosetype and dismiss; the dismiss handler then acts on that value, so a close tap or an
     * outside touch, which leave it at 0, start nothing.
     */
    private void pPopupWindow(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.create_plan_add_layout, null);
        // A new holder and popup are created on every call; the pop field then points at the
        // newest window.
        ViewHolder holder = new ViewHolder(view);
        holder.closePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                chosetype = 0;
            }
        });
        holder.layoutAero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                chosetype = 1;
            }
        });
        holder.layoutUnaero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                chosetype = 2;
            }
        });
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width and content height; focusable true lets the popup take touch and key focus.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Color 0 is fully transparent, so only the inflated layout is drawn.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Offsets 0,0 with Gravity.BOTTOM place the popup flush with the bottom edge.
        pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The activity launch waits 130 ms after the dismissal; chosetype is reset before
                // starting so a later dismissal does not repeat the launch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addRec.setVisibility(View.VISIBLE);
                        if (chosetype == 2) {
                            chosetype = 0;
                            // Adding an item counts as an edit, so leaving afterwards shows the
                            // save dialog.
                            recordCount++;
                            startActivity(new Intent(CreatePlanActivity.this, AddAnAerobicActivity.class)
                                    .putExtra("taskId", taskId)
                                    .putExtra("name", name));
                        } else if (chosetype == 1) {
                            chosetype = 0;
                            recordCount++;
                            startActivity(new Intent(CreatePlanActivity.this, AddAerobicActivity.class)
                                    .putExtra("taskId", taskId)
                                    .putExtra("name", name));
                        }
                    }
                }, 130);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; after this no events reach this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives CreateLocalMissonEvent on the main thread: reads the stored plan for the event's
     * task id, uploads it with the current name without checking the reply, and shows it with
     * tap-to-edit handlers. Taps here do not change recordCount, and no long-press handler is set,
     * so any one set earlier stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateLocalMisson(final CreateLocalMissonEvent event) {
        KPreference kPreference = new KPreference(CreatePlanActivity.this);
        String s = kPreference.get("localMisson" + event.getTaskId(), "");
        OkHttpUtils.post().url(AppConstants.UPDATE_TRAIN_PLAN)
                .addParams("token", ACache.getToken(this))
                .addParams("tutorTasks", s)
                .addParams("taskName", name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
        // A separate final copy is parsed for the tap handler; the localMissonBean field is not
        // updated here.
        final LocalMissonBean localMissonBean = gs.fromJson(s, LocalMissonBean.class);
        showRecord.setAdapter(new ShowLocalMissonAdapter(CreatePlanActivity.this
                , localMissonBean.getTutorTaskActions(), true));
        showRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event's task id picks the stored plan, but the editors receive the field
                // taskId.
                if (localMissonBean.getTutorTaskActions().get(position).getActionType() >= 1) {
                    startActivity(new Intent(CreatePlanActivity.this, WriteUnAerPlanActivity.class)
                            .putExtra("name", localMissonBean.getTutorTaskActions().get(position).getActionName())
                            .putExtra("id", localMissonBean.getTutorTaskActions().get(position).getId() + "")
                            .putExtra("taskId", taskId)
                    );
                } else {
                    startActivity(new Intent(CreatePlanActivity.this, WriteAerPlanActivity.class)
                            .putExtra("name", localMissonBean.getTutorTaskActions().get(position).getActionName())
                            .putExtra("id", localMissonBean.getTutorTaskActions().get(position).getId() + "")
                            .putExtra("taskId", taskId)
                    );
                }
            }
        });
    }

    /**
     * Deletes the plan with the current taskId on the server and finishes on any reply; after a
     * network error the screen stays open.
     */
    private void deletePlan() {
        OkHttpUtils.post().url(AppConstants.DELETE_PLAN)
                .addParams("token", ACache.getToken(this))
                .addParams("taskId", taskId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        finish();
                    }
                });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha is changed on the window's params object and written back with setAttributes,
        // so the new value is applied to the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Handles SendPlanSuccessEvent on the main thread; after 10 ms it deletes the plan if
     * SaveShowDialog recorded an unchecked keep box, otherwise it finishes. isDelete stays false
     * unless SaveShowDialog set it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateLocalMisson(SendPlanSuccessEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDelete) {
                    deletePlan();
                } else {
                    finish();
                }
            }
        }, 10);
    }
}
