/*
 * Displays the replies under a post. Each row shows an avatar, the replier's nickname, an optional
 * target nickname and the reply text, with emoji short codes turned into emoji. getView reuses
 * rows through a ViewHolder stored as the view's tag and reads every field from the list given to
 * the constructor.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.FindShowBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.utils.AppConstants;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter {

    private Context mcontext;
    private List<FindShowBean.showReplyDtoBean> mList;


    public ReplyListAdapter(Context mcontext, List<FindShowBean.showReplyDtoBean> mList) {
        this.mcontext = mcontext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder vh;

        if (v == null) {
            // 加载layout
            v = LayoutInflater.from(mcontext).inflate(R.layout.item_reply_layout, null);
            vh = new ViewHolder(v);
            v.setTag(vh);
            // 如果有ViewHolder的话,不需要再次去加载布局文件
        } else {
            vh = (ViewHolder) v.getTag();
        }
        // Every kind of line break is stripped, so a reply shows as one line before its short
        // codes are converted.
        String newString = mList.get(position).getReply().replaceAll("(\r\n|\r|\n|\n\r)","");
        vh.tvReplyDes.setText(EmojiUtility.transferShortCodeToEmoji(mcontext, newString));
        // The avatar source is chosen in order. A value containing AppConstants.imgKey is split on
        // AppConstants.imgKeyReplace, and the second piece is loaded. Any other non-empty value is
        // loaded as it is when it contains http, and otherwise after AppConstants.IMG_URL. A null
        // or empty value loads the bundled head image. Every case is resized to 140 by 140.
        if (mList.get(position).getAvatar() != null && mList.get(position).getAvatar().contains(AppConstants.imgKey)) {
            String mstring = mList.get(position).getAvatar();
            String[] items = mstring.split(AppConstants.imgKeyReplace);
            Picasso.with(mcontext).load(items[1]).resize(140, 140).into(vh.userHead);
        } else if (mList.get(position).getAvatar() != null && !mList.get(position).getAvatar().isEmpty()) {
            if (mList.get(position).getAvatar().contains("http")) {
                Picasso.with(mcontext).load(mList.get(position).getAvatar()).resize(140, 140).into(vh.userHead);
            } else {
                Picasso.with(mcontext).load(AppConstants.IMG_URL + mList.get(position).getAvatar()).resize(140, 140).into(vh.userHead);
            }
        } else {
            Picasso.with(mcontext).load(R.mipmap.head).resize(140, 140).into(vh.userHead);
        }

        // With no target nickname, the colon follows the replier's name and the target block is
        // hidden. Otherwise the colon moves after the target name, and the block is made visible
        // again because a recycled row may have hidden it.
        if (mList.get(position).getToNickName() == null || mList.get(position).getToNickName().equals("")) {
            vh.tvReplyNikename.setText(EmojiUtility.transferShortCodeToEmoji(mcontext, mList.get(position).getNickName() + ": "));
            vh.toOther.setVisibility(View.GONE);
        } else {
            vh.tvReplyNikename.setText(EmojiUtility.transferShortCodeToEmoji(mcontext, mList.get(position).getNickName()));
            vh.toOther.setVisibility(View.VISIBLE);
            vh.tvOhterNikeName.setText(mList.get(position).getToNickName() + ": ");
        }

        return v;
    }

    static class ViewHolder {
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.tv_reply_nikename)
        TextView tvReplyNikename;
        @BindView(R.id.tv_reply_des)
        TextView tvReplyDes;
        @BindView(R.id.to_ohter)
        LinearLayout toOther;
        @BindView(R.id.tv_other_nikename)
        TextView tvOhterNikeName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
