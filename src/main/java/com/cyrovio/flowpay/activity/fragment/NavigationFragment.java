/*
 * Shows a web page inside a tab and switches between a loading animation, the page and a
 * tap-to-retry failure view. onCreateView inflates the layout only once and then reuses it, wires
 * the widgets and configures the WebView. It then posts LoadHomeTask, which copies a matching
 * login cookie into the WebView's cookie store before loading homeUrl. NavigationWebViewClient
 * records failures in loadFailed and picks the view to show when a page ends. A tap on the failure
 * view clears the flag and posts ReloadHomeTask. onCreate must run first, because the view setup,
 * the click handler and syncCookies all read the static activity.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import android.widget.RelativeLayout;

import com.cn21.android.network.http.CookieHttpClient;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.BaseWebViewClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.util.List;
import java.util.Locale;

import org.apache.http.cookie.Cookie;

/**
 * 导航tab
 */
public class NavigationFragment extends BaseFragment implements View.OnClickListener {
	WebView webView;	// 内嵌浏览器
	String homeUrl="http://m.hao123.com";	// 默认显示的页面
	private HeadView headView;
	private RelativeLayout failureContainer;	// 刷新的layout
	private LoadingView loadingView;	// 加载动画
	/**
	 * Static, so it holds the activity of whichever instance ran onCreate last.
	 */
	static BaseActivity activity;
	/**
	 * Set by onReceivedError and cleared only by a retry tap; onPageFinished reads it, so a page
	 * that fails and still finishes keeps the error view.
	 */
	boolean loadFailed=false;	// 是否加载失败标志
	private View rootView;
	boolean shouldLoad=true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity must be a BaseActivity, or this cast throws ClassCastException.
		activity=(BaseActivity)this.getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup parent = null;
		// rootView survives view recreation; it must be detached from its old parent before it is
		// returned, because a view that already has a parent cannot be added to another one.
		if (rootView != null) {
			parent = (ViewGroup)rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_navigation, null);
			initViews(rootView);
			// initViews must come first, since setViewState and initWebView use the fields it
			// assigns.
			setViewState(LOADING_VIEW);
			initWebView();
		}
		return rootView;
	}
	

	/**
	 * 初始化view
	 */
	private void initViews(View v) {
		headView = new HeadView(v);
		headView.h_title.setText(activity.getResources().getString(R.string.tab_2));
		headView.h_right_txt.setText("");
		headView.h_left.setVisibility(View.GONE);
		webView=(WebView)v.findViewById(R.id.navi_webview);
		StatUtils.attachWebView(activity, webView, new WebChromeClient());
		loadingView = (LoadingView)v.findViewById(R.id.navi_loading_view_area);
		failureContainer=(RelativeLayout)v.findViewById(R.id.LoadingFailure_container);
		failureContainer.setOnClickListener(this);
		
	}

	/**
	 * 初始化webview
	 */
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		// Cached copies are used whenever present, even stale ones; the network is used only when
		// nothing is cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		
		webView.setWebViewClient(new NavigationWebViewClient(this, getActivity()));
		webView.setDownloadListener(new NavigationDownloadListener(this));
		
		// The Handler is bound to the calling (UI) thread, so the first load runs on a later turn
		// of the message loop, after onCreateView has returned.
		Handler mHandler=new Handler();
		mHandler.post(new LoadHomeTask(this));
	
	}

	
	/**
	 * Only these three values change anything in setViewState; any other value leaves every view
	 * as it is.
	 */
	private static final int SUCCESS_VIEW = 0x000;
	private static final int ERROR_VIEW = 0x001;
	private static final int LOADING_VIEW = 0x002;
	/**
	 * 根据条件显示相应的view
	 * @param viewState
	 */
	public void setViewState(int viewState) {
		switch (viewState) {
			case SUCCESS_VIEW:	// 加载成功的状态
				webView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				failureContainer.setVisibility(View.GONE);
				break;
			case ERROR_VIEW:	// 加载失败的状态
				failureContainer.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				// 将出错页面设为visable，其它的设为gone
				break;
			case LOADING_VIEW:
				loadingView.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				failureContainer.setVisibility(View.GONE);
				// 让加载loadingView为visable, 其它的都为gone
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.LoadingFailure_container: 	// 失败的页面是点击刷新.
				// Without a network the error message for code -404 is shown and the failure view
				// stays up.
				if (AppCommonUtils.isNetworkAvailable(activity)) {
					loadFailed=false;
					setViewState(LOADING_VIEW);
					// 加载状态的View is visible
					Handler mHandler=new Handler();
					mHandler.post(new ReloadHomeTask(this));
				} else // 没有网络连接的处理
					SmsErrorMessages.getErrorMessage(activity, -404, "");
				break;
		}
	}
    
    /**
     * 根据给出的URL新建一个cookie
     * @param url webview所要加载的url
     */
	private void syncCookies(String url){
		// Copies the cookie named "cookie.sson.key" from the HTTP client's store into the WebView
		// cookie manager, but only when cookieMatchesUrl accepts it for url, and then syncs.
		CookieHttpClient apHc=new CookieHttpClient(activity);
        List<Cookie> cookies=apHc.getCookies();
        CookieSyncManager.createInstance(activity);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);		
		StringBuffer sb=new StringBuffer();
		for(Cookie cookie:cookies){
			if(cookie.getName().equals("cookie.sson.key") && cookieMatchesUrl(cookie, url)){
				// Each matching cookie becomes "name=value;path=...;expiry=...;" with the expiry
				// date in its Date string form.
				sb.append(cookie.getName()).append("=").append(cookie.getValue()).append(";path=")
				.append(cookie.getPath()).append(";expiry=").append(cookie.getExpiryDate()).append(";");
			}
		}
		// setCookie is skipped when nothing matched, so no empty cookie string is set.
		if(sb.length()>0){
			cookieManager.setCookie(url,sb.toString());
		}
		CookieSyncManager.getInstance().sync();
	}

	/** 判断cookie的域和安全属性是否与url相符 */
	private static boolean cookieMatchesUrl(Cookie cookie, String url){
		// An unparsable url gives a null host, so the cookie is rejected.
		Uri uri=Uri.parse(url);
		String host=uri.getHost();
		String domain=cookie.getDomain();
		if(host==null||domain==null) return false;
		// A secure cookie is sent only to https URLs.
		if(cookie.isSecure()&&!"https".equalsIgnoreCase(uri.getScheme())) return false;
		host=host.toLowerCase(Locale.US);
		domain=domain.toLowerCase(Locale.US);
		// A leading dot is ignored. Host and domain must then be equal, or the host must end in
		// "." plus the domain: domain ".hao123.com" matches host "m.hao123.com" but not
		// "xhao123.com".
		if(domain.startsWith(".")) domain=domain.substring(1);
		return host.equals(domain)||host.endsWith("."+domain);
	}
    

	/** 页面加载完成或出错时切换显示 */
	private static class NavigationWebViewClient extends BaseWebViewClient {
		private final NavigationFragment fragment;

		NavigationWebViewClient(NavigationFragment fragment, Activity activity) {
			super(activity);
			this.fragment = fragment;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Cookies are synced and the URL is loaded only when the base client returns true.
			// Returning true in every case means the WebView never navigates by itself, so a URL
			// the base client declines is not loaded at all.
			if (super.shouldOverrideUrlLoading(view, url)) {
				fragment.syncCookies(url);
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// onPageFinished also fires after an error, so the flag decides between the error view
			// and the page.
			fragment.setViewState(fragment.loadFailed ? ERROR_VIEW : SUCCESS_VIEW);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			fragment.loadFailed = true;
			fragment.setViewState(ERROR_VIEW);
		}
	}

	private static class NavigationDownloadListener implements DownloadListener {
		private final NavigationFragment fragment;

		NavigationDownloadListener(NavigationFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// The download URL is handed to whatever app handles ACTION_VIEW; if no app can open
			// it, the exception is caught and only printed.
			try {
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static class LoadHomeTask implements Runnable {
		private final NavigationFragment fragment;

		LoadHomeTask(NavigationFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Cookies are synced before loadUrl so that the first request already carries them.
			fragment.syncCookies(fragment.homeUrl);
			fragment.webView.loadUrl(fragment.homeUrl);
		}
	}

	private static class ReloadHomeTask implements Runnable {
		private final NavigationFragment fragment;

		ReloadHomeTask(NavigationFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// getUrl is null when nothing has loaded yet, so the task falls back to homeUrl;
			// unlike the first load, no cookies are synced here.
			String url = fragment.webView.getUrl();
			fragment.webView.loadUrl(url == null ? fragment.homeUrl : url);
		}
	}
}
