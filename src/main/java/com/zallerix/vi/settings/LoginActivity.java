/*
 * Login screen offering phone login and third-party login through WeChat, Weibo or QQ via the
 * Umeng share SDK. Each login path is gated on the agreement flag check. A third-party tap asks
 * Umeng for that platform's user info, and the result arrives in a per-platform UMAuthListener.
 * The listener maps the fields and calls LoginBy3 at most once per attempt. LoginBy3 posts to that
 * platform's endpoint and, on a passing response, caches the user and token and opens MainActivity
 * in a fresh task. The lifecycle overrides forward activity results, saved state and destroy to
 * Umeng.
 */
package com.zallerix.vi.settings;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.utils.OSUtil;

import java.util.Map;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Login type codes passed to LoginBy3; only WXLOGIN and WBLOGIN are compared there, and any
     * other value, QQLOGIN included, selects the QQ endpoint.
     */
    private static int WXLOGIN = 1;
    private static int WBLOGIN = 2;
    private static int QQLOGIN = 3;
    @BindView(R.id.goback)
    ImageButton goback;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.edit_numbers)
    TextView numberHints;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.login_by_wx)
    Button loginByWx;
    @BindView(R.id.login_by_wb)
    Button loginByWb;
    @BindView(R.id.login_by_qq)
    Button loginByQq;
    @BindView(R.id.input_layout)
    RelativeLayout inputLayout;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.usery)
    TextView usery;
    @BindView(R.id.userp)
    TextView userp;
    /**
     * Once-per-attempt guards, set to 0 when a platform button is tapped and to 1 by every
     * callback. For example, a WeChat tap sets 0, the first onComplete posts and sets 1, and a
     * repeated onComplete sees 1 and skips.
     */
    private int wxLoginFlag = 0;
    private int wbLoginFlag = 0;
    private int qqLoginFlag = 0;
    /**
     * Starts true and changes only when the checkbox's change listener fires.
     */
    boolean check = true;//判断是否勾选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        numberHints.setOnClickListener(this);
        loginByQq.setOnClickListener(this);
        loginByWb.setOnClickListener(this);
        loginByWx.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
        usery.setOnClickListener(this);
        userp.setOnClickListener(this);

        // setFlags replaces all paint flags with underline alone, which is why anti-aliasing is
        // switched back on right after.
        userp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        usery.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userp.getPaint().setAntiAlias(true);
        usery.getPaint().setAntiAlias(true);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                check = b;
            }
        });
    }

    /**
     * Phone and platform logins first test the agreement flag and only toast when it is false; the
     * two agreement links open without that test.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.edit_numbers:
            case R.id.input_layout:
                if (!check){
                    showToast("请阅读并同意用户服务协议和隐私政策");
                }else if (OSUtil.getAndroidOSVersion() >= 21) {
                    startAnimation();
                } else {
                    startActivity(new Intent(LoginActivity.this, LoginByPhoneActivity.class));
                }
                break;
            case R.id.login_by_wb:
                if (!check){
                    showToast("请阅读并同意用户服务协议和隐私政策");
                }else {
                    wbLoginFlag = 0;
                    // The progress dialog shown in onStart is dismissed by whichever of
                    // onComplete, onError or onCancel ends the attempt.
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            showProgressDialog();
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            dismissProgressDialog();
                            LogUtil.e("wxlogin", map.keySet().toString());
                            String nickName = map.get("screen_name");
                            String gender = map.get("gender");
                            int sex = 0;
                            // Gender 男 (male) maps to 1 and any other value to 0, passed on as a
                            // string.
                            if (gender.equals("男")) {
                                sex = 1;
                            }
                            String avatar = map.get("profile_image_url");
                            // Weibo's user id is read from id here, while the WeChat handler reads
                            // unionid and QQ reads uid; each becomes platformId in LoginBy3.
                            String unionId = map.get("id");
                            if (wbLoginFlag == 0) {
                                LoginBy3(WBLOGIN, unionId, "", nickName, "" + sex, avatar);
                            }
                            // Set after the check, so a second onComplete for the same tap cannot
                            // post again.
                            wbLoginFlag = 1;
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            dismissProgressDialog();
                            wbLoginFlag = 1;
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            dismissProgressDialog();
                            wbLoginFlag = 1;
                        }
                    });
                }
                break;
            case R.id.login_by_wx:
                if (!check){
                    showToast("请阅读并同意用户服务协议和隐私政策");
                }else {
                    wxLoginFlag = 0;
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            showProgressDialog();
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            dismissProgressDialog();
                            LogUtil.e("wxlogin", map.keySet().toString());
                            String nickName = map.get("screen_name");
                            String gender = map.get("gender");
                            int sex = 0;
                            if (gender.equals("男")) {
                                sex = 1;
                            }
                            String avatar = map.get("profile_image_url");
                            String unionId = map.get("unionid");
                            if (wxLoginFlag == 0) {
                                LoginBy3(WXLOGIN, unionId, "", nickName, "" + sex, avatar);
                            }
                            wxLoginFlag = 1;
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            dismissProgressDialog();
                            wxLoginFlag = 1;
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            dismissProgressDialog();
                            wxLoginFlag = 1;
                        }
                    });
                }
                break;
            case R.id.login_by_qq:
                if (!check){
                    showToast("请阅读并同意用户服务协议和隐私政策");
                }else {
                    qqLoginFlag = 0;
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            showProgressDialog();
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            LogUtil.e("qqlogin", map.keySet().toString());
                            dismissProgressDialog();
                            String nickName = map.get("screen_name");
                            String gender = map.get("gender");
                            int sex = 0;
                            if (gender.equals("男")) {
                                sex = 1;
                            }
                            String avatar = map.get("profile_image_url");
                            String unionId = map.get("uid");
                            if (qqLoginFlag == 0) {
                                LoginBy3(QQLOGIN, unionId, "", nickName, "" + sex, avatar);
                            }
                            qqLoginFlag = 1;
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            dismissProgressDialog();
                            qqLoginFlag = 1;
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            dismissProgressDialog();
                            qqLoginFlag = 1;
                        }
                    });
                }
                break;
            case R.id.userp:
                Intent intentpro = new Intent();
                intentpro.setClass(LoginActivity.this,ProActivity.class);
                startActivity(intentpro);
                break;
            case R.id.usery:
                Intent intentys = new Intent();
                intentys.setClass(LoginActivity.this,YSActivity.class);
                startActivity(intentys);
                break;
            default:
                break;
        }
    }

    /**
     * Shares bottomLayout under the transition name login_Layout; LoginByPhoneActivity's matching
     * view needs that same name for the animation to link them.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startAnimation() {

        startActivity(new Intent(LoginActivity.this, LoginByPhoneActivity.class),
                ActivityOptions.makeSceneTransitionAnimation(LoginActivity.this,bottomLayout,"login_Layout").toBundle());
    }

    /**
     * Forwards the result so the Umeng SDK can complete the platform authorization it started and
     * reach the listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the Umeng SDK holds for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets Umeng keep its authorization state across activity recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * Picks the endpoint by loginType and sends the platform id as platformId, then adds the same
     * profile fields for every platform. intro is the fixed dash, the nickname has its emoji
     * converted to short codes, and gender is the caller's 0 or 1 string. A network error is only
     * logged, and a response failing ErrorCodeUtil.checkCode leaves the screen as it is.
     */
    private void LoginBy3(int loginType, String unionId, String intro, String nikeName, String gender, String avatar) {
        PostFormBuilder post = OkHttpUtils.post();
        if (loginType == WXLOGIN) {
            post.url(AppConstants.LOGIN_WX);
            post.addParams("platformId", unionId);
        } else if (loginType == WBLOGIN) {
            post.url(AppConstants.LOGIN_WB);
            post.addParams("platformId", unionId);
        } else {
            post.url(AppConstants.LOGIN_QQ);
            post.addParams("platformId", unionId);
        }
        String s = EmojiUtility.transferEmojiToShortCode(this, nikeName);
        post.addParams("intro", "-");
        post.addParams("nickname", s);
        post.addParams("gender", gender);
        post.addParams("avatar", avatar);
        LogUtil.e("loginBy3Params", post.getParams().toString());
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("loginBy3", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // On success the raw response is cached as the user, and the id and token come
                // from the parsed User. MainActivity starts with NEW_TASK and CLEAR_TASK, so the
                // back stack, this screen included, is cleared.
                if (ErrorCodeUtil.checkCode(response)) {
                    User bean = gs.fromJson(response, User.class);
                    ACache.setUser(LoginActivity.this, response);
                    ACache.setUserId(LoginActivity.this, bean.getData().getUser().getUserId() + "");
                    ACache.setToken(LoginActivity.this, bean.getData().getToken());
                    Intent inent = new Intent(LoginActivity.this, MainActivity.class);
                    inent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(inent);
                    finish();
                }
            }
        });
    }
}
