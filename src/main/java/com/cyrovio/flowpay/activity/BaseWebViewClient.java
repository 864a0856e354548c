package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页客户端基类：子类在 shouldOverrideUrlLoading 返回 true 时处理该地址
 */
public class BaseWebViewClient extends WebViewClient {

    protected Activity activity;

    public BaseWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !TextUtils.isEmpty(url) && activity != null && !activity.isFinishing();
    }
}
