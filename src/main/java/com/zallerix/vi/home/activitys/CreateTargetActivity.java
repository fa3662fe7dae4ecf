/*
 * Lets the user describe one or more small targets and post them to the server in a single
 * request. Radio-group listeners attached in onCreate keep the current choices (period, target
 * type, direction, colour and two power objective ids) in fields. createSmallTarget reads those
 * fields plus the EditText inputs for the chosen type, builds a list of UserObjectJson entries and
 * posts it with the cached token. The reply either gives a toast or posts AddSmallTargetEvent and
 * opens SmallTargetActivity. The activity stays registered with EventBus from onCreate to
 * onDestroy so that a CloseCreateTargetEvent can finish it.
 */
package com.zallerix.vi.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.UserObjectJson;
import com.zallerix.vi.events.AddSmallTargetEvent;
import com.zallerix.vi.events.CloseCreateTargetEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateTargetActivity extends BaseActivity {
    @BindView(R.id.close_a)
    ImageView closeA;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tims_30)
    RadioButton tims30;
    @BindView(R.id.tims_60)
    RadioButton tims60;
    @BindView(R.id.tims_90)
    RadioButton tims90;
    @BindView(R.id.type_weight)
    RadioButton typeWeight;
    @BindView(R.id.type_dk)
    RadioButton typeDk;
    @BindView(R.id.type_power)
    RadioButton typePower;
    @BindView(R.id.tims_group)
    RadioGroup timsGroup;
    @BindView(R.id.type_group)
    RadioGroup typeGroup;
    @BindView(R.id.target_up)
    RadioButton targetUp;
    @BindView(R.id.target_down)
    RadioButton targetDown;
    @BindView(R.id.input_weight)
    EditText inputWeight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.input_train_tims)
    EditText inputTrainTims;
    @BindView(R.id.input_pbgltx)
    EditText inputPbgltx;
    @BindView(R.id.train_type_kg1)
    RadioButton trainTypeKg1;
    @BindView(R.id.train_type_lb1)
    RadioButton trainTypeLb1;
    @BindView(R.id.power_group1)
    RadioGroup powerGroup1;

    @BindView(R.id.input_ytxs)
    EditText inputYtxs;
    @BindView(R.id.input_gljhd)
    EditText inputGljhd;
    @BindView(R.id.train_type_kg2)
    RadioButton trainTypeKg2;
    @BindView(R.id.train_type_lb2)
    RadioButton trainTypeLb2;
    @BindView(R.id.power_group2)
    RadioGroup powerGroup2;
    @BindView(R.id.input_ywjf)
    EditText inputYwjf;
    @BindView(R.id.power_up_layout)
    LinearLayout powerUpLayout;



    @BindView(R.id.colorff2366)
    TextView colorff2366;
    @BindView(R.id.color8d4de8)
    TextView color8d4de8;
    @BindView(R.id.color6859ea)
    TextView color6859ea;
    @BindView(R.id.color55b2ba)
    TextView color55b2ba;
    @BindView(R.id.color0b78e3)
    TextView color0b78e3;
    @BindView(R.id.color73d321)
    TextView color73d321;
    @BindView(R.id.colorface15)
    TextView colorface15;
    /**
     * Each child id is mapped in initChoseColor to a six-character colour string stored in
     * choseColor; the colour TextViews themselves are only bound.
     */
    @BindView(R.id.color_group)
    RadioGroup colorGroup;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.target_weight_group)
    RadioGroup targetWeightGroup;
    /**
     * Shown only for type 2; initChoseType switches it together with targetWeightGroup and
     * powerUpLayout.
     */
    @BindView(R.id.train_time_group)
    LinearLayout trainTimeGroup;

    /**
     * Selection state shared by the listeners and createSmallTarget. These initial values stay in
     * force until the matching group reports a change, because setOnCheckedChangeListener does not
     * fire for a button that is already checked.
     */
    int periodDay=30;
    /**
     * 1, 2 or 3: picks the branch of createSmallTarget that runs and which input section
     * initChoseType shows.
     */
    int choseType=1;
    /**
     * Written into every entry built, for all three types, since no branch resets it; for types 2
     * and 3 it keeps whatever targetWeightGroup last set, "1" by default.
     */
    String IsIncrease="1";
    String choseColor="ff2366";
    /**
     * Objective ids for the inputPbgltx and inputGljhd entries, changed by powerGroup1 and
     * powerGroup2.
     */
    String powerUppbglwt="4";
    String powerUpsd="6";
    /**
     * Views must be bound before the init methods run, because each of them dereferences bound
     * fields; the EventBus registration here is balanced by the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_target);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvCreate.setOnClickListener(this);
        closeA.setOnClickListener(this);
        initChoseTimes();
        initChoseType();

        initChoseColor();
    }

    /**
     * An id not in the switch leaves choseColor at its previous value, so the colour sent is
     * always one of the mapped strings.
     */
    private void initChoseColor() {
        colorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.colorff2366:
                        choseColor="ff2366";
                        break;
                    case R.id.color8d4de8:
                        choseColor="8d4de8";
                        break;
                    case R.id.color6859ea:
                        choseColor="6859ea";
                        break;
                    case R.id.color55b2ba:
                        choseColor="55b2ba";
                        break;

                    case R.id.color0b78e3:
                        choseColor="0b78e3";
                        break;
                    case R.id.color73d321:
                        choseColor="73d321";
                        break;
                    case R.id.colorface15:
                        choseColor="face15";
                        break;
                }
            }
        });
    }

    /**
     * Besides setting choseType, shows the one input section that createSmallTarget reads for that
     * type and hides the other two. Text typed into a hidden section stays in its EditText but is
     * ignored on create.
     */
    private void initChoseType() {
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.type_weight:
                        choseType=1;
                        targetWeightGroup.setVisibility(View.VISIBLE);
                        trainTimeGroup.setVisibility(View.GONE);
                        powerUpLayout.setVisibility(View.GONE);
                        break;
                    case R.id.type_dk:
                        choseType=2;
                        targetWeightGroup.setVisibility(View.GONE);
                        trainTimeGroup.setVisibility(View.VISIBLE);
                        powerUpLayout.setVisibility(View.GONE);
                        break;
                    case R.id.type_power:choseType=3;
                        targetWeightGroup.setVisibility(View.GONE);
                        trainTimeGroup.setVisibility(View.GONE);
                        powerUpLayout.setVisibility(View.VISIBLE);
                        break;

                }
            }
        });
        // target_up stores "1" and target_down "2" in IsIncrease.
        targetWeightGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.target_up:
                        IsIncrease="1";
                        break;
                    case R.id.target_down:
                        IsIncrease="2";
                        break;

                }
            }
        });
        // Sets the objective id for the inputPbgltx entry to "4" or "5"; the value typed is the
        // same either way, only the id changes.
        powerGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.train_type_kg1:
                        powerUppbglwt="4";
                        break;
                    case R.id.train_type_lb1:
                        powerUppbglwt="5";
                        break;
                }
            }
        });
        // Same scheme for the inputGljhd entry, choosing "6" or "7".
        powerGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.train_type_kg2:
                        powerUpsd="6";
                        break;
                    case R.id.train_type_lb2:
                        powerUpsd="7";
                        break;
                }
            }
        });

    }


    /**
     * Stores 30, 60 or 90; createSmallTarget sends it as a decimal string, so 60 becomes "60".
     */
    private void initChoseTimes() {
        timsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.tims_30:
                        periodDay=30;
                        break;
                    case R.id.tims_60:
                        periodDay=60;
                        break;
                    case R.id.tims_90:
                        periodDay=90;
                        break;
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.close_a:
                finish();
                break;
            case R.id.tv_create:
                createSmallTarget();
                break;
        }
    }

    /**
     * Builds the entries for the current choseType and posts them in one request; if the list
     * stays empty nothing is sent. Every entry carries the same colour, direction, period and user
     * id, and only objective id and value differ. Example: type 3 with inputPbgltx "50", inputYwjf
     * "10", the other two empty and powerGroup1 untouched gives two entries, ids "4" then "8",
     * with values "50" and "10".
     */
    private void createSmallTarget() {
        List<UserObjectJson> mlists=new ArrayList<>();
        switch (choseType){
            case 1:
                UserObjectJson uobweight=new UserObjectJson();
                // An empty box only shows the prompt toast and leaves mlists empty, so the request
                // below is skipped.
                if (!inputWeight.getText().toString().isEmpty()){

                    uobweight.setColor(choseColor);
                    uobweight.setIsIncrease(IsIncrease);
                    uobweight.setObjectiveId("1");
                    uobweight.setPeriodDay(""+periodDay);
                    uobweight.setObjectiveValue(inputWeight.getText().toString());
                    uobweight.setUserId(ACache.getUserId(this));
                    mlists.add(uobweight);
                }else {
                    showToast("请输入数据");
                }

                break;
            case 2:
                UserObjectJson uobdk=new UserObjectJson();
                // Same rule as type 1, with fixed objective id "2" and the inputTrainTims text as
                // value.
                if (!inputTrainTims.getText().toString().isEmpty()){
                    uobdk.setColor(choseColor);
                    uobdk.setIsIncrease(IsIncrease);
                    uobdk.setObjectiveId("2");
                    uobdk.setPeriodDay(""+periodDay);
                    uobdk.setObjectiveValue(inputTrainTims.getText().toString());
                    uobdk.setUserId(ACache.getUserId(this));
                    mlists.add(uobdk);
                }else {
                    showToast("请输入数据");
                }
                break;
            case 3:
                // The prompt appears only when all four power inputs are empty; otherwise each
                // filled input adds its own entry, in the order inputPbgltx, inputGljhd,
                // inputYtxs, inputYwjf, and empty ones are skipped.
                if (inputYtxs.getText().toString().isEmpty()&&inputPbgltx.getText().toString().isEmpty()&&
                        inputGljhd.getText().toString().isEmpty()&&inputYwjf.getText().toString().isEmpty()){
                    showToast("请输入数据");
                }else {
                    if (!inputPbgltx.getText().toString().isEmpty())
                    {
                        if (checkTarget())
                        {
                       UserObjectJson uobwt=new UserObjectJson();
                        uobwt.setColor(choseColor);
                        uobwt.setIsIncrease(IsIncrease);
                        // The id comes from powerGroup1's current choice rather than a fixed
                        // value.
                        uobwt.setObjectiveId(powerUppbglwt);
                        uobwt.setPeriodDay(""+periodDay);
                        uobwt.setObjectiveValue(inputPbgltx.getText().toString());
                        uobwt.setUserId(ACache.getUserId(this));
                            mlists.add(uobwt);
                         }
                    }

                    if (!inputGljhd.getText().toString().isEmpty())
                    {
                        if (checkTarget())
                        {
                        UserObjectJson uobwt=new UserObjectJson();
                        uobwt.setColor(choseColor);
                        uobwt.setIsIncrease(IsIncrease);
                        // The id comes from powerGroup2's current choice.
                        uobwt.setObjectiveId(powerUpsd);
                        uobwt.setPeriodDay(""+periodDay);
                        uobwt.setObjectiveValue(inputGljhd.getText().toString());
                        uobwt.setUserId(ACache.getUserId(this));
                            mlists.add(uobwt);
                        }
                    }
                    if (!inputYtxs.getText().toString().isEmpty())
                    {
                        if (checkTarget())
                        {
                            UserObjectJson uobwt=new UserObjectJson();
                            uobwt.setColor(choseColor);
                            uobwt.setIsIncrease(IsIncrease);
                            // Fixed id "3", with no unit group.
                            uobwt.setObjectiveId("3");
                            uobwt.setPeriodDay(""+periodDay);
                            uobwt.setObjectiveValue(inputYtxs.getText().toString());
                            uobwt.setUserId(ACache.getUserId(this));
                            mlists.add(uobwt);
                        }
                    }

                    if (!inputYwjf.getText().toString().isEmpty())
                    {
                        if (checkTarget())
                        {
                            UserObjectJson uobwt=new UserObjectJson();
                            uobwt.setColor(choseColor);
                            uobwt.setIsIncrease(IsIncrease);
                            // Fixed id "8", with no unit group.
                            uobwt.setObjectiveId("8");
                            uobwt.setPeriodDay(""+periodDay);
                            uobwt.setObjectiveValue(inputYwjf.getText().toString());
                            uobwt.setUserId(ACache.getUserId(this));
                            mlists.add(uobwt);
                        }
                    }
                }
                break;
        }
        if (mlists.size()>0)
        {
            // The whole list goes as one string in the userObjectJson form field, together with
            // the cached token, to AppConstants.CREATE_SMALL_TARGET.
            final String s = gs.toJson(mlists);
            LogUtil.e("re",  s);
            OkHttpUtils
                    .post()
                    .url(AppConstants.CREATE_SMALL_TARGET)
                    .addParams("token", ACache.getToken(this))
                    .addParams("userObjectJson", s)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e("error", e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("success", response);
                            try {
                                // The reply's data field is checked by substring. A value
                                // containing 恭喜 is itself parsed as JSON for its message field,
                                // one containing exsit only gives a toast, and anything else is
                                // still treated as success with an empty message.
                                JSONObject jb=new JSONObject(response);
                                if (jb.getString("data").contains("恭喜")) {
                                    String message=new JSONObject(jb.getString("data")).getString("message");
                                    EventBus.getDefault().post(new AddSmallTargetEvent(message));
                                    // startActivity does not finish this activity, so it stays on
                                    // the back stack unless something else closes it.
                                    startActivity(new Intent(CreateTargetActivity.this, SmallTargetActivity.class));
                                }else if (jb.getString("data").contains("exsit")){
                                    showToast("该类型小目标已经存在");
                                }else
                                {
                                    EventBus.getDefault().post(new AddSmallTargetEvent(""));
                                    startActivity(new Intent(CreateTargetActivity.this, SmallTargetActivity.class));
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, a missing data field or a 恭喜 value
                                // without a message field ends here: the trace is printed, no
                                // event is posted and no screen opens.
                                e.printStackTrace();
                            }
                        }
                    });

        }

    }

    private boolean checkTarget() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whenever a CloseCreateTargetEvent is posted; priority 1 puts it
     * ahead of lower-priority subscribers of the same event on that thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 1)
    public void onMessageEvent(CloseCreateTargetEvent event) {
        finish();
    }

}
