package com.cyrovio.flowpay.universalBrowser.controller;

import android.content.Intent;

public class SignLoginFinishController extends UniversalBrowserController {

    @Override
    public void initHead() {
        super.initHead();
        Intent intent = new Intent("SignLoginFinish");
        context.sendBroadcast(intent);
    }
}
