/*
 * Feeds a PinnedSectionListView with a coach list that starts with a pinned section header and a
 * placeholder row, followed by the coaches from the bean. The constructor builds the display list
 * once. getCount, getItem and getItemViewType all read that list, and getView picks each row's
 * text from the same markers. Tapping a coach row's check message opens WebViewActivity with the
 * coach's name and a page address built from its id.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.CoachListBean;
import com.zallerix.vi.home.activitys.WebViewActivity;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class CoachListAdapter  extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private Context mcontext;
    private CoachListBean gymlistb;
    /**
     * Coaches as the bean returns them; the constructor copies them into datas, which is the list
     * the adapter methods read.
     */
    List<CoachListBean.DataBean> data;
    /**
     * Display list behind every adapter method; setDatas swaps it without telling the list view to
     * refresh.
     */
    List<CoachListBean.DataBean> datas = new ArrayList<>();

    public List<CoachListBean.DataBean> getDatas() {
        return datas;
    }

    public void setDatas(List<CoachListBean.DataBean> datas) {
        this.datas = datas;
    }

    public CoachListAdapter(Context mcontext, CoachListBean gymlistb){
        this.mcontext = mcontext;
        this.gymlistb = gymlistb;
        this.data = gymlistb.getData();
        // The order is fixed: the header (approved 999) at index 0, the placeholder at index 1,
        // then every coach in bean order, so three coaches give five rows.
        CoachListBean.DataBean d = new CoachListBean.DataBean();
        CoachListBean.DataBean noshow = new CoachListBean.DataBean();
        noshow.setName("暂无");
        d.setApproved(999);
        datas.add(d);
        datas.add(noshow);
        datas.addAll(data);
    }


    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only type 0, the header, stays pinned at the top while scrolling.
        return viewType == 0;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns only 0 or 1, and both must stay below this count for view
        // recycling to accept them.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // An approved value of 999 marks the header row built in the constructor; every other row
        // is an ordinary type 1 row.
        if (datas.get(position).getApproved() == 999) {
            type = 0;
        }else{
            type = 1;
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder vh;

        if (v == null) {
            // 加载layout
            v = LayoutInflater.from(mcontext).inflate(R.layout.item_gym_layout, null);
            vh = new ViewHolder(v);
            v.setTag(vh);
            // 如果有ViewHolder的话,不需要再次去加载布局文件
        } else {
            vh =  (ViewHolder) v.getTag();
        }

        // Rows are recycled, so each branch sets checkMessage visibility as well as the text;
        // otherwise a row could keep the state of the item it showed before.
        if(datas.get(position).getApproved() == 999){
            vh.checkMessage.setVisibility(View.GONE);
            vh.gymName.setText("变型认证教练");
        }else if(datas.get(position).getName().equals("暂无")){
            vh.gymName.setText("(暂无)");
            vh.checkMessage.setVisibility(View.GONE);
        }else{
            vh.gymName.setText(datas.get(position).getName());
            vh.checkMessage.setVisibility(View.VISIBLE);
        }

        // The listener is set again on each call so that it captures the position of the item now
        // in this row; an id of 0 opens nothing.
        vh.checkMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(datas.get(position).getId() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(mcontext, WebViewActivity.class);
                    intent.putExtra("title", datas.get(position).getName());
                    intent.putExtra("url", "http://app.example:8080/coach.html?id=" + datas.get(position).getId());
                    mcontext.startActivity(intent);
                }
            }
        });

        return v;
    }

    static class ViewHolder {
        @BindView(R.id.gym_name)
        TextView gymName;
        @BindView(R.id.check_message)
        TextView checkMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
