/*
 * Lists the competitors of one competition, named by the "competitionId" and "gameName" extras,
 * and opens a coach's detail screen when one is tapped. onCreate binds views and reads the extras,
 * then onResume sends the request, so competitionId is already set when it is used. The search
 * view opens SearchCoachActivity limited to the same competition.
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
import com.zallerix.vi.adapters.GamePlayListAdapter;
import com.zallerix.vi.adapters.GamePlayerListBean;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.show.activitys.BigGameCoachDesActivity;
import com.zallerix.vi.show.activitys.SearchCoachActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import okhttp3.Call;

public class GamePlayerListActivity extends BaseActivity {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.show_dszq)
    ListView showDszq;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    /**
     * Both values come from the launching intent, as GameListActivity sets them. Either is null if
     * its extra is absent.
     */
    String competitionId,gameName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_player_list);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        competitionId = getIntent().getStringExtra("competitionId");
        gameName = getIntent().getStringExtra("gameName");
        // The competition name passed by GameListActivity becomes this screen's title.
        title.setText(gameName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back from a detail or search screen fetches the list
        // again.
        OkHttpUtils.post()
                .url(AppConstants.getCompetitors)
                .addParams("token", ACache.getToken(this))
                .addParams("competitionId",competitionId)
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
                            GamePlayerListBean gplb = gs.fromJson(response,GamePlayerListBean.class);
                            // With no data, any earlier adapter stays in place. Otherwise a new
                            // adapter and listener replace the old ones.
                            if(gplb!=null && gplb.getData()!=null && gplb.getData().size()>0){
                                showDszq.setAdapter(new GamePlayListAdapter(GamePlayerListActivity.this,gplb.getData()));
                                showDszq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        Intent intent = new Intent();
                                        intent.setClass(GamePlayerListActivity.this, BigGameCoachDesActivity.class);
                                        // coachId goes as a string, so id 7 becomes "7". gymId
                                        // goes as whatever type getGymId returns.
                                        intent.putExtra("coachId",""+gplb.getData().get(i).getId());
                                        intent.putExtra("gymId",gplb.getData().get(i).getGymId());
                                        startActivity(intent);
                                    }
                                });
                            }

                        }

                    }
                });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.search_layout:

                Intent intent = new Intent();
                intent.setClass(GamePlayerListActivity.this, SearchCoachActivity.class);
                intent.putExtra("competitionId",competitionId);
                // Type "2" is a string, like the "0" and "1" that GYMAndCoachActivity sends, and
                // it comes with this competitionId.
                intent.putExtra("type",""+2);
                startActivity(intent);
                break;
        }
    }
}
