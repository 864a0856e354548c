package com.cyrovio.flowpay.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

public class NavigationDetailActivity extends SecondLevelActivity implements View.OnClickListener {

    private static BaseActivity activity;
    HeadView headView;
    WebView webView;
    String url = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_detail);
        activity = this;
        initViews();
        readUrlFromIntent();
        setupWebView(url);
    }

    private void initViews() {
        headView = new HeadView((BaseActivity) activity);
        headView.h_title.setText("导航详情");
        headView.h_right_txt.setText("");
        headView.h_left.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.nav_webview);
        StatUtils.attachWebView(this, webView, new WebChromeClient());
    }

    private void readUrlFromIntent() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(String url) {
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new NavigationPageClient(this, this));
        webView.setDownloadListener(new NavDownloadListener(this));
        webView.setWebChromeClient(new NavChromeClient(this));

        new Handler().post(new DeferredLoadTask(this));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.m_head_left:
            finish();
            break;
        default:
            break;
        }
    }
}
