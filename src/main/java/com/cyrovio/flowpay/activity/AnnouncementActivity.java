package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.TimeoutWebViewClient;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.ObservableWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

// 公告

public class AnnouncementActivity extends SecondLevelActivity implements View.OnClickListener {

    private HeadView headView = null;
    private ObservableWebView webView = null;

    private String pageName = "";
    private String pageLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        initHeadAndWebView();
        loadPage();
        initListeners();
    }

    private void initHeadAndWebView() {
        headView = new HeadView(this);
        headView.h_right_txt.setVisibility(View.GONE);

        webView = (ObservableWebView) findViewById(R.id.announcement_wv);
        StatUtils.attachWebView(this, webView, new WebChromeClient());
    }

    private void loadPage() {
        Intent intent = getIntent();
        pageLink = intent.getStringExtra("nLink");
        pageName = intent.getStringExtra("name");

        headView.h_title.setText(pageName);

        webView.getSettings().setCacheMode(2);// 取消webview缓存
        webView.getSettings().setJavaScriptEnabled(true);
        // 网络错误处理开始
        webView.setWebViewClient(new LinkWebViewClient(this, new TimeoutWebViewClient.OutTimeListener() {
            @Override
            public void handleOutTime() {
            }
        }));
        // 网络错误处理结束
        webView.getSettings().setDefaultTextEncodingName("utf-8");// 设置字符编码
        AppCommonUtils.syncCookies(pageLink, this);
        webView.loadUrl(pageLink);
    }

    private void initListeners() {
        headView.h_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left:
                this.finish();
                break;
        }
    }

    /**
     * 添加A标签的点击监听
     */
    private class LinkWebViewClient extends TimeoutWebViewClient {

        public LinkWebViewClient(Activity activity, OutTimeListener outTimeListener) {
            super(activity, outTimeListener, onResumeListener);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截某个Url/判断 scheme
            boolean isProcessed = true;
            if (super.shouldOverrideUrlLoading(view, url)) {
                //流量宝网
                if (url.contains("portal.example")) {
                    BrowserTaskBean browserTaskBean = new BrowserTaskBean();
                    browserTaskBean.linkUrl = getString(R.string.server_url);
                    browserTaskBean.name = getString(R.string.flowPay_net);
                    BrowserLauncher.getInstance().launch(AnnouncementActivity.this, new UniversalBrowserController(),
                            browserTaskBean, UniversalBrowserController.class.getSimpleName());
                    isProcessed = true;
                } else {
                    isProcessed = false;
                }
            }
            return isProcessed;
        }

    }
}
