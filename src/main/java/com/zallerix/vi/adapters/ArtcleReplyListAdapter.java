/*
 * Shows article replies in a list, one row per reply with avatar, nickname, reply text and a
 * relative time. getView recycles rows through a ViewHolder stored as the view's tag, converts
 * emoji short codes in the nickname and reply, and picks the time label from the gap in seconds
 * between now and the reply's lastModifyTime.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.ArticleReplyListBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArtcleReplyListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ArticleReplyListBean.DataBean.SubscribeReplyBean> mList;

    public ArtcleReplyListAdapter(Context mContext, List<ArticleReplyListBean.DataBean.SubscribeReplyBean> mList) {
        this.mContext = mContext;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its holder as the tag, so the views are looked up only
        // when a row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_artcle_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyApplication.loadImg(holder.userHead,mList.get(position).getUserAvatar());
        // A null or empty nickname shows as blank text instead of being passed to the emoji
        // converter.
        if (mList.get(position).getUserNickName() == null || mList.get(position).getUserNickName().isEmpty()) {
            holder.userName.setText("");
        } else {
            holder.userName.setText(EmojiUtility.transferShortCodeToEmoji(mContext, mList.get(position).getUserNickName()));
        }
        LogUtil.e("pinglunshijian",mList.get(position).getLastModifyTime()+"");
        holder.userReply.setText(EmojiUtility.transferShortCodeToEmoji(mContext, mList.get(position).getReply()));
        
        Date date=new Date();
        long l = 0;
         // Now is taken in seconds, matching lastModifyTime, which is compared here as seconds.
         l = (date.getTime())/1000;
        // Gaps under 60 s, including negative gaps from future times, show "刚刚".
        if (l-mList.get(position).getLastModifyTime()<60){
            holder.timeHint.setText("刚刚");
        }
        if (l-mList.get(position).getLastModifyTime()>=60
                &&l-mList.get(position).getLastModifyTime()<60*60){

            // 60 to 3599 s show whole minutes, so 150 s gives 2.
            long l1 = (l - mList.get(position).getLastModifyTime()) / 60;
            holder.timeHint.setText(l1+"分钟前");
        }

        if (l-mList.get(position).getLastModifyTime()>=60*60
                &&l-mList.get(position).getLastModifyTime()<24*60*60){
            // 3600 to 86399 s show whole hours, so 7300 s gives 2.
            long l1 = (l - mList.get(position).getLastModifyTime()) / 60/60;
            holder.timeHint.setText(l1+"小时前");
        }
        if (l-mList.get(position).getLastModifyTime()>=24*60*60){

            // From one day on, a date is shown; the seconds value is multiplied by 1000 because
            // Date expects milliseconds.
            holder.timeHint.setText(getNormalYMDTime(mList.get(position).getLastModifyTime()*1000));
        }

        return view;
    }

    /**
     * Formats a millisecond timestamp as year.month.day in the default time zone, building a new
     * formatter on each call.
     */
    public static String getNormalYMDTime(long timesamp) {
        String result = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        result = sdf.format(new Date(timesamp));
        return result;
    }

    /**
     * ButterKnife fills these fields through ArtcleReplyListAdapter$ViewHolder_ViewBinding,
     * matching each field to its id.
     */
    static class ViewHolder {
        @BindView(R.id.user_head)
        ImageView userHead;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_reply)
        TextView userReply;
        @BindView(R.id.time_hint)
        TextView timeHint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
