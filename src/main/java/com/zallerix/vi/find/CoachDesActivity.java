/*
 * Shows one coach's detail screen. onCreate reads the coach id and gym fields from the launching
 * Intent, then sends two independent GET requests whose callbacks fill the name, like count, honor
 * and profile texts, the tag flow layout, the photo strip and the gym avatar. Clicks go through
 * onClickEvent to one of four actions: a two-step like flow (a check request, then a POST only
 * when not yet liked), a share flow that fetches an icon and opens a share board, photo viewing,
 * or the gym detail screen. The fields cdb and gymId are written by network callbacks and read
 * later by click handlers, so those handlers see null or the Intent value until the responses
 * arrive.
 */
package com.zallerix.vi.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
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
import com.zallerix.vi.bean.CoachDesBean;
import com.zallerix.vi.bean.GymDesBean;
import com.zallerix.vi.bean.IslikeBean;
import com.zallerix.vi.bean.PlayerLIkeBean;
import com.zallerix.vi.bean.ShareMessageBean;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The gs parser, showToast and the progress-dialog methods used below are inherited from
 * BaseActivity.
 */
public class CoachDesActivity extends BaseActivity {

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
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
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
    /**
     * Read from the "coachId" Intent extra and copied into sId, which is the id the like and share
     * requests actually send.
     */
    String coachId;
    /**
     * Null until the coach response is parsed, so every click handler that reads it must check it
     * first.
     */
    CoachDesBean cdb;
    GymDesBean data;
    String gymPhoto;
    String gymNames;
    String likeurl;
    /**
     * sId and title together choose between coach and gym endpoints in addlike and shareMessage.
     * onCreate sets title to the coach marker, so those requests take the coach endpoints.
     */
    private String sId;
    private String title;
    /**
     * Zero means no gym is known, and getGymDes then sends nothing. The coach response later
     * overwrites this with the coach's gym id.
     */
    int gymId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_des);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        coachId = getIntent().getStringExtra("coachId");
        sId = coachId;
        // addlike and shareMessage compare title with this same literal to pick their coach
        // branch.
        title = "教练";
        coachHead.setOnClickListener(this);
        gymPhoto = getIntent().getStringExtra("gymPhoto");
        gymNames = getIntent().getStringExtra("gymNames");
        // The default 0 is the value getGymDes treats as no gym.
        gymId = getIntent().getIntExtra("gymId",0);
        likeCount.setOnClickListener(this);
        // Both requests start at once, and their responses can arrive in either order. getGymDes
        // uses the Intent's gymId, not the one the coach response stores later.
        getCoachDes();
        getGymDes();
        addlike.setOnClickListener(this);
        gymHeadCard.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    private void getGymDes() {
        // Skips the request when the caller gave no gym id, so the gym avatar and name keep
        // whatever the coach response and layout set.
        if(gymId==0){
            return;
        }
        OkHttpUtils.get().url(AppConstants.GET_GYM_DES)
                .addParams("token", ACache.getToken(this))
                .addParams("gymId", gymId+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Responses that fail checkCode are ignored, and so are network errors in onError,
                // so the views keep their previous contents.
                if(ErrorCodeUtil.checkCode(response)){
                    data= gs.fromJson(response,GymDesBean.class);
                    MyApplication.loadImg(gymHead,data.getData().getAvatar());
                    // Overwrites the Intent-supplied name that the coach callback writes, so
                    // whichever response finishes last decides the shown gym name.
                    gymName.setText(data.getData().getName());
                }
            }
        });
    }

    private void getCoachDes() {
        OkHttpUtils.get().url(AppConstants.GET_COACH_DES)
                .addParams("token", ACache.getToken(this))
                .addParams("coachId", coachId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (ErrorCodeUtil.checkCode(response)) {
                    cdb = gs.fromJson(response, CoachDesBean.class);
                    // Stored so that the gym_head_card click opens the gym linked to this coach
                    // even when the Intent carried no gymId.
                    gymId =cdb.getData().getGymId();
                    // The first photo doubles as the round avatar. The null and size checks avoid
                    // indexing an empty or missing list.
                    if (cdb.getData().getCoachPhotos() != null&&cdb.getData().getCoachPhotos().size()>0) {
                        MyApplication.loadImg(coachHead, cdb.getData().getCoachPhotos().get(0));
                    }
                    // Concatenating with an empty string turns the count into text. addlike later
                    // parses this text back into an Integer to compare with the server's new
                    // count.
                    likeCount.setText(""+cdb.getData().getUserLikeCnt());
                    coachName.setText(cdb.getData().getName());
                    gymName.setText(gymNames);
                    tvJj.setText(cdb.getData().getHonor());
                    tvDes.setText(cdb.getData().getProfile());
                    List<CoachDesBean.TagListBean> tagList = cdb.getData().getTagList();
                    // Copies the tags into an array in list order, which TagAdapter needs. For
                    // example, three tags give an array of length 3.
                    final String[] mVals = new String[tagList.size()];
                    for (int i = 0; i < tagList.size(); i++) {
                        mVals[i] = tagList.get(i).getTag();
                    }
                    HorizontalListView.setAdapter(new CoachDesPhotoAdapter(CoachDesActivity.this,cdb.getData().getCoachPhotos()));
                    HorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The tapped position becomes the start index in PhotoActivity. The
                            // cast assumes the parsed list is an ArrayList.
                            ArrayList<String> coachPhotos= (ArrayList<String>) cdb.getData().getCoachPhotos();
                            PhotoActivity.startPhotoActivity(CoachDesActivity.this,coachPhotos,position);
                        }
                    });
                    idFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            // Each tag view is inflated fresh from view_gym_tag, whose root must
                            // be a TextView for this cast.
                            TextView tv = (TextView) LayoutInflater.from(CoachDesActivity.this).inflate(R.layout.view_gym_tag, null);
                            tv.setText(s);
                            return tv;
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // Tapping the heart icon or the count text both start the same like flow.
            case R.id.addlike:
            case R.id.like_count:
                addlike();
                break;
            case R.id.share:
                shareMessage();
                break;
            case R.id.coach_head:
                // Opens only the first photo, starting at index 0. The chain of checks covers a
                // response that has not arrived yet, a missing list, an empty list and a null
                // first entry.
                if(cdb!=null&&cdb.getData().getCoachPhotos()!=null&&cdb.getData().getCoachPhotos().size()>0
                        &&cdb.getData().getCoachPhotos().get(0)!=null){
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(cdb.getData().getCoachPhotos().get(0));
                    PhotoActivity.startPhotoActivity(this,strings,0);
                }
                break;
            case R.id.gym_head_card:
                Intent intent=new Intent();
                intent.setClass(this,GymDesActivity.class);
                // The gym id travels under the "data" key. It is 0 when neither the Intent nor the
                // coach response supplied one.
                intent.putExtra("data",gymId);
                startActivity(intent);
                break;
        }
    }
    /**
     * First asks the server whether the user already liked this coach or gym. The like POST is
     * sent only when the answer is not "true", and the shown count changes only if the server
     * returns a larger total.
     */
    private void addlike() {
        GetBuilder getBuilder=OkHttpUtils.get();
        String checkurl;
        if(title.equals("教练")){
            checkurl= AppConstants.IS_LIKE_COACH;
            // Kept in a field so the nested response callback can reach the matching like
            // endpoint.
            likeurl=AppConstants.ADD_LIKE_COACHE;
            getBuilder.url(checkurl);
            getBuilder.addParams("coachId",sId);
        }else{
            likeurl=AppConstants.ADD_LIKE_GYM;
            checkurl=AppConstants.IS_LIKE_GYM;
            getBuilder.url(checkurl);
            getBuilder.addParams("gymId",sId);
        }
        getBuilder.addParams("token",ACache.getToken(this));
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("error",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("ISlike",response);
                if(ErrorCodeUtil.checkCode(response)){
                    IslikeBean islikeBean=gs.fromJson(response, IslikeBean.class);
                    // The flag is compared as the string "true", so any other value, including
                    // "false", goes on to the POST.
                    if(islikeBean.getData().getIsLike().equals("true")){
                        showToast("您已经点过赞了");
                    }else{
                        PostFormBuilder post=OkHttpUtils.post();
                        post.url(likeurl);
                        post.addParams("token",ACache.getToken(CoachDesActivity.this));
                        // Sends the same id key that the check request used, chosen by the same
                        // title test.
                        if(title.equals("教练")){
                            post.addParams("coachId",sId);
                        }else{
                            post.addParams("gymId",sId);
                        }
                        post.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtil.e("addlike",e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                PlayerLIkeBean playerLIkeBean=gs.fromJson(response, PlayerLIkeBean.class);
                                // Parses the count shown on screen. For example, if the screen
                                // shows 5 and the server returns 6, the text becomes 6 and a
                                // success toast appears; if the server returns 5, the toast
                                // instead says the like was already given.
                                Integer integer =Integer.valueOf(likeCount.getText().toString());
                                if(!integer.equals("")){
                                    if(playerLIkeBean.getData()>integer){
                                        likeCount.setText(playerLIkeBean.getData()+"");
                                        showToast("点赞成功");
                                    }else{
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
     * Posts for the share icon and profile, then opens a bottom share board. The chosen platform
     * receives a web page built from that response and the coach name.
     */
    private void shareMessage() {
        PostFormBuilder post = OkHttpUtils.post();
        String url;
        // Picks the coach or gym icon endpoint. Either way the same sId is sent under the matching
        // key.
        if(title=="教练"){
            url=AppConstants.GET_COACH_SHARE_ICON;
            post.addParams("coachId",sId);
        }else{
            url=AppConstants.GET_GYM_SHARE_ICON;
            post.addParams("gymId",sId);
        }
        post.url(url);
        post.addParams("token",ACache.getToken(this));
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                if(ErrorCodeUtil.checkCode(response)){
                    final ShareMessageBean smb=gs.fromJson(response, ShareMessageBean.class);
                    // The board offers four platforms. The one the user taps is passed to onclick
                    // as share_media.
                    ShareAction shareAction=new ShareAction(CoachDesActivity.this).setDisplayList(
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ,
                            SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                            // Shows a progress dialog for 1000 ms before building and sending the
                            // share, all on the main thread through a Handler.
                            showProgressDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    // The thumbnail URL is the IMG_URL prefix followed by the icon
                                    // path from the share response.
                                    UMImage image = new UMImage(CoachDesActivity.this,AppConstants.IMG_URL+smb.getData().getIcon());
                                    // The shared page carries sId as its id query parameter.
                                    UMWeb um = new UMWeb("http://coach-share.example:8080/coach.html?id="+sId+"&enable");
                                    // The title is set only when the coach details have loaded;
                                    // otherwise the page is shared without one.
                                    if(cdb!=null){
                                        um.setTitle(cdb.getData().getName());
                                    }
                                    um.setThumb(image);
                                    um.setDescription(smb.getData().getProfile());
                                    new ShareAction(CoachDesActivity.this)
                                            .setPlatform(share_media)
                                            .withMedia(um)
                                            .setCallback(new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {
                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                    // The listener only reports the outcome with a
                                                    // toast. onStart does nothing.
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
                            },1000);
                        }
                    });
                    // Lays out the board at the bottom with circular item backgrounds and a
                    // visible cancel button, and hides the title and indicator.
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setTitleVisibility(false);
                    config.setIndicatorVisibility(false);
                    config.setCancelButtonText("取消");
                    config.setShareboardBackgroundColor(getResources().getColor(R.color.colorWhite));
                    config.setCancelButtonTextColor(getResources().getColor(R.color.appGray));
                    config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                    config.setCancelButtonVisibility(true);
                    // The board opens only after a successful share-icon response, so a failed
                    // request shows nothing.
                    shareAction.open(config);
                }
            }
        });
    }
}
