/*
 * Lets the user edit the sets of one action in a plan stored on the device, where each set is a
 * row with a weight box and a count box. onCreate reads the plan JSON from KPreference under
 * "localMisson" plus taskId, finds the action whose id matches the "id" extra, restores its unit
 * and adds one filled row per stored item. The KG and LB buttons convert the typed weights between
 * units, and rows can be added or removed by long press. saveData rebuilds the action's item list
 * from the filled rows, writes the JSON back under the same key, posts a CreateLocalMissonEvent
 * and finishes. The weight filter in every row shares the flag and totalAmount fields.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WriteUnAerPlanActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.qc_tv)
    TextView qcTv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_kg)
    TextView tvKg;
    @BindView(R.id.tv_lb)
    TextView tvLb;
    @BindView(R.id.tv_fzdw)
    TextView tvFzdw;
    @BindView(R.id.show_group_layout)
    LinearLayout showGroupLayout;
    @BindView(R.id.tv_add_onegroup)
    Button tvAddOnegroup;
    @BindView(R.id.tv_save)
    Button tvSave;
    /**
     * Kilograms per pound. Multiplying converts LB to KG and dividing converts KG to LB, and the
     * result is cut to a whole number, so 100 lb becomes 45.
     */
    double kglbt = 0.4535924;


    String taskId;
    String id;//动作id
    String name;//动作名称
    /**
     * Number given to the last row added; addGroup resets it when the container is empty, so
     * numbering starts again at 1.
     */
    int groupId;//动作组数

    private int trainType = 1;// 0 磅 1 KG 默认KG

    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_un_aer_plan);
        ButterKnife.bind(this);
        // All three extras are read with no defaults: id must parse as a long in the loops below,
        // and taskId selects the preference key.
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        taskId = getIntent().getStringExtra("taskId");

        title.setText(name);
        tvAddOnegroup.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        goback.setOnClickListener(this);
        tvKg.setOnClickListener(this);
        tvLb.setOnClickListener(this);

        KPreference kPreference = new KPreference(this);
        String json = kPreference.get("localMisson" + taskId, "");
        LocalMissonBean localMissonBean = gs.fromJson(json, LocalMissonBean.class);
        List<LocalMissonBean.TutorTaskActionsBean> tutorTaskActions = localMissonBean.getTutorTaskActions();
        for (int i = 0; i < tutorTaskActions.size(); i++) {
            // Every action whose id matches and whose actionType is zero or more sets the unit and
            // adds rows.
            if (tutorTaskActions.get(i).getId() == Long.valueOf(id) && tutorTaskActions.get(i).getActionType() >= 0) {
                LocalMissonBean.TutorTaskActionsBean tutorTaskActionsBean = tutorTaskActions.get(i);
                // Unit 1 selects KG and any other stored value selects LB, the same encoding
                // trainType uses.
                if (tutorTaskActionsBean.getUnit() == 1) {
                    trainType = 1;
                    tvKg.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvLb.setTextColor(getResources().getColor(R.color.appBlack));
                    tvKg.setBackground(getResources().getDrawable(R.drawable.bg_black_selected));
                    tvLb.setBackground(getResources().getDrawable(R.drawable.bg_black_unselected));
                    tvFzdw.setText("负重(KG)");

                } else {
                    tvKg.setBackground(getResources().getDrawable(R.drawable.bg_black_unselected));
                    tvLb.setBackground(getResources().getDrawable(R.drawable.bg_black_selected));
                    tvLb.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvKg.setTextColor(getResources().getColor(R.color.appBlack));
                    tvFzdw.setText("负重(LB)");
                    trainType = 0;
                }

                List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> tutorTaskItems = tutorTaskActionsBean.getTutorTaskItems();
                if (tutorTaskItems != null && tutorTaskItems.size() > 0) {
                    for (int j = 0; j < tutorTaskItems.size(); j++) {
                        // All rows are added before any are filled, so child j of showGroupLayout
                        // lines up with item j, since the container starts empty here.
                        addGroup();
                    }
                    for (int j = 0; j < tutorTaskItems.size(); j++) {
                        View child=  showGroupLayout.getChildAt(j);
                        EditText  fz;
                        EditText  counts;
                        fz =(EditText) child.findViewById(R.id.tv_group_fz);
                        // Each weight box keeps the stored weight and the unit it was loaded in.
                        // When the user switches back to that unit, the unit buttons restore this
                        // exact value instead of converting a truncated number again.
                        fz.setTag(R.id.kglbts,tutorTaskItems.get(j).getWeight());
                        fz.setTag(R.id.kglbt,trainType);
                        counts = (EditText) child.findViewById(R.id.tv_group_times);
                        // Whole weights are shown without a decimal part, so 20.0 shows as "20"
                        // while 22.5 stays "22.5".
                        int getWeight= (int) tutorTaskItems.get(j).getWeight();
                        if(getWeight==tutorTaskItems.get(j).getWeight()){
                            fz.setText(getWeight+"");
                        }else{
                            fz.setText(tutorTaskItems.get(j).getWeight()+"");
                        }

                        counts.setText(tutorTaskItems.get(j).getCount()+"");
                    }
                }
            }
        }

        // If nothing was restored, three empty rows are offered instead.
        if (showGroupLayout.getChildCount() <= 0) {//添加容错 处理意外
            addGroup();
            addGroup();
            addGroup();
        }
    }


    @Override
    public void onClickEvent(View view) {
        // Handles the add, save and unit buttons; ids with no case here do nothing.
        switch (view.getId()) {
            case R.id.tv_add_onegroup://添加组
                addGroup();
                break;
            case R.id.tv_save://保存
                saveData();
                break;
            case R.id.tv_kg://kg
                // Weights are converted only when the screen is in LB; pressing KG while already
                // in KG just redraws the selection.
                if (trainType == 0) {
                    for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
                        View view1 = showGroupLayout.getChildAt(i);
                        EditText tv = view1.findViewById(R.id.tv_group_fz);
                        if (tv != null) {
                            if (TextUtils.isEmpty(tv.getText())) {
                                continue;
                            }
                            // A row loaded in KG gets its stored weight back. A row loaded in LB
                            // has its typed value multiplied by kglbt and truncated, so 100
                            // becomes 45. Rows added by hand carry no tag and keep their text.
                            if(tv.getTag(R.id.kglbt)!=null&&(Integer.valueOf(tv.getTag(R.id.kglbt).toString()))==1){
                                tv.setText(tv.getTag(R.id.kglbts).toString());
                            }else if(tv.getTag(R.id.kglbt)!=null){
                                double fzd = Double.valueOf(tv.getText().toString());
                                double v = fzd * kglbt;
                                tv.setText(Integer.valueOf((int) v)+"");
                            }
                        }
                    }
                }
                trainType = 1;
                tvKg.setTextColor(getResources().getColor(R.color.colorWhite));
                tvLb.setTextColor(getResources().getColor(R.color.appBlack));
                tvKg.setBackground(getResources().getDrawable(R.drawable.bg_black_selected));
                tvLb.setBackground(getResources().getDrawable(R.drawable.bg_black_unselected));
                tvFzdw.setText("负重(KG)");
                break;
            case R.id.tv_lb:// 0 磅 1 KG 默认kg
                //磅/kg换算 1kg=2.20462lb 1lb=0.45359kg
                if (trainType == 1) {
                    for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
                        View view1 = showGroupLayout.getChildAt(i);
                        EditText tv = view1.findViewById(R.id.tv_group_fz);
                        if (tv != null) {
                            if (TextUtils.isEmpty(tv.getText())) {
                                continue;
                            }
                            // This mirrors the KG case. A row loaded in LB restores its stored
                            // value, and a row loaded in KG is divided by kglbt and truncated, so
                            // 20 gives 44.09 and shows 44.
                            if(tv.getTag(R.id.kglbt)!=null&&(Integer.valueOf(tv.getTag(R.id.kglbt).toString())==0)){
                                tv.setText(tv.getTag(R.id.kglbts).toString());
                            }else if(tv.getTag(R.id.kglbt)!=null){
                                double fzd = Double.valueOf(tv.getText().toString());
                                double v = fzd / kglbt;
                                tv.setText(Integer.valueOf((int) v)+"");
                            }

                        }
                    }
                }
                tvKg.setBackground(getResources().getDrawable(R.drawable.bg_black_unselected));
                tvLb.setBackground(getResources().getDrawable(R.drawable.bg_black_selected));
                tvLb.setTextColor(getResources().getColor(R.color.colorWhite));
                tvKg.setTextColor(getResources().getColor(R.color.appBlack));
                tvFzdw.setText("负重(LB)");
                trainType = 0;
                break;
        }
    }

    //保存数据
    private void saveData() {
        // Only the first row is checked here; incomplete rows further down are dropped by
        // removeView instead of blocking the save.
        View childAt = showGroupLayout.getChildAt(0);
        EditText fz1 = childAt.findViewById(R.id.tv_group_fz);
        EditText tv1 = childAt.findViewById(R.id.tv_group_times);
        if (fz1.getText() == null || fz1.getText().toString().isEmpty() || tv1.getText() == null || tv1.getText().toString().isEmpty()) {
            showToast("请将数据补全");
            return;
        }
        // 判断删除没有填字段的view（修改已有组数据的时候自动new出来的数据会都没有负重或都没有组数）
        removeView();
        KPreference kPreference = new KPreference(this);
        String json = kPreference.get("localMisson" + taskId, "");
        LocalMissonBean localMissonBean = gs.fromJson(json, LocalMissonBean.class);
        List<LocalMissonBean.TutorTaskActionsBean> tutorTaskActions = localMissonBean.getTutorTaskActions();
        for (int i = 0; i < tutorTaskActions.size(); i++) {
            // The save needs actionType of at least 1, while onCreate accepts 0. If no action
            // matches, nothing is written and the screen stays open.
            if (tutorTaskActions.get(i).getId() == Long.valueOf(id) && tutorTaskActions.get(i).getActionType() >= 1) {
                LocalMissonBean.TutorTaskActionsBean tutorTaskActionsBean = tutorTaskActions.get(i);
                List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> tutorTaskItems = new ArrayList<>();
                for (int j = 0; j < showGroupLayout.getChildCount(); j++) {
                    View view = showGroupLayout.getChildAt(j);
                    EditText fz = view.findViewById(R.id.tv_group_fz);
                    EditText tv = view.findViewById(R.id.tv_group_times);
                    ImageView imgStatus = view.findViewById(R.id.img_group_staute);
                    int status = 1;
                    if (imgStatus.getTag(R.id.tag_first) != null) {
                        status = (int) imgStatus.getTag(R.id.tag_first);
                    }
                    String mfz = fz.getText().toString();
                    String mCount = tv.getText().toString();
                    // This applies the same rule removeView used, so any row still missing a
                    // weight or count is not saved.
                    if (mfz.isEmpty() || mCount.isEmpty()) {
                        continue;
                    }
                    // Group numbers follow the on-screen order starting at 1, whatever label the
                    // row shows.
                    int times = j + 1;
                    LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean tutorTaskItemsBean = new LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean();
                    tutorTaskItemsBean.setActionId(tutorTaskActionsBean.getActionId());
                    tutorTaskItemsBean.setDeleteStatus(1);
                    // Count and weight are parsed from the typed text. The weight stays in the
                    // unit currently selected, which is stored with setUnit below.
                    tutorTaskItemsBean.setCount(Integer.valueOf(mCount));
                    tutorTaskItemsBean.setCreateTime(tutorTaskActionsBean.getCreateTime());
                    tutorTaskItemsBean.setDistance(0.0);
                    tutorTaskItemsBean.setDuring(0);
                    tutorTaskItemsBean.setWeight(Double.parseDouble(mfz));
                    tutorTaskItemsBean.setGroup(times);
                    tutorTaskItemsBean.setModifyTime(tutorTaskActionsBean.getModifyTime());
                    tutorTaskItemsBean.setHard(0);
                    // Ids are the current time in milliseconds plus the row index, so the rows of
                    // one save get distinct ids.
                    tutorTaskItemsBean.setId(new Date().getTime() + j);
                    tutorTaskItems.add(tutorTaskItemsBean);
                }
                tutorTaskActionsBean.setUnit(trainType);
                tutorTaskActionsBean.setTutorTaskItems(tutorTaskItems);
                localMissonBean.setTutorTaskActions(tutorTaskActions);
                // The whole plan entry, other actions included, is written back under the key
                // onCreate read.
                kPreference.put("localMisson" + taskId, gs.toJson(localMissonBean));


                //保存本地数据刷新界面
                EventBus.getDefault().post(new CreateLocalMissonEvent(taskId,0));
                // Before finish, other screens are told to refresh, through the event with taskId
                // and through the application instance.
                MyApplication.getAppInstance().upDataExercise();

                finish();
            }
        }
    }


    /**
     * Removes every row whose weight or count box is empty. After each removal it calls itself to
     * scan again from the start, because removing child i shifts the later children down. The
     * outer loop then goes on over the shorter list.
     */
    private void removeView() {
        for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
            View view = showGroupLayout.getChildAt(i);
            EditText fz = view.findViewById(R.id.tv_group_fz);
            EditText tv = view.findViewById(R.id.tv_group_times);
            if (TextUtils.isEmpty(fz.getText()) || TextUtils.isEmpty(tv.getText())) {
                showGroupLayout.removeViewAt(i);
                removeView();
            }
        }
    }

    /**
     * 添加训练组
     */
    private void addGroup() {
        //第一组逻辑
        if (showGroupLayout.getChildCount() == 0) {
            // When no rows remain, numbering starts again, so the first row added is group 1.
            groupId = 0;
        }

        groupId++;
        // The row is inflated with no parent; addView at the end of this method attaches it to the
        // container.
        final View v = LayoutInflater.from(this).inflate(R.layout.layout_train_group, null);
        // 保存组号
        v.setTag(R.id.tag_dialog_deleted_status, groupId);
        v.findViewById(R.id.img_group_staute).setVisibility(View.GONE);
        // 删除数据
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The last remaining row cannot be deleted, and the long press is consumed either
                // way.
                if (showGroupLayout.getChildCount() > 1) {
                    new SweetAlertDialog(WriteUnAerPlanActivity.this, SweetAlertDialog.WARNING_TYPE)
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
                            .setConfirmClickListener(
                                    new SweetAlertDialog.OnSweetClickListener() {

                                        @Override
                                        public void onClick(final SweetAlertDialog sDialog) {
                                            sDialog.setTitleText("删除成功!")
                                                    .setConfirmText("完成")
                                                    .showCancelButton(false)
                                                    .setCancelClickListener(null)
                                                    .setConfirmClickListener(null)
                                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                                            // The success dialog closes itself after one second,
                                            // while the row is removed at once below.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    sDialog.dismiss();
                                                }
                                            }, 1000);

                                            showGroupLayout.removeView(v);
                                            groupId = 1;
                                            for (int i = 0; i < showGroupLayout.getChildCount(); i++) {
                                                View view = showGroupLayout.getChildAt(i);
                                                ImageView img = view.findViewById(R.id.img_group_staute);
                                                img.setTag("status-" + groupId);
                                                img.setOnClickListener(WriteUnAerPlanActivity.this);
                                            }

                                        }
                                    })
                            .show();

                }
                return true;
            }
        });
        TextView tvNumbers = v.findViewById(R.id.tv_group_number);
        EditText input_fz = v.findViewById(R.id.tv_group_fz);

        // Keeps the weight a number no greater than totalAmount with at most two decimals,
        // rewriting the box when needed.
        input_fz.addTextChangedListener(new TextWatcher() {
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
                if (!TextUtils.isEmpty(s.toString())) {
                    // flag stops the clear and append below from running this method again,
                    // because changing s calls afterTextChanged once more. It is one field shared
                    // by all rows.
                    if(flag) {
                        String temp = s.toString();
                        // 控制输入位数
                        int posDot = temp.indexOf(".");//返回字符串对象中第一次出现“.”的位置
                        // A trailing dot, as in "12.", is left alone so the user can go on typing
                        // decimals.
                        if (posDot == (s.length() - 1)) {
                            return;
                        }
                        BigDecimal result ;
                        // Text that BigDecimal cannot parse is left exactly as typed.
                        try {
                            result = new BigDecimal(s.toString());
                        }catch (Exception e){
                            return;
                        }
                        // 输入的数字大于总价，则拒绝变更，显示原值
                        if(result.compareTo(totalAmount) == 1) {
                            temp = lastInput;
                        }
                        flag = false;
                        s.clear();
                        // 显示金额需要小数点后2位，所以数值超过小数点两位，取小数点两位的数值
                        if(posDot>0 && (temp.length() - posDot - 1) > 2) {
                            temp = temp.substring(0,posDot+3);
                        }
                        s.append(temp);
                        // The text just shown becomes the fallback for the next value that is too
                        // large.
                        lastInput = s.toString();
                        flag = true;
                    }


                }
            }
        });
        ImageView img = v.findViewById(R.id.img_group_staute);
        // The status icon is tagged with its group number and sends its clicks to onClickEvent.
        img.setTag("status-" + groupId);
        img.setOnClickListener(this);

        // The label shows the number given when the row was added.
        tvNumbers.setText(groupId + "");
        showGroupLayout.addView(v);
    }

    private boolean
            flag = true; // 定义标识判断是用户删除还是输入。用户删除了数据，就触发TextChange方法。所以再这里设置一个标记
    /**
     * Largest weight the input filter accepts in any row.
     */
    private BigDecimal totalAmount = BigDecimal.valueOf(999.99);

}
