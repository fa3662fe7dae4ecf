/*
 * Shows topics in a plain list, one row per entry of the list passed in, each with a cover image,
 * title, description, reply count and an optional tag. The list is held by reference, so the
 * caller changes it and then refreshes the adapter, and positions index it directly.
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

import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.TopicListBean;

import java.util.List;

public class AllTopicAdapter extends BaseAdapter {
    private Context mContext;
    private List<TopicListBean.DataBean> mList;

    public AllTopicAdapter(Context mContext, List<TopicListBean.DataBean> mList) {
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
    public View getView(final int position, View cnvertView, ViewGroup parent) {
        ViewHolder vh;
        if (cnvertView == null){
            cnvertView =LayoutInflater.from(mContext).inflate(R.layout.item_topic_layout,null);
            vh = new ViewHolder(cnvertView);
            cnvertView.setTag(vh);
        }else{
            vh = (ViewHolder) cnvertView.getTag();
        }
        // Picasso loads the image from the topic's img value into the recycled ImageView without
        // blocking, and replaces any earlier request made for that same view.
        Picasso.with(mContext).load(mList.get(position).getImg()).into(vh.imgBg);
        vh.itemTitle.setText(mList.get(position).getTitle());
        vh.topicType.setText(mList.get(position).getDescription());
        // The reply count is followed by a fixed text suffix; for example, a count of 12 is shown
        // as 12 followed by that suffix.
        vh.replyCount.setText(mList.get(position).getReply()+"条评论");
        // Tag rule: audiance 0 shows HOT, 1 shows NEW, and any other value hides the tag and
        // clears its text, so a recycled row never keeps the previous topic's tag.
        if (mList.get(position).getAudiance()==0){
            vh.tvBq.setVisibility(View.VISIBLE);
            vh.tvBq.setText("HOT");
        }else if (mList.get(position).getAudiance()==1){
            vh.tvBq.setVisibility(View.VISIBLE);
            vh.tvBq.setText("NEW");
        }else {
            vh.tvBq.setVisibility(View.GONE);
            vh.tvBq.setText("");
        }
        return cnvertView;
    }

    /**
     * 全部话题
     */
    static class ViewHolder {
        /**
         * Each id must exist in item_topic_layout, since the generated binding looks it up as
         * required.
         */
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.topic_type)
        TextView topicType;
        @BindView(R.id.reply_count)
        TextView replyCount;
        @BindView(R.id.item_bq)
        TextView tvBq;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
