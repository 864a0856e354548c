package com.cyrovio.flowpay.universalBrowser.callback;

import android.view.View;

import com.cyrovio.flowpay.universalBrowser.controller.BaseController;

/**
 * 浏览器页面由控制器驱动的界面操作
 */
public interface BrowserCallback {

    void initHeadView(String title, boolean hasLeftBtn, boolean hasRightBtn);

    void toErrorOfDisplayErrorPage(String errorMsg);

    void toVoiceCodeBaseActivity(int serialId, String version, int supplier);

    void toPathVerifyActivity(String serialId, int version);

    void toExecuteJavascript(String js);

    void toSetWebView();

    void toShowWifiWarn();

    void toSetWebChromeClient();

    void toSetCacheMode(int cacheMode);

    void showRightImgVisibe(BaseController.mRightImgVisible sign, View.OnClickListener onClickListener);
}
