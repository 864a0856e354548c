package com.cyrovio.flowpay.smsintercepted;

/**
 * 充值短信拦截：充值页面退出时释放
 */
public class SmsInterceptor {

    public static void release() {
    }
}
