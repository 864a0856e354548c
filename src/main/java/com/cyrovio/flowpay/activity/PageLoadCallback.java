package com.cyrovio.flowpay.activity;

import android.view.View;

import com.cyrovio.flowpay.view.TimeoutWebViewClient;

/**
 * 视频页加载超时：停止加载并显示重新加载
 */
class PageLoadCallback implements TimeoutWebViewClient.OutTimeListener {

    private final AdVideoActivity activity;

    PageLoadCallback(AdVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleOutTime() {
        activity.webView.stopLoading();
        activity.progressBar.setVisibility(View.GONE);
        activity.exceptionView.setVisibility(View.VISIBLE);
    }
}
