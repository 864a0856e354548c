package com.cyrovio.flowpay.universalBrowser.bean;

/**
 * 携带签到参数
 *
 */
public class SignBrowserTaskBean extends BrowserTaskBean{

    public  String signToken;
}
