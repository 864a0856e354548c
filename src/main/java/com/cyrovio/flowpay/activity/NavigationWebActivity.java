/*
 * A browser screen with a title bar, progress bar, footer navigation buttons, an error view and
 * support for web file uploads. onCreate wires the views, installs the chrome client, page client
 * and download listener, configures settings, and loads the intent's "Url" extra or a fixed
 * fallback address. The page client and chrome client share the activity's state. loadError is
 * cleared when a page starts, set on an error, and read when the page finishes, to choose between
 * the web view and the error view. File-chooser calls store a callback and start a picker.
 * onActivityResult answers that callback by request code and then clears it.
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
import android.view.Menu;
import android.view.View;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.utils.WebMenuPopup;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.ObservableWebView;

/**
 * The class-level suppression covers the JavaScript setting enabled in onCreate.
 */
@SuppressLint("SetJavaScriptEnabled")
public class NavigationWebActivity extends SecondLevelActivity implements View.OnClickListener {

    ObservableWebView webView;

    private TextView titleView;
    private ProgressBar progressBar;

    private ImageView backButton;
    private LinearLayout footerLayout;
    private ImageView retreatButton;
    private ImageView advanceButton;
    private ImageView refreshButton;
    private ImageView moreButton;
    private String url;

    private Context context;
    private ExceptionView errorView;

    /**
     * Reset in onPageStarted and in the error view's click handler, set in onReceivedError, and
     * read in onPageFinished.
     */
    private boolean loadError = false; // 标志位，是否加载失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.act_webview);

        titleView = (TextView) findViewById(R.id.web_title);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);

        // --footer--
        backButton = (ImageView) findViewById(R.id.web_back);
        footerLayout = (LinearLayout) findViewById(R.id.web_footer);
        retreatButton = (ImageView) findViewById(R.id.web_retreat);
        advanceButton = (ImageView) findViewById(R.id.web_advance);
        refreshButton = (ImageView) findViewById(R.id.web_refresh);
        moreButton = (ImageView) findViewById(R.id.web_more);

        backButton.setOnClickListener(this);
        retreatButton.setOnClickListener(this);
        advanceButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        webView = (ObservableWebView) findViewById(R.id.web_view);

        // The same chrome client type is also set directly on the next line, so a fresh instance
        // is the one installed last.
        StatUtils.attachWebView(this, webView, new NavigationChromeClient());

        webView.setWebChromeClient(new NavigationChromeClient());
        webView.setWebViewClient(new NavigationWebViewClient(this));
        webView.setDownloadListener(new ExternalDownloadListener());

        // Run before any load, so with no history yet both the back and forward buttons start
        // disabled.
        updateNavButtons();

        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setGeolocationEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);

        webView.setDownloadListener(new ExternalDownloadListener());

        // The key here is "Url", not "url". The optional "name" extra sets the title shown before
        // the page reports its own.
        url = getIntent().getStringExtra("Url");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            titleView.setText(getIntent().getStringExtra("name"));
        }
        if (TextUtils.isEmpty(url)) {
            url = "http://nav.example/zy/daohang/";
        }

        AppCommonUtils.syncCookies(url, this);
        webView.loadUrl(url);

        errorView = (ExceptionView) findViewById(R.id.error_view);
        // A tap on the error view clears the flag, swaps the views back, and reloads. If the
        // reload fails again, onReceivedError shows the error view once more.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadError = false;
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.reload();
            }
        });
        errorView.setEnabled(true);
        errorView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        errorView.setExceptionTextColor(ContextCompat.getColor(this, R.color.login_text_gray));
        errorView.setExceptionText(getString(R.string.reload));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_view, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.web_back:
            finish();
            break;
        case R.id.web_retreat:
            webView.goBack();
            updateNavButtons();
            break;
        case R.id.web_advance:
            webView.goForward();
            updateNavButtons();
            break;
        case R.id.web_refresh:
            reloadPage();
            break;
        case R.id.web_more:
            // The popup is a shared singleton, so this button toggles it. It opens anchored to the
            // footer and is given the starting address.
            if (WebMenuPopup.getInstance().isShowing()) {
                WebMenuPopup.getInstance().dismiss(this);
            } else {
                WebMenuPopup.getInstance().showMenu(this, footerLayout, url);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Hides the error view at once. loadError itself is cleared again when the reload fires
     * onPageStarted.
     */
    final void reloadPage() {
        webView.reload();
        errorView.setVisibility(View.GONE);
        updateNavButtons();
    }

    private void updateNavButtons() {
        // Called after every navigation, title and progress event, so the buttons follow the web
        // view's history.
        retreatButton.setEnabled(webView.canGoBack());
        advanceButton.setEnabled(webView.canGoForward());
    }

    public class NavigationChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // When the screen was opened with the online-support name, that name stays in the
            // title bar instead of the page title. Navigation buttons are refreshed either way.
            if (!"在线客服".equals(getIntent().getStringExtra("name"))) {
                titleView.setText(title);
            }
            updateNavButtons();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setVisibility(View.VISIBLE);
            updateNavButtons();
            // The bar shows partial progress and hides at 100. For example, 40 sets the bar to 40,
            // and 100 hides it.
            if (newProgress < 100) {
                progressBar.setProgress(newProgress);
            }else{
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Single-file chooser entry point that takes one callback. The picked image is returned
         * through onActivityResult under request code 1.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);

        }

        /**
         * Same flow as the other overloads, but any file type can be picked.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

            uploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), 1);
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {

            // Returning true tells the web view that the callback will be answered, which
            // openImageChooser does through request code 2.
            openImageChooser(filePathCallback);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);

        }
    }

    /**
     * Stores the array callback, then starts a chooser wrapping an image picker. The result is
     * delivered to onActivityResult with request code 2.
     */
    private void openImageChooser(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
        Intent takePictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        takePictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
        takePictureIntent.setType("image/*");

        Intent intent = new Intent(Intent.ACTION_CHOOSER);
        intent.putExtra(Intent.EXTRA_INTENT, takePictureIntent);
        intent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(intent, 2);
    }

    /**
     * These hold the pending upload callbacks between the chooser start and onActivityResult. Each
     * is set to null once answered, so a later chooser starts fresh.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onPause() {
        if (webView != null) {
            // Pauses the web view along with the activity and resumes it in onResume.
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {

            if (null == uploadMessage)
                return;
            // A cancelled pick or a missing intent passes null, which still ends the page's
            // pending upload.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;

        } else if (requestCode == 2) {

            if (null == filePathCallback)
                return;

            // Starts as an empty array, so a cancelled pick reports no files instead of null. At
            // most one URI is returned, taken from getData.
            Uri[] result = new Uri[0];

            if (null != intent && resultCode == Activity.RESULT_OK) {
                Uri imageUri = intent.getData();
                if (null != imageUri) {
                    result = new Uri[] { imageUri };
                }
            }

            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    public class NavigationWebViewClient extends BaseWebViewClient {

        public NavigationWebViewClient(Activity context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Works only on addresses the base client accepts, and always returns true so the web
            // view never loads on its own.
            if (super.shouldOverrideUrlLoading(view, url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Any scheme other than http or https, including a missing one, is handed to the
                // system. Failures, such as no app for the scheme, are only printed.
                if ((scheme != null && !scheme.equals("http") && !scheme.equals("https")) || TextUtils.isEmpty(scheme)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Addresses starting with this video prefix open AdVideoActivity instead. The
                    // title is set to the video caption first.
                    if (url.contains("http://video.example/api/v1/video/play.do?")) {
                        try {
                            titleView.setText(context.getResources().getString(R.string.see_video));
                            Intent intent = new Intent(context, AdVideoActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showShort(context, "无法打开该地址");
                            e.printStackTrace();
                        }
                    } else {
                        // Other web addresses get cookies synced and load in place. The buttons
                        // are then refreshed for the new history entry.
                        AppCommonUtils.syncCookies(url, NavigationWebActivity.this);
                        view.loadUrl(url);
                        updateNavButtons();
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears the flag so one failed load does not hide later pages that succeed.
            loadError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            updateNavButtons();
            // Reads the flag set by onReceivedError during this load to choose which view stays
            // visible.
            if (loadError == true) { // 页面加载失败显示需要加载的界面
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            } else {//加载没错误显示网页
                webView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            updateNavButtons();
            // The views swap right away. onPageFinished, which follows, keeps the error view shown
            // because the flag is set.
            loadError = true;
            webView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class ExternalDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength) {
            // Downloads go to the system viewer for the address. If no app can handle it, the
            // exception is printed and nothing opens.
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
