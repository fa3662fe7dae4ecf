/*
 * Binds a phone number to the signed-in account using an SMS code. The get-code button checks the
 * entered number with NumberUtil.isMobileNO, starts a CountDownTimerUtils on the button and posts
 * the number to the SMS endpoint. The bind button posts the cached token, the number and the typed
 * code. When ErrorCodeUtil.checkCode accepts the response, the new number is written into the
 * cached User through ACache and the screen closes. An invalid number only produces a toast on
 * either button.
 */
package com.zallerix.vi.mine.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.CountDownTimerUtils;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.NumberUtil;

import okhttp3.Call;

public class BindPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.input_number)
    EditText inputNumber;
    @BindView(R.id.code_hint)
    TextView codeHint;
    @BindView(R.id.input_code)
    EditText inputCode;
    @BindView(R.id.get_code)
    Button getCode;
    @BindView(R.id.bindPhoneNumber)
    Button bindPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_number);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        getCode.setOnClickListener(this);
        bindPhoneNumber.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.goback:
                finish();
                break;
            case R.id.get_code:
                if (NumberUtil.isMobileNO(inputNumber.getText().toString())){//判断是否为手机号码
                    // The countdown starts before the request is sent and keeps running whatever
                    // the outcome, since onError does nothing.
                    CountDownTimerUtils countDownTimerUtils= new CountDownTimerUtils(getCode, 60000, 1000);
                    countDownTimerUtils.start();
                    OkHttpUtils.post()
                            .url(AppConstants.GETSMSCODE)
                            .addParams("mobile",inputNumber.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Shown only when the response passes checkCode.
                                    if (ErrorCodeUtil.checkCode(response)) {
                                        Toast toast= Toast.makeText(BindPhoneNumberActivity.this,"验证码已发送", Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                }
                            });
                }else {
                    Toast toast= Toast.makeText(this,"请输入正确的手机号码", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.bindPhoneNumber:
                // Only the number is checked locally; the typed code is sent as entered, even when
                // empty.
                if (NumberUtil.isMobileNO(inputNumber.getText().toString())){
                    OkHttpUtils.post()
                            .url(AppConstants.BindPhoneNumber)
                            .addParams("token" ,ACache.getToken(this))
                            .addParams("mobile",inputNumber.getText().toString())
                            .addParams("smsCode",inputCode.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // String.valueOf turns a null exception message into the text
                                    // "null" so Log.e still gets a string; the user sees no
                                    // message on this path.
                                    Log.e("re",String.valueOf(e.getMessage()));
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (ErrorCodeUtil.checkCode(response)){
                                        showToast("绑定成功");
                                        // The cached user is read twice. The first copy's data
                                        // gets the new mobile and is then set onto the second
                                        // copy, which is serialized and stored, so the stored JSON
                                        // carries the change.
                                        User.DataBean data = ACache.getUser(BindPhoneNumberActivity.this).getData();
                                        // The number is read from the field when the response
                                        // arrives, so an edit made while the request was pending
                                        // is what gets stored.
                                        data.getUser().setMobile(inputNumber.getText().toString());
                                        User mUser= ACache.getUser(BindPhoneNumberActivity.this);
                                        mUser.setData(data);
                                        Gson gs1 = new Gson();
                                        ACache.setUser(BindPhoneNumberActivity.this,gs1.toJson(mUser));
                                        // finish runs only on success; on failure the screen stays
                                        // open for another try.
                                        finish();
                                    }else {
                                        showToast("绑定出错");
                                    }
                                }
                            });
                }else {
                    showToast("请输入正确的手机号码");
                }

                break;
        }

    }
}
