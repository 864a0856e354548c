package com.cyrovio.ads.view;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrovio.ads.listener.AdEventListener;

/**
 * HTML广告控件，页面内的跳转视为广告点击
 */
public class AdWebView extends WebView {

	private AdEventListener listener;

	public AdWebView(Context context) {
		super(context);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (listener != null) {
					listener.onMaterialLoaded();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (listener != null) {
					listener.onMaterialFail(errorCode, description);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (listener != null) {
					listener.onAdClick();
				}
				return true;
			}
		});
	}

	public void setListener(AdEventListener listener) {
		this.listener = listener;
	}

	public void loadMaterial(String html) {
		loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
}
