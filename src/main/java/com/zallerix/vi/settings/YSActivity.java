/*
 * Privacy-policy screen: onCreate inflates its layout, binds the four views through ButterKnife
 * and routes clicks on the back control to onClickEvent, which handles no view ids.
 */
package com.zallerix.vi.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;

/**
 * 隐私政策
 */
public class YSActivity extends BaseActivity {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_pro)
    TextView tvPro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys);
        // Binding must come before goback is used, because the field stays null until then.
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {

    }
}
