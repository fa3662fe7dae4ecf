/*
 * A hidden EditText collects the typed digits, and a TextWatcher mirrors them into six display
 * boxes. Once six characters are present, the code and the phone number from the intent are posted
 * to the sign-in endpoint. On success the response is cached and the task restarts; on rejection
 * the input is cleared for another try.
 */
package com.zallerix.vi.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import okhttp3.Call;

/**
 * Phone sign-in, second step: the six-digit SMS code, one digit a box. The sixth digit signs
 * in; the user and token are cached and the app starts over on MainActivity.
 */
public class InputCodeActivity extends BaseActivity {
    @BindView(R.id.goback)
    ImageButton goback;
    @BindView(R.id.number1)
    TextView number1;
    @BindView(R.id.number2)
    TextView number2;
    @BindView(R.id.number3)
    TextView number3;
    @BindView(R.id.number4)
    TextView number4;
    @BindView(R.id.number5)
    TextView number5;
    @BindView(R.id.number6)
    TextView number6;
    @BindView(R.id.edit_numbers)
    EditText editNumbers;
    @BindView(R.id.input_code)
    LinearLayout inputCode;
    /**
     * The phone number passed in by the previous screen under the "mobile" extra; null if that
     * extra is missing.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        ButterKnife.bind(this);
        mobile = getIntent().getStringExtra("mobile");
        ((TextView) findViewById(R.id.code_hint)).setText(getString(R.string.code_sent, mobile));
        goback.setOnClickListener(this);
        editNumbers.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilt on each edit, so the boxes always reflect the whole text: box i shows
                // character i, and boxes past the end are blanked.
                TextView[] boxes = {number1, number2, number3, number4, number5, number6};
                for (int i = 0; i < boxes.length; i++) {
                    // For "4821", boxes 1 to 4 show 4, 8, 2 and 1 and boxes 5 and 6 are emptied,
                    // which also covers deletions.
                    boxes[i].setText(i < s.length() ? s.subSequence(i, i + 1) : "");
                }
                // A request is sent whenever the text reaches exactly six characters; other
                // lengths only update the boxes.
                if (s.length() == boxes.length) {
                    login(s.toString());
                }
            }
        });
    }

    /**
     * Posts mobile and code as a URL-encoded form, since no files are attached.
     */
    private void login(String code) {
        OkHttpUtils.post()
                .url(AppConstants.LOGINBYPHONE)
                .addParams("mobile", mobile)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast. The six digits stay, so another
                        // attempt needs the text to reach six characters again.
                        showToast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a response accepted by ErrorCodeUtil.checkCode is parsed as a User.
                        if (ErrorCodeUtil.checkCode(response)) {
                            User bean = gs.fromJson(response, User.class);
                            // The raw JSON is cached as the user record, and the id and token are
                            // stored separately for later requests.
                            ACache.setUser(InputCodeActivity.this, response);
                            ACache.setUserId(InputCodeActivity.this, bean.getData().getUser().getUserId() + "");
                            ACache.setToken(InputCodeActivity.this, bean.getData().getToken());
                            Intent intent = new Intent(InputCodeActivity.this, MainActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity in the task,
                            // including the sign-in screens, so back does not return to them;
                            // finish() then ends this one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast("验证码错误，请重新输入");
                            // Clearing the field fires the watcher, which blanks all six boxes for
                            // a fresh attempt.
                            editNumbers.setText("");
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View view) {
        // Only the back button is registered, so any other id is ignored.
        if (view.getId() == R.id.goback) {
            finish();
        }
    }
}
