/*
 * Shows the auction announcement, a page bundled in the app's assets, in a Tencent X5 WebView
 * under a custom title bar whose left button closes the screen. onCreate runs three steps in
 * order: initViews creates the title bar and finds the WebView, configureWebView sets up the
 * WebView and loads the page, and setupListeners wires the back button. Each later step uses
 * fields that an earlier step set. Before the page loads, syncCookies copies the cookie named
 * cookie.sson.key from the app's HTTP cookie store into the WebView's cookie manager for the page
 * URL.
 */
package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import com.cn21.android.network.http.HttpCookieStore;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.List;

import org.apache.http.cookie.Cookie;

/*
 *<p>
 *Title:AuctionAnnouncementActivity
 *</p>
 *<p>
 *Description:竞拍公告
 *</p>
 */
public class AuctionAnnouncementActivity extends SecondLevelActivity implements View.OnClickListener {
	private HeadView headView = null; // 自定义标题栏
	private WebView webView;// 加载竞拍公告网页
	/**
	 * The same string is used twice, as the cookie target in syncCookies and as the page that is
	 * loaded, so changing it moves both.
	 */
	private String announcementUrl = "file:///android_asset/Liuliangbao_p2p_Announcement_150918.html"; // 公告页面url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auction_announcement_layout);
		
		initViews();
		configureWebView();
		setupListeners();
	}
	
	/**
	 *  初始化界面控件
	 */
	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText(this.getResources().getString(
				R.string.auctionflow_announcement_title));
		headView.h_right_txt.setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.wv_auction_announcement);
		// The WebView and a new WebChromeClient are handed to StatUtils before any page is loaded.
		StatUtils.attachWebView(this, webView, new WebChromeClient());
	}
	
	/**
	 * 加载公告网页
	 */
	private void configureWebView() {
		// Caching is off, so the page is not served from the WebView cache on each open.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// Cookies are written before loadUrl so that the first request can already carry them.
		syncCookies(announcementUrl);
		webView.loadUrl(announcementUrl);
	}
	
	/**
	 * 设置webview显示cookie
	 * @param url 公告url
	 */
	private void syncCookies(String url) {
		List<Cookie> mCookies = new HttpCookieStore(this).getCookies();
		// createInstance must run before CookieSyncManager.getInstance() is called at the end of
		// this method.
		CookieSyncManager.createInstance(this);//创建一个cookieSync管理类的实例
		CookieManager cookieManager = CookieManager.getInstance();//创建一个cookie管理类的实例
		cookieManager.setAcceptCookie(true);//设置是否允许cookie
		StringBuffer sbCookie = new StringBuffer();
		// The store may return null; then no cookie string is built, but the cookie manager is
		// still enabled and synced.
		if (mCookies != null) {
			for (Cookie cookie : mCookies) {
				// 只同步cookie.sson.key
				if (cookie.getName().equals("cookie.sson.key")) {
					// Each matching cookie adds a segment of the form
					// name=value;path=...;expiry=...;. If the store holds two cookies with that
					// name, both segments are appended back to back into one string.
					sbCookie.append(cookie.getName()).append("=")
							.append(cookie.getValue()).append(";")
							.append("path=").append(cookie.getPath())
							.append(";").append("expiry=")
							.append(cookie.getExpiryDate()).append(";");
				}
			}
		}
		// No cookie is set when the URL is empty or when no cookie with the wanted name was found.
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(sbCookie)) {
			cookieManager.setCookie(url, sbCookie.toString());
		}
		CookieSyncManager.getInstance().sync();//立即同步cookie
	}
	
	/**
	 * 设置点击事件
	 */
	private void setupListeners() {
		headView.h_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the title bar's left button is registered in setupListeners, so any other id falls
		// through and does nothing.
		case R.id.m_head_left:
			// 标题栏左侧按钮，结束Activity
			this.finish();
			break;

		}		
	}

}
