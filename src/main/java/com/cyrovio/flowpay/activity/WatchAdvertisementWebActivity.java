/*
 * Loads the address from the "Url" intent extra into an X5 WebView whose client watches for a load
 * timeout. It syncs a stored login cookie first and records the address in WebJsBridgeClient.mUrl.
 * Links the base client accepts are not loaded here but opened in AdVideoActivity, passed as its
 * "url" extra. Two flags steer the error view: loadError, set by onReceivedError, and errorShown,
 * set when the timeout callback stops loading. While errorShown is true, page-finish and progress
 * callbacks leave the error view alone. The retry listener clears both flags and reloads.
 */
package com.cyrovio.flowpay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import android.widget.ProgressBar;

import com.cn21.android.network.http.HttpCookieStore;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.TimeoutWebViewClient;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.List;
import java.util.Locale;

public class WatchAdvertisementWebActivity extends SecondLevelActivity implements View.OnClickListener {

    WebView webView;

    private HeadView headView;
    ProgressBar progressBar;
    ExceptionView exceptionView;
    Context context;
    String url;
    boolean loadError = false;
    /**
     * Once the timeout has shown the error view, this flag keeps later page callbacks from hiding
     * it again until a retry.
     */
    boolean errorShown = false;
    private AdWebViewClient webViewClient;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webViewClient is still null if initViews never ran.
        if(webViewClient!=null){
            webViewClient.removeCallbacks();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_advertisement);
        context = this;
        initViews();
        loadUrlFromIntent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        headView = new HeadView(this);
        headView.h_right_txt.setVisibility(View.INVISIBLE);
        headView.h_left.setOnClickListener(this);
        headView.h_title.setText("看视频赚流量");
        webView = (WebView) findViewById(R.id.web_view);
        // A separate ProgressChromeClient instance is passed here; the setWebChromeClient call
        // below installs another one.
        StatUtils.attachWebView(this, webView, new ProgressChromeClient());

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // With LOAD_CACHE_ELSE_NETWORK, this clear means the cache is mostly reused only while
        // offline.
        if(AppCommonUtils.isNetworkAvailable(context)) {
            webView.clearCache(true);
        }

        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        // The timeout callback is handed to the client so that handleOutTime runs on timeout.
        webViewClient = new AdWebViewClient(this, new AdReloadCallback(this));
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ProgressChromeClient());

        exceptionView = (ExceptionView) findViewById(R.id.error_view);
        exceptionView.setOnClickListener(new AdRetryListener(this));
        exceptionView.setEnabled(true);
        exceptionView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
        exceptionView.setExceptionTextColor(context.getResources ().getColor(R.color.login_text_gray));
        exceptionView.setExceptionText("轻点屏幕 重新加载");
    }

    private void loadUrlFromIntent() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("Url");
            // If the extra is missing or empty, only a toast is shown; nothing is loaded and url
            // stays empty.
            if(!TextUtils.isEmpty(url)){
                syncCookies(url);
                // WatchAdvertisementDetailWebActivity syncs cookies for this static address when
                // its page navigates.
                WebJsBridgeClient.mUrl = url;
                webView.loadUrl(url);
            }else{
                ToastUtils.showShort(context,"无法打开该地址");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left :
                // This screen has no full-screen mode, so the header button always finishes.
                finish();
                break;

            default :
                break;
        }
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setVisibility(View.VISIBLE);

            if (newProgress < 100) {
                progressBar.setProgress(newProgress);
            } else {
                //加载完成，没有出错时隐藏异常页
                if (!loadError && !errorShown) {
                    exceptionView.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public class AdWebViewClient extends TimeoutWebViewClient {

        public AdWebViewClient(final Activity activity, TimeoutWebViewClient.OutTimeListener callback) {
            super(activity, callback, onResumeListener);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Accepted links open in AdVideoActivity instead of this WebView; returning true in
            // every case keeps the WebView from navigating itself.
            if (super.shouldOverrideUrlLoading(view, url)) {
                try {
                    Intent intent = new Intent(context, AdVideoActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort(context,"无法打开该地址");
                    e.printStackTrace();
                }
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After a timeout, any later page-finish call does not bring the WebView back.
            if (!errorShown) {
                if (loadError) {
                    exceptionView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                } else {
                    exceptionView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only the flag is set; the views change in onPageFinished.
            loadError = true;
        }

    }

    /**
     * Builds the same single-cookie string as the detail activity and sets it only when both url
     * and the string are non-empty.
     */
    final void syncCookies(String url) {
        // 同步cookie到webview
        List<org.apache.http.cookie.Cookie> cookies = new HttpCookieStore(this).getCookies();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // 拼凑cookie值
        StringBuffer sbCookie = new StringBuffer();
        for (org.apache.http.cookie.Cookie cookie : cookies) {
            if(cookie.getName().equals("cookie.sson.key") && isCookieDomainMatch(url, cookie))
            sbCookie.append(cookie.getName()).append("=").append(cookie.getValue()).append(";").append("path=").append(cookie.getPath()).append(";").append("expiry=").append(cookie.getExpiryDate()).append(";");
        }
        // 如果cookie值为空 则不再同步
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(sbCookie)) {
            cookieManager.setCookie(url, sbCookie.toString());
        }
        CookieSyncManager.getInstance().sync();
    }

    private static boolean isCookieDomainMatch(String url, org.apache.http.cookie.Cookie cookie) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String domain = cookie.getDomain();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        domain = domain.toLowerCase(Locale.US);
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        // For domain ".example.com", the hosts "example.com" and "a.example.com" match, but
        // "badexample.com" does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /** 加载超时：停止加载并显示重新加载 */
    private static class AdReloadCallback implements TimeoutWebViewClient.OutTimeListener {
        private final WatchAdvertisementWebActivity activity;

        AdReloadCallback(WatchAdvertisementWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleOutTime() {
            // errorShown is set first so that progress and page-finish callbacks after stopLoading
            // do not hide the error view.
            activity.errorShown = true;
            activity.webView.stopLoading();
            activity.progressBar.setVisibility(View.GONE);
            activity.webView.setVisibility(View.GONE);
            activity.exceptionView.setVisibility(View.VISIBLE);
        }
    }

    /** 轻点异常页重新加载 */
    private static class AdRetryListener implements View.OnClickListener {
        private final WatchAdvertisementWebActivity activity;

        AdRetryListener(WatchAdvertisementWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // While offline the toast is shown and the error view stays.
            if (!AppCommonUtils.checkNetworkAndToast(activity)) {
                return;
            }
            // Both flags are cleared before reloading so that the next page finish can show the
            // WebView again.
            activity.loadError = false;
            activity.errorShown = false;
            activity.exceptionView.setVisibility(View.GONE);
            activity.syncCookies(activity.url);
            activity.webView.loadUrl(activity.url);
        }
    }
}
