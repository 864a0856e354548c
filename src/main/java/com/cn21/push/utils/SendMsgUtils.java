package com.cn21.push.utils;

import android.content.Context;
import android.content.Intent;

import com.cn21.push.service.MsgHelper;
import com.cn21.push.service.MsgService;

/**
 * 把推送消息交给应用的MsgService
 */
public class SendMsgUtils {
    public static boolean sendToApp(Context context, String packageName, long pubId, String msg, boolean isApp) {
        try {
            Intent intent = new Intent();
            intent.setClassName(packageName, MsgService.class.getName());
            intent.putExtra(MsgHelper.KEY_PUBID, pubId);
            intent.putExtra(MsgHelper.KEY_DATA, msg);
            return context.startService(intent) != null;
        } catch (Exception e) {
            Log.log("SendMsgUtils", "sendToApp", e);
            return false;
        }
    }
}
