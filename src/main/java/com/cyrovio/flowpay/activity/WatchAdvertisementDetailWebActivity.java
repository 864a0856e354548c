/*
 * Shows a web page in an X5 WebView. The page's address comes from the "url" intent extra, and
 * before each load a single stored login cookie is copied into the WebView's cookie manager. Page
 * progress drives a progress bar. A load error recorded by the page client switches the screen to
 * a tap-to-retry error view once the page finishes. When the page asks for a custom view, such as
 * full-screen video, the chrome client puts that view in place of the WebView, hides the header
 * and forces landscape, and both back and the header's left button undo this before they can leave
 * the activity.
 */
package com.cyrovio.flowpay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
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
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.List;
import java.util.Locale;

public class WatchAdvertisementDetailWebActivity extends SecondLevelActivity implements View.OnClickListener {

    WebView webView;


    private HeadView headView;
    private ProgressBar progressBar;

    ExceptionView exceptionView;
    /**
     * The same instance is installed as the WebView's chrome client, so back handling can call
     * onHideCustomView on it directly.
     */
    private FullscreenChromeClient chromeClient = null;
    /**
     * Non-null only while a custom view has replaced the WebView, and onBackPressed and onClick
     * use it to choose between restoring the WebView and leaving.
     */
    private View customView = null;
    private IX5WebChromeClient.CustomViewCallback customViewCallback = null;
    Context context;
    String url;

    /**
     * Set by onReceivedError, read when progress reaches 100 and in onPageFinished, and cleared
     * only by the retry listener, so one error keeps the error view up until the user retries.
     */
    boolean loadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_advertisement);
        context = this;
        // initViews must run first because loading the intent's address needs the WebView and its
        // clients in place.
        initViews();
        loadUrlFromIntent();

        // 旋转屏幕的时候restoreState()恢复webview的状态，必须在onCreate里有一个bundle的对象，否则此方法不会执行；
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        headView = new HeadView(this);
        headView.h_right_txt.setVisibility(View.INVISIBLE);
        headView.h_left.setOnClickListener(this);
        headView.h_title.setText(getResources().getString(R.string.see_video));

        webView = (WebView) findViewById(R.id.web_view);
        // The setWebChromeClient call further down runs after this, so chromeClient is the last
        // chrome client this class installs.
        StatUtils.attachWebView(this, webView, new FullscreenChromeClient());
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 添加自定义标识
        ws.setUserAgentString(webView.getSettings().getUserAgentString() + " Rong/2.0");
        ws.setLoadWithOverviewMode(true);

        // Combined with LOAD_CACHE_ELSE_NETWORK, clearing the cache whenever a network is
        // available means cached copies are mostly reused only while offline.
        if (AppCommonUtils.isNetworkAvailable(context)) {
            webView.clearCache(true);
        }


        progressBar = (ProgressBar) findViewById(R.id.web_progress);

        webView.setWebViewClient(new DetailWebViewClient(this));
        chromeClient = new FullscreenChromeClient();
        webView.setWebChromeClient(chromeClient);

        exceptionView = (ExceptionView) findViewById(R.id.error_view);
        exceptionView.setOnClickListener(new DetailRetryListener(this));
        exceptionView.setEnabled(true);
        exceptionView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
        exceptionView.setExceptionTextColor(context.getResources ().getColor(R.color.login_text_gray));
        exceptionView.setExceptionText("轻点屏幕 重新加载");
    }

    private void loadUrlFromIntent() {
        if (getIntent() != null) {
            // There is no empty check here; if the extra is missing, url is null, syncCookies sets
            // no cookie because both isCookieDomainMatch and its final check reject an empty url.
            url = getIntent().getStringExtra("url");
            syncCookies(url);
            webView.loadUrl(url);
        }
    }


    public class FullscreenChromeClient extends WebChromeClient {


        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // A second show request while a callback is pending only tells the page its earlier
            // custom view is hidden and clears the callback; the new view is not added.
            if (null != customViewCallback) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            } else {
                // The custom view takes the WebView's place in the same parent, which
                // onHideCustomView later reads back from customView.getParent().
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);
                parent.addView(view);
                customView = view;
                customViewCallback = callback;
                headView.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横向
                enterFullscreen();
            }
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            // The callback can already be null if a second onShowCustomView cleared it; the view
            // swap is still undone below.
            if (customView != null && customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }

            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            // addView appends, so the WebView returns as the parent's last child rather than at
            // its earlier index.
            parent.addView(webView);
            customView = null;
            headView.setVisibility(View.VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            exitFullscreen();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles are ignored, so the header keeps the previous title or the initial
            // string.
            if (!TextUtils.isEmpty(title)) {
                headView.h_title.setText(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setVisibility(View.VISIBLE);

            // For example, progress 40 shows the bar at 40, while progress 100 hides the bar and
            // also hides the error view unless loadError is set.
            if (newProgress < 100) {
                progressBar.setProgress(newProgress);
            } else {
                //加载完成，没有出错时隐藏异常页
                if (!loadError) {
                    exceptionView.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
            }


        }
    }

    public class DetailWebViewClient extends BaseWebViewClient {

        public DetailWebViewClient(final Activity activity) {
            super(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // When the base client returns true, the link is loaded into this same WebView after
            // syncing cookies for the address in WebJsBridgeClient.mUrl; returning true in every
            // case keeps the WebView from navigating on its own.
            if (super.shouldOverrideUrlLoading(view, url)) {
                try {

                    syncCookies(WebJsBridgeClient.mUrl);
                    webView.loadUrl(url);

                } catch (Exception e) {
                    ToastUtils.showShort(context, "无法打开该地址");
                    e.printStackTrace();
                }
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The final visibility is decided only here: on error the error view and its content
            // are shown and the WebView is hidden, otherwise the reverse.
            if (loadError) {
                exceptionView.setContentVisiable(View.VISIBLE);
                exceptionView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                exceptionView.setContentVisiable(View.GONE);
                exceptionView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Only the flag is set; the screen switches when onPageFinished runs.
            loadError = true;
        }

    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen; only when no custom view is shown does it close the
        // activity.
        if (customView == null) {
            super.onBackPressed();
        } else {
            chromeClient.onHideCustomView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 旋转屏幕的时候saveState()保存重要数据  回来后使用restoreState（）；
        webView.saveState(outState);
    }


    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        webView.onResume();
        super.onConfigurationChanged(newConfig);
    }

    private void enterFullscreen() {
        // exitFullscreen undoes this by clearing FLAG_FULLSCREEN through the window attributes and
        // also clears FLAG_LAYOUT_NO_LIMITS.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exitFullscreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left:
                // Mirrors onBackPressed, so the header button also leaves full-screen before it
                // finishes.
                if (customView == null) {
                    finish();
                } else {
                    chromeClient.onHideCustomView();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds one string from every stored cookie named "cookie.sson.key" whose domain matches url,
     * each as name=value;path=…;expiry=…;, and sets it for url in a single call; two matching
     * cookies therefore end up concatenated in one setCookie string.
     */
    final void syncCookies(String url) {
        // 同步cookie到webview
        List<org.apache.http.cookie.Cookie> cookies = new HttpCookieStore(this).getCookies();
        // createInstance has to come before the getInstance().sync() call at the end, which throws
        // if no instance exists.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // 拼凑cookie值
        StringBuffer sbCookie = new StringBuffer();
        for (org.apache.http.cookie.Cookie cookie : cookies) {
            if (cookie.getName().equals("cookie.sson.key") && isCookieDomainMatch(url, cookie))
                sbCookie.append(cookie.getName()).append("=").append(cookie.getValue()).append(";").append("path=").append(cookie.getPath()).append(";").append("expiry=").append(cookie.getExpiryDate()).append(";");
        }
        // 如果cookie值为空 则不再同步
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(sbCookie)) {
            cookieManager.setCookie(url, sbCookie.toString());
        }
        // Sync runs even when no cookie was set.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * A leading dot on the cookie domain is dropped, then the host must equal the domain or end
     * with a dot plus the domain. For ".example.com", the hosts "example.com" and "a.example.com"
     * match, but "badexample.com" does not.
     */
    private static boolean isCookieDomainMatch(String url, org.apache.http.cookie.Cookie cookie) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String domain = cookie.getDomain();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) {
            return false;
        }
        // Locale.US keeps the case mapping independent of the device language, for example the
        // Turkish dotted and dotless i.
        host = host.toLowerCase(Locale.US);
        domain = domain.toLowerCase(Locale.US);
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /** 轻点异常页重新加载 */
    private static class DetailRetryListener implements View.OnClickListener {
        private final WatchAdvertisementDetailWebActivity activity;

        DetailRetryListener(WatchAdvertisementDetailWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // While offline the toast is shown and the error view stays up.
            if (!AppCommonUtils.checkNetworkAndToast(activity)) {
                return;
            }
            // The flag is cleared before reloading so onPageFinished shows the WebView unless a
            // new error arrives.
            activity.loadError = false;
            activity.exceptionView.setVisibility(View.GONE);
            activity.syncCookies(activity.url);
            activity.webView.loadUrl(activity.url);
        }
    }
}
