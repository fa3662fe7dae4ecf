/*
 * mList is shared with the adapter, so every refresh path rewrites that one list and notifies the
 * adapter. Event registration spans onCreateView to onDestroyView, and all four handlers run on
 * the main thread.
 */
package com.zallerix.vi.show;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.FragmentFindAdapter;
import com.zallerix.vi.bean.FindShowBean;
import com.zallerix.vi.events.AddLikeEvent;
import com.zallerix.vi.events.DeleteMomentEvent;
import com.zallerix.vi.events.SendReplyEvent;
import com.zallerix.vi.events.UpdataEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The moments tab: everyone's moments with their replies, newest first, through
 * FragmentFindAdapter. Pull to reload; a published or deleted moment reloads the list, a like or
 * a reply updates its row.
 */
public class ShowFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Passed to the adapter in onCreateView and cleared and refilled in place by loadData.
     */
    private final List<FindShowBean.DataBean> mList = new ArrayList<>();
    private FragmentFindAdapter adapter;
    private SwipeRefreshLayout swipLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show, container, false);
        swipLayout = (SwipeRefreshLayout) view.findViewById(R.id.swip_layout);
        swipLayout.setColorSchemeResources(R.color.appGreen);
        swipLayout.setOnRefreshListener(this);
        RecyclerView showList = (RecyclerView) view.findViewById(R.id.show_list);
        showList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host activity is cast to MainActivity, so any other host throws ClassCastException
        // here.
        adapter = new FragmentFindAdapter(mList, getActivity(), (MainActivity) getActivity());
        showList.setAdapter(adapter);
        // Pairs with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay matched.
        EventBus.getDefault().register(this);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Runs on creation, on pull and on the two reload events. Only the token is sent, and each
     * accepted response replaces the whole list.
     */
    private void loadData() {
        OkHttpUtils.post().url(AppConstants.GET_SHOW_LIST)
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The spinner is stopped on failure too, and the current rows are kept.
                swipLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                swipLayout.setRefreshing(false);
                // A rejected response leaves the old rows in place.
                if (ErrorCodeUtil.checkCode(response)) {
                    mList.clear();
                    // clear followed by addAll keeps the same list instance the adapter was given.
                    mList.addAll(new Gson().fromJson(response, FindShowBean.class).getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdataEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteMomentEvent event) {
        loadData();
    }

    /** The adapter has already changed the row's bean; this redraws the row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddLikeEvent event) {
        // Only the row is redrawn; nothing is fetched again.
        adapter.notifyItemChanged(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendReplyEvent event) {
        // A position at or past the end is ignored, for example after a reload has left fewer
        // rows.
        if (event.getPosition() < mList.size()) {
            // The row's bean is replaced by the one the event carries, so its replies show without
            // a reload.
            mList.set(event.getPosition(), event.getDataBean());
            adapter.notifyItemChanged(event.getPosition());
        }
    }
}
