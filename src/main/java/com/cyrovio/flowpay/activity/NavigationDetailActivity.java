/*
 * Shows a single web page inside a header bar, taking the address from the launching intent's
 * "url" extra. onCreate builds the header and web view, reads the address, configures the web
 * view, and queues the first load on a Handler. The queued load runs only after onCreate returns.
 * The nested page client, download listener and chrome client each hold the activity and act on
 * its views. Back presses walk the web history before closing the screen.
 */
package com.cyrovio.flowpay.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

public class NavigationDetailActivity extends SecondLevelActivity implements View.OnClickListener {

    /**
     * Static, so it keeps the most recently created instance; initViews reads it right after
     * onCreate assigns it, so the header is built from the current screen.
     */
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
        headView = new HeadView(activity);
        headView.h_title.setText("导航详情");
        headView.h_right_txt.setText("");
        headView.h_left.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.nav_webview);
        // The chrome client passed here is later replaced by the NavChromeClient that setupWebView
        // installs.
        StatUtils.attachWebView(this, webView, new WebChromeClient());
    }

    private void readUrlFromIntent() {
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent; DeferredLoadTask's isEmpty
            // check covers both null and "".
            url = getIntent().getStringExtra("url");
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(String url) {
        WebSettings settings = webView.getSettings();
        // Cached copies are used when present, even if stale, and the network is used only on a
        // cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new NavigationPageClient(this, this));
        webView.setDownloadListener(new NavDownloadListener(this));
        webView.setWebChromeClient(new NavChromeClient(this));

        // Posting to a Handler on the main thread delays the first load until after onCreate and
        // the current message finish.
        new Handler().post(new DeferredLoadTask(this));
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the web view first; the activity closes only
        // when there is no earlier page.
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

    /** 导航页内的链接在本页打开，其它协议交给系统 */
    private static class NavigationPageClient extends BaseWebViewClient {

        NavigationPageClient(NavigationDetailActivity page, Activity activity) {
            super(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Acts only when the base client returns true; in every case this method returns true,
            // so the web view never handles the navigation itself.
            if (super.shouldOverrideUrlLoading(view, url)) {
                Uri uri = Uri.parse(url);
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    // Cookies are synced before each in-place load so the page request carries
                    // them.
                    AppCommonUtils.syncCookies(url, activity);
                    view.loadUrl(url);
                } else {
                    try {
                        // Any non-web scheme is handed to the system; if no app can take it, the
                        // exception is printed and the click does nothing.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
    }

    private static class NavDownloadListener implements DownloadListener {
        private final NavigationDetailActivity page;

        NavDownloadListener(NavigationDetailActivity page) {
            this.page = page;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                // Downloads are not handled in the web view; the system opens the file address
                // instead.
                page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 标题栏显示网页标题 */
    private static class NavChromeClient extends WebChromeClient {
        private final NavigationDetailActivity page;

        NavChromeClient(NavigationDetailActivity page) {
            this.page = page;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are skipped, so the header keeps its last text, which starts as the
            // fixed caption from initViews.
            if (!TextUtils.isEmpty(title)) {
                page.headView.h_title.setText(title);
            }
        }
    }

    private static class DeferredLoadTask implements Runnable {
        private final NavigationDetailActivity page;

        DeferredLoadTask(NavigationDetailActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // Nothing loads when no address came in the intent.
            if (!TextUtils.isEmpty(page.url)) {
                AppCommonUtils.syncCookies(page.url, page);
                page.webView.loadUrl(page.url);
            }
        }
    }
}
