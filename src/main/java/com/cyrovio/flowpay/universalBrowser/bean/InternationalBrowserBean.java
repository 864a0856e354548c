package com.cyrovio.flowpay.universalBrowser.bean;

public class InternationalBrowserBean extends BrowserTaskBean{

	public String shareMsg;
}
