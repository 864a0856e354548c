package com.cyrovio.flowpay.api.exception;

import android.content.Intent;
import android.text.TextUtils;

import com.cyrovio.flowpay.AppApplication;

import java.io.IOException;

/**
 * API返回的错误
 * 
 * 
 */
public class FPAPIException extends IOException {

    public final static int ERRCODE_ACCESSTOKEN_INVALID = -103;

    public final static int ERRCODE_ACCESSTOKEN_DISABLE = -32;

    public final static int ERRCODE_ACCESSTOKEN_DISPOWER = -61;

    public static final int ERRCODE_SERVER_DOWNTIME = -15;

    private int mErrCode = 0;

    public static boolean hadGoToLogin = false;

    public static final int ERROECODE_NET_REFAIL = 404;

    public static final int ERRCODE_LOCAL_ARGUMENT_JSON_TRANS = -1;

    public static final int ERRCODE_LOCAL_ARGUMENT_UNABLE = -2;

    public static final int ERRCODE_SERVER_RETURN_ERROR_MESSAGE = -3;

    public static final int ERRCODE_SERVER_RETURN_JSON_TRANS = -4;

    public static final int ERRCODE_SERVER_RETURN_EMPTY = -5;

    public static final int ERRCODE_SERVER_TIMEOUT = -6;

    public static final int ERRORCODE_NET_ERROR = -404;

    public static final int ERRORCODE_COMPRESS_ERROR = -405;

    public static final int ERRORCODE_DATA_VERIFY_FAILED = 1;

    public static final int ERRORCODE_ARGUMENT_NOT_ENOUGH = 2;

    public static final int ERRORCODE_INVALID_ACCESSTOKEN = 3;

    public static final int ERRORCODE_SERVER_REFUSE = 4;

    public static final int WRONG_INVITE_CODE_LIMIT = -148;

    public static final int ERRORCODE_OTHER = 5;

    public static final int ERRORCODE_INVALID_PARAM = -7;

    private static final String ERROR_MESSAGE_SERVER_RETURN_JSON_TRANS = "网络大塞车，请晚点试试哦";

    private static final String ERROR_MESSAGE_SERVER_RETURN_EMPTY = "网络大塞车，请晚点试试哦";

    public static final String ERROR_MESSAGE_LOCAL_ARGUMENT_UNABLE = "网络大塞车，请晚点试试哦";

    private static final String ERROR_MESSAGE_LOCAL_ARGUMENT_JSON_TRANS = "网络大塞车，请晚点试试哦";

    private static final String ERROR_MESSAGE_INVALID_PARAM = "传递参数错误";

    public static final String ERROR_MESSAGE_NET_ERROR = "你好像还没有联网哦，请检查网络设置 !";

    public static final String ERROR_MESSAGE_LOGIN_ERROR = "网络大塞车，请晚点试试哦~发个弹幕玩玩先";

    public static final String ERROR_MSG_NULL_LIST = "你还没收到任何消息喔";

    public static final String ERROR_MSG_UNAVALIABLE_TICKETS = "没有可用的流量券";

    public static final String ERROR_MSG_GAME_NULL = "宝宝正在努力地设计游戏，先到别的地方逛逛吧";

    public static final String ERROR_MSG_HOME_NULL_DATA = "宝宝很努力了，还是挖不出活动";

    public static final String ERROR_MSG_BS_PROVIDER_NULL = "挖不到这个运营商的流量券喔";

    public static final String ERROR_MSG_BS_TIME_OUT = "买卖太火爆了，休市中，晚点再来看看？";

    public static final String ERROR_MSG_TRANS_BILL_NULL = "噢~暂无记录哦";

    public static final String ERROR_MSG_CONTACTS_NULL_DATA = "你的好友都出去玩了吧？";

    public static final String ERROR_MSG_COIN_BILL_NULL = "你还没赚到牛币喔，宝宝陪你一起赚";

    public static final String ERROR_MSG_USED_TICKETS_NULL = "你还没有流量券记录喔";

    public static final String ERROR_MSG_AVALIABLE_SALE_NULL = "你没有可以出售的流量券喔";

    public static final String ERROR_MSG_TICKETS_BILL_NULL = "你还没使用过流量券喔";

    public static final String ERROR_MSG_RECHARGE_FLOW_NULL = "暂无相关流量包哦";

    public static final String ERROR_MSG_EXCHANGED_FLOW_NULL = "你还没有兑换过流量喔";

    public static final String ERROR_MSG_EXCHANGED_FEE_NULL = "你还没有兑换过话费喔";

    public static final String ERROR_MSG_EXCHANGED_TICKETS_NULL = "你还没有兑换过流量券喔";

    public static final String ERROR_MSG_GLOBLE_FLOW_NULL = "你还没有兑换过海外卡喔";

    public static final String ERROR_MSG_EXCHANGE_UNABLE = "抱歉，运营商系统升级，暂时不能兑换哦";

    public static final String ERROR_MSG_ACT_TYPE_SELECTED_NULL = "宝宝正在努力地挖此类活动哦，先看看其他更多牛的活动吧";

    public FPAPIException(int errCode) {
        super("Mail API err:" + errCode);
        mErrCode = errCode;

        if (mErrCode == -20003 || mErrCode == -20004) {
            gotoCommonLogin("cyrovio.flowpay.token.invalid", null);
        }
    }

    public FPAPIException(int errCode, String msg) {
        super(msg);
        mErrCode = errCode;

        if (mErrCode == -20003 || mErrCode == -20004) {
            gotoCommonLogin("cyrovio.flowpay.token.invalid", null);
        }
        else if (mErrCode == -20008) {
            gotoCommonLogin("cyrovio.flowpay.forced.logout.action", msg);
        }
        else if (mErrCode == -20007) {
            getCurrentTime();
        }
        else if (mErrCode == -20009) {
            gotoSmsAuthLogin();
        }
        else if (mErrCode == -20088) {
            // 监控接口类型限制
            gotoCommonLogin("cprp21.flowpay.monitor.interface.limit", msg);
        }
    }

    public FPAPIException(int errCode, int status, String msg) {
        super(msg);
        mErrCode = errCode;

        if (mErrCode == FPAPIException.ERRCODE_ACCESSTOKEN_INVALID
                || mErrCode == FPAPIException.ERRCODE_ACCESSTOKEN_DISABLE
                || mErrCode == FPAPIException.ERRCODE_ACCESSTOKEN_DISPOWER) {
            gotoCommonLogin("cyrovio.flowpay.token.invalid", null);
        }
    }

    /**
     * 前往普通登录
     */
    private void gotoCommonLogin(String action, String errMsg) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (!TextUtils.isEmpty(errMsg)) {
            intent.putExtra("errMsg", errMsg);
        }
        AppApplication.instance.sendBroadcast(intent);
    }

    /***
     * 获取服务器时间
     */
    private void getCurrentTime() {
        Intent intent = new Intent();
        intent.setAction("cyrovio.flowpay.get.current.time.action");
        AppApplication.instance.sendBroadcast(intent);
    }

    /**
     * 前往短信认证登录
     */
    private void gotoSmsAuthLogin() {
        Intent intent = new Intent();
        intent.setAction("com.cyrovio.flowpay.goto.smsauthlogin");
        AppApplication.instance.sendBroadcast(intent);
    }

    /**
     * 获取错误代码
     * 
     * @return 错误代码
     */
    public int getErrorCode() {
        return mErrCode;
    }

    /**
     * 获取错误信息
     * 
     * @return 错误信息
     */
    @Override
    public String getMessage() {
        String msg = super.getMessage();
        switch (mErrCode) {
            case ERRCODE_LOCAL_ARGUMENT_JSON_TRANS:
                msg = ERROR_MESSAGE_LOCAL_ARGUMENT_JSON_TRANS;
                break;
            case ERRCODE_LOCAL_ARGUMENT_UNABLE:
                msg = ERROR_MESSAGE_LOCAL_ARGUMENT_UNABLE;
                break;
            case ERRCODE_SERVER_RETURN_JSON_TRANS:
                msg = ERROR_MESSAGE_SERVER_RETURN_JSON_TRANS;
                break;
            case ERRCODE_SERVER_RETURN_EMPTY:
                msg = ERROR_MESSAGE_SERVER_RETURN_EMPTY;
                break;
            case ERRORCODE_INVALID_PARAM:
                msg = ERROR_MESSAGE_INVALID_PARAM;
                break;
            default:
                break;
        }
        return msg;
    }
}
