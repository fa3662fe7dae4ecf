package com.zallerix.vi.adapters;

import android.content.Context;

import com.zallerix.vi.bean.LocalMissonBean;

import java.util.List;

/** The sets of a strength action in a plan a student looks at, shown as CreateTrainPlanItemAdapter shows them. */
public class TrainPlanItemTrainUnAAdapter extends CreateTrainPlanItemAdapter {

    public TrainPlanItemTrainUnAAdapter(Context context, List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> list, int unit) {
        super(context, list, unit);
    }
}
