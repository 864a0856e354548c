package com.cn21.icg.sdk;

import com.cn21.icg.sdk.beans.OrderInfoBean;

/**
 * SDK回调监听器接口定义
 *
 */
public interface OnICGProxyListener {

    /**
     * 收到流量信息
     * @param info 流量信息
     */
    void onOrderInfoReceive(OrderInfoBean info);

    /**
     * 收到系统通知
     * @param id 通知标识
     * @param title 通知标题
     * @param description 通知描述
     * @param mobile 通知相关手机号码
     */
    void onNotificationReceive(int id, String title, String description, String mobile);

    /**
     * 短信验证码下发结果
     * @param status 验证码下发状态码，0-成功，非0-失败
     * @param msg 服务端返回的描述信息，可能为空
     */
    void onSendCaptchaResult(int status, String msg);

    /**
     * 短信验证码验证结果
     * @param status 验证码校验码，0-成功，非0-失败
     * @param msg 服务端返回的描述信息，可能为空
     */
    void onCheckCaptchaResult(int status, String msg);

    /**
     * 代理状态改变
     * @param needAgent 是否需要代理
     * @param status 状态码
     * @param msg 状态描述
     */
    void onAgentStateChanged(boolean needAgent, int status, String msg);
}
