/*
 * Android service that keeps a push connection, held by the MqttAsyncClientManger singleton, under
 * its control. When isAdmin is true, onStartCommand registers a connectivity receiver and passes
 * the intent's action to handleAction. A STOP action ends keepalives, the client and the service,
 * and KEEP_ALIVE sends a keepalive. onBind returns the stub binder only for the INewPushService
 * action. onDestroy stops a connected client and unregisters the receiver.
 */
package com.cn21.push.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.cn21.push.mqtt.MqttAsyncClientManger;
import com.cn21.push.receiver.ConnectionChangeReceiver;
import com.cn21.push.utils.Log;

public class NewPushService extends Service {
    public static final String TAG = NewPushService.class.getName();

    /**
     * Package-private flag that gates receiver registration, intent handling and the self-start in
     * onBind; onDestroy resets it to false.
     */
    boolean isAdmin;
    private ConnectionChangeReceiver connectionChangeReceiver = new ServiceConnectionChangeReceiver(this,this);
    private INewPushService.Stub binder = new PushServiceStubImpl(this);

    @Override
    public void onCreate() {
        super.onCreate();
        log("onCreate()");
    }

    @Override
    public void onDestroy() {
        log("onDestroy()");
        // The null check must come first so that isConnected is never called on a missing client.
        if (MqttAsyncClientManger.getInstance().getMqttAsyncClient() != null && MqttAsyncClientManger.getInstance().getMqttAsyncClient().isConnected()) {
            MqttAsyncClientManger.getInstance().stop();
            Log.i(TAG, "onDestroy()-->MqttAsyncClientManger-->断开链接");
        }
        super.onDestroy();
        Log.i(TAG, "被杀死.............");
        isAdmin = false;
        //注销监听网络变化的接收器
        if (connectionChangeReceiver.registerReceiver()) {
            unregisterReceiver(connectionChangeReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        log("启动主服务onStartCommand() -- > isAdmin:" + isAdmin);
        //只有主进程才注册网络变化接收器并处理intent
        if (isAdmin) {
            registerReceiver(connectionChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            log("onStartCommand() -- >  intent=" + intent);
            if (intent != null) {
                handleAction(intent);
            } else {
                // With START_STICKY the system may restart the service with a null intent, and the
                // service then stops itself.
                stopSelf();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }

    private void handleAction(Intent intent) {
        Log.d(TAG, " handleAction : " + intent.getAction());
        // Putting the constant first makes a null action compare false instead of throwing.
        if ("cn21Push.STOP".equals(intent.getAction())) {
            MqttAsyncClientManger.getInstance().stopKeepAlives(this);
            MqttAsyncClientManger.getInstance().stop();
            stopSelf();
        } else if ("cn21Push.BIND".equals(intent.getAction()) || "cn21Push.START".equals(intent.getAction())) {
            //绑定和启动无需额外处理
        } else if ("cn21Push.KEEP_ALIVE".equals(intent.getAction())) {
            MqttAsyncClientManger.getInstance().keepAlive(this);
        }
    }

    private void log(String info) {
        Log.d(TAG, info);
    }

    @Override
    public void onRebind(Intent intent) {
        log("onRebind");
        super.onRebind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        log("onBind()--isAdmin绑定主服务:" + isAdmin);
        Log.d(TAG, "onBind()");

        //如果是主进程，就执行下面的服务操作
        if (isAdmin) {
            // Starting the service here keeps it alive after bound clients disconnect.
            Intent it = new Intent(this, NewPushService.class);
            it.setAction("cn21Push.START");
            startService(it);
        }
        //只有INewPushService的action才返回binder
        return INewPushService.class.getName().equals(intent.getAction()) ? binder : null;

    }

    @Override
    public boolean onUnbind(Intent intent) {
        log("onUnbind()--" + intent);
        return super.onUnbind(intent);
    }


}
