/*
 * Binds rows of ShowMessageBean.DataBean items. Each row shows the replying user's avatar and
 * nickname and either a comment or a like, and tapping it opens UserMomentsActivity. The click
 * converts the item, through a Gson round trip, into the FindShowBean.DataBean type that is put
 * into the intent.
 */
package com.zallerix.vi.find;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.FindShowBean;
import com.zallerix.vi.bean.ShowMessageBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.show.activitys.UserMomentsActivity;
import com.zallerix.vi.utils.ACache;

import java.util.List;

public class MyMessageShowRecyclerViewAdapter extends RecyclerView.Adapter<MyMessageShowRecyclerViewAdapter.ViewHolder> {

    /**
     * Supplied by the caller and read at bind time and again at click time through the captured
     * position.
     */
    private final List<ShowMessageBean.DataBean> mValues;
    private Context mContext;

    public MyMessageShowRecyclerViewAdapter(List<ShowMessageBean.DataBean> items, Context context) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_message_show_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The nickname is set only when present and non-empty, with emoji short codes expanded.
        if (mValues.get(position).getShowDto().getReplyUserNickName() != null && !mValues.get(position).getShowDto().getReplyUserNickName().isEmpty()) {
            holder.name.setText(EmojiUtility.transferShortCodeToEmoji(mContext, mValues.get(position).getShowDto().getReplyUserNickName()));
        }
        // Non-empty reply content marks the item as a comment, whose text is shown in destv. Null
        // or empty content marks a like and hides destv, so a recycled row does not show an older
        // comment.
        if (mValues.get(position).getShowDto().getReplyContent() != null && !mValues.get(position).getShowDto().getReplyContent().isEmpty()) {
            holder.hint.setText("的评论");
            holder.destv.setVisibility(View.VISIBLE);
            holder.destv.setText(EmojiUtility.transferShortCodeToEmoji(mContext, mValues.get(position).getShowDto().getReplyContent()));
        } else {
            holder.hint.setText("的赞");
            holder.destv.setVisibility(View.GONE);
        }


        // The avatar is loaded from the reply user's address by MyApplication.loadImg on each
        // bind.
        MyApplication.loadImg(holder.head, mValues.get(position).getShowDto().getReplyUserAvatar());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentReply = new Intent();
                ShowMessageBean.DataBean dataBean = mValues.get(position);
                Gson gs = new Gson();
                // Serialising to JSON and reading the result back as FindShowBean.DataBean copies
                // every field whose JSON name matches between the two types. Fields with no match
                // are left unset.
                String s = gs.toJson(dataBean);
                FindShowBean.DataBean bean = gs.fromJson(s, FindShowBean.DataBean.class);
                // The bean's nickname is replaced with the nickname of the user stored in ACache
                // before it is passed on.
                bean.getShowDto().setNickname(ACache.getUser(mContext).getData().getUser().getNickname());
                intentReply.putExtra("dabean", bean);
                // The list position and a jumpt value of 0 travel with the bean as extras.
                intentReply.putExtra("position", position);
                intentReply.putExtra("jumpt", 0);
                intentReply.setClass(mContext, UserMomentsActivity.class);
                mContext.startActivity(intentReply);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds the row root, the name, hint and comment text views, and the avatar image, each looked
     * up once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView name;
        public final TextView hint;
        public final TextView destv;
        public final ImageView head;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            name = (TextView) view.findViewById(R.id.user_name);
            hint = (TextView) view.findViewById(R.id.user_hint);
            destv = (TextView) view.findViewById(R.id.user_commtent);
            head = (ImageView) view.findViewById(R.id.user_head);
        }
    }
}
