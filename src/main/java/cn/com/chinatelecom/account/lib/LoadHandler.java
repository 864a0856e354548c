package cn.com.chinatelecom.account.lib;

import android.os.Handler;
import android.os.Message;

import cn.com.chinatelecom.account.lib.utils.AuthActivityUtils;

class LoadHandler extends Handler {
    final WebViewActivity activity;

    LoadHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == WebViewActivity.MSGWHAT_LOADURL) {
            AuthActivityUtils.loadUrl(activity.webView, msg.getData());
        }
    }
}
