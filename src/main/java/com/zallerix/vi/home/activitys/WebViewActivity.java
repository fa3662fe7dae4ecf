/*
 * Shows a web page inside the app. The title text and the address come from the "title" and "url"
 * extras, and the back button finishes the screen.
 */
package com.zallerix.vi.home.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;

/**
 * Shows the page given by the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.goback).setOnClickListener(this);
        WebView webView = (WebView) findViewById(R.id.web_view);
        // JavaScript is turned on so scripted pages run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        // The page begins loading as soon as the screen is created.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClickEvent(View view) {
        // Only the goback id is handled; any other view reaching here does nothing.
        if (view.getId() == R.id.goback) {
            finish();
        }
    }
}
