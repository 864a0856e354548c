package com.cyrovio.flowpay.universalBrowser.controller;

import com.cyrovio.flowpay.R;

public class QrScanErrorController extends UniversalBrowserController {

    @Override
    public void onError() {
        webView.toErrorOfDisplayErrorPage(context.getResources().getString(R.string.qcode_scan_error_text_hint));
    }
}
