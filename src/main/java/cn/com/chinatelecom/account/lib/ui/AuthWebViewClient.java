package cn.com.chinatelecom.account.lib.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * 远程登录页加载失败时改用本地页面
 */
class AuthWebViewClient extends WebViewClient {
    final AuthActivity activity;
    final LinearLayout rootLayout;

    AuthWebViewClient(AuthActivity activity, LinearLayout rootLayout) {
        this.activity = activity;
        this.rootLayout = rootLayout;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (failingUrl != null && failingUrl.startsWith("http")) {
            view.loadUrl("file:///android_asset/ctares/auto_login.html");
        }
    }
}
