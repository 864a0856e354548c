/*
 * Hosts one web page in a tab. The web view and its views are built once, pointed at the find_url
 * resource, and reloaded on every resume unless BrowserHelper.handleUrl claims the URL first.
 * setupWebView, onProgressChanged, the inner web view client and toErrorOfDisplayErrorPage switch
 * between a progress bar, a loading view and an exception view. Timeouts, error titles and failed
 * main-frame requests set the shared errorOccurred flag; onPageFinished reads it to pick the error
 * page, then clears it. Pausing clears history and cache and loads a fixed URL, and destroying
 * removes the client's timeout callbacks before destroying the web view.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import com.bestpay.plugin.Plugin;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.PathVerifyActivity;
import com.cyrovio.flowpay.activity.VoiceCodeBaseActivity;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.universalBrowser.UrlRouter.BrowserChromeClient;
import com.cyrovio.flowpay.universalBrowser.UrlRouter.BrowserChromeClient.BrowserChromeCallback;
import com.cyrovio.flowpay.universalBrowser.UrlRouter.BrowserHelper;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.callback.BrowserCallback;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.BaseController;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.TimeoutWebViewClient;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.ObservableWebView;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

import java.util.Map;

/**
 * 查找页面fragment
 */
@Obfuscate
public class FindFragment extends BaseFragment implements BrowserChromeCallback, BrowserCallback {
    private View rootView;
    private HeadView headView;
    private ObservableWebView webView;//web视图
    private LoadingView loadingView;//loading
    private ExceptionView exceptionView;//异常视图

    /**
     * Kept as a field so onDestroy can call removeCallbacks on its pending timeout.
     */
    private BrowserWebViewClient webViewClient;//自定义监听器


    private ProgressBar progressBar;//加载的进度条
    /**
     * Starts from a fixed string but is replaced in initViews by the find_url resource before
     * setupWebView reads it.
     */
    String findUrl = Deobfuscator.getString(152);
    /**
     * May be set from the fragment arguments in initViews, which only affects the needSysWebView
     * check, because initBrowser then overwrites it with the tag returned by registerController.
     */
    String browserTag = Deobfuscator.getString(153);

    public final static String EXTRA_KEY_ONE = Deobfuscator.getString(167);
    public final static String EXTRA_KEY_TWO = Deobfuscator.getString(168);
    public final static String EXTRA_KEY_THREE = Deobfuscator.getString(169);

    /**
     * 页面是否加载出错
     */
    boolean errorOccurred;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives the fragment's view, so on a later onCreateView it is detached from
        // its old parent before being returned, since a view can have only one parent. Only the
        // first call inflates and runs initViews and initBrowser, so the web view and its page
        // survive view recreation.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_find_tab, container, false);
            initViews(rootView);
            initBrowser();
        }
        return rootView;
    }

    private void initBrowser() {
        // Must run after initViews because BrowserHelper is bound to webView; the registered
        // controller's tag then identifies this browser to BrowserHelper, with this fragment
        // receiving its callbacks.
        BrowserTaskBean bb = new BrowserTaskBean();
        bb.linkUrl = findUrl;
        bb.name = Deobfuscator.getString(154);
        browserTag = BrowserLauncher.getInstance().registerController(new UniversalBrowserController(), bb, UniversalBrowserController.class.getSimpleName());
        BrowserHelper currentHelper = new BrowserHelper(getActivity(), webView, browserTag, this);
        currentHelper.start();
    }

    /**
     * 初始化组件
     */
    protected void initViews(View mView) {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            browserTag = mBundle.getString(Deobfuscator.getString(155));
        }
        // Decided before setupWebView configures the web view, so the system web view choice
        // applies to this page's setup.
        if (BrowserHelper.needSysWebView(browserTag)) {
            QbSdk.forceSysWebView();
        }
        //绑定头布局
        headView=new HeadView(mView);
        //头部左右两边隐藏
        headView.h_left.setVisibility(View.GONE);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.GONE);
        //头部中间部分
        headView.h_title.setText(getResources().getString(R.string.tab_4));

        webView = (ObservableWebView) mView.findViewById(R.id.find_webview);

        loadingView = (LoadingView) mView.findViewById(R.id.loading_view_area);
        exceptionView = (ExceptionView) mView.findViewById(R.id.find_exception_view);
        exceptionView.setOnClickListener(retryClickListener);

        progressBar = (ProgressBar) mView.findViewById(R.id.web_progress);

        // Assigned before setupWebView, which shows the reload error page and stops if this
        // resource is empty.
        findUrl = getResources().getString(R.string.find_url);
        setupWebView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A true result means BrowserHelper returned a non-null result and showed a dialog, whose
        // positive button calls reloadPage later. Otherwise the page reloads on every resume,
        // which restores it after onPause replaced it.
        if(!handleUrlWithDialog(findUrl)) {
            reloadPage();
        }
    }


    /**
     * 设置webview
     */
    private void setupWebView()
    {
        // The bar is shown first and hidden again on the early return when there is no web view or
        // URL.
        progressBar.setVisibility(View.VISIBLE);
        if (webView == null || TextUtils.isEmpty(findUrl)) {
            progressBar.setVisibility(View.GONE);
            toErrorOfDisplayErrorPage(getResources().getString(R.string.reload));
            return;
        }
        disableLongClickOnOldDevice();

        // Loads that run past 10000 ms set errorOccurred, show the find_error_attention page, stop
        // the load and show a timeout toast.
        webViewClient = new BrowserWebViewClient(getActivity(), 10000,
                new TimeoutWebViewClient.OutTimeListener(){
                    @Override
                    public void handleOutTime() {
                        errorOccurred = true;
                        progressBar.setVisibility(View.GONE);
                        toErrorOfDisplayErrorPage(getResources()
                                .getString(R.string.find_error_attention));
                        webView.stopLoading();
                        //弹出Toast
                        ToastUtils.showShort(getActivity(), getResources().getString(R.string.toast_text_outtime_network));
                    }
                });

        webView.setWebViewClient(webViewClient);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String
                    mimetype, long contentLength) {
                // Downloads go to the web view's own download method rather than opening another
                // app.
                webView.download(url,contentLength,mimetype);
            }
        });

        webView.setWebChromeClient(new BrowserChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                // Marks the load as failed from the page title alone. For example, "Server Error"
                // matches through the lowercased "error" check, while "404 Not Found" is matched
                // case-sensitively. The flag is only set here and is cleared by reloadPage or
                // onPageFinished.
                if (!TextUtils.isEmpty(title) && (title.toLowerCase().contains("error") || title.contains("404 Not Found"))) {
                    errorOccurred = true;
                }
            }
        });

        // From API 19 the web view is given no hardware or software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // Picks the loading view or the reload error page from the network state before any URL is
        // loaded, then syncs cookies for findUrl so the first load carries them.
        checkNetworkState();
        AppCommonUtils.syncCookies(findUrl, getActivity());
    }

    /**
     * 重新加载
     */
    private void reloadPage()
    {
        // Reset before loading so an error from an earlier load does not make onPageFinished show
        // the error page. Without a network only a toast is shown and the current views stay as
        // they are.
        errorOccurred = false;
        //判断是否有网络，有则加载内容，否则提示检查网络
        AppCommonUtils.syncCookies(findUrl, getActivity());
        if (!AppCommonUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showShortRes(getActivity(), R.string.toast_text_check_network);
        } else {
            // Cancels any load still in flight, including the fixed page from onPause, then
            // resumes the web view before loading the normalized findUrl.
            webView.stopLoading();
            webView.onResume();
            String url = AppCommonUtils.normalizeUrl(findUrl);
            //加载该页面
            webView.loadUrl(url);
            showWebContent();
        }
    }

    /**
     * 重载按钮点击事件
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the exception view is registered with this listener, so tapping the error page
            // is what triggers a reload.
            switch (v.getId()) {
                case R.id.find_exception_view: {
                    reloadPage();
                    break;
                }
            }
        }
    };

    /**
     * 显示加载视图并隐藏异常视图
     */
    protected void showWebContent() {
        // Shows the loading overlay rather than the page. onProgressChanged at 100 or
        // onPageFinished hides it once loading ends.
        loadingView.setVisibility(View.VISIBLE);
        exceptionView.setVisibility(View.GONE);
    }

    /**
     * 初始化头部
     * @param mTitle
     *            主标题
     * @param hasLeftBtn
     *            是否有左按钮
     * @param hasRightBtn
     *            是否有右边按钮
     */
    @Override
    public void initHeadView(String mTitle, boolean hasLeftBtn, boolean hasRightBtn) {
    }

    /**
     * 处理失败界面的提示信息
     * @param errorMsg
     *                  错误提示信息
     */
    @Override
    public void toErrorOfDisplayErrorPage(String errorMsg) {
        // Hides both loading indicators so only the exception view with its icon, gray text and
        // message is shown.
        exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        exceptionView.setExceptionTextColor(ContextCompat.getColor(getActivity(), R.color.login_text_gray));
        exceptionView.setExceptionText(errorMsg);
        loadingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        exceptionView.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转到语音验证码界面
     * @param p_SerialID
     * @param p_Version
     * @param p_Supplier
     */
    @Override
    public void toVoiceCodeBaseActivity(final int p_SerialID,final String p_Version,final int p_Supplier) {
        VoiceCodeBaseActivity.start(getActivity(), p_SerialID, p_Version, p_Supplier);
    }

    @Override
    public void toPathVerifyActivity(final String p_SerialID,final int p_Version) {
        // Opens PathVerifyActivity with two fixed strings and request code 4001.
        PathVerifyActivity.start(getActivity(),Deobfuscator.getString(156),Deobfuscator.getString(157), 4001);
    }

    /**
     * 执行js脚本
     * @param js
     */
    @Override
    public void toExecuteJavascript(String js) {
        if (webView != null) {
            // The string goes straight to loadUrl, so it runs as script only when it uses the
            // javascript: scheme.
            webView.loadUrl(js);
        }
    }

    /**
     * 重试，重新设置webview
     */
    @Override
    public void toSetWebView(){
        setupWebView();
    }

    /**
     * 非wifi时，弹出toast提示现在没有wifi
     */
    @Override
    public void toShowWifiWarn() {
        //判断是否有wifi 如果没有弹出toast提示,
        if(findUrl.contains(Deobfuscator.getString(158))){
            // Warns only for URLs containing a fixed substring, and checks Wi-Fi through
            // Plugin.mContext rather than the fragment's activity.
            if(!AppCommonUtils.isWifiConnected(Plugin.mContext)) {
                ToastUtils.showShort(Plugin.mContext, Plugin.mContext.getResources().getString(R.string.use_flow_without_wifi));
            }
        }
    }

    @Override
    public void toSetWebChromeClient() {
        // Installing a plain BrowserChromeClient drops the title-based error check that
        // setupWebView added.
        webView.setWebChromeClient(new BrowserChromeClient(this));
    }

    @Override
    public void toSetCacheMode(int cacheMode) {
        webView.getSettings().setCacheMode(cacheMode);
    }

    @Override
    public void showRightImgVisibe(BaseController.mRightImgVisible sign, View.OnClickListener onClickListener) {
        //no impl here
    }

    /**
     * 在Android 4.4上按配置禁用长按事件
     */
    private void disableLongClickOnOldDevice(){
        // Only on device models matching a fixed string and running API 19 exactly; returning true
        // consumes the long press so the web view gets no long-press handling.
        if(AppConstants.deviceModel.contains(Deobfuscator.getString(159))) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }
        }
    }


    /**
     * LOLLIPOP 之下的文件选择回调
     * @param valueCallback
     * @param s
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String s)
    {

    }

    /**
     * LOLLIPOP 之上的文件选择回调
     * @param view
     * @param valueCallback
     * @return
     */
    @Override
    public boolean openFileChooserCallBackAndroid5(WebView view, ValueCallback<Uri[]> valueCallback)
    {
        return true;
    }

    /**
     * 标题设置回调
     * @param view
     * @param title
     */
    @Override
    public void setTitle(WebView view, String title)
    {
        // Ignores the page title, so the header always shows the tab_4 string.
        headView.h_title.setText(getResources().getString(R.string.tab_4));
    }

    /**
     * 进度回调
     * @param webview
     * @param newProgress
     */
    @Override
    public void onProgressChanged(WebView webview, int newProgress)
    {
        // While progress is below 100 the loading view is forced visible and the bar follows, so
        // 40 sets the bar to 40. At 100 both the loading view and the bar are hidden.
        progressBar.setVisibility(View.VISIBLE);
        if (newProgress < 100) {      //表示正在加载

            if (loadingView.getVisibility() == View.GONE) {
                loadingView.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        } else {
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 调试信息回调
     */
    @Override
    public void onConsoleMsg(ConsoleMessage consoleMessage)
    {
        String level = consoleMessage.messageLevel().name();
        String msg = consoleMessage.message();
        // Only messages whose level name, uppercased, equals a fixed level are checked. If such a
        // message contains either of two fixed substrings, the cache, including disk files, is
        // cleared.
        if(!TextUtils.isEmpty(level) && level.toUpperCase().equals(Deobfuscator.getString(160)))
        {
            if(msg.contains(Deobfuscator.getString(161)) || msg.contains(Deobfuscator.getString(162)))
                webView.clearCache(true);
        }
    }


    /**
     * 检查当前网络状态
     */
    private void checkNetworkState() {
        if (AppCommonUtils.isNetworkAvailable(getActivity())) {
            showWebContent();
        } else {
            toErrorOfDisplayErrorPage(getResources().getString(R.string.reload));
        }
    }

    @Override
    public void onDestroy() {
        // Timeout callbacks are removed first so the timeout listener cannot run against a
        // destroyed web view.
        if (webViewClient != null){
            webViewClient.removeCallbacks();
        }
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only history is cleared because the web view stays inside the retained rootView and is
        // reused by the next onCreateView.
        if (webView != null) {
            webView.clearHistory();
        }
    }

    /**
     * Adds the fragment's view switching and error tracking to TimeoutWebViewClient, which is
     * given the timeout listener and resumeListener.
     */
    private class BrowserWebViewClient extends TimeoutWebViewClient{

        public BrowserWebViewClient(Activity child, long timeout, OutTimeListener listener) {
            super(child, timeout, listener, resumeListener);
        }

        /**
         * 跳转回调
         * @param webView
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!super.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if((scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"))
                    && (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())))
            {
                if(uri.getQueryParameter("new_window") != null)
                    return super.shouldOverrideUrlLoading(webView, url);
                else
                {
                    return false;
                }
            }
            else
            {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        }

        /**
         * 页面开始加载时触发
         *
         * @param webView
         * @param url
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        /**
         * 页面加载完成时触发
         *
         * @param webView
         * @param url
         */
        @Override
        public void onPageFinished(WebView webView, String url) {

            super.onPageFinished(webView, url);
            //当页面加载完成时判断图片是否为自动加载，如果不是则设置为自动加载
            if (!FindFragment.this.webView.getSettings().getLoadsImagesAutomatically()) {
                FindFragment.this.webView.getSettings().setLoadsImagesAutomatically(true);
            }
            // Checks run in a fixed order: missing network shows the reload page, then a flagged
            // error shows the error page and clears the flag, and only a clean load hides the
            // indicators.
            if (!AppCommonUtils.isNetworkAvailable(getActivity())) {
                toErrorOfDisplayErrorPage(getResources().getString(R.string.reload));
            } else if (errorOccurred) {
                toErrorOfDisplayErrorPage(getResources()
                        .getString(R.string.find_error_attention));
                errorOccurred = false;
            } else {
                loadingView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                    WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            String currentUrl = webView.getUrl();
            // Errors for sub-resources such as images or scripts are ignored; only a failure of
            // the page's own URL marks the load as failed.
            if (isRequestForUrl(currentUrl, webResourceRequest)) {
                errorOccurred = true;
                toErrorOfDisplayErrorPage(getResources()
                        .getString(R.string.find_error_attention));
            }
        }

        /**
         * 页面错误码
         * @param webView
         * @param errorCode
         * @param description
         * @param failingUrl
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The older error callback only reports main-frame failures, so it sets the flag and
            // shows the error page unconditionally.
            errorOccurred = true;
            toErrorOfDisplayErrorPage(getResources()
                    .getString(R.string.find_error_attention));
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }


        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceResponse webResourceResponse) {
            // A main-URL HTTP error fails the page, while an HTTP error on another resource may
            // clear the cache instead.
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            String currentUrl = webView.getUrl();
            if (isRequestForUrl(currentUrl, webResourceRequest)) {
                errorOccurred = true;
                toErrorOfDisplayErrorPage(getResources()
                        .getString(R.string.find_error_attention));
            } else {
                clearCacheIfNeeded(webResourceRequest);
            }
        }

        /**
         * 证书问题：拒绝加载证书有误的页面
         * @param webView
         * @param sslErrorHandler
         * @param sslError
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling aborts any load that has a certificate error instead of proceeding.
            sslErrorHandler.cancel();
        }
    }

    // this function checks if this web resource error is caused by
    // the url request sent to webview. Sometimes it's not caused by
    // what's url loaded into the webview.
    private boolean isRequestForUrl(String urlLoading, WebResourceRequest request) {
        if (!TextUtils.isEmpty(urlLoading) && request != null && request.getUrl() != null) {
            return urlLoading.equals(request.getUrl().toString());
        }
        return false;
    }

    private boolean clearCacheIfNeeded(WebResourceRequest request) {
        // Clears the whole cache, including disk files, only when the request headers contain one
        // fixed key and the value read under another fixed key is non-empty and lacks a fixed
        // substring. The return value reports whether the cache was cleared.
        Map<String, String> reqHeaders = request.getRequestHeaders();
        if (reqHeaders != null && reqHeaders.containsKey(Deobfuscator.getString(163))) {
            String header = reqHeaders.get(Deobfuscator.getString(164));
            if (!TextUtils.isEmpty(header) && !header.contains(Deobfuscator.getString(165))) {
                webView.clearCache(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 由BrowserHelper处理该url，结果非空表示已处理
     * @param url
     * @return
     */
    private boolean handleUrlWithDialog(String url) {
        // Any non-null result from BrowserHelper.handleUrl counts as handled. The dialog's
        // positive button reloads the page and the negative button does nothing.
        return BrowserHelper.handleUrl(getActivity(),url,new DialogFactory.DialogActionListener() {
            @Override
            public void positiveClicked(View dialogButton, Dialog dialog) {
                reloadPage();
            }

            @Override
            public void negativeClicked(View dialogButton, Dialog dialog) {
            }
        }) != null;
    }

    @Override
    public void onPause() {
        // Clears history and cache and loads a fixed URL, so the page is not kept while paused;
        // onResume loads findUrl again.
        super.onPause();
        if(webView!=null){
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl(Deobfuscator.getString(166));
        }
    }
}
