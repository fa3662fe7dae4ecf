/*
 * Shows the plans the user has created, re-fetched from the server on every onResume, so returning
 * from CreatePlanActivity shows the latest data. The new plan button opens CreatePlanActivity with
 * taskId "-1". Tapping a list item, passed back through onListFragmentInteraction, opens the same
 * screen with that item's id and name.
 */
package com.zallerix.vi.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.MyCreateMissonBean;
import com.zallerix.vi.mine.fragments.MyCreateMissonFragment;
import com.zallerix.vi.mine.fragments.MyMyCreateMissonRecyclerViewAdapter;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import okhttp3.Call;

public class MyPlanActivity extends BaseActivity implements MyCreateMissonFragment.OnListFragmentInteractionListener {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.new_train_plan)
    Button newTrainPlan;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Fixed at 1, so only the linear layout branch in onCreate runs; a larger value would switch
     * to a grid with that many columns.
     */
    private int mColumnCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plan);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(this));
        } else {
            list.setLayoutManager(new GridLayoutManager(this, mColumnCount));
        }
        newTrainPlan.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.new_train_plan:
                // A taskId of "-1" is what separates creating a plan from editing one, where the
                // item's real id is sent.
                startActivity(new Intent(this, CreatePlanActivity.class).putExtra("taskId", "-1"));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts a new request and, on success, replaces the adapter, which is how
        // edits made elsewhere appear.
        getMyCreateMisson();
    }

    /**
     * Posts only the token; a network error or a response rejected by checkCode leaves the current
     * list as it is.
     */
    private void getMyCreateMisson() {
        OkHttpUtils.post()
                .url(AppConstants.MY_TO_OHTER_MISSON)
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
                            MyCreateMissonBean myCreateMissonBean = gs.fromJson(response, MyCreateMissonBean.class);
                            // Skips the update if the list view, the parsed bean or its data is
                            // null, so an empty or odd payload keeps the previous adapter.
                            if (list != null && myCreateMissonBean != null && myCreateMissonBean.getData() != null) {
                                // Passing this activity as the listener routes item taps back to
                                // onListFragmentInteraction.
                                list.setAdapter(new MyMyCreateMissonRecyclerViewAdapter(myCreateMissonBean.getData(), MyPlanActivity.this));
                            }

                        }
                    }
                });
    }

    @Override
    public void onListFragmentInteraction(MyCreateMissonBean.DataBean item) {
        // The numeric id is turned into a String by concatenation, since CreatePlanActivity
        // receives taskId as a string extra.
        startActivity(new Intent(this, CreatePlanActivity.class).putExtra("taskId", item.getId() + "").putExtra("name", item.getName()));
    }
}
