/*
 * Feeds a RecyclerView with posts, choosing one of four row layouts from how many image URLs a
 * post has and filling the parts shared by all rows the same way. getItemViewType maps the image
 * count to a type, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder then sizes and loads the pictures, and setOntherValues fills the avatar, text,
 * like data and delete icon. Taps go to one Onclick class that, by view id, opens other screens,
 * shows the delete dialog or sends a like request. Delete and like results go out as EventBus
 * events, and a successful like also rewrites the post inside mList, which the adapter shares with
 * its creator.
 */
package com.zallerix.vi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.FindShowBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.events.AddLikeEvent;
import com.zallerix.vi.events.DeleteMomentEvent;
import com.zallerix.vi.mine.activitys.BindPhoneNumberActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.show.activitys.ShowImageActivity;
import com.zallerix.vi.show.activitys.TopicDesActivity;
import com.zallerix.vi.show.activitys.UserCenterActivity;
import com.zallerix.vi.show.activitys.UserMomentsActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.DensityUtil;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.views.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * @overview 动态Fragment的数据适配器
 */
public class FragmentFindAdapter extends RecyclerView.Adapter<FragmentFindAdapter.ViewHolder> {

    /**
     * The list passed to the constructor, kept by reference rather than copied. addLike edits its
     * elements in place, and every bind and click reads it again by position.
     */
    private List<FindShowBean.DataBean> mList;
    /**
     * Used for inflating rows, loading images and starting every screen opened from a row.
     * setBackgroundAlpha casts it to Activity, so it has to be one for that call.
     */
    private Context mContext;
    private MainActivity ac;

    /**
     * View type codes. getItemViewType returns one of them and onCreateViewHolder maps each to a
     * layout and holder class.
     */
    private final int ONE_PIC = 1;
    private final int TWO_PIC = 2;
    private final int THREE_PIC = 3;
    private final int FOUR_PIC = 4;

    /**
     * Stores the three arguments as given, without null checks or copies.
     */
    public FragmentFindAdapter(List<FindShowBean.DataBean> list, Context context, MainActivity ac) {
        this.mList = list;
        this.mContext = context;
        this.ac = ac;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder mViewHolder = null;
        // Only the codes 1, 2 and 3 are tested. Any other value, FOUR_PIC included, falls to the
        // four-picture layout.
        if (viewType == ONE_PIC) {

            // attachToRoot is false because RecyclerView attaches the row itself, while parent
            // still supplies the layout params.
            mViewHolder = new ViewHolderO(LayoutInflater.from(mContext).inflate(R.layout.item_show_layout, parent, false));
        } else if (viewType == TWO_PIC) {

            mViewHolder = new ViewHolderT(LayoutInflater.from(mContext).inflate(R.layout.item_show2_layout, parent, false));
        } else if (viewType == THREE_PIC) {

            mViewHolder = new ViewHolder3(LayoutInflater.from(mContext).inflate(R.layout.item_show3_layout, parent, false));
        } else {

            mViewHolder = new ViewHolder4(LayoutInflater.from(mContext).inflate(R.layout.item_show4_layout, parent, false));
        }
        return mViewHolder;
    }

    /**
     * Null, empty or single-entry imgUrls maps to ONE_PIC, which shows the single getImgUrl() image.
     * A size of 2 or 3 maps to its own type. Every other size, 4 or more, maps to FOUR_PIC,
     * whose binding reads indices 0 to 3.
     */
    @Override
    public int getItemViewType(int position) {
        // getShowDto() is dereferenced without a check, so every item needs a non-null show
        // object.
        if (mList.get(position).getShowDto().getImgUrls() == null || mList.get(position).getShowDto().getImgUrls().size() == 0) {
            return ONE_PIC;
        } else {
            if (mList.get(position).getShowDto().getImgUrls().size() == 2) {
                return TWO_PIC;
            } else if (mList.get(position).getShowDto().getImgUrls().size() == 3) {
                return THREE_PIC;
            } else if (mList.get(position).getShowDto().getImgUrls().size() == 1) {
                return ONE_PIC;
            } else {
                return FOUR_PIC;
            }
        }
    }

    @Override
    public void onBindViewHolder(FragmentFindAdapter.ViewHolder holder, int position) {
        // Read on every bind, and all picture sizes below derive from it.
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        // Each holder is exactly one of the four sibling classes, so only one of these branches
        // runs.
        if (holder instanceof ViewHolderO) {
            ViewHolderO holderO = (ViewHolderO) holder;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holderO.imgItemPic.getLayoutParams();
            // A height equal to the screen width makes the single picture a full-width square,
            // e.g. a width of 1080 gives 1080 high, matching the square crop applied below.
            layoutParams.height = screenWidth;
            layoutParams.gravity = Gravity.CENTER;
            holderO.imgItemPic.setLayoutParams(layoutParams);

            //图片裁剪为正方形
            Picasso.with(mContext).load(mList.get(position).getShowDto().getImgUrl())
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list).config(Bitmap.Config.RGB_565)
                    .into(holderO.imgItemPic);
            // The single picture loads getImgUrl() as given, without the AppConstants.IMG_URL
            // prefix the multi-picture rows add. The listener carries that same string.
            holderO.imgItemPic.setOnClickListener(new Onclick(position, mList.get(position).getShowDto().getImgUrl()));
        }
        if (holder instanceof ViewHolderT) {
            ViewHolderT holder2 = (ViewHolderT) holder;
            // Half the screen width per picture: a width of 1080 gives a row 540 high holding two
            // squares.
            int w = screenWidth / 2;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder2.layout1.getLayoutParams();
            layoutParams.height = w;
            holder2.layout1.setLayoutParams(layoutParams);

            // Indices 0 and 1 are always present here, because only a list of exactly two entries
            // maps to this holder. Each entry is appended to AppConstants.IMG_URL.
            Picasso.with(mContext).load(AppConstants.IMG_URL + mList.get(position).getShowDto().getImgUrls().get(0)).transform(new CropSquareTransformation()).placeholder(R.mipmap.list).config(Bitmap.Config.RGB_565).into(holder2.imgItemPic1);
            Picasso.with(mContext).load(AppConstants.IMG_URL + mList.get(position).getShowDto().getImgUrls().get(1)).transform(new CropSquareTransformation()).placeholder(R.mipmap.list).config(Bitmap.Config.RGB_565).into(holder2.imgItemPic2);

            // The URL passed here is stored, but onClick for these ids sends the whole bean and a
            // 1-based index instead.
            holder2.imgItemPic1.setOnClickListener(new Onclick(position, mList.get(position).getShowDto().getImgUrls().get(0)));
            holder2.imgItemPic2.setOnClickListener(new Onclick(position, mList.get(position).getShowDto().getImgUrls().get(1)));
        }
        if (holder instanceof ViewHolder3) {
            ViewHolder3 holder3 = (ViewHolder3) holder;
            // A third of the width per picture. With 1080, the row is 1044 wide after the 36
            // subtracted and 360 high.
            int w = screenWidth / 3;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder3.layout1.getLayoutParams();
            layoutParams.width = screenWidth - 36;
            layoutParams.height = w;
            holder3.layout1.setLayoutParams(layoutParams);

            Picasso.with(mContext).load(AppConstants.IMG_URL + mList.get(position).getShowDto().getImgUrls().get(0)).transform(new CropSquareTransformation()).placeholder(R.mipmap.list).config(Bitmap.Config.RGB_565).into(holder3.imgItemPic1);
            Picasso.with(mContext).load(AppConstants.IMG_URL + mList.get(position).getShowDto().getImgUrls().get(1)).transform(new CropSquareTransformation()).placeholder(R.mipmap.list).config(Bitmap.Config.RGB_565).into(holder3.imgItemPic2);
            Picasso.with(mContext).load(AppConstants.IMG_URL + mList.get(position).getShowDto().getImgUrls().get(2)).transform(new CropSquareTransformation()).placeholder(R.mipmap.list).config(Bitmap.Config.RGB_565).into(holder3.imgItemPic3);

            holder3.imgItemPic1.setOnClickListener(new Onclick(position, mList.get(position).getShowDto().getImgUrls().get(0)));
            holder3.imgItemPic2.setOnClickListener(new Onclick(position, mList.get(position).getShowDto().getImgUrls().get(1)));
            holder3.imgItemPic3.setOnClickListener(new Onclick(position, mList.get(position).getShowDto().getImgUrls().get(2)));
        }
        if (holder instanceof ViewHolder4) {
            ViewHolder4 holder4 = (ViewHolder4) holder;
            // Two rows of two. With a width of 1080, layout1 and layout2 each become 1032 wide and
            // 540 high.
            int w = screenWidth / 2;

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder4.layout1.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder4.layout2.getLayoutParams();

            layoutParams1.width = screenWidth - 48;
            layoutParams1.height = w;
            layoutParams2.width = screenWidth - 48;
            layoutParams2.height = w;

            holder4.layout1.setLayoutParams(layoutParams1);
            holder4.layout2.setLayoutParams(layoutParams2);

            // Only indices 0 to 3 are read, so a post with five or more URLs shows its first four.
            Picasso.with(mContext).load(AppConstants.IMG_URL + mList.get(position).getShowDto().getImgUrls().get(0)).transform(new CropSquareTransformation()).placeholder(R.mipmap.list).config(Bitmap.Config.RGB_565).into(holder4.imgItemPic1);
            Picasso.with(mContext).load(AppConstants.IMG_URL + mList.get(position).getShowDto().getImgUrls().get(1)).transform(new CropSquareTransformation()).placeholder(R.mipmap.list).config(Bitmap.Config.RGB_565).into(holder4.imgItemPic2);
            Picasso.with(mContext).load(AppConstants.IMG_URL + mList.get(position).getShowDto().getImgUrls().get(2)).transform(new CropSquareTransformation()).placeholder(R.mipmap.list).config(Bitmap.Config.RGB_565).into(holder4.imgItemPic3);
            Picasso.with(mContext).load(AppConstants.IMG_URL + mList.get(position).getShowDto().getImgUrls().get(3)).transform(new CropSquareTransformation()).placeholder(R.mipmap.list).config(Bitmap.Config.RGB_565).into(holder4.imgItemPic4);

            holder4.imgItemPic1.setOnClickListener(new Onclick(position, mList.get(position).getShowDto().getImgUrls().get(0)));
            holder4.imgItemPic2.setOnClickListener(new Onclick(position, mList.get(position).getShowDto().getImgUrls().get(1)));
            holder4.imgItemPic3.setOnClickListener(new Onclick(position, mList.get(position).getShowDto().getImgUrls().get(2)));
            holder4.imgItemPic4.setOnClickListener(new Onclick(position, mList.get(position).getShowDto().getImgUrls().get(3)));
        }

        // Runs for every row type after the pictures, filling the views declared on ViewHolder.
        setOntherValues(holder, position);
    }

    /**
     * @param holder 数据holder
     * @param position 数据索引
     * @overview 设置公共数据
     */
    private void setOntherValues(final ViewHolder holder, final int position) {


        // The holder is typed as ViewHolder here, so these are the base-class fields, which the
        // base binding filled from the same ids. A null or empty avatar falls back to the head
        // resource.
        if (mList.get(position).getShowDto().getAvatar() != null && !mList.get(position).getShowDto().getAvatar().isEmpty()) {
            Picasso.with(mContext).load(mList.get(position).getShowDto().getAvatar())
                    .placeholder(R.mipmap.head)
                    .into(holder.userHead);
        } else {
            Picasso.with(mContext).load(R.mipmap.head).placeholder(R.mipmap.head).into(holder.userHead);
        }

        // INVISIBLE keeps the address's space in the layout, unlike the GONE used for the title.
        if (mList.get(position).getShowDto().getLocation() != null && !mList.get(position).getShowDto().getLocation().isEmpty()) {
            holder.tvAdress.setVisibility(View.VISIBLE);
            holder.tvAdress.setText(mList.get(position).getShowDto().getLocation());
        } else {
            holder.tvAdress.setVisibility(View.INVISIBLE);
        }

        // There are four outcomes. Description and topic together give the topic title in a
        // colored font tag followed by the description, rendered as HTML after shortcodes become
        // emoji. A description alone gives plain emoji text. A topic alone gives the plain title
        // in appYellow. Neither hides the view.
        if (mList.get(position).getShowDto().getDescription() != null && !mList.get(position).getShowDto().getDescription().isEmpty()) {
            if (mList.get(position).getShowDto().getDescription() != null && !mList.get(position).getShowDto().getDescription().isEmpty() &&
                    (mList.get(position).getShowDto().getTopicTitle() != null && !mList.get(position).getShowDto().getTopicTitle().isEmpty())) {
                // Example: topic Run and description today give the font-wrapped Run immediately
                // followed by today, with no separator between them.
                String str = "<font color='#face15'>" + mList.get(position).getShowDto().getTopicTitle() + "</font>" + mList.get(position).getShowDto().getDescription();
                holder.tvItemTitle.setVisibility(View.VISIBLE);
                holder.tvItemTitle.setText(Html.fromHtml(EmojiUtility.transferShortCodeToEmoji(mContext, str)));
            } else if (mList.get(position).getShowDto().getDescription() != null && !mList.get(position).getShowDto().getDescription().isEmpty() && (mList.get(position).getShowDto().getTopicTitle() == null || mList.get(position).getShowDto().getTopicTitle().isEmpty())) {
                holder.tvItemTitle.setVisibility(View.VISIBLE);
                holder.tvItemTitle.setText(EmojiUtility.transferShortCodeToEmoji(mContext, mList.get(position).getShowDto().getDescription()));
            } else {
                holder.tvItemTitle.setVisibility(View.GONE);
            }
        } else {
            holder.tvItemTitle.setVisibility(View.GONE);
            if (mList.get(position).getShowDto().getTopicTitle() != null && !mList.get(position).getShowDto().getTopicTitle().isEmpty()) {
                holder.tvItemTitle.setVisibility(View.VISIBLE);
                holder.tvItemTitle.setText(mList.get(position).getShowDto().getTopicTitle());
                // This is the only case here that sets a text color on the title.
                holder.tvItemTitle.setTextColor(mContext.getResources().getColor(R.color.appYellow));
            }
        }

        // A null or empty nickname leaves the view's text unchanged.
        if (mList.get(position).getShowDto().getNickname() != null && !mList.get(position).getShowDto().getNickname().equals("")) {
            holder.userName.setText(EmojiUtility.transferShortCodeToEmoji(mContext, mList.get(position).getShowDto().getNickname()));
        }

        // Tapping the title opens the topic only when the post's topicId is above 0, as checked in
        // Onclick.
        holder.tvItemTitle.setOnClickListener(new Onclick(position));
        // Prepending an empty string passes a String. setText with a bare int would be read as a
        // resource id.
        holder.likeCount.setText("" + mList.get(position).getShowDto().getLikeCount());
        holder.rePlyCount.setText("" + mList.get(position).getShowDto().getReplyCnt());

        // Only the value 1 counts as liked. Any other value shows the default icon.
        if (mList.get(position).getShowDto().getIsLike() == 1) {
            holder.tvLikeBtn.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.social_show_like_sels), null, null, null);
        } else {
            holder.tvLikeBtn.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.social_show_like_defs), null, null, null);
        }

        holder.tvLikeBtn.setOnClickListener(new Onclick(position));
        // Every listener captures position as it is at bind time, and each new bind replaces them.
        holder.tvReplyBtn.setOnClickListener(new Onclick(position, holder.wholeLayout));
        holder.userHead.setOnClickListener(new Onclick(position));
        holder.wholeLayout.setOnClickListener(new Onclick(position));


        // The delete icon shows only when the post's userId, turned into a String, equals the
        // cached user id.
        if (String.valueOf(mList.get(position).getShowDto().getUserId()).equals(ACache.getUserId(mContext))) {
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgDelete.setOnClickListener(new Onclick(position));
        } else {
            holder.imgDelete.setVisibility(View.GONE);
        }

        //点赞用户
        if (mList.get(position).getShowDto().getLikeUsers() != null && mList.get(position).getShowDto().getLikeUsers().size() > 0) {
            // Entries have the form userId@avatar, and index 1 after splitting on @ is the avatar,
            // so each entry needs an @ or split[1] throws. An entry added by addLike without an
            // avatar is id@null, which passes the text null.
            if (mList.get(position).getShowDto().getLikeUsers().size() == 1) {
                holder.userHead1.setVisibility(View.VISIBLE);
                holder.userHead2.setVisibility(View.GONE);
                String[] split = mList.get(position).getShowDto().getLikeUsers().get(0).split("@");
                MyApplication.loadHeadView(holder.userHead1, split[1]);
            }
            if (mList.get(position).getShowDto().getLikeUsers().size() > 1) {
                holder.userHead1.setVisibility(View.VISIBLE);
                holder.userHead2.setVisibility(View.VISIBLE);
                // With several likers, the last two are shown with the older one first. For [a@x,
                // b@y, c@z], userHead1 gets y and userHead2 gets z.
                String[] split2 = mList.get(position).getShowDto().getLikeUsers().get(mList.get(position).getShowDto().getLikeUsers().size() - 1).split("@");
                MyApplication.loadHeadView(holder.userHead2, split2[1]);
                String[] split1 = mList.get(position).getShowDto().getLikeUsers().get(mList.get(position).getShowDto().getLikeUsers().size() - 2).split("@");
                MyApplication.loadHeadView(holder.userHead1, split1[1]);
            }
        } else {
            // A null or empty liker list hides both small avatars.
            holder.userHead1.setVisibility(View.GONE);
            holder.userHead2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry of mList. There is no header or footer row.
        return mList.size();
    }

    /**
     * @param bgAlpha 设置背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Casts mContext to Activity and sets the alpha of its whole window, from 0 transparent to
        // 1 opaque. openPopupWindow uses 0.5 while its popup is up and 1 afterwards.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Holds the views every row type has. setOntherValues reads only these fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_adress)
        TextView tvAdress;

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
        @BindView(R.id.img_deleted)
        ImageView imgDelete;
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind looks up the binding by the runtime class of this, so for a
            // subclass it uses that subclass's binding, which calls the base binding first.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Single-picture holder. Its fields hide the same-named ViewHolder fields: code typed as
     * ViewHolderO reads these, and code typed as ViewHolder reads the base ones, both bound from
     * the same views.
     */
    static class ViewHolderO extends ViewHolder {
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.img_item_pic)
        ImageView imgItemPic;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;
        @BindView(R.id.img_deleted)
        ImageView imgDelete;

        ViewHolderO(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Two-picture holder. layout1 is the container onBindViewHolder sets to half the screen width
     * in height.
     */
    static class ViewHolderT extends ViewHolder {
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.img_item_pic1)
        ImageView imgItemPic1;
        @BindView(R.id.img_item_pic2)
        ImageView imgItemPic2;
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;
        @BindView(R.id.img_deleted)
        ImageView imgDelete;

        ViewHolderT(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Three-picture holder, shaped like ViewHolderT plus imgItemPic3.
     */
    static class ViewHolder3 extends ViewHolder {
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.img_item_pic1)
        ImageView imgItemPic1;
        @BindView(R.id.img_item_pic2)
        ImageView imgItemPic2;
        @BindView(R.id.img_item_pic3)
        ImageView imgItemPic3;
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;
        @BindView(R.id.img_deleted)
        ImageView imgDelete;

        ViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Four-picture holder with two containers, layout1 and layout2, each sized as one row of two
     * pictures.
     */
    static class ViewHolder4 extends ViewHolder {
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.img_item_pic1)
        ImageView imgItemPic1;
        @BindView(R.id.img_item_pic2)
        ImageView imgItemPic2;
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.img_item_pic3)
        ImageView imgItemPic3;
        @BindView(R.id.img_item_pic4)
        ImageView imgItemPic4;
        @BindView(R.id.layout_2)
        LinearLayout layout2;
        @BindView(R.id.whole_layout)
        LinearLayout wholeLayout;
        @BindView(R.id.img_deleted)
        ImageView imgDelete;

        ViewHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Serves every tappable view in a row. onClick dispatches on the tapped view's id and reads
     * mList at click time, using the position captured when the listener was built.
     */
    class Onclick implements View.OnClickListener {

        /**
         * Index into mList fixed when the listener was created.
         */
        private int position;
        private LinearLayout layout;
        /**
         * Set only by the (position, imgUrl) constructor and read only for the single-picture
         * case.
         */
        private String imgUrl;

        public Onclick(int position) {
            this.position = position;
        }

        public Onclick(int position, String imgUrl) {
            this.position = position;
            this.imgUrl = imgUrl;
        }

        public Onclick(int position, LinearLayout wholeLayout) {
            this.position = position;
            this.layout = wholeLayout;
        }

        @Override
        public void onClick(View v) {
            // Ids not listed here fall through with no action.
            switch (v.getId()) {
                case R.id.img_item_pic:
                    IntentShowImg(v, 0);
                    break;
                case R.id.tv_item_title:
                    // A topic id of 0 or less means there is no topic page, so the tap does
                    // nothing.
                    if (mList.get(position).getShowDto().getTopicId() > 0) {
                        Intent intentTop = new Intent();
                        intentTop.putExtra("title", mList.get(position).getShowDto().getTopicTitle());
                        intentTop.putExtra("id", "" + mList.get(position).getShowDto().getTopicId());
                        intentTop.setClass(mContext, TopicDesActivity.class);
                        mContext.startActivity(intentTop);
                    }
                    break;
                case R.id.user_head:
                    Intent intent = new Intent();
                    intent.setClass(mContext, UserCenterActivity.class);
                    intent.putExtra("userId", "" + mList.get(position).getShowDto().getUserId());
                    mContext.startActivity(intent);
                    break;
                // Picture ids map to 1-based indices. img_item_pic alone uses 0 to mean the
                // single-URL path.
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
                case R.id.like_btn:
                    // A mobile of null, "0" or empty counts as not bound. The user is told to bind
                    // a number and taken to that screen, and no like request is sent.
                    if (ACache.getUser(mContext).getData().getUser().getMobile() == null || ACache.getUser(mContext).getData().getUser().getMobile().equals("0") || ACache.getUser(mContext).getData().getUser().getMobile().equals("")) {
                        Toast.makeText(mContext, "请先绑定手机号码", Toast.LENGTH_LONG).show();
                        mContext.startActivity(new Intent(mContext, BindPhoneNumberActivity.class));
                    }else {
                        addLike();
                    }
                    break;
                // Tapping the row or the reply button leads to the same moments screen, passing
                // the whole bean, its position and jumpt 0.
                case R.id.whole_layout:
                case R.id.reply_btn:
                    Intent intentReply = new Intent();
                    intentReply.putExtra("dabean", (Serializable) mList.get(position));
                    intentReply.putExtra("position", position);
                    intentReply.putExtra("jumpt", 0);
                    intentReply.setClass(mContext, UserMomentsActivity.class);
                    mContext.startActivity(intentReply);
                    break;
                case R.id.img_deleted:
                    showDialog();
                    break;
            }
        }

        /**
         * Asks for confirmation before deleting. Only the confirm button sends the request, with
         * the cached token and the post's id.
         */
        private void showDialog() {
            SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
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
                            // On a network error the dialog just closes and nothing else changes.
                            OkHttpUtils
                                    .post()
                                    .url(AppConstants.DEL_BODYBUILDINGRING)
                                    .addParams("token", ACache.getToken(mContext))
                                    .addParams("showId", "" + mList.get(position).getShowDto().getId())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            sDialog.dismiss();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            // checkCode decides success from the response body,
                                            // and on failure the dialog closes without a message.
                                            // mList is not changed here; only DeleteMomentEvent is
                                            // posted.
                                            if (ErrorCodeUtil.checkCode(response)) {
                                                EventBus.getDefault().post(new DeleteMomentEvent());
                                                // The dialog switches to success once the server
                                                // accepts the request.
                                                sDialog.setTitleText("删除成功!")
                                                        .setConfirmText("完成")
                                                        .showCancelButton(false)
                                                        .setCancelClickListener(null)
                                                        .setConfirmClickListener(null)
                                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                // After 1000 ms the dialog closes.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        sDialog.dismiss();
                                                    }
                                                }, 1000);
                                            } else {
                                                sDialog.dismiss();
                                            }
                                        }
                                    });

                        }

                    });
            pDialog.show();
        }

        /**
         * Offers deletion as a bottom popup instead of a dialog. It dims the window to half alpha
         * while shown and restores full alpha on any dismiss.
         */
        private void openPopupWindow(View v) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_pop, null);
            final PopupWindow popupWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside touch enabled lets a tap outside the
            // popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            setBackgroundAlpha(0.5f);
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            final TextView delete = (TextView) view.findViewById(R.id.tv_delete);

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first restores the window alpha through the dismiss listener
                    // before the request starts.
                    popupWindow.dismiss();
                    OkHttpUtils
                            .post()
                            .url(AppConstants.DEL_BODYBUILDINGRING)
                            .addParams("token", ACache.getToken(mContext))
                            .addParams("showId", "" + mList.get(position).getShowDto().getId())
                            .build()
                            .execute(new StringCallback() {
                                // Errors are ignored, so the post stays as it is.
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (ErrorCodeUtil.checkCode(response)) {
                                        EventBus.getDefault().post(new DeleteMomentEvent());
                                    }
                                }
                            });
                }
            });
        }

        /**
         * 单图只传递图片地址，多图传递整条数据bean和点击的图片序号
         */
        private void IntentShowImg(View v, int type) {
            // Example: tapping img_item_pic3 sends the bean under imgUrls with type 3, while type
            // 0 sends only the stored imgUrl string. jumpt 0 goes with both.
            Intent intentShowImg = new Intent();
            if (type == 0) {
                intentShowImg.putExtra("imgUrl", imgUrl);
            } else {
                intentShowImg.putExtra("imgUrls", (Serializable) mList.get(position));
                intentShowImg.putExtra("type", type);
            }
            intentShowImg.putExtra("jumpt", 0);
            intentShowImg.setClass(mContext, ShowImageActivity.class);
            mContext.startActivity(intentShowImg);
        }

        /**
         * Toggles the like on the server, choosing the endpoint from the current isLike: 0 adds,
         * and any other value cancels. On a successful response it updates the post in mList to
         * match and posts the new state. A failed request or unsuccessful code leaves everything
         * unchanged.
         */
        private void addLike() {
            String url;
            if (mList.get(position).getShowDto().getIsLike() == 0) {
                url = AppConstants.ADDLIKE;
            } else {
                url = AppConstants.CANCELLIKE;
            }
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("token", ACache.getToken(mContext))
                    .addParams("showId", "" + mList.get(position).getShowDto().getId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (ErrorCodeUtil.checkCode(response)) {
                                // isLike is read again when the response arrives, not taken from
                                // when the request was sent.
                                if (mList.get(position).getShowDto().getIsLike() == 0) {
                                    FindShowBean.DataBean.ShowDtoBean showDto = mList.get(position).getShowDto();
                                    if (showDto.getLikeUsers() != null) {
                                        List<String> likeUsers = showDto.getLikeUsers();
                                        // The new entry is userId@avatar, or userId@null when the
                                        // avatar is null or empty, since concatenating null yields
                                        // the text null. setOntherValues shows the last two
                                        // entries, so the new liker appears in userHead2.
                                        if (ACache.getUser(mContext).getData().getUser().getAvatar() == null || ACache.getUser(mContext).getData().getUser().getAvatar().isEmpty()) {
                                            likeUsers.add(ACache.getUserId(mContext) + "@" + null);
                                        } else {
                                            likeUsers.add(ACache.getUserId(mContext) + "@" + ACache.getUser(mContext).getData().getUser().getAvatar());
                                        }
                                        showDto.setLikeUsers(likeUsers);
                                    } else {
                                        List<String> likeUsers = new ArrayList<String>();
                                        String avatar = ACache.getUser(mContext).getData().getUser().getAvatar();
                                        likeUsers.add(ACache.getUserId(mContext) + "@" + (avatar == null || avatar.isEmpty() ? null : avatar));
                                        showDto.setLikeUsers(likeUsers);
                                    }
                                    showDto.setIsLike(1);
                                    // Example: a count of 5 becomes 6, and isLike becomes 1.
                                    int i = mList.get(position).getShowDto().getLikeCount() + 1;
                                    showDto.setLikeCount(i);
                                    mList.get(position).setShowDto(showDto);
                                } else {
                                    FindShowBean.DataBean.ShowDtoBean showDto = mList.get(position).getShowDto();
                                    showDto.setIsLike(0);
                                    List<String> likeUsers = showDto.getLikeUsers();
                                    // An entry matches when the user id stands before the '@'.
                                    for (int i = likeUsers.size() - 1; i >= 0; i--) {
                                        // Walking from the end means remove(i) only shifts entries
                                        // already checked, so every match, duplicates included, is
                                        // removed.
                                        if (likeUsers.get(i).split("@")[0].equals(ACache.getUserId(mContext))) {
                                            likeUsers.remove(i);
                                        }
                                    }
                                    showDto.setLikeUsers(likeUsers);
                                    // The count drops by exactly one however many entries were
                                    // removed, e.g. 6 becomes 5.
                                    int i = mList.get(position).getShowDto().getLikeCount() - 1;
                                    showDto.setLikeCount(i);
                                    mList.get(position).setShowDto(showDto);
                                }
                                // The adapter does not notify RecyclerView here. It only posts the
                                // event with the position, new isLike, count and liker list.
                                EventBus.getDefault().post(new AddLikeEvent(position, mList.get(position).getShowDto().getIsLike(), mList.get(position).getShowDto().getLikeCount(), mList.get(position).getShowDto().getLikeUsers()));
                            }
                        }
                    });
        }
    }

    // 将矩形图片裁剪为居中的正方形图片
    public class CropSquareTransformation implements Transformation {
        /**
         * Takes the largest centered square: an 800x600 source gives size 600, x 100 and y 0.
         * createBitmap can return the source itself when the square covers all of it, as for an
         * already square input, so the source is recycled only when a new bitmap came back.
         */
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart in its cache. The crop has
            // no parameters, so one fixed key fits every instance.
            return "square()";
        }
    }

}
