/*
 * Shows every topic from the TopicListBean passed in the "alltopic" extra as a list. Tapping a row
 * opens TopicDesActivity with that topic's title and its id as a string.
 */
package com.zallerix.vi.show.activitys;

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
import com.zallerix.vi.adapters.AllTopicAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.TopicListBean;

public class AllTopicActivity extends BaseActivity {
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.show_topic)
    ListView showTopic;
    private TopicListBean tlb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_topic);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        // The extra must be present: getData() is called on it right away with no null check.
        tlb = (TopicListBean) getIntent().getSerializableExtra("alltopic");
        showTopic.setAdapter(new AllTopicAdapter(this, tlb.getData()));
        showTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.putExtra("title",tlb.getData().get(position).getTitle());
                // The id is sent as a string, e.g. 42 becomes "42".
                intent.putExtra("id",tlb.getData().get(position).getId()+"");

                intent.setClass(AllTopicActivity.this,TopicDesActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The back view's clicks arrive here, and this screen does nothing with them.
     */
    @Override
    public void onClickEvent(View view) {

    }
}
