package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.cyrovio.flowpay.R;

/**
 * 流量券卡面颜色：按面额（M）分档
 */
public class TicketColorUtils {

    public static int getCoinColor(Context context, int coin) {
        int color;
        if (coin < 100) {
            color = R.color.ticket_coin_small;
        } else if (coin < 500) {
            color = R.color.ticket_coin_middle;
        } else {
            color = R.color.ticket_coin_large;
        }
        return ContextCompat.getColor(context, color);
    }
}
