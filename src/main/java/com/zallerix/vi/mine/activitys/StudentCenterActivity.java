/*
 * Shows one student's profile and training tasks, and lets the viewer set an alias for the student
 * or remove the relationship. onCreate fills the header from intent extras, showing -- for a
 * height, weight or fat of 0.0, then starts two POST requests keyed by the id extra: getTutorDes
 * overwrites the header with server values and getList fills the RecyclerView. The more button
 * opens a popup whose delete action calls jcgx, which finishes the screen on success; the alias
 * button opens an input dialog that feeds addAliasName. While the popup is open the window is
 * dimmed through setBackgroundAlpha.
 */
package com.zallerix.vi.mine.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.StudentCenterListAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.MyMissonBean;
import com.zallerix.vi.bean.UserCenterBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.views.CircleImageView;
import com.zallerix.vi.views.InputDialog;
import com.zallerix.vi.views.XxsTextView;

import okhttp3.Call;

public class StudentCenterActivity extends BaseActivity {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.user_high)
    XxsTextView userHigh;
    @BindView(R.id.user_weight)
    XxsTextView userWeight;
    @BindView(R.id.user_tzl)
    XxsTextView userTzl;
    @BindView(R.id.user_name)
    XxsTextView userName;
    @BindView(R.id.user_id)
    XxsTextView userId;
    @BindView(R.id.tv_add_nike_name)
    TextView tvAddNikeName;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Values passed in by the caller as strings; id is the student's user id and is sent with
     * every request on this screen.
     */
    String weight, height, fat, id, nickname, userhead;
    /**
     * Set only when the profile response passes ErrorCodeUtil.checkCode.
     */
    UserCenterBean ucb = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_center);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        tvAddNikeName.setOnClickListener(this);


        // Shown at once so the header is filled before the network profile arrives.
        weight = getIntent().getStringExtra("weight");
        height = getIntent().getStringExtra("height");
        fat = getIntent().getStringExtra("fat");
        id = getIntent().getStringExtra("id");
        nickname = getIntent().getStringExtra("nickname");
        userhead = getIntent().getStringExtra("userhead");

        // The avatar is loaded only for a non-empty URL; otherwise the view keeps its layout
        // default until the server response.
        if (userhead != null && !userhead.equals("")) {
            MyApplication.loadHeadView(userHead, userhead);
        }


        userName.setText(nickname);
        // The height, weight and fat extras must be present, since equals is called on them
        // directly; the exact string 0.0 becomes --, so an unset height shows as --cm.
        if (height.equals("0.0")) {
            height = "--";
        }
        if (weight.equals("0.0")) {
            weight = "--";
        }
        if (fat.equals("0.0")) {
            fat = "--";
        }

        userHigh.setText(height + "cm");
        more.setOnClickListener(this);
        userTzl.setText(fat + "%");
        userWeight.setText(weight + "kg");
        // Both requests start together and finish in any order; they write to different views, so
        // the order does not matter.
        getTutorDes();
        getList();
    }

    /**
     * 获取训练
     */
    private void getList() {
        // Asks for this user's tasks in one page from offset 0 with a limit of 1000 and
        // lastModifyTime 0.
        OkHttpUtils
                .post()
                .url(AppConstants.GET_MY_JOB)
                .addParams("token", ACache.getToken(this))
                .addParams("userId", id)
                .addParams("start", "0")
                .addParams("limit", "1000")
                .addParams("lastModifyTime", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            Gson gs = new Gson();
                            MyMissonBean myMissonBean = gs.fromJson(response, MyMissonBean.class);
                            // The parsed data list goes to the adapter as is; onError is empty, so
                            // a failed request leaves the list empty.
                            list.setAdapter(new StudentCenterListAdapter(myMissonBean.getData(), StudentCenterActivity.this));
                        }
                    }
                });
    }

    /**
     * 获取导师详情
     */
    private void getTutorDes() {
        // Loads the student's profile from the server and replaces the values taken from the
        // intent.
        OkHttpUtils
                .post()
                .url(AppConstants.GET_ONE_USER_MESSAGE)
                .addParams("token", ACache.getToken(this))
                .addParams("userId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (ErrorCodeUtil.checkCode(response)) {
                            ucb = gs.fromJson(response, UserCenterBean.class);
                            MyApplication.loadHeadView(userHead, ucb.getData().getUser().getAvatar());

                            userId.setText("ID: " + ucb.getData().getUser().getUuid());
                            userName.setText(ucb.getData().getUser().getNickname());
                            // Unlike onCreate, these server values are shown without the 0.0 to --
                            // replacement.
                            userHigh.setText(ucb.getData().getUser().getHeight() + "cm");
                            userTzl.setText(ucb.getData().getUser().getRateFat() + "%");
                            userWeight.setText(ucb.getData().getUser().getWeight() + "kg");
                        }
                    }
                });
    }


    /**
     * on event
     *
     * @param view
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // The more button opens the popup anchored below itself.
            case R.id.more:
                showPop(more);
                break;
            // The add-nickname button opens the alias input dialog.
            case R.id.tv_add_nike_name:
                showInput();
                break;
            default:
                break;
        }
    }

    /**
     * 设置备注
     *
     * @param s 内容
     */
    private void addAliasName(String s) {
        // Sends the alias for this student, keyed by the id extra; the success toast shows for any
        // response that arrives, without a checkCode test.
        OkHttpUtils
                .post()
                .url(AppConstants.setAlias)
                .addParams("token", ACache.getToken(this))
                .addParams("apprenticesId", id)
                .addParams("alias", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showToast("备注成功");
                    }
                });
    }

    /**
     * Builds a focusable popup from view_jcgx whose delete entry dismisses it and then calls jcgx.
     */
    private void showPop(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_jcgx, null);
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                jcgx();
            }
        });
        pop.setTouchable(true);
        // The interceptor returns false so touches still reach the popup and outside taps can
        // dismiss it.
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popdemo", "onTouch : ");

                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        // A background drawable, here wrapping no bitmap so nothing is painted, is what lets
        // outside touches dismiss a PopupWindow on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Dims the whole window to half opacity while the popup is shown; the dismiss listener
        // below restores 1.0f.
        setBackgroundAlpha(0.5f);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAsDropDown(v);//设置弹出框位置
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }


    /**
     * Posts the removal of the relationship with this student, keyed by the id extra, to
     * removeApprentices.
     */
    private void jcgx() {
        OkHttpUtils
                .post()
                .url(AppConstants.removeApprentices)
                .addParams("token", ACache.getToken(this))
                .addParams("apprenticesId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            showToast("解除关系成功");
                            // Finishes when the server accepts the request. A network error goes to
                            // the empty onError and leaves the screen open.
                            finish();
                        }

                    }
                });
    }


    /**
     * Changes the alpha of the entire activity window; the modified attributes must be written
     * back with setAttributes to take effect.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Opens an input dialog limited to 12 characters with an empty default; confirming with text
     * calls addAliasName, empty input shows a prompt toast instead.
     */
    private void showInput() {
        new InputDialog.Builder(StudentCenterActivity.this)
                .setTitle("请输入备注")
                .setInputMaxWords(12)
                .setInputDefaultText("")
                .setInputHint("备注")
                .setPositiveButton("确定", new InputDialog.ButtonActionListener() {

                    @Override
                    public void onClick(CharSequence inputText) {
                        // TextUtils.isEmpty already covers null and zero length, so empty input
                        // never reaches the server.
                        if (inputText != null && !TextUtils.isEmpty(inputText) && !inputText.equals("")) {
                            addAliasName(inputText.toString());
                        } else {
                            Toast.makeText(StudentCenterActivity.this, "请输入备注", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton("取消", new InputDialog.ButtonActionListener() {

                    @Override
                    public void onClick(CharSequence inputText) {
                        // Cancel and dismissing the dialog close only the dialog; the screen stays.
                    }
                })
                .setOnCancelListener(new InputDialog.OnCancelListener() {

                    @Override
                    public void onCancel(CharSequence inputText) {
                    }
                })
                .show();
    }
}
