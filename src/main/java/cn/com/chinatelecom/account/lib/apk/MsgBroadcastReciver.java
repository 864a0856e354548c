package cn.com.chinatelecom.account.lib.apk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MsgBroadcastReciver extends BroadcastReceiver {
    public static final int ACTION_VALIDATION = 1;
    public static final int Validation_Failure = 2;

    public boolean Registered = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        doReceive(context, intent);
    }

    public abstract void doReceive(Context context, Intent intent);
}
