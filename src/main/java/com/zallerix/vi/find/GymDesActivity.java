/*
 * Shows one gym's detail screen for the id passed in the launching intent. Each resume sends two
 * requests: one for a discount-card banner and one for the gym's details; the coach list is
 * requested only after the details succeed. The parsed details are kept in the shared field data,
 * which the navigation, dial, photo, coach and share handlers all read. Like and share each make a
 * server round trip first and act on its reply. Two pop-ups share one PopupWindow field and dim
 * the window while shown; the window is restored on dismiss.
 */
package com.zallerix.vi.find;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.GymACoachAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.GymAcoachBean;
import com.zallerix.vi.bean.GymDesBannerBean;
import com.zallerix.vi.bean.GymDesBean;
import com.zallerix.vi.bean.IslikeBean;
import com.zallerix.vi.bean.LinkBean;
import com.zallerix.vi.bean.PlayerLIkeBean;
import com.zallerix.vi.bean.ShareMessageBean;
import com.zallerix.vi.mine.activitys.MyYHKActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.GetBuilder;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.show.activitys.PhotoActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.HorizontalListView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Activity holding the views bound by ButterKnife plus the gym id and the last parsed details. The
 * click handlers guard on that state, because any of them can run before the network replies
 * arrive.
 */
public class GymDesActivity extends BaseActivity {

    @BindView(R.id.HorizontalListView)
    HorizontalListView HorizontalListView;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    /**
     * Shared by the success and error pop-ups, so showing either one while the other is open
     * dismisses the open one instead.
     */
    private PopupWindow popupWindow;
    private View view;
    /**
     * String form of id, filled in onResume before any request that sends it as gymId or coachId.
     */
    private String sId;
    /**
     * Stays -1 when the intent carries no "data" extra, in which case onResume fetches nothing.
     */
    private int id;
    /**
     * Like endpoint chosen in addlike before the "already liked?" check, so the nested callback
     * can post to it afterwards.
     */
    String likeurl;
    /**
     * addlike and shareMessage choose coach or gym endpoints and parameter names from this value.
     */
    private String title;
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.like_count_hint)
    TextView likeCountHint;
    @BindView(R.id.gym_like_count)
    TextView gymLikeCount;
    @BindView(R.id.gothere)
    ImageView gothere;
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.addlike)
    ImageView addlike;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.gym_address)
    TextView gymAddress;
    @BindView(R.id.gym_name)
    TextView gymName;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.jl_layout)
    LinearLayout jlLayout;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    @BindView(R.id.like_layout)
    RelativeLayout likeLayout;
    @BindView(R.id.banner_guide_content)
    BGABanner bannerGuideContent;
    int bannerGuideContentPosition;
    @BindView(R.id.coach_head_card)
    CardView coachHeadCard;
    @BindView(R.id.gym_name_layout)
    RelativeLayout gymNameLayout;
    @BindView(R.id.yhk_img)
    ImageView imgBanner;
    @BindView(R.id.yhk_layout)
    LinearLayout yhkLayout;

    /**
     * Null until getGymDes parses a successful reply; gothere, call, photo clicks and sharing
     * check it or depend on it.
     */
    GymDesBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym_des);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        gothere.setOnClickListener(this);
        call.setOnClickListener(this);
        addlike.setOnClickListener(this);
        share.setOnClickListener(this);
        // The gym id travels as an int extra named "data"; -1 marks it as absent.
        id = getIntent().getIntExtra("data", -1);
        // Fixed here, which sends addlike and shareMessage down their gym branches.
        title = "健身房";
        coachHeadCard.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner and details reload after returning from photos,
        // coaches or the card screen.
        if (id != -1) {
            // Concatenating with "" turns the int into its decimal text; for example 42 becomes
            // "42".
            sId = "" + id;
            getBanner();
            getGymDes();
        }
    }

    /**
     * Picks the banner's image and click behaviour from the server reply. Cards the user has not
     * claimed take priority over cards already claimed, and the whole section is hidden when
     * neither list has entries.
     */
    private void getBanner() {
        OkHttpUtils.post().url(AppConstants.BANNER_CLIKE).addParams("token", ACache.getToken(this))
                .addParams("gymId", "" + sId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A reply that fails the shared code check leaves the banner section exactly as
                // the layout defines it.
                if (!ErrorCodeUtil.checkCode(response)) {
                    return;
                }
                final GymDesBannerBean gymDesBannerBean = gs.fromJson(response, GymDesBannerBean.class);
                // Only the first unclaimed entry is shown. Tapping it starts the claim flow.
                if (gymDesBannerBean.getData().getUnapplied().size() > 0) {
                    MyApplication.loadImg(imgBanner, gymDesBannerBean.getData().getUnapplied().get(0).getAdvertisement());
                    imgBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The claim request sends the device id, so READ_PHONE_STATE must be
                            // granted first. When it is denied, only a toast asking for it is
                            // shown.
                            AndPermission.with(GymDesActivity.this)
                                    .requestCode(100)
                                    .permission(Manifest.permission.READ_PHONE_STATE)
                                    .callback(new PermissionListener() {
                                        @Override
                                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                            // The device id is sent as the deviceCode parameter.
                                            // Prefixing "" means a null id is posted as the text
                                            // "null" instead of failing.
                                            TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                                            OkHttpUtils.post().url(AppConstants.GET_CARDBY_GYM).addParams("token", ACache.getToken(GymDesActivity.this))
                                                    .addParams("gymId", sId)
                                                    .addParams("deviceCode", "" + tm.getDeviceId())
                                                    .build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {

                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    // A claim counts as successful only if the code
                                                    // check passes and the body contains "data". The
                                                    // card image and name then fill the success pop-up;
                                                    // every other reply shows the error pop-up.
                                                    if (ErrorCodeUtil.checkCode(response) && response.contains("data")) {
                                                        LinkBean linkBean = gs.fromJson(response, LinkBean.class);
                                                            showPopSuccess(linkBean.getData().getAdvertisement3(),linkBean.getData().getName());
                                                    } else {
                                                        showPopError();
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                            showToast("请允许App获取手机唯一识别码");
                                        }
                                    }).start();
                        }
                    });
                }else if(gymDesBannerBean.getData().getApplied().size()>0){
                    // When every card is already claimed, the second advertisement image is shown
                    // and tapping it only opens the error pop-up; no claim is attempted.
                    MyApplication.loadImg(imgBanner, gymDesBannerBean.getData().getApplied().get(0).getAdvertisement2());
                    imgBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            showPopError();


                        }
                    });
                }else {
                    // No cards in either list, so the whole discount-card area is removed from the
                    // layout.
                    yhkLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the gym details into data and the header, tag, photo-banner and profile views. It then
     * chains the coach request, so coaches are fetched only after the details succeed and data is
     * set.
     */
    private void getGymDes() {

        OkHttpUtils.get().url(AppConstants.GET_GYM_DES).addParams("token", ACache.getToken(this))
                .addParams("gymId", "" + id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // On a failed code check, data keeps its previous value, which is null on the
                // first load.
                if (ErrorCodeUtil.checkCode(response)) {
                    data = gs.fromJson(response, GymDesBean.class);
                    gymAddress.setText(data.getData().getAddress());
                    gymName.setText(data.getData().getName());
                    // userRelCnt is shown as plain digits; addlike later parses this text back
                    // into an Integer.
                    gymLikeCount.setText("" + data.getData().getUserRelCnt());
                    // Inflates one tag view per entry and adds it straight to the flow layout
                    // before an adapter is set.
                    for (int i = 0; i < data.getData().getTagList().size(); i++) {
                        TextView tv = (TextView)LayoutInflater.from(GymDesActivity.this).inflate(R.layout.view_gym_tag,null);
                        tv.setText(data.getData().getTagList().get(i).getTag());
                        tagLayout.addView(tv);

                    }

                    // Copies the tag strings into an array in list order for the TagAdapter. For
                    // tags ["pool","sauna"], s is {"pool","sauna"}.
                    String[] s = new String[data.getData().getTagList().size()];
                    for (int i = 0; i < data.getData().getTagList().size(); i++) {
                        s[i] = data.getData().getTagList().get(i).getTag();

                    }
                    // Each adapter position inflates a fresh tag view showing that position's
                    // string.
                    tagLayout.setAdapter(new TagAdapter<String>(s){

                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView)LayoutInflater.from(GymDesActivity.this).inflate(R.layout.view_gym_tag,null);
                            tv.setText(s);
                            return tv;
                        }
                    });

                    // Each banner page loads its photo URL and opens the full photo viewer when
                    // tapped.
                    bannerGuideContent.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (data != null) {
                                        // The full photo list is passed along with the banner's
                                        // current page, so the viewer opens on the photo that was
                                        // tapped. For example, tapping the third page passes index
                                        // 2.
                                        ArrayList<String> gymPhotos = (ArrayList<String>) data.getData().getGymPhotos();
                                        PhotoActivity.startPhotoActivity(GymDesActivity.this, gymPhotos, bannerGuideContent.getCurrentItem());
                                    }
                                }
                            });
                            MyApplication.loadImg(itemView, model);
                        }
                    });
                    // The gym photo URLs become the banner pages; null is passed for the tip
                    // texts.
                    bannerGuideContent.setData(data.getData().getGymPhotos(), null);

                    tvDes.setText(data.getData().getProfile());
                    // Called only here, after data is assigned, because the coach click handler
                    // reads data for the gym name and avatar.
                    GetQxJl();
                }
            }

            // Fills the horizontal coach list from the server. It hides the coach heading and the
            // list when the reply holds no coaches.
            private void GetQxJl() {
                // Qualified with GymDesActivity.this so the activity's id field is sent rather
                // than a callback parameter that shares the name.
                OkHttpUtils.post().url(AppConstants.GET_A_COACH).addParams("token", ACache.getToken(GymDesActivity.this))
                        .addParams("gymId", "" + GymDesActivity.this.id).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            final GymAcoachBean gab = gs.fromJson(response, GymAcoachBean.class);
                            // The adapter is set before the empty check, so a null or empty coach
                            // list still reaches GymACoachAdapter.
                            HorizontalListView.setAdapter(new GymACoachAdapter(GymDesActivity.this, gab.getData()));
                            // A null list or zero coaches removes both the heading and the list
                            // from view.
                            if (gab.getData() == null || gab.getData().size() <= 0) {
                                jlLayout.setVisibility(View.GONE);
                                HorizontalListView.setVisibility(View.GONE);
                            }
                            // The tapped index i selects the coach from the same list the adapter
                            // was built from.
                            HorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent();
                                    intent.setClass(GymDesActivity.this, CoachDesActivity.class);
                                    // The coach id and gym name and avatar go as strings; gymId is
                                    // passed as whatever type the coach bean returns.
                                    intent.putExtra("coachId", "" + gab.getData().get(i).getId());
                                    intent.putExtra("gymNames", "" + data.getData().getName());
                                    intent.putExtra("gymPhoto", "" + data.getData().getAvatar());
                                    intent.putExtra("gymId", gab.getData().get(i).getGymId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles taps on the views that onCreate registered with this activity. Navigation and
     * dialing do nothing until the gym details have loaded.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.addlike:
                addlike();
                break;
            case R.id.share:
                shareMessage();
                break;
            case R.id.gothere:
                // Without details there are no coordinates to navigate to, so the tap is ignored.
                if (data == null) {
                    break;
                }
                // Map apps are tried in a fixed order: this package first, then the second one
                // below, then a toast saying no map app is installed.
                if (isAvilible(this, "com.baidu.BaiduMap")) {//传入指定应用包名

                    try {
                        // Builds a driving-directions intent URI. The destination is
                        // "latitude,longitude|name"; for example 31.2, 121.5 and "Gym" give
                        // destination=latlng:31.2,121.5|Gym.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + data.getData().getLatitude() + "," + data.getData().getLongitude() + "|" + data.getData().getName() +
                                "&mode=driving&&src=变形#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else if (isAvilible(this, "com.autonavi.minimap")) {//传入指定应用包名
                    try {
                        // The second map app receives latitude and longitude as separate lat and
                        // lon parameters, with dev=0.
                        Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "变形" + "&poiname=我的目的地&lat=" + data.getData().getLatitude() + "&lon=" + data.getData().getLongitude() + "&dev=0");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    //未安装
                    Toast.makeText(this, "您尚未安装地图应用", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.call:
                if (data == null) {
                    break;
                }
                // ACTION_DIAL only opens the dialer with the gym's number filled in; no call is
                // placed.
                Intent i = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + data.getData().getTel()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
        }
    }

    /**
     * Checks first whether the user has already liked this gym or coach, then posts the like only
     * if not. The like count is updated only when the server's new count is higher than the one
     * shown.
     */
    private void addlike() {
        GetBuilder getBuilder = OkHttpUtils.get();
        String checkurl;
        // Both the check URL and the later like URL depend on title, so the two requests always
        // target the same kind of item.
        if (title.equals("教练")) {
            checkurl = AppConstants.IS_LIKE_COACH;
            likeurl = AppConstants.ADD_LIKE_COACHE;
            getBuilder.url(checkurl);
            getBuilder.addParams("coachId", sId);
        } else {
            likeurl = AppConstants.ADD_LIKE_GYM;
            checkurl = AppConstants.IS_LIKE_GYM;
            getBuilder.url(checkurl);
            getBuilder.addParams("gymId", sId);
        }
        // The token is added after the URL and id, whichever branch ran.
        getBuilder.addParams("token", ACache.getToken(this));
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("error", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("ISlike", response);
                if (ErrorCodeUtil.checkCode(response)) {
                    IslikeBean islikeBean = gs.fromJson(response, IslikeBean.class);
                    // isLike arrives as text and is compared with the literal "true"; any other
                    // value goes on to post the like.
                    if (islikeBean.getData().getIsLike().equals("true")) {
                        showToast("您已经点过赞了");
                    } else {
                        PostFormBuilder post = OkHttpUtils.post();
                        post.url(likeurl);
                        post.addParams("token", ACache.getToken(GymDesActivity.this));
                        // Repeats the title branch so the like post names the same id parameter as
                        // the check request.
                        if (title.equals("教练")) {
                            post.addParams("coachId", sId);
                        } else {
                            post.addParams("gymId", sId);
                        }
                        post.build().execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtil.e("addlike", e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Compares the returned count with the number currently shown. For
                                // example, if 12 is shown and the server returns 13, the text
                                // becomes 13 with a success toast; a return of 12 gives the
                                // already-liked toast.
                                PlayerLIkeBean playerLIkeBean = gs.fromJson(response, PlayerLIkeBean.class);
                                Integer integer = Integer.valueOf(gymLikeCount.getText().toString());
                                if (!integer.equals("")) {
                                    if (playerLIkeBean.getData() > integer) {
                                        gymLikeCount.setText("" + playerLIkeBean.getData());
                                        showToast("点赞成功");
                                    } else {
                                        showToast("您已经点过赞啦");
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Fetches share metadata for the gym, then opens a bottom share board listing four platforms.
     * Picking a platform shares a web link built from sId, the gym name and the fetched icon and
     * profile.
     */
    private void shareMessage() {
        PostFormBuilder post = OkHttpUtils.post();
        String url;
        // Picks the coach or gym share endpoint and id parameter from title.
        if (title == "教练") {
            url = AppConstants.GET_COACH_SHARE_ICON;
            post.addParams("coachId", sId);
        } else {
            url = AppConstants.GET_GYM_SHARE_ICON;
            post.addParams("gymId", sId);
        }
        post.url(url);
        post.addParams("token", ACache.getToken(GymDesActivity.this));
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // No share board opens unless the share-metadata reply passes the code check.
                if (ErrorCodeUtil.checkCode(response)) {
                    final ShareMessageBean smb = gs.fromJson(response, ShareMessageBean.class);
                    ShareAction shareAction = new ShareAction(GymDesActivity.this)
                            .setDisplayList(
                                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                                    showProgressDialog();
                                    // After a platform is picked, a progress dialog shows for 1000
                                    // ms before the share is built. The share is dropped if the
                                    // gym details are still null at that point.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            //execute the task
                                            dismissProgressDialog();
                                            if (data == null) {
                                                return;
                                            }
                                            // The icon path from the share reply is appended to
                                            // AppConstants.IMG_URL to form the thumbnail address.
                                            UMImage image = new UMImage(GymDesActivity.this, AppConstants.IMG_URL + smb.getData().getIcon());
                                            UMWeb um = new UMWeb("http://gym-share.example:8080/gym.html?id=" + sId + "&enable");
                                            um.setTitle(data.getData().getName());//标题
                                            um.setDescription(data.getData().getProfile());
                                            um.setThumb(image);
                                            // This second setDescription replaces the gym profile
                                            // set just above, so the shared text is the profile
                                            // from the share reply.
                                            um.setDescription(smb.getData().getProfile());
                                            new ShareAction(GymDesActivity.this).setPlatform(share_media)
                                                    .withMedia(um)
                                                    .setCallback(new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {
                                                            showToast("分享成功");
                                                        }

                                                        @Override
                                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                            showToast("分享失败");
                                                        }

                                                        @Override
                                                        public void onCancel(SHARE_MEDIA share_media) {
                                                            showToast("取消分享");
                                                        }
                                                    })
                                                    .share();
                                        }
                                    }, 1000);

                                }
                            });
                    // Board layout: no title or indicator, white background, circular item shapes,
                    // a gray cancel button, and placement at the bottom of the screen.
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setTitleVisibility(false);
                    config.setIndicatorVisibility(false);
                    config.setCancelButtonText("取消");
                    config.setShareboardBackgroundColor(getResources().getColor(R.color.colorWhite));
                    config.setCancelButtonTextColor(getResources().getColor(R.color.appGray));
                    config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                    config.setCancelButtonVisibility(true);
                    shareAction.open(config);
                }
            }
        });
    }

    /**
     * Shows the claimed-card pop-up with the card image and name. If a pop-up is already showing,
     * it is dismissed instead, so repeated taps toggle it.
     */
    private void showPopSuccess(String advertisement3,String name) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The view is inflated fresh on each show, so the text and image always come from the
            // latest claim reply.
            view = LayoutInflater.from(this).inflate(R.layout.pop_link_success, null);
            TextView tvdes = (TextView) view.findViewById(R.id.tv_des);
            ImageView cardImg = (ImageView) view.findViewById(R.id.card_img);
            MyApplication.loadImg(cardImg, advertisement3);
            tvdes.setText( "恭喜您，成功领取 "+name+" 一张，可在 我的-我的优惠卡 中查看并使用");
            TextView close = (TextView) view.findViewById(R.id.tv_close);
            TextView check = (TextView) view.findViewById(R.id.tv_check);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            // The check button closes the pop-up and opens the user's discount-card list.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intentYHK = new Intent();
                    intentYHK.setClass(GymDesActivity.this, MyYHKActivity.class);
                    startActivity(intentYHK);
                }
            });
            // Full-screen and focusable. The background drawable lets outside touches and back
            // dismiss it. The window is dimmed to half opacity while it shows.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.popwin_anim_grid);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            setBackgroundAlpha(0.5f);
            // Anchored below bottomLayout, the activity's bottom bar.
            popupWindow.showAsDropDown(bottomLayout);
        }

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity however the pop-up closes, undoing the 0.5 set when it
                // opened.
                setBackgroundAlpha(1f);
            }

        });
    }

    /**
     * Same show-or-dismiss toggle as showPopSuccess, but with the claim-failed layout and no card
     * details. Its check button also leads to the discount-card list.
     */
    private void showPopError() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.pop_link_faul, null);
            TextView close = (TextView) view.findViewById(R.id.tv_close);
            TextView check = (TextView) view.findViewById(R.id.tv_check);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intentYHK = new Intent();
                    intentYHK.setClass(GymDesActivity.this, MyYHKActivity.class);
                    startActivity(intentYHK);
                }
            });
            // Uses the same size, focus, background and dimming as the success pop-up, so both
            // open and close the same way.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.popwin_anim_grid);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            setBackgroundAlpha(0.5f);
            popupWindow.showAsDropDown(bottomLayout);
        }

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Brings window opacity back to 1 once the error pop-up closes.
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which dims everything behind the pop-up.
        // 1 is fully opaque and 0.5 is half transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Returns true when the given package name appears among the installed packages reported by
     * PackageManager. A null package list yields false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();//用于存储所有已安装程序的包名
        //将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // Exact, case-sensitive match on the package name string.
        return packageNames.contains(packageName);//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
