/*
 * Hosts a login-gated web page for an overseas data-card flow, in one of two layouts chosen by the
 * launching intent's "Type" extra. onCreate reads the intent, inflates the layout, wires the
 * views, then configures the WebView and loads the start URL with a version parameter and
 * authorization added. The inner clients share the activity's flags: UrlWebClient rewrites and
 * routes each navigation and shows the error view, TitleChromeClient drives the header, close
 * button and progress bar, and DownloadHandler hands downloads to other apps. updateNavButtons
 * must run after initViews, because it reads the footer buttons that only type 0 creates.
 */
package com.cyrovio.flowpay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.DefaultBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.utils.WebMenuPopup;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.TimeoutWebViewClient;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Type 0 shows a header with a title, a tracking link and a footer with back, forward, refresh and
 * menu buttons. Type 1 shows a bare header and a close button that appears only once the page
 * title reports success.
 */
@SuppressLint("SetJavaScriptEnabled")
public class InternationalWebActivity extends SecondLevelActivity implements View.OnClickListener {

    private HeadView headView;

    private ProgressBar progressBar;
    private WebView webView;
    private RelativeLayout webViewLayout;
    private Context context;

    private LinearLayout footerLayout;
    private ImageView retreatButton, advanceButton, refreshButton, moreButton;
    /**
     * Set only by TitleChromeClient in type 1; when true, back closes the screen instead of
     * walking history, and onDestroy sends a refresh broadcast.
     */
    private boolean exchangeSucceeded = false;

    private String url;
    private ExceptionView exceptionView;

    private TextView closeView;

    /**
     * 0 is the default when the extra is absent; any nonzero value takes the ticket layout in
     * onCreate, but the branch-specific code elsewhere tests for exactly 0 or 1.
     */
    private int type = 0;

    /**
     * Raised by onReceivedError and cleared at each page start or manual reload, so onPageFinished
     * can choose between the page and the error view.
     */
    private boolean hasError = false;
    /**
     * While true, onPageFinished leaves the views alone, so the timeout's error view stays up
     * until reloadPage clears the flag.
     */
    private boolean timedOut = false;

    private UrlWebClient webClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The intent must be read before inflating, since the type picks the layout and initViews
        // branches on it.
        readIntent();
        if (type == 0) {
            setContentView(R.layout.international_webview);
        }else{
        	setContentView(R.layout.international_webview_fromticket);
        }
        initViews();
        setupWebView();
    }

    private void readIntent() {
        url = getIntent().getStringExtra("Url");
        type = getIntent().getIntExtra("Type", 0);
        // Publishes the start URL through a static field of another class, so it stays shared
        // across instances.
        WebJsBridgeClient.mUrl = url;
    }

    private void setupWebView() {
        webView.setWebChromeClient(new TitleChromeClient());
        // When the load times out, loading stops, a toast appears and the error view is shown;
        // timedOut then blocks later page-finish updates.
        webClient = new UrlWebClient(this, new TimeoutWebViewClient.OutTimeListener() {

            @Override
            public void handleOutTime() {
                timedOut = true;
                progressBar.setVisibility(View.GONE);
                webView.stopLoading();
                ToastUtils.showShortRes(InternationalWebActivity.this, R.string.toast_text_outtime_network);
                exceptionView.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebViewClient(webClient);
        webView.setDownloadListener(new DownloadHandler());

        // Runs before any page loads, so in type 0 both buttons start disabled on the empty
        // history.
        updateNavButtons();

        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setGeolocationEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // With no URL in the intent, a URL from string resources is used instead.
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.internation_card_url);
        }
        // If the user is not logged in, nothing is loaded here; checkLogin is given
        // onResumeListener as well.
        if (AppCommonUtils.checkLogin(this, onResumeListener)) {
            String url1 = "";
            if (webView != null) {
                url1 = url + "&niuversion=3.15";
                FlowPayApi api = new FlowPayApi();
                try {
                    url1 = api.buildAuthorizedUrl(url1, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cookies are synced for the final URL before loadUrl, so the first request carries
            // them.
            AppCommonUtils.syncCookies(url1, InternationalWebActivity.this);
            webView.loadUrl(url1);
        }
    }

    /**
     * Views specific to one type stay null in the other: the footer buttons exist only for type 0,
     * closeView only for type 1.
     */
    private void initViews() {
        if (type == 0) {
            headView = new HeadView(this);
            headView.h_title.setText("海外流量卡");
            headView.h_right_txt.setText("兑换跟踪");
            headView.h_left.setVisibility(View.GONE);
            headView.h_right_txt.setOnClickListener(this);

            headView.h_left_close_tip.setVisibility(View.VISIBLE);
            headView.h_left_close_tip.setOnClickListener(this);
            webViewLayout = (RelativeLayout) findViewById(R.id.web_view_layout);
            footerLayout = (LinearLayout) findViewById(R.id.web_footer);
            retreatButton = (ImageView) findViewById(R.id.web_retreat);
            advanceButton = (ImageView) findViewById(R.id.web_advance);
            refreshButton = (ImageView) findViewById(R.id.web_refresh);
            moreButton = (ImageView) findViewById(R.id.web_more);
            retreatButton.setOnClickListener(this);
            advanceButton.setOnClickListener(this);
            refreshButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            footerLayout.setVisibility(View.GONE);
        } else {
            headView = new HeadView(this);
            headView.h_title.setText("");
            headView.h_right_txt.setText("");
            headView.h_left.setVisibility(View.GONE);

            closeView = (TextView) findViewById(R.id.close_tv);
            closeView.setOnClickListener(this);
            closeView.setVisibility(View.GONE);
        }

        progressBar = (ProgressBar)findViewById(R.id.web_progress);
        webView = (WebView)findViewById(R.id.web_view);
        // The statistics helper gets its own TitleChromeClient; setupWebView later installs
        // another chrome client on the same WebView.
        StatUtils.attachWebView(this, webView, new TitleChromeClient());

        exceptionView = (ExceptionView)findViewById(R.id.ev_web);
        exceptionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reloadPage();
            }
        });
        // Tapping the error view reloads the current page via reloadPage.
        exceptionView.setEnabled(true);
        exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        exceptionView.setExceptionTextColor(ContextCompat.getColor(this, R.color.login_text_gray));
        exceptionView.setExceptionText(getResources().getString(R.string.reload));
    }

    @Override
    public void onBackPressed() {
        // After a success title has been seen, back finishes the activity instead of returning to
        // pages from before the exchange.
        if (webView != null && webView.canGoBack()) {
            if (!exchangeSucceeded) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_right_txt:
                // The tracking page is opened in place with the same version parameter and
                // authorization as the start page, and only for a logged-in user.
                if (AppCommonUtils.checkLogin(this, onResumeListener)) {
                    if (webView != null) {
                        String url = "https://flow.example/portal/intSimV3/logistic.do?niuversion=3.15";
                        FlowPayApi api = new FlowPayApi();
                        try {
                            url = api.buildAuthorizedUrl(url, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        webView.loadUrl(url);
                    }
                }
                break;
            case R.id.web_advance:
                webView.goForward();
                updateNavButtons();
                break;
            case R.id.web_refresh:
                reloadPage();
                break;
            case R.id.web_retreat:
                webView.goBack();
                updateNavButtons();
                break;
            case R.id.web_more:
                // Acts as a toggle on a shared popup instance: a second tap closes the menu the
                // first one opened.
                if (WebMenuPopup.getInstance().isShowing()) {
                    WebMenuPopup.getInstance().dismiss(InternationalWebActivity.this);
                } else {
                    WebMenuPopup.getInstance().showMenu(InternationalWebActivity.this, footerLayout, url);
                }
                break;
            case R.id.close_tv:
            case R.id.m_left_new_msg_iv:
                finish();
                break;
        }
    }

    /**
     * Clears both failure flags before reloading, so the next onPageFinished may show the page
     * again. Cookies are synced for the current URL first.
     */
    private void reloadPage() {
        hasError = false;
        timedOut = false;
        progressBar.setVisibility(View.VISIBLE);
        exceptionView.setVisibility(View.GONE);
        AppCommonUtils.syncCookies(webView.getUrl(), this);
        webView.reload();
        updateNavButtons();
    }

    /**
     * Does nothing in type 1, which has no footer buttons; it is called from many callbacks to
     * keep the arrows in step with history.
     */
    private void updateNavButtons() {
        if (type == 0) {
            retreatButton.setEnabled(webView.canGoBack());
            advanceButton.setEnabled(webView.canGoForward());
        }
    }

    @Override
    public void onDestroy() {
        // Lets the timeout client drop its pending work before the activity is destroyed.
        if(webClient!=null) {
            webClient.removeCallbacks();
        }
        if (exchangeSucceeded) {
            NewFlowpayTicketActivity.sendRefreshBroadcast(this);
        }
        // Cookies are cleared on every exit, so each opening of the screen syncs them again.
        AppCommonUtils.clearCookies(this);
        super.onDestroy();
    }

    /**
     * Routes every navigation itself and always returns true, so the WebView never loads a URL on
     * its own; this client decides where each link goes.
     */
    public class UrlWebClient extends TimeoutWebViewClient {

        public UrlWebClient(Activity activity, TimeoutWebViewClient.OutTimeListener otl) {
            super(activity, otl, InternationalWebActivity.this.onResumeListener);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The parent's answer is kept only to decide whether a non-web link is handed to
            // another app.
            boolean shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
            String urlin = "";
            // When the user is not logged in, urlin stays empty, Uri.parse gives no scheme, and
            // control falls to the non-web branch with the original URL.
            if (AppCommonUtils.checkLogin(InternationalWebActivity.this, InternationalWebActivity.this.onResumeListener)) {
                if (webView != null) {
                    urlin = url + "&niuversion=3.15";
                    FlowPayApi api = new FlowPayApi();
                    try {
                        urlin = api.buildAuthorizedUrl(urlin, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Uri uri = Uri.parse(urlin);
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme) && (scheme.equals("http") || scheme.equals("https"))) {
                if (urlin.contains("flow.example/portal/intSimV3/enter.do")
                        || urlin.contains("flow.example/portal/intSimV3/index.do")) {
                    if (type == 0) {
                        headView.h_title.setText(view.getTitle());
                    }
                } else {
                    if (type == 0) {
                        headView.h_title.setText(view.getTitle());
                    }
                }
                // In type 1 every web link stays in this WebView; in type 0 links outside
                // "/intSimV3" open in the app's separate browser with the original, unsigned URL.
                if (urlin.contains("/intSimV3") || type == 1) {
                    AppCommonUtils.syncCookies(urlin, InternationalWebActivity.this);
                    view.loadUrl(urlin);
                } else {
                    BrowserTaskBean taskBean = new BrowserTaskBean();
                    taskBean.linkUrl = url;
                    BrowserLauncher.getInstance().open(context,
                            new DefaultBrowserController(),
                            taskBean,
                            DefaultBrowserController.class.getSimpleName());
                }
                updateNavButtons();
            } else {
                // Other schemes go to an external ACTION_VIEW intent; if no app can take it, the
                // exception is caught and printed.
                if (shouldOverrideUrlLoading) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears any error from the previous page so this load is judged on its own.
            hasError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            if (title == null) {
                title = "";
            }
            // After a timeout the error view stays in place and this callback changes nothing.
            if (!timedOut) {
                updateNavButtons();

                // && binds tighter than ||, so this reads hasError || (no network && title
                // matches): an error always shows the error view, while a matching title alone
                // only counts when offline.
                if (hasError || !AppCommonUtils.isNetworkAvailable(context) && title.equals("找不到网页")) {
                    webView.setVisibility(View.GONE);
                    exceptionView.setVisibility(View.VISIBLE);
                    // The header text is hidden here but never re-shown in the success branch
                    // below; only the tracking link's visibility is set again for type 0.
                    headView.h_title.setVisibility(View.INVISIBLE);
                    headView.h_right_txt.setVisibility(View.INVISIBLE);
                } else {
                    webView.setVisibility(View.VISIBLE);
                    exceptionView.setVisibility(View.GONE);
                }

                // For type 0 the tracking link shows only when the title is empty or equals the
                // fixed card title, and hides on any other page.
                if (url.contains("flow.example/portal/intSimV3/enter.do")
                        || url.contains("flow.example/portal/intSimV3/index.do")) {
					if (type == 0) {
						headView.h_title.setText(view.getTitle());
						if (!TextUtils.isEmpty(view.getTitle())
								&& !view.getTitle().equals("海外流量卡")) {
							headView.h_right_txt.setVisibility(View.INVISIBLE);
						} else {
							headView.h_right_txt.setVisibility(View.VISIBLE);
						}
					}
				} else {
                    if (type == 0) {
                        if (!TextUtils.isEmpty(view.getTitle())
                                && !view.getTitle().equals("海外流量卡")) {
                            headView.h_right_txt.setVisibility(View.INVISIBLE);
                        } else {
                            headView.h_right_txt.setVisibility(View.VISIBLE);
                        }
                        headView.h_title.setText(view.getTitle());
                    }
                }
            }
        }

        /**
         * Hides the page and shows the error view right away; the flag also makes the later
         * onPageFinished keep that view.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            updateNavButtons();
            hasError = true;
            webView.setVisibility(View.GONE);
            exceptionView.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Keeps the header and the exchange flag in step with each title the page reports; what it
     * does depends on the type.
     */
    public class TitleChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (type == 1) {
                headView.h_title.setText(title);
                // Only an exact match of the fixed success title sets the flag and reveals the
                // close button; any later title clears both.
                if (!TextUtils.isEmpty(title) && "兑换成功".equals(title)) {
                    exchangeSucceeded = true;
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    exchangeSucceeded = false;
                    closeView.setVisibility(View.GONE);
                }
            } else if (type == 0) {
                // Type 0 shows the WebView's current title, while the tracking-link test uses the
                // title passed to this callback.
                headView.h_title.setText(view.getTitle());
                if (!title.equals("海外流量卡")) {
                    headView.h_right_txt.setVisibility(View.INVISIBLE);
                }else{
                    headView.h_right_txt.setVisibility(View.VISIBLE);
                }
            }
            updateNavButtons();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is shown on every change and hidden at 100, so a fresh load brings it back
            // even after the last one finished.
            progressBar.setVisibility(View.VISIBLE);
            updateNavButtons();
            if (newProgress < 100) {
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Nothing is downloaded in the app; each download URL is handed to whichever app handles
     * ACTION_VIEW, and a failure to start it is printed only.
     */
    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
