/*
 * Stand-in for the Bestpay (翼支付) SDK's pay screen (not served), a billing stand-in: it takes the
 * pay request and answers unpaid (RESULT_CANCELED) unless a test has set paid.
 */
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bestpay.plugin.Plugin;

public class H5PayActivity extends Activity {

    /** Set only by a test: the next payment succeeds. */
    public static boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Plugin.mContext = this;
        setResult(paid ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("result", paid ? "支付成功" : "支付未完成"));
        finish();
    }
}
