package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转
 */
public class JumpActivityUtil {

    /** 打开我的流量券列表 */
    public static void onJumpToHomePageTicketList(Activity activity) {
        activity.startActivity(new Intent(activity, TicketTabActivity.class));
    }
}
