/*
 * Fetches the gym list from the server and shows it in a list view with pinned sections. onCreate
 * binds the views and starts a POST request that carries the cached token. When the response
 * passes ErrorCodeUtil.checkCode, gs parses it into a GYMListBean, which feeds a new adapter.
 * Tapping a row whose id is not 0 opens CoachActivity with that gym's id and name.
 */
package com.zallerix.vi.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.GYMListAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.GYMListBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import de.halfbit.pinnedsection.PinnedSectionListView;

import okhttp3.Call;

public class GYMlistActivity extends BaseActivity {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.show_gym)
    PinnedSectionListView showGym;
    /**
     * Built only after a successful response; its getShow list is what row positions index into.
     */
    private GYMListAdapter gymListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gymlist);
        ButterKnife.bind(this);
        // The back view is registered with the activity, but onClickEvent below handles no ids.
        goback.setOnClickListener(this);
        getGym();
    }

    @Override
    public void onClickEvent(View v) {


    }

    private void getGym() {
        // The token comes from ACache and is sent as the only form parameter.
        OkHttpUtils.post().url(AppConstants.GET_GYM).addParams("token", ACache.getToken(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // When checkCode rejects the response, nothing is parsed and the list stays empty.
                if (ErrorCodeUtil.checkCode(response)) {
                    GYMListBean gymListBean = gs.fromJson(response, GYMListBean.class);
                    gymListAdapter = new GYMListAdapter(GYMlistActivity.this, gymListBean);
                    showGym.setAdapter(gymListAdapter);
                    showGym.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Rows with id 0 do not open anything.
                            if (gymListAdapter.getShow().get(position).getId() != 0) {
                                Intent intent = new Intent(GYMlistActivity.this, CoachActivity.class);
                                // Concatenating with an empty string turns the values into
                                // Strings, so id 12 is sent as "12" and a null name as "null".
                                intent.putExtra("gymId", "" + gymListAdapter.getShow().get(position).getId());
                                intent.putExtra("gymName", "" + gymListAdapter.getShow().get(position).getName());
                                startActivity(intent);
                            } else if (gymListAdapter.getShow().get(position).getId() != -1) {

                            }

                        }
                    });
                }
            }
        });

    }

}
