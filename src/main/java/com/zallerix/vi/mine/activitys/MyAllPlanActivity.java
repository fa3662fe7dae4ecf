/*
 * Lists training plan entries handed over by the caller rather than fetched. The list comes from
 * the "trainPlan" serializable extra, and the "dates" and "isT" extras are passed to the adapter
 * along with it. With a null or empty list no adapter is set, so the RecyclerView stays blank.
 */
package com.zallerix.vi.mine.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.UserAllMissonBean;
import com.zallerix.vi.mine.fragments.MyAlltrainplanRecyclerViewAdapter;

import java.util.ArrayList;

public class MyAllPlanActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    /**
     * Overwritten in onCreate by the intent extra, which may be null.
     */
    ArrayList<UserAllMissonBean.DataBean> datalist = new ArrayList<>();
    boolean isT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_plan);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        isT=getIntent().getBooleanExtra("isT",false);
        datalist = (ArrayList<UserAllMissonBean.DataBean>) getIntent().getSerializableExtra("trainPlan");
        if (datalist != null && datalist.size() > 0) {
            // Defaults to 0 when the caller sends no "dates" extra.
            long l = getIntent().getLongExtra("dates", 0);
            recyclerView.setAdapter(new MyAlltrainplanRecyclerViewAdapter(this, datalist, l,isT));
        }
    }

    /**
     * No views are handled here; clicks passed to this method do nothing.
     */
    @Override
    public void onClickEvent(View v) {

    }
}
