/*
 * Shows a protocol or notice page from a URL inside a dialog-styled activity with a web view, and
 * acts on the user's answer. A caller launches it through start with URL, type, version and
 * protocol id extras. onCreate binds views, reads those extras and registers a local broadcast
 * receiver, then either hands the URL to a protocol dialog or loads the page at once. Buttons in
 * the page report choices through sendJumpBroadcast, and the receiver turns them into submitting
 * agreement, showing the decline dialog or closing. The timedOut flag is shared by the timeout
 * listener, the error callbacks and onPageFinished to choose between the retry view and the loaded
 * page.
 */
package com.cyrovio.flowpay.maindialog;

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
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.WebJsBridgeClient;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dao.sqlite.ProtocolDialogDao;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.universalBrowser.UrlRouter;
import com.cyrovio.flowpay.universalBrowser.ui.BaseWebViewActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.TimeoutWebViewClient;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.ObservableWebView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

public class MainDialogActvity extends BaseWebViewActivity {
	/**
	 * Packs the arguments as extras that initData reads back under the same keys.
	 * FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-Activity context.
	 */
	public static void start(Context context, String url, int type, String versionId, int protocalId) {
		Intent intent = new Intent(context, MainDialogActvity.class);
		intent.putExtra("linkUrl", url);
		intent.putExtra("type", type);
		intent.putExtra("versionId", versionId);
		intent.putExtra("protocalId", protocalId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private String linkUrl;
	private int type;
	private String versionId;
	private MyWebViewOutTimeClient webViewClient;
	/**
	 * Set by the timeout listener, onReceivedError or an error-like page title, and consumed by
	 * onPageFinished. Cleared again on retry.
	 */
	private boolean timedOut = false;
	private int protocalId;
	private FinishReceiver finishReceiver;
	private ImageView closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);

		// The order matters: bindViews must run before loadPage uses mWebView, and initData must
		// run before showProtocolDialog reads linkUrl.
		setContentView(R.layout.protocal_layout);

		bindViews();
		initData();
		// When the router shows a dialog, the page loads only after its positive action; otherwise
		// it loads immediately.
		if (!showProtocolDialog(linkUrl)) {
			loadPage();
		}
	}

	private void bindViews() {
		mWebView = (ObservableWebView) findViewById(R.id.ad_webview);
		mLoadingView = (LoadingView) findViewById(R.id.ad_promotion_loading_view_area);
		mErrorView = (ExceptionView) findViewById(R.id.ad_error_view);
		mErrorView.setOnClickListener(clickListener);
		closeButton = (ImageView) findViewById(R.id.dialog_close);
		closeButton.setOnClickListener(clickListener);
	}

	@Override
	protected void initData() {
		super.initData();
		linkUrl = getIntent().getStringExtra("linkUrl");
		// A missing type reads as -1 and a missing protocol id as 0. Only type 1 changes the close
		// and record behaviour below.
		type = getIntent().getIntExtra("type", -1);
		versionId = getIntent().getStringExtra("versionId");
		protocalId = getIntent().getIntExtra("protocalId", 0);

		// Shared static state: the JS bridge client reads the current page URL from here.
		WebJsBridgeClient.mUrl = linkUrl;

		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerJumpReceiver();
	}

	// 按下点落在窗口外时拦截触摸，对话框不因此关闭
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (AppCommonUtils.isTouchOutsideWindow(this, event)) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press is consumed, so the back key never closes the
		// dialog. Auto-repeat events still reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ad_error_view:
				// Cleared so that the next onPageFinished does not treat the retried load as
				// failed.
				timedOut = false;
				AppCommonUtils.syncCookies(linkUrl, mContext);
				if (!AppCommonUtils.isNetworkAvailable(mContext)) {
					ToastUtils.showShortRes(mContext, R.string.toast_text_check_network);
					return;
				} else {
					mWebView.stopLoading();
					mWebView.onResume();
					mWebView.loadUrl(AppCommonUtils.normalizeUrl(linkUrl));
					setLoading();
				}
				break;
			case R.id.dialog_close:
				// A type 1 page cannot just be closed: the close button asks the user to confirm
				// declining instead.
				if (type == 1) {
					showUnagreeDialog();
				} else {
					finish();
				}
				break;
			}
		}
	};

	/**
	 * Page-side buttons call this with btnId 1 to agree, 2 to decline or 3 to close. The local
	 * broadcast only reaches receivers in this process.
	 */
	public static void sendJumpBroadcast(Context c, int buttonID, String wapUrl) {// 跳转广播

		Intent intent = new Intent("com.cyrovio.flowpay.MainDialogActvity.jumpTo");
		intent.putExtra("wapUrl", wapUrl);
		intent.putExtra("btnId", buttonID);
		LocalBroadcastManager.getInstance(c).sendBroadcast(intent);
	}

	private void registerJumpReceiver() {
		finishReceiver = new FinishReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cyrovio.flowpay.MainDialogActvity.jumpTo");
		LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
	}

	private void showUnagreeDialog() {
		DialogFactory.showPublicNumWithNoteDialog(this, true,
				getString(R.string.unagree_protocal_title), getString(R.string.unagree_protocal_content), "",
				getString(R.string.unagree_protocal_rbtn), getString(R.string.unagree_protocal_lbtn),
				new DonateDialogActionLis());
	}

	private class DonateDialogActionLis implements DialogFactory.DialogActionListener {
		@Override
		public void positiveClicked(View v, Dialog dialog) {

		}

		public void neutralClicked(View v, Dialog dialog) {

		}

		@Override
		public void negativeClicked(View v, Dialog dialog) {
			// The negative action of the decline dialog leaves the app. It records the exit
			// statistic, releases the image loader, sets the guide preference and cancels any
			// showing toast. It then finishes every activity in the application's active list.
			StatUtils.exitStat();
			ImageLoaderHelper.getInstance().release(true);
			AppCommonUtils.putBooleanPreference(mContext, AppConstants.freshFirstGuideText, true);
			Toast to = ToastUtils.getToast();
			if (to != null) {
				to.cancel();
			}
			AppApplication.appForeground = false;
			if (null != AppApplication.activeActivities) {
				for (BaseActivity e : AppApplication.activeActivities) {
					e.finish();
				}
			}
		}
	}

	private class FinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (!TextUtils.isEmpty(action) && action.equals("com.cyrovio.flowpay.MainDialogActvity.jumpTo")) {
				// A missing button id reads as 0, which, like any other value outside 1 to 3, is
				// ignored.
				int buttonID = intent.getIntExtra("btnId", 0);
				switch (buttonID) {
				case 1:
					// Submits agreement for this protocol id and version on the application's
					// network pool. The activity then closes without waiting for the result.
					new ProtocalSubmitTask(new AutoCancelController(), "" + protocalId, versionId)
							.executeOnExecutor(AppApplication.instance.getNetworkPool());
					finish();
					break;
				case 2:
					showUnagreeDialog();
					break;
				case 3:
					finish();
					break;
				}
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Repeated after super.finish() so that closing, like opening in onCreate, runs with no
		// transition animation.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		overridePendingTransition(0, 0);

		LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
		// Removes the timeout client's pending callbacks so the timeout listener cannot fire after
		// the activity is gone.
		if (webViewClient != null)
			webViewClient.removeCallbacks();

		if (mWebView != null) {
			mWebView.clearHistory();
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}

	private void loadPage() {
		// An empty or null URL leaves nothing to show, so the activity closes at once.
		if (TextUtils.isEmpty(linkUrl)) {
			finish();
			return;
		}
		if (mWebView != null) {

			disableLongClickOnM356();

			// On timeout it marks the load as failed, shows the retry view, stops the web view and
			// shows a timeout toast.
			webViewClient = new MyWebViewOutTimeClient(this, new TimeoutWebViewClient.OutTimeListener() {
				@Override
				public void handleOutTime() {
					timedOut = true;
					showRetryError();
					mWebView.stopLoading();
					ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.toast_text_outtime_network));
				}
			});

			mWebView.setWebViewClient(webViewClient);
			mWebView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
						long contentLength) {
					mWebView.download(url, contentLength, mimetype);
				}
			});
			if (getBaseController() != null) {
				getBaseController().onLoad();
			}

			// The URL is still requested below even when the network check fails; in that case
			// onPageFinished shows the retry view again.
			loadOrShowError();

			// Cookies are synced before loadUrl so that the first request carries them.
			AppCommonUtils.syncCookies(linkUrl, mContext);

			mWebView.loadUrl(AppCommonUtils.normalizeUrl(linkUrl));
		}
	}

	private void loadOrShowError() {
		if (!AppCommonUtils.isNetworkAvailable(mContext)) {
			ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.toast_text_check_network));
			showRetryError();
		} else {
			setLoading();
		}
	}

	public void showRetryError() {
		String text = mContext.getResources().getString(R.string.reload);
		showError(text);
	}

	private void showError(String text) {
		mErrorView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
		mErrorView.setExceptionTextColor(ContextCompat.getColor(mContext, R.color.login_text_gray));
		mErrorView.setExceptionText(text);
		mLoadingView.setVisibility(View.GONE);
		mErrorView.setVisibility(View.VISIBLE);
	}

	// 特定机型（M356）在 API 19 上屏蔽 WebView 长按
	private void disableLongClickOnM356() {
		if (AppConstants.deviceModel.contains("M356") && Build.VERSION.SDK_INT == 19) {
			mWebView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return true;
				}
			});
		}
	}

	private class MyWebViewOutTimeClient extends TimeoutWebViewClient {

		public MyWebViewOutTimeClient(Activity activity, OutTimeListener listener) {
			super(activity, listener, MainDialogActvity.this.onResumeListener);
		}

		public MyWebViewOutTimeClient(Activity activity, long timeOut, OutTimeListener listener) {
			super(activity, timeOut, listener, MainDialogActvity.this.onResumeListener);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (!super.shouldOverrideUrlLoading(view, url)) {
				return true;
			}

			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String autority = uri.getHost();
			// An http or https URL with a host and no new_window query parameter returns false, so
			// it opens inside this web view. Any other URL falls through to the base client. When
			// the base client's first check returns false, the URL is consumed and not loaded.
			if ((scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http")) && autority != null
					&& autority.equalsIgnoreCase(Uri.parse(url).getHost())) {

				String toWindow = uri.getQueryParameter("new_window");
				if (toWindow == null) {
					return false;
				}
			}

			return super.shouldOverrideUrlLoading(view, url);
		}

		/**
		 * 加载页面开始
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * 加载页面完毕
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Turns automatic image loading back on in case it was off while the page was loading.
			if (!MainDialogActvity.this.mWebView.getSettings().getLoadsImagesAutomatically()) {
				MainDialogActvity.this.mWebView.getSettings().setLoadsImagesAutomatically(true);
			}
			String title = view.getTitle();
			if (title != null && !TextUtils.isEmpty(title)) {
				// A page whose title contains "error" in any case, or "404 Not Found", counts as a
				// failed load even though it finished.
				if (title.toLowerCase().contains("error") || title.contains("404 Not Found")) {
					timedOut = true;
				}
			}

			// Priority: no network, then a recorded failure, then success. A failure is shown once
			// and then cleared, so the next finished load starts clean.
			if (!AppCommonUtils.isNetworkAvailable(MainDialogActvity.this.mContext)) {
				showRetryError();
			} else if (timedOut) {
				showRetryError();
				timedOut = false;
			} else {
				MainDialogActvity.this.mLoadingView.setVisibility(View.GONE);
			}
			// Reads this URL's cookies back and sets them again with cookies accepted, then syncs
			// so they are saved.
			String cookie = CookieManager.getInstance().getCookie(url);
			CookieManager instance = CookieManager.getInstance();
			instance.setAcceptCookie(true);
			instance.setCookie(url, cookie);
			CookieSyncManager.getInstance().sync();

			// Records that this protocol version was shown to the logged-in user. Type 1 pages are
			// not recorded here; they are submitted through the agree button instead.
			if (type != 1 && !AppCommonUtils.isNotLoggedIn()) {
				ProtocolDialogDao.getInstance().insertProtocol("" + protocalId, type, AppApplication.account.userId,
						versionId);
			}
		}

		/**
		 * 加载页面错误
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Marks the load as failed before the base client runs, so the onPageFinished that
			// follows keeps the retry view.
			timedOut = true;
			showRetryError();
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	/**
	 * Returns true when the router returns a non-null result for the URL. In that case the page is
	 * loaded only from the dialog's positive action.
	 */
	private boolean showProtocolDialog(String url) {
		return UrlRouter.BrowserHelper.handleUrl(this, url, new DialogFactory.DialogActionListener() {
			@Override
			public void positiveClicked(View v, Dialog dialog) {
				loadPage();
			}

			public void neutralClicked(View v, Dialog dialog) {

			}

			@Override
			public void negativeClicked(View v, Dialog dialog) {

			}
		}) != null;
	}
}
