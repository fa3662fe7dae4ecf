package com.zallerix.vi.mine.fragments;

import com.zallerix.vi.bean.MyCreateMissonBean;

/**
 * Holds the click callback of the tutor's own plan list; MyPlanActivity shows that list itself
 * with {@link MyMyCreateMissonRecyclerViewAdapter}.
 */
public class MyCreateMissonFragment {
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(MyCreateMissonBean.DataBean item);
    }
}
