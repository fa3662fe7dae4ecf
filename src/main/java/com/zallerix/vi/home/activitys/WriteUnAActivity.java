/*
 * Lets the user enter or edit the sets of one training action; each set is an inflated row with
 * distance, heart rate, an hours/minutes/seconds duration and a body-status emoji. The intent sets
 * the mode. A zero position starts a new record with one empty row, and saveData inserts one
 * Exercise plus one ExerciseItem per row. A non-zero position loads that exercise's rows through
 * fastRead, and upData updates, inserts or soft-deletes items. Rows are numbered through view tags
 * that addGroup, the delete dialog and onClickEvent must keep in step, and each row's chosen
 * status lives in its status image's tag_first tag until save.
 */
package com.zallerix.vi.home.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseDao;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.dao.ExerciseItemDao;
import com.zallerix.vi.dao.TrainDay;
import com.zallerix.vi.dao.TrainDayDao;
import com.zallerix.vi.events.FinishShowRecordEvent;
import com.zallerix.vi.events.UpDateRecordEvent;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.views.ClearEditText;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The bound views come from activity_write_un_a. The activity itself is the click listener for
 * goback, the title bar, add, save, cancel, the fast-read text and every row's status image.
 */
public class WriteUnAActivity extends BaseActivity {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.show_group_layout)
    LinearLayout showGroupLayout;
    @BindView(R.id.tv_add_onegroup)
    Button tvAddOnegroup;
    @BindView(R.id.tv_fzdw)
    TextView tvFzdw;
    @BindView(R.id.tv_fast_read_record)
    TextView tvFastReadRecord;
    @BindView(R.id.input_bz)
    ClearEditText inputBz;
    @BindView(R.id.tv_save)
    Button tvSave;
    /**
     * Action whose past records fastRead(0) searches for, and which saveData stores on the new
     * Exercise; it is 0 when the extra is absent.
     */
    private long actionId;
    private int actionType;
    /**
     * Record day as a yyyy-MM-dd string from the chosedate extra; null or empty means today in
     * both save paths and in the posted event.
     */
    private String date;
    /**
     * Number of the most recently added row, starting at 1. addGroup stores it in the
     * delete-dialog tag and the status image tag, and the delete handler recounts it after a
     * removal.
     */
    private int groupId;
    /**
     * Re-entry guard shared by every row's distance watcher. It is false while a watcher clears
     * and refills its own Editable, so those edits do not run the filter again.
     */
    private boolean flag = true;
    /**
     * Upper bound for a distance entry; a larger value is rolled back to the row's last accepted
     * text.
     */
    private BigDecimal totalAmount = BigDecimal.valueOf(99999.99);
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Local id of the Exercise being edited, or 0 for a new record; it selects saveData or upData
     * and the fastRead mode.
     */
    private long position = 0;
    /**
     * Titles that select the distance label even without unitType 3; useList matches them exactly.
     */
    private String[] distanceExercises = new String[]{
            "跑步机", "椭圆机", "阔步机", "楼梯机", "登阶器", "爬绳机", "划船机", "自行车", "游泳", "室外跑步"};
    private String[] set = new String[]{"循环练习", "HIIT", "搏击操", "健身舞", "Plank"};
    private String[] count = new String[]{"跳绳"};
    /**
     * Item ids of rows deleted through the long-press dialog. Only upData reads this list; it
     * marks each matching ExerciseItem as deleted rather than removing it. Rows added on this
     * screen carry id 0, which is queued too.
     */
    private List<Long> deletList = new ArrayList<>();
    /**
     * Status picked in the open popup; it stays -1 until an option is tapped.
     */
    private int choseStatus;
    @BindView(R.id.qc_tv)
    TextView qcTv;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    /**
     * Only the most recently opened status popup; the option listeners dismiss it through this
     * field.
     */
    PopupWindow pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_un_a);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        tvAddOnegroup.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The extras below set the mode. position defaults to 0, which means a new record.
        date = getIntent().getStringExtra("chosedate");
        title.setText(getIntent().getStringExtra("title"));
        actionId = getIntent().getLongExtra("actionId", 0);
        actionType = getIntent().getIntExtra("actionType", 0);
        position = getIntent().getLongExtra("position", 0);
        // A noqc value of 1 hides qcTv; any other value, or no extra, shows it.
        if (getIntent().getIntExtra("noqc", 0) == 1) {
            qcTv.setVisibility(View.GONE);
        } else {
            qcTv.setVisibility(View.VISIBLE);
        }
        // The unit label is chosen by unitType or by the title, checked in this order: 3 or a
        // distance title gives metres, 4 or a set title gives sets, 5 or a count title gives
        // counts. Otherwise the label from the layout stays.
        if (getIntent().getIntExtra("unitType", 0) == 3 || useList(distanceExercises, getIntent().getStringExtra("title"))) {
            //距离  单位:米 【 m  】
            tvFzdw.setText("距离\n(m)");
        } else if (getIntent().getIntExtra("unitType", 0) == 4 || useList(set, getIntent().getStringExtra("title"))) {
            //组数  单位:组 【 set	】
            tvFzdw.setText("组\n(set)");
        } else if (getIntent().getIntExtra("unitType", 0) == 5 || useList(count, getIntent().getStringExtra("title"))) {
            //次数  单位:次 【 count	】
            tvFzdw.setText("次\n(count)");
        }
        tvFastReadRecord.setOnClickListener(this);
        // When editing, the fast-read button is made invisible (it still takes its space) and the
        // stored rows are loaded. The layout starts empty, so fastRead supplies every row. A new
        // record gets one empty row instead.
        if (position != 0) {
            tvFastReadRecord.setVisibility(View.INVISIBLE);
            //通过相应的数据库查询
            fastRead(position);
        } else {
            //添加组
            addGroup(0);
        }
    }

    /**
     * Inflates one set row and appends it. id is the ExerciseItem id kept in the exerciseItems
     * tag, 0 for a row not yet stored; it is queued for deletion when a long-press is confirmed.
     */
    private void addGroup(final long id) {

        // With no rows the counter restarts, so the new row is number 1. Otherwise it is one past
        // the last number; for example, three rows give 4.
        if (showGroupLayout.getChildCount() == 0) {
            groupId = 0;
        }
        groupId = groupId + 1;
        final View v = LayoutInflater.from(this).inflate(R.layout.layout_trainuna_group, null);
        // The id is stored as a boxed Long, which the delete handler unboxes with a (long) cast.
        v.setTag(R.id.exerciseItems, id);
        v.setTag(R.id.tag_dialog_deleted_status, groupId);
        EditText editText = v.findViewById(R.id.tv_group_m);
        // Filters this row's distance box: it keeps at most two decimals and rejects values above
        // totalAmount.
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

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text needs no filtering, and a false flag means this call comes from the
                // clear or append below.
                if (TextUtils.isEmpty(s.toString()) || !flag) {
                    return;
                }
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                BigDecimal result;
                try {
                    // A trailing dot, as in "12.", is left alone so the user can keep typing
                    // decimals.
                    if (posDot == s.length() - 1) {
                        return;
                    }
                    // Text that BigDecimal cannot parse is left as typed.
                    result = new BigDecimal(s.toString());
                } catch (Exception e) {
                    return;
                }
                // compareTo returns 1 only when result is greater. Typing "100000" after "10000"
                // rolls back to "10000"; if nothing was accepted yet, lastInput is empty and the
                // box is cleared.
                if (result.compareTo(totalAmount) == 1) {
                    temp = lastInput;
                }
                // flag must go false before the clear and append, because each of them fires this
                // watcher again.
                flag = false;
                s.clear();
                //保留小数点后两位
                if (posDot > 0) {
                    // Example: "12.345" has the dot at index 2 and three digits after it, so it is
                    // cut to substring(0, 5), giving "12.34". A text that starts with the dot has
                    // posDot 0 and is not cut.
                    if (temp.length() - posDot - 1 > 2) {
                        temp = temp.substring(0, posDot + 3);
                    }
                }
                s.append(temp);
                // The accepted text becomes this row's rollback value for the next oversized
                // input.
                lastInput = s.toString();
                flag = true;
            }
        });
        // Long-pressing a row asks for confirmation and names the number in its
        // tag_dialog_deleted_status tag.
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {

                SweetAlertDialog sDialog = new SweetAlertDialog(WriteUnAActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确认删除?")
                        .setContentText("组别" + view.getTag(R.id.tag_dialog_deleted_status).toString())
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
                                // The row's stored id is queued before the row disappears; upData
                                // marks it deleted on save.
                                long id = (long) view.getTag(R.id.exerciseItems);
                                deletList.add(id);
                                sDialog.setTitleText("删除成功!")
                                        .setConfirmText("完成")
                                        .showCancelButton(false)
                                        .setCancelClickListener(null)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                // The success state stays visible for one second. The Handler is
                                // created on the UI thread, so the dismiss runs there.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sDialog.dismiss();
                                    }
                                }, 1000);
                                // The row leaves the screen at once, while the database change
                                // waits for upData.
                                showGroupLayout.removeView(v);

                                // Renumbers the remaining rows in order so each status image's tag
                                // again equals its child index plus one; deleting row 2 of 3 turns
                                // the old row 3 into status-2 at index 1. groupId ends equal to
                                // the row count, so the next added row follows on.
                                groupId = 0;
                                for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
                                    groupId = groupId + 1;
                                    View childA = showGroupLayout.getChildAt(i);
                                    ImageView img = childA.findViewById(R.id.img_group_staute);
                                    img.setTag("status-" + groupId);
                                    img.setOnClickListener(WriteUnAActivity.this);
                                }

                            }
                        });
                sDialog.show();
                return true;
            }
        });
        ImageView img = v.findViewById(R.id.img_group_staute);
        // The tag status-N lets onClickEvent find row N as child N-1.
        img.setTag("status-" + groupId);
        img.setOnClickListener(this);
        showGroupLayout.addView(v);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_layout:
                finish();
                break;
            case R.id.goback:
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.tv_fast_read_record:
                // Passing 0 selects fastRead's mode that copies the last session, instead of
                // loading a given exercise.
                fastRead(0);
                break;
            case R.id.tv_add_onegroup:
                addGroup(0);
                break;
            case R.id.tv_save:
                // Position 0 means a new record is inserted; otherwise the loaded record is
                // updated.
                if (position == 0) {
                    saveData();
                } else {
                    upData();
                }
                break;
            case R.id.img_group_staute:
                // The tag "status-3" splits into "status" and "3", giving child index 2, whose
                // status image then anchors the popup.
                String[] split = ((String) view.getTag()).split("-");
                View childA = showGroupLayout.getChildAt(Integer.parseInt(split[1]) - 1);
                ImageView img = childA.findViewById(R.id.img_group_staute);
                pPopupWindow(img);
                break;
        }
    }

    /**
     * Writes back the edits of a loaded record. Rows with a tag_locaid update their ExerciseItem
     * and untagged rows are inserted. The Exercise's note is then saved and the queued deletions
     * are applied.
     */
    private void upData() {
        // Only the first row is checked here: if all three of its time fields are empty, the save
        // stops with a toast. Other rows that lack data are dropped by removeView instead.
        View childA = showGroupLayout.getChildAt(0);
        if (childA != null) {
            EditText text = childA.findViewById(R.id.tv_group_m);
            final EditText hour = childA.findViewById(R.id.edit_hour);
            EditText min = childA.findViewById(R.id.edit_min);
            EditText miao = childA.findViewById(R.id.edit_m);
            if (hour.getText().toString().isEmpty() && min.getText().toString().isEmpty() && miao.getText().toString().isEmpty()) {
                showToast("请将数据补全哦~");
                return;
            }
        }
        // From here on, only rows with a distance and at least one filled time field remain.
        removeView();//删除不必要的组
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
            View view = showGroupLayout.getChildAt(i);
            Long locaid = 0L;
            // Only fastRead sets tag_locaid, on rows loaded from the database; rows added
            // afterwards have no tag and return null.
            locaid = (Long) view.getTag(R.id.tag_locaid);
            Log.e("locaid", locaid + "");
            Log.e("locaid", locaid + "");
            EditText bpm = view.findViewById(R.id.tv_group_bpm);
            EditText m = view.findViewById(R.id.tv_group_m);
            ImageView imgStatus = view.findViewById(R.id.img_group_staute);
            EditText hour = view.findViewById(R.id.edit_hour);
            EditText mine = view.findViewById(R.id.edit_min);
            EditText miao = view.findViewById(R.id.edit_m);
            // Empty fields count as 0, so the parses below never see an empty string.
            int bpmnum = 0;
            if (bpm.getText().toString() != null && !bpm.getText().toString().isEmpty()) {
                bpmnum = Integer.parseInt(bpm.getText().toString());
            }
            double count = 0;
            if (m.getText().toString() != null && !m.getText().toString().isEmpty()) {
                count = Double.parseDouble(m.getText().toString());
            }
            int hourm = 0;
            int minm = 0;
            int mm = 0;
            if (hour.getText().toString() != null && !hour.getText().toString().isEmpty()) {
                hourm = Integer.valueOf(hour.getText().toString()) * 60 * 60;
            }
            if (mine.getText().toString() != null && !mine.getText().toString().isEmpty()) {
                minm = Integer.valueOf(mine.getText().toString()) * 60;
            }
            if (miao.getText().toString() != null && !miao.getText().toString().isEmpty()) {
                mm = Integer.valueOf(miao.getText().toString());
            }
            // Duration in seconds: 1 h, 2 min and 3 s give 3600 + 120 + 3 = 3723.
            int zm = hourm + minm + mm;
            int status = 0;
            // tag_first holds the status picked in the popup or loaded by fastRead; it is 0 if the
            // image never got one.
            if (imgStatus.getTag(R.id.tag_first) != null) {
                status = (int) imgStatus.getTag(R.id.tag_first);
            }
            // A stored row is updated in place and marked with updateStatus 2. A row whose local
            // id finds no item is skipped.
            if (locaid != null && locaid != 0) {
                ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();
                List<ExerciseItem> exerciseItems = exerciseItemDao.queryBuilder().where(ExerciseItemDao.Properties.LocalId.eq(locaid)).build().list();
                if (exerciseItems.size() > 0) {
                    //做更新的操作
                    ExerciseItem exerciseItem = exerciseItems.get(0);
                    exerciseItem.setDuring(zm);
                    exerciseItem.setHeartRate(bpmnum);
                    exerciseItem.setDistance(count);
                    exerciseItem.setStatus(status);
                    exerciseItem.setUpdateStatus(2);
                    exerciseItemDao.update(exerciseItem);
                }
            } else {
                Long choseLong = null;
                if (date != null && !date.equals("")) {
                    try {
                        choseLong = formatter.parse(date).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    choseLong = System.currentTimeMillis();
                }
                ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();
                String s = bpm.getText().toString();
                int intbpm = 0;
                if (!TextUtils.isEmpty(s)) {
                    intbpm = Integer.valueOf(s);
                }
                int taskId = 0, assignId = 0;
                long taskActionId = 0;
                // Task fields are copied from the exercise's existing items. The last item with a
                // non-zero taskId wins, and all three stay 0 if none has one.
                List<ExerciseItem> list = MyApplication.getAppInstance().getDaoSession().getExerciseItemDao().queryBuilder()
                        .where(ExerciseItemDao.Properties.ExerciseId.eq(position)).build().list();
                if (list != null && list.size() > 0) {
                    for (int a = 0; a < list.size(); a++) {
                        if (list.get(a).getTaskId() != 0) {
                            taskId = list.get(a).getTaskId();
                            assignId = list.get(a).getAssignId();
                            taskActionId = list.get(a).getTaskActionId();
                        }
                    }
                }
                // The new item gets position in the slot where saveData passes its Exercise's
                // timestamp. now/1000 + i gives each row of one save its own value (T, T+1, and so
                // on).
                exerciseItemDao.insert(new ExerciseItem(null, Integer.valueOf(ACache.getUserId(this)),
                        0d, count, System.currentTimeMillis() / 1000 + i, -1, intbpm, zm, 1, status, position, 0,
                        taskId, assignId, taskActionId));
            }
        }
        // The Exercise whose LocalId equals position gets the current note (an empty string if
        // blank) and updateStatus 2.
        List<Exercise> list1 = MyApplication.getAppInstance().getDaoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.LocalId.eq(position)).build().list();
        if (list1 != null && list1.size() > 0) {
            list1.get(0).setUpdateStatus(2);
            String s = inputBz.getText().toString();
            if (TextUtils.isEmpty(s)) {
                s = "";
            }
            list1.get(0).setExperience(s);
            MyApplication.getAppInstance().getDaoSession().getExerciseDao().update(list1.get(0));
        }
        // Queued deletions are soft: each item found by Id gets deleteStatus -1 and updateStatus
        // 2, and fastRead's queries skip such items.
        for (int x = 0; x < deletList.size(); x++) {
            List<ExerciseItem> lists = MyApplication.getAppInstance().getDaoSession().getExerciseItemDao().queryBuilder().where(ExerciseItemDao.Properties.Id.eq(deletList.get(x))).build().list();
            if (lists != null && lists.size() > 0) {
                lists.get(0).setDeleteStatus(-1);
                lists.get(0).setUpdateStatus(2);
                MyApplication.getAppInstance().getDaoSession().getExerciseItemDao().update(lists.get(0));
            }
        }
        // The event is posted sticky, so subscribers that register after this activity closes
        // still receive the date; an empty date falls back to today as yyyy-MM-dd.
        if (date != null && !date.equals("")) {
            EventBus.getDefault().postSticky(new UpDateRecordEvent(date));
        } else {
            EventBus.getDefault().postSticky(new UpDateRecordEvent(formatter.format(new Date())));
        }
        finish();
    }

    /**
     * Drops every row that has no distance or has all three time fields empty. Each removal
     * recurses and rescans from index 0, so the index shift from removeViewAt cannot skip the row
     * that moved into the freed slot. The outer loop then only meets rows that passed.
     */
    private void removeView() {
        for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
            View childA = showGroupLayout.getChildAt(i);
            EditText m = childA.findViewById(R.id.tv_group_m);
            EditText hour = childA.findViewById(R.id.edit_hour);
            EditText mine = childA.findViewById(R.id.edit_min);
            EditText miao = childA.findViewById(R.id.edit_m);
            if (TextUtils.isEmpty(m.getText()) || (TextUtils.isEmpty(hour.getText())
                    && TextUtils.isEmpty(mine.getText()) && TextUtils.isEmpty(miao.getText()))) {
                showGroupLayout.removeViewAt(i);
                removeView();
            }
        }
    }

    /**
     * Fills the rows from the database. A position of 0 copies the sets of a past exercise with
     * the same actionId into the form as new rows. Any other value loads the non-deleted items of
     * that exercise and tags each row with its local id for upData.
     */
    private void fastRead(long position) {
        //首先通过item的actionId 查询数据库 ，如果找到数据，就显示在界面上，如果没找到，吐丝显示没有最近训练记录
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        ExerciseDao exerciseDao = daoSession.getExerciseDao();
        List<Exercise> exercises = exerciseDao.loadAll();
        // An empty Exercise table ends in the no-previous-data toast in both modes.
        if (exercises != null && exercises.size() > 0) {
            if (position == 0) {
                ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();
                List<Exercise> exerciseList = exerciseDao.queryBuilder().where(ExerciseDao.Properties.ActionId.eq(actionId)).build().list();
                if (exerciseList.size() > 0) {
                    // The items come from the last Exercise in the query result; items with
                    // deleteStatus -1 are left out.
                    List<ExerciseItem> list = exerciseItemDao.queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(exerciseList.get(exerciseList.size() - 1).getLocalId()), ExerciseItemDao.Properties.DeleteStatus.notEq(-1)).build().list();
                    if (list.size() > 0) {
                        // The current rows are replaced, and addGroup numbering restarts at 1
                        // because the layout is now empty.
                        showGroupLayout.removeAllViews();
                        for (int i = 0; i < list.size(); i++) {
                            // Rows are created first and then filled by index below, so child i
                            // matches list item i.
                            addGroup(list.get(i).getId());
                        }
                        if (!TextUtils.isEmpty(exerciseList.get(0).getExperience())) {
                            inputBz.setText(exerciseList.get(0).getExperience());
                        }
                        for (int i = 0; i < list.size(); i++) {
                            View childA = showGroupLayout.getChildAt(i);
                            EditText bpm = childA.findViewById(R.id.tv_group_bpm);
                            EditText m = childA.findViewById(R.id.tv_group_m);
                            ImageView img = childA.findViewById(R.id.img_group_staute);
                            // This mode sets no tag_locaid. position is 0 here, so saving goes
                            // through saveData and inserts these rows as a new record.
                            bpm.setText(list.get(i).getHeartRate() + "");
                            // The distance is shown as Double text, for example 12.0.
                            m.setText(list.get(i).getDistance() + "");
                            EditText hour = childA.findViewById(R.id.edit_hour);
                            EditText mine = childA.findViewById(R.id.edit_min);
                            EditText miao = childA.findViewById(R.id.edit_m);
                            // Stored seconds are split back into the three boxes: 3723 gives 3723
                            // / 3600 = 1 h, 3723 / 60 % 60 = 2 min and 3723 % 60 = 3 s.
                            int time = list.get(i).getDuring();
                            int hourtime = time / (60 * 60);
                            int minutetime = time / (60) % 60;
                            int secondtime = time % 60;
                            hour.setText(hourtime + "");
                            mine.setText(minutetime + "");
                            miao.setText(secondtime + "");
                            // Status values 1 to 5 select an emoji; any other value keeps the
                            // layout's image.
                            switch (list.get(i).getStatus()) {
                                case 1:
                                    img.setImageResource(R.mipmap.emoji_small_good);
                                    break;
                                case 2:
                                    img.setImageResource(R.mipmap.emoji_small_normal);
                                    break;
                                case 3:
                                    img.setImageResource(R.mipmap.emoji_small_hard);
                                    break;
                                case 4:
                                    img.setImageResource(R.mipmap.emoji_small_teeth);
                                    break;
                                case 5:
                                    img.setImageResource(R.mipmap.emoji_small_failure);
                                    break;
                            }
                            // Keeping the status in tag_first makes an untouched row save the same
                            // status again.
                            img.setTag(R.id.tag_first, list.get(i).getStatus());
                        }
                    } else {
                        showToast("无上次训练数据");
                    }
                } else {
                    showToast("无上次训练数据");
                }
            } else {
                List<Exercise> exerciseList = MyApplication.getAppInstance().getDaoSession().getExerciseDao().queryBuilder()
                        .where(ExerciseDao.Properties.LocalId.eq(position)).build().list();
                if (exerciseList.size() > 0) {
                    if (!TextUtils.isEmpty(exerciseList.get(0).getExperience())) {
                        inputBz.setText(exerciseList.get(0).getExperience());
                    }
                }
                // The layout is empty in this mode because onCreate adds no row when position is
                // set, so item i becomes child i.
                List<ExerciseItem> list = daoSession.getExerciseItemDao().queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(position),
                        ExerciseItemDao.Properties.DeleteStatus.notEq(-1)).build().list();
                for (int i = 0; i < list.size(); i++) {
                    addGroup(list.get(i).getId());
                }
                for (int i = 0; i < list.size(); i++) {
                    View childA = showGroupLayout.getChildAt(i);
                    // The local id marks the row as stored, so upData updates it instead of
                    // inserting.
                    childA.setTag(R.id.tag_locaid, list.get(i).getLocalId());
                    EditText bpm = childA.findViewById(R.id.tv_group_bpm);
                    EditText m = childA.findViewById(R.id.tv_group_m);
                    EditText hour = childA.findViewById(R.id.edit_hour);
                    EditText mine = childA.findViewById(R.id.edit_min);
                    EditText miao = childA.findViewById(R.id.edit_m);
                    int time = list.get(i).getDuring();
                    int hourtime = time / (60 * 60);
                    int minutetime = time / (60) % 60;
                    int secondtime = time % 60;
                    hour.setText(hourtime + "");
                    mine.setText(minutetime + "");
                    miao.setText(secondtime + "");
                    ImageView img = childA.findViewById(R.id.img_group_staute);
                    bpm.setText(list.get(i).getHeartRate() + "");
                    // Whole distances drop the fraction: 12.0 shows as "12", while 12.5 stays
                    // "12.5".
                    int distance = (int) list.get(i).getDistance();
                    if (distance == list.get(i).getDistance()) {
                        m.setText(distance + "");
                    } else {
                        m.setText(list.get(i).getDistance() + "");
                    }
                    img.setTag(R.id.tag_first, list.get(i).getStatus());
                    switch (list.get(i).getStatus()) {
                        case 1:
                            img.setImageResource(R.mipmap.emoji_small_good);
                            break;
                        case 2:
                            img.setImageResource(R.mipmap.emoji_small_normal);
                            break;
                        case 3:
                            img.setImageResource(R.mipmap.emoji_small_hard);
                            break;
                        case 4:
                            img.setImageResource(R.mipmap.emoji_small_teeth);
                            break;
                        case 5:
                            img.setImageResource(R.mipmap.emoji_small_failure);
                            break;
                    }
                }
            }
        } else {
            showToast("无上次训练数据");
        }
    }

    /**
     * Inserts a new record: one Exercise for the action and one ExerciseItem per row. It then
     * notifies subscribers and closes.
     */
    private void saveData() {
        // Every row must have at least one time field filled. The first row that fails aborts the
        // save with a toast before anything is written. Rows without a distance are saved with 0.
        for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
            View childA = showGroupLayout.getChildAt(i);
            EditText text = childA.findViewById(R.id.tv_group_m);
            EditText hour = childA.findViewById(R.id.edit_hour);
            EditText mine = childA.findViewById(R.id.edit_min);
            EditText miao = childA.findViewById(R.id.edit_m);
            if (hour.getText().toString().isEmpty() && mine.getText().toString().isEmpty() && miao.getText().toString().isEmpty()) {
                showToast("请将数据补全哦~");
                return;
            }
            if (hour.getText().toString() == null && mine.getText().toString() == null && miao.getText().toString() == null) {
                showToast("请将数据补全哦~");
                return;
            }

        }
        ACache.get(this);
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        ExerciseDao exerciseDao = daoSession.getExerciseDao();
        Long choseLong = null;
        // A given yyyy-MM-dd date is parsed in the default time zone to the start of that day;
        // without one, the record is dated now.
        if (date != null && !date.equals("")) {
            try {
                choseLong = formatter.parse(date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            choseLong = System.currentTimeMillis();
            //当天的训练日，不存在时才插入
            TrainDayDao trainDayDao = MyApplication.getAppInstance().getDaoSession().getTrainDayDao();
            TrainDay trainDay = new TrainDay(null, formatter.format(new Date(choseLong)).replace("-", ""),
                    "1");
            List<TrainDay> list = trainDayDao.queryBuilder().where(TrainDayDao.Properties.Date.eq(trainDay.getDate())
                    ).build().list();
            if (list == null || list.size() == 0) {
                trainDayDao.insert(new TrainDay(null, formatter.format(new Date(choseLong)).replace("-", ""),
                        "1"));
            }
        }
        // Seconds since the epoch. The value goes to the Exercise and again to every item, in the
        // slot where upData passes position.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        String s = inputBz.getText().toString();
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        // unitType defaults to -1 here, while onCreate uses 0. The record day is stored in
        // seconds, and the title fills two fields.
        Exercise exercise = new Exercise(null, Integer.valueOf(ACache.getUserId(this)),
                actionType, 1, currentTimeMillis, getIntent().getIntExtra("unitType", -1),
                actionId, choseLong / 1000, title.getText().toString(), title.getText().toString(), 0, 0, 0, ""
                , "", 0, s);
        exerciseDao.insert(exercise);

        ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();
        for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
            View view = showGroupLayout.getChildAt(i);
            EditText bpm = view.findViewById(R.id.tv_group_bpm);
            int bpmv = 0;
            //心率需要判断是否为空值
            if (bpm.getText() != null && !bpm.getText().toString().isEmpty()) {
                bpmv = Integer.parseInt(bpm.getText().toString());
            }
            EditText m = view.findViewById(R.id.tv_group_m);
            EditText hour = view.findViewById(R.id.edit_hour);
            EditText mine = view.findViewById(R.id.edit_min);
            EditText miao = view.findViewById(R.id.edit_m);

            int hourm = 0;
            int minm = 0;
            int mm = 0;
            //Integer数值不能为空
            if (hour.getText().toString() != null && !hour.getText().toString().isEmpty()) {
                hourm = Integer.valueOf(hour.getText().toString()) * 60 * 60;
            }
            if (mine.getText().toString() != null && !mine.getText().toString().isEmpty()) {
                minm = Integer.valueOf(mine.getText().toString()) * 60;
            }
            if (miao.getText().toString() != null && !miao.getText().toString().isEmpty()) {
                mm = Integer.valueOf(miao.getText().toString());
            }
            int zm = hourm + minm + mm;

            ImageView imgStatus = view.findViewById(R.id.img_group_staute);
            int status = 0;
            if (imgStatus.getTag(R.id.tag_first) != null) {
                status = (int) imgStatus.getTag(R.id.tag_first);
            }
            double count = 0;
            if (m.getText().toString() != null && !m.getText().toString().isEmpty()) {
                count = Double.parseDouble(m.getText().toString());
            }
            // now/1000 + i gives each row of this save its own value: T, T+1, and so on.
            exerciseItemDao.insert(new ExerciseItem(null, Integer.valueOf(ACache.getUserId(this)),
                    0d, count, System.currentTimeMillis() / 1000 + i, 0, bpmv, zm, 1, status, currentTimeMillis, 0,
                    0, 0, 0));
        }
        // FinishShowRecordEvent is posted normally, so only current subscribers receive it;
        // UpDateRecordEvent is sticky, as in upData.
        EventBus.getDefault().post(new FinishShowRecordEvent("finish"));
        if (date != null && !date.equals("")) {
            EventBus.getDefault().postSticky(new UpDateRecordEvent(date));
        } else {
            EventBus.getDefault().postSticky(new UpDateRecordEvent(formatter.format(new Date())));
        }
        finish();
    }

    /**
     * Shows the status picker at the bottom of the screen for one row's image and writes the
     * picked status back when the popup closes.
     */
    private void pPopupWindow(final ImageView img) {
        // Reset to -1 so that a popup closed by an outside touch leaves the image and its tag
        // unchanged.
        choseStatus = -1;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_bodystatus, null);
        ViewHolder holder = new ViewHolder(view);
        holder.layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing layou records status 0. Dismissing by an outside touch sets nothing, so
                // the image tag keeps its previous value.
                choseStatus = 0;
                pop.dismiss();
            }
        });
        holder.layoutStautsgood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseStatus = 1;
                pop.dismiss();
            }
        });
        holder.layoutStautsnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseStatus = 2;
                pop.dismiss();
            }
        });
        holder.layoutStautshard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseStatus = 3;
                pop.dismiss();
            }
        });
        holder.layoutStautsteeth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseStatus = 4;
                pop.dismiss();
            }
        });
        holder.layoutStautsfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseStatus = 5;
                pop.dismiss();
            }
        });
        // Full width and content height. It is focusable and outside-touchable, so a touch outside
        // dismisses it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置动画效果
        pop.setAnimationStyle(R.style.popwin_anim_style);
        //设置PopupWindow是否能响应外部点击事件
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Older platform versions need a background drawable, even one without a bitmap, before
        // outside touches dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        //透明度，值可自定义
        setBackgroundAlpha(0.5f);
        //软键盘不会挡着popupwindow
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The dismiss listener is attached right after showing, and every way of closing passes
        // through it.
        pop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dimming is undone first, whatever was picked.
                setBackgroundAlpha(1f);
                // Status 0 from layou is stored in the tag but matches no case below, so the image
                // keeps its current picture.
                if (choseStatus != -1) {
                    img.setTag(R.id.tag_first, choseStatus);
                }
                switch (choseStatus) {
                    case 1:
                        img.setImageDrawable(getResources().getDrawable(R.mipmap.emoji_small_good));
                        break;
                    case 2:
                        img.setImageDrawable(getResources().getDrawable(R.mipmap.emoji_small_normal));
                        break;
                    case 3:
                        img.setImageDrawable(getResources().getDrawable(R.mipmap.emoji_small_hard));
                        break;
                    case 4:
                        img.setImageDrawable(getResources().getDrawable(R.mipmap.emoji_small_teeth));
                        break;
                    case 5:
                        img.setImageDrawable(getResources().getDrawable(R.mipmap.emoji_small_failure));
                        break;
                }
            }
        });

    }


    //设置屏幕透明度 
    public void setBackgroundAlpha(float bgAlpha) {
        // Dims or restores the whole activity window: 0.5 while the popup is open, 1 after it
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Exact, case-sensitive match of targetValue against the array; a null title returns false for
     * these arrays.
     */
    public static boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }

    /**
     * 对EditText输入值范围进行限定
     *
     * @param edit
     * @param MIN_MARK 最小值
     * @param MAX_MARK 最大值
     */
    public void setRegion(final EditText edit, final double MIN_MARK, final double MAX_MARK) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits that start at index 2 or later are checked, so one- and two-character
                // entries pass here.
                if (start > 1 && MIN_MARK != -1 && MAX_MARK != -1) { //MIN_MARK,MAX_MARK为-1不作限制
                    double num = Double.parseDouble(s.toString());
                    if (num > MAX_MARK) {
                        s = String.valueOf(edit.getText().toString());
                        edit.setText(s);
                    } else if (num < MIN_MARK) {
                        // Below the minimum, the text is replaced by MIN_MARK as Double text; for
                        // example, a minimum of 1 gives "1.0".
                        s = String.valueOf(MIN_MARK);
                        edit.setText(s);
                    }
                    // The cursor moves to the end, which setText would otherwise reset.
                    edit.setSelection(s.length()); //设置光标在最后
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !s.equals("") && MIN_MARK != -1 && MAX_MARK != -1) {//MIN_MARK,MAX_MARK为-1不作限制
                    double markVal = 0;
                    try {
                        // Text that does not parse leaves markVal at 0, so nothing is clamped.
                        markVal = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                    }

                    // A value above the maximum is replaced by the maximum as Double text. With a
                    // maximum of 300, typing 350 leaves "300.0" with the cursor at the end.
                    if (markVal > MAX_MARK) {
                        edit.setText(String.valueOf(MAX_MARK));
                        edit.setSelection(String.valueOf(MAX_MARK).length());
                    }
                }
            }
        });
    }


    /**
     * Holds the six tappable options of the pop_bodystatus layout; each popup gets its own holder.
     */
    static class ViewHolder {
        @BindView(R.id.layout_stautsgood)
        LinearLayout layoutStautsgood;
        @BindView(R.id.layout_stautsnormal)
        LinearLayout layoutStautsnormal;
        @BindView(R.id.layout_stautshard)
        LinearLayout layoutStautshard;
        @BindView(R.id.layout_stautsteeth)
        LinearLayout layoutStautsteeth;
        @BindView(R.id.layout_stautsfail)
        LinearLayout layoutStautsfail;
        @BindView(R.id.layou)
        RelativeLayout layou;

        ViewHolder(View view) {
            // Binding goes through WriteUnAActivity$ViewHolder_ViewBinding, so a missing option id
            // throws here.
            ButterKnife.bind(this, view);
        }

    }
}
