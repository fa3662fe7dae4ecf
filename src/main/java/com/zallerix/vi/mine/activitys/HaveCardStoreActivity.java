/*
 * Shows one membership card fetched from the server by the "cardId" extra and lets the user verify
 * it in a store through a popup with a six-digit code pad. getHaveCardStore fills the header views
 * and stores the parsed result in cdb. The verify button opens showPop only once cdb is set,
 * because the popup reads the card image and name from it. The popup's keyboard listener collects
 * digits in args and currentInputPosition, sends them to the auth endpoint, and switches the popup
 * between entering, loading, failed and succeeded states.
 */
package com.zallerix.vi.mine.activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.CardDesBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.renvevia.android.RenveViaView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HaveCardStoreActivity extends BaseActivity {
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.card_Img)
    ImageView cardImg;
    @BindView(R.id.coach_head_card)
    CardView coachHeadCard;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_time)
    TextView cardTime;
    @BindView(R.id.card_des)
    TextView cardDes;
    @BindView(R.id.tv_symd)
    TextView tvSymd;
    @BindView(R.id.tv_mdyz)
    TextView tvMdyz;
    /**
     * Parsed card details from the last successful fetch; it stays null until then, or for good if
     * the request fails, and it gates the verify popup.
     */
    CardDesBean cdb;
    /**
     * Sent as "cardId" in both the detail request and the code verification request.
     */
    private String cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_card_store);
        ButterKnife.bind(this);
        // A missing extra leaves cardId null, and it is still sent in both requests.
        cardId = getIntent().getStringExtra("cardId");
        goback.setOnClickListener(this);
        tvSymd.setOnClickListener(this);
        tvMdyz.setOnClickListener(this);
        // Fetched only on creation; onResume does not refresh the card.
        getHaveCardStore();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_symd:
                Intent intent = new Intent(this, StoreListActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_mdyz:
                // Clicks before the detail response arrives are ignored, since showPop
                // dereferences cdb.
                if (cdb != null) {
                    showPop();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the token and cardId; when ErrorCodeUtil.checkCode accepts the response, it stores cdb
     * and fills the image, expiry date, name and description. A network error or a rejected code
     * leaves the views and cdb untouched.
     */
    private void getHaveCardStore() {
        OkHttpUtils.post()
                .url(AppConstants.GET_CARD_DES)
                .addParams("token", ACache.getToken(this))
                .addParams("cardId", cardId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            cdb = gs.fromJson(response, CardDesBean.class);
                            MyApplication.loadImg(cardImg, cdb.getData().getCard().getAdvertisement3());
                            // The expiry time is a long passed to getNormalYMDTime, so it is read
                            // as epoch milliseconds.
                            cardTime.setText(getNormalYMDTime(cdb.getData().getCard().getExpriedTime()));
                            cardName.setText(cdb.getData().getCard().getName());
                            cardDes.setText(cdb.getData().getCard().getDescription());
                        }

                    }
                });
    }

    /**
     * Formats epoch milliseconds as year-month-day in the device's default time zone; for example
     * 0 gives "1970-01-01" when the zone is UTC. It builds a new SimpleDateFormat on every call.
     */
    public static String getNormalYMDTime(long l) {
        SimpleDateFormat simpleFormate = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = simpleFormate.format(new Date(l));
        return timeStr;
    }

    /**
     * Replaced with a new window each time the popup opens; view holds that popup's inflated
     * content, which authCode and its callbacks look up by id.
     */
    private PopupWindow popupWindow;
    private View view;

    /**
     * Entered digits in order. They are fields, so they outlive a single popup; the close and
     * re-input buttons and opening a new popup reset them.
     */
    private List<String> args = new ArrayList<>();
    /**
     * Index of the next slot to fill, from 0 to 6; it equals args.size() while only the insert and
     * delete handlers change them.
     */
    private int currentInputPosition = 0;

    /**
     * Toggles the verify popup. If it is showing it is dismissed; otherwise a fresh layout is
     * inflated, the input state is reset and its listeners are wired, so each opening starts with
     * empty slots.
     */
    private void showPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            currentInputPosition = 0;
            args.clear();
            // A new view each time means the final captures below (the digit slots, layouts and
            // hint texts) belong only to this popup instance.
            view = LayoutInflater.from(this).inflate(R.layout.pop_auth_card_code_layout, null);
            final TextView number1 = view.findViewById(R.id.number1);
            final TextView number2 = view.findViewById(R.id.number2);
            final TextView number3 = view.findViewById(R.id.number3);
            final TextView number4 = view.findViewById(R.id.number4);
            final TextView number5 = view.findViewById(R.id.number5);
            final TextView number6 = view.findViewById(R.id.number6);
            final ImageView authOk = view.findViewById(R.id.auth_ok);
            final LinearLayout codeLayout = view.findViewById(R.id.code_layout);
            final LinearLayout inputHintLayout = view.findViewById(R.id.inputhint_layout);
            final TextView tvErrorhint = view.findViewById(R.id.tv_auth_hint);
            final TextView tvErrorDes = view.findViewById(R.id.tv_auth_des);
            final ImageView cardImg=view.findViewById(R.id.card_img);
            ImageView imgClose = view.findViewById(R.id.img_close);
            // Closing clears the entered digits, so a reopened popup never resumes a partial code.
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    currentInputPosition = 0;
                    args.clear();
                }
            });
            TextView tvDes = view.findViewById(R.id.tv_des);
            MyApplication.loadImg(cardImg, cdb.getData().getCard().getAdvertisement3());
            tvDes.setText("您将使用 "+ cdb.getData().getCard().getName()+"，请将门店出示给前台进行认证");
            final RenveViaView keyboardView = view.findViewById(R.id.view_keyboard);
            // Returns from a result screen to entry mode: it shows the code slots and keyboard,
            // hides the hint area, and clears both the stored digits and the six slot texts.
            view.findViewById(R.id.bt_reinput).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    codeLayout.setVisibility(View.VISIBLE);
                    inputHintLayout.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.VISIBLE);

                    currentInputPosition = 0;
                    args.clear();
                    number1.setText("");
                    number2.setText("");
                    number3.setText("");
                    number4.setText("");
                    number5.setText("");
                    number6.setText("");
                }
            });


            keyboardView.setIOnKeyboardListener(new RenveViaView.IOnKeyboardListener() {
                // Shows the key in the slot at currentInputPosition, from number1 at 0 to number6
                // at 5; at position 6 or more no slot matches and the key is dropped.
                @Override
                public void onInsertKeyEvent(String text) {
                    // 插入按键
                    switch (currentInputPosition) {
                        case 0:
                            number1.setText(text);
                            break;
                        case 1:
                            number2.setText(text);
                            break;
                        case 2:
                            number3.setText(text);
                            break;
                        case 3:
                            number4.setText(text);
                            break;
                        case 4:
                            number5.setText(text);
                            break;
                        case 5:
                            number6.setText(text);
                            break;
                    }

                    if (currentInputPosition < 6) {
                        args.add(text);
                        currentInputPosition++;
                        if (args.size() == 6) {
                            // After the sixth digit, args.size() reaches 6 and verification is
                            // posted 200 ms later on the current thread's looper, so the last
                            // digit is drawn first. Later keys do nothing because the position is
                            // already 6.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    authCode();
                                }
                            }, 200);
                        }
                    }
                }

                @Override
                public void onDeleteKeyEvent() {
                    // 删除按键
                    currentInputPosition--;
                    if (currentInputPosition > -1) {
                        args.remove(currentInputPosition);
                    } else {
                        currentInputPosition = 0;
                    }
                    switch (currentInputPosition) {
                        case 0:
                            number1.setText("");
                            break;
                        case 1:
                            number2.setText("");
                            break;
                        case 2:
                            number3.setText("");
                            break;
                        case 3:
                            number4.setText("");
                            break;
                        case 4:
                            number5.setText("");
                            break;
                        case 5:
                            number6.setText("");
                            break;
                    }
                }

                // Hides the keyboard and code slots, shows a spinning loading icon with a waiting
                // hint, then posts the concatenated digits as "code" with the token and cardId.
                // For example, keys 1,2,3,4,5,6 are sent as "123456".
                private void authCode() {
                    keyboardView.setVisibility(View.GONE);
                    Animation operatingAnim = AnimationUtils.loadAnimation(HaveCardStoreActivity.this, R.anim.rote_nf);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    authOk.startAnimation(operatingAnim);
                    codeLayout.setVisibility(View.GONE);
                    inputHintLayout.setVisibility(View.VISIBLE);
                    // The re-input button is hidden while the request runs and shown again only by
                    // the failure branches.
                    view.findViewById(R.id.bt_reinput).setVisibility(View.GONE);
                    authOk.setImageDrawable(getResources().getDrawable(R.drawable.tips_loading));
                    tvErrorhint.setText("正在进行验证，请稍后");
                    tvErrorDes.setVisibility(View.GONE);
                    authOk.setVisibility(View.VISIBLE);
                    String s = "";
                    for (int i = 0; i < args.size(); i++) {
                        s += args.get(i);
                    }
                    OkHttpUtils.post()
                            .url(AppConstants.AUTH_GYM_CARD)
                            .addParams("token", ACache.getToken(HaveCardStoreActivity.this))
                            .addParams("cardId", cardId)
                            .addParams("code", s)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    showAuthFailed();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // A response that passes checkCode can still be a rejection.
                                    // The "data" string is checked for three codes, each showing a
                                    // failure text with the re-input button; any other value
                                    // counts as success.
                                    if (ErrorCodeUtil.checkCode(response)) {
                                        tvErrorDes.setVisibility(View.VISIBLE);
                                        authOk.clearAnimation();
                                        try {
                                            // A response without a string "data" field throws
                                            // here; the stack trace is printed and the popup keeps
                                            // the hint area with the animation already cleared.
                                            String data = new JSONObject(response).getString("data");
                                            if (data.contains("2003")) {
                                                tvErrorhint.setText("验证失败");
                                                tvErrorDes.setText("输入验证码有误，请查证后重新输入");
                                                codeLayout.setVisibility(View.GONE);
                                                view.findViewById(R.id.bt_reinput).setVisibility(View.VISIBLE);
                                                inputHintLayout.setVisibility(View.VISIBLE);
                                                authOk.setVisibility(View.GONE);
                                            } else if (data.contains("2004")) {
                                                authOk.setVisibility(View.GONE);
                                                codeLayout.setVisibility(View.GONE);
                                                inputHintLayout.setVisibility(View.VISIBLE);
                                                tvErrorhint.setText("验证失败");
                                                tvErrorDes.setText("输入验证码有误，请查证后重新输入");
                                                view.findViewById(R.id.bt_reinput).setVisibility(View.VISIBLE);
                                            } else if (data.contains("2005")) {
                                                authOk.setVisibility(View.GONE);
                                                codeLayout.setVisibility(View.GONE);
                                                inputHintLayout.setVisibility(View.VISIBLE);
                                                tvErrorhint.setText("验证失败");
                                                view.findViewById(R.id.bt_reinput).setVisibility(View.VISIBLE);
                                                tvErrorDes.setText("该门店已验证过首次体验");
                                            } else {
                                                tvErrorhint.setText("验证成功");
                                                tvErrorDes.setText(cdb.getData().getCard().getName()+" 欢迎您到店体验");
                                                view.findViewById(R.id.bt_reinput).setVisibility(View.GONE);
                                                authOk.setVisibility(View.VISIBLE);
                                                codeLayout.setVisibility(View.GONE);
                                                inputHintLayout.setVisibility(View.VISIBLE);
                                                authOk.setImageDrawable(getResources().getDrawable(R.drawable.tips_ok));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Codes rejected by checkCode get the same failure view as
                                        // network errors.
                                        showAuthFailed();
                                    }
                                }
                            });
                }

                // Used for network errors and rejected response codes: it stops and hides the
                // spinner, sets the failure hint and offers re-input. It leaves the description
                // text and code slots as they were.
                private void showAuthFailed() {
                    authOk.clearAnimation();
                    authOk.setVisibility(View.GONE);
                    tvErrorhint.setText("验证失败");
                    view.findViewById(R.id.bt_reinput).setVisibility(View.VISIBLE);
                }
            });
            // A full-screen popup anchored below the title bar.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.popwin_anim_grid);
            // Focusable so the popup, not the activity behind it, receives input while it is
            // shown.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Dims the activity window while the popup is up; the dismiss listener below restores
            // full opacity.
            setBackgroundAlpha(0.5f);
            popupWindow.showAsDropDown(title);
        }

        // Set on both paths, so closing by any route, including the close button or the toggle
        // branch, brings the window alpha back to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it behind the popup and 1 restores
     * it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
