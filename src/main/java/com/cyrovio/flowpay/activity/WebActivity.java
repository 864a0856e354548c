/*
 * Shows a web page whose URL and title come from the launching intent, with JavaScript on and
 * caching off. Cookies for the URL are synced before it loads, and a loading dialog is shown while
 * each page loads. When the first page finishes, the client may confirm a guess through
 * SubmitGuessTask and claim coin rewards through ShareRewardTask, depending on linkHint, coin,
 * taskId and the cached position. The tasksSubmitted flag limits these calls to one round.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.ShareRewardTask;
import com.cyrovio.flowpay.task.SubmitGuessTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 浏览链接的页面
 */
public class WebActivity extends SecondLevelActivity implements View.OnClickListener {
    private HeadView headView;
    private WebView webView;
    private Dialog loadingDialog;
    private String title;
    /**
     * 打开链接时传过来的连接地址
     */
    private String linkUrl;
    /**
     * Stays -1 when the intent carries no coin; rewards are requested only when coin is greater
     * than 0.
     */
    private int coin = -1;
    private int taskId;
    /**
     * Set on the first onPageFinished, so later page finishes from redirects or navigation don't
     * send the follow-up tasks again.
     */
    private boolean tasksSubmitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        initViews();
        loadIntentData();
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_right_txt.setVisibility(View.INVISIBLE);
        headView.h_left.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.web_view);
        // The web view is handed to StatUtils with a plain WebChromeClient; the WebViewClient is
        // set later in loadIntentData.
        StatUtils.attachWebView(this, webView, new WebChromeClient());
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            linkUrl = intent.getStringExtra("linkUrl");
            title = intent.getStringExtra("title");
            coin = intent.getIntExtra("coin", -1);
            taskId = intent.getIntExtra("taskId", -1);
            // Without a URL the method stops here: nothing loads, the title stays unset, and no
            // client or loading dialog is installed.
            if (TextUtils.isEmpty(linkUrl)) {
                return;
            }
            // Cookies are synced before loadUrl so that the first request already carries them.
            AppCommonUtils.syncCookies(linkUrl, this);
            webView.loadUrl(linkUrl);
            if (!TextUtils.isEmpty(title)) {
                headView.h_title.setText(title);
            } else {
                headView.h_title.setText(R.string.app_name);
            }

            // for send guess confirm url
            final int taskId = intent.getIntExtra("taskId", -1);
            final String questionId = intent.getStringExtra("questionId");
            // linkHint defaults to -1, so the guess confirmation runs only when the extra is
            // exactly 1. The local taskId, read from the same extra as the field, is the value
            // SubmitGuessTask receives.
            final int linkHint = intent.getIntExtra("linkHint", -1);

            loadingDialog = DialogFactory.showLoadingDialog(this, null, true, false);


            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebViewClient(new WebJsBridgeClient(WebActivity.this, onResumeListener) {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The dialog is not shown once the activity is finishing, because Android
                    // can't show a dialog over a closing window.
                    if (!isFinishing())
                        loadingDialog.show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    if (tasksSubmitted) {
                        return;
                    }
                    tasksSubmitted = true;

                    if (linkHint == 1) {
                        // after url load is finished, do confirm call back
                        new SubmitGuessTask(getAutoCancelController(), WebActivity.this, true, taskId, questionId, null, "1", null)
                                .executeOnExecutor(AppApplication.instance.getNetworkPool());
                    }

                    // Both reward checks can pass on the same load. For example, with coin 5,
                    // taskId 12 and empty cached text, only one ShareRewardTask is sent, with id
                    // "12". If the cached text is "abc" as well, a second one is sent with "abc".
                    if (AppConstants.cachedPosition != null && (!TextUtils.isEmpty(AppConstants.cachedPosition.text))
                            && coin > 0) {
                        new ShareRewardTask(getAutoCancelController(), WebActivity.this, AppConstants.cachedPosition.text, 0, coin).execute();
                    }
                    if (WebActivity.this.taskId > 0 && coin > 0) {
                        new ShareRewardTask(getAutoCancelController(), WebActivity.this, WebActivity.this.taskId + "", 0, coin).execute();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left:
                finish();
                break;

            default:
                break;
        }
    }

}
