/*
 * Lets the user edit the groups of one action inside a task stored locally as JSON in KPreference
 * under "localMisson" plus taskId; each group row holds a hard value, a distance or amount, and an
 * hours/minutes/seconds duration. onCreate reads the intent extras, picks the unit label from
 * three fixed name lists, finds the matching action and fills one inflated row per stored item, or
 * shows three blank rows when there are none. Saving checks the first row, prunes incomplete rows,
 * rebuilds the action's item list from the rows left, writes the JSON back, posts a
 * CreateLocalMissonEvent and finishes. addGroup creates every row, numbering them through groupId,
 * capping the distance input and wiring long-press deletion.
 */
package com.zallerix.vi.mine.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.LocalMissonBean;
import com.zallerix.vi.events.CreateLocalMissonEvent;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.KPreference;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WriteAerPlanActivity extends BaseActivity {

    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private long actionId;
    private int actionType;
    private int choseStatus;
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.qc_tv)
    TextView qcTv;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_fast_read_record)
    TextView tvFastReadRecord;
    @BindView(R.id.tv_fzdw)
    TextView tvFzdw;
    @BindView(R.id.show_group_layout)
    LinearLayout showGroupLayout;
    @BindView(R.id.tv_add_onegroup)
    Button tvAddOnegroup;
    @BindView(R.id.tv_save)
    Button tvSave;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    PopupWindow pop;
    private String date;
    private long position = 0;

    String name;
    String id;
    String taskId;
    /**
     * Action names that pick the unit label: distance, set or count; the match is exact, the first
     * list that matches wins, and a name in none of them leaves tvFzdw as the layout set it.
     */
    private String[] m = new String[]{"跑步机", "椭圆机", "阔步机", "楼梯机", "登阶器", "爬绳机", "划船机", "自行车", "游泳", "室外跑步"};
    private String[] set = new String[]{"循环练习", "HIIT", "搏击操", "健身舞", "Plank"};
    private String[] count = new String[]{"跳绳"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_aer_plan);
        ButterKnife.bind(this);
        tvSave.setOnClickListener(this);
        goback.setOnClickListener(this);
        tvAddOnegroup.setOnClickListener(this);
        // name drives the title and unit label, id is parsed with Long.valueOf to find the action,
        // and taskId builds the preference key.
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        taskId = getIntent().getStringExtra("taskId");
        title.setText(name);
        if (useList(m, name)) {
            tvFzdw.setText("距离\n(m)");
        } else if (useList(set, name)) {
            tvFzdw.setText("组\n(set)");
        } else if (useList(count, name)) {
            tvFzdw.setText("次\n(count)");

        }
        KPreference kPreference = new KPreference(this);
        // The action this screen edits is the one whose id equals the id extra and whose
        // actionType is 0 or below; saveData uses the same test.
        String s = kPreference.get("localMisson" + taskId, "");
        LocalMissonBean localMissonBean = gs.fromJson(s, LocalMissonBean.class);
        List<LocalMissonBean.TutorTaskActionsBean> tutorTaskActions = localMissonBean.getTutorTaskActions();
        for (int j = 0; j < tutorTaskActions.size(); j++) {
            if (tutorTaskActions.get(j).getId() == Long.valueOf(id) && tutorTaskActions.get(j).getActionType() <= 0) {
                LocalMissonBean.TutorTaskActionsBean tutorTaskActionsBean = tutorTaskActions.get(j);
                List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> tutorTaskItems = tutorTaskActionsBean.getTutorTaskItems();
                if (tutorTaskItems != null && tutorTaskItems.size() > 0) {
                    for (int i = 0; i < tutorTaskItems.size(); i++) {
                        // All rows are inflated first so the next loop can read child i for item
                        // i; this pairing holds only because showGroupLayout has no children yet.
                        addGroup();
                    }
                    for (int i = 0; i < tutorTaskItems.size(); i++) {
                        View view = showGroupLayout.getChildAt(i);
                        EditText tv_group_bpm = (EditText) view.findViewById(R.id.tv_group_bpm);
                        EditText tv_group_m = (EditText) view.findViewById(R.id.tv_group_m);
                        tv_group_bpm.setText(tutorTaskItems.get(i).getHard() + "");
                        int i1 = (int) tutorTaskItems.get(i).getDistance();
                        // Whole distances are shown without a decimal part: 400.0 gives "400",
                        // while 400.5 stays "400.5".
                        if (i1 == tutorTaskItems.get(i).getDistance()) {
                            tv_group_m.setText(i1 + "");
                        } else {
                            tv_group_m.setText(tutorTaskItems.get(i).getDistance() + "");
                        }
                        EditText edit_hour = (EditText) view.findViewById(R.id.edit_hour);
                        EditText edit_min = (EditText) view.findViewById(R.id.edit_min);
                        EditText edit_m = (EditText) view.findViewById(R.id.edit_m);
                        // during is a count of seconds split into parts, e.g. 3725 gives 1 hour, 2
                        // minutes and 5 seconds.
                        int during = tutorTaskItems.get(i).getDuring();
                        int hourtime = during / 3600;
                        int minutetime = (during / 60) % 60;
                        int secontime = (during) % 60;
                        edit_hour.setText(hourtime + "");
                        edit_min.setText(minutetime + "");
                        edit_m.setText(secontime + "");
                    }
                }
            }
        }
        // An action with no stored items starts with three blank rows.
        if (showGroupLayout.getChildCount() <= 0) {
            addGroup();
            addGroup();
            addGroup();

        }

    }

    @Override
    public void onClickEvent(View view) {
        // The add button appends a blank row; the save button validates and persists.
        switch (view.getId()) {
            case R.id.tv_add_onegroup:
                addGroup();
                break;
            case R.id.tv_save:
                saveData();
                break;
        }
    }

    private void saveData() {
        // Only the first row is checked here: if its three time boxes are all empty, a toast is
        // shown and nothing is saved.
        if (showGroupLayout.getChildAt(0) != null) {
            View view = showGroupLayout.getChildAt(0);
            EditText tv_group_m = (EditText) view.findViewById(R.id.tv_group_m);
            EditText edit_hour = (EditText) view.findViewById(R.id.edit_hour);
            EditText edit_min = (EditText) view.findViewById(R.id.edit_min);
            EditText edit_m = (EditText) view.findViewById(R.id.edit_m);
            if (edit_hour.getText().toString().isEmpty() && edit_min.getText().toString().isEmpty() && edit_m.getText().toString().isEmpty()) {
                showToast("请将数据补全哦~");
                return;
            }
            if (edit_hour.getText().toString() == null && edit_min.getText().toString() == null && edit_m.getText().toString() == null) {
                showToast("请将数据补全哦~");
                return;
            }
        }
        // drop groups that lack a distance or a duration
        removeView();
        KPreference kPreference = new KPreference(this);
        String s = kPreference.get("localMisson" + taskId, "");
        LocalMissonBean localMissonBean = gs.fromJson(s, LocalMissonBean.class);
        List<LocalMissonBean.TutorTaskActionsBean> tutorTaskActions = localMissonBean.getTutorTaskActions();
        // The matched action's item list is rebuilt from scratch from the rows that survived
        // removeView, so stored items with no row are dropped.
        for (int j = 0; j < tutorTaskActions.size(); j++) {
            if (tutorTaskActions.get(j).getId() == Long.valueOf(id) && tutorTaskActions.get(j).getActionType() <= 0) {
                LocalMissonBean.TutorTaskActionsBean tutorTaskActionsBean = tutorTaskActions.get(j);
                List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> tutorTaskItems = new ArrayList<>();
                for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
                    int bpm;
                    double m;
                    View view = showGroupLayout.getChildAt(i);
                    EditText tv_group_bpm = (EditText) view.findViewById(R.id.tv_group_bpm);
                    // An empty hard box is stored as 0, and an empty distance box as 0.0.
                    if(tv_group_bpm.getText()!=null&&!tv_group_bpm.getText().toString().isEmpty()){
                        bpm=Integer.parseInt(tv_group_bpm.getText().toString());
                    }else{
                        bpm=0;
                    }
                    EditText tv_group_m = (EditText) view.findViewById(R.id.tv_group_m);
                    if(tv_group_m.getText()!=null&&!tv_group_m.getText().toString().isEmpty()){
                        m=Double.parseDouble(tv_group_m.getText().toString());
                    }else{
                        m=0;
                    }

                    EditText edit_hour = (EditText) view.findViewById(R.id.edit_hour);
                    EditText edit_min = (EditText) view.findViewById(R.id.edit_min);
                    EditText edit_m = (EditText) view.findViewById(R.id.edit_m);
                    // Each empty time part counts as 0; the total is hours*3600 + minutes*60 +
                    // seconds, so 1, 2 and 5 give 3725, the inverse of the split in onCreate.
                    int hourm = 0;
                    int minm = 0;
                    int mm = 0;
                    if (edit_hour.getText().toString() != null && !edit_hour.getText().toString().isEmpty()) {
                        hourm = Integer.valueOf(edit_hour.getText().toString());
                        hourm = hourm * 3600;
                    }
                    if (edit_min.getText().toString() != null && !edit_min.getText().toString().isEmpty()) {
                        minm = Integer.valueOf(edit_min.getText().toString());
                        minm = minm * 60;
                    }
                    if (edit_m.getText().toString() != null && !edit_m.getText().toString().isEmpty()) {
                        mm = Integer.valueOf(edit_m.getText().toString());
                    }
                    int zm = hourm + minm + mm;
                    LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean tutorTaskItemsBean = new LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean();

                    // group and id are the 1-based row position, and createTime is the action's
                    // createTime divided by 1000 plus the row index, so each row gets a distinct
                    // value; count and weight are zeroed and deleteStatus is set to 1.
                    tutorTaskItemsBean.setActionId(tutorTaskActionsBean.getActionId());
                    tutorTaskItemsBean.setDeleteStatus(1);
                    tutorTaskItemsBean.setCount(0);
                    tutorTaskItemsBean.setCreateTime(tutorTaskActionsBean.getCreateTime() / 1000 + i);
                    tutorTaskItemsBean.setDistance(m);
                    tutorTaskItemsBean.setDuring(zm);
                    tutorTaskItemsBean.setWeight(0.0);
                    tutorTaskItemsBean.setGroup(i + 1);
                    tutorTaskItemsBean.setModifyTime(tutorTaskActionsBean.getModifyTime());
                    tutorTaskItemsBean.setHard(bpm);
                    tutorTaskItemsBean.setId(i + 1);
                    tutorTaskItems.add(tutorTaskItemsBean);
                }
                // The unit is reset to 0 and the whole bean is serialized again under the same key
                // it was read from.
                tutorTaskActionsBean.setUnit(0);
                tutorTaskActionsBean.setTutorTaskItems(tutorTaskItems);
                localMissonBean.setTutorTaskActions(tutorTaskActions);
                kPreference.put("localMisson" + taskId, gs.toJson(localMissonBean));
                // Listeners are told that this task changed, the application refreshes its
                // exercise data, and the screen closes.
                EventBus.getDefault().post(new CreateLocalMissonEvent(taskId, 0));
                MyApplication.getAppInstance().upDataExercise();
                finish();
            }
        }
    }

    /**
     * Deletes every row whose distance box is empty or whose three time boxes are all empty. After
     * each removal it calls itself, so the scan starts again from the first row on the shifted
     * children; for rows [full, no distance, full] it removes index 1, then rescans the two rows
     * left.
     */
    private void removeView() {
        for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
            View view = showGroupLayout.getChildAt(i);
            EditText tv_group_m = (EditText) view.findViewById(R.id.tv_group_m);
            EditText edit_hour = (EditText) view.findViewById(R.id.edit_hour);
            EditText edit_min = (EditText) view.findViewById(R.id.edit_min);
            EditText edit_m = (EditText) view.findViewById(R.id.edit_m);
            if (TextUtils.isEmpty(tv_group_m.getText())) {
                showGroupLayout.removeViewAt(i);
                removeView();
            } else if (TextUtils.isEmpty(edit_hour.getText()) && TextUtils.isEmpty(edit_min.getText()) && TextUtils.isEmpty(edit_m.getText())) {
                showGroupLayout.removeViewAt(i);
                removeView();
            }
        }
    }

    /**
     * Running row number: reset to 0 when the layout is empty, incremented for each new row, and
     * recounted from 1 after a deletion.
     */
    private int groupId;

    /**
     * Inflates one group row, hides its status icon, attaches the distance watcher, tags it with
     * its number, wires long-press deletion and appends it to showGroupLayout.
     */
    private void addGroup() {
        if (showGroupLayout.getChildCount() == 0) {
            groupId = 0;
        }
        groupId++;

        final View v = LayoutInflater.from(this).inflate(R.layout.layout_trainuna_group, null);
        v.findViewById(R.id.img_group_staute).setVisibility(View.GONE);
        EditText editText = (EditText) v.findViewById(R.id.tv_group_m);
        // Each row gets its own watcher and its own lastInput, but the flag and totalAmount fields
        // are shared by every row.
        editText.addTextChangedListener(new TextWatcher() {
            /**
             * Last accepted text of this row's box.
             */
            private String lastInput = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // caps the value at totalAmount and keeps at most two decimals
            @Override
            public void afterTextChanged(Editable s) {
                // flag is cleared while the watcher rewrites the text itself, because s.clear()
                // and s.append() trigger afterTextChanged again; without it the rewrite would
                // re-enter this method.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (flag) {
                        String temp = s.toString();
                        int posDot = temp.indexOf(".");
                        BigDecimal bigDecimal;
                        try {
                            // A trailing dot such as "12." returns early so the user can keep
                            // typing decimals, and text that BigDecimal cannot parse is left as it
                            // is.
                            if (posDot == s.length() - 1) {
                                return;
                            }
                            bigDecimal = new BigDecimal(s.toString());
                        }catch (Exception e){
                           return;
                        }
                        // compareTo returns 1 only when the input is above 99999.99; "100000" then
                        // reverts to the row's previous accepted text.
                        if (bigDecimal.compareTo(totalAmount) == 1) {
                            temp = lastInput;
                        }
                        flag = false;
                        s.clear();
                        // Only a dot after at least one digit cuts the decimals: for "12.345"
                        // posDot is 2, three digits follow, and substring(0, 5) gives "12.34".
                        if (posDot > 0) {
                            if (temp.length() - posDot - 1 > 2) {
                                temp = temp.substring(0, posDot + 3);
                            }
                        }
                        s.append(temp);
                        // Stores the accepted text so a later value above the limit can be rolled
                        // back to it.
                        lastInput = s.toString();
                        flag = true;
                    }
                }
            }
        });
        // The number stored in this tag is the one shown in the delete prompt.
        v.setTag(R.id.tag_dialog_deleted_status, groupId);
        // Long-press asks for confirmation; on confirm the dialog turns into a success message,
        // the row is removed, and the status icons of the remaining rows are renumbered.
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                SweetAlertDialog dialog = new SweetAlertDialog(WriteAerPlanActivity.this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("确认删除?")
                        .setContentText("组别" + view.getTag(R.id.tag_dialog_deleted_status).toString())
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        sDialog.setTitleText("删除成功!")
                                .setConfirmText("完成")
                                .showCancelButton(false)
                                .setCancelClickListener(null)
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        // The success dialog closes on its own after 1000 ms; the row is removed
                        // at once and does not wait for it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sDialog.dismiss();
                            }
                        }, 1000);
                        showGroupLayout.removeView(v);
                        groupId = 0;
                        // Renumbers the remaining rows in order as "status-1" to "status-n" and
                        // sets their click listener again.
                        for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
                            groupId++;
                            ImageView img_group_staute = (ImageView) showGroupLayout.getChildAt(i).findViewById(R.id.img_group_staute);
                            img_group_staute.setTag("status-" + groupId);
                            img_group_staute.setOnClickListener(WriteAerPlanActivity.this);
                        }
                    }
                })
                        .show();
                return true;
            }
        });
        // The icon tag "status-" plus the row number, with clicks sent to this activity's
        // onClickEvent.
        ImageView img_group_staute = (ImageView) v.findViewById(R.id.img_group_staute);
        img_group_staute.setTag("status-" + groupId);
        img_group_staute.setOnClickListener(this);
        showGroupLayout.addView(v);
    }

    /**
     * Exact, case-sensitive match through List.contains; none of the three lists holds null, so a
     * null name returns false.
     */
    public static boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }
    /**
     * Upper limit for every row's distance input; flag is the shared guard that stops the watchers
     * from re-entering.
     */
    private BigDecimal totalAmount = BigDecimal.valueOf(99999.99);
    private boolean flag = true;
    //设置EditText的最大值和最小值
    public void setRegion(final EditText edit, final double MIN_MARK,
                          final double MAX_MARK) {
        // Attaches a watcher that keeps the box between MIN_MARK and MAX_MARK; passing -1 for
        // either bound turns both checks off.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs only when the edit starts after index 1: a value above the maximum re-sets
                // the current text, a value below the minimum is replaced by MIN_MARK (1.0 gives
                // "1.0"), and the cursor moves to the end.
                if (start > 1 && MIN_MARK != -1 && MAX_MARK != -1) {
                    double num = Double.parseDouble(s.toString());
                    if (num > MAX_MARK) {
                        s = String.valueOf(edit.getText().toString());
                        edit.setText(s);
                    } else if (num < MIN_MARK) {
                        s = String.valueOf(MIN_MARK);
                        edit.setText(s);
                    }
                    edit.setSelection(s.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.equals("") || MIN_MARK == -1
                        || MAX_MARK == -1) {
                    return;
                } else {
                    // Text that does not parse stays 0.0, so it is never clamped; only a value
                    // above MAX_MARK is replaced by MAX_MARK, with the cursor placed after it.
                    double markVal = 0.0;
                    try {
                        markVal = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                    }
                    if (markVal > MAX_MARK) {
                        edit.setText(String.valueOf(MAX_MARK));
                        edit.setSelection(String.valueOf(MAX_MARK).length());
                    }
                }
            }
        });
    }
}
