package com.cyrovio.flowpay.universalBrowser.controller;

public class WifiWarnController extends UniversalBrowserController{

	@Override
	public void loadWebView() {
		 webView.toShowWifiWarn();
		 super.loadWebView();
	}

	@Override
	public void onLoad() {
		webView.toExecuteJavascript("javascript:autoplay()");
	}

}
