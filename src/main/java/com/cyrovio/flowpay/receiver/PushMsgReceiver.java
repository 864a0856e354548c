package com.cyrovio.flowpay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.DynamicFragmentNative;
import com.cyrovio.flowpay.api.data.MsgContent;
import com.cyrovio.flowpay.dao.sqlite.MessageDao;
import com.cyrovio.flowpay.dialog.PushNotifier;
import com.cyrovio.flowpay.utils.JsonUtils;

/**
 * 收到推送消息后存入消息中心并声明到状态栏
 */
public class PushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MsgContent content = JsonUtils.fromJson(intent.getStringExtra("msgContent"), MsgContent.class);
        if (content != null && content.businessType == null && content.content != null) {
            // 个人消息：字段在 content 里
            MsgContent personal = JsonUtils.fromJson(content.content, MsgContent.class);
            if (personal != null && personal.title == null) {
                personal.title = content.title;
            }
            content = personal != null ? personal : content;
        }
        if (content != null) {
            MessageDao.getInstance().addMessage(content);
            DynamicFragmentNative.sendRefreshBroadcast(context);
            PushNotifier.getInstance(context, null).showNotification(content.businessType, R.drawable.app_small_icon, content);
        }
    }
}
