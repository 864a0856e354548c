package com.cyrovio.flowpay.universalBrowser.controller;

/**
 * 默认控制器
 *
 */
public class DefaultBrowserController extends UniversalBrowserController {

    @Override
    public void initHead() {
        super.initHead();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onError() {
        super.onError();
    }

}
