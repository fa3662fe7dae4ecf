/*
 * Lists the coaches of one gym and reports the user's choice. The title comes from the "gymName"
 * extra. getCoach posts the token and the "gymId" extra. An accepted answer becomes a
 * CoachListAdapter, kept in a field so the row click handler can read its data. A chosen row posts
 * a ChangeGymAndCoachEvent with the gym name from the intent and the coach's name, or an empty
 * name, then the screen closes.
 */
package com.zallerix.vi.home.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.CoachListAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.CoachListBean;
import com.zallerix.vi.events.ChangeGymAndCoachEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import de.halfbit.pinnedsection.PinnedSectionListView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The coaches of the gym picked in GYMlistActivity ("gymId", "gymName" extras, as strings).
 * Picking a row posts the gym and coach as a ChangeGymAndCoachEvent; the "暂无" row picks the gym
 * without a coach.
 */
public class CoachActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.show_coach)
    PinnedSectionListView showCoach;
    /**
     * Set only once a response is accepted; the click handler that reads it is attached in the
     * same step.
     */
    private CoachListAdapter coachListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);
        ButterKnife.bind(this);
        // The activity is the click listener here; onClickEvent below finishes the screen for the
        // goback id.
        goback.setOnClickListener(this);
        title.setText(getIntent().getStringExtra("gymName"));
        getCoach();
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.goback) {
            finish();
        }
    }

    private void getCoach() {
        OkHttpUtils.post().url(AppConstants.GET_COACH)
                .addParams("token", ACache.getToken(this))
                .addParams("gymId", getIntent().getStringExtra("gymId"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (ErrorCodeUtil.checkCode(response)) {
                    // The answer is parsed with the activity's gs instance and handed whole to the
                    // adapter.
                    coachListAdapter = new CoachListAdapter(CoachActivity.this, gs.fromJson(response, CoachListBean.class));
                    showCoach.setAdapter(coachListAdapter);
                    showCoach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Row 0 is the pinned header.
                            if (position == 0) {
                                return;
                            }
                            // Position 1 yields an empty coach name, picking only the gym; any
                            // later position reads the name at that same index, e.g. position 3
                            // uses getDatas().get(3).
                            String coachName = position == 1 ? "" : coachListAdapter.getDatas().get(position).getName();
                            // The gym name is taken again from the intent extra, not from the
                            // server answer.
                            EventBus.getDefault().post(new ChangeGymAndCoachEvent(getIntent().getStringExtra("gymName"), coachName));
                            // The screen closes right after posting, so the choice is delivered
                            // once per screen.
                            finish();
                        }
                    });
                }
            }
        });
    }
}
