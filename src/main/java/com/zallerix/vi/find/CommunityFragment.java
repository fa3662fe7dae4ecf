/*
 * Loads the articles of one community category from the server and shows their titles in a
 * single-column list. The category id travels in the fragment arguments. onCreateView posts it
 * with the cached token and returns the empty list at once; the answer fills it later. The host
 * activity becomes the listener in onAttach and is released in onDetach. A tapped row passes the
 * matching article bean to it.
 */
package com.zallerix.vi.find;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.CommDesBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The article titles of one community category; a tap hands the article to the host activity,
 * which must implement OnListFragmentInteractionListener.
 */
public class CommunityFragment extends Fragment {
    /**
     * Bundle key that newInstance writes the category id under and onCreateView reads back.
     */
    private static final String ARG_TYPE_ID = "type-id";
    private OnListFragmentInteractionListener mListener;

    public CommunityFragment() {
    }

    /** The list has one column whatever columnCount says. */
    public static CommunityFragment newInstance(int columnCount, int typeId) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        // Only the type id goes into the arguments, so it is restored with them when the system
        // recreates the fragment.
        args.putInt(ARG_TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ListView list = (ListView) inflater.inflate(R.layout.fragment_community_list, container, false);
        // typeId is sent as text, e.g. id 3 becomes "3"; the list returned below stays empty until
        // this answer is handled.
        OkHttpUtils.post().url(AppConstants.GEI_COMMUNITY_DES)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("typeId", "" + getArguments().getInt(ARG_TYPE_ID))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // getContext is null once the fragment has been detached, and the adapter below
                // needs a context, so a late answer is dropped.
                if (getContext() == null) {
                    return;
                }
                // A response that checkCode rejects is never parsed and leaves the list without an
                // adapter.
                if (ErrorCodeUtil.checkCode(response)) {
                    final CommDesBean cdb = new Gson().fromJson(response, CommDesBean.class);
                    // Titles are added in the order of cdb.getData(), so a row position is also
                    // the index into that list, which the click handler relies on.
                    List<String> titles = new ArrayList<>();
                    for (CommDesBean.DataBean item : cdb.getData()) {
                        titles.add(item.getTitle());
                    }
                    list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_search_cag, titles));
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                            mListener.onListFragmentInteraction(cdb.getData().get(position));
                        }
                    });
                }
            }
        });
        return list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity does not implement
        // OnListFragmentInteractionListener.
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(CommDesBean.DataBean item);
    }
}
