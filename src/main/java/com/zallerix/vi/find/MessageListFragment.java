/*
 * Base for the pages of the message screen. Subclasses give the endpoint in url() and turn its
 * answer into an adapter in adapter(). onCreateView sets the layout manager from the column-count
 * argument, then posts the cached token to url(). When the answer passes checkCode, the adapter
 * built from it is installed. Instances are meant to be made through withColumns, whose arguments
 * onCreateView reads.
 */
package com.zallerix.vi.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallerix.vi.R;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.ErrorCodeUtil;

import okhttp3.Call;

/** A page of MessageActivity: the signed-in user's messages from one endpoint, as a list. */
public abstract class MessageListFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    private RecyclerView recyclerView;

    /**
     * Stores the column count in the fragment's arguments and returns the same fragment typed as
     * the subclass, so newInstance methods can return it directly.
     */
    static <T extends MessageListFragment> T withColumns(T fragment, int columnCount) {
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /** The endpoint that lists the messages. */
    abstract String url();

    /** The list's adapter over the endpoint's answer. */
    abstract RecyclerView.Adapter adapter(String response);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        int columns = getArguments().getInt(ARG_COLUMN_COUNT);
        // A count of 0 or 1 gives a vertical list; 3 gives a grid three columns wide.
        recyclerView.setLayoutManager(columns <= 1 ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), columns));
        loadData();
        return view;
    }

    private void loadData() {
        // Only the token is posted; what is listed depends entirely on the subclass's url().
        OkHttpUtils.post().url(url())
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Skipped when checkCode rejects the answer or the fragment is detached, since
                // subclasses build adapters with getContext().
                if (ErrorCodeUtil.checkCode(response) && getContext() != null) {
                    recyclerView.setAdapter(adapter(response));
                }
            }
        });
    }
}
