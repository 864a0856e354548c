package com.cn21.push.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cn21.push.mqtt.ClientInfoManger;
import com.cn21.push.mqtt.MqttAsyncClientManger;
import com.cn21.push.receiver.ConnectionChangeReceiver;
import com.cn21.push.utils.ClientUtil;
import com.cn21.push.utils.Log;

/**
 * 消息接收主服务
 * 统一管理各种消息的接收，整个app仅一个消息接收主服务，使用AIDl实现多进程通信
 */
public class NewPushMsgService extends Service {

    public static final String TAG = NewPushMsgService.class.getName();
    public static final String ACTION_BIND = "cn21Push.BIND";
    public static final String ACTION_START = "cn21Push.START";
    public static final String ACTION_STOP = "cn21Push.STOP";
    public static final String ACTION_KEEPALIVE = "cn21Push.KEEP_ALIVE";
    public static final String ACTION_SUBSCRIBE_TOPIC = "cn21Push.TOPIC";
    public static final String ACTION_UNSUBSCRIBE_TOPIC = "cn21Push.DISSUB_TOPIC";
    public static final String MQTT_CLIENT_ID = "cn21Push";
    public static final long INTERVAL = 2 * 60 * 60 * 1000;
    private boolean isAdmin = true;

    public class LocalBinder extends Binder {
        NewPushMsgService getService() {
            return NewPushMsgService.this;
        }
    }

    // 监听网络变化
    private ConnectionChangeReceiver mConnectivityChanged = new ConnectionChangeReceiver(this) {
        @Override
        protected void onNetConnected(NetworkInfo info) {
            log("--------系统网络连接上 onNetConnected()----------"+"isAdmin:"+isAdmin);
            if(isAdmin)
            {
                ClientInfoManger.getInstance().setCONNECT_MQTT_TIME(0);
                MqttAsyncClientManger.getInstance().start(NewPushMsgService.this);
            }
        }

        @Override
        protected void onNetDisconnected(NetworkInfo info) {
            log("--------系统网络断开 onNetDisconnected()----------");
        }
    };

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void onCreate() {
        super.onCreate();
        log("onCreate()");
        String notificationChannelIdDefault = ClientUtil.getPackageName(getApplicationContext()) + "_push";
        log("8.0系统，当前 channelId : " + notificationChannelIdDefault);
        if (ClientUtil.isAndroid8()){
            Notification notification = new Notification.Builder(getApplicationContext(), notificationChannelIdDefault).build();
            startForeground(1, notification);
        }
        registerReceiver(mConnectivityChanged, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        log("onDestroy()");
        if (MqttAsyncClientManger.getInstance().getMqttAsyncClient() != null && MqttAsyncClientManger.getInstance().getMqttAsyncClient().isConnected()) {
            MqttAsyncClientManger.getInstance().stop();
            Log.i(TAG, "onDestroy()-->MqttAsyncClientManger-->断开链接");
        }
        super.onDestroy();
        Log.i(TAG,"被杀死.............");
        isAdmin = false;
        if (mConnectivityChanged.registerReceiver()) {
            unregisterReceiver(mConnectivityChanged);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

    }

    @Override
    public int onStartCommand(Intent i, int f, int s) {
        super.onStartCommand(i, f, s);
        log("启动主服务onStartCommand() -- > "+"isAdmin:"+isAdmin);
        if (isAdmin) {
            log("onStartCommand() -- >  intent=" + i);
            if (i != null) {
                handleAction(i);
            } else {
                stopSelf();
            }
        }
        return START_STICKY;
    }

    private void handleAction(Intent intent) {
        Log.d(TAG, " handleAction : " + intent.getAction());
        if (ACTION_STOP.equals(intent.getAction())) {
            // 关闭服务
            MqttAsyncClientManger.getInstance().stopKeepAlives(this);
            MqttAsyncClientManger.getInstance().stop();
            stopSelf();
        } else if (ACTION_BIND.equals(intent.getAction())) {
            // 无需处理
        } else if (ACTION_START.equals(intent.getAction())) {
            // 无需处理
        } else if (ACTION_KEEPALIVE.equals(intent.getAction())) {
            MqttAsyncClientManger.getInstance().keepAlive(this);
        }
    }

    private void log(String log) {
        Log.d(TAG, log);
    }

    private INewPushMsgService.Stub mBinder =
            new INewPushMsgService.Stub() {

                /**
                 * 获取Mqtt连接的实时状态
                 *
                 * @return true 表示Mqtt连接已建立
                 */
                public boolean isMqttOnline() {
                    if (MqttAsyncClientManger.getInstance().getMqttAsyncClient() != null && MqttAsyncClientManger.getInstance().getMqttAsyncClient().isConnected())
                        return true;
                    else
                        return false;
                }

                public void connetMqtt(long appId, String appSecret)
                        throws RemoteException {
                    Log.d(TAG, "启动主动服务链接服务器..."+isAdmin);
                    if (ClientInfoManger.getInstance().getAPP_ID() == 0)
                        ClientInfoManger.getInstance().setAPP_ID(appId);
                    if (TextUtils.isEmpty(ClientInfoManger.getInstance().getAPP_SECRET()))
                        ClientInfoManger.getInstance().setAPP_SECRET(appSecret);
                    if(isAdmin)
                    {
                        MqttAsyncClientManger.getInstance().start(NewPushMsgService.this);
                    }

                }

                public String getDeviceId()
                        throws RemoteException {
                    return ClientInfoManger.getInstance().getDEVICE_ID();
                }

                public String getSdkVersionName()
                        throws RemoteException {
                    return "";
                }

                public int getSdkVersionCode()
                        throws RemoteException {
                    return 8;
                }

                @Override
                public boolean isAdmin() throws RemoteException {
                    return isAdmin;
                }

                @Override
                public void cancelAdmin() throws RemoteException {
                }

                @Override
                public void appointAdmin() throws RemoteException {
                    Log.d(TAG,"申请作为主服务...");
                    isAdmin = true;
                }

                @Override
                public void stopMyself() throws RemoteException {
                    NewPushMsgService.this.stopSelf();
                    onUnbind(null);
                }

                @Override
                public String getPackageName() throws RemoteException {
                    return "";
                }
            };

    public void onRebind(Intent intent) {
        log("onRebind");
        super.onRebind(intent);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public IBinder onBind(Intent intent) {
        log("onBind()"+"--isAdmin绑定主服务:"+isAdmin);
        Log.d(TAG, "onBind()");
        try{
            if (isAdmin) {
                Intent stickyIntent = new Intent(NewPushMsgService.this, NewPushMsgService.class);
                stickyIntent.setAction(ACTION_START);
                if (ClientUtil.isAndroid8()){
                    startForegroundService(stickyIntent);
                }else{
                    startService(stickyIntent);
                }

            }
            if (INewPushMsgService.class.getName().equals(intent.getAction())) {
                return mBinder;
            }
        }catch (Exception e){

        }
        return null;

    }

    public boolean onUnbind(Intent intent) {
        log("onUnbind()--" + intent);
        return super.onUnbind(intent);
    }

}
