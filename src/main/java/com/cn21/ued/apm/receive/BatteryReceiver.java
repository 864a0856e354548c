package com.cn21.ued.apm.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.cn21.ued.apm.constants.UedApplicaionData;

/**
 * APM电量监听
 */
public class BatteryReceiver extends BroadcastReceiver {
    private static String TAG = "BatteryReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        UedApplicaionData.setSessionState(getBatteryLevel(intent));
    }

    private static int getBatteryLevel(Intent batteryChangedIntent) {
        int bt = -1;
        try {
            int level = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = batteryChangedIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            bt = (int) (((float) level / scale) * 100.0f);
        } catch (Exception e) {

        }
        return bt;
    }
}
