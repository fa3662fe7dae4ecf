/*
 * Shows the add-gym screen: it binds the title bar views, routes the back button's clicks to this
 * activity, and sets the header text.
 */
package com.zallerix.vi.home.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;

public class CreateGymActivity extends BaseActivity {
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gym);
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        title.setText("添加健身场馆");
    }

    /**
     * No view id is handled here, so clicks that reach this method, including the one from goback,
     * have no effect.
     */
    @Override
    public void onClickEvent(View view) {
    }
}
