/*
 * Shows one moment, received as a serialized DataBean extra, as a header row above a ListView of
 * its replies. From this screen the user can like it, comment, reply to a comment, open its
 * images, delete own replies and delete own moments. setHeadView inflates one of four header
 * layouts by image count and fills it through setOntherValues. The like, send, reply-delete and
 * moment-delete callbacks all mutate the same dataBean and reply list before refreshing the header
 * and adapter. Each successful change is posted on EventBus with the "position" extra so another
 * screen can mirror it. Liking and sending first check that the cached user has a bound phone
 * number.
 */
package com.zallerix.vi.show.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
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
import com.zallerix.vi.events.DeleteMomentEvent;
import com.zallerix.vi.events.SendReplyEvent;
import com.zallerix.vi.mine.activitys.BindPhoneNumberActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.DensityUtil;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * Handles reply-row taps through OnItemClickListener and the emoticon keyboard's panel callbacks,
 * which are left empty. The user_center click arrives through the onClickEvent override from
 * BaseActivity.
 */
public class UserMomentsActivity extends BaseActivity implements AdapterView.OnItemClickListener, FuncLayout.OnFuncKeyBoardListener {

    @BindView(R.id.show_reply)
    ListView showReply;
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.user_center)
    ImageView userCenter;
    @BindView(R.id.nav_people)
    RelativeLayout navPeople;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.ekbar)
    SimpleUserdefEmoticonsKeyBoard ekBar;

    /**
     * The moment being shown, read once in onCreate. Likes, replies and deletions change it in
     * place and then post it, or parts of it, on EventBus.
     */
    private FindShowBean.DataBean dataBean;
    /**
     * Index into the reply list of the last tapped row, that is the ListView position minus one
     * for the header. The delete confirmation reads it when pressed, not when the dialog opened.
     */
    int replyposition;

    private ReplyListAdapter rladapter;
    /**
     * Header view assigned by setHeadView. addLike later finds its like views by id, which works
     * for each of the four layouts because they share those ids.
     */
    private View moment;

    /**
     * The reply list taken from dataBean and handed to the adapter. Successful sends append to it
     * and deleteReply removes from it, each time followed by notifyDataSetChanged.
     */
    List<FindShowBean.showReplyDtoBean> showReplyDto;

    /**
     * -1 means the next send is a plain comment. Any other value is the user being replied to; it
     * is set by tapping their reply and reset to -1 after a successful reply.
     */
    private long toUserId = -1;

    /**
     * Nickname of the user in toUserId, saved when their reply was tapped.
     */
    private String toNickName;
    /**
     * The input's hint as set up by initEmoticonsKeyBoardBar, kept so the reply hint set in
     * onItemClick can be replaced by it again after a reply is sent.
     */
    private CharSequence chatHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_moments);
        // Binds the @BindView fields; the listener calls below need them non-null.
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        userCenter.setOnClickListener(this);
        // The intent must carry the "dabean" extra; without it dataBean is null and the next line
        // throws a NullPointerException.
        dataBean = (FindShowBean.DataBean) getIntent().getSerializableExtra("dabean");
        this.showReplyDto = dataBean.getShowReplyDto();
        // The same list object is mutated later by sends and deletes, so changes reach the adapter
        // through notifyDataSetChanged.
        rladapter = new ReplyListAdapter(UserMomentsActivity.this, showReplyDto);
        // Nicknames are kept with short codes and converted to emoji only for display; a null
        // nickname gives an empty title.
        if (dataBean.getShowDto().getNickname() != null) {
            title.setText(EmojiUtility.transferShortCodeToEmoji(this, dataBean.getShowDto().getNickname()));
        } else {
            title.setText("");
        }
        // setHeadView assigns moment, so it has to run before addHeaderView. The header becomes
        // row 0, which onItemClick skips.
        setHeadView();
        showReply.addHeaderView(moment);
        // The header is added before the adapter is set, the order ListView requires on older
        // platform versions.
        showReply.setAdapter(rladapter);
        showReply.setOnItemClickListener(this);
        // Runs after binding because it wires the send button, which reads dataBean and the bound
        // keyboard bar.
        initEmoticonsKeyBoardBar();
    }

    /**
     * Picks the header layout from the image count. There are layouts for a null, empty or
     * one-entry list (one image taken from getImgUrl) and for exactly 2, 3 or 4 images. Sizes are raw pixels
     * derived from the screen width.
     */
    private void setHeadView() {
        List<String> imgUrls = dataBean.getShowDto().getImgUrls();
        // The sizes below are raw pixels. With screenWidth 1080, one image becomes 1080x1080 with
        // a 16 px top margin. Two images get a 1032x492 row (540 − 48 high), three a 1016x360 row,
        // and four two rows of 1032x540 each.
        int screenWidth = DensityUtil.getScreenWidth(this);
        if (imgUrls == null || imgUrls.size() <= 1) {
            moment = LayoutInflater.from(this).inflate(R.layout.item_show_layout, null);
            ViewHolderO vho = new ViewHolderO(moment);
            setOntherValues(vho);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
            layoutParams.topMargin = 16;
            vho.imgItemPic.setLayoutParams(layoutParams);
            // The single image comes from getImgUrl and is loaded without a prefix. The list
            // entries below are loaded with AppConstants.IMG_URL put in front.
            Picasso.with(this).load(dataBean.getShowDto().getImgUrl()).placeholder(R.mipmap.list).into(vho.imgItemPic);
            vho.imgItemPic.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrl()));
        } else if (imgUrls.size() == 2) {
            moment = LayoutInflater.from(this).inflate(R.layout.item_show2_layout, null);
            ViewHolderT vht = new ViewHolderT(moment);
            setOntherValues(vht);
            int w = screenWidth / 2;
            vht.layout1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 48, w - 48));
            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(0)).placeholder(R.mipmap.list).into(vht.imgItemPic1);
            Picasso.with(this).load(AppConstants.IMG_URL + dataBean.getShowDto().getImgUrls().get(1)).placeholder(R.mipmap.list).into(vht.imgItemPic2);
            // The listener gets the bare entry, but for pictures 1 to 4 IntentShowImg sends the
            // whole dataBean and an index instead, so this url is not what reaches
            // ShowImageActivity.
            vht.imgItemPic1.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(0)));
            vht.imgItemPic2.setOnClickListener(new Onclick(dataBean.getShowDto().getImgUrls().get(1)));
        } else if (imgUrls.size() == 3) {
            moment = LayoutInflater.from(this).inflate(R.layout.item_show3_layout, null);
            ViewHolder3 vh3 = new ViewHolder3(moment);
            setOntherValues(vh3);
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
            // Both rows of the four-image layout get the same size. For example, width 720 gives
            // two rows of 672x360.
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
        // Opens the poster's user centre and passes the poster's id as a String extra "userId".
        switch (view.getId()) {
            case R.id.user_center:
                Intent intent = new Intent();
                intent.setClass(this, UserCenterActivity.class);
                intent.putExtra("userId", "" + dataBean.getShowDto().getUserId());
                startActivity(intent);
                break;
        }
    }


    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        chatHint = ekBar.getEtChat().getHint();
        // Panel taps go to emoticonClickListener, which edits the same chat field that the send
        // button reads.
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
                // A bound phone is required: the cached user's mobile must be non-null and neither
                // "0" nor empty. Otherwise the else branch shows a prompt and opens
                // BindPhoneNumberActivity, and nothing is sent.
                if (ACache.getUser(UserMomentsActivity.this).getData().getUser().getMobile() != null && !ACache.getUser(UserMomentsActivity.this).getData().getUser().getMobile().equals("0") && !ACache.getUser(UserMomentsActivity.this).getData().getUser().getMobile().equals("")) {
                    // Input that is empty or only whitespace is not sent; a prompt asks for
                    // content instead.
                    if (ekBar.getEtChat().getText().toString().trim().isEmpty()) {
                        showToast("请输入评论内容");
                    } else {
                        // Because the literal is escaped, replace removes the two-character text
                        // backslash-r, not carriage returns.
                        final String trim = ekBar.getEtChat().getText().toString().trim().replace("\\r", "");
                        PostFormBuilder builder = OkHttpUtils.post().
                                url(AppConstants.SEND_MESSAGE);
                        builder.addParams("token", ACache.getToken(UserMomentsActivity.this));
                        // The server receives short codes instead of emoji, the same form that
                        // display code converts back with transferShortCodeToEmoji.
                        builder.addParams("reply", EmojiUtility.transferEmojiToShortCode(UserMomentsActivity.this, trim));
                        builder.addParams("showId", "" + dataBean.getShowDto().getId());
                        // toUserId is sent only while a reply target is set, so a plain comment
                        // carries just token, reply and showId.
                        if (toUserId != -1) {
                            builder.addParams("toUserId", "" + toUserId);
                        }
                        builder.build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A network failure only shows a toast; the input keeps
                                        // its text and toUserId stays set, so the user can send
                                        // again.
                                        showToast("评论失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // On success the new entry is built locally instead of
                                        // reloading the list. Its id and showId are taken from
                                        // the response.
                                        if (ErrorCodeUtil.checkCode(response)) {
                                            // The parsed ReplyBean supplies the server id that a
                                            // later deleteReply needs to find and remove this
                                            // entry.
                                            ReplyBean rpl = gs.fromJson(response, ReplyBean.class);
                                            // A reply also records the target's nickname, saved
                                            // when their reply was tapped.
                                            if (toUserId != -1) {
                                                showToast("回复成功");
                                                // replyCnt is kept in step with the list by hand;
                                                // deleteReply lowers it again.
                                                dataBean.getShowDto().setReplyCnt(dataBean.getShowDto().getReplyCnt() + 1);
                                                FindShowBean.showReplyDtoBean showReplyDtoBean = new FindShowBean.showReplyDtoBean();
                                                showReplyDtoBean.setAvatar(ACache.getUser(UserMomentsActivity.this).getData().getUser().getAvatar());
                                                showReplyDtoBean.setNickName(ACache.getUser(UserMomentsActivity.this).getData().getUser().getNickname());
                                                // The stored text is the raw input, untrimmed and
                                                // with emoji, not the sent short-code text. It has
                                                // to be read here, before setText clears the field
                                                // further down.
                                                showReplyDtoBean.setReply(ekBar.getEtChat().getText().toString());
                                                // The cached user id must be numeric, otherwise
                                                // parseLong throws inside this callback.
                                                showReplyDtoBean.setUserId(Long.parseLong(ACache.getUserId(UserMomentsActivity.this)));
                                                showReplyDtoBean.setToNickName(toNickName);
                                                showReplyDtoBean.setShowId(rpl.getData().getShowId());
                                                showReplyDtoBean.setId(rpl.getData().getId());
                                                showReplyDto.add(showReplyDtoBean);
                                                // getChildAt(0) is the first visible row, which is
                                                // the header only while the list is scrolled to the
                                                // top. The null check skips the count update when
                                                // that row has no reply_count view.
                                                View view = showReply.getChildAt(0);
                                                TextView tv = (TextView) view.findViewById(R.id.reply_count);
                                                if (tv != null) {
                                                    SimpleCommonUtils.spannableEmoticonFilter(tv, "" + dataBean.getShowDto().getReplyCnt());
                                                }
                                                // SendReplyEvent carries the updated bean and the
                                                // "position" extra, 0 if absent, so the screen that
                                                // opened this one can update its row.
                                                EventBus.getDefault().post(new SendReplyEvent(dataBean, getIntent().getIntExtra("position", 0)));
                                                ekBar.getEtChat().setText("");
                                                // Clearing toUserId and restoring chatHint makes the
                                                // next send a plain comment again.
                                                toUserId = -1;
                                                ekBar.getEtChat().setHint(chatHint);
                                                rladapter.notifyDataSetChanged();
                                            } else {
                                                // Same steps as the reply branch but without
                                                // toNickName. toUserId is already -1 and the hint
                                                // unchanged, so neither is reset.
                                                showToast("评论成功");
                                                dataBean.getShowDto().setReplyCnt(dataBean.getShowDto().getReplyCnt() + 1);
                                                FindShowBean.showReplyDtoBean showReplyDtoBean = new FindShowBean.showReplyDtoBean();
                                                showReplyDtoBean.setAvatar(ACache.getUser(UserMomentsActivity.this).getData().getUser().getAvatar());
                                                showReplyDtoBean.setNickName(ACache.getUser(UserMomentsActivity.this).getData().getUser().getNickname());
                                                showReplyDtoBean.setUserId(Long.parseLong(ACache.getUserId(UserMomentsActivity.this)));
                                                showReplyDtoBean.setReply(ekBar.getEtChat().getText().toString());
                                                showReplyDtoBean.setShowId(rpl.getData().getShowId());
                                                showReplyDtoBean.setId(rpl.getData().getId());
                                                showReplyDto.add(showReplyDtoBean);
                                                View view = showReply.getChildAt(0);
                                                TextView tv = (TextView) view.findViewById(R.id.reply_count);
                                                if (tv != null) {
                                                    SimpleCommonUtils.spannableEmoticonFilter(tv, "" + dataBean.getShowDto().getReplyCnt());
                                                }
                                                EventBus.getDefault().post(new SendReplyEvent(dataBean, getIntent().getIntExtra("position", 0)));
                                                ekBar.getEtChat().setText("");
                                                rladapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });
                    }
                } else {
                    showToast("请先绑定手机号码");
                    startActivity(new Intent(UserMomentsActivity.this, BindPhoneNumberActivity.class));
                }
            }
        });


    }

    /**
     * 表情点击监听
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The panel's delete key removes from the chat field through delClick.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                // A null payload inserts nothing.
                if (o == null) {
                    return;
                }
                // Big-image emoticons are recognised but nothing is inserted for them.
                if (actionType == AppConstants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    // Plain emoji carry their text in the emoji field, other entities in
                    // getContent. A null or empty result inserts nothing.
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The content goes in at the selection start, so any selected text stays and
                    // the emoticon lands before it.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Fills the views shared by all four header holders from dataBean. It reads the fields
     * declared in ViewHolder, which the base binding fills, so it behaves the same for every
     * holder type even where a subclass redeclares a name such as tvItemTitle. It sets visibility,
     * texts, the like icon, the click listeners and the avatars of the last two likers.
     */
    public void setOntherValues(final ViewHolder holder) {
        // The delete icon appears only on the viewer's own moment. The cached id string is parsed
        // with Integer.valueOf and unboxed for the comparison, so a non-numeric id throws
        // NumberFormatException.
        if (dataBean.getShowDto().getUserId() == Integer.valueOf(ACache.getUserId(this))) {
            holder.imgDeleted.setVisibility(View.VISIBLE);
            // Onclick chooses its action by view id, so this click opens showDialog; the
            // wholeLayout passed in does not affect it.
            holder.imgDeleted.setOnClickListener(new Onclick(holder.wholeLayout));
        } else {
            holder.imgDeleted.setVisibility(View.GONE);
        }
        if (dataBean.getShowDto().getAvatar() != null) {
            // A null avatar skips loading and leaves whatever the layout shows.
            Picasso.with(this).load(dataBean.getShowDto().getAvatar()).placeholder(R.mipmap.head).into(holder.userHead);
        }
        // A null or empty location hides the address view entirely.
        if (dataBean.getShowDto().getLocation() != null && !dataBean.getShowDto().getLocation().equals("")) {
            holder.tvAdress.setText(dataBean.getShowDto().getLocation());
        } else {
            holder.tvAdress.setVisibility(View.GONE);
        }
        // Title rules. Description and topic both present: the topic in colour, then the
        // description, rendered as HTML. Description with a null or empty topic: the description
        // alone. No description: the topic alone in appYellow, or hidden.
        if (dataBean.getShowDto().getDescription() != null && !dataBean.getShowDto().getDescription().isEmpty()) {
            if (dataBean.getShowDto().getDescription() != null && !dataBean.getShowDto().getDescription().isEmpty()
                    && dataBean.getShowDto().getTopicTitle() != null && !dataBean.getShowDto().getTopicTitle().isEmpty()) {
                String html = "<font color='#face15'>" + dataBean.getShowDto().getTopicTitle() + "</font>" + dataBean.getShowDto().getDescription();
                holder.tvItemTitle.setText(Html.fromHtml(EmojiUtility.transferShortCodeToEmoji(this, html)));
            } else if (dataBean.getShowDto().getDescription() != null && !dataBean.getShowDto().getDescription().isEmpty()
                    && (dataBean.getShowDto().getTopicTitle() == null || dataBean.getShowDto().getTopicTitle().isEmpty())) {
                holder.tvItemTitle.setVisibility(View.VISIBLE);
                holder.tvItemTitle.setText(EmojiUtility.transferShortCodeToEmoji(this, dataBean.getShowDto().getDescription()));
            } else {
                holder.tvItemTitle.setVisibility(View.GONE);
            }
        } else {
            holder.tvItemTitle.setVisibility(View.GONE);
            if (dataBean.getShowDto().getTopicTitle() != null && !dataBean.getShowDto().getTopicTitle().isEmpty()) {
                holder.tvItemTitle.setVisibility(View.VISIBLE);
                holder.tvItemTitle.setText(dataBean.getShowDto().getTopicTitle());
                holder.tvItemTitle.setTextColor(getResources().getColor(R.color.appYellow));
            }

        }
        if (dataBean.getShowDto().getNickname() != null) {
            holder.userName.setText(EmojiUtility.transferShortCodeToEmoji(this, dataBean.getShowDto().getNickname()));
        } else {
            holder.userName.setText("");
        }
        // Counts are shown as plain numbers, for example likeCount 3 shows "3".
        holder.likeCount.setText(dataBean.getShowDto().getLikeCount() + "");
        holder.rePlyCount.setText(dataBean.getShowDto().getReplyCnt() + "");
        // isLike 1 means the viewer has liked the moment; any other value shows the unliked icon.
        if (dataBean.getShowDto().getIsLike() == 1) {
            holder.tvLikeBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.social_show_like_sels), null, null, null);
        } else {
            holder.tvLikeBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.social_show_like_defs), null, null, null);
        }

        // The captured isLike is stored in the listener, but addLike reads the current value from
        // dataBean, so repeated taps toggle correctly.
        holder.tvLikeBtn.setOnClickListener(new Onclick(dataBean.getShowDto().getIsLike()));
        holder.tvReplyBtn.setOnClickListener(new Onclick(holder.wholeLayout));
        // likeUsers entries have the form "userId@avatar", and only the last two are shown, the
        // newest in userHead2. For [a@x, b@y, c@z], userHead2 loads z and userHead1 loads y. A
        // non-null empty list matches neither branch and leaves both views at their layout
        // visibility.
        if (dataBean.getShowDto().getLikeUsers() != null) {

            if (dataBean.getShowDto().getLikeUsers().size() == 1) {
                holder.userHead1.setVisibility(View.VISIBLE);
                holder.userHead2.setVisibility(View.GONE);
                // split[1] is read without a length check here, so each entry must contain '@'.
                // addLike checks the length before using it.
                String[] split = dataBean.getShowDto().getLikeUsers().get(0).split("@");
                MyApplication.loadHeadView(holder.userHead1, split[1]);
            }
            if (dataBean.getShowDto().getLikeUsers().size() > 1) {
                holder.userHead1.setVisibility(View.VISIBLE);
                holder.userHead2.setVisibility(View.VISIBLE);
                String[] split = dataBean.getShowDto().getLikeUsers().get(dataBean.getShowDto().getLikeUsers().size() - 1).split("@");
                MyApplication.loadHeadView(holder.userHead2, split[1]);
                String[] split1 = dataBean.getShowDto().getLikeUsers().get(dataBean.getShowDto().getLikeUsers().size() - 2).split("@");
                MyApplication.loadHeadView(holder.userHead1, split1[1]);
            }


        } else {
            // A null liker list hides both avatars.
            holder.userHead1.setVisibility(View.GONE);
            holder.userHead2.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnFuncPop(int i) {

    }

    @Override
    public void OnFuncClose() {

    }


    /**
     * One listener class serves the like button, the images and the delete icon. onClick picks the
     * action from the clicked view's id, and the constructor used decides only which one of
     * isLike, imgUrl or layout is set.
     */
    class Onclick implements View.OnClickListener {
        private int position;
        private int isLike;
        private String imgUrl;
        private LinearLayout layout;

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
                // 点赞
                case R.id.like_btn:
                    // Same bound-phone check as the send button: without a usable mobile, the user
                    // is sent to BindPhoneNumberActivity instead of liking.
                    if (ACache.getUser(UserMomentsActivity.this).getData().getUser().getMobile() != null && !ACache.getUser(UserMomentsActivity.this).getData().getUser().getMobile().equals("0") && !ACache.getUser(UserMomentsActivity.this).getData().getUser().getMobile().equals("")) {
                        addLike();
                    } else {
                        showToast("请先绑定手机号码");
                        startActivity(new Intent(UserMomentsActivity.this, BindPhoneNumberActivity.class));
                    }
                    break;
                // img_item_pic exists only in the single-image layout and maps to type 0; pic1 to
                // pic4 pass their 1-based index.
                case R.id.img_item_pic:
                    IntentShowImg(v, 0);
                    break;
                case R.id.img_item_pic1:
                    IntentShowImg(v, 1);
                    break;
                case R.id.img_item_pic2:
                    IntentShowImg(v, 2);
                    break;
                case R.id.img_item_pic3:
                    IntentShowImg(v, 3);
                    break;
                case R.id.img_item_pic4:
                    IntentShowImg(v, 4);
                    break;
                case R.id.img_deleted:
                    showDialog();
                    break;
                default:
                    break;
            }
        }

        /**
         * Type 0 sends only the stored url as "imgUrl". Types 1 to 4 send the whole dataBean as
         * "imgUrls" plus the index as "type". ShowImageActivity also gets "jumpt" set to 0 in both
         * cases.
         */
        private void IntentShowImg(View v, int type) {
            Intent intentShowImg = new Intent();
            if (type == 0) {
                intentShowImg.putExtra("imgUrl", imgUrl);
            } else {
                intentShowImg.putExtra("imgUrls", dataBean);
                intentShowImg.putExtra("type", type);
            }
            intentShowImg.putExtra("jumpt", 0);
            intentShowImg.setClass(UserMomentsActivity.this, ShowImageActivity.class);
            startActivity(intentShowImg);
        }


        /**
         * Chooses add or cancel from the current isLike, posts token and showId, and toggles the
         * local state only after a successful response. Example: isLike 0 and likeCount 5 use
         * ADDLIKE; success sets isLike 1 and likeCount 6 and appends this user. onError is empty,
         * so a failed request leaves the icon and count as they were.
         */
        private void addLike() {
            final String url;
            if (dataBean.getShowDto().getIsLike() == 0) {
                url = AppConstants.ADDLIKE;
            } else {
                url = AppConstants.CANCELLIKE;
            }
            OkHttpUtils.post().url(url).addParams("token", ACache.getToken(UserMomentsActivity.this)).addParams("showId", dataBean.getShowDto().getId() + "").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Nothing changes locally unless checkCode accepts the response.
                    if (ErrorCodeUtil.checkCode(response)) {
                        //之前未点赞，改为已点赞
                        if (dataBean.getShowDto().getIsLike() == 0) {
                            FindShowBean.DataBean.ShowDtoBean showDto = dataBean.getShowDto();
                            showDto.setIsLike(1);
                            int i = dataBean.getShowDto().getLikeCount() + 1;
                            showDto.setLikeCount(i);
                            String avatar = ACache.getUser(UserMomentsActivity.this).getData().getUser().getAvatar();
                            if (dataBean.getShowDto().getLikeUsers() != null) {
                                List<String> likeUsers = dataBean.getShowDto().getLikeUsers();
                                // With no avatar, the conditional yields null and concatenation
                                // writes the text "null", for example "42@null", which still
                                // splits into two parts.
                                likeUsers.add(ACache.getUserId(UserMomentsActivity.this) + "@" + (avatar == null || avatar.isEmpty() ? null : avatar));
                                showDto.setLikeUsers(likeUsers);
                            } else {
                                List<String> userLikes = new ArrayList<>();
                                userLikes.add(ACache.getUserId(UserMomentsActivity.this) + "@" + (avatar == null || avatar.isEmpty() ? null : avatar));
                                showDto.setLikeUsers(userLikes);
                            }
                            dataBean.setShowDto(showDto);
                            moment.findViewById(R.id.like_count);

                        } else {
                            FindShowBean.DataBean.ShowDtoBean showDto = dataBean.getShowDto();
                            showDto.setIsLike(0);
                            int i = dataBean.getShowDto().getLikeCount() - 1;
                            showDto.setLikeCount(i);
                            List<String> likeUsers = showDto.getLikeUsers();
                            // Walks backwards so that removing index j does not shift entries
                            // still to be checked; every entry whose id part matches the current
                            // user is removed.
                            for (int j = likeUsers.size() - 1; j >= 0; j--) {
                                if (likeUsers.get(j).split("@")[0].equals(ACache.getUserId(UserMomentsActivity.this))) {
                                    likeUsers.remove(j);
                                }
                            }
                            showDto.setLikeUsers(likeUsers);
                            dataBean.setShowDto(showDto);
                        }
                        // The views are looked up on moment by id instead of through a holder.
                        // This works for any header layout because they all share these ids.
                        TextView tv = (TextView) moment.findViewById(R.id.like_btn);
                        TextView like_count = (TextView) moment.findViewById(R.id.like_count);
                        CircleImageView user_head1 = (CircleImageView) moment.findViewById(R.id.user_head1);
                        CircleImageView user_head2 = (CircleImageView) moment.findViewById(R.id.user_head2);
                        String[] split;
                        if (dataBean.getShowDto().getIsLike() == 1) {
                            like_count.setText(dataBean.getShowDto().getLikeCount() + "");
                            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.social_show_like_sels), null, null, null);
                        } else {
                            like_count.setText(dataBean.getShowDto().getLikeCount() + "");
                            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.social_show_like_defs), null, null, null);
                        }
                        // Unlike setOntherValues, an empty list hides both avatars here, and each
                        // split is checked for a second part before loading.
                        if (dataBean.getShowDto().getLikeUsers() != null && dataBean.getShowDto().getLikeUsers().size() > 0) {

                            if (dataBean.getShowDto().getLikeUsers().size() == 1) {
                                user_head1.setVisibility(View.VISIBLE);
                                user_head2.setVisibility(View.GONE);
                                split = dataBean.getShowDto().getLikeUsers().get(0).split("@");
                                if (split.length > 1) {
                                    MyApplication.loadHeadView(user_head1, split[1]);
                                }
                            } else if (dataBean.getShowDto().getLikeUsers().size() > 1) {
                                user_head1.setVisibility(View.VISIBLE);
                                user_head2.setVisibility(View.VISIBLE);
                                split = dataBean.getShowDto().getLikeUsers().get(dataBean.getShowDto().getLikeUsers().size() - 1).split("@");
                                if (split.length > 1) {
                                    MyApplication.loadHeadView(user_head2, split[1]);
                                }
                                String[] split1 = dataBean.getShowDto().getLikeUsers().get(dataBean.getShowDto().getLikeUsers().size() - 2).split("@");
                                if (split1.length > 1) {
                                    MyApplication.loadHeadView(user_head1, split1[1]);
                                }
                            }


                        } else {
                            user_head1.setVisibility(View.GONE);
                            user_head2.setVisibility(View.GONE);
                        }
                        // AddLikeEvent carries the position, the new isLike, the count and the
                        // liker list, so the opening screen can redraw its row without refetching.
                        EventBus.getDefault().post(new AddLikeEvent(getIntent().getIntExtra("position", 0), dataBean.getShowDto().getIsLike(), dataBean.getShowDto().getLikeCount(), dataBean.getShowDto().getLikeUsers()));
                    }
                }
            });
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击评论：自己的评论询问删除，他人的评论则回复
        replyposition = position - 1;
        // Row 0 is the header and is ignored; replyposition maps row 1 to reply index 0. The ids
        // compare as numbers once the parsed cached id is unboxed.
        if (position != 0) {
            // Own replies open a delete confirmation showing the reply text with emoji restored.
            if (dataBean.getShowReplyDto().get(replyposition).getUserId() == Long.valueOf(ACache.getUserId(this))) {
                new SweetAlertDialog(UserMomentsActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("是否删除?")
                        .setContentText(EmojiUtility.transferShortCodeToEmoji(this, dataBean.getShowReplyDto().get(replyposition).getReply()))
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
                                // deleteReply receives the reply's server id, read through
                                // replyposition at the moment confirm is pressed.
                                deleteReply(dataBean.getShowReplyDto().get(replyposition).getId());
                                sDialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // Tapping another user's reply sends nothing. It only sets the reply target: the
                // hint shows their nickname, and toUserId and toNickName are used by the next
                // send.
                ekBar.getEtChat().setHint("回复" + dataBean.getShowReplyDto().get(replyposition).getNickName() + ":");
                toUserId = dataBean.getShowReplyDto().get(replyposition).getUserId();
                toNickName = dataBean.getShowReplyDto().get(replyposition).getNickName();
            }
        }
    }

    /**
     * Deletes a reply by its server id. On success it removes matching entries from the shared
     * list, lowers replyCnt, refreshes the header count if visible and the adapter, then posts
     * SendReplyEvent. A response that fails checkCode changes nothing and shows no message.
     */
    private void deleteReply(final int showReplyId) {
        OkHttpUtils.post().url(AppConstants.DELETE_REPLY).addParams("token", ACache.getToken(this)).addParams("showReplyId", showReplyId + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("删除评论失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (ErrorCodeUtil.checkCode(response)) {
                    showToast("删除评论成功");
                    // Entries are matched by server id, not by the tapped index, so the removal
                    // targets the confirmed reply.
                    for (int i = 0; i < showReplyDto.size(); i++) {
                        if (showReplyDto.get(i).getId() == showReplyId) {
                            showReplyDto.remove(i);
                        }
                    }
                    dataBean.getShowDto().setReplyCnt(dataBean.getShowDto().getReplyCnt() - 1);
                    View view = showReply.getChildAt(0);
                    TextView tv = (TextView) view.findViewById(R.id.reply_count);
                    if (tv != null) {
                        SimpleCommonUtils.spannableEmoticonFilter(tv, "" + dataBean.getShowDto().getReplyCnt());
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
        // Resets the emoticon keyboard bar whenever the screen leaves the foreground.
        ekBar.reset();
    }

    /**
     * Holds the header views every layout shares. It extends RecyclerView.ViewHolder only to hold
     * views; the header itself is added to the ListView directly. ButterKnife.bind looks up the
     * binding for the runtime class, so subclasses get their own fields and these filled.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.like_count)
        TextView likeCount;
        @BindView(R.id.reply_count)
        TextView rePlyCount;
        @BindView(R.id.like_btn)
        TextView tvLikeBtn;
        @BindView(R.id.reply_btn)
        TextView tvReplyBtn;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;
        /**
         * Only the base holder declares this field, so every header layout must contain
         * img_deleted.
         */
        @BindView(R.id.img_deleted)
        ImageView imgDeleted;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Two-image header holder. layout1 is the image row sized in setHeadView. Fields such as
     * userHead and tvUsername hide the base ones with the same ids; setOntherValues uses the base
     * fields.
     */
    static class ViewHolderT extends ViewHolder {
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.img_item_pic1)
        ImageView imgItemPic1;
        @BindView(R.id.img_item_pic2)
        ImageView imgItemPic2;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.like_count)
        TextView likeCount;
        @BindView(R.id.reply_count)
        TextView rePlyCount;
        @BindView(R.id.like_btn)
        TextView tvLikeBtn;
        @BindView(R.id.reply_btn)
        TextView tvReplyBtn;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;

        ViewHolderT(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Single-image header holder; imgItemPic is the square image sized in setHeadView and opened
     * with type 0.
     */
    static class ViewHolderO extends ViewHolder {
        @BindView(R.id.img_item_pic)
        ImageView imgItemPic;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.like_count)
        TextView likeCount;
        @BindView(R.id.reply_count)
        TextView rePlyCount;
        @BindView(R.id.like_btn)
        TextView tvLikeBtn;
        @BindView(R.id.reply_btn)
        TextView tvReplyBtn;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;

        ViewHolderO(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Three-image header holder; layout1 is the single row of three images sized in setHeadView.
     */
    static class ViewHolder3 extends ViewHolder {
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.img_item_pic1)
        ImageView imgItemPic1;
        @BindView(R.id.img_item_pic2)
        ImageView imgItemPic2;
        @BindView(R.id.img_item_pic3)
        ImageView imgItemPic3;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.like_count)
        TextView likeCount;
        @BindView(R.id.reply_count)
        TextView rePlyCount;
        @BindView(R.id.like_btn)
        TextView tvLikeBtn;
        @BindView(R.id.reply_btn)
        TextView tvReplyBtn;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;

        ViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Four-image header holder; layout1 and layout2 are the two rows, both sized to half the
     * screen width in setHeadView.
     */
    static class ViewHolder4 extends ViewHolder {
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.layout_2)
        LinearLayout layout2;
        @BindView(R.id.img_item_pic1)
        ImageView imgItemPic1;
        @BindView(R.id.img_item_pic2)
        ImageView imgItemPic2;
        @BindView(R.id.img_item_pic3)
        ImageView imgItemPic3;
        @BindView(R.id.img_item_pic4)
        ImageView imgItemPic4;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.like_count)
        TextView likeCount;
        @BindView(R.id.reply_count)
        TextView rePlyCount;
        @BindView(R.id.like_btn)
        TextView tvLikeBtn;
        @BindView(R.id.reply_btn)
        TextView tvReplyBtn;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;


        ViewHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Asks before deleting the moment. On confirm it sends the request and switches the dialog to
     * success once the server accepts it.
     */
    private void showDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确认删除?")
                .setContentText("")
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
                    public void onClick(final SweetAlertDialog sDialog) {
                        // Deletes the whole moment by its showId with the cached token.
                        OkHttpUtils.post().url(AppConstants.DEL_BODYBUILDINGRING).addParams("token", ACache.getToken(UserMomentsActivity.this)).addParams("showId", dataBean.getShowDto().getId() + "").build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On network failure the dialog closes and a failure toast is
                                // shown.
                                sDialog.dismiss();
                                showToast("删除失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (ErrorCodeUtil.checkCode(response)) {
                                    // Other screens learn of the deletion only through
                                    // DeleteMomentEvent, posted before this screen finishes.
                                    EventBus.getDefault().post(new DeleteMomentEvent());
                                    // The same dialog is reused as the success notice. Its cancel
                                    // button is hidden and both listeners are removed, so the
                                    // delete request cannot be sent again from it.
                                    sDialog.setTitleText("删除成功!")
                                            .setConfirmText("完成")
                                            .showCancelButton(false)
                                            .setCancelClickListener(null)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    // Waits 1000 ms so the success state is visible before the
                                    // dialog closes and the screen finishes.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sDialog.dismiss();
                                            finish();
                                        }
                                    }, 1000);
                                } else {
                                    // A response that fails checkCode closes the dialog without a
                                    // message, and the screen stays open.
                                    sDialog.dismiss();
                                }
                            }
                        });

                    }
                })
                .show();
    }
}
