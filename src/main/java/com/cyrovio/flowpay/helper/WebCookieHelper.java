package com.cyrovio.flowpay.helper;

import android.text.TextUtils;

import com.cn21.android.network.http.HttpCookieStore;
import com.tencent.smtt.sdk.WebView;

import org.apache.http.cookie.Cookie;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 定向流量页面的请求头：为每个WebView带上账号的Cookie
 */
public class WebCookieHelper {

    private static WebCookieHelper instance;

    private final Map<WebView, Map<String, String>> headers = new WeakHashMap<WebView, Map<String, String>>();

    public static synchronized WebCookieHelper getInstance() {
        if (instance == null) {
            instance = new WebCookieHelper();
        }
        return instance;
    }

    public synchronized Map<String, String> getCookieHeaders(WebView webView) {
        Map<String, String> header = headers.get(webView);
        if (header == null) {
            header = new HashMap<String, String>();
            StringBuilder cookie = new StringBuilder();
            for (Cookie c : new HttpCookieStore(webView.getContext()).getCookies()) {
                cookie.append(c.getName()).append('=').append(c.getValue()).append("; ");
            }
            if (!TextUtils.isEmpty(cookie)) {
                header.put("Cookie", cookie.toString().trim());
            }
            headers.put(webView, header);
        }
        return header;
    }

    public synchronized void clearCookieHeaders(WebView webView) {
        headers.remove(webView);
    }
}
