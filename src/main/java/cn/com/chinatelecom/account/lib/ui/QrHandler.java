package cn.com.chinatelecom.account.lib.ui;

import android.os.Handler;
import android.os.Message;

import cn.com.chinatelecom.account.lib.utils.AuthActivityUtils;

class QrHandler extends Handler {
    final QrCodeWebViewActivity activity;

    QrHandler(QrCodeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            AuthActivityUtils.loadUrl(activity.webView, msg.getData());
        }
    }
}
