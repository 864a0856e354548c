package com.cyrovio.flowpay.universalBrowser.controller;

import android.webkit.WebSettings;

/**
 * 优先使用缓存加载页面
 */
public class CacheBrowserController extends UniversalBrowserController {

    @Override
    public void onCacheMode() {
        webView.toSetCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }
}
