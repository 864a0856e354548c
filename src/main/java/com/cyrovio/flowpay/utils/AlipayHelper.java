/*
 * Opens H5PayActivity with a payment string built from a URL and stored values, and starts it for
 * a result under payRequestCode so the calling activity can recognise the reply.
 */
package com.cyrovio.flowpay.utils;

import android.app.Activity;
import android.content.Intent;

import com.bestpay.app.H5PayActivity;

import io.michaelrocks.paranoid.Obfuscate;

/**
 * 支付辅助类
 *
 */
@Obfuscate
public class AlipayHelper {
    public static int payRequestCode = 20001;//支付请求码

    private Activity activity;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Leaves activity null, so calling launchPay on an instance made this way throws
     * NullPointerException when the Intent is built.
     */
    public AlipayHelper() {
    }

    public void launchPay(String payUrl) {
        String payParams = payUrl + io.michaelrocks.paranoid.Deobfuscator.getString(2293);

        // The URL plus the stored suffix is used as a format string, so a % in the URL that is not
        // a valid placeholder makes String.format throw.
        String payToken = String.format(payParams,
                io.michaelrocks.paranoid.Deobfuscator.getString(2294),
                io.michaelrocks.paranoid.Deobfuscator.getString(2295));
        Intent intent = new Intent(activity, H5PayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(2296), payToken);
        activity.startActivityForResult(intent, payRequestCode);
    }
}
