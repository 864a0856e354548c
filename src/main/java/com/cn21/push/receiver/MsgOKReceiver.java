/*
 * Receives a broadcast and only writes a fixed debug message through the push library's Log
 * helper, without reading the intent.
 */
package com.cn21.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cn21.push.utils.Log;

public class MsgOKReceiver extends BroadcastReceiver {
    String tag = "MsgOKReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(tag,
                "MsgOKReceiver,收到广播------------------------------------------!!");

    }
}
