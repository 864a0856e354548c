package com.cyrovio.flowpay.helper;

import android.app.Activity;

/**
 * 免流量页面的当前页面与登录号码
 */
public class FreeFlowHelper {

    private static FreeFlowHelper instance;

    private Activity activity;
    private String userName;

    public static synchronized FreeFlowHelper getInstance() {
        if (instance == null) {
            instance = new FreeFlowHelper();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void release() {
        activity = null;
        userName = null;
    }
}
