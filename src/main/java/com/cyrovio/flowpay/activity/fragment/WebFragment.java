/*
 * Hosts a reusable web page with a refresh button, an optional back button and an error view. The
 * root view and web view are built once. Link clicks go to NavigationWebActivity through
 * shouldOverrideUrlLoading, which stores the last handed-off URL in mPendingUrl for onResume to
 * check. mLoadFailed is set by onReceivedError and read by onPageFinished and the progress
 * callback to choose between page and error view. It is cleared by reload, which both the error
 * view and the refresh button call. The web view follows the fragment's resume and pause, and
 * onDetach destroys it and nulls it.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseWebViewClient;
import com.cyrovio.flowpay.activity.NavigationWebActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.ObservableWebView;

@SuppressLint("SetJavaScriptEnabled")
public class WebFragment extends BaseFragment {

	ObservableWebView mWebView;
	Context mContext;

	String mHomeUrl = "http://nav.example/zy/daohang/";

	private View mOptionalView;
	private boolean mOptionalVisible;
	private View mRootView = null;
	// 是否加载失败
	boolean mLoadFailed = false;
	private ExceptionView mErrorView;
	private ProgressBar mProgressBar;
	private String mPendingUrl = "";
	
	private ImageView mBackButton;
	/**
	 * Must be set with setBackCallback before the view is first created for the back button to
	 * appear; setting it later does not reveal a button that was hidden.
	 */
	BackCallback mBackCallback;
	
	public interface BackCallback {
		public void onBackClicked();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();

		// A kept root view is detached from its old parent and returned, keeping the loaded page;
		// Android refuses to add a view that still has a parent.
		if (mRootView != null) {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		} else {
			mRootView = inflater.inflate(R.layout.fragment_webview, null);
			mWebView = (ObservableWebView) mRootView
					.findViewById(R.id.web_view);
			StatUtils.attachWebView(mContext, mWebView, new WebProgressChromeClient());
			mWebView.setOnScrollChangedCallback(createScrollCallback());
			
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setDomStorageEnabled(true);
			// 优先使用缓存
			mWebView.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK);
			mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
			mWebView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			// A wide viewport with overview mode lays pages out at their declared width and zooms
			// out to fit the screen.
			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.getSettings().setLoadWithOverviewMode(true);
			// The cache mode prefers cached copies, so when online the cache is cleared first to
			// fetch fresh content; offline, cached pages stay usable.
			if (AppCommonUtils.isNetworkAvailable(getActivity())) {
				mWebView.clearCache(true);// 清除缓存
			}
			mProgressBar = (ProgressBar) mRootView
					.findViewById(R.id.web_progress);
			mWebView.setWebViewClient(new WebViewClientImpl(getActivity()));
			mWebView.setWebChromeClient(new WebProgressChromeClient());
			AppCommonUtils.syncCookies(mHomeUrl, mContext);
			mWebView.loadUrl(mHomeUrl);
			mWebView.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
			mWebView.setDownloadListener(new WebDownloadListener(this));
			mWebView.addJavascriptInterface(new WebJsBridge(), "local_obj");

			mErrorView = (ExceptionView) mRootView
					.findViewById(R.id.error_view);
			mErrorView.setOnClickListener(new WebErrorClickListener(this));
			mErrorView.setEnabled(true);
			// 获取数据为空时显示 布局背景图
			mErrorView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			mErrorView.setExceptionTextColor(ContextCompat.getColor(mContext,
					R.color.login_text_gray));// login_text_gray
			mErrorView.setExceptionText(mContext.getResources().getString(
					R.string.reload));
			mRootView.findViewById(R.id.rl_refresh).setOnClickListener(new WebRefreshClickListener(this));
			mBackButton = (ImageView) mRootView.findViewById(R.id.m_head_left);
			// Visibility is decided once, from whether a callback was already set.
			if (null != mBackCallback) {
				mBackButton.setVisibility(View.VISIBLE);
			} else {
				mBackButton.setVisibility(View.GONE);
			}
			mBackButton.setOnClickListener(new WebBackClickListener(this));
		}
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean isnetworkopen = AppCommonUtils.isNetworkAvailable(getActivity());
		// When the last handed-off URL contains either substring and a network is available, the
		// page is marked failed and the error view is shown. mPendingUrl is then emptied so this
		// happens once per such URL.
		if ((mPendingUrl.contains("CMCC") || mPendingUrl.contains("10000"))
				&& isnetworkopen) {
			mLoadFailed = true;
			mErrorView.setContentVisiable(View.VISIBLE);
			mErrorView.setVisibility(View.VISIBLE);
			mPendingUrl = "";
		}
		// Resume and pause are forwarded to the web view, and skipped once onDetach has nulled it.
		if (mWebView != null) {
			mWebView.onResume();
		} 
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mWebView != null) {
			mWebView.onPause();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
	}

	public void setBackCallback(BackCallback back) {
		mBackCallback = back;
	}

	private ObservableWebView.ScrollChangedListener createScrollCallback() {
		return new WebScrollCallback(this);
	}

	public void setOptionalVisibility(int visibility) {
		if (mOptionalVisible) {
			mOptionalView.setVisibility(visibility);
		}
	}

	/**
	 * js通信接口
	 */
	class WebJsBridge {

		@JavascriptInterface
		public void showSource(String html) {
		}
	}

	public class WebProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Each progress step shows the bar. At 100 it is hidden, along with the error view
			// unless a load error was recorded.
			mProgressBar.setVisibility(View.VISIBLE);
			if (newProgress < 100) {
				mProgressBar.setProgress(newProgress);
			} else {
				if (!mLoadFailed) {
					mErrorView.setVisibility(View.GONE);
				}
				mProgressBar.setVisibility(View.GONE);
			}
		}
	}

	public class WebViewClientImpl extends BaseWebViewClient {

		public WebViewClientImpl(Activity activity) {
			super(activity);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true in every case, so this web view never navigates by itself. Accepted
			// URLs open in NavigationWebActivity under "Url"; a URL the base client rejects is
			// neither loaded here nor opened.
			if (super.shouldOverrideUrlLoading(view, url)) {
				try {
					mPendingUrl = url;
					Intent intent = new Intent(mContext,
							NavigationWebActivity.class);
					intent.putExtra("Url", url);
					mContext.startActivity(intent);

				} catch (Exception e) {
					ToastUtils.showShort(mContext, "无法打开该地址");
					e.printStackTrace();
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Uses the flag onReceivedError set during this load to pick the visible view.
			if (mLoadFailed) {
				mErrorView.setContentVisiable(View.VISIBLE);
				mErrorView.setVisibility(View.VISIBLE);
				mWebView.setVisibility(View.GONE);
			} else {
				mErrorView.setContentVisiable(View.GONE);
				mErrorView.setVisibility(View.GONE);
				mWebView.setVisibility(View.VISIBLE);
			}
			// Sends the html element's inner markup, wrapped in head tags, to the local_obj
			// bridge's showSource.
			view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
					"document.getElementsByTagName('html')[0].innerHTML+'</head>');");
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Only records the failure; the views switch in onPageFinished.
			mLoadFailed = true;
		}
	}

	final void reload() {
		// Offline, only the toast from checkNetworkAndToast appears. Online, it clears the failure
		// flag, hides the error view and reloads the current URL, or the home URL when the web
		// view has none yet.
		if (!AppCommonUtils.checkNetworkAndToast(mContext)) {
			return;
		}
		mLoadFailed = false;
		mErrorView.setVisibility(View.GONE);
		String url = mWebView.getUrl();
		mWebView.loadUrl(url == null ? mHomeUrl : url);
	}

	private static class WebDownloadListener implements DownloadListener {
		private final WebFragment fragment;

		WebDownloadListener(WebFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			try {
				// The URL goes to whatever app handles a VIEW intent for it; if none can, the
				// exception is only printed.
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static class WebErrorClickListener implements View.OnClickListener {
		private final WebFragment fragment;

		WebErrorClickListener(WebFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			fragment.reload();
		}
	}

	/**
	 * Gives the refresh button the same click as the error view, a call to reload.
	 */
	private static class WebRefreshClickListener extends WebErrorClickListener {
		WebRefreshClickListener(WebFragment fragment) {
			super(fragment);
		}
	}

	private static class WebBackClickListener implements View.OnClickListener {
		private final WebFragment fragment;

		WebBackClickListener(WebFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Clicks do nothing while no callback is set.
			if (fragment.mBackCallback != null) {
				fragment.mBackCallback.onBackClicked();
			}
		}
	}

	/** 向下滚动时收起可选区域，向上时展开 */
	private static class WebScrollCallback implements ObservableWebView.ScrollChangedListener {
		private final WebFragment fragment;

		WebScrollCallback(WebFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onScroll(int dx, int dy) {
			fragment.setOptionalVisibility(dy > 0 ? View.GONE : View.VISIBLE);
		}
	}
}
