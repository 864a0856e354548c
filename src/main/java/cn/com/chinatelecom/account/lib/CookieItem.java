package cn.com.chinatelecom.account.lib;

class CookieItem {
    final String domain;
    final String cookie;

    CookieItem(WebViewActivity activity, String domain, String cookie) {
        this.domain = domain;
        this.cookie = cookie;
    }
}
