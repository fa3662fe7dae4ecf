/*
 * Searches one of three server lists for the keyword in the "code" extra and shows the matches.
 * The "type" extra picks the list. "0" posts the cached location to the gym endpoint and keeps
 * gyms whose name contains the keyword. "1" does the same for coaches, matching either the coach
 * name or the gym name. "2" fetches the competitors of a competition and shows them in a ListView
 * instead of the RecyclerView. Each response is checked with ErrorCodeUtil, parsed by Gson,
 * filtered and bound to a new adapter, or a no-results toast is shown; tapping a competitor opens
 * BigGameCoachDesActivity.
 */
package com.zallerix.vi.show.activitys;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.GamePlayListAdapter;
import com.zallerix.vi.adapters.GamePlayerListBean;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.CoachOrderByLocationBean;
import com.zallerix.vi.bean.GymOrderByLocationBean;
import com.zallerix.vi.find.MyDiscoverCoachRecyclerViewAdapter;
import com.zallerix.vi.find.MyDiscoverGymRecyclerViewAdapter;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchCoachResultActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Gym matches for type "0"; filled inside the response callback and then handed to the gym
     * adapter.
     */
    private List<GymOrderByLocationBean.DataBean.AllgymBean> mList = new ArrayList<>();
    /**
     * Coach matches for type "1", filled and bound the same way as the gym list.
     */
    private List<CoachOrderByLocationBean.DataBean.AllcoachBean> cList = new ArrayList<>();
    /**
     * Fixed at 1, so the layout-manager check in onCreate always takes the linear branch.
     */
    private int mColumnCount = 1;
    MyDiscoverGymRecyclerViewAdapter dgymadapter;
    MyDiscoverCoachRecyclerViewAdapter cdgymadapter;
    GymOrderByLocationBean gblb;
    CoachOrderByLocationBean cblb;
    /**
     * The type extra selects which request is sent; the code extra is matched with
     * String.contains, which is case-sensitive, and an empty code matches every entry.
     */
    String type;
    String code;
    /**
     * Used only by the type "2" branch, which hides the RecyclerView and shows this list in its
     * place.
     */
    @BindView(R.id.show_dszq)
    ListView showDszq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_coach_result);
        ButterKnife.bind(this);
        goback.setOnClickListener(SearchCoachResultActivity.this);
        type = getIntent().getStringExtra("type");
        code = getIntent().getStringExtra("code");
        // Example: with mColumnCount 1 the list gets a vertical LinearLayoutManager; a value of 2
        // would give a two-column GridLayoutManager.
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(this));
        } else {
            list.setLayoutManager(new GridLayoutManager(this, mColumnCount));
        }
        // Every item gets 40 px left and right insets and a 60 px bottom gap from
        // MyItemDecoration.
        list.addItemDecoration(new MyItemDecoration());
        // Any type other than "0", "1" or "2" sends no request and leaves both views empty.
        if (type.equals("0")) {
            ACache aCache = ACache.get(SearchCoachResultActivity.this);
            String longitude = aCache.getAsString("lng");
            String latitude = aCache.getAsString("lat");
            // Missing cached coordinates are sent as "0", so the request always carries both
            // parameters.
            if (longitude == null) {
                longitude = "0";
            }
            if (latitude == null) {
                latitude = "0";
            }
            OkHttpUtils
                    .post()
                    .url(AppConstants.GET_BY_lOCATION)
                    .addParams("token", ACache.getToken(SearchCoachResultActivity.this))
                    .addParams("longitude", longitude)
                    .addParams("latitude", latitude)
                    .build()
                    .execute(new StringCallback() {
                        // Network failures are ignored: no toast is shown and the list stays
                        // empty.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Only responses accepted by ErrorCodeUtil are parsed; any other
                            // response shows nothing.
                            if (ErrorCodeUtil.checkCode(response)) {
                                Gson gs = new Gson();
                                gblb = gs.fromJson(response, GymOrderByLocationBean.class);
                                // Linear scan that keeps the server's order. For example, the
                                // keyword "Fit" keeps a gym named "CityFit" and drops one named
                                // "Yoga House".
                                for (int i = 0; i < gblb.getData().getAllgym().size(); i++) {
                                    if (gblb.getData().getAllgym().get(i).getName().contains(code)) {
                                        mList.add(gblb.getData().getAllgym().get(i));
                                    }
                                }
                                // The adapter is created only when at least one gym matched;
                                // otherwise the user only sees the toast.
                                if (mList.size() > 0) {
                                    dgymadapter = new MyDiscoverGymRecyclerViewAdapter(mList, null, SearchCoachResultActivity.this);
                                    list.setAdapter(dgymadapter);
                                } else {
                                    showToast("搜索不到相关数据");
                                }
                            }
                        }
                    });
        } else if(type.equals("1")){
            ACache aCache = ACache.get(SearchCoachResultActivity.this);
            String longitude = aCache.getAsString("lng");
            String latitude = aCache.getAsString("lat");
            if (longitude == null) {
                longitude = "0";
            }
            if (latitude == null) {
                latitude = "0";
            }
            OkHttpUtils
                    .post()
                    .url(AppConstants.GET_COACH_BY_LOCATION)
                    .addParams("token", ACache.getToken(SearchCoachResultActivity.this))
                    .addParams("longitude", longitude)
                    .addParams("latitude", latitude)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (ErrorCodeUtil.checkCode(response)) {
                                Gson gs = new Gson();
                                cblb = gs.fromJson(response, CoachOrderByLocationBean.class);
                                for (int i = 0; i < cblb.getData().getAllcoach().size(); i++) {
                                    // A coach matches on either its own name or its gym's name, so
                                    // searching a gym's name lists every coach at that gym.
                                    if (cblb.getData().getAllcoach().get(i).getName().contains(code)||cblb.getData().getAllcoach().get(i).getGymName().contains(code)) {
                                        cList.add(cblb.getData().getAllcoach().get(i));
                                    }
                                }
                                if (cList.size() > 0) {
                                    cdgymadapter = new MyDiscoverCoachRecyclerViewAdapter(cList, SearchCoachResultActivity.this);
                                    list.setAdapter(cdgymadapter);
                                } else {
                                    showToast("搜索不到相关数据");
                                }
                            }
                        }
                    });
        }else if(type.equals("2")){
            // Type "2" swaps views: the RecyclerView is hidden and the ListView takes its place.
            list.setVisibility(View.GONE);
            showDszq.setVisibility(View.VISIBLE);
            ACache aCache = ACache.get(SearchCoachResultActivity.this);
            String longitude = aCache.getAsString("lng");
            String latitude = aCache.getAsString("lat");
            // This request posts only the token and the competitionId extra, with no coordinates.
            OkHttpUtils.post()
                    .url(AppConstants.getCompetitors)
                    .addParams("token", ACache.getToken(SearchCoachResultActivity.this))
                    .addParams("competitionId",getIntent().getStringExtra("competitionId"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (ErrorCodeUtil.checkCode(response)) {
                                Gson gs = new Gson();
                                final GamePlayerListBean gplb = gs.fromJson(response, GamePlayerListBean.class);
                                // Declared final because the item-click listener below reads it to
                                // map a tapped row back to its competitor.
                                final List<GamePlayerListBean.DataBean> mlist = new ArrayList<>();
                                // The loop condition re-checks the bean and its data on each pass,
                                // so a null bean or null data list leaves mlist empty instead of
                                // throwing.
                                for(int i=0;gplb != null && gplb.getData() != null && i<gplb.getData().size();i++){
                                    if(gplb.getData().get(i).getName().contains(code)){
                                        mlist.add(gplb.getData().get(i));
                                    }
                                }
                                // Two cases end in the same toast: the server returned no
                                // competitors, or none of them matched the keyword.
                                if (gplb != null && gplb.getData() != null && gplb.getData().size() > 0) {
                                    if((mlist.size()>0)){
                                        showDszq.setAdapter(new GamePlayListAdapter(SearchCoachResultActivity.this, mlist));
                                        showDszq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                Intent intent = new Intent();
                                                intent.setClass(SearchCoachResultActivity.this, BigGameCoachDesActivity.class);
                                                // The row index i indexes mlist, the same list given
                                                // to the adapter, so the row and the entry line up;
                                                // the id is turned into a string by concatenating it
                                                // with "".
                                                intent.putExtra("coachId", "" + mlist.get(i).getId());
                                                intent.putExtra("gymId", mlist.get(i).getGymId());
                                                startActivity(intent);
                                            }
                                        });
                                    }else{
                                        showToast("搜索不到相关数据");
                                    }
                                } else {
                                    showToast("搜索不到相关数据");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Applies the same raw pixel insets to every item, whatever its position.
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(40, 0, 40, 60);
        }
    }

    /**
     * Overrides BaseActivity's click hook with an empty body, so no click is handled here.
     */
    @Override
    public void onClickEvent(View view) {
    }
}
