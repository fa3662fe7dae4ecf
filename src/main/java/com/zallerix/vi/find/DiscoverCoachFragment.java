/*
 * Lists coaches near the device's stored location, with a radio group that switches between all
 * coaches and 1, 3 and 5 km subsets, plus a hidden option for a second coach list. onCreateView
 * sets up the RecyclerView and starts getGym. getGym's response stores the whole result in gblb,
 * fills mList and only then installs the radio listener. Each filter refills mList from gblb in
 * place and notifies the adapter. The second list is fetched lazily by getCoach the first time its
 * option is chosen, and is kept in nrb for later selections.
 */
package com.zallerix.vi.find;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.NetRedAdapter;
import com.zallerix.vi.bean.CoachOrderByLocationBean;
import com.zallerix.vi.bean.NetRedBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LocationService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A fragment representing a list of coaches.
 */
public class DiscoverCoachFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Set in onCreateView and released in onDestroyView. Unbinding nulls the view fields, which
     * the response guard in getGym checks.
     */
    Unbinder unbinder;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.switcher)
    ViewSwitcher switcher;
    @BindView(R.id.rb_bxjl)
    RadioButton rbBxjl;
    @BindView(R.id.rb_yhmd)
    RadioButton rbYhmd;
    @BindView(R.id.rb_1km)
    RadioButton rb1km;
    @BindView(R.id.rb_3km)
    RadioButton rb3km;
    @BindView(R.id.rb_5km)
    RadioButton rb5km;
    @BindView(R.id.jl_radio)
    RadioGroup jlRadio;
    @BindView(R.id.yhmd_hint)
    View yhmdHint;
    @BindView(R.id.show_yhmd)
    ListView showYhmd;
    MyDiscoverCoachRecyclerViewAdapter dgymadapter;
    private int mColumnCount = 1;
    /**
     * The list shown by the RecyclerView. It is cleared and refilled in place on each filter
     * change, never replaced.
     */
    private List<CoachOrderByLocationBean.DataBean.AllcoachBean> mList = new ArrayList<>();
    /**
     * Full location response. Every distance filter takes its subset from here without a new
     * request.
     */
    CoachOrderByLocationBean gblb;
    private LocationService locationService;
    /**
     * Stays null until getCoach's response arrives. After that, choosing that option only toggles
     * visibility.
     */
    private NetRedBean nrb = null;


    public DiscoverCoachFragment() {
    }

    @SuppressWarnings("unused")
    public static DiscoverCoachFragment newInstance(int columnCount) {
        DiscoverCoachFragment fragment = new DiscoverCoachFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the count stays 1, which gives a linear list.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovergym_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // For example, 1 or 0 gives a vertical list, while 3 gives a 3-column grid.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }
        recyclerView.addItemDecoration(new MyItemDecoration());
        // The request is started before the radio setup below, but its response always arrives
        // later on the callback.
        getGym();
        // Checked before any listener is attached, so this does not trigger a filter. The initial
        // list comes from getGym's response.
        rbBxjl.setChecked(true);
        rbYhmd.setText("网络人气");
        yhmdHint.setVisibility(View.GONE);
        rbYhmd.setVisibility(View.GONE);
        rb1km.setText("< 1 KM");
        rb3km.setText("< 3 KM");
        rb5km.setText("< 5 KM");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Requests coaches by location. Missing stored coordinates are sent as "0", so a device with
     * no saved location still gets a response.
     */
    private void getGym() {
        ACache aCache = ACache.get(getContext());
        String longitude = aCache.getAsString("lng");
        String latitude = aCache.getAsString("lat");
        if (longitude == null) {
            longitude = "0";
        }
        if (latitude == null) {
            latitude = "0";
        }
        OkHttpUtils.post().url(AppConstants.GET_COACH_BY_LOCATION)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The view may be gone by the time the response arrives. onDestroyView nulls
                // recyclerView through the unbinder, and a detached fragment has no context.
                if (recyclerView == null || getContext() == null) {
                    return;
                }
                if (ErrorCodeUtil.checkCode(response)) {
                    Gson gs = new Gson();
                    gblb = gs.fromJson(response, CoachOrderByLocationBean.class);
                    mList.clear();
                    mList.addAll(gblb.getData().getAllcoach());
                    dgymadapter = new MyDiscoverCoachRecyclerViewAdapter(mList, getContext());
                    // A new adapter is created on each successful response over the shared mList.
                    recyclerView.setAdapter(dgymadapter);

                    // The listener is registered only here, because its cases need gblb and
                    // dgymadapter, which exist only after this point.
                    jlRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                            switch (i) {
                                case R.id.rb_bxjl:
                                    if (gblb != null) {
                                        // Each distance case follows the same pattern: clear the
                                        // rows, refill mList from the chosen subset of gblb,
                                        // notify the adapter, then show the switcher and hide the
                                        // other list.
                                        recyclerView.removeAllViews();
                                        mList.clear();
                                        mList.addAll(gblb.getData().getAllcoach());
                                        dgymadapter.notifyDataSetChanged();
                                        showYhmd.setVisibility(View.GONE);
                                        switcher.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case R.id.rb_yhmd:
                                    // On the first selection the coach list is fetched. The
                                    // switcher is swapped for showYhmd right away, and the list
                                    // fills once getCoach's response sets its adapter.
                                    if (nrb == null) {
                                        getCoach();
                                        switcher.setVisibility(View.GONE);
                                        showYhmd.setVisibility(View.VISIBLE);
                                    } else {
                                        switcher.setVisibility(View.GONE);
                                        showYhmd.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case R.id.rb_1km:
                                    if (gblb != null) {
                                        recyclerView.removeAllViews();
                                        mList.clear();
                                        mList.addAll(gblb.getData().getLessthan1kmgym());
                                        dgymadapter.notifyDataSetChanged();
                                        showYhmd.setVisibility(View.GONE);
                                        switcher.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case R.id.rb_3km:
                                    if (gblb != null) {
                                        recyclerView.removeAllViews();
                                        mList.clear();
                                        mList.addAll(gblb.getData().getLessthan3kmgym());
                                        dgymadapter.notifyDataSetChanged();
                                        showYhmd.setVisibility(View.GONE);
                                        switcher.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case R.id.rb_5km:
                                    if (gblb != null) {
                                        recyclerView.removeAllViews();
                                        mList.clear();
                                        mList.addAll(gblb.getData().getLessthan5kmgym());
                                        dgymadapter.notifyDataSetChanged();
                                        showYhmd.setVisibility(View.GONE);
                                        switcher.setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }
                            // Runs for every option. It shows the switcher's first child when
                            // mList has rows and the second when it is empty, for example after
                            // choosing < 1 KM with no coaches. For rb_yhmd, mList is unchanged, so
                            // this reflects the previous filter.
                            if (mList.size() > 0) {
                                switcher.setDisplayedChild(0);
                            } else {
                                switcher.setDisplayedChild(1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the second coach list, using the stored coordinates without the "0" fallback used in
     * getGym.
     */
    private void getCoach() {
        ACache aCache = ACache.get(getContext());
        OkHttpUtils.post().url(AppConstants.GET_NET_RED_COACH)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("longitude", aCache.getAsString("lng"))
                .addParams("latitude", aCache.getAsString("lat"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (ErrorCodeUtil.checkCode(response)) {
                    Gson gs = new Gson();
                    nrb = gs.fromJson(response, NetRedBean.class);
                    // The ListView gets its adapter only here, so it stays empty until this
                    // response.
                    showYhmd.setAdapter(new NetRedAdapter(getContext(), nrb.getData()));
                    showYhmd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // A coach opens CoachDesActivity only when it has a nonzero id and
                            // gymId and a non-null gym name and avatar. Other rows ignore clicks.
                            if (nrb.getData().get(i).getId() != 0 && nrb.getData().get(i).getGymName() != null && nrb.getData().get(i).getAvatar() != null && nrb.getData().get(i).getGymId() != 0) {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), CoachDesActivity.class);
                                // coachId and gymPhoto are passed as Strings, while gymId keeps
                                // the type returned by getGymId.
                                intent.putExtra("coachId", "" + nrb.getData().get(i).getId());
                                intent.putExtra("gymNames", nrb.getData().get(i).getGymName());
                                intent.putExtra("gymPhoto", "" + nrb.getData().get(i).getAvatar());
                                intent.putExtra("gymId", nrb.getData().get(i).getGymId());
                                getContext().startActivity(intent);
                            }

                        }
                    });
                }
            }
        });
    }


    class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets 40 px of space on the left and right and 60 px below, with none on
            // top. The values are raw pixels, not dp.
            outRect.set(40, 0, 40, 60);
        }
    }


}
