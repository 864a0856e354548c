/*
 * Stand-in for the Alipay SDK's PayTask (not served), a billing stand-in: pay() answers in Alipay's
 * result form with status 6001 (cancelled, unpaid) unless a test has set another status. A paid
 * answer also tells the merchant's server, as Alipay's notify does, by requesting the order's pay link.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class PayTask {

    /** Set only by a test: the status of the next payment ("9000" is paid). */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        if ("9000".equals(resultStatus) && orderInfo != null && orderInfo.startsWith("http")) {
            try {
                HttpURLConnection notify = (HttpURLConnection) new URL(orderInfo).openConnection();
                notify.getResponseCode();
                notify.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "resultStatus={" + resultStatus + "};memo={};result={" + ("9000".equals(resultStatus) ? orderInfo : "") + "}";
    }
}
