/*
 * Registers the activity as click listener for the back and get-code buttons. A get-code click
 * checks the typed number locally, then posts it to the SMS-code endpoint. On an accepted response
 * it opens the code screen with the number as its "mobile" extra.
 */
package com.zallerix.vi.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.NumberUtil;

import okhttp3.Call;

/**
 * Phone sign-in, first step: the number. The server sends an SMS code to it, then
 * InputCodeActivity takes the code.
 */
public class LoginByPhoneActivity extends BaseActivity {
    private EditText inputNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        inputNumber = (EditText) findViewById(R.id.input_number);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.get_code).setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.get_code:
                // Final so the callback below can pass the same number on to the next screen.
                final String mobile = inputNumber.getText().toString();
                // A number rejected by NumberUtil.isMobileNO gets a toast and no request.
                if (!NumberUtil.isMobileNO(mobile)) {
                    showToast("请输入正确的手机号码");
                    break;
                }
                OkHttpUtils.post()
                        .url(AppConstants.GETSMSCODE)
                        .addParams("mobile", mobile)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                showToast("网络错误，请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // This screen is not finished, so backing out of the code screen
                                // returns here with the number still typed.
                                if (ErrorCodeUtil.checkCode(response)) {
                                    startActivity(new Intent(LoginByPhoneActivity.this, InputCodeActivity.class).putExtra("mobile", mobile));
                                } else {
                                    // A rejected request only shows a toast; the user can press
                                    // get-code again.
                                    showToast("验证码发送失败");
                                }
                            }
                        });
                break;
        }
    }
}
