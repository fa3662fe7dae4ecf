/*
 * Binds notification rows whose content and click action depend on each item's numeric type. Every
 * handled row fills a title, the message text, a yyyy-MM-dd date from getNormalYMDTime and a link
 * line, and adds a type-specific listener on the whole row or on that link line. The item's
 * comment field carries the per-type payload: a code to highlight and copy, a student id, an
 * assign id or JSON with task details, or a web address. Each listener captures the bound position
 * and looks the item up in mValues only when clicked.
 */
package com.zallerix.vi.find;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.MessageCommentBean;
import com.zallerix.vi.bean.MessageSettingBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.home.activitys.WebViewActivity;
import com.zallerix.vi.mine.activitys.ApprenticesTaskDetailActivity;
import com.zallerix.vi.mine.activitys.MyYHKActivity;
import com.zallerix.vi.mine.activitys.StudentCenterActivity;
import com.zallerix.vi.mine.activitys.TrainRecordContrastActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MessageSettingBean.DataBean}.
 */
public class MyMessageSettingsRecyclerViewAdapter extends RecyclerView.Adapter<MyMessageSettingsRecyclerViewAdapter.ViewHolder> {

    /**
     * Supplied by the caller and not copied. Item count and every lookup, including those inside
     * click listeners, go through this list.
     */
    private final List<MessageSettingBean.DataBean> mValues;
    private Context mContext;

    /**
     * Used only by the type 4 click handler, to turn today's date string back into milliseconds.
     */
    private SimpleDateFormat formatday = new SimpleDateFormat("yyyy-MM-dd");

    public MyMessageSettingsRecyclerViewAdapter(List<MessageSettingBean.DataBean> items, Context context) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_setting_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String message = mValues.get(position).getMessage();
        // Rows are recycled, and not every type sets both listeners. Type 1 sets none on the row,
        // and types 2 to 5 and 11 set none on the link line. Both are therefore cleared first, so
        // a click cannot run the action of an item this holder showed earlier.
        holder.mView.setOnClickListener(null);
        holder.copy.setOnClickListener(null);
        // Types 1 to 5 read the comment in different ways, and type 11 opens a web page. Any other
        // type sets no text and no listener.
        switch (mValues.get(position).getType()) {
            case 1:
                // The award branch: the comment text occurs inside the message, where it is
                // highlighted and offered for copying.
                if (message.contains("flag")) {
                    // split treats the comment as a regular expression. Limit -1 keeps a trailing
                    // empty piece, so split[1] still exists when the comment ends the message. For
                    // message 'got flag AB12 now' and comment 'AB12', the pieces are 'got flag '
                    // and ' now', which gives 'got flag <font color='#84d224'>AB12</font> now'.
                    String[] split = message.split(mValues.get(position).getComment(), -1);
                    String str = split[0] + "<font color='#84d224'>" + mValues.get(position).getComment() + "</font>" + split[1];
                    // Emoji short codes are expanded first, and Html.fromHtml then renders the
                    // font tag as coloured text.
                    holder.message.setText(Html.fromHtml(EmojiUtility.transferShortCodeToEmoji(mContext, str)));
                    holder.time.setText(getNormalYMDTime(mValues.get(position).getCreateTime()));
                    holder.title.setText("获奖通知");
                    holder.copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the comment itself to the clipboard, not the displayed
                            // message, and confirms with a long toast.
                            cm.setText(mValues.get(position).getComment());
                            Toast.makeText(mContext, "已复制到剪切板。",Toast.LENGTH_LONG).show();
                        }
                    });
                } else if (message.contains("优惠卡")) {
                    holder.copy.setText("点击查看优惠卡>>");
                    holder.message.setText(message);
                    holder.time.setText(getNormalYMDTime(mValues.get(position).getCreateTime()));
                    holder.title.setText("领取通知");
                    holder.copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentYHK = new Intent();
                            intentYHK.setClass(mContext, MyYHKActivity.class);
                            mContext.startActivity(intentYHK);
                        }
                    });
                }
                break;

            case 2:
                // Types 2 and 3 bind identically. A row click opens StudentCenterActivity with
                // '--' for height, weight and fat and the comment as the id extra.
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, StudentCenterActivity.class);
                        intent.putExtra("height", "--");
                        intent.putExtra("weight", "--");
                        intent.putExtra("fat", "--");
                        intent.putExtra("id", mValues.get(position).getComment() + "");
                        mContext.startActivity(intent);
                    }
                });
                holder.time.setText(getNormalYMDTime(mValues.get(position).getCreateTime()));
                holder.title.setText("师徒消息通知");
                holder.message.setText(mValues.get(position).getMessage());
                holder.copy.setText("点击查看详情>>");
                break;
            case 3:
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, StudentCenterActivity.class);
                        intent.putExtra("height", "--");
                        intent.putExtra("weight", "--");
                        intent.putExtra("fat", "--");
                        intent.putExtra("id", mValues.get(position).getComment() + "");
                        mContext.startActivity(intent);
                    }
                });
                holder.time.setText(getNormalYMDTime(mValues.get(position).getCreateTime()));
                holder.title.setText("师徒消息通知");
                holder.message.setText(mValues.get(position).getMessage());
                holder.copy.setText("点击查看详情>>");
                break;
            // Type 4 fills its texts first and opens ApprenticesTaskDetailActivity on a row click.
            case 4:
                holder.time.setText(getNormalYMDTime(mValues.get(position).getCreateTime()));
                holder.title.setText("师徒消息通知");
                holder.copy.setText("点击查看详情>>");
                holder.message.setText(mValues.get(position).getMessage());
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Today's date is formatted and then parsed back, so time holds the
                        // milliseconds of the start of today in the default time zone, whatever
                        // the time of the click. dateNowStr is sent as date and time as dates.
                        Date d = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String dateNowStr = sdf.format(d);
                        try {
                            long time = formatday.parse(dateNowStr).getTime();
                            // A comment containing assignId is read as JSON into a
                            // MessageCommentBean, and its assign id, tutor nickname, task id,
                            // name, assign time and status become extras. Otherwise the whole
                            // comment is passed as the assign id, with only the date.
                            if (mValues.get(position).getComment().contains("assignId")) {
                                Gson gs = new Gson();
                                MessageCommentBean mcb = gs.fromJson(mValues.get(position).getComment(), MessageCommentBean.class);
                                mContext.startActivity(new Intent(mContext, ApprenticesTaskDetailActivity.class)
                                        .putExtra("assignId", mcb.getAssignId()+"")
                                        .putExtra("tutorName", mcb.getTutor().getNickname())
                                        .putExtra("taskId", mcb.getTaskId()+"")
                                        .putExtra("taskName", mcb.getName())
                                        .putExtra("date", dateNowStr)
                                        .putExtra("assignedTime", mcb.getAssignTime())
                                        .putExtra("dates", time)
                                        .putExtra("st", mcb.getAssignStatus()));
                            } else {
                                mContext.startActivity(new Intent(mContext, ApprenticesTaskDetailActivity.class)
                                        .putExtra("assignId", mValues.get(position).getComment() + "")
                                        .putExtra("date", dateNowStr));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 5:
                // Type 5 passes the comment as the assign id to TrainRecordContrastActivity.
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, TrainRecordContrastActivity.class)
                                .putExtra("assignId", mValues.get(position).getComment() + ""));
                    }
                });
                holder.time.setText(getNormalYMDTime(mValues.get(position).getCreateTime()));
                holder.title.setText("师徒消息通知");
                holder.message.setText(mValues.get(position).getMessage());
                holder.copy.setText("点击查看详情>>");
                break;
            case 11:
                // Type 11 treats the comment as the page address and opens it in WebViewActivity
                // under a fixed title.
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("title","变型刮刮卡");
                        intent.putExtra("url",mValues.get(position).getComment());
                        mContext.startActivity(intent);

                    }
                });
                holder.message.setText(mValues.get(position).getMessage());
                holder.title.setText("奖券消息通知");
                holder.copy.setText("点击查看详情>>");
                holder.time.setText(getNormalYMDTime(mValues.get(position).getCreateTime()));
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Caches the row root and its four text views once per holder, so rebinding a recycled row
     * avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView message;
        public final TextView time;
        public final TextView copy;
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            message = (TextView) view.findViewById(R.id.message);
            time = (TextView) view.findViewById(R.id.time);
            copy = (TextView) view.findViewById(R.id.copy_tv);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone. A new SimpleDateFormat
     * per call keeps this static method free of shared formatter state.
     */
    public static String getNormalYMDTime(final long times) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(new Date(times));
        return time;
    }
}
