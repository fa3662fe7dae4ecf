/*
 * Shows the signed-in user's profile: avatar, name, gender badge, age, location, ID, body
 * measurements, and the first gym and coach. It also opens the edit, feedback and settings
 * screens. Each onResume posts the cached token and user id to the profile endpoint. A response
 * that passes ErrorCodeUtil.checkCode is parsed into UserCenterBean and written to the views by
 * SetData. Separately, the activity stays registered with the default EventBus from onCreate to
 * onDestroy, and an UpdateUserMessageEvent carrying a User fills the same views without a network
 * call. Both paths write the same fields, so whichever runs last decides what is shown.
 */
package com.zallerix.vi.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.bean.UserCenterBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.events.UpdateUserMessageEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.FeedBackActivity;
import com.zallerix.vi.settings.SettingsActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.views.CircleImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserOwnActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.user_age)
    TextView userAge;
    @BindView(R.id.user_location)
    TextView userLocation;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.user_high)
    TextView userHigh;
    @BindView(R.id.user_weight)
    TextView userWeight;
    @BindView(R.id.user_tzl)
    TextView userTzl;
    @BindView(R.id.body_messagelayout)
    LinearLayout bodyMessagelayout;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.js_center_hint_layout)
    RelativeLayout jsCenterHintLayout;
    @BindView(R.id.jszx)
    TextView jszx;
    @BindView(R.id.srjl)
    TextView srjl;
    @BindView(R.id.js_center_message_layout)
    RelativeLayout jsCenterMessageLayout;
    @BindView(R.id.underline2)
    View underline2;
    @BindView(R.id.layout_yjfk)
    RelativeLayout layoutYjfk;
    @BindView(R.id.layout_invite)
    RelativeLayout layoutInvite;
    @BindView(R.id.layout_setting)
    RelativeLayout layoutSetting;
    @BindView(R.id.edit_message)
    ImageView editMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_own);
        // Binding has to follow setContentView because the lookups search the layout just
        // inflated. The listener calls below rely on these fields being non-null.
        ButterKnife.bind(this);
        // Registration lets onMessageEvent receive events. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Passing this as the listener requires BaseActivity to implement View.OnClickListener.
        // The ids actually acted on are those handled in onClickEvent.
        goback.setOnClickListener(this);
        layoutInvite.setOnClickListener(this);
        layoutSetting.setOnClickListener(this);
        layoutYjfk.setOnClickListener(this);
        editMessage.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means that returning from the edit or settings
        // screen refreshes the profile.
        getUserInfo();
    }

    private void getUserInfo() {
        // Sends the token and userId from ACache as form parameters, and the callback runs when
        // the request finishes. A failed request is ignored, leaving whatever the views already
        // show.
        OkHttpUtils.post()
                .url(AppConstants.GET_ONE_USER_MESSAGE)
                .addParams("token", ACache.getToken(this))
                .addParams("userId", ACache.getUserId(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only responses that ErrorCodeUtil accepts are parsed, with gs, into
                        // UserCenterBean. Any other response is dropped without touching the
                        // screen.
                        if (ErrorCodeUtil.checkCode(response)) {
                            UserCenterBean ucb = gs.fromJson(response, UserCenterBean.class);
                            SetData(ucb);

                        }
                    }
                });
    }


    private void SetData(UserCenterBean ucb) {
        // Only the bean itself is null-checked. getData() and getUser() are assumed to return
        // objects.
        if (ucb != null) {
            UserCenterBean.DataBean.UserBean user = ucb.getData().getUser();

            // An address made only of spaces counts as empty and hides the location line.
            if (user.getAddress() != null && !user.getAddress().trim().equals("")) {
                userLocation.setText(user.getAddress());
                userLocation.setVisibility(View.VISIBLE);
            }else {
                userLocation.setVisibility(View.GONE);
            }
            // A null or empty nickname leaves the previous text in userName. Otherwise, shortcodes
            // in the nickname are turned into emoji before display.
            if (user.getNickname() != null && !user.getNickname().isEmpty()) {
                userName.setText(EmojiUtility.transferShortCodeToEmoji(this,user.getNickname()));
            }
            // An age of 0 is treated as unset and hides the field. Any other value, such as 25,
            // shows "25" and makes the view visible again.
            if (user.getAge()==0) {
                userAge.setVisibility(View.GONE);
            }else {
                userAge.setText(user.getAge()+"");
                userAge.setVisibility(View.VISIBLE);

            }
            // A non-positive value shows a dash placeholder. For example, height 175 shows "175
            // cm" and height 0 shows "-- cm"; weight and fat rate follow the same rule.
            if (user.getHeight() > 0) {
                userHigh.setText(user.getHeight() + " cm");
            } else {
                userHigh.setText("-- cm");
            }
            if (user.getWeight() > 0) {
                userWeight.setText(user.getWeight() + " kg");
            } else {
                userWeight.setText("-- kg");
            }
            if (user.getRateFat() > 0) {
                userTzl.setText(user.getRateFat() + " %");
            } else {
                userTzl.setText("--%");
            }
            userId.setText("ID:" + user.getUuid());
            // Only the first coach and the first gym are shown. A null or empty list shows the
            // fixed text instead.
            if (ucb.getData().getCoaches() == null || ucb.getData().getCoaches().size() == 0) {
                srjl.setText("暂无");
            } else {
                srjl.setText(ucb.getData().getCoaches().get(0).getName());
            }
            if (ucb.getData().getGyms() == null || ucb.getData().getGyms().size() == 0) {
                jszx.setText("暂无");
            } else {
                jszx.setText(ucb.getData().getGyms().get(0).getName());
            }
            // Gender 1 selects the male icon and background. Every other value, including 0,
            // selects the female pair.
            if (user.getGender() != 1) {
                userSex.setImageDrawable(getResources().getDrawable(R.mipmap.social_show_female));
                userSex.setBackground(getResources().getDrawable(R.drawable.bg_usercenter_women));
            } else {
                userSex.setImageDrawable(getResources().getDrawable(R.mipmap.social_show_male));
                userSex.setBackground(getResources().getDrawable(R.drawable.bg_usercenter_men));
            }
            // When the avatar contains AppConstants.imgKey, the piece after the first
            // imgKeyReplace separator is loaded, so split[1] assumes that separator occurs. A null
            // or empty avatar loads the bundled R.mipmap.head. All three branches scale the image
            // to 140 by 140.
            if (user.getAvatar() != null && user.getAvatar().contains(AppConstants.imgKey)) {
                String s1=user.getAvatar();
                String[] split = s1.split(AppConstants.imgKeyReplace);
                Picasso.with(this).load(split[1]).resize(140, 140).into(userHead);
            } else if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
                Picasso.with(this).load(user.getAvatar()).resize(140, 140).into(userHead);
            } else {
                Picasso.with(this).load(R.mipmap.head).resize(140, 140).into(userHead);
            }
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.edit_message:
                Intent intent = new Intent();
                intent.setClass(this, UserMessageActivity.class);
                startActivity(intent);
                break;

            case R.id.layout_yjfk:
                Intent intentfed = new Intent();
                intentfed.setClass(this, FeedBackActivity.class);
                startActivity(intentfed);
                break;

            case R.id.layout_setting:
                Intent intentSet = new Intent();
                intentSet.setClass(this, SettingsActivity.class);
                startActivity(intentSet);
                break;
        }
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, which this handler needs because it
     * writes to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateUserMessageEvent event) {

        User ucb = event.getU();
        if (ucb != null) {
            // Mirrors SetData but reads from a User. The ID comes from getUserId, and the gym and
            // coach lists come from the user object itself.
            User.DataBean.UserBean user = ucb.getData().getUser();

            if (user.getAddress() != null && !user.getAddress().trim().equals("")) {
                userLocation.setText(user.getAddress());
                userLocation.setVisibility(View.VISIBLE);
            }else {
                userLocation.setVisibility(View.GONE);
            }
            if (user.getNickname() != null && !user.getNickname().isEmpty()) {
                userName.setText(EmojiUtility.transferShortCodeToEmoji(this,user.getNickname()));
            }
            if (user.getAge()==0) {
                userAge.setVisibility(View.GONE);
            }else {
                userAge.setText(user.getAge()+"");

            }
            if (user.getHeight() > 0) {
                userHigh.setText(user.getHeight() + " cm");
            } else {
                userHigh.setText("-- cm");
            }
            if (user.getWeight() > 0) {
                userWeight.setText(user.getWeight() + " kg");
            } else {
                userWeight.setText("-- kg");
            }
            if (user.getRateFat() > 0) {
                userTzl.setText(user.getRateFat() + " %");
            } else {
                userTzl.setText("-- %");
            }
            userId.setText("ID:" + user.getUserId());
            if (ucb.getData().getUser().getCoach() == null || ucb.getData().getUser().getCoach().size() == 0) {
                srjl.setText("暂无");
            } else {
                srjl.setText(ucb.getData().getUser().getCoach().get(0).getName());
            }
            if (ucb.getData().getUser().getGym() == null || ucb.getData().getUser().getGym().size() == 0) {
                jszx.setText("暂无");
            } else {
                jszx.setText(ucb.getData().getUser().getGym().get(0).getName());
            }
            if (user.getGender() != 1) {
                userSex.setImageDrawable(getResources().getDrawable(R.mipmap.social_show_female));
                userSex.setBackground(getResources().getDrawable(R.drawable.bg_usercenter_women));
            } else {
                userSex.setImageDrawable(getResources().getDrawable(R.mipmap.social_show_male));
                userSex.setBackground(getResources().getDrawable(R.drawable.bg_usercenter_men));
            }

            if (ucb.getData().getUser().getAvatar() != null && ucb.getData().getUser().getAvatar().contains("img/http")) {
                String[] split = ucb.getData().getUser().getAvatar().split("img/");
                Picasso.with(this).load(split[1]).into(userHead);
            } else if (ucb.getData().getUser().getAvatar() != null && !ucb.getData().getUser().getAvatar().trim().isEmpty()) {
                Picasso.with(this).load(ucb.getData().getUser().getAvatar()).placeholder(R.mipmap.head).error(R.mipmap.head).into(userHead);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onCreate. Without it, the bus would
        // keep a reference to the destroyed activity and keep delivering to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
