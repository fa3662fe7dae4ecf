/*
 * Manages the user's small targets. onCreate registers for events, posts CloseCreateTargetEvent,
 * wires the back and add buttons and the long-press delete, optionally opens the create screen,
 * and loads the list. Each successful load replaces tlb and the adapter; long presses index into
 * tlb. Deleting asks for confirmation, calls the delete endpoint with the target's group id, then
 * reloads. An AddSmallTargetEvent closes the screen. The EventBus registration made in onCreate is
 * released in onDestroy.
 */
package com.zallerix.vi.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.TargetListAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.TargetListBean;
import com.zallerix.vi.events.AddSmallTargetEvent;
import com.zallerix.vi.events.CloseCreateTargetEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All small targets of the user; a long press deletes one. With the "jump" extra (no targets yet)
 * the create screen opens at once. Opening closes the create screen that led here.
 */
public class SmallTargetActivity extends BaseActivity {
    @BindView(R.id.gobacks)
    RelativeLayout gobacks;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.toplayout)
    RelativeLayout toplayout;
    @BindView(R.id.target_list)
    ListView targetList;
    @BindView(R.id.text_empty)
    TextView tvempty;

    /**
     * Replaced on every accepted load; the adapter is built from the same data list, so row i is
     * tlb.getData().get(i).
     */
    TargetListBean tlb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_target);
        ButterKnife.bind(this);
        // Needed for onMessageEvent to receive AddSmallTargetEvent; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Only subscribers registered now receive this post, so the create screen started below
        // for "jump" opens after it and is not closed.
        EventBus.getDefault().post(new CloseCreateTargetEvent());
        gobacks.setOnClickListener(this);
        addImg.setOnClickListener(this);
        targetList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                deleteTarget(tlb.getData().get(i));
                // Returning true consumes the long press so no ordinary item click follows.
                return true;
            }
        });
        // The list still loads behind the create screen.
        if (getIntent().getBooleanExtra("jump", false)) {
            startActivity(new Intent(this, CreateTargetActivity.class));
        }
        getTargetList();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.gobacks:
                finish();
                break;
            case R.id.add_img:
                startActivity(new Intent(this, CreateTargetActivity.class));
                break;
        }
    }

    private void getTargetList() {
        OkHttpUtils.post().url(AppConstants.GET_TARGET_LIST)
                .addParams("token", ACache.getToken(this))
                .addParams("onProcess", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (ErrorCodeUtil.checkCode(response)) {
                    tlb = gs.fromJson(response, TargetListBean.class);
                    targetList.setAdapter(new TargetListAdapter(tlb.getData(), SmallTargetActivity.this));
                    // The empty hint is shown only for zero targets and hidden again once a load
                    // returns any.
                    tvempty.setVisibility(tlb.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void deleteTarget(final TargetListBean.DataBean target) {
        // The dialog names the target by its objective type; the cancel button closes it without a
        // request.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确认删除?")
                .setContentText(target.getObjectiveType())
                .setCancelText("取消")
                .setConfirmText("确认")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog md) {
                        OkHttpUtils.post().url(AppConstants.DELETE_TARGET)
                                .addParams("token", ACache.getToken(SmallTargetActivity.this))
                                .addParams("objectiveGroupId", target.getGroupId() + "")
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (ErrorCodeUtil.checkCode(response)) {
                                    // The list is reloaded before the dialog changes, so tlb and
                                    // the rows follow the deletion once that answer arrives.
                                    getTargetList();
                                    // The same dialog switches to its success state; removing the
                                    // confirm listener stops a second tap from sending the delete
                                    // again.
                                    md.setTitleText("删除成功!")
                                            .setConfirmText("完成")
                                            .showCancelButton(false)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    // The success dialog closes itself after 1000 ms.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            md.dismiss();
                                        }
                                    }, 1000);
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * A target was created: a new list screen opens after the create screen, so this one shows the
     * server's message and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddSmallTargetEvent event) {
        // An empty message shows no toast, but the screen finishes either way.
        if (!event.getMessage().isEmpty()) {
            showToast(event.getMessage());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in onCreate so events no longer reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
