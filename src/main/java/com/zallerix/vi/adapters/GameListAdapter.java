/*
 * Shows a list of game events, each with a banner image, a name, a date range and an in-progress
 * or ended badge. getView reuses row views through a ViewHolder stored as the view's tag and fills
 * them from the list passed to the constructor. getNormalYMDTime turns the start and end
 * millisecond timestamps into dates.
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
import com.zallerix.vi.bean.GameListBean;
import com.zallerix.vi.settings.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GameListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so the owner's later changes appear once the list view is
     * refreshed.
     */
    private List<GameListBean.DataBean> mlist;

    public GameListAdapter(Context mContext, List<GameListBean.DataBean> mlist) {
        this.mContext = mContext;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        final ViewHolder viewHolder;

        if (v == null) {
            // 加载layout
            v = LayoutInflater.from(mContext).inflate(R.layout.item_game_list, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
            // 如果有ViewHolder的话,不需要再次去加载布局文件
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        MyApplication.loadImg(viewHolder.gameImg, mlist.get(i).getBanner());
        viewHolder.gameName.setText(mlist.get(i).getName());
        // Builds the label, the formatted start date, a hyphen, then the formatted end date.
        viewHolder.gameTime.setText("活动时间：" + getNormalYMDTime(mlist.get(i).getStartTime()) + "-" + getNormalYMDTime(mlist.get(i).getEndTime()));
        // Status 0 is in progress; every other value, not only 1, gets the ended text and
        // background. Both branches set the background so recycled rows don't keep the old one.
        if (mlist.get(i).getStatus() == 0) {
            viewHolder.gameStatus.setText("进行中");
            viewHolder.gameStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_game_status));
        } else {
            viewHolder.gameStatus.setText("已结束");
            viewHolder.gameStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_game_no_status));
        }

        return v;
    }

    static class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.game_img)
        ImageView gameImg;
        @BindView(R.id.game_name)
        TextView gameName;
        @BindView(R.id.game_time)
        TextView gameTime;
        @BindView(R.id.game_status)
        TextView gameStatus;
    }

    /**
     * Formats epoch milliseconds as year.month.day in the device's default time zone and locale. A
     * new formatter is made on each call, so callers share no formatter state.
     */
    public static String getNormalYMDTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String date = sdf.format(new Date(time));
        return date;
    }
}
