/*
 * Hosts a web page inside a fragment, with its own loading, error and reload handling. On first
 * view creation it reads the controller name, link URL and client-info type from the arguments. It
 * builds the views and WebView settings, registers a browser controller, and starts BrowserHelper
 * with this fragment as its callback. The nested BrowserWebViewClient and the chrome client share
 * fragment state with the fragment: hasError is true while a page is between onPageStarted and
 * onPageFinished. reloadPending marks a failed load, and the next onPageFinished turns it into the
 * error page. A broadcast receiver, registered in onCreate and unregistered in onDestroy, lets
 * other code trigger a reload of the same URL.
 */
package com.cyrovio.flowpay.CoinCampaignContent

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar

import com.bestpay.plugin.Plugin
import com.cyrovio.flowpay.R
import com.cyrovio.flowpay.activity.BaseActivity
import com.cyrovio.flowpay.activity.PathVerifyActivity
import com.cyrovio.flowpay.activity.VoiceCodeBaseActivity
import com.cyrovio.flowpay.activity.WebJsBridgeClient
import com.cyrovio.flowpay.activity.fragment.BaseFragment
import com.cyrovio.flowpay.dialog.DialogFactory
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean
import com.cyrovio.flowpay.universalBrowser.controller.BaseController
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController
import com.cyrovio.flowpay.universalBrowser.UrlRouter.BrowserChromeClient
import com.cyrovio.flowpay.universalBrowser.UrlRouter.BrowserHelper
import com.cyrovio.flowpay.universalBrowser.callback.BrowserCallback
import com.cyrovio.flowpay.utils.AppCommonUtils
import com.cyrovio.flowpay.utils.ToastUtils
import com.cyrovio.flowpay.view.ExceptionView
import com.cyrovio.flowpay.view.TimeoutWebViewClient
import com.cyrovio.flowpay.view.widget.HeadView
import com.cyrovio.flowpay.view.widget.LoadingView
import com.cyrovio.flowpay.view.widget.ObservableWebView
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView

import java.util.HashMap

/**
 * 发现页签。
 */
class WebViewFragment : BaseFragment(), BrowserChromeClient.BrowserChromeCallback, BrowserCallback {
    /**
     * Inflated once and kept across view recreation, so onCreateView can return the same tree
     * again.
     */
    private var rootView: View? = null
    private var loadingView: LoadingView? = null
    private var webView: ObservableWebView? = null

    private var exceptionView: ExceptionView? = null
    private var progressBar: ProgressBar? = null

    /** 自定义的WebViewClient  */
    private var webViewClient: BrowserWebViewClient? = null
    /**
     * First read from the arguments, then replaced by the name that BrowserLauncher returns when
     * the controller is registered.
     */
    private var controllerName: String? = null

    override fun initHeadView(title: String?, isShowHead: Boolean, isShowBack: Boolean) {

    }

    override fun showRightImgVisibe(rightImgVisible: BaseController.mRightImgVisible?, listener: View.OnClickListener?) {

    }

    override fun toVoiceCodeBaseActivity(type: Int, mobile: String?, coinAmount: Int) {
        VoiceCodeBaseActivity.start(Plugin.mContext as BaseActivity,type,mobile,coinAmount)
    }

    override fun toPathVerifyActivity(trickType: String?, type: Int) {
        PathVerifyActivity.start(activity,"1","",4001)
    }

    override fun toExecuteJavascript(url: String?) {
        webView?.loadUrl(url)
    }

    override fun toSetWebView() {
        setupWebView()
    }

    override fun toShowWifiWarn() {
        // The toast appears only when the link asks for autoplay through "isAutoPlay=true" and the
        // device is not on Wi-Fi.
        if (!TextUtils.isEmpty(linkUrl) && linkUrl!!.contains("isAutoPlay=true") && !AppCommonUtils.isWifiConnected(Plugin.mContext)) {
            ToastUtils.showShort(Plugin.mContext, Plugin.mContext.resources.getString(R.string.use_flow_without_wifi))
        }
    }

    override fun toSetWebChromeClient() {
        webView?.setWebChromeClient(BrowserChromeClient(this))
    }

    override fun toSetCacheMode(cacheMode: Int) {
        webView?.settings?.cacheMode = cacheMode
    }

    override fun openFileChooserCallBack(uploadMsg: ValueCallback<Uri>, acceptType: String) {
    }

    override fun openFileChooserCallBackAndroid5(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>): Boolean {
        return true
    }

    override fun setTitle(view: WebView, title: String) {
    }

    /**
     * Shows the loading view for any progress below 100 and hides it at 100, changing visibility
     * only when it differs.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress < 100) {
            if (loadingView!!.visibility == View.GONE) {
                loadingView!!.visibility = View.VISIBLE
            }
        } else {
            if (loadingView!!.visibility == View.VISIBLE) {
                loadingView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Clears the WebView cache when the page logs an ERROR-level console message about an
     * undefined reference, so that stale cached scripts are not reused.
     */
    override fun onConsoleMsg(consoleMessage: ConsoleMessage) {
        val level = consoleMessage.messageLevel().name
        val messageString = consoleMessage.message()
        val mErrorLevel = "ERROR"
        val mJSErrorContent = "Uncaught ReferenceError"
        val mUndefined = "is not defined"

        if (!TextUtils.isEmpty(level) && level.uppercase() == mErrorLevel) {
            if (messageString.contains(mJSErrorContent) || messageString.contains(mUndefined)) {
                //clear webview-cache
                webView!!.clearCache(true)
            }
        }
    }

    /** 当前页面是否正在加载中  */
    private var hasError: Boolean = false
    /** 是否需要刷新  */
    private var reloadPending: Boolean = false
    /**
     * Only dismissed and cleared in onDestroyView; nothing in this class assigns it.
     */
    private var dialog: Dialog? = null

    fun setReloadPending(reload: Boolean) {
        this.reloadPending = reload
    }

    fun isReloadPending(): Boolean {
        return this.reloadPending
    }

    /**
     * Starts as "" and is set only from the "linkUrl" argument; setupWebView shows the error page
     * when it is empty.
     */
    var linkUrl: String? = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerRefreshReceiver()
    }

    /**
     * Rebuilds nothing when rootView already exists: the old view is detached from its former
     * parent so it can be attached again. Arguments are read and the browser task is started only
     * on the first inflation.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            val parent = rootView!!.getParent()
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
        } else {
            rootView = inflater!!.inflate(R.layout.fragment_find_tab, container, false)
            if (arguments != null) {
                controllerName = arguments.getString("controllerName")
                linkUrl = arguments.getString("linkUrl")
                obtainClientInfoType = arguments.getInt("obtainClientInfoType")
            }
            // initViews must run before loadBrowserTask, because it consults controllerName from
            // the arguments and creates the webView that BrowserHelper receives.
            initViews(rootView)
            loadBrowserTask()
        }

        return rootView
    }

    protected fun initViews(view: View?) {
        // The system WebView is forced before any WebView is created from the layout, when
        // BrowserHelper reports it is needed for this controller.
        if (BrowserHelper.needSysWebView(controllerName)) {
            QbSdk.forceSysWebView()
        }
        val headView = HeadView(view)
        headView.h_header.visibility = View.GONE

        webView = view!!.findViewById<View>(R.id.find_webview) as ObservableWebView
        loadingView = view.findViewById<View>(R.id.loading_view_area) as LoadingView

        // netError view
        exceptionView = view.findViewById<View>(R.id.exception_view) as ExceptionView
        // Tapping the exception view runs doReload through retryClickListener.
        exceptionView!!.setOnClickListener(retryClickListener)
        progressBar = view.findViewById<View>(R.id.web_progress) as ProgressBar
        progressBar!!.visibility = View.GONE

        setupWebView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Registers a UniversalBrowserController for linkUrl with an empty name. It then starts
     * BrowserHelper, which calls back into the to* methods of this fragment.
     */
    private fun loadBrowserTask() {
        val mTaskBean = BrowserTaskBean()
        mTaskBean.linkUrl = linkUrl
        mTaskBean.name = ""
        controllerName = BrowserLauncher.getInstance().registerController(UniversalBrowserController(),
                mTaskBean, UniversalBrowserController::class.java.simpleName)
        BrowserHelper(activity, webView, controllerName, this).start()
    }

    /**
     * Without a webView or a link URL, only the retry error page is shown and no client is
     * installed.
     */
    private fun setupWebView() {
        if (webView == null || TextUtils.isEmpty(linkUrl)) {
            val errorTv: String = getResources().getString(R.string.reload)
            toErrorOfDisplayErrorPage(errorTv)
            return
        }

        applyModelWorkaround()
        // When the 45 second timeout of the client fires, the fragment marks a reload as pending
        // and shows the error page. It then stops loading and shows a timeout toast.
        val outTimeListener = object : TimeoutWebViewClient.OutTimeListener {
            override fun handleOutTime() {
                setReloadPending(true)
                val errorTv = getResources().getString(R.string.find_error_attention)
                toErrorOfDisplayErrorPage(errorTv)
                webView!!.stopLoading()
                ToastUtils.showShort(activity, getResources().getString(R.string.toast_text_outtime_network))
            }
        }
        webViewClient = BrowserWebViewClient(this, activity as Activity, 45000, false, outTimeListener)
        // Screen metrics are captured once here and read later by the touch listener to find the
        // screen edges.
        val dm = DisplayMetrics()
        (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
        // Presses within 50 px of the left or right edge let the parent intercept the gesture,
        // while presses elsewhere keep it in the WebView. For example, on a 1080 px wide screen, x
        // = 1040 lies between 1030 and 1080, so the parent may intercept. Returning false leaves
        // normal WebView touch handling in place.
        webView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val x = event!!.x.toInt()
                        if ((x > 0 && x < 50) || (x > dm.widthPixels - 50 && x < dm.widthPixels)) {
                            webView?.requestDisallowInterceptTouchEvent(false)
                        } else {
                            webView?.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                return false
            }
        })
        webView?.setWebViewClient(webViewClient)
        webView!!.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength -> webView!!.download(url, contentLength, mimetype) })
        // The chrome client keeps its normal callbacks but also checks the page title. A title
        // containing "error" in any case, or "404 Not Found", marks a reload as pending, and
        // onPageFinished then shows the error page.
        webView!!.setWebChromeClient(object : BrowserChromeClient(this) {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (!TextUtils.isEmpty(title)) {
                    val lower = title!!.lowercase()
                    if (lower.contains("error") || title.contains("404 Not Found")) {
                        setReloadPending(true)
                    }
                }
            }
        })

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView!!.setLayerType(View.LAYER_TYPE_NONE, null)
        }
        // Sets the initial state: the error page when offline, otherwise the loading view.
        showNetworkState()
        AppCommonUtils.syncCookies(linkUrl, activity)
    }

    private fun showNetworkState() {
        if (!AppCommonUtils.isNetworkAvailable(activity)) {
            // 无网络
            val errorTv = resources.getString(R.string.reload)
            toErrorOfDisplayErrorPage(errorTv)
        } else {
            // 有网络
            showLoading()
        }
    }

    protected fun showLoading() {
        loadingView!!.visibility = View.VISIBLE
        exceptionView!!.visibility = View.GONE
    }

    /**
     * 显示异常页面
     */
    override fun toErrorOfDisplayErrorPage(errorTv: String) {
        exceptionView!!.setExceptionIconImageSrc(R.drawable.no_app_data_task)
        exceptionView!!.setExceptionTextColor(ContextCompat.getColor(activity, R.color.login_text_gray))
        exceptionView!!.setExceptionText(errorTv)
        loadingView!!.visibility = View.GONE
        exceptionView!!.visibility = View.VISIBLE
    }

    /**
     * 重新加载webview
     */
    private fun doReload() {
        reloadPending = false
        AppCommonUtils.syncCookies(linkUrl, activity)
        if (!AppCommonUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShortRes(activity, R.string.toast_text_check_network)
        } else {
            //重新加载页面
            webView!!.stopLoading()
            webView!!.onResume()
            // Sets the shared bridge URL before loading, so the JavaScript bridge sees the URL of
            // the page being reloaded.
            WebJsBridgeClient.mUrl = linkUrl
            webView!!.loadUrl(AppCommonUtils.normalizeUrl(linkUrl))
            showLoading()
        }
    }

    private var refreshReceiver: RefreshBrocast? = null

    /**
     * The receiver object is created even if there is no activity yet, but it is registered only
     * when one exists.
     */
    private fun registerRefreshReceiver() {
        refreshReceiver = RefreshBrocast()
        val filter = IntentFilter()
        filter.addAction(getRefreshAction)
        if (activity != null)
            activity.registerReceiver(refreshReceiver,filter)
    }

    /**
     * Holds the action string "refresh_view", which broadcasts must use to reach RefreshBrocast.
     */
    companion object {
        private var refreshViewAction: String = "refresh_view"

        val getRefreshAction : String
            get() {
                return refreshViewAction
            }
    }

    inner class RefreshBrocast : BroadcastReceiver() {

        /**
         * A refresh for the current URL while no page load is in progress goes to
         * BrowserHelper.handleUrl first. Only if no dialog is returned does it restart the timeout
         * callbacks and reload. A broadcast for any other URL, or one arriving mid-load, tears
         * down the view state through onDestroyView instead.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // 获取广播Action
            val action = intent.action
            // 刷新操作
            if (getRefreshAction == action) {
                if (activity == null || rootView==null) {
                    return
                }

                var targetUrl = intent.getStringExtra("linkUrl")
                if (linkUrl.equals(targetUrl) && !hasError) {
                    if (!showDialogForUrl(targetUrl)) {
                        webViewClient?.startCallbacks()
                        doReload()
                    }
                } else {
                    onDestroyView()
                }
            }
        }

    }

    /**
     * Clears history, stops the client's timeout callbacks, drops any dialog and empties
     * cachedValues. The WebView object itself survives until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        webView?.clearHistory()
        webViewClient?.removeCallbacks()
        dialog?.dismiss()
        dialog = null
        clearCachedValues()
    }

    /**
     * The WebView is destroyed here, not in onDestroyView, because rootView and webView are reused
     * when the view is recreated.
     */
    override fun onDestroy() {
        webView?.removeAllViews()
        webView?.destroy()
        if (refreshReceiver != null) {
            activity?.unregisterReceiver(refreshReceiver)
        }
        super.onDestroy()
    }

    /**
     * Only ever cleared in this class, never filled.
     */
    private var cachedValues: HashMap<*, *>? = null
    private var obtainClientInfoType: Int? = 0

    private var retryClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.exception_view -> doReload()
            }
        }
    }

    private fun applyModelWorkaround() {
        // On a model whose name contains "M356" running API 19, long clicks are consumed so the
        // WebView never handles them.
        if (Build.MODEL.contains("M356") && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // 该机型上屏蔽长按
            webView!!.setOnLongClickListener(View.OnLongClickListener { true })
        }
    }

    /**
     * The timeout passed in is used by the base class; the fragment passed as owner receives every
     * state change made here.
     */
    private class BrowserWebViewClient(private val owner: WebViewFragment, activity: Activity, outTime: Long, openBrowser: Boolean, webViewOutTimeListener: TimeoutWebViewClient.OutTimeListener)
        : TimeoutWebViewClient(activity,outTime, false, webViewOutTimeListener,owner.resumeListener) {

        /**
         * When no page load is in progress and a different http(s) URL is requested, it opens in a
         * new browser task and the current page stays. An http or https URL with a host and no
         * new_window parameter loads in this WebView. URLs that BrowserHelper turns into a dialog,
         * or that the base class declines, are consumed.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!owner.hasError && !TextUtils.isEmpty(url) && url!!.startsWith("http")) {
                var webViewURL: String? = view?.url
                if (!webViewURL.equals(url)) {
                    openInBrowser("", url)
                    return true
                }
            }
            if (owner.showDialogForUrl(url)) {
                return true
            }

            if (!super.shouldOverrideUrlLoading(view, url)) {
                return true
            }
            val query_string = Uri.parse(url)
            val scheme = query_string.scheme
            val host = query_string.host
            if ((scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)) && host != null) {
                val webUri = Uri.parse(url)
                if (host.equals(webUri.host, ignoreCase = true) && query_string.getQueryParameter("new_window") == null) {
                    return false
                }
            }

            return super.shouldOverrideUrlLoading(view, url)
        }

        private fun openInBrowser(name: String, linkUrl: String) {
            val taskBean = BrowserTaskBean()
            taskBean.linkUrl = linkUrl
            taskBean.name = name
            BrowserLauncher.getInstance().open(owner.activity, UniversalBrowserController(), taskBean, UniversalBrowserController::class.java.simpleName)
        }

        /**
         * Marks a load in progress, which blocks new-window redirects and refresh broadcasts until
         * the page finishes.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            owner.hasError = true
        }

        /**
         * Ends the in-progress state and enables automatic image loading if it was turned off. The
         * final view state is chosen here: the retry page when offline, the error page when a
         * reload is pending (and the flag is then cleared), or the page itself with loading
         * hidden.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            owner.hasError = false
            val webSettings = owner.webView!!.settings
            if (!webSettings.loadsImagesAutomatically) {
                owner.webView!!.settings.loadsImagesAutomatically = true
            }
            if (!AppCommonUtils.isNetworkAvailable(owner.activity)) {
                //无网络
                val errorTv = owner.resources.getString(R.string.reload)
                owner.toErrorOfDisplayErrorPage(errorTv)
            } else {
                if (owner.isReloadPending()) {
                    val errorTv = owner.resources.getString(R.string.find_error_attention)
                    owner.toErrorOfDisplayErrorPage(errorTv)
                    owner.setReloadPending(false)
                } else {
                    owner.loadingView!!.visibility = View.GONE
                }
            }
        }

        /**
         * Only a failure of the main page URL, matched by exact string through isSameUrl, shows
         * the error page; failures of subresources are ignored.
         */
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            val originalUrl = view.url ?: ""
            Log.e("test", "test-----onReceivedError")
            if (owner.isSameUrl(originalUrl, request)) {
                owner.setReloadPending(true)
                val errorTv = owner.resources.getString(R.string.find_error_attention)
                owner.toErrorOfDisplayErrorPage(errorTv)
            }
        }

        /**
         * This older callback form carries no request, so every error it reports shows the error
         * page.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            owner.setReloadPending(true)
            val errorTv = owner.resources.getString(R.string.find_error_attention)
            owner.toErrorOfDisplayErrorPage(errorTv)
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            val originalUrl = view!!.url ?: ""
            Log.e("test", "test-----onReceivedHttpError")
            if (owner.isSameUrl(originalUrl, request) || !owner.clearCacheForNonHtml(request)) {
                owner.setReloadPending(true)
                val errorTv = owner.resources.getString(R.string.find_error_attention)
                owner.toErrorOfDisplayErrorPage(errorTv)
            }
        }

        /**
         * Any SSL error cancels the request; no certificate is ever accepted.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            handler.cancel()
        }
    }

    /**
     * Returns false for an empty base URL or a request without a URL; otherwise it compares the
     * full strings exactly, including the query.
     */
    private fun isSameUrl(baseUrl: String, request: WebResourceRequest?): Boolean {
        return !TextUtils.isEmpty(baseUrl) && request != null && request.url != null && baseUrl == request.url.toString()
    }

    /**
     * Returns true, after clearing the WebView cache, only when the request has an Accept header
     * that is not empty and lacks "text/html". A missing header, an empty value or an HTML accept
     * type returns false.
     */
    private fun clearCacheForNonHtml(request: WebResourceRequest?) : Boolean {
        var headerMap = request!!.requestHeaders
        if (headerMap != null && headerMap!!.contains("Accept")) {
            var acceptHeader = headerMap!!["Accept"]
            if (!TextUtils.isEmpty(acceptHeader) && !acceptHeader!!.contains("text/html")) {
                webView?.clearCache(true)
                return true
            }
        }
        return false
    }

    /**
     * Returns true when BrowserHelper.handleUrl returns a dialog for this URL. The positive button
     * reloads the page and the negative button does nothing.
     */
    private fun showDialogForUrl(linkUrl: String?): Boolean{
        return BrowserHelper.handleUrl(activity, linkUrl, object : DialogFactory.DialogActionListener {
            override fun positiveClicked(v: View, dialog: Dialog) {
                doReload()
            }

            override fun negativeClicked(v: View, dialog: Dialog) {}
        }) != null
    }

    fun clearCachedValues() {
        if (cachedValues != null)
            cachedValues!!.clear()
    }

}
