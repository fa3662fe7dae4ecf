/*
 * Loads the competitions for the stored token and lists them, and tapping one opens
 * GamePlayerListActivity for that competition. Views are bound in onCreate before getGameList
 * starts the request. The list's adapter and item listener are set only once a response passes
 * ErrorCodeUtil.checkCode and carries data.
 */
package com.zallerix.vi.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.GameListAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.GameListBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import okhttp3.Call;

public class GameListActivity extends BaseActivity {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.game_list)
    ListView gameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        // Runs once per creation, so coming back from a competition does not reload the list.
        getGameList();
    }

    private void getGameList() {
        // The token from ACache is posted to the getAllCompetitions address. onError does nothing,
        // so a failed request leaves the list without an adapter.
        OkHttpUtils.post()
                .url(AppConstants.getAllCompetitions)
                .addParams("token", ACache.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(ErrorCodeUtil.checkCode(response)){
                            /**
                             * 有数据的情况
                             */
                            GameListBean glb = gs.fromJson(response,GameListBean.class);
                            // A null bean, a missing data array or an empty one sets no adapter,
                            // so the list stays blank.
                            if(glb!=null && glb.getData()!=null && glb.getData().size()>0){
                                gameList.setAdapter(new GameListAdapter(GameListActivity.this,glb.getData()));
                                gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The row index i picks the same element the adapter
                                        // shows. The id goes as a string, so id 12 becomes "12",
                                        // together with the name that the next screen uses as its
                                        // title.
                                        startActivity(new Intent(GameListActivity.this, GamePlayerListActivity.class)
                                        .putExtra("competitionId",""+glb.getData().get(i).getId())
                                        .putExtra("gameName",glb.getData().get(i).getName()));
                                    }
                                });
                            }

                        }

                    }
                });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
