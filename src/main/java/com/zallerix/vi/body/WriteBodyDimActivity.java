/*
 * Lets the user view and edit one day's body measurements (weight, fat rate, and limb, neck,
 * chest, waist and hip girths) and send them to the server. chosetime, in seconds, is the shared
 * key: onCreate sets it, getLastDim loads that day's saved values into the tappable TextViews, the
 * calendar popup changes it and reloads, and saveData posts it along with the values. getDayEvent
 * fills eventLists with the recorded days so that showPop can mark them. Each value is edited in
 * an InputDimDialog that writes straight back into its TextView, so the TextViews are the only
 * store of the values until saving.
 */
package com.zallerix.vi.body;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.DayBodyDimBean;
import com.zallerix.vi.bean.IdBean;
import com.zallerix.vi.bean.RecordDaysBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.InputDimDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteBodyDimActivity extends BaseActivity {


    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.input_tz)
    TextView inputTz;
    @BindView(R.id.tzldithint)
    TextView tzldithint;
    @BindView(R.id.input_tzl)
    TextView inputTzl;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.input_z_bw)
    TextView inputZBw;
    @BindView(R.id.input_y_bw)
    TextView inputYBw;
    @BindView(R.id.input_z_dtw)
    TextView inputZDtw;
    @BindView(R.id.input_y_dtw)
    TextView inputYDtw;
    @BindView(R.id.input_z_xtw)
    TextView inputZXtw;
    @BindView(R.id.input_y_xtw)
    TextView inputYXtw;
    @BindView(R.id.input_jw)
    TextView inputJw;
    @BindView(R.id.input_xw)
    TextView inputXw;
    @BindView(R.id.input_yw)
    TextView inputYw;
    @BindView(R.id.input_tw)
    TextView inputTw;
    /**
     * Kept between taps so showPop can tell whether the calendar is already open; each time the
     * calendar opens, a new window replaces it.
     */
    private PopupWindow popupWindow;
    /**
     * Layout inflated for the most recent popup.
     */
    private View view;
    /**
     * Day being edited, in seconds since the epoch rather than milliseconds; both the load request
     * and the save requests send it as createTimeLong.
     */
    long chosetime = 0;
    String localId = "";
    long createTimelong = 0;
    /**
     * Recorded days from getDayEvent, in seconds; showPop multiplies each by 1000 for the
     * calendar.
     */
    ArrayList<Long> eventLists = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_body_dim);
        ButterKnife.bind(this);
        tvSave.setOnClickListener(this);

        // The extra arrives in milliseconds, and 0 or an absent extra means today. For example,
        // 1500000000123 ms becomes 1500000000 s, because integer division drops the sub-second
        // part.
        if (getIntent().getLongExtra("chosetime", 0) != 0) {
            chosetime = getIntent().getLongExtra("chosetime", 0) / 1000;

        } else {
            chosetime = new Date().getTime() / 1000;
        }
        tvDate.setText(getNormalYMDTime(chosetime * 1000));
        // Gender 1 shows the male figure; any other value, including 0, shows the female one.
        if (ACache.getUser(this).getData().getUser().getGender() == 1) {
            imgSex.setImageResource(R.mipmap.data_pic_male);
        } else {
            imgSex.setImageResource(R.mipmap.data_pic_female);
        }
        tvSave.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        inputJw.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        inputTw.setOnClickListener(this);
        inputTz.setOnClickListener(this);
        inputTzl.setOnClickListener(this);
        inputXw.setOnClickListener(this);
        inputYBw.setOnClickListener(this);
        inputYDtw.setOnClickListener(this);
        inputYw.setOnClickListener(this);
        inputYXtw.setOnClickListener(this);
        inputZBw.setOnClickListener(this);
        inputZDtw.setOnClickListener(this);
        inputZXtw.setOnClickListener(this);
        // setFlags replaces the paint flags with the underline flag alone, so these value labels
        // are drawn underlined to read as tappable.
        inputJw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputTw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputTz.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputTzl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputXw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputYBw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputYDtw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputYw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputYXtw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputZBw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputZDtw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputZXtw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Both requests run asynchronously and may finish in either order; they touch separate
        // state.
        getLastDim();
        getDayEvent();
    }


    /**
     * Fetches the record for chosetime and copies its first entry into the TextViews. On a request
     * failure, a failed code, data of [null] or an empty list, the fields keep whatever they
     * showed before, such as the previous day's values after a date change.
     */
    private void getLastDim() {
        OkHttpUtils.get().url(AppConstants.GET_SOMEDAY_DIMS)
                .addParams("token", ACache.getToken(this))
                .addParams("createTimeLong", chosetime + "")
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            DayBodyDimBean dayBodyDimBean = gs.fromJson(response, DayBodyDimBean.class);

                            // The raw data member is also read as text: a list holding only null
                            // becomes the string [null], a one-element list that would pass the
                            // size check below, so the method ends here. A JSONException is only
                            // logged, and the bean check still runs.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String data = jsonObject.getString("data");
                                if (data.equals("[null]")) {
                                    return;

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (dayBodyDimBean.getData() == null || dayBodyDimBean.getData().equals("null") || dayBodyDimBean.getData().size() <= 0) {


                            } else {
                                // Only positive values are shown. Zero or a negative value shows a
                                // padded 0 placeholder, and saveData later sends that placeholder
                                // text if it is left unchanged. Hip uses an unpadded 0.
                                inputZXtw.setText(dayBodyDimBean.getData().get(0).getCalf() > 0 ? dayBodyDimBean.getData().get(0).getCalf() + "" : "  0  ");
                                inputYXtw.setText(dayBodyDimBean.getData().get(0).getRightCalf() > 0 ? dayBodyDimBean.getData().get(0).getRightCalf() + "" : "  0  ");
                                inputZDtw.setText(dayBodyDimBean.getData().get(0).getLeftThigh() > 0 ? dayBodyDimBean.getData().get(0).getLeftThigh() + "" : "  0  ");
                                inputYDtw.setText(dayBodyDimBean.getData().get(0).getRightThigh() > 0 ? dayBodyDimBean.getData().get(0).getRightThigh() + "" : "  0  ");
                                inputZBw.setText(dayBodyDimBean.getData().get(0).getLeftUpperarm() > 0 ? dayBodyDimBean.getData().get(0).getLeftUpperarm() + "" : "  0  ");
                                inputYBw.setText(dayBodyDimBean.getData().get(0).getRightUpperarm() > 0 ? dayBodyDimBean.getData().get(0).getRightUpperarm() + "" : "  0  ");
                                inputJw.setText(dayBodyDimBean.getData().get(0).getNeck() > 0 ? dayBodyDimBean.getData().get(0).getNeck() + "" : "  0  ");
                                inputXw.setText(dayBodyDimBean.getData().get(0).getChest() > 0 ? dayBodyDimBean.getData().get(0).getChest() + "" : "  0  ");
                                inputTw.setText(dayBodyDimBean.getData().get(0).getHip() > 0 ? dayBodyDimBean.getData().get(0).getHip() + "" : "0");
                                inputTz.setText(dayBodyDimBean.getData().get(0).getWeight() > 0 ? dayBodyDimBean.getData().get(0).getWeight() + "" : "  0  ");
                                inputTzl.setText(dayBodyDimBean.getData().get(0).getFat() > 0 ? dayBodyDimBean.getData().get(0).getFat() + "" : "  0  ");
                                inputYw.setText(dayBodyDimBean.getData().get(0).getWaist() > 0 ? dayBodyDimBean.getData().get(0).getWaist() + "" : "  0  ");
                            }
                        }
                    }

                });
    }


    /**
     * Loads every recorded day for the user. A failed code or missing data leaves eventLists as it
     * was; otherwise its contents are replaced. An already open calendar is not updated, only the
     * next one that showPop builds.
     */
    private void getDayEvent() {
        OkHttpUtils.post().url(AppConstants.GET_ALL_DAYS).addParams("token", ACache.getToken(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!ErrorCodeUtil.checkCode(response)) {
                    return;
                }
                Gson gs = new Gson();
                RecordDaysBean recordDaysBean = gs.fromJson(response, RecordDaysBean.class);
                if (recordDaysBean == null || recordDaysBean.getData() == null) {
                    return;
                }
                eventLists.clear();
                for (int i = 0; i < recordDaysBean.getData().size(); i++) {
                    eventLists.add(recordDaysBean.getData().get(i));
                }


            }
        });

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveData();
                break;
            case R.id.tv_date:
            case R.id.img_edit:

                showPop();

                break;

            case R.id.input_tz:
                writeBodyDim("请输入体重", inputTz);
                break;
            case R.id.input_tzl:
                writeBodyDim("请输入体脂率", inputTzl);
                break;
            case R.id.input_z_bw:
                writeBodyDim("请输入左臂围", inputZBw);
                break;
            case R.id.input_y_bw:
                writeBodyDim("请输入右臂围", inputYBw);
                break;
            case R.id.input_z_dtw:
                writeBodyDim("请输入体左大腿围", inputZDtw);
                break;
            case R.id.input_y_dtw:
                writeBodyDim("请输入右大腿围", inputYDtw);
                break;
            case R.id.input_z_xtw:
                writeBodyDim("请输入左小腿围", inputZXtw);
                break;
            case R.id.input_y_xtw:
                writeBodyDim("请输入右小腿围", inputYXtw);
                break;
            case R.id.input_jw:
                writeBodyDim("请输入颈围", inputJw);
                break;
            case R.id.input_xw:
                writeBodyDim("请输入胸围", inputXw);
                break;
            case R.id.input_yw:
                writeBodyDim("请输入腰围", inputYw);
                break;

            case R.id.input_tw:
                writeBodyDim("请输入臀围", inputTw);
                break;
        }
    }

    /**
     * Sends the twelve labels' current text as form fields, unconverted, together with chosetime
     * and the token. The label-to-parameter mapping is fixed here: the left-side girths go as
     * upperarm, thigh and calf, with no left prefix.
     */
    private void saveData() {
        PostFormBuilder post = OkHttpUtils.post();
        post.url(AppConstants.SAVE_BODY_DIMS);
        post.addParams("weight", inputTz.getText() .toString());
        post.addParams("fat", inputTzl.getText() .toString());
        post.addParams("upperarm", inputZBw.getText() .toString());
        post.addParams("rightUpperarm", inputYBw.getText() .toString());
        post.addParams("thigh", inputZDtw.getText().toString());
        post.addParams("rightThigh", inputYDtw .getText() .toString());
        post.addParams("calf", inputZXtw .getText() .toString());
        post.addParams("rightCalf", inputYXtw .getText() .toString());
        post.addParams("neck", inputJw .getText() .toString());
        post.addParams("chest", inputXw .getText() .toString());
        post.addParams("waist", inputYw .getText() .toString());
        post.addParams("hip", inputTw .getText() .toString());
        post.addParams("createTimeLong", chosetime + "");
        post.addParams("token", ACache.getToken(this));
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("保存失败，请检查输入项");
            }

            @Override
            public void onResponse(String response, int id) {
                // Save once more, passing the id returned by the first save as localId
                if (!ErrorCodeUtil.checkCode(response)) {
                    showToast("保存失败，请检查输入项");
                    return;
                }
                // A response without data ends with the same failure message as a network error,
                // and the second request is not sent.
                IdBean idBean = gs.fromJson(response,IdBean.class);
                if (idBean == null || idBean.getData() == null) {
                    showToast("保存失败，请检查输入项");
                    return;
                }
                // Built inside the first callback, so it runs only after the first save has
                // succeeded and returned an id; it reads the labels again at that later moment.
                PostFormBuilder post = OkHttpUtils.post();
                post.url(AppConstants.SAVE_BODY_DIMS);
                post.addParams("weight", inputTz.getText() .toString());
                post.addParams("fat", inputTzl.getText() .toString());
                post.addParams("upperarm", inputZBw.getText() .toString());
                post.addParams("rightUpperarm", inputYBw.getText() .toString());
                post.addParams("thigh", inputZDtw.getText() .toString());
                post.addParams("rightThigh", inputYDtw .getText() .toString());
                post.addParams("calf", inputZXtw .getText() .toString());
                post.addParams("rightCalf", inputYXtw .getText() .toString());
                post.addParams("neck", inputJw .getText() .toString());
                post.addParams("chest", inputXw .getText() .toString());
                post.addParams("waist", inputYw .getText() .toString());
                post.addParams("hip", inputTw .getText() .toString());
                post.addParams("createTimeLong", chosetime + "");
                // idBean.getData() has been checked above, so the first response carries data
                // with an id.
                post.addParams("localId",idBean.getData().getId()+"");
                post.addParams("token", ACache.getToken(WriteBodyDimActivity.this));
                // The activity closes whatever this response holds; a failure of this request
                // leaves the activity open with no message.
                post.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("re", response);
                        LogUtil.e("re", response);
                        finish();
                    }
                });
            }
        });
    }


    /**
     * Toggles the calendar popup. If it is showing, it is dismissed; otherwise a new layout and
     * window are built, every day in eventLists is marked, and the popup is anchored below the
     * edit icon.
     */
    private void showPop() {

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.pop_cal_layout, null);
            final CompactCalendarView ccview = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);
            // The calendar opens on the current month, whatever chosetime is.
            ccview.setCurrentDate(new Date());
            ccview.setLocale(TimeZone.getDefault(), Locale.CHINESE);
            ccview.setUseThreeLetterAbbreviation(true);
            ccview.setFirstDayOfWeek(Calendar.SUNDAY);
            for (int i = 0; i < eventLists.size(); i++) {
                // eventLists holds seconds and the calendar expects milliseconds, so 1500000000
                // becomes 1500000000000.
                ccview.addEvent(new Event(getResources().getColor(R.color.appGreen), eventLists.get(i) * 1000, true));
            }
            ccview.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    // Only a date whose time is earlier than now is accepted; a later day is
                    // ignored and the popup stays open. An accepted day updates the label and
                    // chosetime, then reloads that day's values.
                    if (dateClicked.getTime() < new Date().getTime()) {
                        tvDate.setText(getNormalYMDTime(dateClicked.getTime()));
                        chosetime = dateClicked.getTime() / 1000;
                        getLastDim();
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {

                }
            });
            ccview.invalidate();

            // Tapping view_t in the popup layout closes the popup.
            View v = view.findViewById(R.id.view_t);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }
            });

            // The window fills the screen in both dimensions.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            popupWindow.setAnimationStyle(R.style.popwin_anim_grid);
            popupWindow.setFocusable(true);
            // A background, together with focusability, lets outside touches and the back key
            // dismiss the window on some platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(imgEdit);

        }
        // Runs on both branches; the listener body is empty, so dismissal has no further effect.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Opens an input dialog prefilled with the label's current text, placeholder spaces included.
     * Confirming writes the entered text back unchanged, with no numeric check here; cancelling or
     * dismissing leaves the label as it is.
     */
    private void writeBodyDim(String title, final TextView inputtv) {
        new InputDimDialog.Builder(this)
                .setTitle(title)
                .setInputDefaultText(inputtv.getText() .toString())
                .setInputHint("")
                .setPositiveButton("确定", new InputDimDialog.ButtonActionListener() {
                    @Override
                    public void onClick(CharSequence inputText) {
                        inputtv.setText(inputText.toString());
                    }
                })
                .setNegativeButton("取消", new InputDimDialog.ButtonActionListener() {
                    @Override
                    public void onClick(CharSequence inputText) {

                    }
                })
                .setOnCancelListener(new InputDimDialog.OnCancelListener() {
                    @Override
                    public void onCancel(CharSequence inputText) {

                    }
                })
                .show();
    }

    /**
     * Formats milliseconds as month and day only, in the device's default time zone; for example,
     * a time on the fifth of March gives 03-05. The year is not part of the output.
     */
    public static String getNormalYMDTime(long value) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        String time = format.format(new Date(value));
        return time;
    }
}
