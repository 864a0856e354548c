/*
 * Shows a phone plan's itemised bill in an embedded web view, with a loading view while the page
 * loads and an error view with a reload prompt when it fails. onCreate reads the base URL from
 * resources, and fetchPage adds the account token, user id and the "phoneNum" extra to it to build
 * the request URL that the web view loads. BillPageClient, PageLoadTimeoutThread and
 * BillListHandler share the loadFailed, pageLoaded and pageAborted flags. A page that has not
 * finished 20 seconds after it started is stopped and replaced by the error view. Tapping the
 * error view retries when the network is up.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.os.Message;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.ApiConfig;
import com.cyrovio.flowpay.config.AppConfig;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.AppActivateWebview;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class TelecomBillListActivity extends SecondLevelActivity implements View.OnClickListener {

	AppActivateWebview webView;
	LoadingView loadingView;
	ExceptionView exceptionView;

	private HeadView headView;
	private String detailUrl = null;
	
	/**
	 * Set by onReceivedError or by the timeout handler. onPageFinished reads it to choose between
	 * the page and the error view, and a retry clears it before reloading.
	 */
	private boolean loadFailed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telecom_bill_list);
		detailUrl = getResources().getString(R.string.flow_detail_url);
		// initViews must run first because setupWebView uses the webView field that it assigns.
		initViews();
		setupWebView();
	}

	private void initViews() {
		webView = ((AppActivateWebview) findViewById(R.id.detail_view));
		StatUtils.attachWebView(this, webView, new WebChromeClient());
		
		headView = new HeadView(this);
		headView.h_title.setText("套餐详单");
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(this);
		loadingView = ((LoadingView) findViewById(R.id.loading_view));
		exceptionView = ((ExceptionView) findViewById(R.id.error_view));
		exceptionView.setOnClickListener(this);
	}
	
	/**
	 * Returns the full request URL built from url plus the account and channel parameters. If
	 * building throws, the exception is only printed and an empty string is returned, which the
	 * callers pass straight to loadUrl.
	 */
	private String fetchPage(String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		String content = "";
		String mobile = getIntent().getStringExtra("phoneNum");
		params.clear();
		params.put("flowpayToken", AppApplication.account.flpToken);
		params.put("userId", AppApplication.account.userId);
		params.put("mobile", mobile);
		params.put("format", ApiConfig.FORMAT);
		params.put("channel", AppConfig.CHANNEL);
		try {
			content = new ApiClient().buildRequestUrl(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	private void setupWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(2);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webView.setWebViewClient(new BillPageClient(this));
		webView.loadUrl(fetchPage(detailUrl));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			finish();
			break;
		case R.id.error_view:
			if (AppCommonUtils.isNetworkAvailable(this)) {
				updateLoadingState();
				// Cleared before loading so that an error from the earlier attempt does not make
				// onPageFinished show the error view again.
				loadFailed = false;
				webView.loadUrl(fetchPage(detailUrl));
			} else {
				// Offline, nothing is reloaded; instead getErrorMessage is called with code -404
				// and the check-network text.
				SmsErrorMessages.getErrorMessage(this, -404, getString(R.string.toast_text_check_network));
			}
			break;
		default:
			break;
		}
	}

	class BillPageClient extends BaseWebViewClient {
		public BillPageClient(Activity activity) {
			super(activity);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			return super.shouldOverrideUrlLoading(webView, url);
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
			// The flags are reset and the 20-second timer started only when the network is
			// available, so a page started offline has no timeout. Each page start launches a new
			// timer thread, and any older ones still sleeping also read the shared pageLoaded
			// flag.
			if (AppCommonUtils.isNetworkAvailable(TelecomBillListActivity.this)) {
				retryCount = 0;
				pageLoaded = false;
				pageAborted = false;
				new PageLoadTimeoutThread(this).start();
			}
		}
		
		@Override
		public void onPageFinished(WebView webView, String url) {
			// Marked loaded even when the page was aborted, so that any other timer still sleeping
			// will not fire for this page.
			pageLoaded = true;
			// Once the timeout handler has aborted the page, this callback leaves the views as the
			// handler set them.
			if (!pageAborted) {
				if (!loadFailed) {
					TelecomBillListActivity.this.webView.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.GONE);
					exceptionView.setVisibility(View.GONE);
				} else {
					TelecomBillListActivity.this.webView.setVisibility(View.GONE);
					loadingView.setVisibility(View.GONE);
					exceptionView.setContentVisiable(View.VISIBLE);
					exceptionView.setVisibility(View.VISIBLE);
					exceptionView.setEnabled(true);
					
					exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
					exceptionView.setExceptionTextColor(ContextCompat.getColor(TelecomBillListActivity.this, R.color.login_text_gray));
					exceptionView.setExceptionText(getResources().getString(R.string.reload));
				}
			}
		}

		@Override
		public void onReceivedError(WebView webView, int errorCode,
				String description, String failingUrl) {
			// Only records the failure; the views change later, when onPageFinished runs.
			loadFailed = true;
		}
	}

	/**
	 * Called before a retry. With network it shows the loading view and hides the error view;
	 * without network it shows the error view with its reload text. onClick checks the network
	 * before calling it, so from there only the first branch runs.
	 */
	private void updateLoadingState() {
		if (AppCommonUtils.isNetworkAvailable(this)) {
			loadingView.setVisibility(View.VISIBLE);
			exceptionView.setContentVisiable(View.GONE);
			exceptionView.setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.GONE);
			exceptionView.setContentVisiable(View.VISIBLE);
			exceptionView.setVisibility(View.VISIBLE);
			exceptionView.setEnabled(true);
			
			exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			exceptionView.setExceptionTextColor(ContextCompat.getColor(this, R.color.login_text_gray));
			exceptionView.setExceptionText(getResources().getString(R.string.reload));
		}
	}
	
	/**
	 * 页面超时未加载完：停止加载并显示重新加载
	 */
	class PageLoadTimeoutThread extends Thread {
		private final BillPageClient client;

		PageLoadTimeoutThread(BillPageClient client) {
			this.client = client;
		}

		@Override
		public void run() {
			try {
				// 20000 ms, which is 20 seconds. An interrupt ends the thread without aborting the
				// page.
				Thread.sleep(20000);
			} catch (InterruptedException e) {
				return;
			}
			// pageLoaded is still false only if onPageFinished has not run since the last
			// onPageStarted reset it. The view work is posted to uiHandler because view calls must
			// run on the main thread.
			if (!pageLoaded) {
				pageAborted = true;
				uiHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Bound to the looper of the thread that constructs it, which is the main thread because the
	 * activity's field initialiser creates it. Every message, whatever its what value, triggers
	 * the same stop-and-show-error steps.
	 */
	static class BillListHandler extends Handler {
		private final TelecomBillListActivity activity;

		BillListHandler(TelecomBillListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			activity.webView.stopLoading();
			activity.loadFailed = true;
			activity.webView.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.GONE);
			activity.exceptionView.setContentVisiable(View.VISIBLE);
			activity.exceptionView.setVisibility(View.VISIBLE);
			activity.exceptionView.setEnabled(true);
			activity.exceptionView.setExceptionText(activity.getString(R.string.reload));
		}
	}

	final Handler uiHandler = new BillListHandler(this);
	/**
	 * Set by the timer when it gives up on a page and cleared on the next page start; while it is
	 * set, onPageFinished leaves the views alone.
	 */
	boolean pageAborted = false;
	int retryCount = 0;
	boolean pageLoaded = false;
}
