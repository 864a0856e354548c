package com.cyrovio.flowpay.view;

import android.content.Context;

/**
 * 赚流量热门应用网格
 */
public class EarnGridAdapter extends EarnFlowAdapter {

    public EarnGridAdapter(Context context) {
        super(context);
    }
}
