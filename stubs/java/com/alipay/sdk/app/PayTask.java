/*
 * Stand-in for the Alipay SDK's PayTask (not served), a billing stand-in: pay() answers in Alipay's
 * result form with status 6001 (cancelled, unpaid) unless a test has set another status.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Set only by a test: the status of the next payment ("9000" is paid). */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={" + resultStatus + "};memo={};result={" + ("9000".equals(resultStatus) ? orderInfo : "") + "}";
    }
}
