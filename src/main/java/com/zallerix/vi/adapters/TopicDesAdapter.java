/*
 * Shows the show entries of one topic as a RecyclerView list, choosing one of four row layouts by
 * how many images each entry has. getItemViewType maps the image count to a view type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder sizes and loads the pictures,
 * then setOntherValues fills the header, text, like and delete parts shared by all layouts. A new
 * Onclick listener is attached per view and dispatches by view id to image viewing, the moment
 * screen, the user page, like toggling or deletion. All of them read and change the same
 * tDatabean, and successful like and delete results are posted on EventBus.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.FindShowBean;
import com.zallerix.vi.bean.TopicDesBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.events.AddLikeEvent;
import com.zallerix.vi.events.DeleteMomentEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.show.activitys.ShowImageActivity;
import com.zallerix.vi.show.activitys.UserCenterActivity;
import com.zallerix.vi.show.activitys.UserMomentsActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.DensityUtil;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter is typed on the base ViewHolder so every row, whatever its layout, can be bound
 * through the shared fields; the picture views are reached by casting to the concrete holder.
 */
public class TopicDesAdapter extends RecyclerView.Adapter<TopicDesAdapter.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any value other than
     * the first three as four pictures.
     */
    private final int ONE_PIC = 1;
    private final int TWO_PIC = 2;
    private final int THREE_PIC = 3;
    private final int FOUR_PIC = 4;
    /**
     * The data behind the list: getShowDto() gives the rows, and each row object holds the show
     * (getShowDto()) and its reply data (getShowReplyDto()). The adapter changes these objects in
     * place when a like is toggled.
     */
    private  TopicDesBean.DataBean tDatabean;
    /**
     * Used for inflation, image loading and starting activities; setBackgroundAlpha also casts it
     * to Activity.
     */
    private Context mContext;

    /**
     * Keeps the given object itself, so later changes the caller makes to it appear when rows are
     * rebound.
     */
    public TopicDesAdapter(TopicDesBean.DataBean data, Context mContext) {
        tDatabean = data;
        this.mContext = mContext;
    }

    /**
     * Inflates the layout for the view type with attachToRoot false, because RecyclerView adds the
     * row to the parent itself. Each branch assigns holder, so the null start value is never
     * returned.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // A view type of 1 inflates the single-image layout, 2 and 3 inflate their own layouts,
        // and anything else inflates the four-image one.
        if (viewType == ONE_PIC) {
             holder = new ViewHolderO(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_show_layout, parent, false));
        } else if (viewType == TWO_PIC) {
          holder = new ViewHolderT(LayoutInflater.from(mContext).inflate(R.layout.item_show2_layout,
                    parent, false));
        } else if (viewType == THREE_PIC) {
            holder = new ViewHolder3(LayoutInflater.from(mContext).inflate(R.layout.item_show3_layout,
                    parent, false));
        } else {
            holder = new ViewHolder4(LayoutInflater.from(mContext).inflate(R.layout.item_show4_layout,
                    parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null, empty or one-entry image list gives ONE_PIC, which shows a single image. Size
        // 2 gives TWO_PIC and size 3 gives THREE_PIC. Every other size gives FOUR_PIC, whose
        // binder reads entries 0 to 3.
        return tDatabean.getShowDto().get(position).getShowDto().getImg() != null && tDatabean.getShowDto().get(position).getShowDto().getImg().size() > 1 ? tDatabean.getShowDto().get(position).getShowDto().getImg().size() == 2 ? TWO_PIC
                : tDatabean.getShowDto().get(position).getShowDto().getImg().size() == 3 ? THREE_PIC : FOUR_PIC
                : ONE_PIC;
    }

    /**
     * Binds one row in two stages. First comes the part that depends on the holder class: picture
     * sizes, image loads and click targets. Then the shared fields are filled through
     * setOntherValues. The instanceof checks are exclusive because the four holder classes are
     * siblings, so only one block runs per call.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Every size below is computed from this width, in the unit DensityUtil returns, and the
        // raw offsets are subtracted in that same unit.
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        int w = screenWidth;
        if (holder instanceof ViewHolderO) {
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)( ((ViewHolderO) holder).imgItemPic.getLayoutParams());
            // Height equals the full width, so the single image is square; with a width of 1080 it
            // becomes 1080 tall.
            layoutParams.height=w;
            layoutParams.gravity= Gravity.CENTER;
            ((ViewHolderO) holder).imgItemPic.setLayoutParams(layoutParams);
            // The single image uses getImgUrl() as a complete URL, unless the list holds one entry,
            // which gets the AppConstants.IMG_URL prefix like the multi-image branches. RGB_565
            // stores 2 bytes per pixel instead of 4 and drops alpha, which halves bitmap memory.
            String singleUrl = tDatabean.getShowDto().get(position).getShowDto().getImg() != null && tDatabean.getShowDto().get(position).getShowDto().getImg().size() == 1
                    ? AppConstants.IMG_URL + tDatabean.getShowDto().get(position).getShowDto().getImg().get(0)
                    : tDatabean.getShowDto().get(position).getShowDto().getImgUrl();
            // The click listener receives the same URL that was loaded, which the viewer uses for
            // type 0.
            Picasso.with(mContext).load(singleUrl)
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list)
                    .config(Bitmap.Config.RGB_565)
                    .into(((ViewHolderO) holder).imgItemPic);
            ((ViewHolderO) holder).imgItemPic.setOnClickListener(new Onclick(position, singleUrl));
        }
        if (holder instanceof ViewHolderT) {
            // Each image gets half the width: a width of 1080 gives 540, and the row container
            // becomes 540 - 48 = 492 tall.
            w = w / 2;
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)( ((ViewHolderT) holder).layout1.getLayoutParams());
            layoutParams.height=w-48;
            ((ViewHolderT) holder).layout1.setLayoutParams(layoutParams);
            // Each entry is loaded with the AppConstants.IMG_URL prefix. The listeners below keep
            // the bare entry, but for these views IntentShowImg sends the whole show and an index
            // instead.
            Picasso.with(mContext).load(AppConstants.IMG_URL + tDatabean.getShowDto().get(position).getShowDto().getImg().get(0))
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list)
                    .config(Bitmap.Config.RGB_565)
                    .into(((ViewHolderT) holder).imgItemPic1);
            Picasso.with(mContext).load(AppConstants.IMG_URL + tDatabean.getShowDto().get(position).getShowDto().getImg().get(1))
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list)
                    .config(Bitmap.Config.RGB_565)
                    .into(((ViewHolderT) holder).imgItemPic2);
            ((ViewHolderT) holder).imgItemPic1.setOnClickListener(new Onclick(position, tDatabean.getShowDto().get(position).getShowDto().getImg().get(0)));
            ((ViewHolderT) holder).imgItemPic2.setOnClickListener(new Onclick(position, tDatabean.getShowDto().get(position).getShowDto().getImg().get(1)));
        }
        if (holder instanceof ViewHolder3) {
            // Each image gets a third of the width: with 1080 the row is 1080 - 36 = 1044 wide and
            // 360 tall.
            w = w / 3;
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)( ((ViewHolder3) holder).layout1.getLayoutParams());
            layoutParams.width=screenWidth-36;
            layoutParams.height=w;
            ((ViewHolder3) holder).layout1.setLayoutParams(layoutParams);
            Picasso.with(mContext).load(AppConstants.IMG_URL + tDatabean.getShowDto().get(position).getShowDto().getImg().get(0))
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list)
                    .config(Bitmap.Config.RGB_565)
                    .into(((ViewHolder3) holder).imgItemPic1);
            Picasso.with(mContext).load(AppConstants.IMG_URL + tDatabean.getShowDto().get(position).getShowDto().getImg().get(1))
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list)
                    .config(Bitmap.Config.RGB_565)
                    .into(((ViewHolder3) holder).imgItemPic2);
            Picasso.with(mContext).load(AppConstants.IMG_URL + tDatabean.getShowDto().get(position).getShowDto().getImg().get(2))
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list)
                    .config(Bitmap.Config.RGB_565)
                    .into(((ViewHolder3) holder).imgItemPic3);
            ((ViewHolder3) holder).imgItemPic1.setOnClickListener(new Onclick(position, tDatabean.getShowDto().get(position).getShowDto().getImg().get(0)));
            ((ViewHolder3) holder).imgItemPic2.setOnClickListener(new Onclick(position, tDatabean.getShowDto().get(position).getShowDto().getImg().get(1)));
            ((ViewHolder3) holder).imgItemPic3.setOnClickListener(new Onclick(position, tDatabean.getShowDto().get(position).getShowDto().getImg().get(2)));
        }
        if (holder instanceof ViewHolder4) {
            // Two rows of two: with a width of 1080, layout_1 and layout_2 each become 1080 - 48 =
            // 1032 wide and 540 tall.
            w = w / 2;
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)( ((ViewHolder4) holder).layout1.getLayoutParams());

            LinearLayout.LayoutParams layoutParams2= (LinearLayout.LayoutParams)( ((ViewHolder4) holder).layout2.getLayoutParams());

            layoutParams.width=screenWidth-48;
            layoutParams.height=w;
            layoutParams2.width=screenWidth-48;
            layoutParams2.height=w;

            ((ViewHolder4) holder).layout1.setLayoutParams(layoutParams);
            ((ViewHolder4) holder).layout2.setLayoutParams(layoutParams2);
            // Only indexes 0 to 3 are read; entries past the fourth are not shown in this layout.
            Picasso.with(mContext).load(AppConstants.IMG_URL + tDatabean.getShowDto().get(position).getShowDto().getImg().get(0))
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list)
                    .config(Bitmap.Config.RGB_565)
                    .into(((ViewHolder4) holder).imgItemPic1);
            Picasso.with(mContext).load(AppConstants.IMG_URL + tDatabean.getShowDto().get(position).getShowDto().getImg().get(1))
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list)
                    .config(Bitmap.Config.RGB_565)
                    .into(((ViewHolder4) holder).imgItemPic2);
            Picasso.with(mContext).load(AppConstants.IMG_URL + tDatabean.getShowDto().get(position).getShowDto().getImg().get(2))
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list)
                    .config(Bitmap.Config.RGB_565)
                    .into(((ViewHolder4) holder).imgItemPic3);
            Picasso.with(mContext).load(AppConstants.IMG_URL + tDatabean.getShowDto().get(position).getShowDto().getImg().get(3))
                    .transform(new CropSquareTransformation())
                    .placeholder(R.mipmap.list)
                    .config(Bitmap.Config.RGB_565)
                    .into(((ViewHolder4) holder).imgItemPic4);
            ((ViewHolder4) holder).imgItemPic1.setOnClickListener(new Onclick(position, tDatabean.getShowDto().get(position).getShowDto().getImg().get(0)));
            ((ViewHolder4) holder).imgItemPic2.setOnClickListener(new Onclick(position, tDatabean.getShowDto().get(position).getShowDto().getImg().get(1)));
            ((ViewHolder4) holder).imgItemPic3.setOnClickListener(new Onclick(position, tDatabean.getShowDto().get(position).getShowDto().getImg().get(2)));
            ((ViewHolder4) holder).imgItemPic4.setOnClickListener(new Onclick(position, tDatabean.getShowDto().get(position).getShowDto().getImg().get(3)));
        }
        // Fills the parts every layout shares, through the base-class fields.
        setOntherValues(holder, position);
    }


    /**
     * Fills the header avatar, address, title, name, counts, like state, delete icon and up to two
     * liker avatars from the show at position. It also attaches Onclick listeners that carry that
     * position. Visibility is set explicitly in each branch that has an else, since a recycled row
     * keeps whatever the previous row left.
     */
    private void setOntherValues(ViewHolder holder, final int position) {
        // Without an avatar URL the default head resource is loaded, which also replaces a picture
        // left from a recycled row.
        if ( tDatabean.getShowDto().get(position).getShowDto().getAvatar() != null) {
            Picasso.with(mContext).load( tDatabean.getShowDto().get(position).getShowDto().getAvatar())
                    .placeholder(R.mipmap.head)
                    .into(holder.userHead);
        } else {
            Picasso.with(mContext).load(R.mipmap.head)
                    .placeholder(R.mipmap.head)
                    .into(holder.userHead);
        }

        if ( tDatabean.getShowDto().get(position).getShowDto().getLocation() != null && !tDatabean.getShowDto().get(position).getShowDto().getLocation().equals("")) {
            holder.tvAdress.setVisibility(View.VISIBLE);
            holder.tvAdress.setText( tDatabean.getShowDto().get(position).getShowDto().getLocation());
        } else {
            // INVISIBLE rather than GONE keeps the address's space in the layout.
            holder.tvAdress.setVisibility(View.INVISIBLE);
        }
        // Title cases: with both description and topic title, the topic is shown in color followed
        // by the description. A description without a topic title hides the view. With no
        // description, the topic title is shown alone in color, or the view is hidden if the title
        // is empty too.
        if (tDatabean.getShowDto().get(position).getShowDto().getDescription() != null && !tDatabean.getShowDto().get(position).getShowDto().getDescription().isEmpty()) {
            if (tDatabean.getShowDto().get(position).getShowDto().getDescription() != null && !tDatabean.getShowDto().get(position).getShowDto().getDescription().isEmpty() &&
                    tDatabean.getShowDto().get(position).getShowDto().getTopicTitle() != null && !tDatabean.getShowDto().get(position).getShowDto().getTopicTitle().isEmpty()) {
                String str;
                // The topic title is wrapped in an HTML font tag and the description is appended
                // directly, so a title 'Run' and description 'today' give 'Run' in color then
                // 'today' with no space between. Emoji short codes are replaced before
                // Html.fromHtml parses the markup.
                str = "<font color='#face15'>" + tDatabean.getShowDto().get(position).getShowDto().getTopicTitle() + "</font>";
                str = str + tDatabean.getShowDto().get(position).getShowDto().getDescription();
                holder.tvItemTitle.setText(Html.fromHtml(EmojiUtility.transferShortCodeToEmoji(mContext,str)));
                holder.tvItemTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvItemTitle.setVisibility(View.GONE);
            }
        } else {
            // Hidden first, so the view stays gone when neither text exists.
            holder.tvItemTitle.setVisibility(View.GONE);
            if (tDatabean.getShowDto().get(position).getShowDto().getTopicTitle() != null && !tDatabean.getShowDto().get(position).getShowDto().getTopicTitle().isEmpty()) {
                holder.tvItemTitle.setVisibility(View.VISIBLE);
                SpannableString topic = new SpannableString(tDatabean.getShowDto().get(position).getShowDto().getTopicTitle());
                // Here the color comes from R.color.appYellow as a span over the whole title,
                // instead of HTML.
                topic.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.appYellow)), 0, topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvItemTitle.setText(topic);
            }
        }
        holder.tvItemTitle.setOnClickListener(new Onclick(position));
        // Only a non-empty nickname is written; emoji short codes in it are converted first.
        if (tDatabean.getShowDto().get(position).getShowDto().getNickname() != null && !tDatabean.getShowDto().get(position).getShowDto().getNickname().equals("")) {
            holder.userName.setText(EmojiUtility.transferShortCodeToEmoji(mContext,tDatabean.getShowDto().get(position).getShowDto().getNickname()));
        }
        // Concatenation with an empty string turns the numbers into text; setText with a bare int
        // would be read as a resource id.
        holder.likeCount.setText("" + tDatabean.getShowDto().get(position).getShowDto().getLikeCount());
        holder.rePlyCount.setText("" + tDatabean.getShowDto().get(position).getShowDto().getReplyCnt());
        // An isLike of 1 shows the selected icon; any other value shows the default one.
        if (tDatabean.getShowDto().get(position).getShowDto().getIsLike() == 1) {
            holder.tvLikeBtn.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.social_show_like_sels), null, null, null);
        } else {
            holder.tvLikeBtn.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.social_show_like_defs), null, null, null);
        }
        holder.tvLikeBtn.setOnClickListener(new Onclick(position));
        // The reply button and whole_layout both open the moment screen in Onclick.
        holder.tvReplyBtn.setOnClickListener(new Onclick(position, holder.wholeLayout));
        holder.userHead.setOnClickListener(new Onclick(position));
        holder.wholeLayout.setOnClickListener(new Onclick(position));
        // The show's user id is turned into a string to compare it with the id ACache holds; only
        // the author's own shows get a visible, clickable delete icon.
        if ((String.valueOf(tDatabean.getShowDto().get(position).getShowDto().getUserId())).equals(ACache.getUserId(mContext))) {
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgDelete.setOnClickListener(new Onclick(position));
        } else {
            holder.imgDelete.setVisibility(View.GONE);
        }
        // Each likeUsers entry has the form 'userId@avatar', and split[1] is the avatar part. With
        // one entry, only userHead1 shows it. With more, the last entry goes to userHead2 and the
        // one before it to userHead1.
        if (tDatabean.getShowDto().get(position).getShowDto().getLikeUsers() != null && tDatabean.getShowDto().get(position).getShowDto().getLikeUsers().size() > 0) {
            if (tDatabean.getShowDto().get(position).getShowDto().getLikeUsers().size() == 1) {
                holder.userHead1.setVisibility(View.VISIBLE);
                holder.userHead2.setVisibility(View.GONE);
                String[] split = tDatabean.getShowDto().get(position).getShowDto().getLikeUsers().get(0).split("@");
                MyApplication.loadHeadView(holder.userHead1,split[1]);
            }
            if (tDatabean.getShowDto().get(position).getShowDto().getLikeUsers().size() > 1) {
                holder.userHead1.setVisibility(View.VISIBLE);
                holder.userHead2.setVisibility(View.VISIBLE);
                // For entries [a, b, c], index 2 (c) fills userHead2 and index 1 (b) fills
                // userHead1.
                String[] split = tDatabean.getShowDto().get(position).getShowDto().getLikeUsers().get(tDatabean.getShowDto().get(position).getShowDto().getLikeUsers().size() - 1).split("@");
                MyApplication.loadHeadView(holder.userHead2,split[1]);
                split = tDatabean.getShowDto().get(position).getShowDto().getLikeUsers().get(tDatabean.getShowDto().get(position).getShowDto().getLikeUsers().size() - 2).split("@");
                MyApplication.loadHeadView(holder.userHead1,split[1]);
            }
        } else {
            holder.userHead1.setVisibility(View.GONE);
            holder.userHead2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in getShowDto().
        return tDatabean.getShowDto().size();
    }

    /**
     * Holds the views every row layout has; RecyclerView.Adapter is typed on it, and
     * setOntherValues works only through these fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head1)
        CircleImageView userHead1;
        @BindView(R.id.user_head2)
        CircleImageView userHead2;
        @BindView(R.id.user_head)
        ImageView userHead;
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
        @BindView(R.id.img_deleted)
        ImageView imgDelete;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind picks the binder by the runtime class, so for a subclass this call
            // already runs the subclass binder, which in turn runs the base binder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The single-image holder. Its fields hide the base-class fields with the same names. Both
     * sets are bound to the same ids, so the base fields used by setOntherValues and these fields
     * refer to the same views. imgItemPic is the field only this class has.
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
     * The two-image holder. Besides hidden copies of the shared fields, it adds two picture views
     * and layout_1, whose height onBindViewHolder sets.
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
     * The three-image holder, adding three picture views and the layout_1 row that
     * onBindViewHolder sizes.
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
     * The four-image holder, adding four picture views and the two containers layout_1 and
     * layout_2, which onBindViewHolder sizes alike.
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
        @BindView(R.id.img_item_pic3)
        ImageView imgItemPic3;
        @BindView(R.id.img_item_pic4)
        ImageView imgItemPic4;
        @BindView(R.id.layout_1)
        LinearLayout layout1;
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
     * Handles every click in a row by the id of the clicked view, so one class serves several
     * views. The constructor used only decides which extra value is stored. position is the row
     * index passed to onBindViewHolder when the listener was made.
     */
    class Onclick implements View.OnClickListener {
        private int position;
        private LinearLayout layout;
        /**
         * Set only through the image constructor; IntentShowImg reads it for the single-image
         * view.
         */
        private String imgUrl;

        public Onclick(int position) {
            this.position = position;
        }

        public Onclick(int position, String imgUrl) {
            this.position = position;
            this.imgUrl = imgUrl;
        }
        public Onclick(int position, LinearLayout wholeLayout ) {
            this.position = position;
            layout = wholeLayout;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the id of the view clicked, not on how the listener was built.
            switch (v.getId()) {
                case R.id.img_deleted:
                    showDialog();
                    break;
                case R.id.img_item_pic:
                    // The number passed is the one-based picture index, with 0 meaning the
                    // single-image view: img_item_pic3 passes 3.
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
                case R.id.reply_btn:
                case R.id.whole_layout:
                    Intent intentReply = new Intent();
                    // The moment screen takes a FindShowBean.DataBean, so the TopicDesBean entry's
                    // reply data and each show field are copied into new FindShowBean objects.
                    TopicDesBean.DataBean.ShowDtoBeanX showDtoBeanX = tDatabean.getShowDto().get(position);
                    TopicDesBean.DataBean.ShowDtoBeanX.ShowDtoBean showDto = showDtoBeanX.getShowDto();
                    FindShowBean.DataBean db=new FindShowBean.DataBean();
                    db.setShowReplyDto(showDtoBeanX.getShowReplyDto());
                    FindShowBean.DataBean.ShowDtoBean showDtoBean=new FindShowBean.DataBean.ShowDtoBean( showDto.getAddress(),
                            showDto.getAge(),
                            showDto.getAvatar(),
                            showDto.getCreateTime(),
                            showDto.getDescription(),
                            showDto.getGender(),
                            showDto.getHeight(),
                            showDto.getId(),
                            showDto.getImgUrl(),
                            showDto.getIntro(),
                            showDto.getIsLike(),
                            showDto.getLikeCount(),
                            showDto.getLocation(),
                            showDto.getNickname(),
                            showDto.getReplyCnt(),
                            showDto.getShowType(),
                            showDto.getUserId(),
                            showDto.getWidth(),
                            showDto.getImg(),
                            showDto.getLikeUsers(),
                            showDto.getTopicTitle(),
                            showDto.getTopicId());
                    db.setShowDto(showDtoBean);
                    intentReply.putExtra("dabean", db);
                    // The row position and a jumpt flag of 1 travel along with the copied data.
                    intentReply.putExtra("position", position);
                    intentReply.putExtra("jumpt",1);
                    intentReply.setClass(mContext, UserMomentsActivity.class);
                    mContext.startActivity(intentReply);
                    break;
                case R.id.like_btn:
                    // Sends a like or unlike request depending on the current state.
                    addLike();
                    break;
                case R.id.user_head:
                    Intent intent = new Intent();
                    intent.setClass(mContext, UserCenterActivity.class);
                    // The user id is sent as a string.
                    intent.putExtra("userId", "" + tDatabean.getShowDto().get(position).getShowDto().getUserId());
                    mContext.startActivity(intent);
            }
        }

        /**
         * Asks for confirmation before deleting. Confirming sends the delete request; once it is
         * accepted the dialog turns into a success dialog and closes after 1000 ms.
         */
        private void showDialog() {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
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
                            // The request carries the stored token and the show's id as text.
                            OkHttpUtils.post()
                                    .url(AppConstants.DEL_BODYBUILDINGRING)
                                    .addParams("token", ACache.getToken(mContext))
                                    .addParams("showId", (tDatabean.getShowDto().get(position).getShowDto().getId() + ""))
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A failed request just closes the dialog.
                                    sDialog.dismiss();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (ErrorCodeUtil.checkCode(response)) {
                                        // The deletion is only announced on EventBus; this
                                        // adapter's data is left as it is.
                                        EventBus.getDefault().post(new DeleteMomentEvent());
                                        // Clearing the listeners stops the confirm button of the
                                        // success dialog from sending another delete request.
                                        sDialog.setTitleText("删除成功!")
                                                .setConfirmText("完成")
                                                .showCancelButton(false)
                                                .setCancelClickListener(null)
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        // new Handler() binds to the current thread's looper. Responses
                                        // are delivered on the main thread, so the delayed dismiss runs there.
                                        new Handler()
                                                .postDelayed(new Runnable() {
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
                    })
                    .show();
        }

        /**
         * Shows a bottom popup with a delete entry while dimming the activity to half opacity, and
         * restores full opacity when the popup closes.
         */
        private void openPopupWindow(View v) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_pop, null);
            final PopupWindow popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside touches lets a tap outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            setBackgroundAlpha(0.5f);
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            //添加pop窗口关闭事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);

                }
            });
            TextView delete = (TextView) view.findViewById(R.id.tv_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed before the request, so the dim is removed at once; a
                    // successful response only posts DeleteMomentEvent.
                    popupWindow.dismiss();
                    OkHttpUtils.post()
                            .url(AppConstants.DEL_BODYBUILDINGRING)
                            .addParams("token", ACache.getToken(mContext))
                            .addParams("showId", (tDatabean.getShowDto().get(position).getShowDto().getId() + ""))
                            .build().execute(new StringCallback() {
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
         * Opens ShowImageActivity either with one URL (type 0) or with the whole show and the
         * tapped one-based index.
         */
        private void IntentShowImg(View v, int type) {
            Intent intentShowImg = new Intent();
            // Type 0 comes only from img_item_pic, whose listener was built with the loaded URL.
            if (type == 0) {
                intentShowImg.putExtra("imgUrl", imgUrl);
            } else {
                TopicDesBean.DataBean.ShowDtoBeanX.ShowDtoBean showDto = tDatabean.getShowDto().get(position).getShowDto();
                intentShowImg.putExtra("imgUrls", showDto);
                intentShowImg.putExtra("type", type);
            }
            intentShowImg.putExtra("jumpt",1);
            intentShowImg.setClass(mContext, ShowImageActivity.class);
            mContext.startActivity(intentShowImg);
        }

        /**
         * Toggles the like on the server, then mirrors the change in the local data and redraws.
         * The URL is chosen from the state before the request. onResponse reads that same state
         * again to know which way to update it, so isLike must not change in between.
         */
        private void addLike() {
            String url;
            // An isLike of 0 means not yet liked, so the add URL is used; any other value cancels.
            if (tDatabean.getShowDto().get(position).getShowDto().getIsLike() == 0) {
                url = AppConstants.ADDLIKE;
            } else {
                url = AppConstants.CANCELLIKE;
            }
            OkHttpUtils.post()
                    .url(url)
                    .addParams("token", ACache.getToken(mContext))
                    .addParams("showId", tDatabean.getShowDto().get(position).getShowDto().getId() + "")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Local data changes only when the response passes ErrorCodeUtil.checkCode; a
                    // failed request leaves the row as it was.
                    if (ErrorCodeUtil.checkCode(response)) {
                        if (tDatabean.getShowDto().get(position).getShowDto().getIsLike() == 0) {
                            TopicDesBean.DataBean.ShowDtoBeanX.ShowDtoBean showDto = tDatabean.getShowDto().get(position).getShowDto();
                            showDto.setIsLike(1);
                            int i = tDatabean.getShowDto().get(position).getShowDto().getLikeCount() + 1;
                            showDto.setLikeCount(i);
                            String avatar = ACache.getUser(mContext).getData().getUser().getAvatar();
                            if(showDto.getLikeUsers()!=null){
                                // The new entry uses the 'userId@avatar' form that setOntherValues
                                // splits, and a missing or empty avatar becomes the text null. A
                                // list that is still null is replaced by a new one-entry list.
                                showDto.getLikeUsers().add(ACache.getUserId(mContext)+"@"+ (avatar == null || avatar.isEmpty() ? null : avatar));
                            }else{
                                List<String> likeUsers = new ArrayList<String>();
                                likeUsers.add(ACache.getUserId(mContext)+"@"+ (avatar == null || avatar.isEmpty() ? null : avatar));
                                showDto.setLikeUsers(likeUsers);
                            }
                            tDatabean.getShowDto().get(position).setShowDto(showDto);

                        } else {
                            TopicDesBean.DataBean.ShowDtoBeanX.ShowDtoBean showDto = tDatabean.getShowDto().get(position).getShowDto();
                            showDto.setIsLike(0);
                            List<String> likeUsers = showDto.getLikeUsers();
                            // Walks backward so removing index i does not shift entries not yet
                            // checked. Every entry whose part before '@' is the current user id is
                            // removed. Example: [7@a, 9@b, 7@c] with user 7 leaves [9@b].
                            for (int i=likeUsers.size()-1;i>=0;i--){
                                if(likeUsers.get(i).split("@")[0].equals(ACache.getUserId(mContext))){
                                        likeUsers.remove(i);
                                }
                            }
                            showDto.setLikeUsers(likeUsers);
                            int i = tDatabean.getShowDto().get(position).getShowDto().getLikeCount() - 1;
                            showDto.setLikeCount(i);
                            tDatabean.getShowDto().get(position).setShowDto(showDto);
                        }
                        // Rebinds every row, so the icon, count and liker avatars reflect the new
                        // state.
                        notifyDataSetChanged();
                        // Carries the row position, new like state, count and liker list to
                        // EventBus subscribers.
                        EventBus.getDefault().post(new AddLikeEvent(position, tDatabean.getShowDto().get(position).getShowDto().getIsLike(), tDatabean.getShowDto().get(position).getShowDto().getLikeCount(),tDatabean.getShowDto().get(position).getShowDto().getLikeUsers()));
                    }
                }
            });
        }

    }

    //用来设置popupwindow弹出和消失时窗口的透明度，1为不透明
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, otherwise the cast throws. An alpha below 1 dims the whole
        // window; openPopupWindow uses 0.5.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
    /**
     * Picasso transformation that crops a bitmap to the largest centered square.
     */
    public class CropSquareTransformation implements Transformation {
        @Override public Bitmap transform(Bitmap source) {
            // An 800 by 600 bitmap gives size 600, x = 100 and y = 0, so 100 columns are cut from
            // each side.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
            // Picasso expects the transformation to recycle the input when it returns a new
            // bitmap. createBitmap may return the source itself for a crop covering the whole
            // bitmap, and recycling it then would destroy the result.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        /**
         * The key becomes part of Picasso's cache key; it is fixed because the crop takes no
         * parameters.
         */
        @Override public String key() { return "square()"; }
    }
}
