/*
 * Shows a fixed layout. The back button is the only view given a click listener, and any click
 * reaching onClickEvent closes the screen.
 */
package com.zallerix.vi.settings;

import android.os.Bundle;
import android.view.View;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;

/**
 * 用户服务协议
 */
public class ProActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        findViewById(R.id.goback).setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        finish();
    }
}
