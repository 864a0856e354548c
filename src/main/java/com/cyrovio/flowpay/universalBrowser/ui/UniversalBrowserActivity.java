/*
 * Shows the web page named by a task bean's linkUrl in an X5 WebView and connects it to a
 * BaseController, which sets up the header, cache mode, loading and the right-hand menu through
 * callbacks such as toSetWebView and showRightImgVisibe. Page loads pass through
 * OutTimeWebViewClient, which decides which links stay in the WebView and which leave it, and
 * which sends timeouts, load errors and HTTP errors to errorEventMsg; sign pages fall back to a
 * bundled local page. File chooser requests from the page go through a gallery or camera picker,
 * and each pending upload callback is later given a file Uri or null. Payment outcomes from
 * onActivityResult and from WXPayResult events are mapped to codes for PaymentHelper.notifyResult.
 */
package com.cyrovio.flowpay.universalBrowser.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.CommonShareActivity;
import com.cyrovio.flowpay.activity.InternationalWebActivity;
import com.cyrovio.flowpay.activity.PathVerifyActivity;
import com.cyrovio.flowpay.activity.VoiceCodeBaseActivity;
import com.cyrovio.flowpay.activity.WebJsBridgeClient;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.UrlRouter.BrowserChromeClient;
import com.cyrovio.flowpay.universalBrowser.UrlRouter.BrowserHelper;
import com.cyrovio.flowpay.universalBrowser.callback.BrowserCallback;
import com.cyrovio.flowpay.universalBrowser.controller.BaseController;
import com.cyrovio.flowpay.utils.AlipayHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PermissionHelper;
import com.cyrovio.flowpay.utils.PhotoPickerHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.PaymentHelper;
import com.cyrovio.flowpay.view.TimeoutWebViewClient;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.ObservableWebView;
import com.cyrovio.flowpay.wxapi.WXPayEntryActivity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 万能浏览器Activity
 */
@Obfuscate
public class UniversalBrowserActivity extends BaseWebViewActivity implements BrowserChromeClient.BrowserChromeCallback, BrowserCallback,
        TakePhoto.TakeResultListener, InvokeListener {
    public static final String FROM_HOME_TO_COLLECT = Deobfuscator.getString(1900);
    public static final String FROM_EARNFLOW_TO_COLLECT = Deobfuscator.getString(1901);
    /**
     * Recomputed at the start of every page load from whether the URL contains the gift-bag list
     * path, and passed as the showCollect flag to setupRightMenu once the page finishes
     * successfully.
     */
    public boolean isNewerGift = false;
    /**
     * Pending multi-file chooser callback used on API 21 and later; it is held until the picker
     * succeeds, fails or is cancelled, and restoreUploadMsg answers it with null and clears it.
     */
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;
    private HeadView mHeadView;
    /*H5页内容*/
    private RelativeLayout mAdPromotionArea;
    /**
     * Starts as an empty bean so early null checks pass, and initData replaces it with the
     * controller's bean; its linkUrl is the page that setWebView loads and the reload paths sync.
     */
    private BrowserTaskBean mBrowserTaskBean = new BrowserTaskBean();
    /**
     * Set by the error callbacks. While it is true, handleTitle ignores page titles and
     * onPageFinished treats the load as failed; only the two reload paths clear it.
     */
    private boolean linkError = false;
    /**
     * Set when a timeout or the sign error path stops the load. While it is true, onPageFinished
     * skips both its success and error handling, so the fallback page or the stopped page does not
     * run errorEventMsg again.
     */
    private boolean isStopLoading2Finish = false;
    /**
     * Set once a back press navigates the WebView history. Nothing in this class clears it, so
     * from then on any later start of the enter-phone order page closes the activity.
     */
    private boolean isGoBack = false;

    /*H5页webview超时连接操作*/
    private OutTimeWebViewClient myWebViewOutTimeClient;
    private TakePhoto takePhoto;
    /**
     * Saved by invoke when the permission check answers WAIT, then passed to
     * handlePermissionsResult so the picker call resumes after the user responds.
     */
    private InvokeParam invokeParam;
    private PermissionHelper permissionUtil;
    /**
     * Shared by the header close tip and the error view; the error view case reloads in place
     * instead of leaving the activity.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.m_left_new_msg_iv: {
                    // On the games page link, close behaves like back, so the page's own history
                    // is walked first. Any other link finishes the activity and tells the
                    // controller through onFinish.
                    if (mBrowserTaskBean != null && !TextUtils.isEmpty(mBrowserTaskBean.linkUrl)
                            && mBrowserTaskBean.linkUrl.contains("pages.games.example/h5games")) {
                        onBackPressed();
                    } else {
                        finish();
                        readyToFinish();
                    }
                    break;
                }

                case R.id.m_head_right:
                    if (getBaseController() != null) {
                        // Share data comes from the controller's current task bean rather than the
                        // mBrowserTaskBean field.
                        BrowserTaskBean taskBean = getBaseController().getTaskBean();
                        CommonShareActivity.startShare(mContext,
                                taskBean.shareIcon,
                                taskBean.shareMsg,
                                taskBean.name,
                                taskBean.shareUrl);
                    }
                    break;
                case R.id.ad_error_view: {
                    //重新加载
                    webProgress.setVisibility(View.VISIBLE);
                    // Both flags are cleared so that the next onPageFinished can report success.
                    // The reload is attempted even when offline; the toast only tells the user.
                    isStopLoading2Finish = false;
                    linkError = false;
                    if (!AppCommonUtils.isBlank(mBrowserTaskBean.linkUrl)) {
                        synCookie(mBrowserTaskBean.linkUrl);
                    }
                    mWebView.reload();
                    setLoading();

                    if (!AppCommonUtils.isNetworkAvailable(mContext)) {
                        ToastUtils.showShortRes(mContext, R.string.toast_text_check_network);
                    }
                    break;
                }
            }
        }
    };

    private ValueCallback<Uri> mUploadMsg;

    /**
     * Needs a link; the forced system WebView is set before the activity starts so it is already
     * in effect when the WebView is created, and FLAG_ACTIVITY_NEW_TASK lets a context that is not
     * an activity start it.
     */
    public static void actionIntent(Context context, String linkUrl, boolean hideHead) {
        //部分链接强制使用系统WebView
        if (BrowserHelper.needSysWebView(linkUrl)) {
            QbSdk.forceSysWebView();
        }
        Intent intent = new Intent(context, UniversalBrowserActivity.class);
        intent.putExtra(Deobfuscator.getString(1872), linkUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is already in place for anything the base class
        // does while creating.
        mViewListener = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_promotion_layout);
        // Order: the controller's onCreate hook runs first, then EventBus registration for payment
        // events, views, header and data, and loading comes last.
        registerReceiver();
        EventBus.getDefault().register(this);
        initView();

        if (getBaseController() != null) {
            getBaseController().initHead();
        }

        initData();

        // If BrowserHelper.handleUrl shows a dialog for this URL, loading waits for its positive
        // button; otherwise the controller loads the page at once.
        if (!showDialog()) {
            if (getBaseController() != null) {
                getBaseController().loadWebView();
            }
        }
        cutX5Adv();
    }

    /**
     * On every layout change it searches the window for views whose text matches a fixed label and
     * hides the first match. Listening to layout changes, rather than checking once, catches that
     * bar whenever it is added to the view tree.
     */
    private void cutX5Adv() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    try{
                        final ArrayList<View> outViews = new ArrayList<View>();
                        final String targetName = "QQ浏览器";
                        // findViewsWithText with FIND_VIEWS_WITH_TEXT collects views whose visible
                        // text contains the label, ignoring case.
                        getWindow().getDecorView().findViewsWithText(outViews, targetName, View.FIND_VIEWS_WITH_TEXT);

                        if (outViews != null && outViews.size() > 0) {
                            //隐藏X5内核显示的提示条
                            outViews.get(0).setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds the header and binds views from the layout. The WebView is first attached to
     * StatUtils with a plain WebChromeClient; toSetWebChromeClient later replaces that client with
     * BrowserChromeClient.
     */
    private void initView() {
        permissionUtil = new PermissionHelper(this);
        this.mHeadView = new HeadView(this);
        mHeadView.h_left.setVisibility(View.GONE);
        mHeadView.h_left_close_tip.setOnClickListener(mOnClickListener);
        this.mAdPromotionArea = (RelativeLayout) findViewById(R.id.ad_promotion_area);

        mWebView = (ObservableWebView) findViewById(R.id.ad_webview);
        StatUtils.attachWebView(this, mWebView, new WebChromeClient());

        mLoadingView = (LoadingView) findViewById(R.id.ad_promotion_loading_view_area);
        mErrorView = (ExceptionView) findViewById(R.id.ad_error_view);
        mErrorView.setOnClickListener(mOnClickListener);
        webProgress = (ProgressBar) findViewById(R.id.web_progress);
    }

    @Override
    protected void initData() {
        super.initData();

        if (getBaseController() != null) {
            // From here on, the field and the controller refer to the same bean. Its link is also
            // copied into the static WebJsBridgeClient.mUrl, which is shared by every user of that
            // class, and then the controller's cache-mode step runs, which can call back into
            // toSetCacheMode.
            mBrowserTaskBean = getBaseController().getTaskBean();
            WebJsBridgeClient.mUrl = mBrowserTaskBean.linkUrl;
            getBaseController().onCacheMode();
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // File chooser for pages before Android 5, which expects a single Uri; acceptType is not
        // used to filter the choice.
        this.mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        // Returning true takes ownership of the request, so the callback must later receive either
        // a result or null.
        this.mUploadMsgForAndroid5 = filePathCallback;
        showOptions();
        return true;
    }

    public void handleTitle(String title) {
        // Empty titles, titles that contain a fixed marker string, and any title while linkError
        // is set are ignored, so error pages do not overwrite the header.
        if (!TextUtils.isEmpty(title) &&
                !title.trim().contains(Deobfuscator.getString(1873)) && !linkError) {
            mHeadView.h_title.setText(title);
        }
    }

    @Override
    public void setTitle(WebView webView, String title) {
        handleTitle(title);
    }

    /**
     * 页面加载进度过程
     */
    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // The bar is shown on every callback and hidden only when progress reaches 100.
        webProgress.setVisibility(View.VISIBLE);
        if (progress < 100) {
            webProgress.setProgress(progress);
        } else {
            webProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConsoleMsg(ConsoleMessage message) {
        final String consoleLevel = message.messageLevel().name();
        final String consoleMsg = message.message();
        // When the console level matches a fixed level name and the message contains either of two
        // marker strings, the whole cache is cleared; true also removes the disk cache files.
        if (!TextUtils.isEmpty(consoleLevel)
                && consoleLevel.toUpperCase().equals(Deobfuscator.getString(1874))
                && (consoleMsg.contains(Deobfuscator.getString(1875))
                || consoleMsg.contains(Deobfuscator.getString(1876)))) {
            mWebView.clearCache(true);
        }
    }

    public boolean isSign() {
        // True only when comeType is not blank and equals a fixed value; this selects the shorter
        // timeout and the local fallback page in setWebView and errorEventMsg.
        return mBrowserTaskBean != null
                && !AppCommonUtils.isBlank(mBrowserTaskBean.comeType)
                && (mBrowserTaskBean.comeType.equals(Deobfuscator.getString(1877)));
    }

    /**
     * 初始化web页面
     */
    private void setWebView() {
        webProgress.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mBrowserTaskBean.linkUrl)) {
            // Without a link there is nothing to show, so the activity closes.
            finish();
        } else if (mWebView != null) {
            fixLongClick();

            if (isSign()) {
                // Sign pages use an explicit 5000 ms timeout with retry enabled and, on timeout,
                // switch to the bundled asset page and pause the controller. Other pages use the
                // client's default timeout and show the error state and a toast.
                myWebViewOutTimeClient = new OutTimeWebViewClient(this, 5000, true, new TimeoutWebViewClient.OutTimeListener() {
                    @Override
                    public void handleOutTime() {
                        webProgress.setVisibility(View.GONE);
                        isStopLoading2Finish = true;

                        // 超时后停止访问网络，显示本地签到页面
                        mWebView.stopLoading();
                        mWebView.loadUrl("file:///android_asset/index.html");

                        if (getBaseController() != null) {
                            getBaseController().onPause();
                        }
                    }
                });
            } else {
                myWebViewOutTimeClient = new OutTimeWebViewClient(this, new TimeoutWebViewClient.OutTimeListener() {
                    @Override
                    public void handleOutTime() {
                        webProgress.setVisibility(View.GONE);
                        isStopLoading2Finish = true;

                        //超时后停止访问网络，显示错误提示语
                        errorEventMsg();

                        //停止加载
                        mWebView.stopLoading();
                        ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.toast_text_outtime_network));
                    }
                });
            }

            // Installed before any loadUrl, so the first navigation already runs through the
            // timeout and error handling.
            mWebView.setWebViewClient(myWebViewOutTimeClient);

            // H5页的下载交给WebView处理
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                            long contentLength) {
                    mWebView.download(url, contentLength, mimetype);
                }
            });

            if (getBaseController() != null) {
                getBaseController().onLoadFinished();
            }

            // The network check only picks between the loading view and the error path. The URL is
            // still synced and loaded afterwards even when offline.
            webViewNetWorkCheck();
            synCookie(mBrowserTaskBean.linkUrl);
            // 加载H5页
            mWebView.loadUrl(AppCommonUtils.normalizeUrl(mBrowserTaskBean.linkUrl));
        }
    }

    private boolean showDialog() {
        // A fixed fallback string is used when there is no bean. The method returns true only when
        // handleUrl returned a dialog; the negative button does nothing, so the page then stays
        // unloaded.
        String url = (mBrowserTaskBean != null) ? mBrowserTaskBean.linkUrl : Deobfuscator.getString(1878);
        return BrowserHelper.handleUrl(this, url, new DialogFactory.DialogActionListener() {
            @Override
            public void positiveClicked(View v, Dialog dialog) {
                if (getBaseController() != null) {
                    getBaseController().loadWebView();
                }
            }

            @Override
            public void negativeClicked(View v, Dialog dialog) {
            }
        }) != null;
    }

    private void fixLongClick() {
        // 特定机型在Android 4.4上屏蔽WebView的长按
        if (AppConstants.deviceModel.contains(Deobfuscator.getString(1879))
                && Build.VERSION.SDK_INT == 19) {
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    @Override
    public void initHeadView(String title, boolean isHeadShow, boolean isHeadClose) {
        mHeadView.h_title.setText(title);
        mHeadView.h_left.setVisibility(View.GONE);
        mHeadView.h_right_txt.setVisibility(isHeadShow ? View.VISIBLE : View.GONE);
        mHeadView.h_left_close_tip.setVisibility(isHeadClose ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the right button's space in the header until showRightImgVisibe sets a
        // real icon.
        mHeadView.h_right.setVisibility(View.INVISIBLE);
    }

    public void toErrorOfFinishActivity() {
        ToastUtils.showShort(mContext, mContext.getString(R.string.toast_text_check_network));
        finish();
    }

    @Override
    public void toErrorOfDisplayErrorPage(String msgError) {
        // Once the error view is visible, onBackPressed closes the activity instead of walking the
        // WebView history.
        mErrorView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        mErrorView.setExceptionTextColor(ContextCompat.getColor(mContext, R.color.login_text_gray));
        mErrorView.setExceptionText(msgError);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void toVoiceCodeBaseActivity(int type, String mobile, int submissionRule) {
        // mContext must be a BaseActivity for this cast to succeed.
        VoiceCodeBaseActivity.start((BaseActivity) mContext, type, mobile, submissionRule);
    }

    @Override
    public void toPathVerifyActivity(String picName, int code) {
        // Uses request code 4001, and a RESULT_OK for that code in onActivityResult calls the
        // controller's onWebLoaded.
        PathVerifyActivity.start(UniversalBrowserActivity.this, Deobfuscator.getString(1880)
                , Deobfuscator.getString(1881), 4001);
    }

    @Override
    public void toExecuteJavascript(String js) {
        if (mWebView != null) {
            // The string goes through loadUrl, so it only runs as script when it is a javascript:
            // URL.
            mWebView.loadUrl(js);
        }
    }

    @Override
    public void toSetWebView() {
        setWebView();
    }

    @Override
    public void toShowWifiWarn() {
        // The toast appears only when the link contains a fixed marker and the device is not on
        // Wi-Fi.
        if (mBrowserTaskBean != null && mBrowserTaskBean.linkUrl != null && mBrowserTaskBean.linkUrl.contains(Deobfuscator.getString(1882))) {
            if (!AppCommonUtils.isWifiConnected(mContext)) {
                ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.use_flow_without_wifi));
            }
        }
    }

    @Override
    public void toSetWebChromeClient() {
        // Routes title, progress, console and file chooser events back into this activity through
        // BrowserChromeCallback.
        mWebView.setWebChromeClient(new BrowserChromeClient(this));
    }

    @Override
    public void toSetCacheMode(int type) {
        // type is a WebSettings cache mode constant and applies to all later loads.
        mWebView.getSettings().setCacheMode(type);
    }

    @Override
    public void showRightImgVisibe(BaseController.mRightImgVisible type, View.OnClickListener rightClickListener) {
        // Returns before any listener is attached when the header or type is missing.
        if (mHeadView == null || mHeadView.h_right == null || type == null) {
            return;
        }

        // The text button is hidden first, and only the INVALID case shows it again; each image
        // case also makes the image button visible.
        mHeadView.h_right_txt.setVisibility(View.GONE);
        mHeadView.h_right.setOnClickListener(rightClickListener);
        switch (type) {
            case MORE:
                mHeadView.h_right.setVisibility(View.VISIBLE);
                mHeadView.h_right.setImageResource(R.drawable.auction_plus);
                break;
            case SHARE:
                mHeadView.h_right.setVisibility(View.VISIBLE);
                mHeadView.h_right.setImageResource(R.drawable.header_share_selector);
                break;
            case COLLECT:
                mHeadView.h_right.setVisibility(View.VISIBLE);
                mHeadView.h_right.setImageResource(R.drawable.header_collect_selector);
                break;
            case NEWERGIFT:
                mHeadView.h_right.setVisibility(View.VISIBLE);
                mHeadView.h_right.setImageResource(R.drawable.header_wallet_selector);
                break;
            case INVALID:
                mHeadView.h_right_txt.setVisibility(View.VISIBLE);
                mHeadView.h_right_txt.setText(mContext.getResources().getString(R.string.invalid));
                mHeadView.h_right_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            //停止加载并清空历史记录
                            mWebView.stopLoading();
                            // Clearing history means back cannot return to the old pages. onResume
                            // undoes any earlier pause before the fixed portal page loads, with
                            // the same flag reset and offline toast as the error view retry.
                            mWebView.clearHistory();
                            mWebView.onResume();

                            //重新加载
                            webProgress.setVisibility(View.VISIBLE);
                            isStopLoading2Finish = false;
                            linkError = false;
                            synCookie("https://portal.example/t/AauRpC");
                            mWebView.loadUrl("https://portal.example/t/AauRpC");
                            setLoading();

                            if (!AppCommonUtils.isNetworkAvailable(mContext)) {
                                ToastUtils.showShortRes(mContext, R.string.toast_text_check_network);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
                mHeadView.h_right.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void lifecycleOnCreate() {
    }

    /**
     * Forwards the menu setup to the controller; it is distinct from showRightImgVisibe, which
     * applies a chosen icon to the header.
     */
    private void showRightImgVisible(Boolean showCollect, Boolean isFromH5, View rightView, String shareTitle) {
        if (getBaseController() != null) {
            getBaseController().setupRightMenu(showCollect, isFromH5, rightView, shareTitle);
        }
    }

    /**
     * 错误事件
     */
    private void errorEventMsg() {

        // Clearing the cache keeps a failed response from being served again on retry. For sign
        // pages, the stop flag is set before the fallback load, so the fallback page's
        // onPageFinished does not come back into this method.
        mWebView.clearCache(true);

        if (getBaseController() != null) {
            getBaseController().onError();
        }

        if (isSign()) {
            webProgress.setVisibility(View.GONE);
            isStopLoading2Finish = true;
            // 出错后停止访问网络，显示本地签到页面
            mWebView.stopLoading();
            mWebView.loadUrl(Deobfuscator.getString(1883));

            if (getBaseController() != null) {
                getBaseController().onPause();
            }
        }
    }


    /**
     * Success hook, called only from the success branch of onPageFinished.
     */
    private void webView2PageFinishSuccess() {
        if (getBaseController() != null) {
            getBaseController().onLoad();
        }
    }

    /**
     * 同步cookies的接口，当前不做处理
     */
    private void synCookie(String url) {
    }

    private void webViewNetWorkCheck() {
        // Offline leads straight into the error path; online only shows the loading view.
        if (AppCommonUtils.isNetworkAvailable(mContext)) {
            setLoading();
        } else {
            ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.toast_text_check_network));
            errorEventMsg();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first. Then, for payment results, a non-empty message extra
        // is shown as a toast before the result code is dispatched.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // 支付宝支付错误信息提示
        if (requestCode == AlipayHelper.payRequestCode) {
            if (data != null && !TextUtils.isEmpty(data.getExtras().getString(Deobfuscator.getString(1884)))) {
                ToastUtils.showShort(UniversalBrowserActivity.this, data.getExtras().getString(Deobfuscator.getString(1885)));
            }
        }
        switch (resultCode) {
            case RESULT_OK: {
                // With RESULT_OK, 3901 means retry, 4001 means the verify step finished, and the
                // payment code reports 0. Any other result for the payment code reports -1; for
                // example, RESULT_CANCELED gives -1.
                if (requestCode == 3901) {
                    if (getBaseController() != null) {
                        getBaseController().onRetry();
                    }
                } else if (requestCode == 4001) {
                    if (getBaseController() != null) {
                        getBaseController().onWebLoaded();
                    }
                } else if (requestCode == AlipayHelper.payRequestCode) {
                    PaymentHelper.notifyResult(0);
                }
                break;
            }
            default: {
                if (requestCode == AlipayHelper.payRequestCode) {
                    PaymentHelper.notifyResult(-1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEntryActivity.WXPayResult result) {
        if (this == null) {
            return;
        }

        // Mapping: success gives 0, cancle gives -2, and any other value keeps the default of -1.
        int code = -1;
        switch (result) {
            case success:
                code = 0;
                break;
            case cancle:
                code = -2;
                break;
        }
        PaymentHelper.notifyResult(code);
    }

    @Override
    public void onBackPressed() {
        // An error page closes the activity, a page with history goes back one step and sets
        // isGoBack, and otherwise the activity closes and the controller's onFinish runs.
        if (mErrorView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
            readyToFinish();
        } else if (mWebView != null && mWebView.canGoBack()) {
            isGoBack = true;
            mWebView.goBack();
        } else {
            super.onBackPressed();
            readyToFinish();
        }
    }

    private void readyToFinish() {
        if (getBaseController() != null) {
            getBaseController().onFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        // When finishing, a fixed URL is loaded and the layout is swapped for an empty
        // FrameLayout, so the old view tree, WebView included, is dropped before onDestroy.
        if (isFinishing()) {
            mWebView.loadUrl(Deobfuscator.getString(1886));
            setContentView(new FrameLayout(this));
        }
    }

    @Override
    protected void onResume() {
        if (mWebView != null) {
            // The WebView resumes before super.onResume, mirroring onPause, which pauses it after
            // super.
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {

        // Teardown order: stop EventBus delivery, cancel pending requests, remove timeout
        // callbacks so none fire on a destroyed WebView, take the WebView apart, then run the
        // controller's onDestroy hook before super.
        EventBus.getDefault().unregister(this);

        AutoCancelController autoCancelController = getAutoCancelController();
        if (autoCancelController != null) {
            autoCancelController.cancelAll();
        }

        if (myWebViewOutTimeClient != null) {
            myWebViewOutTimeClient.removeCallbacks();
        }

        if (mWebView != null) {
            ViewParent viewParent = mWebView.getParent();
            // The WebView is removed from its parent first, because the platform WebView expects
            // to be out of the view system before destroy is called.
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.loadUrl(Deobfuscator.getString(1887));
            // Any Throwable from destroy is swallowed so the rest of onDestroy still runs; the
            // field is then set to null for later null checks.
            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
            mWebView = null;
        }

        unRegisterReceiver();
        super.onDestroy();
    }

    private void registerReceiver() {
        if (getBaseController() != null) {
            getBaseController().onCreate();
        }
    }

    private void unRegisterReceiver() {
        if (getBaseController() != null) {
            getBaseController().onDestroy();
        }
    }

    /**
     * Dismissing the chooser dialog with back or an outside tap answers the page with null, so its
     * file input is not left waiting and can be opened again.
     */
    private class RestoreUploadOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            restoreUploadMsg();
        }
    }

    /**
     * At most one pending callback is answered, the pre-5 one first. Null means no file was
     * chosen, and clearing the field stops a second delivery.
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto handles its own permission flow first and resumes the saved invokeParam.
        // Request code 0 is then handled here by checking only the first permission: granted leads
        // to the camera or gallery pick, and denied shows a hint and answers the upload with null.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

        PhotoPickerHelper photoPickerHelper = new PhotoPickerHelper(mContext, getTakePhoto(), 0, 0);
        if (requestCode == 0) {
            if (permissions[0].equals(Deobfuscator.getString(1888))) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoPickerHelper.pickFromCamera();
                } else {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.please_open_camera));
                    restoreUploadMsg();
                }
            }
            if (permissions[0].equals(Deobfuscator.getString(1889))) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoPickerHelper.pickFromGallery();
                } else {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.please_open_gallery));
                    restoreUploadMsg();
                }
            }
        }
    }

    private void showOptions() {
        // Item 0 is the gallery, which needs WRITE_EXTERNAL_STORAGE, and item 1 is the camera.
        // When the permission is missing, it is requested and the flow continues in
        // onRequestPermissionsResult.
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setOnCancelListener(new RestoreUploadOnCancelListener());
        final PhotoPickerHelper photoPicker = new PhotoPickerHelper(mContext, getTakePhoto(), 0, 0);
        b.setTitle(Deobfuscator.getString(1890));
        b.setItems(new String[]{Deobfuscator.getString(1891),
                        Deobfuscator.getString(1892)},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            boolean needRequest = permissionUtil.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (needRequest) {
                                permissionUtil.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                            } else {
                                photoPicker.pickFromGallery();
                            }
                        } else {
                            boolean needRequest = permissionUtil.isPermissionDenied(Manifest.permission.CAMERA);
                            if (needRequest) {
                                permissionUtil.requestPermissions(new String[]{Manifest.permission.CAMERA});
                            } else {
                                photoPicker.pickFromCamera();
                            }
                        }
                    }
                });
        b.show();
    }

    /**
     * Created lazily with this activity as both the host and the result listener. The same
     * instance serves onActivityResult and the pickers, so results reach the takeSuccess, takeFail
     * and takeCancel callbacks.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        try {
            // The compressed image path is used. A missing or empty path answers the pending
            // callback with null instead of a Uri.
            String path = result.getImage().getCompressPath();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadMsg != null) {
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        File image = new File(path);
                        Uri uri = Uri.fromFile(image);
                        // If the decoded path differs from the encoded path, the file name has
                        // characters that need escaping; for example, a b.jpg encodes as
                        // a%20b.jpg. In that case the image is rewritten to a new file through
                        // handleFile, and that file's Uri is sent instead.
                        if (!uri.getPath().equals(uri.getEncodedPath())) {
                            File file = handleFile(image);
                            uri = Uri.fromFile(file);
                        }

                        mUploadMsg.onReceiveValue(uri);
                    } else {
                        restoreUploadMsg();
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadMsgForAndroid5 != null) {
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        Uri uri = Uri.fromFile(new File(path));
                        // On API 21 and later, the single picked file goes out as a one-element
                        // array.
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                    } else {
                        restoreUploadMsg();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A missing failure message falls back to the camera hint. The page's pending callback is
        // then released with null.
        ToastUtils.showShort(mContext, TextUtils.isEmpty(msg) ? getString(R.string.please_open_camera) : msg);
        restoreUploadMsg();
    }

    @Override
    public void takeCancel() {
        restoreUploadMsg();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto calls this before using the camera or gallery; WAIT means a permission request
        // is outstanding, so the parameters are kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private File handleFile(File file) {

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        // The sample size is the larger of width and height divided by 90 dp in pixels, truncated.
        // For example, a 3000x2000 image at density 2 gives 3000/180 = 16 and 2000/180 = 11, so
        // 16, and the decoder then yields about 187x125. Results of 0 or 1 for small images decode
        // at full size.
        int sampleWidth = (int) (outWidth / (90 * metrics.density));
        int sampleHeight = (int) (outHeight / (90 * metrics.density));

        options.inSampleSize = sampleWidth >= sampleHeight ? sampleWidth : sampleHeight;
        options.inJustDecodeBounds = false;

        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        File tempFile = null;

        try {
            // The format is chosen by matching the path's ending against fixed extension strings.
            // The new file goes in the source's grandparent directory with a timestamped name, so
            // repeated calls do not collide. PNG ignores the quality value of 50; if no extension
            // matches, null is returned.
            if (file.getAbsolutePath().endsWith(Deobfuscator.getString(1893).toLowerCase())) {
                tempFile = new File(file.getParentFile().getParent(), Deobfuscator.getString(1894)
                        + System.currentTimeMillis() + Deobfuscator.getString(1895));

                bm.compress(Bitmap.CompressFormat.PNG, 50, new FileOutputStream(tempFile));
            } else if (file.getAbsolutePath().endsWith(Deobfuscator.getString(1896).toLowerCase())
                    || file.getAbsolutePath().endsWith(Deobfuscator.getString(1897).toLowerCase())) {
                tempFile = new File(file.getParentFile().getParent(), Deobfuscator.getString(1898)
                        + System.currentTimeMillis() + Deobfuscator.getString(1899));

                bm.compress(Bitmap.CompressFormat.JPEG, 50, new FileOutputStream(tempFile));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return tempFile;
    }

    /**
     * Both constructors pass the activity's onResumeListener; the shorter one leaves the timeout
     * and retry settings to TimeoutWebViewClient.
     */
    private class OutTimeWebViewClient extends TimeoutWebViewClient {
        OutTimeWebViewClient(Activity activity, OutTimeListener outTimeListener) {
            super(activity, outTimeListener, UniversalBrowserActivity.this.onResumeListener);
        }

        OutTimeWebViewClient(Activity activity, long outTime, boolean resendRetry, OutTimeListener outTimeListener) {
            super(activity, outTime, resendRetry, outTimeListener, UniversalBrowserActivity.this.onResumeListener);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("", "test----shouldOverrideUrlLoading");
            // When the base client returns false, this method returns true with no further
            // handling, so the WebView does not load the URL. Special links may finish the
            // activity but processing continues. http or https links with a host and no new_window
            // query parameter return false and load in place. Anything else is sent to another
            // app, and the base client's answer is returned again.
            boolean superResult = super.shouldOverrideUrlLoading(view, url);
            boolean result = true;
            //cookie的路径和域名
            if (!AppCommonUtils.isBlank(url)) {
                synCookie(url);
            }
            if (superResult) {
                Uri uri = Uri.parse(url);
                if (url.contains("portal.example/portal/intSimV3")) {
                    Intent intent = new Intent(mContext, InternationalWebActivity.class);
                    intent.putExtra("Url", url);
                    intent.putExtra("name", mContext.getResources().getString(R.string.international_flow_card));
                    startActivity(intent);
                    finish();
                }

                // 充值成功后返回主页
                if (url.contains("buyCoin.recharge.returnUrl") || url.contains("buyTicket.recharge.returnUrl")) {
                    if (url.contains("flowpay") && url.contains("result=success")) {
                        AppCommonUtils.openMainTabTask(mContext);
                        finish();
                    }
                }

                String protocol = uri.getScheme();
                String host = uri.getHost();
                // 如果为非http/https则为其他应用协议，则调用外部app来处理
                if ((protocol.equalsIgnoreCase("https") || protocol.equalsIgnoreCase("http"))
                        && host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())
                        && uri.getQueryParameter("new_window") == null
                        ) {
                    result = false;
                } else {
                    try {
                        Intent goTpIntent = new Intent(Intent.ACTION_VIEW, uri);
                        String[] UrlBody = url.split("\\?body=");
                        // For an sms link carrying a body, the part before the body goes to
                        // ACTION_SENDTO and the decoded body goes in sms_body; for example,
                        // sms:12345?body=hi%20there sends hi there to sms:12345.
                        if (protocol.equalsIgnoreCase("sms") && UrlBody.length > 1) {
                            uri = Uri.parse(UrlBody[0]);
                            goTpIntent = new Intent(Intent.ACTION_SENDTO, uri);
                            goTpIntent.putExtra("sms_body", Uri.decode(UrlBody[1]));
                        }

                        Context context = view.getContext();
                        context.startActivity(goTpIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    result = super.shouldOverrideUrlLoading(view, url);
                }
            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // After a back navigation, reaching the enter-phone order page closes the activity
            // instead of showing it again.
            if (isGoBack && url.contains("order.example/order/module/oneClickOrder/enter_phone")) {
                finish();
            }

            isNewerGift = url.contains("portal/giftBag/homeList.do");

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            hideLoading();

            // Image loading is switched back on if it was turned off, so images show once the page
            // has finished.
            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }

            String title = view.getTitle();
            if (title == null) {
                title = "";
            }
            handleTitle(title);

            if (!isStopLoading2Finish) {
                // Success requires a network, no recorded link error and a title other than the
                // not-found string. isPromotionTicket is true only when the bean's linkUrl equals
                // the promotion_ticket string resource, and the share title prefers the bean's
                // shareTitle over the header text.
                if (AppCommonUtils.isNetworkAvailable(mContext) && !linkError && !title.equals(mContext.getResources().getString(R.string.can_not_find_page))) {
                    hideLoading();
                    linkError = false;
                    webView2PageFinishSuccess();

                    String title2 = mHeadView.h_title.getText().toString();
                    String shareTitle = (mBrowserTaskBean != null && !TextUtils.isEmpty(mBrowserTaskBean.shareTitle)) ? mBrowserTaskBean.shareTitle : title2;
                    boolean isPromotionTicket = !(mBrowserTaskBean == null
                            || !mContext.getResources().getString(R.string.promotion_ticket).equals(mBrowserTaskBean.linkUrl));
                    showRightImgVisible(isNewerGift, isPromotionTicket, mHeadView.h_right, shareTitle);
                } else {
                    errorEventMsg();
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            // Only failures of the request whose URL equals the WebView's current URL count, so
            // failed images or scripts do not switch to the error page.
            if (isSameUrl(webView.getUrl(), request)) {
                linkError = true;
                errorEventMsg();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Every call of this older callback is treated as a page failure, with no URL check.
            linkError = true;
            errorEventMsg();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (isSameUrl(view.getUrl(), request) || !isNonHtmlRequest(request)) {
                linkError = true;
                errorEventMsg();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Cancelling the handler aborts the load on any certificate error; there is no option
            // to proceed.
            handler.cancel();
        }

        private boolean isSameUrl(String viewUrl, WebResourceRequest request) {
            // Exact string equality: a trailing slash or a fragment that differs makes the two
            // URLs count as different.
            return !TextUtils.isEmpty(viewUrl) && request != null && request.getUrl() != null && viewUrl.equals(request.getUrl().toString());
        }

        private boolean isNonHtmlRequest(WebResourceRequest request) {
            if (request != null) {
                Map<String, String> requestHeader = request.getRequestHeaders();
                if (requestHeader != null) {
                    if (requestHeader.containsKey("Accept")) {
                        String acceptValue = requestHeader.get("Accept");
                        if (!TextUtils.isEmpty(acceptValue) && !acceptValue.contains("text/html")) {
                            mWebView.clearCache(true);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

}
