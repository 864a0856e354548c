/*
 * Background service that starts a wifi scan every 60 seconds on its own handler thread. Each
 * start command fetches the WifiHelper, creates the thread the first time only, and replaces any
 * pending scan with a fresh one that runs at once. The scan task then posts itself again.
 * onDestroy removes the pending task and stops the thread.
 */
package com.cyrovio.flowpay.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.cn21.android.util.AppSettings;
import com.cyrovio.flowpay.utils.WifiHelper;

/**
 * 后台扫描wifi列表定时服务
 */
public class WifiScanService extends Service {

    WifiHelper wifiScanManager;
    Handler handler;
    private Context context;
    /**
     * 60 * 1000 = 60,000 ms between the end of one scan call and the next.
     */
    private final int scanInterval = 60 * 1000;

    public WifiScanService() {
        super();
    }

    @Override
    public void onCreate() {
        AppSettings.log("WifiScanService", "TimerService-------start !!!");
        super.onCreate();

        this.context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppSettings.log("WifiScanService", "TimerService-------onStartCommand !!!");

        try {
            wifiScanManager = WifiHelper.getInstance(context);

            // The thread is created once; later start commands reuse it until onDestroy clears the
            // handler.
            if (handler == null) {
                HandlerThread performanceThread = new HandlerThread("wifiscan service thread");
                performanceThread.start();
                handler = new Handler(performanceThread.getLooper());
            }
            // Removing first keeps a repeated start from leaving two self-posting chains; the new
            // scan runs right away.
            handler.removeCallbacks(scanTask);
            handler.post(scanTask);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(scanTask);
            // Quitting the looper ends the handler thread; clearing the field lets a later start
            // build a new one.
            handler.getLooper().quit();
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    Runnable scanTask = new Runnable() {

        @Override
        public void run() {
            wifiScanManager.doStartScan(true);
            // Each run posts the next, so scanning goes on until onDestroy removes the callback.
            handler.postDelayed(scanTask, scanInterval);
        }
    };
}
