package com.cn21.ued.apm.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cn21.ued.apm.constants.UedApplicaionData;

/**
 * Home键监听：按下Home键视为离开应用
 */
public class HomeRecevier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            UedApplicaionData.isActive = false;
            UedApplicaionData.stopTime = System.currentTimeMillis();
        }
    }
}
