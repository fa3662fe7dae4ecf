/*
 * Lists the sets of one action in an assigned plan, one item_set row per entry of the list it is
 * given. Row i shows the set number i + 1, the weight with a unit suffix and the count; the list
 * is kept by reference, not copied.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.ApprenticesTaskDetailBean;

import java.util.List;

/**
 * The sets of a strength action in an assigned plan. Each cell shows one set: its number, the weight in the action's unit (1 kg, 0 lb) and
 * the count.
 */
public class ApprenticesTaskDetailItemTrainAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApprenticesTaskDetailBean.DataBean.TutorTaskActionsBean.TutorTaskItemsBean> mlist;
    /**
     * 1 selects the kg suffix; any other value is shown as lb.
     */
    private int unit;

    public ApprenticesTaskDetailItemTrainAdapter(Context context, List<ApprenticesTaskDetailBean.DataBean.TutorTaskActionsBean.TutorTaskItemsBean> list, int unit) {
        this.mContext = context;
        this.mlist = list;
        this.unit = unit;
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
        // A recycled row is reused when one is passed in; item_set is inflated only otherwise.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_set, viewGroup, false);
        }
        // E.g. the third entry reads 第3组, then its weight followed directly by kg or lb, then ×
        // and its count.
        ApprenticesTaskDetailBean.DataBean.TutorTaskActionsBean.TutorTaskItemsBean item = mlist.get(i);
        ((TextView) view.findViewById(R.id.group_one)).setText("第" + (i + 1) + "组 " + item.getWeight() + (unit == 1 ? "kg" : "lb") + " × " + item.getCount());
        return view;
    }
}
