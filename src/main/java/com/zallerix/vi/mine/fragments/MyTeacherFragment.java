/*
 * Shows the user's tutors in a grid, fetched from the server each time the fragment resumes, and
 * forwards a tapped tutor to the host activity. onAttach casts the context to the listener, so a
 * host that does not implement it fails with a ClassCastException at attach; onDetach clears the
 * listener. The grid is the inflated root itself, created in onCreateView before onResume sends
 * the request.
 */
package com.zallerix.vi.mine.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.MyTeacherAdapter;
import com.zallerix.vi.bean.MyTeacherBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.List;

import okhttp3.Call;

/**
 * The user's tutors; a click is passed to the host activity, which must implement
 * {@link OnListFragmentInteractionListener}.
 */
public class MyTeacherFragment extends Fragment {
    private GridView grid;
    private OnListFragmentInteractionListener mListener;

    /**
     * columnCount is ignored, and every call returns a plain new fragment.
     */
    public static MyTeacherFragment newInstance(int columnCount) {
        return new MyTeacherFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast runs on every attach, so the listener always belongs to the current host.
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is cast straight to GridView, so the top element of
        // fragment_my_teacher must be a GridView.
        grid = (GridView) inflater.inflate(R.layout.fragment_my_teacher, container, false);
        return grid;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the token and the user's id as apprenticesId. Failures are ignored and leave the
        // grid as it was.
        OkHttpUtils.post()
                .url(AppConstants.CHECK_MY_TEACHERS)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("apprenticesId", ACache.getUserId(getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // getContext is null once the fragment is detached, so a response that
                        // arrives late is dropped and no adapter is built without a context.
                        if (ErrorCodeUtil.checkCode(response) && getContext() != null) {
                            final List<MyTeacherBean.DataBean> data = new Gson().fromJson(response, MyTeacherBean.class).getData();
                            grid.setAdapter(new MyTeacherAdapter(getContext(), data));
                            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // data.get(position) works because the adapter was built from
                                    // this same list.
                                    mListener.onListFragmentInteraction(data.get(position));
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no reference to its old activity.
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(MyTeacherBean.DataBean item);
    }
}
