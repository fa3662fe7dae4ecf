/*
 * Settings screen that shows the image cache size, the app version and a push-notification switch,
 * offers phone-number binding or unbinding depending on the cached user, and handles clearing
 * cached images, wiping local training data and logging out. onCreate only inflates and binds the
 * views. onResume calls initView every time the screen comes back, so the bind/unbind rows, the
 * cache size and the listeners reflect changes made in the screens it opens. Clicks reach
 * onClickEvent through the listeners that initView registers, and getDirSize and deleteDirFiles
 * walk the same cache directory to measure and to clear it.
 */
package com.zallerix.vi.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.dao.Diary;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.dao.LocalAction;
import com.zallerix.vi.mine.activitys.BindPhoneNumberActivity;
import com.zallerix.vi.mine.activitys.UnBindPhoneNumberActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.KPreference;

import java.io.File;
import java.text.NumberFormat;

/**
 * 设置中心
 */
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_pro)
    RelativeLayout layoutPro;
    @BindView(R.id.layout_yszc)
    RelativeLayout layoutYszc;
    @BindView(R.id.layout_qlhc)
    RelativeLayout layoutQlhc;
    @BindView(R.id.layout_hfsj)
    RelativeLayout layoutHfsj;

    /**
     * Shows the cache size in megabytes; it is set by initView and set again one second after a
     * confirmed clear.
     */
    @BindView(R.id.hc_size)
    TextView hcSize;
    @BindView(R.id.under_clear)
    ImageView underClear;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.current_version_hint)
    ImageView currentVersionHint;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    /**
     * Mirrors the stored "jpush" preference, and each toggle writes the new value back
     * immediately.
     */
    @BindView(R.id.switch_bt)
    SwitchCompat switchBt;


    @BindView(R.id.layout_current_sdk_)
    RelativeLayout layoutCurrentSdk;
    /**
     * Row offered when the cached user has no usable mobile number; it opens the binding screen.
     */
    @BindView(R.id.layout_bindMobile)
    RelativeLayout layoutBindMobile;
    /**
     * Shown and hidden together with the bind row.
     */
    @BindView(R.id.bindMobile_view)
    View bindMobileView;
    /**
     * Row offered only when a mobile number exists and the user also has a non-empty platform id.
     */
    @BindView(R.id.layout_unbindMobile)
    RelativeLayout layoutUnbindMobile;
    @BindView(R.id.unbindMobile_view)
    View unbindMobileView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // Refreshing here rather than in onCreate means that returning from the bind or unbind
        // screen re-reads the cached user and updates the rows.
        super.onResume();
        initView();
    }


    private void initView() {
        // All four phone views start hidden and the checks below reveal at most one pair, so a
        // user with a number but no platform id sees neither row.
        layoutBindMobile.setVisibility(View.GONE);
        layoutUnbindMobile.setVisibility(View.GONE);
        bindMobileView.setVisibility(View.GONE);
        unbindMobileView.setVisibility(View.GONE);
        // A null, "0" or empty mobile counts as unbound.
        if (ACache.getUser(this).getData().getUser().getMobile() == null || ACache.getUser(this).getData().getUser().getMobile().equals("0") || ACache.getUser(this).getData().getUser().getMobile().equals("")) {
            layoutBindMobile.setVisibility(View.VISIBLE);
            bindMobileView.setVisibility(View.VISIBLE);
        } else {
            if (ACache.getUser(this).getData().getUser().getPlatformId() != null && !ACache.getUser(this).getData().getUser().getPlatformId().equals("")) {
                layoutUnbindMobile.setVisibility(View.VISIBLE);
                unbindMobileView.setVisibility(View.VISIBLE);
            }
        }

        File file = new File("data/data/com.zallerix.vi/cache/picasso-cache");
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        // getDirSize returns megabytes, and two fraction digits are kept at most, so 3,670,016
        // bytes shows as "3.5 M" and 1.23456 MB as "1.23 M".
        String size = nf.format(getDirSize(file));
        hcSize.setText(size + " M");

        // Every click is routed into onClickEvent; registering again on each resume just replaces
        // the previous listener of each view.
        goback.setOnClickListener(this);
        layoutPro.setOnClickListener(this);
        layoutYszc.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        layoutQlhc.setOnClickListener(this);
        layoutHfsj.setOnClickListener(this);
        layoutBindMobile.setOnClickListener(this);
        layoutUnbindMobile.setOnClickListener(this);
        // getAppInfo returns null when the package lookup fails, and then the version text is left
        // as laid out.
        if (getAppInfo() != null) {
            appVersion.setText("V" + getAppInfo());
        }

        // The push preference defaults to true when it was never stored; a stored true checks the
        // switch, otherwise the switch keeps its laid-out state.
        boolean jpsh = new KPreference(this).get("jpush", true);
        if (jpsh) {
            switchBt.setChecked(jpsh);
        }

        // The listener is attached after the checked state is set, so that initial setChecked does
        // not write back to the preference.
        switchBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KPreference k = new KPreference(SettingsActivity.this);
                k.put("jpush", isChecked);
            }
        });

    }

    /**
     * 处理按钮事件
     *
     * @param view
     */
    @Override
    public void onClickEvent(View view) {
        // Each case matches a listener registered in initView.
        switch (view.getId()) {
            case R.id.layout_hfsj:
                /*清除本地训练数据*/
                DaoSession daoSessions = MyApplication.getAppInstance().getDaoSession();
                // Deletes every row of the five training-related tables; clear() then drops the
                // session's cached entity instances, so later reads see the emptied tables.
                daoSessions.deleteAll(Action.class);
                daoSessions.deleteAll(Exercise.class);
                daoSessions.deleteAll(ExerciseItem.class);
                daoSessions.deleteAll(LocalAction.class);
                daoSessions.deleteAll(Diary.class);
                daoSessions.clear();

                showToast("返回到首页将重新获取训练数据");
                break;
            case R.id.layout_bindMobile:
                startActivity(new Intent(this, BindPhoneNumberActivity.class));
                break;
            case R.id.layout_unbindMobile:
                startActivity(new Intent(this, UnBindPhoneNumberActivity.class));
                break;
            case R.id.layout_qlhc:
                // Clearing images asks for confirmation first, and only the confirm listener
                // touches the cache.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确认清除缓存?")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {
                                /*删除缓存图片*/
                                Picasso.with(SettingsActivity.this).invalidate(new File("data/data/com.zallerix.vi/cache/picasso-cache"));
                                // Picasso's entries for the path are invalidated, then
                                // deleteDirFiles removes the files on disk while the directories
                                // themselves remain.
                                deleteDirFiles(new File("data/data/com.zallerix.vi/cache/picasso-cache"));
                                // The same dialog switches to a success state with its listeners
                                // removed, so tapping confirm again does not re-run the clear.
                                sDialog.setTitleText("清除成功!")
                                        .setConfirmText("完成")
                                        .showCancelButton(false)
                                        .setCancelClickListener(null)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                // After 1000 ms the dialog closes and the size label is recomputed
                                // from the directory as it now is.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sDialog.dismiss();
                                        File file = new File("data/data/com.zallerix.vi/cache/picasso-cache");
                                        NumberFormat nf = NumberFormat.getNumberInstance();
                                        nf.setMaximumFractionDigits(2);
                                        String size = nf.format(getDirSize(file));
                                        hcSize.setText(size + " M");
                                    }
                                }, 1000);

                            }
                        });
                sweetAlertDialog.show();
                break;
            case R.id.layout_pro:
                Intent intentpro = new Intent();
                intentpro.setClass(SettingsActivity.this, ProActivity.class);
                startActivity(intentpro);
                break;
            case R.id.layout_yszc:
                Intent intentys = new Intent();
                intentys.setClass(SettingsActivity.this, YSActivity.class);
                startActivity(intentys);
                break;

            case R.id.btn_logout:
                // Logout wipes ACache, the same five training tables and the session cache, and
                // then every KPreference value, the push setting included.
                ACache aCache = ACache.get(this);
                aCache.clear();
                DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                daoSession.deleteAll(Action.class);
                daoSession.deleteAll(Exercise.class);
                daoSession.deleteAll(ExerciseItem.class);
                daoSession.deleteAll(LocalAction.class);
                daoSession.deleteAll(Diary.class);
                daoSession.clear();
                KPreference k = new KPreference(this);
                k.clear();
                Intent inent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task before the
                // login screen starts, so back cannot return into the logged-out screens.
                inent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(inent);
                finish();
                break;
        }
    }

    /**
     * Recurses through directories and deletes only non-directory entries; a null listFiles result
     * is skipped, and a path that does not exist is handed to delete unchanged.
     */
    private void deleteDirFiles(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File f : children) {
                    deleteDirFiles(f);
                }
            }
        } else {
            file.delete();
        }
    }

    //获取版本号
    private String getAppInfo() {
        // Reads this package's versionName; any exception is swallowed and reported as null.
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sums file lengths recursively and returns megabytes as a double; a missing path prints a
     * message and yields 0.
     */
    public double getDirSize(File file) {
        double size = 0;//初始化大小
        if (file.exists()) {
            if (file.isDirectory()) {
                //如果是目录，则递归计算其内容的总大小
                File[] children = file.listFiles();
                for (File f : children) {//递归遍历文件
                    size += getDirSize(f);
                }
                //如果是文件，则直接取其大小
            } else {
                // Converts bytes to megabytes, so 1,048,576 bytes gives 1.0 and 524,288 gives 0.5.
                size = file.length() / 1024.0 / 1024.0;
            }
        } else {
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
        }
        return size;
    }
}
