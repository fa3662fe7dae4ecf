/*
 * Feeds a PinnedSectionListView with gyms split into two sections, each under its own pinned
 * header, and ends with an add row. The constructor sorts the bean's gyms once into the display
 * list show. The count, item and view type methods read that list, and getView chooses each row's
 * text from the approved markers and the name. Tapping a gym row's check message opens
 * WebViewActivity with the gym's name and a page address built from its id.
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
import com.zallerix.vi.bean.GYMListBean;
import com.zallerix.vi.home.activitys.WebViewActivity;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class GYMListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private Context mcontext;
    private GYMListBean gymlistb;
    List<GYMListBean.DataBean> data;
    /**
     * Display list behind every adapter method, built by the constructor; setShow swaps it without
     * telling the list view to refresh.
     */
    List<GYMListBean.DataBean> show = new ArrayList<>();
    /**
     * Gyms whose approved value is anything but 1, held back until the second header has been
     * appended.
     */
    List<GYMListBean.DataBean> showcustom = new ArrayList<>();

    public List<GYMListBean.DataBean> getShow() {
        return show;
    }

    public void setShow(List<GYMListBean.DataBean> show) {
        this.show = show;
    }

    public GYMListAdapter(Context mcontext, GYMListBean gymlistb){
        this.mcontext = mcontext;
        this.gymlistb = gymlistb;
        this.data = gymlistb.getData();
        // The resulting order is: header (approved 3), gyms with approved 1, header (approved 4),
        // all other gyms, then the add row with id -1. Both groups keep bean order. For example,
        // gyms approved 1, 0, 1 give header, first, third, header, second, add: six rows.
        GYMListBean.DataBean d = new GYMListBean.DataBean();
        d.setApproved(3);
        show.add(d);
        for (int i = 0; i < data.size(); i++){
            if(1 == data.get(i).getApproved()){
                show.add(data.get(i));
            }else{
                showcustom.add(data.get(i));
            }
        }
        GYMListBean.DataBean d1 = new GYMListBean.DataBean();
        d1.setApproved(4);
        show.add(d1);
        show.addAll(showcustom);
        GYMListBean.DataBean add = new GYMListBean.DataBean();
        // getView recognises this row by its name, not by its id.
        add.setName("添加");
        add.setId(-1);
        show.add(add);
    }


    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;
    }

    @Override
    public int getCount() {
        return show.size();
    }

    @Override
    public Object getItem(int position) {
        return show.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Both header markers map to pinned type 0; every other row, the add row included, is type
        // 1.
        if (show.get(position).getApproved() == 3 || show.get(position).getApproved() == 4) {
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

        // Each branch sets checkMessage visibility as well as the text, because a recycled view
        // keeps whatever state its last row left.
        if(show.get(position).getApproved() == 3){
            vh.checkMessage.setVisibility(View.GONE);
            vh.gymName.setText("变型认证健身场馆");
        }else if(show.get(position).getApproved() == 4){
            vh.checkMessage.setVisibility(View.GONE);
            vh.gymName.setText("自定义场馆");
        }else if(show.get(position).getName().equals("添加")){
            vh.gymName.setText(show.get(position).getName());
            vh.checkMessage.setVisibility(View.GONE);
        }else{
            vh.gymName.setText(show.get(position).getName());
            vh.checkMessage.setVisibility(View.VISIBLE);
        }

        // The listener is set again on each call so that it captures the position of the item now
        // in this row; an id of 0 opens nothing.
        vh.checkMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(show.get(position).getId() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(mcontext, WebViewActivity.class);
                    intent.putExtra("title", show.get(position).getName());
                    intent.putExtra("url", "http://app.example:8080/gym.html?id=" + show.get(position).getId());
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
