/*
 * Shows a promotional web page in a WebView, with a header bar, a loading view and a retry error
 * view. The start URL either comes straight from the launch intent or, for some intentParent
 * values, is first fetched by a background task whose callback (onDataLoaded or onLoadFailed) then
 * loads the page or closes the screen. PromotionWebViewClient moves the screen between loading,
 * content and error states as pages start, finish, fail or time out. Shared flags such as
 * loadFailed, isFromQianDao and goingBack carry state between those callbacks and back navigation.
 * A broadcast receiver answers login-state queries by calling the page's JavaScript bridge, and
 * onDestroy tears down tasks, cookies, the receiver and the WebView.
 */
package com.cyrovio.flowpay.activity;

import android.annotation.SuppressLint;
import com.cyrovio.flowpay.config.AppConstants;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import android.widget.RelativeLayout;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConfig;
import com.cyrovio.flowpay.api.data.LoginSignBaseResponse;
import com.cyrovio.flowpay.api.data.RechargeUrlOherBaseResponse;
import com.cyrovio.flowpay.helper.WebCookieHelper;
import com.cyrovio.flowpay.task.CoinRechargeTask;
import com.cyrovio.flowpay.task.FlowTaskAsyncTask;
import com.cyrovio.flowpay.task.OrderAndPayTask;
import com.cyrovio.flowpay.task.LoginTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppInfoUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.TimeoutWebViewClient;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.ObservableWebView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The lint suppression at class level covers the JavaScript enabling done in loadWebView.
 */
@SuppressLint({ "SetJavaScriptEnabled", "SimpleDateFormat" })
public class ADPromotionActivity extends SecondLevelActivity implements FlowTaskAsyncTask.TaskCallback {

	HeadView headView;
    ObservableWebView webView;
    LoadingView loadingView;
    Dialog dialog;

    // Holds the normalized intent URL, or after onDataLoaded the fetched returnUrl; both
    // loadWebView and reload load this value, and an empty value makes loadWebView finish the
    // activity.
    String linkUrl = "";
    String title = "";
    String shareUrl = "";
    String shareIcon = "";
    String shareMsg = "";
    private String ticketInfo;
    private String ticketUseNumber;
    private String orderNo;
    private String ticketTime;
    private String fromActivity;
    private String intentParent;
    private String taskId;

    // Read from the "setViewPort" extra with a default of true; when true, loadWebView turns on
    // zoom, a wide viewport and overview mode.
    private boolean setViewPort;
    private LoginReceiver loginReceiver;

    // Set true by onReceivedError and by the page timeout, and reset by reload and by a successful
    // onPageFinished; while true, a finished page shows the error view instead of the content.
    boolean loadFailed = false;
    private PromotionWebViewClient webViewClient;
    // Cleared only when intentParent is "internationalcard", in which case onDestroy leaves the
    // cookies in place.
    private boolean closeOnDestroy = true;
    private boolean isActivityWebView = false;

    // While true, onPageFinished skips the content-or-error decision and the sign-in step, but
    // still hides the loading view and syncs cookies.
    boolean skipPageFinished = false;

    /** 是否返回过，返回后，不加载某一页面 */
    private boolean goingBack = false;

    /**
     * 是否需要在页面加载完成后执行签到任务
     */
    private boolean isFromQianDao = false;
    // Read from the intent and consulted only in onPageFinished while isFromQianDao is true, to
    // choose between an "already signed in today" toast and a real sign-in.
    private boolean hadQianDao = false;

    /**
     * 签到时的Token
     */
    private String signToken = "";

    // Its enabled state doubles as an "error is showing" flag: the update methods enable it when
    // shown and disable it when hidden, and onBackPressed finishes the activity while it is
    // enabled.
    private ExceptionView errorView;

    // Serializes the reply map in LoginReceiver into the JSON object passed to the page's bridge
    // function.
    private Gson gson = new Gson();

    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context launch this screen. Only the URL and
    // title are passed, so the other extras take their defaults: viewport on, no share button and
    // no sign-in.
    public static void start(Context context, String linkUrl, String title) {
        Intent intent = new Intent(context, ADPromotionActivity.class);
        intent.putExtra("linkurl", linkUrl);
        intent.putExtra("name", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the receiver is registered before the views exist, and
        // initViews runs before readIntent, so the title that initViews sets is still the empty
        // default until readIntent sets the real one and starts loading.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_promotion_layout);
        registerLoginReceiver();
        initViews();
        readIntent();
        
    }

    // Shows or hides the retry view. When it is made visible with no orderNo, it becomes a
    // tappable reload prompt. When orderNo is set, the activity reports through SmsErrorMessages
    // and finishes instead, though the visibility below is still applied.
    private void updateErrorView(int visability) {
        if (visability == View.VISIBLE) {
        	if(TextUtils.isEmpty(orderNo)){
        		errorView.setEnabled(true);
        		errorView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        		errorView.setExceptionTextColor(ContextCompat.getColor(this, R.color.login_text_gray));
        		errorView.setExceptionText(this.getResources().getString(R.string.reload));
        	} else {
        		SmsErrorMessages.getErrorMessage(this, -404, "");
        		finish();
        	}
        } else if (View.GONE == visability) {
            errorView.setEnabled(false);
        }
        errorView.setVisibility(visability);
    }

    // Behaves like updateErrorView, except that needHint picks the hint text over the reload text;
    // callers pass isActivityWebView, and the timeout listener passes false.
    private void updateErrorViewWithHint(int visability, boolean needHint) {
        if (visability == View.VISIBLE) {
        	if(TextUtils.isEmpty(orderNo)){
	            errorView.setEnabled(true);
	            errorView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        		errorView.setExceptionTextColor(ContextCompat.getColor(this, R.color.login_text_gray));
	            if (needHint) {
	                errorView.setExceptionText(this.getResources().getString(R.string.qcode_scan_error_text_hint));
	            } else {
	                errorView.setExceptionText(this.getResources().getString(R.string.reload));
	            }
        	} else {
        		SmsErrorMessages.getErrorMessage(this, -404, "");
        		finish();
        	}
        } else if (View.GONE == visability) {
            errorView.setEnabled(false);
        }
        errorView.setVisibility(visability);
    }

    // One listener serves the back, close and share buttons and tells them apart by view id.
    View.OnClickListener clickListener = new HeadClickListener(this);

    private void initViews() {
        promotionArea = (RelativeLayout) findViewById(R.id.ad_promotion_area);

        headView = new HeadView(this);
        headView.h_title.setText(title);
        headView.h_right_txt.setVisibility(View.GONE);

        // The raw extra is read here because readIntent, which normalizes it into linkUrl, has not
        // run yet; it is used only to decide whether the close button is shown.
        String url = getIntent().getStringExtra("linkurl");
        headView.h_left.setOnClickListener(clickListener);
        // url不包含exchange_guide_url时才显示“关闭”按钮
        if (!TextUtils.isEmpty(url) && !url.contains(this.getResources().getString(R.string.exchange_guide_url))) {
            headView.h_left_close_tip.setVisibility(View.VISIBLE);
            headView.h_left_close_tip.setOnClickListener(clickListener);
        }
        webView = (ObservableWebView) findViewById(R.id.ad_webview);
        StatUtils.attachWebView(this, webView, new WebChromeClient());

        loadingView = (LoadingView) findViewById(R.id.ad_promotion_loading_view_area);
        errorView = (ExceptionView) findViewById(R.id.ad_error_view);
        // Tapping the error view calls reload.
        errorView.setOnClickListener(new ErrorViewClickListener(this));
    }

    private void readIntent() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("taskId");
            String url = getIntent().getStringExtra("linkurl");
            fromActivity = getIntent().getStringExtra("fromActivity");
            // The normalized form is the one that gets loaded and synced for cookies.
            linkUrl = AppCommonUtils.normalizeUrl(url);
            title = getIntent().getStringExtra("name");
            shareUrl = getIntent().getStringExtra("shareUrl");
            shareIcon = getIntent().getStringExtra("shareIcon");
            shareMsg = getIntent().getStringExtra("shareMsg");

            isActivityWebView = getIntent().getBooleanExtra("isActivityWebView", false);

            // 是否为签到，以及本天是否已签到
            isFromQianDao = getIntent().getBooleanExtra("isFromQianDao", false);
            hadQianDao = getIntent().getBooleanExtra("hadQianDao", false);
            signToken = getIntent().getStringExtra("signToken");
            
            ticketInfo = getIntent().getStringExtra("ticketInfo");
            ticketUseNumber = getIntent().getStringExtra("ticketUseNumber");
            orderNo = getIntent().getStringExtra("orderNo");
            ticketTime = getIntent().getStringExtra("ticketTime");
            // This is a static field, so the most recently created instance's URL is the one
            // WebJsBridgeClient sees.
            WebJsBridgeClient.mUrl = linkUrl;
        }

        // The share button appears only when a shareUrl is given; INVISIBLE keeps its layout
        // space, and a successful onPageFinished makes it visible again.
        if (!TextUtils.isEmpty(shareUrl)) {
            headView.h_right.setImageResource(R.drawable.header_share_selector);
            headView.h_right.setOnClickListener(clickListener);
        } else {
            headView.h_right.setVisibility(View.INVISIBLE);
        }

        headView.h_title.setText(title);

        setViewPort = getIntent().getBooleanExtra("setViewPort", true);

        intentParent = getIntent().getStringExtra("intentParent");
        // 如果从国际流量卡页面过来，则销毁时不调用clearWebState
        if (intentParent != null && "internationalcard".equals(intentParent)) {
            closeOnDestroy = false;
        }

        // Four launch paths: the earn-task parent runs FlowTaskAsyncTask for the task id, the
        // order-and-pay and coin-recharge parents fetch their URL, and every other value loads
        // linkUrl at once. Each task reports back to onDataLoaded or onLoadFailed of this
        // activity.
        if (intentParent != null && intentParent.equals("EarnFlowTaskFragment.wap")) {
            //从赚流量任务流转过来
            String taskId = getIntent().getStringExtra("taskId");
            if (!TextUtils.isEmpty(taskId)) {
                new FlowTaskAsyncTask(getAutoCancelController(), this, taskId, this).execute();
            }
        } else if (intentParent != null && intentParent.equals("find_orderandpay")) {
            //查询订购支付的加载地址
            new OrderAndPayTask(getAutoCancelController(), this, this).execute();
        } else if (intentParent != null && intentParent.equals("find_coinrecharge")) {
            //查询充值的加载地址
            new CoinRechargeTask(getAutoCancelController(), this, this).execute();
        } else {
            loadWebView(setViewPort);
        }
    }

    // Configures the settings and clients, then loads linkUrl. The parameter shadows the field of
    // the same name; an empty linkUrl, such as an empty fetched returnUrl, closes the activity.
    private void loadWebView(boolean setViewPort) {
        final String url = linkUrl;
        if (TextUtils.isEmpty(linkUrl)) {
        	finish();
            return;
        }

        if (webView != null) {

            setLongClickListenerIfNeeded();

            WebSettings webSettings = webView.getSettings();

            if (webSettings != null) {
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                // LOAD_NO_CACHE makes every page load fetch fresh content.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setSupportZoom(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setPluginState(WebSettings.PluginState.ON);
                
                if (setViewPort) {
                    webSettings.setBuiltInZoomControls(true);
                    // Hides the on-screen zoom buttons while pinch zoom keeps working; this call
                    // exists only from Honeycomb on, hence the guard.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        webSettings.setDisplayZoomControls(false);
                    }
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Before KitKat, images start disabled and onPageFinished turns them on, so the
                // page text renders before its images.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                } else {
                    webView.getSettings().setLoadsImagesAutomatically(false);
                }

                webSettings.setDomStorageEnabled(true);
                webSettings.setAllowFileAccess(true); //设置允许访问文件数据
                
                // For example, a default agent ending in "Mobile Safari/537.36" becomes "Mobile
                // Safari/537.36 flowpay/" followed by the app version name; the version name is
                // looked up once and cached in AppConfig.
                String UA =webSettings.getUserAgentString();
		        if(TextUtils.isEmpty(AppConfig.versionName)) {
		        	AppConfig.versionName = AppInfoUtils.getVersionName(AppApplication.instance);
				}
		        UA = UA + " flowpay/" + AppConfig.versionName;
		        webSettings.setUserAgentString(UA);
		        
                // The client is kept in a field so that onDestroy can call removeCallbacks on it.
                webViewClient = new PromotionWebViewClient(this, new PageTimeoutListener(this));
                webView.setWebViewClient(webViewClient);
                webView.setDownloadListener(new BrowserDownloadListener(this));
                webView.setWebChromeClient(new ChromeClient(this));

                // This only toggles the loading and error views; the load below still runs when
                // the network is down.
                checkNetworkAndLoad();
                // Cookies are synced for linkUrl before loadUrl so that the first request carries
                // them.
                AppCommonUtils.syncCookies(linkUrl, this);
                
                // With the "freeflow" extra, a non-empty header map from WebCookieHelper is sent
                // with the request and the method returns; otherwise the plain load runs.
                // onDestroy clears these headers for the same extra.
                if (getIntent().getBooleanExtra("freeflow", false)){
                	Map<String, String> additionalHedators = WebCookieHelper.getInstance().getCookieHeaders(webView);
	                if (additionalHedators != null && additionalHedators.size() > 0) {
	                	webView.loadUrl(url, additionalHedators);
	                	return;
	                }
                }
                
                webView.loadUrl(url);
            }
        }

    }

    // Only the M356 model on exactly API 19 gets LongClickListener, which consumes long presses on
    // the WebView.
    private void setLongClickListenerIfNeeded() {
        // M356机型在4.4上单独设置长按监听
        if (AppConstants.deviceModel.contains("M356") && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            webView.setOnLongClickListener(new LongClickListener(this));
        }
    }

    // When online, shows the loading view and hides the error view. When offline, shows a toast,
    // hides the loading view and shows the error view with the hint chosen by isActivityWebView.
    private void checkNetworkAndLoad() {
        if (AppCommonUtils.isNetworkAvailable(this)) {
        	loadingView.setVisibility(View.VISIBLE);
            updateErrorView(View.GONE);
        } else {
            ToastUtils.showShort(this, this.getResources().getString(R.string.toast_text_check_network));
            loadingView.setVisibility(View.GONE);
            updateErrorViewWithHint(View.VISIBLE, isActivityWebView);
        }
    }

    /**
     * 签到
     */
    final void signInForReward() {
        // Clearing the flag first means that later page finishes in this screen will not trigger a
        // second sign-in; the outcome arrives in SignInCallback.
        isFromQianDao = false;
        new LoginTask(getAutoCancelController(), this, signToken, new SignInCallback(this)).execute();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only resultCode is checked, so any child activity that returns RESULT_OK triggers a
    	// sign-in, whatever the request code.
    	switch (resultCode) {
		case Activity.RESULT_OK:
			signInForReward();
			break;

		default:
			break;
		}
    }

    @Override
    public void onBackPressed() {
        // The order matters: a HelpActivity origin and a showing error view both close the screen
        // outright, so back never steps through history behind the error view. Only otherwise does
        // back move through the WebView history.
        if(!TextUtils.isEmpty(fromActivity) && "HelpActivity".equals(fromActivity)) {
            finish();
        } else if (errorView.isEnabled()) {
            finish();
        } else if (webView != null && webView.canGoBack()) {
            // goingBack is set only here and never cleared, so after the first back step, any
            // later start of the enter_phone page closes the activity.
            goingBack = true;
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // Builds on TimeoutWebViewClient, which reports timeouts through the listener passed in; each
    // override here also calls through to the superclass.
    private class PromotionWebViewClient extends TimeoutWebViewClient {


        public PromotionWebViewClient(Activity activity, TimeoutWebViewClient.OutTimeListener stateListener) {
            super(activity, stateListener, onResumeListener);
        }

        /**
         * Returning true keeps the WebView from loading the URL itself. When the superclass
         * declines, the initial true is returned unchanged; otherwise the URL is examined below.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handle = true;
            if (super.shouldOverrideUrlLoading(view, url)) {
                Uri uri = Uri.parse(url);
                //如果是国际流量卡地址，关闭界面跳转到InternationalWebActivity
                if (url.contains("intl.carrier.example/portal/intSimV3")) {
                	Intent intent = new Intent(ADPromotionActivity.this, InternationalWebActivity.class);
                	intent.putExtra("Url", url);
                	intent.putExtra("name", ADPromotionActivity.this.getResources().getString(R.string.international_flow_card));
                	startActivity(intent);
                	finish();
                }
                
                // 充值成功后的返回地址
                if ((url.contains("buyCoin.recharge.returnUrl") || url.contains("buyTicket.recharge.returnUrl"))
                        && url.contains("flowpay") && url.contains("result=success")) {
                    AppCommonUtils.openMainTabTask(ADPromotionActivity.this);
                    finish();
                }

                String scheme = uri.getScheme();
                String host = uri.getHost();

                // Non-http(s) schemes, a missing host or a new_window query parameter are sent to
                // an outside app, and the superclass's result is returned; other http(s) URLs
                // return false so that the WebView loads them in place.
                if (!scheme.equalsIgnoreCase("https") && !scheme.equalsIgnoreCase("http") || host == null
                        || !host.equalsIgnoreCase(Uri.parse(url).getHost())
                        || uri.getQueryParameter("new_window") != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // 短信链接需单独带上body内容
                        String[] smsParts = url.split("\\?body=");
                        if (scheme.equalsIgnoreCase("sms") && smsParts.length > 1) {
                            uri = Uri.parse(smsParts[0]);
                            intent = new Intent(Intent.ACTION_SENDTO, uri);
                            intent.putExtra("sms_body", Uri.decode(smsParts[1]));
                        }
                        // Exceptions such as having no app to handle the intent are caught and
                        // printed, so the WebView callback keeps going.
                        view.getContext().startActivity(intent);
                        
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    handle = super.shouldOverrideUrlLoading(view, url);
                } else {
                    handle = false;
                }

            }
            return handle;

        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // After a back step, reaching this phone-entry page closes the screen instead of
            // showing it again.
            if (goingBack && url.contains("orders.flowshop.example/yjdg/module/oneClickOrder/enter_phone")) {
                finish();
            }

            super.onPageStarted(view, url, favicon);
        }


        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
            // This is where the pre-KitKat deferred image loading gets turned back on.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }

            String mainTitle = view.getTitle();

            if (mainTitle == null) {
                mainTitle = "";
            }

            // Success needs a network, no recorded failure and a page title that differs from the
            // can_not_find_page string; failing any of these shows the error view.
            if (!skipPageFinished) {
                if (AppCommonUtils.isNetworkAvailable(ADPromotionActivity.this) && !loadFailed
                        && !mainTitle.equals(ADPromotionActivity.this.getResources().getString(R.string.can_not_find_page))) {
                    webView.setVisibility(View.VISIBLE);
                    updateErrorView(View.GONE);
                    loadFailed = false;
                    if(!TextUtils.isEmpty(shareUrl)) {
                        headView.h_right.setVisibility(View.VISIBLE);
                    }

                    // The sign-in is attempted after the first successful page: a user who has
                    // already signed in gets a toast, and otherwise signInForReward runs. In both
                    // cases isFromQianDao ends up false.
                    if (isFromQianDao) {
                        // 如果已签过，则弹出“今日已签到”
                        if (hadQianDao) {
                            ToastUtils.showShort(ADPromotionActivity.this, ADPromotionActivity.this.getResources().getString(R.string.already_register_today));
                            isFromQianDao = false;
                        } else {
                            signInForReward();
                        }
                    }
                } else {
                    updateErrorViewWithHint(View.VISIBLE, isActivityWebView);
                }
            }
            //同步cookie
            String cookie = CookieManager.getInstance().getCookie(url);
            CookieManager cookieMgrInstance = CookieManager.getInstance();
			cookieMgrInstance.setAcceptCookie(true);
			cookieMgrInstance.setCookie(url, cookie);

			CookieSyncManager cookieMgrSync = CookieSyncManager.getInstance();
			cookieMgrSync.sync();
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The flag is set before anything else so that an onPageFinished that follows shows
            // the error view and not the content.
            loadFailed = true;
            loadingView.setVisibility(View.GONE);
            updateErrorViewWithHint(View.VISIBLE, isActivityWebView);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    protected void onPause() {
        // Pauses the WebView along with the activity, so page work stops while it is in the
        // background.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the WebView that onPause paused.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Only the URL-fetching parents replace linkUrl, and the data is cast to the recharge
        // response type; on the earn-task path the intent URL stays, and the callback only signals
        // that loading can go ahead.
        if (intentParent != null && (intentParent.equals("find_coinrecharge") || intentParent.equals("find_orderandpay"))) {
            linkUrl = ((RechargeUrlOherBaseResponse) data).returnUrl;
        }
        loadWebView(setViewPort);
    }

    @Override
    public void onLoadFailed() {
        // Finishes first, then reports: a toast reading "load failed, please retry" when online,
        // and otherwise SmsErrorMessages.
        finish();
        if (AppCommonUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort(this, "加载失败，请重试");
        } else {
            SmsErrorMessages.getErrorMessage(this, -404, "");
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: pending tasks are cancelled through the controller, timeout callbacks
        // are removed, then come cookies and headers, then the WebView, and the receiver is
        // unregistered last.
        AutoCancelController controller = getAutoCancelController();
        if (controller != null) {
            controller.cancelAll();
        }

        if (webViewClient != null) {
            webViewClient.removeCallbacks();
        }

        if (closeOnDestroy) {
            AppCommonUtils.clearCookies(this);
        }

        if(webView != null) {
        	if (getIntent().getBooleanExtra("freeflow", false)){
            	WebCookieHelper.getInstance().clearCookieHeaders(webView);
        	}
        	// The WebView is detached from its parent layout before removeAllViews and destroy are
        	// called on it.
        	this.promotionArea.removeView(webView);
        	webView.removeAllViews();
        	webView.destroy();
        }
        unregisterLoginReceiver();
        super.onDestroy();
    }

    private class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Answers a page's login query by calling the bridge with JSON such as
            // {"isLogin":true,"result":0,"msg":"success","callbackId":"cb1"}, where key order is
            // not fixed. It also mirrors the login state into the static isLogged flag.
            if (!TextUtils.isEmpty(action) && action.equals("AdPromotionActivity.toLogin")) {
                String callbackId = intent.getStringExtra("callbackId");
                Map<String, Object> map = new HashMap<String, Object>();
                if (AppApplication.account != null
                        && AppApplication.account.isAccountEffective()) {
                	WebJsBridgeClient.isLogged = true;
                    map.put("isLogin", true);
                } else {
                	WebJsBridgeClient.isLogged = false;
                    map.put("isLogin", false);
                }
                map.put("result", 0);
                map.put("msg", "success");
                map.put("callbackId", callbackId);
                webView.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + gson.toJson(map) + ")");
            }
        }

    }

    // Found in initViews and used only in onDestroy to detach the WebView.
    private RelativeLayout promotionArea;

    private void registerLoginReceiver() {
    	// Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
    	// long as the activity.
    	loginReceiver = new LoginReceiver();
        IntentFilter filter = new IntentFilter("AdPromotionActivity.toLogin");
        registerReceiver(loginReceiver, filter);
    }

    private void unregisterLoginReceiver() {
    	if (loginReceiver != null) {
    		unregisterReceiver(loginReceiver);
    	}
    }

    final void reload() {
        // Called from the error view. When checkNetworkAndToast reports false, it returns and
        // leaves the error view up; otherwise it stops any current load and reloads linkUrl
        // without the freeflow headers.
        loadFailed = false;
        AppCommonUtils.syncCookies(linkUrl, this);
        if (!AppCommonUtils.checkNetworkAndToast(this)) {
            return;
        }
        updateErrorView(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        webView.stopLoading();
        webView.loadUrl(linkUrl);
    }

    private static class HeadClickListener implements View.OnClickListener {
        private final ADPromotionActivity activity;

        HeadClickListener(ADPromotionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Both header buttons on the left lead out: one goes through onBackPressed and so may
            // step back through history, while the other always finishes.
            switch (v.getId()) {
            case R.id.m_head_left:
                activity.onBackPressed();
                break;
            case R.id.m_left_new_msg_iv:
                activity.finish();
                break;
            case R.id.m_head_right:
                // Passes the share fields read from the intent, together with the title.
                CommonShareActivity.startShare(activity, activity.shareIcon, activity.shareMsg, activity.title, activity.shareUrl);
                break;
            default:
                break;
            }
        }
    }

    private static class ErrorViewClickListener implements View.OnClickListener {
        private final ADPromotionActivity activity;

        ErrorViewClickListener(ADPromotionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.reload();
        }
    }

    /** 页面加载超时：停止加载并显示重新加载 */
    private static class PageTimeoutListener implements TimeoutWebViewClient.OutTimeListener {
        private final ADPromotionActivity activity;

        PageTimeoutListener(ADPromotionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleOutTime() {
            // A timeout is handled like a load error, but always with the reload text (hint false)
            // and an extra timeout toast; stopLoading aborts the load that is still running.
            activity.loadFailed = true;
            activity.webView.stopLoading();
            activity.loadingView.setVisibility(View.GONE);
            activity.updateErrorViewWithHint(View.VISIBLE, false);
            ToastUtils.showShort(activity, activity.getResources().getString(R.string.toast_text_outtime_network));
        }
    }

    /** 网页中的下载交给系统浏览器 */
    private static class BrowserDownloadListener implements DownloadListener {
        private final ADPromotionActivity activity;

        BrowserDownloadListener(ADPromotionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                // Each download URL goes to whichever app handles VIEW for it; failures are caught
                // and printed.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 没有传入标题时显示网页标题 */
    private static class ChromeClient extends WebChromeClient {
        private final ADPromotionActivity activity;

        ChromeClient(ADPromotionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title passed through the intent takes precedence, so the page title is used only
            // when none was given.
            if (TextUtils.isEmpty(activity.title) && !TextUtils.isEmpty(title)) {
                activity.headView.h_title.setText(title);
            }
        }
    }

    private static class LongClickListener implements View.OnLongClickListener {
        /**
         * The activity argument is unused.
         */
        LongClickListener(ADPromotionActivity activity) {
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so the WebView's own long-press handling
            // does not run.
            return true;
        }
    }

    /** 签到结果：通知签到日历刷新，并提示服务器的消息 */
    private static class SignInCallback implements LoginTask.LoginCallback {
        private final ADPromotionActivity activity;

        SignInCallback(ADPromotionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(LoginSignBaseResponse response) {
            // Sends the "CalendarSignLoginAction" broadcast before showing the server's message.
            activity.sendBroadcast(new Intent("CalendarSignLoginAction"));
            ToastUtils.showShort(activity, response.msg);
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // A failed sign-in only shows the message and leaves isFromQianDao cleared, so it is
            // not retried on the next page finish.
            ToastUtils.showShort(activity, msg);
        }
    }

}
