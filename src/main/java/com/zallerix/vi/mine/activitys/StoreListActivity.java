/*
 * Fetches a list of gyms from the server and opens a gym detail screen when a row is tapped.
 * onCreate binds views, registers the activity as the back button's click listener and starts one
 * POST request with the cached token. The response callback parses the JSON with Gson, fills
 * yhmdList with applied gyms first and unapplied gyms after, and hands the list and the applied
 * count to the adapter. The item click listener reads the same yhmdList by position, so its order
 * must match the adapter's rows.
 */
package com.zallerix.vi.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.MyYHMDAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.YHMDBean;
import com.zallerix.vi.find.GymDesActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StoreListActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.show_yhmd)
    ListView showYhmd;

    /**
     * Holds applied gyms followed by unapplied gyms; each successful response appends to it and
     * nothing here clears it.
     */
    private List<YHMDBean.DataBean.UnappliedGymsBean> yhmdList = new ArrayList<>();
    YHMDBean ymdbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        getYHMD();
    }

    /**
     * on event
     *
     * @param view
     */
    @Override
    public void onClickEvent(View view) {
        // The switch has only a default case, so clicks routed here, including the back button's,
        // do nothing in this class.
        switch (view.getId()) {

            default:
                break;
        }
    }

    /**
     * Posts the cached token to GET_YHMD; onError is empty, so on a network failure the list view
     * simply stays without an adapter.
     */
    private void getYHMD() {
        OkHttpUtils
                .post()
                .url(AppConstants.GET_YHMD)
                .addParams("token", ACache.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ErrorCodeUtil.checkCode(response)) {
                            Gson gs = new Gson();
                            ymdbean = gs.fromJson(response, YHMDBean.class);
                            // Returns before any adapter is set when parsing yields nothing or no
                            // data object, leaving the list blank.
                            if (ymdbean == null || ymdbean.getData() == null) {
                                return;
                            }

                            // Counts the leading applied entries for the adapter; with 2 applied
                            // and 3 unapplied gyms the list has 5 rows and rows 0 and 1 came from
                            // the applied list.
                            int appliedCount = 0;
                            // Each list is checked for null on its own, so either may be missing
                            // and the other is still shown.
                            if (ymdbean.getData().getAppliedGyms() != null) {
                                yhmdList.addAll(ymdbean.getData().getAppliedGyms());
                                appliedCount = ymdbean.getData().getAppliedGyms().size();
                            }
                            if (ymdbean.getData().getUnappliedGyms() != null) {
                                yhmdList.addAll(ymdbean.getData().getUnappliedGyms());
                            }

                            showYhmd.setAdapter(new MyYHMDAdapter(yhmdList, StoreListActivity.this, appliedCount));

                            showYhmd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent();
                                    intent.setClass(StoreListActivity.this, GymDesActivity.class);
                                    // position indexes yhmdList directly, which lines up because
                                    // the adapter was built on that same list; the gym id is
                                    // passed to GymDesActivity under the key data.
                                    intent.putExtra("data", yhmdList.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });

    }
}
