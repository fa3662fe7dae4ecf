/*
 * Shows the plans assigned to the user in a vertical list, fetched again each time the fragment
 * resumes. Taps are handled by MytrainplanRecyclerViewAdapter, which is given the listener taken
 * from the host in onAttach. The list is the inflated root and gets its layout manager in
 * onCreateView, before onResume sends the request.
 */
package com.zallerix.vi.mine.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.MyMissonBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import okhttp3.Call;

/**
 * The plans assigned to the user; a click is passed to the host activity, which must implement
 * {@link OnListFragmentInteractionListener}.
 */
public class trainplanFragment extends Fragment {
    private RecyclerView list;
    private OnListFragmentInteractionListener mListener;

    /**
     * columnCount is ignored, and every call returns a plain new fragment.
     */
    public static trainplanFragment newInstance(int columnCount) {
        return new trainplanFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails this cast at attach.
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the layout is the RecyclerView itself. It needs a layout manager, or no rows
        // are laid out.
        list = (RecyclerView) inflater.inflate(R.layout.fragment_trainplan_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start 0, limit 1000 and lastModifyTime 0 are fixed strings, and no further page is ever
        // requested.
        OkHttpUtils.post()
                .url(AppConstants.GET_MY_JOB)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("userId", ACache.getUserId(getContext()))
                .addParams("start", "0")
                .addParams("limit", "1000")
                .addParams("lastModifyTime", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            MyMissonBean bean = new Gson().fromJson(response, MyMissonBean.class);
                            // The adapter receives the listener that is current when the response
                            // arrives. A response that arrives after onDetach hands it null.
                            list.setAdapter(new MytrainplanRecyclerViewAdapter(bean.getData(), mListener));
                        }
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(MyMissonBean.DataBean item);
    }
}
