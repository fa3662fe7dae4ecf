/*
 * Lets the user write or edit the diary entry for one day, given as the "time" intent extra in
 * seconds. onCreate loads every local Diary row and fills the fields from the first row on the
 * same yyyy-MM-dd day, keeping its local id. Saving posts the title, body, time and token to
 * AppConstants.saveExperience. On an accepted response it inserts or updates the local Diary row
 * keyed by the returned id and closes. Typing in either field sets the save flag, so going back
 * then asks whether to save, and confirming runs the same save path.
 */
package com.zallerix.vi.home.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.CreateDiaryBean;
import com.zallerix.vi.dao.Diary;
import com.zallerix.vi.dao.DiaryDao;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class CreateDiaryActivity extends BaseActivity {
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgrili)
    TextView imgrili;
    @BindView(R.id.nav_people)
    RelativeLayout navPeople;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.input_title)
    EditText inputTitle;
    @BindView(R.id.input_des)
    EditText inputDes;
    /**
     * Holds every Diary row from the DAO; onCreate scans it for rows on the requested day.
     */
    List<Diary> list;
    /**
     * Parses yyyy-MM-dd strings back into Dates, which fall on midnight in the default time zone,
     * so two timestamps from the same day compare equal.
     */
    private SimpleDateFormat formatday = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Seconds, not milliseconds: it is multiplied by 1000 before any Date is built, and is also
     * sent as the localId.
     */
    long time;
    /**
     * Local id of the entry found for this day, as a string; null means a new entry, and then no
     * "id" parameter is posted.
     */
    String id = null;
    /**
     * 0 until either field receives non-empty text; after that it stays 1 even if the text is
     * later cleared.
     */
    int save = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_diary);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent; the header is then left unset, and the day match
        // is made against epoch time 0.
        time = getIntent().getLongExtra("time", 0);
        goback.setOnClickListener(this);
        navPeople.setOnClickListener(this);
        inputDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty body marks the screen as changed for onBackPressed.
                if (editable.length() > 0) {
                    save = 1;
                }
            }
        });
        inputTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the body watcher: a non-empty title marks the screen as changed.
                if (editable.length() > 0) {
                    save = 1;
                }
            }
        });
        if (time != 0) {
            title.setText(getNormalYMDTime(time * 1000L));
        }

        list = MyApplication.getAppInstance().getDaoSession().getDiaryDao().loadAll();
        List<Diary> last = new ArrayList<>();
        // Both timestamps are formatted to a day string and parsed again, which drops the time of
        // day; for example, two times 3600 seconds apart on the same local day both give the same
        // midnight Date and match.
        for (int i = 0; i < list.size(); i++) {
            try {
                Date date = formatday.parse(getNormalYMDTimeyy(list.get(i).getTime() * 1000L));//比值
                Date date2 = formatday.parse(getNormalYMDTimeyy(time * 1000L));
                if (date.getTime() == date2.getTime()) {
                    last.add(list.get(i));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Only the first matching row is used to prefill; last is never null here, so only the
        // size test matters.
        if (last != null && last.size() > 0) {
            inputTitle.setText(last.get(0).getTitle());
            inputDes.setText(last.get(0).getExperience());
            id = last.get(0).getLocalId() + "";
        }

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.goback:
                onBackPressed();
                break;
            case R.id.nav_people:
                // The body is required, while the title is optional.
                if (TextUtils.isEmpty(inputDes.getText())) {
                    showToast("请输入正文");
                } else {
                    String t = inputTitle.getText().toString();
                    String des = inputDes.getText().toString();
                    if (TextUtils.isEmpty(t)) {
                        // An empty title becomes the first five characters of the body, or the
                        // whole body if it is shorter: "abcdefg" gives "abcde", and "abc" stays
                        // "abc".
                        t = des.substring(0, des.length() <= 5 ? des.length() : 5);
                    }
                    PostFormBuilder builder = OkHttpUtils.post();
                    if (id != null) {
                        builder.addParams("id", id);
                    }
                    // t may be reassigned above, so this copy lets the anonymous callback read it.
                    String finalT = t;
                    // createTime is sent in milliseconds, while localId is the raw seconds value.
                    builder.url(AppConstants.saveExperience)
                            .addParams("createTime", time * 1000L + "")
                            .addParams("experience", des)
                            .addParams("localId", time + "")
                            .addParams("title", t)
                            .addParams("token", ACache.getToken(this))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Only a response accepted by ErrorCodeUtil.checkCode leads to
                                    // the local write and finish.
                                    if (ErrorCodeUtil.checkCode(response)) {

                                        CreateDiaryBean bean = gs.fromJson(response, CreateDiaryBean.class);

                                        // Looks up local rows whose LocalId equals the id returned
                                        // by the server, so repeated saves update one row.
                                        List<Diary> lists = MyApplication.getAppInstance().getDaoSession().getDiaryDao().queryBuilder().where(DiaryDao.Properties.LocalId.eq(
                                                bean.getData().getId()
                                        )).build().list();


                                        if (lists.size() == 0) {
                                            // A new row stores the day's time in seconds, the
                                            // title, the body, the returned id as its local id,
                                            // and 0 as the last value.
                                            Diary diary = new Diary(null, time, finalT, des, bean.getData().getId(), 0);
                                            MyApplication.getAppInstance().getDaoSession().getDiaryDao().insert(diary);
                                        } else {
                                            // For an existing row only the title and body change;
                                            // its time is kept.
                                            lists.get(0).setTitle(finalT);
                                            lists.get(0).setExperience(des);
                                            MyApplication.getAppInstance().getDaoSession().getDiaryDao().update(lists.get(0));
                                        }


                                        finish();
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If nothing was typed, the screen closes without a prompt.
        if (save != 1) {
            finish();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("是否保存?")
                    .setContentText(getNormalYMDTime(time * 1000L))
                    .setCancelText("放弃")
                    .setConfirmText("保存")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            finish();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // After 1000 ms the dialog closes and performClick fires navPeople's
                            // listener, set in onCreate, so the normal save path runs; with an
                            // empty body that path only shows the toast and the screen stays.
                            new Handler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            sDialog.dismiss();
                                            navPeople.performClick();
                                        }
                                    }, 1000
                            );
                        }
                    })
                    .show();
        }
    }

    /**
     * 获得月日时间
     *
     * @param time 时间戳
     */
    public static String getNormalYMDTime(long time) {
        // Month-day only, with no year; used for the header and the save prompt.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        String noraml = simpleDateFormat.format(new Date(time));
        return noraml;
    }

    /**
     * 获得正常的年月日时间
     *
     * @param time 时间戳
     */
    public static String getNormalYMDTimeyy(long time) {
        // Uses a new formatter on each call, in the default time zone, giving the day key compared
        // in onCreate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String noraml = simpleDateFormat.format(new Date(time));
        return noraml;
    }
}
