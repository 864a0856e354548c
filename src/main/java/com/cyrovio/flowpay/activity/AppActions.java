package com.cyrovio.flowpay.activity;

/**
 * 页面间的广播动作
 */
public class AppActions {

    /** 购买流量券或流量币完成：关闭购买页和输入号码页 */
    public static final String BUY_TICKET_FINISH = "buyTicketMainFinishAction";
}
