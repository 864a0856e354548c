/*
 * Hosts one embedded web page. Its root view and web view are built once and reused whenever the
 * fragment's view is recreated. Links are not followed in place: shouldOverrideUrlLoading sends
 * the URLs the base client accepts to NavigationWebActivity, and records the last one in
 * mPendingUrl for onResume to check. The mLoadFailed flag is shared across callbacks:
 * onReceivedError sets it, onPageFinished and the progress callback read it to choose between page
 * and error view, and loadUrl and the error view's click clear it before loading again. onDetach
 * destroys the web view and nulls it, after which loadUrl and the error click skip loading.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
public class EmbedWebFragment extends BaseFragment {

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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();

		// A view kept from an earlier call is detached from its old parent and returned as is, so
		// the page already loaded survives; Android refuses to add a view that still has a parent.
		if (mRootView != null) {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		} else {
			mRootView = inflater.inflate(R.layout.fragment_embed_webview, null);
			mWebView = (ObservableWebView) mRootView
					.findViewById(R.id.web_view);
			StatUtils.attachWebView(mContext, mWebView, new EmbedChromeClient());
			mWebView.setOnScrollChangedCallback(createScrollCallback());
			
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setDomStorageEnabled(true);
			// 优先使用缓存
			mWebView.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK);
			// The cache mode prefers cached copies, so when a network is available the cache is
			// cleared first to make this load fetch fresh content; offline, cached pages stay
			// usable.
			if (AppCommonUtils.isNetworkAvailable(getActivity())) {
				mWebView.clearCache(true);// 清除缓存
			}
			mProgressBar = (ProgressBar) mRootView
					.findViewById(R.id.web_progress);
			mWebView.setWebViewClient(new EmbedWebViewClient(getActivity()));
			mWebView.setWebChromeClient(new EmbedChromeClient());
			// Cookies are synced for the home URL before the first load so the request carries
			// them.
			AppCommonUtils.syncCookies(mHomeUrl, mContext);
			mWebView.loadUrl(mHomeUrl);
			mWebView.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
			mWebView.setDownloadListener(new EmbedDownloadListener(this));
			// Registered under local_obj, the name the script injected in onPageFinished calls.
			mWebView.addJavascriptInterface(new EmbedJsBridge(), "local_obj");

			mErrorView = (ExceptionView) mRootView
					.findViewById(R.id.error_view);
			mErrorView.setOnClickListener(new EmbedErrorClickListener(this));
			mErrorView.setEnabled(true);
			// 获取数据为空时显示 布局背景图
			mErrorView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			mErrorView.setExceptionTextColor(ContextCompat.getColor(mContext,
					R.color.login_text_gray));// login_text_gray
			mErrorView.setExceptionText(mContext.getResources().getString(
					R.string.reload));
		}
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean isnetworkopen = AppCommonUtils.isNetworkAvailable(getActivity());
		// Acts only when the last URL handed to NavigationWebActivity contains one of these
		// substrings and a network is available. It marks the page failed, shows the error view
		// and empties mPendingUrl, so it fires once per such URL.
		if ((mPendingUrl.contains("ChinaNet") || mPendingUrl.contains("CMCC") || mPendingUrl
				.contains("10000")) && isnetworkopen) {
			mLoadFailed = true;
			mErrorView.setContentVisiable(View.VISIBLE);
			mErrorView.setVisibility(View.VISIBLE);
			mPendingUrl = "";
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Nulling the field after destroy makes loadUrl and the error click skip the destroyed web
		// view.
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
	}

	private ObservableWebView.ScrollChangedListener createScrollCallback() {
		return new EmbedScrollCallback(this);
	}

	/**
	 * 换一个首页地址；页面已建好且reload时立即加载
	 */
	public void loadUrl(String url, boolean reload) {
		// The address is always stored. It is loaded now only if reload is true and the web view
		// exists; otherwise it becomes the page onCreateView loads. Example: loadUrl(u, false)
		// before the view is built makes u the first page shown.
		mHomeUrl = url;
		if (reload && mWebView != null) {
			mLoadFailed = false;
			AppCommonUtils.syncCookies(url, mContext);
			mWebView.loadUrl(url);
		}
	}

	public void setOptionalVisibility(int visibility) {
		// Has an effect only after bindOptionalView(view, true); with false, or with no binding,
		// calls are ignored.
		if (mOptionalVisible) {
			mOptionalView.setVisibility(visibility);
		}
	}

	public void bindOptionalView(final View optionalView,
			boolean optionalVisible) {
		this.mOptionalView = optionalView;
		this.mOptionalVisible = optionalVisible;
	}

	/**
	 * js通信接口
	 */
	class EmbedJsBridge {

		@JavascriptInterface
		public void showSource(String html) {
		}
	}

	public class EmbedChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Each progress step shows the bar. At 100 the bar is hidden, and the error view is
			// hidden too unless a load error was recorded.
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

	public class EmbedWebViewClient extends BaseWebViewClient {

		public EmbedWebViewClient(Activity activity) {
			super(activity);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true in every case, so this web view never navigates by itself. Accepted
			// URLs open in NavigationWebActivity under the "Url" extra; a URL the base client
			// rejects is neither loaded here nor opened.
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
			// Uses the flag that onReceivedError set during this load to pick the visible view.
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
			// Only records the failure; the views switch when onPageFinished runs.
			mLoadFailed = true;
		}
	}

	/**
	 * 页面里的下载交给系统
	 */
	static class EmbedDownloadListener implements DownloadListener {
		private final EmbedWebFragment fragment;

		EmbedDownloadListener(EmbedWebFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {
			try {
				fragment.mWebView.download(url, contentLength, mimetype);
			} catch (Exception e) {
				ToastUtils.showShort(fragment.mContext, "无法打开该地址");
			}
		}
	}

	/**
	 * 加载失败时点击重新加载
	 */
	static class EmbedErrorClickListener implements View.OnClickListener {
		private final EmbedWebFragment fragment;

		EmbedErrorClickListener(EmbedWebFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			if (fragment.mWebView == null) {
				return;
			}
			// Clears the failure flag and reloads the home address, not the page that failed.
			fragment.mLoadFailed = false;
			fragment.mWebView.loadUrl(fragment.mHomeUrl);
		}
	}

	/**
	 * 页面上滑时收起，下滑时显示可选视图
	 */
	static class EmbedScrollCallback implements ObservableWebView.ScrollChangedListener {
		private final EmbedWebFragment fragment;

		EmbedScrollCallback(EmbedWebFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onScroll(int dx, int dy) {
			// Example: dy of 5 hides the bound view; 0 or -5 shows it.
			fragment.setOptionalVisibility(dy > 0 ? View.GONE : View.VISIBLE);
		}
	}
}
