/*
 * Broadcast receiver that gives the Yixin SDK the app id from AppConfig; its start hook only
 * passes the protocol on to the base receiver.
 */
package com.cyrovio.flowpay.yxapi;

import com.cyrovio.flowpay.config.AppConfig;

import im.yixin.sdk.api.YXAPIBaseBroadcastReceiver;
import im.yixin.sdk.channel.YXMessageProtocol;

public class YXAppRegister extends YXAPIBaseBroadcastReceiver {

    @Override
    protected String getAppId() {
        return AppConfig.appId;
    }

    @Override
    protected void onAfterYixinStart(YXMessageProtocol protocol) {
        super.onAfterYixinStart(protocol);
    }
}
