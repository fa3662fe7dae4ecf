/*
 * Screen for entering the sets of one exercise: each row holds a weight, a repetition count and a
 * status icon, and Save writes the rows through the app's DAO session. onCreate reads the intent.
 * A nonzero position makes fastRead load that Exercise's stored items for editing; otherwise three
 * blank rows are added. Rows are built by addGroup and carry their state in view tags (display
 * number, item id, LocalId, stored weight and unit, chosen status), which the unit toggle, the
 * status popup, saveData and updata read back. saveData inserts a new record and updata changes an
 * existing one; both first drop incomplete rows with removeView, then post a sticky
 * UpDateRecordEvent for the chosen or current day and finish.
 */
package com.zallerix.vi.home.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zallerix.vi.utils.KPreference;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.ClearEditText;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WriteRecordActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_fast_read_record)
    TextView tvFastReadRecord;
    @BindView(R.id.show_group_layout)
    LinearLayout showGroupLayout;
    @BindView(R.id.tv_add_onegroup)
    Button tvAddOnegroup;
    @BindView(R.id.tv_save)
    Button tvSave;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.qc_tv)
    TextView qcTv;
    @BindView(R.id.tv_kg)
    TextView tvKg;
    @BindView(R.id.tv_lb)
    TextView tvLb;
    @BindView(R.id.tv_fzdw)
    TextView tvfzdw;

    @BindView(R.id.input_bz)
    ClearEditText inputBz;


    /**
     * The 1-based number given to the most recently added row. addGroup resets it to 0 when no
     * rows remain, and a long-press removal recounts it to the number of rows left, so the next
     * row follows on.
     */
    private int groupId = 0;
    private int trainType = 0;//单位  0:KG  1:LB
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Exercise type id from the intent. Quick fill looks up past Exercises by it, and saveData
     * stores it in the new Exercise.
     */
    private long actionId;
    /**
     * LocalId of the Exercise being edited, taken from the intent. 0 means a new record. It
     * decides whether onCreate loads rows and whether Save runs saveData or updata.
     */
    private long position = 0;
    private int actionType;
    private String summary;
    /**
     * Chosen day as yyyy-MM-dd from the intent. When it is null or empty, the current time is used
     * for the record day and for the update event.
     */
    private String date;
    /**
     * Upper bound for a weight entry. A typed value above 999.99 is replaced by that row's last
     * accepted text.
     */
    private String totalAmountStr = "999.99";
    /**
     * Kilograms per pound. The unit toggle multiplies by it to go from LB to KG and divides by it
     * to go from KG to LB.
     */
    double kglbt=0.4535924;
    /**
     * Set to false while a text watcher rewrites its own box, so the afterTextChanged call that
     * the rewrite fires is ignored. A single flag serves every row.
     */
    private boolean  flag=true;
    private BigDecimal totalAmount=BigDecimal.valueOf(Double.valueOf(totalAmountStr));
    /**
     * Item-id tags of rows removed by long-press. updata flags these as deleted instead of
     * removing them, and it keeps them out of the hard-delete pass.
     */
    private List<Long> deletList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_record);
        ButterKnife.bind(this);
        // Each extra falls back to 0 or null when absent, so a launch with no extras opens a blank
        // new record in the default unit.
        actionId = getIntent().getLongExtra("actionId", 0);
        summary = getIntent().getStringExtra("summary");
        actionType = getIntent().getIntExtra("actionType", 0);
        date = getIntent().getStringExtra("chosedate");
        goback.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        tvAddOnegroup.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        title.setText(getIntent().getStringExtra("title"));
        tvFastReadRecord.setOnClickListener(this);
        tvLb.setOnClickListener(this);
        tvKg.setOnClickListener(this);
        // A noqc value of 1 hides qcTv. Any other value, including an absent one, shows it.
        int iswc=getIntent().getIntExtra("noqc",0);
        if (iswc==1){
            qcTv.setVisibility(View.GONE);
        }else {
            qcTv.setVisibility(View.VISIBLE);
        }

        position = getIntent().getLongExtra("position", 0);
        // An edit hides quick fill and loads the stored rows. A new record starts with three empty
        // rows numbered 1 to 3.
        if (position != 0) {
            tvFastReadRecord.setVisibility(View.INVISIBLE);
            fastRead(position);
        } else {
            initThreeGroup();
        }

    }

    private void initThreeGroup() {
        // The loop value becomes each row's item-id tag. These rows have no LocalId tag, so a save
        // treats them as new items.
        for (int i = 1; i <= 3; i++) {
            addGroup(i);
        }
    }

    /**
     * Inflates one row, numbers it after the current last row, and appends it to showGroupLayout.
     * id is stored as the row's item-id tag: a database id when called from fastRead, or 0 for a
     * row added by the button. A long-press removal records this value in deletList.
     */
    private void addGroup(final long id) {
        // When no rows are left, numbering restarts so that the next row is 1.
        if (showGroupLayout.getChildCount() == 0) {
            groupId = 0;
        }

        groupId++;
        View v = LayoutInflater.from(this).inflate(R.layout.layout_train_group, null);
        // Display number used in the delete prompt. It is set once and is not changed when other
        // rows are removed.
        v.setTag(R.id.tag_dialog_deleted_status, groupId);
        v.setTag(R.id.exerciseItems, id);
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // The last remaining row cannot be removed. With a single row, the long press is
                // still consumed (it returns true) but nothing else happens.
                if (showGroupLayout.getChildCount() > 1) {
                    new SweetAlertDialog(WriteRecordActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("确认删除?")
                            .setContentText("组别" + v.getTag(R.id.tag_dialog_deleted_status).toString())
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
                                    // setTag boxed the id as a Long, so this cast unboxes it.
                                    final long id=(long)v.getTag(R.id.exerciseItems);
                                    deletList.add(id);
                                    sDialog.setTitleText("删除成功!")
                                            .setConfirmText("完成")
                                            .showCancelButton(false)
                                            .setCancelClickListener(null)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    // The success dialog closes after 1000 ms, while the row is
                                    // removed right away below.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sDialog.dismiss();
                                        }
                                    }, 1000);
                                    // Removing a row moves the later rows up, so each status
                                    // icon's "status-N" tag is rewritten to its new 1-based
                                    // position. The icon click maps N back to child N-1. For
                                    // example, removing row 2 of 3 makes the old row 3 carry
                                    // "status-2". The loop leaves groupId equal to the number of
                                    // rows left.
                                    showGroupLayout.removeView(v);
                                    groupId = 1;
                                    for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
                                        groupId = i + 1;
                                        ImageView img = showGroupLayout.getChildAt(i).findViewById(R.id.img_group_staute);
                                        img.setTag("status" + "-" + groupId);
                                        img.setOnClickListener(WriteRecordActivity.this);
                                    }
                                }
                            })
                            .show();

                }
                return true;
            }
        });
        TextView tvNumbers = v.findViewById(R.id.tv_group_number);
        EditText inputFz=v.findViewById(R.id.tv_group_fz);
        inputFz.addTextChangedListener(new TextWatcher() {
            /**
             * Last accepted text of this group's weight box.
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
                // Empty text is left alone, so the box can be cleared completely.
                if (!TextUtils.isEmpty(s.toString())){
                    if(flag){
                        String temp=s.toString();
                        int posDot=temp.indexOf(".");
                        BigDecimal result;
                        try {
                            // A trailing dot such as "12." is kept as typed so the user can go on
                            // to type decimals. Text that BigDecimal cannot parse is also left
                            // untouched, and lastInput does not change.
                            if(posDot==s.length()-1){
                                return;
                            }
                            result=new BigDecimal(s.toString());
                        }catch (Exception e){
                            return;

                        }
                        // compareTo returns 1 only when result is greater than 999.99. For
                        // example, "1000" falls back to the last accepted text, and "999.99"
                        // passes.
                        if(result.compareTo(totalAmount)==1){
                            temp=lastInput;
                        }
                        // clear and append below fire afterTextChanged again on the same box. With
                        // flag false, that nested call returns without doing anything.
                        flag=false;
                        s.clear();
                        if (posDot>0){
                            // Keeps at most two decimals. "12.345" has posDot 2 and three digits
                            // after it, so substring(0, 5) gives "12.34".
                            if (temp.length()-posDot-1>2){
                                temp=temp.substring(0, posDot+3);
                            }
                        }
                        s.append(temp);
                        // The rewritten text becomes the value restored the next time an entry
                        // goes over the cap.
                        lastInput=s.toString();
                        flag=true;
                    }
                }
            }
        });

        // The "status-N" tag carries the row's position for the status popup. The chosen status
        // code itself is stored separately in tag_first.
        ImageView img = v.findViewById(R.id.img_group_staute);
        img.setTag("status" + "-" + groupId);
        img.setOnClickListener(this);
        tvNumbers.setText(groupId + "");
        showGroupLayout.addView(v);
    }

    /**
     * Dispatches by view id the clicks of the views given this activity as their listener in
     * onCreate and addGroup.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_layout:
                finish();
                break;
            case R.id.tv_fast_read_record:
                fastRead(0);
                break;
            case R.id.tv_add_onegroup:
                addGroup(0);
                break;
            case R.id.tv_save:
                // position picks between inserting a new Exercise and updating the loaded one.
                if (position == 0) {
                    saveData();
                } else {
                    updata();
                }
                break;
            case R.id.tv_kg:
                // Conversion runs only when switching from LB. Pressing KG while already in KG
                // just restyles the buttons.
                if (trainType==1){
                    for (int i=0;i<showGroupLayout.getChildCount();i++){
                        EditText fz=showGroupLayout.getChildAt(i).findViewById(R.id.tv_group_fz);
                        if (fz==null||TextUtils.isEmpty(fz.getText())){
                            continue;
                        }

                        // A row loaded with unit tag 0 was stored in KG and gets its stored weight
                        // back from kglbts. No conversion is done for it.
                        if (fz.getTag(R.id.kglbt)!=null&&Integer.valueOf(fz.getTag(R.id.kglbt).toString())==0){
                            fz.setText(fz.getTag(R.id.kglbts).toString());
                        }else if ((fz.getTag(R.id.kglbt)!=null)){
                            double fzd=Double.valueOf(fz.getText().toString());
                            double v=fzd*kglbt;
                            fz.setText(""+Integer.valueOf(((int) v)));
                        }

                    }
                }
                trainType=0;
                tvKg.setTextColor(getResources().getColor(R.color.colorWhite));
                tvLb.setTextColor(getResources().getColor(R.color.appBlack));
                tvKg.setBackground(getResources().getDrawable(R.drawable.bg_black_selected));
                tvLb.setBackground(getResources().getDrawable(R.drawable.bg_black_unselected));
                tvfzdw.setText("负重(KG)");
                break;
            case R.id.tv_lb:
                // Mirror of the KG case: conversion runs only when switching from KG.
                if (trainType==0){
                    for (int i=0;i<showGroupLayout.getChildCount();i++) {
                        EditText fz = showGroupLayout.getChildAt(i).findViewById(R.id.tv_group_fz);
                        if (fz==null||TextUtils.isEmpty(fz.getText())){
                            continue;
                        }
                        // A row loaded with unit tag 1 was stored in LB and gets its stored weight
                        // back from kglbts.
                        if (fz.getTag(R.id.kglbt) != null && Integer.valueOf(fz.getTag(R.id.kglbt).toString()) == 1) {
                            fz.setText(fz.getTag(R.id.kglbts).toString());
                        } else if (fz.getTag(R.id.kglbt) != null) {

                            double fzd = Double.valueOf(fz.getText().toString());
                            double v = fzd / kglbt;
                            fz.setText("" + Integer.valueOf(((int) v)));
                        }
                    }
                }
                tvKg.setBackground(getResources().getDrawable(R.drawable.bg_black_unselected));
                tvLb.setBackground(getResources().getDrawable(R.drawable.bg_black_selected));
                tvLb.setTextColor(getResources().getColor(R.color.colorWhite));
                tvKg.setTextColor(getResources().getColor(R.color.appBlack));
                tvfzdw.setText("负重(LB)");
                trainType = 1;
                break;
            case R.id.img_group_staute:
                // "status-2" splits into "status" and "2", which selects child 1. The popup then
                // updates that row's icon and status.
                String statute = (String) view.getTag();
                String[] split = statute.split("-");
                ImageView img = showGroupLayout.getChildAt(Integer.parseInt(split[1]) - 1).findViewById(R.id.img_group_staute);
                pPopupWindow(img);
                break;
            default:
                break;
        }
    }

    /**
     * Saves an edit of the Exercise at position. Rows with a LocalId tag update their stored item.
     * Other rows are inserted as new items of this Exercise and inherit its task ids. Stored items
     * that match no row and were not long-press-removed are deleted outright, while
     * long-press-removed ones are flagged deleted. Finally it posts a sticky UpDateRecordEvent and
     * finishes.
     */
    private void updata() {
        // Only the first row is checked for both fields. Later incomplete rows are dropped
        // silently by removeView.
        View child1 = showGroupLayout.getChildAt(0);
        EditText fz1 = child1.findViewById(R.id.tv_group_fz);
        EditText count1 = child1.findViewById(R.id.tv_group_times);
        if (fz1.getText() == null || fz1.getText().toString().isEmpty() || count1.getText() == null || count1.getText().toString().isEmpty()) {
            showToast("请将数据补全");
            return;
        }
        removeView();
        EditText fz, count;
        ImageView imgStatus;
        int status;
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        final ExerciseItemDao exerciseItemDaoall = daoSession.getExerciseItemDao();
        // Snapshot of the live items stored for this exercise. Each row still on screen is taken
        // out of this list, and whatever is left is deleted below.
        List<ExerciseItem> exerciseItemsall = exerciseItemDaoall.queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(position),
                ExerciseItemDao.Properties.DeleteStatus.notEq(-1)).build().list();
        for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
            View view = showGroupLayout.getChildAt(i);
            final long    id = (long) view.getTag(R.id.exerciseItems);
            // Only fastRead sets this tag. Rows added with the button have none and take the
            // insert branch.
            Long locaid = (Long) view.getTag(R.id.tag_locaid);
             fz = view.findViewById(R.id.tv_group_fz);
             count = view.findViewById(R.id.tv_group_times);
            imgStatus = view.findViewById(R.id.img_group_staute);
            // The status comes from the popup or from fastRead. It is 0 when never set.
            if (imgStatus.getTag(R.id.tag_first) != null) {
                status = (int) imgStatus.getTag(R.id.tag_first);
            } else {
                status = 0;
            }
            String mfz = fz.getText().toString();
            String mCount = count.getText().toString();
            if (mfz.isEmpty() || mCount.isEmpty())
                continue;
            if (locaid!=null&&locaid!=0) {
                ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();
                List<ExerciseItem> exerciseItems = exerciseItemDao.queryBuilder().where(ExerciseItemDao.Properties.LocalId.eq(locaid)).build().list();
                if (exerciseItems.size() > 0) {
                    ExerciseItem exerciseItem = exerciseItems.get(0);
                    exerciseItem.setWeight(Double.valueOf(mfz));
                    exerciseItem.setCount(Integer.valueOf(mCount));
                    exerciseItem.setStatus(status);
                    exerciseItem.setUpdateStatus(2);
                    exerciseItemDao.update(exerciseItem);
                    // Takes the updated item out of the snapshot so that the cleanup pass after
                    // the loop keeps it.
                    for (int a = 0; a < exerciseItemsall.size(); a++){
                        if (exerciseItemsall.get(a).getLocalId().equals(exerciseItem.getLocalId())){
                            exerciseItemsall.remove(a);
                        }
                    }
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
                // All items of this Exercise, deleted ones included. The last one with a nonzero
                // taskId supplies the taskId, assignId and taskActionId that the new item
                // inherits, and all three stay 0 when none has one.
                List<ExerciseItem> list = MyApplication.getAppInstance().
                        getDaoSession().getExerciseItemDao().queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(position)).build().list();
                int taskId=0;
                int assignId=0;
                long taskActionId=0;
                if (list!=null&&list.size()>0){
                    for (int a=0;a<list.size();a++){
                        if (list.get(a).getTaskId()!=0){
                            taskId=list.get(a).getTaskId();
                            assignId=list.get(a).getAssignId();
                            taskActionId=list.get(a).getTaskActionId();
                        }
                    }
                }
                // The Exercise takes the current unit and the note text. The note is an empty
                // string when the box is blank.
                List<com.zallerix.vi.dao.Exercise> liste = MyApplication.getAppInstance().getDaoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.LocalId.eq(position)).build().list();
                if (liste!=null&&liste.size()>0){
                    liste.get(0).setUnit(trainType);
                    liste.get(0).setUpdateStatus(2);
                    String s = inputBz.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        s = "";
                    }
                    liste.get(0).setExperience(s);
                    MyApplication.getAppInstance().getDaoSession().getExerciseDao().update(liste.get(0));
                }

                // Linked to this Exercise through position. The fifth value is the current second
                // plus the row index, so rows saved in the same second still get different values.
                exerciseItemDao.insert(new ExerciseItem(null, Integer.valueOf(ACache.getUserId(this)), Double.valueOf(mfz), Double.valueOf(0), Long.valueOf(System.currentTimeMillis() / 1000 + i), Integer.valueOf(mCount), 0, 0, 1, status, Long.valueOf(position),0,taskId,assignId,taskActionId));
            }
            // Repeated for every saved row, so the unit and note are stored even when every row
            // took the update branch.
            List<com.zallerix.vi.dao.Exercise> list = MyApplication.getAppInstance().getDaoSession().getExerciseDao().queryBuilder().where(ExerciseDao.Properties.LocalId.eq(position)).build().list();
            if (list!=null&&list.size()>0){
                list.get(0).setUnit(trainType);
                list.get(0).setUpdateStatus(2);
                String s = inputBz.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    s = "";
                }
                list.get(0).setExperience(s);
                MyApplication.getAppInstance().getDaoSession().getExerciseDao().update(list.get(0));
            }
        }
        // Items stored before the edit whose LocalId matched no row on screen. Rows removed by
        // long-press stay, to be marked deleted below.
        for (int j=0;j<exerciseItemsall.size();j++){
            if (!deletList.contains(exerciseItemsall.get(j).getId())) {
                exerciseItemDaoall.delete(exerciseItemsall.get(j));
            }
        }
        // Sets DeleteStatus -1 on each long-press-removed row id. fastRead skips rows with that
        // status.
        for (int x=0;x<deletList.size();x++){
           List<ExerciseItem> list = MyApplication.getAppInstance().
                    getDaoSession().getExerciseItemDao().queryBuilder().where(ExerciseItemDao.Properties.Id.eq(deletList.get(x))).build().list();
            if (list!=null&&list.size()>0){
                list.get(0).setDeleteStatus(-1);
                list.get(0).setUpdateStatus(2);
                MyApplication.getAppInstance().getDaoSession().getExerciseItemDao().update(list.get(0));
            }
        }
        // Sticky, so a subscriber that registers later still receives the day to refresh.
        if (null != date && !date.equals("")) {
            EventBus.getDefault().postSticky(new UpDateRecordEvent(date));
        } else {
            EventBus.getDefault().postSticky(new UpDateRecordEvent(formatter.format(new Date())));
        }

        finish();


    }

    /**
     * position 0 copies the groups of the last Exercise stored for actionId (quick fill). A
     * nonzero position loads that Exercise's own items that are not deleted, for editing.
     */
    private void fastRead(long position) {
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
        List<Exercise> exercises;

        ExerciseDao exerciseDao = daoSession.getExerciseDao();
        ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();
        List<ExerciseItem> list;
        if (position == 0) {
            exercises = exerciseDao.queryBuilder().where(ExerciseDao.Properties.ActionId.eq(actionId)).build().list();
            if (exercises != null && exercises.size() > 0) {
                // The current rows are replaced only when a past record exists. With none, a toast
                // is shown and the rows stay as they are.
                showGroupLayout.removeAllViews();
                // The last Exercise in the query result is taken as the previous session, and its
                // items that are not flagged deleted are copied.
                list = exerciseItemDao.queryBuilder().where
                        (ExerciseItemDao.Properties.
                                ExerciseId.eq(exercises.get(exercises.size() - 1).getLocalId()),
                                ExerciseItemDao.Properties.DeleteStatus.notEq(-1)).build().list();
            } else {
                showToast("无上次训练数据");
                return;
            }
        } else {
            exercises = exerciseDao.queryBuilder().where(ExerciseDao.Properties.LocalId.eq(position)).build().list();
            list = exerciseItemDao.queryBuilder().where(ExerciseItemDao.Properties.ExerciseId.eq(position),
                    ExerciseItemDao.Properties.DeleteStatus.notEq(-1)).build().list();
        }
        // The last exercise is the one whose groups were read above (the only one when editing).
        int unit = exercises.get(exercises.size() - 1).getUnit();
        // Sets the active unit to the stored one without converting any text.
        trainType=unit;
        // Rows are appended after any existing ones. The filling loop below addresses children
        // from index 0, so it lines up with the items because both callers start from an empty
        // layout.
        for (int i = 0; i < list.size(); i++) {
            addGroup(list.get(i).getId());
        }
       if (!TextUtils.isEmpty(exercises.get(exercises.size() - 1).getExperience())){
           inputBz.setText(exercises.get(exercises.size() - 1).getExperience());
       }

        for (int i = 0; i < list.size(); i++) {
            View childA = showGroupLayout.getChildAt(i);
            // The LocalId tag lets updata find this stored item again and update it instead of
            // inserting a new one.
            childA.setTag(R.id.tag_locaid,list.get(i).getLocalId());
            EditText fz = childA.findViewById(R.id.tv_group_fz);
            EditText counts = childA.findViewById(R.id.tv_group_times);
            ImageView img = childA.findViewById(R.id.img_group_staute);
            fz.setText("" + (list.get(i).getWeight()));
                // Whole weights drop the ".0": 50.0 is shown as "50", and 52.5 is shown as "52.5".
                int getWeight=(int) list.get(i).getWeight();
                if (getWeight==list.get(i).getWeight()){
                    fz.setText("" +getWeight);
                }else {
                    fz.setText("" +list.get(i).getWeight());
                }
            // The stored weight and unit are read by the unit toggle, which restores the original
            // value instead of converting it when switching back to the stored unit.
            fz.setTag(R.id.kglbts,list.get(i).getWeight());
            fz.setTag(R.id.kglbt,unit);
            counts.setText("" + list.get(i).getCount());
            // Codes 1 to 5 pick the same icons as the popup does. Any other code leaves the
            // layout's default icon.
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
                default:
                    break;
            }
        }
        // The buttons and the weight header are styled for the stored unit, matching what the
        // toggle would show.
        if (unit==0){
            tvKg.setBackground(getResources().getDrawable(R.drawable.bg_black_selected));
            tvLb.setBackground(getResources().getDrawable(R.drawable.bg_black_unselected));
            tvKg.setTextColor(getResources().getColor(R.color.colorWhite));
            tvLb.setTextColor(getResources().getColor(R.color.appBlack));
            tvfzdw.setText("负重(KG)");

        }else {
            tvKg.setBackground(getResources().getDrawable(R.drawable.bg_black_unselected));
            tvLb.setBackground(getResources().getDrawable(R.drawable.bg_black_selected));
            tvLb.setTextColor(getResources().getColor(R.color.colorWhite));
            tvKg.setTextColor(getResources().getColor(R.color.appBlack));
            tvfzdw.setText("负重(LB)");
        }

    }

    /**
     * Removes every row whose weight or count is empty. After each removal it starts again by
     * recursion, because the rows after the removed one have moved down by one index. For example,
     * with rows [full, empty, empty], row 1 is removed twice and one row remains.
     */
    private void removeView() {
        for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
            View childA = showGroupLayout.getChildAt(i);
            EditText fz = childA.findViewById(R.id.tv_group_fz);
            EditText count = childA.findViewById(R.id.tv_group_times);
            if (TextUtils.isEmpty(fz.getText()) || TextUtils.isEmpty(count.getText())) {
                showGroupLayout.removeViewAt(i);
                removeView();
            }
        }
    }

    /**
     * Inserts a new Exercise for actionId and one ExerciseItem for each complete row. It also
     * records the training day, stores two preference values and finishes after posting the finish
     * and update events.
     */
    private void saveData() {
        View child1 = showGroupLayout.getChildAt(0);
        EditText fz1 = child1.findViewById(R.id.tv_group_fz);
        EditText count1 = child1.findViewById(R.id.tv_group_times);
        if (fz1.getText() == null || fz1.getText().toString().isEmpty() || count1.getText() == null || count1.getText().toString().isEmpty()) {
            showToast("请将数据补全");
            return;
        }
        removeView();
        LogUtil.e("count", showGroupLayout.getChildCount() + "");
        LogUtil.e("count", "" + showGroupLayout.getChildCount());
        Long choseLong = null;
        new Date();
        DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();

        ExerciseDao exerciseDao = daoSession.getExerciseDao();

        // Record day: the intent date parsed at local midnight, or the current time when no date
        // was given.
        if (null != this.date && !this.date.equals("")) {
            try {
                choseLong = formatter.parse(this.date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            choseLong = System.currentTimeMillis();
        }
        TrainDayDao trainDayDao = MyApplication.getAppInstance().getDaoSession().getTrainDayDao();
        // Days are keyed by the date with its dashes removed. A key is inserted only when it is
        // absent, so each day gets at most one TrainDay.
        TrainDay trainDay = new TrainDay(null, formatter.format(new Date(choseLong)).replace("-", ""), "1");
        List<TrainDay> list = trainDayDao.queryBuilder().where(TrainDayDao.Properties.Date.eq(trainDay.getDate())).build().list();
        if (null == list || list.size() == 0) {
            trainDayDao.insert(new TrainDay(null, formatter.format(new Date(choseLong)).replace("-", ""), "1"));
        }
        // This timestamp is passed into the Exercise and reused below as each item's exercise
        // link, which ties the items to this record.
        long currentTimeMillis= System.currentTimeMillis();
        String s = inputBz.getText().toString();
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        // The record day is passed in seconds (choseLong / 1000). The note is an empty string when
        // the box is blank.
        Exercise exercise = new Exercise(null, Integer.valueOf(ACache.getUserId(this)), actionType, 1, Long.valueOf(currentTimeMillis), trainType, actionId,
                Long.valueOf(choseLong / 1000), title.getText().toString(), summary, 0, 0, 0, "", "", 0, s);
        KPreference k = new KPreference(this);
        // Sspb is serialized before setSspb(null) clears it, so these three steps must stay in
        // this order.
        k.put("ssb", gs.toJson(MyApplication.getAppInstance().getSspb()));
        k.put("seletedleftposition", actionType - 1);
        MyApplication.getAppInstance().setSspb(null);
        exercise.getLocalId();
        exerciseDao.insert(exercise);

        ExerciseItemDao exerciseItemDao = daoSession.getExerciseItemDao();
        for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
            View view = showGroupLayout.getChildAt(i);

            EditText fz = view.findViewById(R.id.tv_group_fz);
            EditText count = view.findViewById(R.id.tv_group_times);
            ImageView imgStatus = view.findViewById(R.id.img_group_staute);
            int status;
            if (imgStatus.getTag(R.id.tag_first) != null) {
                status = (int) imgStatus.getTag(R.id.tag_first);
            } else {
                status = 0;
            }
            String mfz = fz.getText().toString();
            String mCount = count.getText().toString();
            if (mfz.isEmpty() || mCount.isEmpty())
                continue;
            // Linked through the same currentTimeMillis value given to the Exercise. The task
            // fields are 0 for a fresh record.
            exerciseItemDao.insert(new ExerciseItem(null, Integer.valueOf(ACache.getUserId(this)), Double.valueOf(mfz), Double.valueOf(0), Long.valueOf(System.currentTimeMillis() / 1000 + i), Integer.valueOf(mCount), 0, 0, 1, status, Long.valueOf(currentTimeMillis), 0, 0, 0,0L));
        }
        // FinishShowRecordEvent is posted plainly and reaches only current subscribers. The update
        // event below is sticky.
        EventBus.getDefault().post(new FinishShowRecordEvent("finish"));
        if (null != date && !date.equals("")) {
            EventBus.getDefault().postSticky(new UpDateRecordEvent(date));
        } else {
            EventBus.getDefault().postSticky(new UpDateRecordEvent(formatter.format(new Date())));
        }
        finish();
    }

    private int choseStatus;

    PopupWindow pop;

    /**
     * Shows the status chooser at the bottom of the screen for one row's icon. Each option stores
     * its code in choseStatus and dismisses the popup. The dismiss listener then writes the code
     * into the icon's tag_first, where saveData and updata read it, and swaps the image.
     */
    private void pPopupWindow(ImageView img) {
        // -1 until a choice is made, so a dismissal without one keeps the group's status.
        choseStatus = -1;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_bodystatus, null);

        ViewHolder holder = new ViewHolder(view);
        holder.layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping layou stores 0, the same value the save methods use for a row with no
                // chosen status.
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
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        pop.setFocusable(true);//焦点
        pop.setOutsideTouchable(true);//点击外部消失
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Dims the activity window while the popup is open. onDismiss restores full opacity.
        setBackgroundAlpha(0.5f);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
        // Set after the popup is shown. It runs on every dismissal, whether from an option, an
        // outside touch or back.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                // A dismissal by outside touch or back leaves the tag and icon as they were.
                if (choseStatus != -1) {
                    img.setTag(R.id.tag_first, choseStatus);
                }
                // Codes 1 to 5 match the icons fastRead uses. 0 and -1 leave the current image
                // unchanged.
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
                    default:
                        break;

                }
            }
        });

    }

    /**
     * Changes the alpha of the whole activity window. The new value takes effect only once the
     * attributes are written back with setAttributes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Views of the status popup, bound by ButterKnife against the inflated pop_bodystatus layout.
     * The generated binding requires all six ids to be present.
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
            ButterKnife.bind(this, view);
        }
    }


}
