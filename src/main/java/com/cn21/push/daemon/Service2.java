package com.cn21.push.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 守护进程的Service
 */
public class Service2 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
