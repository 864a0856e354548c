/*
 * Stand-in for the Bestpay (翼支付) plugin SDK (not served): the context of the running pay screen.
 */
package com.bestpay.plugin;

import android.content.Context;

public class Plugin {

    public static Context mContext;
}
