/*
 * Shows a web page inside an in-app web view, and can first fetch account data and add device
 * parameters to the address before loading it. onCreate sets up the views and web view, reads the
 * address and verification flag from the launching intent, and calls loadPage unless
 * showVerifyDialog's router returns an intent. loadPage either loads the address directly or
 * starts a WidgetInfoTask, whose onSuccess or onFailure callback either loads the page or shows
 * the error layout. The static isActive flag, set in onCreate and cleared in onDestroy, stops web
 * and task callbacks from touching the views after destruction. Downloads started by the page are
 * handed to DownloadService, and leaving the screen broadcasts an update to the home-screen widget
 * provider.
 */
package com.cyrovio.flowpay.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn21.android.util.AppSettings;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.api.data.WidgetInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.AppUpdateTask;
import com.cyrovio.flowpay.task.WidgetInfoTask;
import com.cyrovio.flowpay.universalBrowser.UrlRouter;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.DownloadService;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

public class FlowPrivilegeDetailActivity extends BaseActivity implements View.OnClickListener, WidgetInfoTask.WidgetInfoCallback {

    private WebView webView;
    private TextView titleView;
    private LinearLayout errorLayout;
    private String pageTitle;

    /**
     * Set to 1 once WidgetInfoTask succeeds; a tap on the error layout uses it to choose between
     * reloading the page directly and repeating the task.
     */
    private int loadState = 0;

    private ProgressDialog loadingDialog;

    /**
     * Static, so it is shared by every instance of this activity rather than held per screen.
     */
    private static boolean isActive = false;
    private String url = "";
    private boolean isVerify = false;
    /**
     * Sent as the clientFlag query parameter on verified loads; parseIntent sets it from the app
     * version.
     */
    private String clientFlag;
    /**
     * Holds the fallback web address taken from a non-web link when no app can open that link.
     */
    private String redirectUrl = "";



    /**
     *
     * @param context
     * @param url
     * @param isVerify 是否需要验证
     */
    public static void start(Context context, String url , boolean isVerify){
        // A null or empty url is stored as an empty data Uri, so parseIntent leaves the url field
        // at "" and loadUrlWithParams loads nothing.
        Intent intent = new Intent(context, FlowPrivilegeDetailActivity.class);
        intent.putExtra("isVerify", isVerify);
        // The flag lets callers that are not activities, such as a service or widget, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(TextUtils.isEmpty(url)?"":url));
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.flow_privilege_detail_layout);
        // Cleared here and set back to true in onDestroy, so the application flag shows whether
        // this screen is currently alive.
        AppApplication.needsRefresh = false;
        isActive = true;

        initViews();
        initWebView();
        parseIntent(getIntent());
        // When the router returns an intent, the first load is held back and only happens through
        // the listener's positive callback in showVerifyDialog.
        if(!showVerifyDialog(url)){
            loadPage();
        }
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.flow_privilege_detail_content_wv);
        titleView = (TextView) findViewById(R.id.flow_privilege_detail_title_tv);
        errorLayout = (LinearLayout) findViewById(R.id.flow_privilege_detail_error_lyt);
        errorLayout.setOnClickListener(this);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("加载中...");
    }

    private void parseIntent(Intent intent) {
    	// The Uri comes from getIntent() while the flag comes from the intent argument; onCreate
    	// passes getIntent() for both, so they agree.
    	Uri uri = getIntent().getData();
        isVerify  = intent .getBooleanExtra("isVerify", false);
    	if (uri != null && !TextUtils.isEmpty(uri.toString())) {
    		url = uri.toString();
		}
        String currentVersion = AppConstants.appVersion;
        String compareVersion = "3.1";
        String trimVersion = AppCommonUtils.trimAfterMarker(currentVersion);
        // Only a trimmed version string exactly equal to "3.1" gives "privilege_valid"; any other
        // version gives "privilege_invalid".
        if(trimVersion.equals(compareVersion)){
            clientFlag = "privilege_valid";
        }else{
            clientFlag = "privilege_invalid";
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);		//不加载web缓存
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("GBK");
        settings.setLoadWithOverviewMode(true);
        // Compares with a strict greater-than, so Honeycomb itself keeps the default layer type
        // and only later releases switch to software rendering.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength) {
                Log.d("download", url);
                downloadApk(url);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                boolean handled = false;
                Uri uri = Uri.parse(url);
                String protocol = uri.getScheme();
                AppSettings.log("FlowPrivilegeDetailActivity", "--- shouldOverrideUrlLoading --url--" + url);
                // Only links whose scheme is missing or is not http or https are examined;
                // ordinary web links return false and load in the view.
                if( (protocol != null && !protocol.equals("http") && !protocol.equals("https"))
                        || TextUtils.isEmpty(protocol)){
                    if (url.contains("wapUrl")) {
                    	String tempUrl = url.substring(0, url.lastIndexOf("wapUrl") - 1);
                    	Intent intent = new Intent();
                    	intent.setAction(Intent.ACTION_VIEW);
                    	uri = Uri.parse(tempUrl);
                    	intent.setData(uri);
                    	try {
                    		startActivity(intent);
                    	} catch (Exception e) {
                    		if (url.contains("wapUrl")) {
                    			redirectUrl = url.substring(url.lastIndexOf("wapUrl") + 7);
                    			redirectUrl = redirectUrl + "&imsiToken=" + AppConstants.imsiToken + "&partnerId=" + AppConstants.partnerId + "&termModel=" + AppConstants.deviceModel ;
                    			webView.loadUrl(redirectUrl);
                    			e.printStackTrace();
                    		} else {
                    			return true;
                    		}
                    	}
                    	// Reached after either the external app started or the fallback address
                    	// was loaded, so the view does not load the non-web link itself.
                    	handled = true;
                    }
                }

                return handled;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!isActive) {

                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isActive) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (isActive) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The error layout is also the retry button; its click handler in onClick
                    // hides it again.
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
           
            @Override
            public void onReceivedTitle(WebView webview, String title) {
                 // Only the first title received is kept, so later pages opened in the same view
                 // do not change the header.
                 if(TextUtils.isEmpty(pageTitle)){
                 titleView.setText(title);
                 pageTitle = title;
                 }
                 super.onReceivedTitle(webview, title);
            }
          
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if(!isActive)
                        return;
                }
              });
    }

    private void loadPage() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    	/**
		 * 是否认证
		 */
    	if (isVerify) {
    		 WidgetInfoTask task = new WidgetInfoTask(null, this, this);
    	        task.executeOnExecutor(AppApplication.instance.getWorkerPool());
		}else {
			 loadUrlWithParams();
		}
        //app升级的任务
        AppUpdateTask aut = new AppUpdateTask(getAutoCancelController(), this,AppConstants.appVersion);
        aut.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    @Override
    public void onSuccess(WidgetInfo result) {
        // Skipped after onDestroy, because the task can finish after the screen has closed.
        if (isActive) {
            loadState = 1;
            loadUrlWithParams();
        }
    }

    @Override
    public void onFailure(Exception ex) {
        if (isActive) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The network message is shown as it is; otherwise an empty AppConstants.appSign gives
            // the message about inserting a valid phone card, and any other failure gives the
            // generic retry message.
            if (ex != null && !TextUtils.isEmpty(ex.getMessage()) && ex.getMessage().contains("网络连接不可用")) {
                ToastUtils.showShort(FlowPrivilegeDetailActivity.this, ex.getMessage());
            } else if (TextUtils.isEmpty(AppConstants.appSign)) {
                ToastUtils.showShort(FlowPrivilegeDetailActivity.this, "加载出错，请先插入有效电话卡");
            } else {
                ToastUtils.showShort(FlowPrivilegeDetailActivity.this, "加载出错，请重试");
            }

            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flow_privilege_detail_error_lyt:
                errorLayout.setVisibility(View.GONE);
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Once account data has loaded, a retry only reloads the page; before that the
                // WidgetInfoTask is run again.
                if (loadState == 1) {
                    loadUrlWithParams();
                } else {
                    WidgetInfoTask task = new WidgetInfoTask(getAutoCancelController(), this, this);
                    task.executeOnExecutor(AppApplication.instance.getWorkerPool());
                }
                break;
        }
    }
    
    @Override
	protected void onPause() {
    	// Sent on every pause, not only when the screen closes, so the widget is refreshed each
    	// time the user leaves this screen.
    	sendWidgetUpdate();
		super.onPause();
	}

    @Override
    public void onDestroy() {
        AppApplication.needsRefresh = true;
        isActive = false;
        super.onDestroy();
    }

    /**
     * 提醒小部件更新数据
     */
    private void sendWidgetUpdate() {
        // An explicit component makes the broadcast reach only this one widget provider class.
        ComponentName baseProvider = new ComponentName("com.cyrovio.flowpay",
                "com.cyrovio.flowpay.provider.FlowPrivilegeWidgetProvider");
        Intent intent = new Intent("com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_UPDATE");
        intent.setComponent(baseProvider);
        sendBroadcast(intent);
    }

    private void loadUrlWithParams() {
        try {
            // When the network check throws, the toast, error layout and closed progress dialog
            // replace the page load, and the method returns without loading.
            AppCommonUtils.checkNetworkOrThrow();
        } catch (FPAPIException e) {
            e.printStackTrace();
            ToastUtils.showShort(FlowPrivilegeDetailActivity.this, e.getMessage());
            errorLayout.setVisibility(View.VISIBLE);

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            return;
        }
        
        if (isVerify) {
        	if (url.contains("?")) {
            	url += "&imsiToken=" + AppConstants.imsiToken
                        + "&termModel=" + AppConstants.deviceModel
                        + "&operSystem=" + "Android" + Build.VERSION.RELEASE
                        + "&partnerId=" + AppConstants.partnerId
                        + "&clientFlag=" + clientFlag;
    		} else {
    			url += "?imsiToken=" + AppConstants.imsiToken
                        + "&termModel=" + AppConstants.deviceModel
                        + "&operSystem=" + "Android" + Build.VERSION.RELEASE
                        + "&partnerId=" + AppConstants.partnerId
                        + "&clientFlag=" + clientFlag;
    		}
		}
        if (!TextUtils.isEmpty(url)) {
        	webView.loadUrl(url);
		}
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first and closes the screen only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 下载 apk
     * 
     */
    private void downloadApk(String url) {
        String dirPath = StorageUtil.getDownloadDir().getAbsolutePath();
        String apkName = "ali" + ".apk";
        if (!TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1) {
            apkName = url.substring(url.lastIndexOf("/") + 1, url.length());
        }
        File file = new File(dirPath, apkName);
        // A file with the same name is deleted first, so the service does not find an older copy
        // where it will write.
        if (file.exists()) {
            file.delete();
        }
        // The callback is stored in DownloadService's static map under the url, which is also sent
        // as the appId extra.
        DownloadService.downloadListeners.put(url, new ApkDownloadCallback());
        Intent intent = new Intent(this, DownloadService.class);
        Bundle data = new Bundle();
        data.putBoolean("isFromWidget", true);
        intent.putExtra("appId", url);
        intent.putExtra("url", url);
        intent.putExtra("path", dirPath);
        intent.putExtra("name", getPackageName()); // 应用包名
        intent.putExtra("realname", apkName); // 文件名
        intent.putExtras(data);
        startService(intent);
    }

    /**
     * Only the finish event does anything: it opens a file in the download directory named after
     * this app's package plus ".apk".
     */
    class ApkDownloadCallback implements DownloadService.DownloadListener {

        @Override
        public void onDownloadStart(String url) {

        }

        @Override
        public void onDownloadProgress(String url, int progress) {
        }

        @Override
        public void onDownloadFinish(String url) {
            // 打开文件
        	AppCommonUtils.openFileInDir(FlowPrivilegeDetailActivity.this, StorageUtil.getDownloadDir()
                    .getAbsolutePath(), getPackageName() + ".apk");
        }

        @Override
        public void onDownloadFail(String url) {
        }
    }

    /**
     * Returns true when UrlRouter gives back an intent for the address, which makes onCreate skip
     * its own loadPage call. The negative callback does nothing, so the page then stays unloaded.
     */
    private boolean showVerifyDialog(final String url) {
        Intent intent = UrlRouter.BrowserHelper.handleUrl(this, url, new DialogFactory.DialogActionListener() {

            @Override
            public void positiveClicked(View view, Dialog container) {
                loadPage();
            }

            @Override
            public void negativeClicked(View view, Dialog container) {
            }
        });

        if (intent != null) {
            return true;
        }
        return false;
    }

}
