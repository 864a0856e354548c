package com.cyrovio.flowpay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.MsgContent;
import com.cyrovio.flowpay.dialog.PushNotifier;
import com.cyrovio.flowpay.utils.JsonUtils;

/**
 * 收到推送消息后声明到状态栏
 */
public class PushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MsgContent content = JsonUtils.fromJson(intent.getStringExtra("msgContent"), MsgContent.class);
        if (content != null) {
            PushNotifier.getInstance(context, null).showNotification(content.businessType, R.drawable.app_small_icon, content);
        }
    }
}
