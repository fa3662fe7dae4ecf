/*
 * Shows the detail screen for one topic. The topic id and title arrive as Intent extras, and
 * loadData posts the id with the cached token. It parses the reply into the TopicDesBean field and
 * installs a fresh adapter whose header shows the topic image, title, counts and description.
 * Pull-to-refresh repeats the same request, and sharing works only once that field is filled and a
 * phone number is bound. Like changes arriving as AddLikeEvent are written straight into the
 * visible row's views while the activity is registered with EventBus.
 */
package com.zallerix.vi.show.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.TopicDesAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.FindShowBean;
import com.zallerix.vi.bean.TopicDesBean;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.events.AddLikeEvent;
import com.zallerix.vi.mine.activitys.BindPhoneNumberActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.DensityUtil;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.views.CircleImageView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.user_share)
    RelativeLayout userShare;
    @BindView(R.id.lv_show)
    RecyclerView lvShow;
    @BindView(R.id.swip_layout)
    SwipeRefreshLayout swipLayout;
    @BindView(R.id.send_show)
    TextView sendShow;

    /**
     * Title and topic id come from the launching Intent; id is sent with every load and forwarded
     * to AddMomentActivity as "topid".
     */
    String sTitle, id;
    private List<FindShowBean.DataBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_des);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives like events
        // only while this activity exists.
        EventBus.getDefault().register(this);
        sTitle = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        title.setText(sTitle);
        // The activity is the click listener for these views; onClickEvent dispatches on the view
        // id.
        goback.setOnClickListener(this);
        userShare.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvShow.setLayoutManager(linearLayoutManager);
        swipLayout.setColorSchemeResources(R.color.appGreen);
        // Pulling down calls onRefresh, which reruns loadData; the spinner is stopped in both load
        // callbacks.
        swipLayout.setOnRefreshListener(this);
        sendShow.setOnClickListener(this);
        // The first load starts at once; the list stays empty until a response arrives.
        loadData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.user_share: // 分享按钮
                User u = ACache.getUser(this);
                // A mobile that is null, empty or the string "0" counts as unbound: the user gets
                // a toast and is sent to BindPhoneNumberActivity instead of sharing.
                if (u.getData().getUser().getMobile() == null || u.getData().getUser().getMobile().equals("")
                        || u.getData().getUser().getMobile().equals("0")) {
                    showToast("请先绑定手机号码");
                    startActivity(new Intent(this, BindPhoneNumberActivity.class));
                } else {
                    share();
                }
                break;
            case R.id.send_show:
                Intent intent = new Intent(TopicDesActivity.this,AddMomentActivity.class);
                // Passes the current topic id so the new moment is posted under this topic.
                intent.putExtra("topid",id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * 分享
     */
    private void share() {
        // TopicDesBean here is the field, set only by a successful loadData response; before that,
        // tapping share does nothing.
        if(TopicDesBean !=null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The board lists four platforms; choosing one builds the share content at
                    // that moment from the loaded topic.
                    ShareAction shareAction = new ShareAction(TopicDesActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    UMImage image = new UMImage(TopicDesActivity.this, TopicDesBean.getData().getTopic().getImg());
                                    // The web link is the topic's share page with the topic id
                                    // appended; title and thumbnail come from the same loaded
                                    // topic.
                                    UMWeb um = new UMWeb("http://share.example:8080/topic/" + TopicDesBean.getData().getTopic().getId());
                                    um.setTitle(TopicDesBean.getData().getTopic().getTitle());
                                    um.setThumb(image);
                                    um.setDescription(" ");
                                    new ShareAction(TopicDesActivity.this).setPlatform(share_media).withMedia(um)
                                            .setCallback(new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {
                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                    // Each outcome of the share is reported with a
                                                    // toast; onStart does nothing.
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
                            });
                    // Board layout: no title or indicator, a visible cancel button, white
                    // background, circular item backgrounds, shown at the bottom.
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
            });
        }
    }
    /**
     * Loaded topic detail, read by share(); null until the first successful response and replaced
     * on each refresh.
     */
    TopicDesBean TopicDesBean;
    @Subscribe(
            priority = 1,
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(AddLikeEvent event) {
        RecyclerView.LayoutManager layoutManager = lvShow.getLayoutManager();
        // Adds 1 because the header view takes adapter position 0, so an event for item 0 updates
        // the row at position 1; a null view means that row is not laid out and the event is
        // dropped.
        View view = layoutManager.findViewByPosition(event.getPosition()+1);
        if (view == null) {
            return;
        }
        TextView tvbtn = (TextView) view.findViewById(R.id.like_btn);
        TextView tvcount = (TextView) view.findViewById(R.id.like_count);
        CircleImageView head1 = (CircleImageView) view.findViewById(R.id.user_head1);
        CircleImageView head2 = (CircleImageView) view.findViewById(R.id.user_head2);
        // Each head URL is split on "@" and its second part is loaded, e.g. "a@b" loads "b". With
        // one URL only head1 is shown; with two or more, head1 gets the second-to-last and head2
        // the last.
        if(event.getHeadUrl()!=null&&event.getHeadUrl().size()>0){
            if(event.getHeadUrl().size() == 1){
                head1.setVisibility(View.VISIBLE);
                head2.setVisibility(View.GONE);
                String[] split = event.getHeadUrl().get(0).split("@");
                MyApplication.loadHeadView(head1, split[1]);
            }
            else if(event.getHeadUrl().size()>1){
                head1.setVisibility(View.VISIBLE);
                head2.setVisibility(View.VISIBLE);
                String[] split = event.getHeadUrl().get(event.getHeadUrl().size()-1).split("@");
                MyApplication.loadHeadView(head2, split[1]);
                String[] split1 = event.getHeadUrl().get(event.getHeadUrl().size()-2).split("@");
                MyApplication.loadHeadView(head1, split1[1]);
            }
        }else{
            head1.setVisibility(View.GONE);
            head2.setVisibility(View.GONE);
        }
        // The count text is set in both branches; isLike 1 picks the selected like icon, any other
        // value the default one.
        if (event.getIsLike() == 1) {
            tvcount.setText(event.getNumber() + "");
            tvbtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.social_show_like_sels), null, null, null);
        } else {
            tvcount.setText(event.getNumber() + "");
            tvbtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.social_show_like_defs), null, null, null);
            if(event.getHeadUrl()==null||event.getHeadUrl().isEmpty()){
                head1.setVisibility(View.GONE);
                head2.setVisibility(View.GONE);
            }
        }
    }
    private void loadData() {
        // Posts the cached token and the topic id to the topic-detail endpoint.
        OkHttpUtils.post().url(AppConstants.GET_TOPIC_DES)
                .addParams("token", ACache.getToken(this))
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Stops the spinner on failure and leaves the current list as it was.
                swipLayout.setRefreshing(false);
            }
            @Override
            public void onResponse(String response, int id) {
                swipLayout.setRefreshing(false);
                // Only a response that passes ErrorCodeUtil.checkCode rebuilds the screen;
                // otherwise the previous content stays.
                if (ErrorCodeUtil.checkCode(response)) {
                    final View v = LayoutInflater.from(TopicDesActivity.this).inflate(R.layout.topicdes_top_layout, null);
                    int screenWidth = DensityUtil.getScreenWidth(TopicDesActivity.this);
                    // The header is inflated without a parent, so it is given explicit params:
                    // full screen width, height wrapping its content.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    v.setLayoutParams(layoutParams);
                    ImageView bg = (ImageView) v.findViewById(R.id.topic_img);
                    TextView tvTitle = (TextView) v.findViewById(R.id.title);
                    TextView tvCySum = (TextView) v.findViewById(R.id.cy_sum);
                    TextView tvReplySum = (TextView) v.findViewById(R.id.reply_sum);
                    TextView tvDes = (TextView) v.findViewById(R.id.topic_des);
                    // Parsed into the shared field before the header is filled, so share() uses
                    // the same data the screen shows.
                    TopicDesBean = gs.fromJson(response, com.zallerix.vi.bean.TopicDesBean.class);
                    Picasso.with(TopicDesActivity.this).load(TopicDesBean.getData().getTopic().getImg()).into(bg);
                    tvTitle.setText(TopicDesBean.getData().getTopic().getTitle());
                    // The label value is shown as the participant count and reply as the comment
                    // count.
                    tvCySum.setText(TopicDesBean.getData().getTopic().getLabel() + "人参与");
                    tvReplySum.setText(TopicDesBean.getData().getTopic().getReply() + "条评论");
                    tvDes.setText(TopicDesBean.getData().getTopic().getDescription());

                    // A new adapter and header are built on every load, so a refresh replaces the
                    // whole list rather than adding to it.
                    lvShow.removeAllViews();
                    TopicDesAdapter topicDesAdapter = new TopicDesAdapter(TopicDesBean.getData(), TopicDesActivity.this);
                    // The wrapper puts the header at position 0 ahead of the adapter's items, the
                    // offset onMessageEvent relies on.
                    HeaderAndFooterWrapper mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(topicDesAdapter);
                    mHeaderAndFooterWrapper.addHeaderView(v);
                    lvShow.setAdapter(mHeaderAndFooterWrapper);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Same request as the first load.
        loadData();
    }
}
