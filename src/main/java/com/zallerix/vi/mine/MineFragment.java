package com.zallerix.vi.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.MyTeacherAdapter;
import com.zallerix.vi.bean.MyTeacherBean;
import com.zallerix.vi.bean.UnReadBean;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.bean.UserCenterBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.events.UpdateUserMessageEvent;
import com.zallerix.vi.find.MessageActivity;
import com.zallerix.vi.home.activitys.UserMessageActivity;
import com.zallerix.vi.mine.activitys.MyPlanActivity;
import com.zallerix.vi.mine.activitys.MyQRCodeActivity;
import com.zallerix.vi.mine.activitys.MyYHKActivity;
import com.zallerix.vi.mine.activitys.STShipActivity;
import com.zallerix.vi.mine.activitys.ScannerQRCodeActivity;
import com.zallerix.vi.mine.activitys.TSShipActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.FeedBackActivity;
import com.zallerix.vi.settings.SettingsActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.KPreference;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.CircleImageView;
import com.zallerix.vi.views.HorizontalListView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MineFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 我
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    Unbinder unbinder;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param param1 Parameter 1 (unused).
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1) {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        layoutInvite.setOnClickListener(this);
        layoutSetting.setOnClickListener(this);
        layoutYjfk.setOnClickListener(this);
        editMessage.setOnClickListener(this);
        layoutYhk.setOnClickListener(this);
        srjl.setOnClickListener(this);
        jszx.setOnClickListener(this);
        message.setOnClickListener(this);
        layoutJh.setOnClickListener(this);
        set.setOnClickListener(this);
        userMessageLayout.setOnClickListener(this);
        jsCenterHintLayout.setOnClickListener(this);
        btSt.setOnClickListener(this);
        btBs.setOnClickListener(this);
        //修改状态栏颜色 根据版本号
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//lollipop
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.appBlack));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register in onCreateView, so events never reach the unbound views.
        EventBus.getDefault().unregister(this);
    }

    @BindView(R.id.underline2)
    View underline2;
    @BindView(R.id.layout_invite)
    RelativeLayout layoutInvite;
    @BindView(R.id.layout_setting)
    RelativeLayout layoutSetting;
    @BindView(R.id.layout_yjfk)
    RelativeLayout layoutYjfk;
    @BindView(R.id.layout_yhk)
    RelativeLayout layoutYhk;
    @BindView(R.id.js_center_hint_layout)
    RelativeLayout jsCenterHintLayout;
    @BindView(R.id.js_center_message_layout)
    RelativeLayout jsCenterMessageLayout;
    @BindView(R.id.layout_jh)
    RelativeLayout layoutJh;

    @BindView(R.id.bt_st)
    Button btSt;
    @BindView(R.id.bt_bs)
    Button btBs;
    //教练中心控件
    @BindView(R.id.user_head)
    CircleImageView userHead;//用户头像
    @BindView(R.id.user_sex)
    ImageView userSex;//性别
    @BindView(R.id.edit_message)
    ImageView editMessage;//编辑用户信息
    @BindView(R.id.message)
    ImageView message;//消息界面
    @BindView(R.id.set)
    ImageView set;//设置界面

    @BindView(R.id.user_name)
    TextView userName;//用户名
    @BindView(R.id.jszx)
    TextView jszx;//指导教练所属的健身中心
    @BindView(R.id.srjl)
    TextView srjl;//私人教练
    @BindView(R.id.user_age)
    TextView userAge;//用户年龄
    @BindView(R.id.user_high)
    TextView userHigh;//用户身高
    @BindView(R.id.user_weight)
    TextView userWeight;//用户体重
    @BindView(R.id.user_tzl)
    TextView userTzl;//用户体脂率
    @BindView(R.id.user_id)
    TextView userId;//用户ID
    @BindView(R.id.body_messagelayout)
    LinearLayout bodyMessagelayout;//身体数据布局
    @BindView(R.id.user_message_layout)
    RelativeLayout userMessageLayout;//用户信息子布局

    @BindView(R.id.user_message)
    LinearLayout userMessage;//用户信息布局
    @BindView(R.id.user_location)
    TextView userLocation;//用户所在地
    @BindView(R.id.noread_hint)
    ImageView noreadHint;//未读消息提示

    @BindView(R.id.lv_wdsf)
    HorizontalListView lvWdsf;
    @BindView(R.id.lv_wdtd)
    HorizontalListView lvWdtd;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_message://编辑用户信息
            case R.id.user_message_layout:
                Intent intent = new Intent();
                intent.setClass(getContext(), UserMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.set: {//设置
                Intent intentSet = new Intent();
                intentSet.setClass(getContext(), SettingsActivity.class);
                startActivity(intentSet);
                break;
            }
            case R.id.message: {//消息空间
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            }
            case R.id.layout_yjfk: {//意见反馈
                Intent intentfed = new Intent();
                intentfed.setClass(getContext(), FeedBackActivity.class);
                startActivity(intentfed);
                break;
            }
            case R.id.layout_setting: {//系统设置
                Intent intentSet = new Intent();
                intentSet.setClass(getContext(), SettingsActivity.class);
                startActivity(intentSet);
                break;
            }
            case R.id.layout_yhk: {//我的银行卡
                Intent intentYHK = new Intent();
                intentYHK.setClass(getContext(), MyYHKActivity.class);
                startActivity(intentYHK);
                break;
            }
            case R.id.js_center_hint_layout:
            case R.id.jszx: {//健身中心
                Intent intent1 = new Intent();
                intent1.setClass(getContext(), UserMessageActivity.class);
                startActivity(intent1);
                break;
            }
            case R.id.srjl: {//私人教练
                Intent intent1 = new Intent();
                intent1.setClass(getContext(), UserMessageActivity.class);
                startActivity(intent1);
                break;
            }
            case R.id.bt_bs://被扫
                AndPermission.with(getContext())
                        .requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                startActivity(new Intent(getContext(), ScannerQRCodeActivity.class));
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                Toast.makeText(getContext(), "请开启相机权限", Toast.LENGTH_LONG).show();
                            }
                        })
                        .start();

                break;
            case R.id.bt_st://主扫
                startActivity(new Intent(getContext(), MyQRCodeActivity.class));
                break;
            case R.id.layout_jh://健身计划
                getContext().startActivity(new Intent(getContext(), MyPlanActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        getSf();
        getTd();
        getNoRead();
    }

    /**
     * 获取师傅列表接口
     */
    private void getSf() {
        OkHttpUtils.post()
                .url(AppConstants.CHECK_MY_TEACHERS)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("apprenticesId", ACache.getUserId(getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("re", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() != null && ErrorCodeUtil.checkCode(response)) {
                            Gson gs = new Gson();
                            MyTeacherBean myTeacherBean = gs.fromJson(response, MyTeacherBean.class);
                            lvWdsf.setAdapter(new MyTeacherAdapter(getContext(), myTeacherBean.getData()));
                            lvWdsf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    startActivity(new Intent(getContext(), TSShipActivity.class));
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取学生列表接口
     */
    private void getTd() {
        OkHttpUtils.post()
                .url(AppConstants.CHECK_MY_STUDENTS)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("tutorId", ACache.getUserId(getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("re", response);
                        if (getView() != null && ErrorCodeUtil.checkCode(response)) {
                            Gson gs = new Gson();
                            MyTeacherBean myTeacherBean = gs.fromJson(response, MyTeacherBean.class);
                            lvWdtd.setAdapter(new MyTeacherAdapter(getContext(), myTeacherBean.getData()));
                            lvWdtd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    startActivity(new Intent(getContext(), STShipActivity.class));
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取用户信息的方法
     */
    private void getUserInfo() {
        OkHttpUtils.post()
                .url(AppConstants.GET_ONE_USER_MESSAGE)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("userId", ACache.getUserId(getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() != null && ErrorCodeUtil.checkCode(response)) {
                            Gson gs = new Gson();
                            UserCenterBean ucb = gs.fromJson(response, UserCenterBean.class);
                            SetData(ucb);
                        }
                    }
                });
    }

    //设置信息
    private void SetData(UserCenterBean ucb) {
        if (ucb != null) {
            UserCenterBean.DataBean.UserBean user = ucb.getData().getUser();
            if (user.getAddress() != null && !user.getAddress().trim().equals("")) {
                userLocation.setVisibility(View.VISIBLE);
                userLocation.setText(user.getAddress());
            } else {
                userLocation.setVisibility(View.GONE);
            }
            if (user.getNickname() != null && (!user.getNickname().isEmpty())) {
                userName.setText(EmojiUtility.transferShortCodeToEmoji(getContext(),user.getNickname()));
            }
            if (user.getAge() == 0) {
                userAge.setVisibility(View.GONE);
            } else {
                userAge.setVisibility(View.VISIBLE);
                userAge.setText(user.getAge() + "");
            }
            /**
             * 检查数据
             */
            if (user.getHeight() > 0) {
                userHigh.setText(user.getHeight() + "cm");
            } else {
                userHigh.setText("-- cm");
            }
            if (user.getWeight() > 0) {
                userWeight.setText(user.getWeight() + "kg");
            } else {
                userWeight.setText("-- kg");
            }
            if (user.getRateFat() > 0) {
                userTzl.setText(user.getRateFat() + "%");
            } else {
                userTzl.setText("--%");
            }
            userId.setText("ID:" + user.getUuid());

            if (ucb.getData().getCoaches() != null && ucb.getData().getCoaches().size() != 0) {
                if (ucb.getData().getCoaches().get(0).getName().equals("")) {
                    srjl.setText("暂无");
                } else {
                    srjl.setText(ucb.getData().getCoaches().get(0).getName());
                }
            } else {
                srjl.setText("暂无");
            }
            if (ucb.getData().getGyms() != null && ucb.getData().getGyms().size() != 0) {
                if (ucb.getData().getGyms().get(0).getName().equals("")) {
                    jszx.setText("暂无");
                } else {
                    jszx.setText(ucb.getData().getGyms().get(0).getName());
                }
            } else {
                jszx.setText("暂无");
            }

            if (user.getGender() != 1) {
                userSex.setImageDrawable(getResources().getDrawable(R.mipmap.social_show_female));
                userSex.setBackground(getResources().getDrawable(R.drawable.bg_usercenter_women));
            } else {
                userSex.setImageDrawable(getResources().getDrawable(R.mipmap.social_show_male));
                userSex.setBackground(getResources().getDrawable(R.drawable.bg_usercenter_men));
            }
            if (user.getAvatar()!=null&&user.getAvatar().contains(AppConstants.imgKey)) {
                String avatar = user.getAvatar();
                String[] split = avatar.split(AppConstants.imgKeyReplace);
                Picasso.with(getContext())
                        .load(split[1])
                        .resize(140, 140)
                        .into(userHead);
            }else if (user.getAvatar() != null&&!user.getAvatar().isEmpty()) {
                Picasso.with(getContext())
                        .load(user.getAvatar())
                        .resize(140, 140)
                        .into(userHead);
            } else {
                Picasso.with(getContext())
                        .load(R.mipmap.head)
                        .resize(140, 140)
                        .into(userHead);
            }
        }
        userMessageLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateUserMessageEvent event) {
        User ucb = event.getU();
        if (ucb != null) {
            User.DataBean.UserBean user = ucb.getData().getUser();
            if (user.getAddress() != null && !user.getAddress().trim().equals("")) {
                userLocation.setVisibility(View.VISIBLE);
                userLocation.setText(user.getAddress());
            } else {
                userLocation.setVisibility(View.GONE);
            }
            if (user.getNickname() != null && (!user.getNickname().isEmpty())) {
                userName.setText(EmojiUtility.transferShortCodeToEmoji(getContext(),user.getNickname()));
            }
            if (user.getAge() == 0) {
                userAge.setText("0");
            } else {
                userAge.setVisibility(View.VISIBLE);
                userAge.setText(user.getAge() + "");
            }
            /**
             * 检查数据
             */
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
            userId.setText("ID:" + user.getUuid());

            if (ucb.getData().getUser().getCoach() != null && ucb.getData().getUser().getCoach().size() != 0) {
                srjl.setText(ucb.getData().getUser().getCoach().get(0).getName());

            } else {
                srjl.setText("暂无");
            }
            if (ucb.getData().getUser().getGym() != null && ucb.getData().getUser().getGym().size() != 0) {
                jszx.setText(ucb.getData().getUser().getGym().get(0).getName());
            } else {
                jszx.setText("暂无");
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
                Picasso.with(getContext()).load(split[1]).into(userHead);
            } else if (ucb.getData().getUser().getAvatar() != null) {
                Picasso.with(getContext())
                        .load(ucb.getData().getUser().getAvatar())
                        .placeholder(R.mipmap.head)
                        .error(R.mipmap.head)
                        .into(userHead);
            }
        }
    }

    /**
     * 获取未读信息
     */
    private void getNoRead() {
        KPreference p = new KPreference(getContext());
        int lastRead = p.get("lastRead", 0);
        OkHttpUtils.post()
                .url(AppConstants.ISREAD)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("lastModifyTime", lastRead + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() != null && ErrorCodeUtil.checkCode(response)) {
                            Gson gs = new Gson();
                            UnReadBean unReadBean = gs.fromJson(response, UnReadBean.class);
                            KPreference p = new KPreference(getContext());
                            p.put("lastRead", unReadBean.getData().getNewLastModifyTime());
                            if (unReadBean.getData().getTotal() > 0) {
                                noreadHint.setVisibility(View.VISIBLE);
                            } else {
                                noreadHint.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }
}
