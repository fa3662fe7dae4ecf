package com.zallerix.vi.find;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zallerix.vi.bean.MessageSettingBean;
import com.zallerix.vi.utils.AppConstants;

/**
 * The notices the app sends the user (cards, coach and student, tasks, web pages), as a list.
 */
public class MessageSettingsFragment extends MessageListFragment {

    public static MessageSettingsFragment newInstance(int columnCount) {
        return withColumns(new MessageSettingsFragment(), columnCount);
    }

    @Override
    String url() {
        return AppConstants.GET_SETTINGS_MESSAGE;
    }

    @Override
    RecyclerView.Adapter adapter(String response) {
        MessageSettingBean msb = new Gson().fromJson(response, MessageSettingBean.class);
        return new MyMessageSettingsRecyclerViewAdapter(msb.getData(), getContext());
    }
}
