/*
 * Lists the sets of one action in a plan still being written, one item_set row per LocalMissonBean
 * entry. Rows are formatted the same way as for assigned plans: set number, weight with unit,
 * count.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.LocalMissonBean;

import java.util.List;

/**
 * The sets of a strength action in a plan being written. Each cell shows one set: its number, the weight in the action's unit (1 kg, 0 lb) and
 * the count.
 */
public class CreateTrainPlanItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> mlist;
    /**
     * Picks the suffix: 1 gives kg, any other value lb.
     */
    private int unit;

    public CreateTrainPlanItemAdapter(Context context, List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> list, int unit) {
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
        // Recycled rows are reused; item_set is inflated only for new ones.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_set, viewGroup, false);
        }
        // Row i is numbered i + 1, so the first set reads 第1组; weight and unit are joined with no
        // space, then × and the count.
        LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean item = mlist.get(i);
        ((TextView) view.findViewById(R.id.group_one)).setText("第" + (i + 1) + "组 " + item.getWeight() + (unit == 1 ? "kg" : "lb") + " × " + item.getCount());
        return view;
    }
}
