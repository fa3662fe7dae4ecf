/*
 * Shows the profile of a person picked in TSShipActivity. Height, weight, body fat, nickname and
 * avatar come from string intent extras. onCreate starts two POST requests: one fetches a user
 * record whose uuid fills the ID line, and one fetches a task list shown in the RecyclerView. The
 * "more" view opens a dimming popup whose delete item posts removeTutor and closes the screen on
 * success. The add-name view opens an input dialog whose text is posted as an alias. Every request
 * sends the cached token together with the same id extra.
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

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.TeacherCenterListAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.TeacherCenterListBean;
import com.zallerix.vi.bean.UserCenterBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.CircleImageView;
import com.zallerix.vi.views.InputDialog;
import com.zallerix.vi.views.XxsTextView;

import okhttp3.Call;

public class TeacherCenterActivity extends BaseActivity {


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
     * Extras as received. Height, weight and fat may be replaced with "--" in onCreate before they
     * are shown.
     */
    String weight;
    String height;
    String fat;
    /**
     * The same id is sent as userId to GET_ONE_USER_MESSAGE and as tutorId to the list, alias and
     * remove requests.
     */
    String id;
    String nickname;
    String userhead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_center);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        tvAddNikeName.setOnClickListener(this);
        // The starting intent must carry height, weight and fat, because equals is called on each
        // of them below.
        weight = getIntent().getStringExtra("weight");
        height = getIntent().getStringExtra("height");
        fat = getIntent().getStringExtra("fat");
        id = getIntent().getStringExtra("id");
        nickname = getIntent().getStringExtra("nickname");
        userhead = getIntent().getStringExtra("userhead");
        MyApplication.loadHeadView(userHead, userhead);
        userName.setText(nickname);
        // Only the exact text "0.0" is replaced, so height "0.0" shows "--cm", while "0" or "0.00"
        // would be shown as is.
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
        // Both requests run at once. Their responses may arrive in either order, and each updates
        // a different view.
        getTutorDes();
        getList();

    }

    /**
     * Holds the last user record that passed checkCode. It is null until getTutorDes succeeds.
     */
    UserCenterBean ucb = null;

    private void getTutorDes() {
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

                        // The body is converted into a UserCenterBean only when checkCode accepts
                        // it. Otherwise the ID line is left unchanged.
                        if (ErrorCodeUtil.checkCode(response)) {
                            ucb = gs.fromJson(response, UserCenterBean.class);
                            userId.setText("ID: " + ucb.getData().getUser().getUuid());

                        }

                    }
                });

    }

    private void getList() {
        OkHttpUtils
                .post()
                .url(AppConstants.getMyTaskListByTutorId)
                .addParams("token", ACache.getToken(this))
                .addParams("tutorId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            TeacherCenterListBean tclb = gs.fromJson(response, TeacherCenterListBean.class);
                            // Each successful response installs a new adapter built on that
                            // response's data list.
                            list.setAdapter(new TeacherCenterListAdapter(tclb.getData()));
                        }
                    }
                });

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.more:
                showPop(more);
                break;
            case R.id.tv_add_nike_name:
                showInput();
                break;
            default:
                break;

        }
    }

    /**
     * Posts the alias for this id. The success toast is shown for any response, because this
     * request's callback does not call checkCode.
     */
    private void addAliasName(java.lang.String name) {
        OkHttpUtils
                .post()
                .url(AppConstants.setAlias2)
                .addParams("token", ACache.getToken(this))
                .addParams("tutorId", id)
                .addParams("alias", name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("re", response);
                        LogUtil.e("re", response);
                        showToast("备注成功");
                    }
                });

    }

    /**
     * Inflates view_jcgx into a focusable popup shown below the given view. The window is dimmed
     * to 0.5 while the popup is open and restored to 1 when it is dismissed.
     */
    private void showPop(final View v) {
        final View contentView = LayoutInflater.from(TeacherCenterActivity.this).inflate(
                R.layout.view_jcgx, null);
        final PopupWindow pop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View deleteTv = contentView
                .findViewById(R.id.tv_delete);
        // The popup is closed first, which restores the window alpha through the dismiss listener,
        // before the remove request is sent.
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                jcgx();
            }
        });
        pop.setTouchable(true);
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("jdoe", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // An empty bitmap drawable is set as the background so that touches outside the popup can
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        setBackgroundAlpha(0.5f);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAsDropDown(v);
        // The dismiss listener is attached right after showing. It is still in place for any later
        // dismissal and undoes the 0.5 dim.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    private void jcgx() {
        OkHttpUtils
                .post()
                .url(AppConstants.removeTutor)
                .addParams("token", ACache.getToken(this))
                .addParams("tutorId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only when checkCode accepts the response does the screen show a toast
                        // and finish, returning to the previous activity.
                        if (ErrorCodeUtil.checkCode(response)) {
                            showToast("解除关系成功");
                            finish();
                        }
                    }
                });
    }

    /**
     * Changes the alpha of the whole activity window, which gives the dimmed look behind the
     * popup.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void showInput() {
        // The dialog starts with empty text and allows at most 12 input words, as set by
        // setInputMaxWords.
        new InputDialog.Builder(this)
                .setTitle("请输入备注")
                .setInputMaxWords(12)
                .setInputDefaultText("")
                .setInputHint("备注")
                .setPositiveButton("确定", new InputDialog.ButtonActionListener() {
                    @Override
                    public void onClick(CharSequence inputText) {
                        // Empty or null input shows a toast and sends nothing. Text made only of
                        // spaces, such as " ", has a non-zero length and is still posted as the
                        // alias.
                        if (inputText != null && !TextUtils.isEmpty(inputText) && !inputText.equals("")) {
                            addAliasName(inputText.toString());
                        } else {
                            Toast.makeText(TeacherCenterActivity.this, "请输入备注", Toast.LENGTH_LONG).show();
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
