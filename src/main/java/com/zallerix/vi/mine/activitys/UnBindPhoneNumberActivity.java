/*
 * Removes the phone number bound to the signed-in account after SMS verification. Tapping the code
 * button starts a 60-second countdown on that button and asks the server to text a code to the
 * mobile stored in the cached user. Tapping unbind sends the token, that mobile and a
 * six-character code. On an accepted unbind, the cached user is rewritten with an empty mobile and
 * the screen closes. The back view just finishes the activity.
 */
package com.zallerix.vi.mine.activitys;

import android.os.Bundle;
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

import okhttp3.Call;

/**
 * 更换手机号取消绑定界面
 */

public class UnBindPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.code_hint)
    TextView codeHint;
    @BindView(R.id.input_code)
    EditText inputCode;
    @BindView(R.id.get_code)
    Button getCode;
    @BindView(R.id.unbindPhoneNumber)
    Button unbindPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_bind_phone_number);
        ButterKnife.bind(this);

        goback.setOnClickListener(this);
        getCode.setOnClickListener(this);
        unbindPhoneNumber.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                // 60000 ms in total with 1000 ms ticks gives a 60-second countdown; it starts
                // before the request and runs whether or not the request succeeds.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(getCode, 60000, 1000);
                countDownTimerUtils.start();//开始计时
                OkHttpUtils.post()
                        .url(AppConstants.GETSMSCODE)
                        .addParams("mobile", ACache.getUser(this).getData().getUser().getMobile())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The toast appears only when the response passes checkCode.
                                if (ErrorCodeUtil.checkCode(response)) {
                                    Toast.makeText(UnBindPhoneNumberActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                break;
            case R.id.goback:
                finish();
                break;
            case R.id.unbindPhoneNumber:
                // Only the length is checked locally, and it must be exactly six characters:
                // 123456 passes, while 12345 shows the error toast. The server decides whether the
                // code is correct.
                if (inputCode.getText().toString().length() == 6) {
                    OkHttpUtils.post()
                            .url(AppConstants.unBindPhoneNumber)
                            .addParams("token", ACache.getToken(this))
                            .addParams("mobile", ACache.getUser(this).getData().getUser().getMobile())
                            .addParams("smsCode", inputCode.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (ErrorCodeUtil.checkCode(response)) {
                                        // The cache is read twice, and the edited data with the
                                        // mobile set to an empty string is attached to the second
                                        // User explicitly. This keeps the change in place
                                        // whichever objects getUser returns.
                                        User.DataBean data = ACache.getUser(UnBindPhoneNumberActivity.this).getData();
                                        data.getUser().setMobile("");
                                        User user = ACache.getUser(UnBindPhoneNumberActivity.this);
                                        user.setData(data);
                                        Gson gs = new Gson();
                                        // The updated user is serialized to JSON and written back,
                                        // so later ACache.getUser calls see no mobile.
                                        String userJson = gs.toJson(user);
                                        ACache.setUser(UnBindPhoneNumberActivity.this, userJson);
                                        showToast("解绑成功");
                                        finish();
                                    }
                                }
                            });
                } else {
                    showToast("请输入正确的验证码");
                }
                break;
        }
    }
}
