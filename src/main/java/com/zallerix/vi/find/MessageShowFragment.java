/*
 * The "show" messages page: it fetches from GET_SHOW_MESSAGE and parses the answer as
 * ShowMessageBean, whose data list feeds MyMessageShowRecyclerViewAdapter.
 */
package com.zallerix.vi.find;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zallerix.vi.bean.ShowMessageBean;
import com.zallerix.vi.utils.AppConstants;

/**
 * The replies to and likes of the user's moments, newest first, as a list.
 */
public class MessageShowFragment extends MessageListFragment {

    /**
     * Goes through withColumns so onCreateView finds the column count in the arguments.
     */
    public static MessageShowFragment newInstance(int columnCount) {
        return withColumns(new MessageShowFragment(), columnCount);
    }

    @Override
    String url() {
        return AppConstants.GET_SHOW_MESSAGE;
    }

    @Override
    RecyclerView.Adapter adapter(String response) {
        // The whole response string is parsed again here, after checkCode has already accepted it.
        ShowMessageBean smb = new Gson().fromJson(response, ShowMessageBean.class);
        return new MyMessageShowRecyclerViewAdapter(smb.getData(), getContext());
    }
}
