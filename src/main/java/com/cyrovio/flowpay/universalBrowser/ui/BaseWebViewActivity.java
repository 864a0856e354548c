/*
 * Base screen for the in-app browser: it binds a controller held by the BrowserLauncher singleton
 * and configures a WebView that a subclass supplies. onCreate reads the controllerName extra,
 * looks the controller up and attaches it with this context and mViewListener; onDestroy removes
 * that name from the launcher and destroys the controller. initWebView applies access, cache,
 * rendering and user-agent settings to mWebView, so a subclass must assign mWebView before calling
 * it, and the loading helpers need mLoadingView and mErrorView set.
 */
package com.cyrovio.flowpay.universalBrowser.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.tencent.smtt.sdk.WebSettings;
import android.widget.ProgressBar;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.callback.BrowserCallback;
import com.cyrovio.flowpay.universalBrowser.controller.BaseController;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.utils.AppInfoUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.ObservableWebView;

/**
 * <b>说明</b>：浏览器基础Activity
 */
public class BaseWebViewActivity extends SecondLevelActivity {

    protected Context mContext;
    protected BrowserCallback mViewListener;
    protected ObservableWebView mWebView;
    protected LoadingView mLoadingView;
    protected ExceptionView mErrorView;
    protected ProgressBar webProgress;

    private BaseController controller;
    /**
     * Key under which BrowserLauncher stores this screen's controller, read from the intent; null
     * when the extra is absent.
     */
    private String controllerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        controllerName = getIntent().getStringExtra("controllerName");
        // mViewListener is passed as it stands now, so a subclass must assign it before calling
        // super.onCreate for the controller to receive it.
        if (getBaseController() != null) {
            controller.attach(mContext, mViewListener);
        }
    }

    protected void initData() {
    }

    /**
     * 设置WebView
     */
    protected void initWebView() {
        configureWebViewSettings();
        configureWebViewRender();
        appendUserAgent();
    }

    /**
     * 配置WebView访问与缓存
     */
    private synchronized void configureWebViewSettings() {
        // On Meizu devices from API 11 the WebView falls back to software layer rendering.
        if (Build.VERSION.SDK_INT >= 11 && Build.BRAND.toLowerCase().contains("meizu")) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings settings = mWebView.getSettings();
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // File content stays loadable, but scripts in file URLs cannot read other files or reach
        // other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(mContext.getCacheDir().toString());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationDatabasePath(mContext.getFilesDir().toString());
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        // Images load automatically only from KitKat; on older releases automatic image loading is
        // switched off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop, mixed content uses compatibility mode, with the android.webkit
            // constant handed to this WebSettings.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 配置WebView
     */
    public synchronized void configureWebViewRender() {
        WebSettings settings = mWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setSaveFormData(true);
        // NARROW_COLUMNS stays in force below KitKat or when the SINGLE_COLUMN call throws.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                //适应手机字体大小
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * 增加私有的userAgent
     */
    private void appendUserAgent() {
        WebSettings settings = mWebView.getSettings();
        String userAgent = settings.getUserAgentString();
        // The version is looked up once and cached in AppConstants; for version 2.3.1 the agent
        // gains the suffix flowpay/2.3.1.
        if (TextUtils.isEmpty(AppConstants.appVersion)) {
            AppConstants.appVersion = AppInfoUtils.getVersionName(AppApplication.instance);
        }
        userAgent = userAgent + " flowpay/" + AppConstants.appVersion;
        settings.setUserAgentString(userAgent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //从集合中移除activity对应的controller
        BrowserLauncher.getInstance().removeController(controllerName);
        if(getBaseController() != null){
            controller.onDestroy();
        }
    }

    /**
     * 从集合中拿到controller
     */
    protected BaseController getBaseController() {
        // Only a non-null lookup is cached, so a missing controller is looked up again on each
        // call.
        if (controller == null) {
            controller = BrowserLauncher.getInstance().getController(controllerName);
        }
        return controller;
    }

    /**
     * Showing the loader also hides the error view, and hideLoading hides both.
     */
    protected void setLoading(){
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    protected void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }
}
