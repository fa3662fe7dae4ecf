/*
 * Shows one post above its replies and lets the viewer like it, comment, reply to a chosen replier
 * or delete their own reply. onCreate takes the post from the "dabean" extra, builds a header
 * whose layout depends on how many image URLs the post has, and puts it above a ListView whose
 * adapter draws showReplyDto. Requests carry the cached token; on success they edit dataBean and
 * the reply list in place, redraw the affected views, and post an AddLikeEvent or SendReplyEvent
 * with the "position" extra so the opening screen can mirror the change. toUserId and toNickName
 * carry a reply target from a row tap to the next send.
 */
package com.zallerix.vi.find.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sj.emoji.EmojiBean;
import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ReplyListAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.FindShowBean;
import com.zallerix.vi.bean.ReplyBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.emoji.SimpleCommonUtils;
import com.zallerix.vi.emoji.SimpleUserdefEmoticonsKeyBoard;
import com.zallerix.vi.events.AddLikeEvent;
import com.zallerix.vi.events.SendReplyEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.DensityUtil;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * Acts as the reply list's item-click listener and as the emoticon bar's function-panel listener.
 */
public class UserMomentsActivity extends BaseActivity implements AdapterView.OnItemClickListener, FuncLayout.OnFuncKeyBoardListener {
    @BindView(R.id.nav_people)
    RelativeLayout navPeople;
    @BindView(R.id.user_center)
    ImageView userCenter;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goback)
    RelativeLayout goback;
    /**
     * The post being shown; likes, replies and deletions all update its show DTO in place, and the
     * events sent back carry it or its values.
     */
    private FindShowBean.DataBean dataBean;
    /**
     * Header view built by setHeadView and added above the replies; addLike looks up the like
     * count inside it.
     */
    private View moment;
    @BindView(R.id.show_reply)
    ListView showReply;
    @BindView(R.id.ekbar)
    SimpleUserdefEmoticonsKeyBoard ekBar;
    /**
     * -1 means the next send is a plain comment; any other value is the replier chosen in
     * onItemClick, kept until a successful reply resets it.
     */
    private long toUserId = -1;
    /**
     * Replied-to nickname, copied onto the row appended after a successful reply.
     */
    private String toNickName;
    /**
     * Starting hint of the input box, kept so it can be restored after a reply changes it.
     */
    private CharSequence chatHint;
    /**
     * The list the adapter draws; sends append to it and deletions remove from it, each followed
     * by notifyDataSetChanged.
     */
    List<FindShowBean.showReplyDtoBean> showReplyDto;
    private ReplyListAdapter rladapter;
    /**
     * Reply index, which is the list position minus the header, saved for the delete dialog's
     * confirm listener.
     */
    int replyposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_moments);
        // Binding has to come before any use of the annotated fields below.
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        userCenter.setOnClickListener(this);
        // A required extra: without it dataBean is null and the next line throws.
        dataBean = (FindShowBean.DataBean) getIntent().getSerializableExtra("dabean");

        showReplyDto = dataBean.getShowReplyDto();
        // The adapter is built over showReplyDto, so later edits to that list show after
        // notifyDataSetChanged.
        rladapter = new ReplyListAdapter(this, showReplyDto);
        title.setText(dataBean.getShowDto().getNickname());
        // Has to run before addHeaderView, since it is what assigns moment.
        setHeadView();
        // The header goes in before setAdapter, as ListView requires on older platform versions.
        // It takes list position 0, so reply rows start at 1.
        showReply.addHeaderView(moment);
        showReply.setAdapter(rladapter);
        showReply.setOnItemClickListener(this);
        initEmoticonsKeyBoardBar();
    }

    /**
     * Picks a header layout by image count and sizes its picture area from the screen width. A
     * null or empty list means one square picture from getImgUrl(); lists of two, three or four
     * get their own layouts. Each branch wraps the view in the matching holder, lets
     * setOntherValues fill the shared fields, loads each picture with a placeholder and gives it a
     * click listener.
     */
    private void setHeadView() {
        List<String> imgUrls = dataBean.getShowDto().getImgUrls();
        int screenWidth = DensityUtil.getScreenWidth(this);
        if (imgUrls == null || imgUrls.size() == 0) {
            moment = LayoutInflater.from(this).inflate(R.layout.item_show_layout, null);
            ViewHolderO vho = new ViewHolderO(moment);
            setOntherValues(vho);
            // A square as wide as the screen with a 16 px top margin; on a 1080 px screen the
            // picture is 1080 by 1080.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
            layoutParams.topMargin = 16;
            vho.imgItemPic.setLayoutParams(layoutParams);
            // This URL is loaded as given, while the multi-picture branches put
            // AppConstants.IMG_URL in front of each list entry.
            Picasso.with(this).load(dataBean.getShowDto().getImgUrl()).placeholder(R.mipmap.list).into(vho.imgItemPic);
            vho.imgItemPic.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrl()));
        } else if (imgUrls.size() == 2) {
            moment = LayoutInflater.from(this).inflate(R.layout.item_show2_layout, null);
            ViewHolderT vht = new ViewHolderT(moment);
            setOntherValues(vht);
            // The row is 48 px narrower than the screen and half a screen minus 48 tall: at 1080
            // px, w is 540 and the row is 1032 by 492.
            int w = screenWidth / 2;
            vht.layout1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 48, w - 48));

            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(0)).placeholder(R.mipmap.list).into(vht.imgItemPic1);
            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(1)).placeholder(R.mipmap.list).into(vht.imgItemPic2);
            // The URL given to the listener is read only for img_item_pic; for these numbered
            // pictures onClick sends the whole post and an index instead.
            vht.imgItemPic1.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(0)));
            vht.imgItemPic2.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(1)));
        } else if (imgUrls.size() == 3) {
            moment = LayoutInflater.from(this).inflate(R.layout.item_show3_layout, null);
            ViewHolder3 vh3 = new ViewHolder3(moment);
            setOntherValues(vh3);
            // At 1080 px, w is 360 and the row is 1016 by 360.
            int w = screenWidth / 3;
            vh3.layout1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 64, w));

            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(0)).placeholder(R.mipmap.list).into(vh3.imgItemPic1);
            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(1)).placeholder(R.mipmap.list).into(vh3.imgItemPic2);
            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(2)).placeholder(R.mipmap.list).into(vh3.imgItemPic3);
            vh3.imgItemPic1.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(0)));
            vh3.imgItemPic2.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(1)));
            vh3.imgItemPic3.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(2)));
        } else if (imgUrls.size() == 4) {
            moment = LayoutInflater.from(this).inflate(R.layout.item_show4_layout, null);
            ViewHolder4 vh4 = new ViewHolder4(moment);
            setOntherValues(vh4);
            // Both rows get the same size; at 1080 px each is 1032 by 540.
            int w = screenWidth / 2;
            vh4.layout1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 48, w));
            vh4.layout2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 48, w));
            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(0)).placeholder(R.mipmap.list).into(vh4.imgItemPic1);
            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(1)).placeholder(R.mipmap.list).into(vh4.imgItemPic2);
            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(2)).placeholder(R.mipmap.list).into(vh4.imgItemPic3);
            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(3)).placeholder(R.mipmap.list).into(vh4.imgItemPic4);
            vh4.imgItemPic1.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(0)));
            vh4.imgItemPic2.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(1)));
            vh4.imgItemPic3.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(2)));
            vh4.imgItemPic4.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(3)));
        }
    }


    @Override
    public void onClickEvent(View view) {
        // Only user_center is handled here: it opens the author's profile, passing the author id
        // as a String under "userId".
        switch (view.getId()) {
            case R.id.user_center:
                Intent intent = new Intent();
                intent.setClass(this, UserCenterActivity.class);
                intent.putExtra("userId", "" + dataBean.getShowDto().getUserId());
                startActivity(intent);
                break;
        }

    }

    /**
     * One listener class for the clickable header views. onClick picks its action from the clicked
     * view's id, not from the constructor that built it. The stored imgUrl matters only for
     * img_item_pic, and a view whose id has no case does nothing.
     */
    class Onclick implements View.OnClickListener {

        private int isLike;
        private String imgUrl;
        private LinearLayout layout;
        private int position;

        public Onclick(int isLike) {
            this.isLike = isLike;
        }

        public Onclick(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Onclick(LinearLayout wholeLayout) {
            this.layout = wholeLayout;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_item_pic1:
                    IntentShowImg(v, 1);
                    break;
                case R.id.img_item_pic2:
                    IntentShowImg(v, 2);
                    break;
                case R.id.tv_like_count:
                    addLike();
                    break;
                case R.id.img_item_pic3:
                    IntentShowImg(v, 3);
                    break;
                case R.id.img_item_pic4:
                    IntentShowImg(v, 4);
                    break;
                case R.id.img_item_pic:
                    IntentShowImg(v, 0);
                    break;
            }
        }


        /**
         * Type 0 sends only the stored URL under "imgUrl". Types 1 to 4 send the whole post under
         * "imgUrls" with the 1-based picture index, so tapping the third of four pictures sends
         * type 3.
         */
        private void IntentShowImg(View v, int type) {
            Intent intentShowImg = new Intent();
            if (type == 0) {
                intentShowImg.putExtra("imgUrl", imgUrl);
            } else {
                intentShowImg.putExtra("imgUrls", dataBean);
                intentShowImg.putExtra("type", type);
            }

            intentShowImg.setClass(UserMomentsActivity.this, ShowImageActivity.class);
            UserMomentsActivity.this.startActivity(intentShowImg);
        }

        /**
         * Toggles from the post's current state, not from the value captured when the listener was
         * made, so repeated taps alternate between ADDLIKE and CANCELLIKE. Both requests send the
         * token and the post id.
         */
        private void addLike() {
            String url;
            if (dataBean.getShowDto().getIsLike() == 0) {
                url = AppConstants.ADDLIKE;
            } else {
                url = AppConstants.CANCELLIKE;
            }
            OkHttpUtils.post().url(url)
                    .addParams("token", ACache.getToken(UserMomentsActivity.this))
                    .addParams("showId", dataBean.getShowDto().getId() + "")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // State changes only after the server accepts. For example, isLike 0 with 5
                    // likes becomes isLike 1 with 6, and the next accepted tap returns it to 0 and
                    // 5.
                    if (ErrorCodeUtil.checkCode(response)) {
                        if (dataBean.getShowDto().getIsLike() == 0) {
                            FindShowBean.DataBean.ShowDtoBean showDto = dataBean.getShowDto();
                            showDto.setIsLike(1);
                            showDto.setLikeCount(dataBean.getShowDto().getLikeCount() + 1);
                            dataBean.setShowDto(showDto);
                            moment.findViewById(R.id.tv_like_count);
                        } else {
                            FindShowBean.DataBean.ShowDtoBean showDto = dataBean.getShowDto();
                            showDto.setIsLike(0);
                            showDto.setLikeCount(dataBean.getShowDto().getLikeCount() - 1);
                            dataBean.setShowDto(showDto);
                        }
                        // Count and icon are redrawn from the new state: the selected icon when
                        // liked, the default one otherwise.
                        TextView textView = (TextView) moment.findViewById(R.id.tv_like_count);
                        if (dataBean.getShowDto().getIsLike() == 1) {
                            textView.setText(dataBean.getShowDto().getLikeCount() + "");
                            Drawable drawable = getResources().getDrawable(
                                    R.mipmap.social_show_like_sels);
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        } else {
                            textView.setText(dataBean.getShowDto().getLikeCount() + "");
                            Drawable drawable = getResources().getDrawable(
                                    R.mipmap.social_show_like_defs);
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }

                        // Tells the opener which row changed, using the "position" extra it
                        // supplied (0 if absent), plus the new like state and count.
                        EventBus.getDefault().post(new AddLikeEvent(getIntent().getIntExtra("position", 0), dataBean.getShowDto().getIsLike(), dataBean.getShowDto().getLikeCount()));
                    }
                }
            });
        }
    }

    /**
     * Fills the fields every header layout shares. The parameter is typed as ViewHolder, so it
     * reads the base class's fields even when the subclass declares fields with the same names.
     * The base binding fills those from the same views.
     */
    public void setOntherValues(ViewHolder holder) {
        // The delete icon shows only on the viewer's own post; Integer.valueOf throws if the
        // cached user id is not a number.
        if (dataBean.getShowDto().getUserId() == Integer.valueOf(ACache.getUserId(this))) {
            holder.imgDeleted.setVisibility(View.VISIBLE);
        } else {
            holder.imgDeleted.setVisibility(View.GONE);
        }
        // With no avatar URL nothing is loaded; a null or empty address likewise leaves the
        // address view untouched.
        if (dataBean.getShowDto().getAvatar() != null) {
            Picasso.with(this).load(dataBean.getShowDto().getAvatar()).placeholder(R.mipmap.head).into(holder.userHead);
        }
        if (dataBean.getShowDto().getAddress() != null && !dataBean.getShowDto().getAddress().equals("")) {
            holder.tvAdress.setText(dataBean.getShowDto().getAddress());
        }
        // Stored text uses shortcodes, turned into emoji here for display; sending does the
        // reverse.
        holder.tvItemTitle.setText(EmojiUtility.transferShortCodeToEmoji(this, dataBean.getShowDto().getDescription()));

        holder.userName.setText(EmojiUtility.transferShortCodeToEmoji(this, dataBean.getShowDto().getNickname()));

        holder.likeCount.setText(dataBean.getShowDto().getLikeCount() + "");
        holder.rePlyCount.setText(dataBean.getShowDto().getReplyCnt() + "");

        if (dataBean.getShowDto().getIsLike() == 1) {
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.social_show_like_sels), null, null, null);
        } else {
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.social_show_like_defs), null, null, null);
        }

        // addLike reads the live state, so the isLike passed here does not decide the action.
        holder.likeCount.setOnClickListener(new Onclick(dataBean.getShowDto().getIsLike()));
        holder.rePlyCount.setOnClickListener(new Onclick(holder.wholeLayout));
    }

    /**
     * Edits the chat box from the emoticon panel. The delete key removes text through delClick,
     * and a null item or a big-image click inserts nothing. Any other click inserts the item's
     * text at the cursor.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == AppConstants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {


                    }
                } else {
                    String content = null;
                    // Only EmojiBean and EmoticonEntity supply text; any other type leaves content
                    // null, and the empty check below then skips the insert.
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = ekBar.getEtChat().getSelectionStart(); //获取光标所在位置
                    Editable edit = ekBar.getEtChat().getText();//获取EditText的文字
                    edit.insert(index, content);  //光标所在位置插入文字
                }
            }
        }


    };


    /**
     * Wires the emoticon bar: it formats the input box, keeps the starting hint, installs the
     * emoticon panel and registers this activity for panel callbacks. The send button posts the
     * box text as a comment, or as a reply when toUserId is set.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        // Taken before any reply target changes the hint, so the reply path can put it back.
        chatHint = ekBar.getEtChat().getHint();
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);

        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is converted from emoji to shortcodes before sending. toUserId is added
                // only when a row tap has set a reply target; -1 means a plain comment.
                PostFormBuilder post = OkHttpUtils.post().url(AppConstants.SEND_MESSAGE);
                post.addParams("token", ACache.getToken(UserMomentsActivity.this));
                post.addParams("reply", EmojiUtility.transferEmojiToShortCode(UserMomentsActivity.this, ekBar.getEtChat().getText().toString()));
                post.addParams("showId", dataBean.getShowDto().getId() + "");
                if (toUserId != -1) {
                    post.addParams("toUserId", toUserId + "");
                }
                post.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("评论失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            // Only the new row's showId comes from the response. Avatar, nickname
                            // and user id come from the cached user, and the text from the input
                            // box, which is read before it is cleared below.
                            ReplyBean rpl = gs.fromJson(response, ReplyBean.class);
                            // Both branches do the same local bookkeeping: add one to the reply
                            // count, append a row built from the cached user, update the header
                            // count, notify the opener, clear the input and refresh the list. The
                            // reply branch also records the replied-to nickname and clears the reply target.
                            if (toUserId != -1) {
                                showToast("回复成功");
                                dataBean.getShowDto().setReplyCnt(dataBean.getShowDto().getReplyCnt() + 1);

                                FindShowBean.showReplyDtoBean showReplyDtoBean = new FindShowBean.showReplyDtoBean();
                                showReplyDtoBean.setAvatar(ACache.getUser(UserMomentsActivity.this).getData().getUser().getAvatar());
                                showReplyDtoBean.setNickName(ACache.getUser(UserMomentsActivity.this).getData().getUser().getNickname());
                                showReplyDtoBean.setReply(ekBar.getEtChat().getText().toString());
                                // Long.parseLong throws if the cached user id is not numeric.
                                showReplyDtoBean.setUserId(Long.parseLong(ACache.getUserId(UserMomentsActivity.this)));
                                showReplyDtoBean.setToNickName(toNickName);
                                showReplyDtoBean.setShowId(rpl.getData().getShowId());
                                showReplyDto.add(showReplyDtoBean);
                                // getChildAt(0) is the first visible row, which is the header only
                                // while the list is scrolled to the top. If another row is first
                                // and has no tv_reply_count, tv is null and the header count is
                                // left as it was.
                                View view1 = showReply.getChildAt(0);
                                TextView tv = (TextView) view1.findViewById(R.id.tv_reply_count);
                                if (tv != null) {
                                    SimpleCommonUtils.spannableEmoticonFilter(tv, dataBean.getShowDto().getReplyCnt() + "");
                                }
                                // The opener receives the whole updated post and its "position"
                                // extra.
                                EventBus.getDefault().post(new SendReplyEvent(dataBean, getIntent().getIntExtra("position", 0)));
                                ekBar.getEtChat().setText("");
                                toUserId = -1;
                                ekBar.getEtChat().setHint(chatHint);
                                rladapter.notifyDataSetChanged();
                            } else {
                                // A plain comment's row gets no toNickName, and the hint is left
                                // alone because no reply target was set.
                                showToast("评论成功");
                                dataBean.getShowDto().setReplyCnt(dataBean.getShowDto().getReplyCnt() + 1);

                                FindShowBean.showReplyDtoBean showReplyDtoBean = new FindShowBean.showReplyDtoBean();
                                showReplyDtoBean.setAvatar(ACache.getUser(UserMomentsActivity.this).getData().getUser().getAvatar());
                                showReplyDtoBean.setNickName(ACache.getUser(UserMomentsActivity.this).getData().getUser().getNickname());
                                showReplyDtoBean.setUserId(Long.parseLong(ACache.getUserId(UserMomentsActivity.this)));
                                showReplyDtoBean.setReply(ekBar.getEtChat().getText().toString());
                                showReplyDtoBean.setShowId(rpl.getData().getShowId());
                                showReplyDto.add(showReplyDtoBean);
                                View view1 = showReply.getChildAt(0);
                                TextView tv = (TextView) view1.findViewById(R.id.tv_reply_count);
                                if (tv != null) {
                                    SimpleCommonUtils.spannableEmoticonFilter(tv, dataBean.getShowDto().getReplyCnt() + "");
                                }
                                EventBus.getDefault().post(new SendReplyEvent(dataBean, getIntent().getIntExtra("position", 0)));
                                ekBar.getEtChat().setText("");
                                rladapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });

    }
    /*工具栏开启和关闭回调--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * Positions are shifted by the header: position 0 is the header and is ignored, and position p
     * maps to reply p - 1, so tapping position 3 acts on reply index 2. The viewer's own reply
     * offers deletion; anyone else's becomes the reply target.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored in a field so the confirm listener, which runs later, can find the same reply.
        replyposition = position - 1;
        if (position == 0) {

        } else if (dataBean.getShowReplyDto().get(position - 1).getUserId() == Long.valueOf(ACache.getUserId(this))) {
            // Own reply: the dialog asks for confirmation and shows the reply turned into emoji.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("是否删除?")
                    .setContentText(EmojiUtility.transferShortCodeToEmoji(this, dataBean.getShowReplyDto().get(position - 1).getReply()))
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
                        public void onClick(SweetAlertDialog sDialog) {
                            // Deletion is sent with the reply's server id, not its index; the list
                            // changes only after the server confirms.
                            deleteReply(dataBean.getShowReplyDto().get(replyposition).getId());
                            sDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // Someone else's reply: the hint names them and the next send goes to them, until a
            // successful reply resets toUserId to -1.
            ekBar.getEtChat().setHint("回复" + dataBean.getShowReplyDto().get(position - 1).getNickName() + ":");
            toUserId = dataBean.getShowReplyDto().get(position - 1).getUserId();
            toNickName = dataBean.getShowReplyDto().get(position - 1).getNickName();
        }
    }

    /**
     * Asks the server to delete the reply with this id. On success it removes rows with that id
     * from showReplyDto, lowers the reply count by one, redraws the header count when the header
     * is the first visible row, refreshes the list and posts a SendReplyEvent. A failure only
     * shows a toast.
     */
    private void deleteReply(final int showReplyId) {
        OkHttpUtils.post().url(AppConstants.DELETE_REPLY)
                .addParams("token", ACache.getToken(this))
                .addParams("showReplyId", showReplyId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("删除评论失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (ErrorCodeUtil.checkCode(response)) {
                    showToast("删除评论成功");
                    for (int i = 0; i < showReplyDto.size(); i++) {
                        if (showReplyDto.get(i).getId() == showReplyId) {
                            showReplyDto.remove(i);
                        }
                    }
                    dataBean.getShowDto().setReplyCnt(dataBean.getShowDto().getReplyCnt() - 1);
                    View view1 = showReply.getChildAt(0);
                    TextView tv = (TextView) view1.findViewById(R.id.tv_reply_count);
                    if (tv != null) {
                        SimpleCommonUtils.spannableEmoticonFilter(tv, dataBean.getShowDto().getReplyCnt() + "");
                    }
                    rladapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new SendReplyEvent(dataBean, getIntent().getIntExtra("position", 0)));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
    }

    /**
     * Holds the header views every layout shares, bound by id through ButterKnife. Only this class
     * declares imgDeleted, and setOntherValues reads these fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.tv_like_count)
        TextView likeCount;
        @BindView(R.id.tv_reply_count)
        TextView rePlyCount;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;
        @BindView(R.id.img_deleted)
        ImageView imgDeleted;

        ViewHolder(View view) {
            super(view);
            // Binding happens inside the constructor, so the fields are usable as soon as the
            // holder exists.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the layout used when the post has no image list. It adds imgItemPic and
     * redeclares the shared fields with the base names, hiding the base fields; both copies are
     * bound to the same views.
     */
    static class ViewHolderO extends ViewHolder {
        @BindView(R.id.img_item_pic)
        ImageView imgItemPic;
        @BindView(R.id.tv_like_count)
        TextView likeCount;
        @BindView(R.id.tv_reply_count)
        TextView rePlyCount;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;

        ViewHolderO(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the two-picture layout. It adds the two pictures and their row, layout1, which
     * setHeadView resizes. Its like, reply and name fields use names the base does not have, so
     * they are extra references to views the base fields already hold.
     */
    static class ViewHolderT extends ViewHolder {
        @BindView(R.id.img_item_pic1)
        ImageView imgItemPic1;
        @BindView(R.id.img_item_pic2)
        ImageView imgItemPic2;
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.tv_reply_count)
        TextView tvReplyCount;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;

        ViewHolderT(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Three-picture holder; setHeadView resizes layout1 and loads imgItemPic1 to imgItemPic3.
     */
    static class ViewHolder3 extends ViewHolder {
        @BindView(R.id.img_item_pic1)
        ImageView imgItemPic1;
        @BindView(R.id.img_item_pic2)
        ImageView imgItemPic2;
        @BindView(R.id.img_item_pic3)
        ImageView imgItemPic3;
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.tv_reply_count)
        TextView tvReplyCount;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;

        ViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Four-picture holder with two rows, layout1 and layout2, which setHeadView sizes alike.
     */
    static class ViewHolder4 extends ViewHolder {
        @BindView(R.id.img_item_pic1)
        ImageView imgItemPic1;
        @BindView(R.id.img_item_pic2)
        ImageView imgItemPic2;
        @BindView(R.id.img_item_pic3)
        ImageView imgItemPic3;
        @BindView(R.id.img_item_pic4)
        ImageView imgItemPic4;
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.layout_2)
        LinearLayout layout2;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.tv_reply_count)
        TextView tvReplyCount;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;

        ViewHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
