/*
 * Shows a coach competitor's profile screen. In onCreate it reads a coach id and an optional gym
 * id from the launching Intent, then starts two independent HTTP requests. Their callbacks fill
 * the head photo, name, like count, honor and profile texts, a horizontal photo strip, and the gym
 * avatar and name. Clicks on every registered view go through onClickEvent, which dispatches to
 * liking, sharing, enlarging the head photo or opening the gym page. cdb stays null until the
 * coach request succeeds, and gymId starts from the Intent but is replaced by the coach response.
 */
package com.zallerix.vi.show.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.CoachDesPhotoAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.GamePlayerDesBean;
import com.zallerix.vi.bean.GymDesBean;
import com.zallerix.vi.bean.PlayerLIkeBean;
import com.zallerix.vi.bean.ShareMessageBean;
import com.zallerix.vi.find.GymDesActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BigGameCoachDesActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.addlike)
    ImageView addlike;
    @BindView(R.id.like_layout)
    RelativeLayout likeLayout;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.coach_head)
    ImageView coachHead;
    @BindView(R.id.coach_head_card)
    CardView coachHeadCard;
    @BindView(R.id.coach_name)
    TextView coachName;
    @BindView(R.id.like_count)
    TextView likeCount;
    @BindView(R.id.like_count_layout)
    RelativeLayout likeCountLayout;
    @BindView(R.id.gym_name)
    TextView gymName;
    @BindView(R.id.gym_name_layout)
    RelativeLayout gymNameLayout;
    @BindView(R.id.gym_head)
    ImageView gymHead;
    @BindView(R.id.gym_head_card)
    CardView gymHeadCard;
    @BindView(R.id.show_more)
    ImageView showMore;
    @BindView(R.id.HorizontalListView)
    HorizontalListView HorizontalListView;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    String likeurl;
    /**
     * Parsed coach response; null until getCoachDes succeeds, which is why the head-photo click
     * and the share title check it before use.
     */
    GamePlayerDesBean cdb;
    String coachId;
    /**
     * Zero means no gym, and getGymDes then sends no request; set from the Intent in onCreate and
     * overwritten by the coach's gym id when the coach response arrives, so the gym card click
     * sends whichever value is current at click time.
     */
    int gymId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_des_big_game);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        // Sent as the "id" parameter in getCoachDes and as "competitorId" in addlike; null if the
        // extra is absent.
        coachId=getIntent().getStringExtra("coachId");
        // shareMessage reads sId and title; with title set to this literal it takes the
        // competitor-icon branch and sends sId as "Id".
        sId=coachId;
        title="教练";
        coachHead.setOnClickListener(this);
        gymId=getIntent().getIntExtra("gymId",0);
        likeCount.setOnClickListener(this);
        // Both requests start here, before the coach response can replace gymId, so getGymDes only
        // ever sees the Intent's gymId.
        getCoachDes();
        getGymDes();
        addlike.setOnClickListener(this);
        gymHeadCard.setOnClickListener(this);
        share.setOnClickListener(this);
        likeCountLayout.setOnClickListener(this);
    }

    /**
     * Loads the gym avatar and name only when gymId is nonzero; a network error is ignored and the
     * gym views keep their layout defaults.
     */
    private void getGymDes() {
        if(gymId!=0){
            OkHttpUtils.get().url(AppConstants.GET_GYM_DES)
                    .addParams("token", ACache.getToken(this))
                    .addParams("gymId",""+gymId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if(ErrorCodeUtil.checkCode(response)){
                                data=gs.fromJson(response,GymDesBean.class);
                                MyApplication.loadImg(gymHead,data.getData().getAvatar());
                                gymName.setText(data.getData().getName());
                            }

                        }
                    });

        }
    }

    GymDesBean data;

    /**
     * Posts the coach id and, only when ErrorCodeUtil accepts the response, parses it into cdb and
     * fills the views; on network error the message is only logged.
     */
    private void getCoachDes() {
        OkHttpUtils.post().url(AppConstants.getCompetitorById)
                .addParams("token", ACache.getToken(this))
                .addParams("id", coachId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("ere", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            cdb = gs.fromJson(response, GamePlayerDesBean.class);
                            gymId=cdb.getData().getGymId();
                            // The head image needs a nonempty img1, while the photo list below
                            // excludes only null, so an empty img1 still becomes an entry in the
                            // strip.
                            if (cdb.getData().getImg1() != null && !cdb.getData().getImg1().equals(""))
                                MyApplication.loadImg(coachHead, cdb.getData().getImg1());
                            likeCount.setText("" + cdb.getData().getUserLikeCnt());
                            coachName.setText(cdb.getData().getName());
                            tvJj.setText(cdb.getData().getHonor());
                            tvDes.setText(cdb.getData().getProfile());
                            List<GamePlayerDesBean.DataBean.TagListBean> tagList = cdb.getData().getTagList();
                            String[] s = new String[tagList.size()];
                            for (int i = 0; i < tagList.size(); i++) {
                                s[i] = tagList.get(i).getTag();
                            }
                            // Collects up to four photo URLs in img1 to img4 order, skipping
                            // nulls; for example, with only img1 and img3 set the list has two
                            // items, and positions 0 and 1 map to those images.
                            final List<String> mphoto = new ArrayList<>();
                            if (cdb.getData().getImg1() != null) {
                                mphoto.add(cdb.getData().getImg1());
                            }
                            if (cdb.getData().getImg2() != null) {
                                mphoto.add(cdb.getData().getImg2());
                            }
                            if (cdb.getData().getImg3() != null) {
                                mphoto.add(cdb.getData().getImg3());
                            }
                            if (cdb.getData().getImg4() != null) {
                                mphoto.add(cdb.getData().getImg4());
                            }
                            // With no photos the strip gets neither an adapter nor a click
                            // listener.
                            if (mphoto.size() > 0) {
                                HorizontalListView.setAdapter(new CoachDesPhotoAdapter(BigGameCoachDesActivity.this, mphoto));
                                HorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        ArrayList<String> strings = new ArrayList<>();
                                        // The tapped position indexes mphoto directly, so
                                        // PhotoActivity opens on the photo that was tapped.
                                        PhotoActivity.startPhotoActivity(BigGameCoachDesActivity.this, (ArrayList) mphoto, position);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * The three like-related views all send the same request. The head photo opens only once cdb
     * is loaded and img1 is nonempty. The gym card passes gymId under the "data" extra.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.like_count:
            case R.id.like_count_layout:
            case R.id.addlike:
                addlike();
                break;
            case R.id.share:
                shareMessage();
                break;
            case R.id.coach_head:
                if(cdb!=null&&cdb.getData().getImg1()!=null&&!cdb.getData().getImg1().equals("")){
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(cdb.getData().getImg1());
                    PhotoActivity.startPhotoActivity(BigGameCoachDesActivity.this, strings,0);
                }
                break;
            case R.id.gym_head_card:
                Intent intent = new Intent();
                intent.setClass(this, GymDesActivity.class);
                intent.putExtra("data", gymId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts a like for coachId and compares the returned count with the number currently shown.
     * For example, if 5 is displayed and the server returns 6, the text becomes 6 and the first
     * toast shows; if it returns 5, the text stays and the second toast shows.
     */
    private void addlike() {
        OkHttpUtils.post().url(AppConstants.competitionLike)
                .addParams("token", ACache.getToken(this))
                .addParams("competitorId", coachId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("re", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PlayerLIkeBean playerLIkeBean = gs.fromJson(response, PlayerLIkeBean.class);
                        // The displayed text is the count set by getCoachDes; Integer.valueOf
                        // throws NumberFormatException for text that is not a plain integer.
                        Integer integer = Integer.valueOf(likeCount.getText().toString());
                        if (!integer.equals("")) {
                            // A higher count from the server means the like was accepted
                            if (playerLIkeBean.getData() > (int) integer) {
                                likeCount.setText("" + playerLIkeBean.getData());
                                showToast("点赞成功");
                            } else {
                                showToast("您已经点过赞啦");
                            }
                        }
                    }
                });
    }
    /**
     * Identifier sent to the share-icon endpoint and appended to the shared page link; set to
     * coachId in onCreate.
     */
    private String sId;
    /**
     * Selects the share endpoint in shareMessage and serves as the fallback share title while cdb
     * is null.
     */
    private String title;
    /**
     * Requests share metadata, then opens a bottom share board with four platforms. Choosing one
     * shows a progress dialog, waits 1000 ms, then shares a web link built from sId, with the
     * returned icon as thumbnail and the returned profile as description.
     */
    private void shareMessage() {
        String url;
        PostFormBuilder post = OkHttpUtils.post();
        // Chooses both the endpoint and the name of the id parameter: the competitor icon takes
        // "Id", otherwise the gym share icon takes "gymId".
        if (title == "教练") {
            url = AppConstants.getCompetitorIcon;
            post.addParams("Id", sId);
        } else {
            url = AppConstants.GET_GYM_SHARE_ICON;
            post.addParams("gymId", sId);
        }
        post.url(url);
        post.addParams("token", ACache.getToken(this));
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("r", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (ErrorCodeUtil.checkCode(response)) {
                    // Declared final so the delayed runnable inside the board callback can read
                    // it.
                    final ShareMessageBean smb = gs.fromJson(response, ShareMessageBean.class);
                    ShareAction shareAction = new ShareAction(BigGameCoachDesActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                                    showProgressDialog();
                                    // A Handler built without a Looper posts to the current
                                    // thread's looper; the progress dialog stays up for exactly
                                    // this 1000 ms delay before the share starts.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgressDialog();
                                            // The icon path from the response is appended to
                                            // AppConstants.IMG_URL to form the full image address.
                                            UMImage image = new UMImage(BigGameCoachDesActivity.this, AppConstants.IMG_URL + smb.getData().getIcon());
                                            // The shared link is a fixed coach page with sId as
                                            // the id query value.
                                            UMWeb um = new UMWeb("http://vi-app.example:8080/coach.html?id=" + sId + "&enable");
                                            // The title comes from the coach details once loaded,
                                            // while the thumbnail and description come from the
                                            // share-icon response.
                                            um.setTitle(cdb != null ? cdb.getData().getName() : title);
                                            um.setThumb(image);
                                            um.setDescription(smb.getData().getProfile());
                                            new ShareAction(BigGameCoachDesActivity.this).setPlatform(share_media).withMedia(um).setCallback(new UMShareListener() {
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
                                            }).share();
                                        }
                                    }, 1000);

                                }
                            });
                    // The board hides its title and indicator, shows a cancel button, uses
                    // circular item backgrounds and colors from resources, and opens at the bottom
                    // of the screen.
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
}
