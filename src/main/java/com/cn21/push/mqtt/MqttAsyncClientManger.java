/*
 * Manages one MQTT push connection for the app as a process-wide singleton, with all connection
 * settings read from and written to the ClientInfoManger singleton. start() is the entry point:
 * when no client is connected it checks the network, an in-progress flag and a retry cap, then
 * either connects straight away or first refreshes the server info on a worker thread. That thread
 * posts message 101 to a main-thread Handler, which fills in the URI, user and decrypted password
 * and then calls connect(). A repeating alarm sends a keep-alive action to NewPushMsgService, and
 * keepAlive() calls start() again whenever the client is missing or disconnected. Each failure
 * path clears the connecting flag so a later start() can try again.
 */
package com.cn21.push.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cn21.push.net.JsonParser;
import com.cn21.push.net.NetAccessor;
import com.cn21.push.service.NewPushMsgService;
import com.cn21.push.utils.ClientUtil;
import com.cn21.push.utils.Log;
import com.cn21.push.utils.NetworkUtil;
import com.cn21.push.utils.Preferences;
import com.cn21.push.utils.XXTea;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAsyncClientManger {
    /**
     * Created lazily by getInstance(), which is synchronized on the class, so concurrent first
     * calls still produce a single instance.
     */
    private static MqttAsyncClientManger instance;
    /**
     * Stays null until connect() builds a client; stop() and keepAlive() set it back to null after
     * disconnecting, and start() treats null as not connected.
     */
    private MqttAsyncClient mqttAsyncClient = null;
    String TAG = MqttAsyncClientManger.class.getSimpleName();
    /**
     * Saved by start() so the Handler, which runs later on the main thread, can pass it to
     * paramsIsEmpty() and connect(); getMqttInfo() is only reached through start(), so this is set
     * before message 101 arrives.
     */
    private Context mContext;
    /**
     * Counts start() calls made while the client is already connected; it is only reset on the
     * device models checked in start().
     */
    int tryTimes;

    private MqttAsyncClientManger() {
    }

    public synchronized static MqttAsyncClientManger getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new MqttAsyncClientManger();
        return instance;
    }

    public MqttAsyncClient getMqttAsyncClient() {
        return mqttAsyncClient;
    }

    public void setMqttAsyncClient(MqttAsyncClient mqttAsyncClient) {
        this.mqttAsyncClient = mqttAsyncClient;
    }

    /**
     * Handles the result of fetching the MQTT server info on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 101 is the only message handled, and only getMqttInfo() sends it, once its lookup
            // has finished, whether or not that lookup worked.
            if (msg.what == 101) {
                // A missing response, a non-zero errorCode or a missing server block all mean
                // there is nothing to connect with, so the attempt ends here.
                if (ClientInfoManger.getInstance().getmResRegister() == null
                        || ClientInfoManger.getInstance().getmResRegister().errorCode != 0
                        || ClientInfoManger.getInstance().getmResRegister().server == null) {
                    com.cn21.push.utils.Log.d(NewPushMsgService.TAG, "获取Mqtt服务器信息为null ");
                    // connection failed set connecting false
                    ClientInfoManger.getInstance().setConnecting(false);
                } else {
                    try {
                        // A blank deviceId in the response leaves the device id already held in
                        // ClientInfoManger unchanged.
                        if(!TextUtils.isEmpty(ClientInfoManger.getInstance().getmResRegister().deviceId) ){
                            ClientInfoManger.getInstance().setDEVICE_ID(ClientInfoManger.getInstance().getmResRegister().deviceId);
                        }
                        ClientInfoManger.getInstance().setSERVER_URI("tcp://"+ClientInfoManger.getInstance().getmResRegister().server.ip +":"+ClientInfoManger.getInstance().getmResRegister().server.port);
                        ClientInfoManger.getInstance().setUSER_NAME(ClientInfoManger.getInstance().getmResRegister().server.user);
                        // The password arrives encrypted, and the key used to decrypt it is the
                        // secret getMqttInfo() stored for whichever source supplied this response
                        // (the cached register info or the app secret).
                        ClientInfoManger.getInstance().setUSER_PWD(XXTea.decrypt(ClientInfoManger.getInstance().getmResRegister().server.passwd, ClientInfoManger.getInstance().getAPP_SECRET_OF_USER_PWD()));

                        ClientInfoManger.getInstance().setMQTT_KEEP_ALIVE(ClientInfoManger.getInstance().getmResRegister().keepalive);
                        Log.d(NewPushMsgService.TAG, "Mqtt服务器信息  " +
                                " >  SERVER_URI : " + ClientInfoManger.getInstance().getSERVER_URI() +
                                " , USER_NAME : " + ClientInfoManger.getInstance().getUSER_NAME() +
                                " , USER_PWD : ***" +
                                " ,keepalive : " + ClientInfoManger.getInstance().getMqttKeepAlive());

                        // Checks again that the device id, URI, user name and password are all
                        // present, because any of them may still be empty after the fill above.
                        if (!paramsIsEmpty(mContext)) {
                            connect(mContext);
                        } else {
                            // connection failed set connecting false
                            ClientInfoManger.getInstance().setConnecting(false);
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or decrypting ends this attempt the same way
                        // as a missing response, with the connecting flag cleared.
                        e.printStackTrace();
                        com.cn21.push.utils.Log.d(NewPushMsgService.TAG, "解析Mqtt服务器信息出现异常 >  " + com.cn21.push.utils.Log.getStackTraceString(e));
                        // connection failed set connecting false
                        ClientInfoManger.getInstance().setConnecting(false);
                    }
                }
            }
        }
    };

    private void log(String msg) {
        // Every message from this class goes to the logger with an empty tag.
        com.cn21.push.utils.Log.d("", msg);
    }

    /**
     * Connect to the server
     * 1. get openid
     * 2. start connect mqtt server.
     */
    private synchronized void connect(final Context context) {

        // Needs the stored openId, which becomes the MQTT client id; callers must already have set
        // the server URI, user name, password and keep-alive in ClientInfoManger.
        log("connect() --> Connecting... context：" + context);

        try {
            // Paho's in-memory persistence keeps in-flight message state only for the life of this
            // client object.
            MemoryPersistence memoryPersistence = new MemoryPersistence();
            Preferences pref = new Preferences(context, "cn21_push_prefernce_openId");
            String openId = pref.getString("cn21_push_prefernce_openId", "");

            log("connect() --> mqttAsyncClient--Connecting... openId：" + openId);
            // If no openId is stored, no client is created and the attempt ends with the
            // connecting flag cleared.
            if (TextUtils.isEmpty(openId)) {
                log("connect() --> openId为空");
                // connection failed set connecting false
                ClientInfoManger.getInstance().setConnecting(false);
            } else {
                 // Builds a new client and stores it in the field, so getMqttAsyncClient() and the
                 // callbacks below refer to it.
                 mqttAsyncClient = new MqttAsyncClient(ClientInfoManger.getInstance().getSERVER_URI(), openId, memoryPersistence);
                MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
                // With automatic reconnect enabled, Paho retries by itself after a connection is
                // lost, separately from the retry counter kept in start().
                mqttConnectOptions.setAutomaticReconnect(true);
                mqttConnectOptions.setUserName(ClientInfoManger.getInstance().getUSER_NAME());
                mqttConnectOptions.setPassword(ClientInfoManger.getInstance().getUSER_PWD().toCharArray());
                // Paho takes the keep-alive interval in seconds, so a value of 60 from the server
                // means a ping roughly every minute while idle.
                mqttConnectOptions.setKeepAliveInterval(ClientInfoManger.getInstance().getMqttKeepAlive());
                log("connect() -->  getKeepAliveInterval--" + mqttConnectOptions.getKeepAliveInterval() + "s   openId : " + openId);
                // The connect call returns at once; the listener below runs later on a Paho
                // thread.
                mqttAsyncClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        log("connect onSuccess");

                        // remember connect on success clean up reconnect count
                        ClientInfoManger.getInstance().setConnecting(false);
                        // Success resets the attempt counter, so the retry cap in start() counts
                        // only failures since the last good connection.
                        ClientInfoManger.getInstance().setCONNECT_MQTT_TIME(0);
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        System.out.println("错误判断30");
                        // connection failed set connecting false
                        ClientInfoManger.getInstance().setConnecting(false);

                        // After clearing the flag, the failed client is disconnected and start()
                        // runs again; start() raises the attempt counter each time, so repeated
                        // failures end in stop() once the cap is passed.
                        try {
                            mqttAsyncClient.disconnect();
                        } catch (MqttException e) {
                            log("connect onFailure:" + throwable.getMessage());
                            log("connect onFailure-----:" + e.toString());
                            e.printStackTrace();
                        }

                        // 设置重连机制
                        start(context);

                        throwable.printStackTrace();

                        log("connect onFailure:" + throwable.getMessage());
                    }
                });

                // Set the callback function For MQTT connection; ConnectionLost, deliveryComplete and MessageArrived three callback interface
                mqttAsyncClient.setCallback(new MqttCallback() {
                    // The callback is set after connect() is called, and it carries
                    // lost-connection notices, incoming messages and delivery receipts.
                    @Override
                    public void connectionLost(Throwable cause) {
                        log("connectionLost() -->  与Mqtt服务器链接丢失---" + cause.toString() + "---Log--->\n" + android.util.Log.getStackTraceString(cause));
                    }

                    // Incoming push messages
                    @Override
                    public void messageArrived(String topic, MqttMessage message) throws Exception {
                        com.cn21.push.utils.Log.d(NewPushMsgService.TAG, "messageArrived()--------------有推送消息到达-------------");
                        // Each incoming message is passed on with the current client, which is
                        // read through the getter at that moment.
                        HandMsgUtil.handMessage(topic, message, context, getMqttAsyncClient());
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                        // deliveryComplete后 收到消息反馈
                        log("deliveryComplete() --> " + iMqttDeliveryToken.getMessageId());

                    }
                });
            }
        } catch (MqttException e) {
            Log.log(TAG, "connect", e);
            log(android.util.Log.getStackTraceString(e));
            // connection failed set connecting false
            ClientInfoManger.getInstance().setConnecting(false);
        }
    }

    /**
     * Start The MQTT client.
     * Without the connection to be established, connect to the MQTT;
     * Has been connected, the reconnection, that has been re-connected on re-established
     */
    public synchronized void start(Context context) {

        // ++++初始化mContext
        mContext = context;
        // The context is stored first so that every later step in this call, and the Handler, use
        // the one passed here.
        log("start() > 开始尝试连接Mqtt服务器openid : " + (mqttAsyncClient != null ? mqttAsyncClient.getClientId() + "client对象不为空" : ""));
        String model = android.os.Build.MODEL;
        // Already connected: no new connection is made; only the counter and the model check below
        // apply.
        if (mqttAsyncClient != null && mqttAsyncClient.isConnected()) {
            log("Attempt to start connection that is already active，与Mqtt服务器连接中tryTimes:" + tryTimes);
            tryTimes++;
            log("tryTimes:" + tryTimes);
            // Only devices whose Build.MODEL contains one of these four substrings disconnect the
            // live client here.
            if (model.indexOf("SM-G9009D") != -1 || model.indexOf("HUAWEI CRR") != -1 || model.indexOf("SM-G9350") != -1 || model.indexOf("HUAWEI MT7") != -1) {
                // On those models the counter wraps, so the tenth such call sets it back to 0.
                if (tryTimes == 10) {
                    tryTimes = 0;
                }
                try {
                    log("---start() >>>>0");
                    mqttAsyncClient.disconnect();
                } catch (MqttException e) {
                    log("start()，与Mqtt服务器断开异常:" + e.toString());
                    Log.log(TAG, "start", e);
                }
            } else {
                if (tryTimes == 15) {
                }
            }

        } else {

            // With no network nothing is attempted and no keep-alive alarm is set, so a later call
            // has to trigger start() again.
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                // The connecting flag stops a second attempt while one is still running; every
                // outcome of an attempt clears it.
                if (ClientInfoManger.getInstance().isConnecting()) {
                    log("connecting please try later， 已在尝试连接");
                } else {
                    // Retry cap: the counter is checked before it is raised, so with a maximum of
                    // 3 the counts 0 to 3 pass (four attempts) and at 4 stop() is called, which
                    // resets the count to 0.
                    if (ClientInfoManger.getInstance().getCONNECT_MQTT_TIME() > ClientInfoManger.getInstance().getCONNECT_MAX_TIME()) {
                        log("More than the largest number of reconnection ，尝试连接次数大于3");
                        stop();
                    } else {
                        // re connect time
                        ClientInfoManger.getInstance().setCONNECT_MQTT_TIME(ClientInfoManger.getInstance().getCONNECT_MQTT_TIME() + 1);
                        // connecting flag set true
                        ClientInfoManger.getInstance().setConnecting(true);
                        // Missing or stale settings (older than one hour) trigger an asynchronous
                        // refresh; otherwise the stored settings are used directly.
                        if (checkConnectParams(mContext)) {
                            log("start checkConnectParams() ");
                            // The server lookup needs an app id and an app secret; without them
                            // the attempt is dropped.
                            if (ClientInfoManger.getInstance().getAPP_ID() != 0 && ClientInfoManger.getInstance().getAPP_SECRET() != null) {
                                log("-----开始获取Mqtt服务器信息 ----");
                                try {
                                    // getMqttInfo() only starts a thread and returns, so the
                                    // connect happens later through the Handler.
                                    getMqttInfo(mContext);
                                } catch (RuntimeException e) {
                                    Log.log(TAG, "start", e);
                                }
                            } else {
                                // connection failed set connecting false
                                ClientInfoManger.getInstance().setConnecting(false);
                            }
                        } else {
                            connect(mContext);
                        }
                        // The keep-alive alarm is scheduled on both paths, even before the
                        // connection is known to have worked.
                        startKeepAlives(mContext);
                    }
                }
            } else {
                log("network disconnection can't start mqtt server，网络不可用");
            }
        }
    }

    /**
     * Schedule a repeating alarm that sends the keep-alive action to the push service.
     */
    private void startKeepAlives(Context context) {
        // Cancels any earlier alarm first, so repeated start() calls never leave two alarms
        // running.
        log("startKeepAlives()");
        // Remove the tcplive, the pendingintent
        stopKeepAlives(context);

        Intent i = new Intent();
        i.setClass(context, NewPushMsgService.class);
        i.setAction("cn21Push.KEEP_ALIVE");
        // The intent here matches the one in stopKeepAlives() (same component, action and request
        // code 0), which lets cancel() find this alarm.
        PendingIntent pi = PendingIntent.getService(context, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm is due two minutes (120000 ms) from now and then repeats every two
        // minutes; RTC alarms do not wake a sleeping device.
        alarmMgr.setRepeating(AlarmManager.RTC, System.currentTimeMillis()
                + 120000L, 120000L, pi);

    }

    /**
     * Remove the tcplive Service.
     */
    public void stopKeepAlives(Context context) {
        log("stopKeepAlives()");
        Intent i = new Intent();
        i.setClass(context, NewPushMsgService.class);
        i.setAction("cn21Push.KEEP_ALIVE");
        PendingIntent pi = PendingIntent.getService(context, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling the matching PendingIntent removes the repeating alarm; if none was set,
        // nothing changes.
        alarmMgr.cancel(pi);
    }

    // Disconnect the MQTT
    public synchronized void stop() {
        // The attempt counter is reset, so a later start() gets the full number of retries again;
        // the keep-alive alarm is not cancelled here.
        log("stop() --> stop mqtt server");

        // Reset the connection attempt count
        ClientInfoManger.getInstance().setCONNECT_MQTT_TIME(0);

        // A client that exists but is not connected is only logged and stays in the field.
        if (mqttAsyncClient != null && !mqttAsyncClient.isConnected()) {
            log("Attempt to stop connection not active.");
        } else if (mqttAsyncClient != null) {
            try {
                mqttAsyncClient.disconnect();
            } catch (MqttException e) {
                Log.log(TAG, "stop", e);
            }
            // After a disconnect, or a failed one, the reference is dropped so start() sees no
            // client.
            mqttAsyncClient = null;
        }

    }

    /**
     * check whether need get account and device id from service
     *
     * @param context
     * @return true: need register account, false: not need register account
     */
    private boolean checkConnectParams(Context context) {
        // Refresh is needed when any connection setting is empty or when the register info was
        // last saved more than one hour ago.
        boolean isEmpty = paramsIsEmpty(context);
        boolean needUpdate = isNeedToUpdate(context, "KEY_REGISTER_INFO_TIME", 3600000L);
        log("checkConnectParams() >> paramsIsEmpty: " + isEmpty + ", isNeedToUpdate: " + needUpdate);
        return (isEmpty || needUpdate);
    }

    private boolean paramsIsEmpty(Context context) {
        log("paramsIsEmpty() >> getDEVICE_ID(): " + ClientInfoManger.getInstance().getDEVICE_ID());
        // Tries to obtain a device id from ClientUtil when none is set, so the check below fails
        // on it only if that also returns empty.
        if (TextUtils.isEmpty(ClientInfoManger.getInstance().getDEVICE_ID())) {
            ClientInfoManger.getInstance().setDEVICE_ID(ClientUtil.getDeviceId(context));
        }
        return (TextUtils.isEmpty(ClientInfoManger.getInstance().getDEVICE_ID()) || TextUtils.isEmpty(ClientInfoManger.getInstance().getSERVER_URI())
                || TextUtils.isEmpty(ClientInfoManger.getInstance().getUSER_NAME()) || TextUtils.isEmpty(ClientInfoManger.getInstance().getUSER_PWD()));
    }

    /**
     * check xml params expired whether or not
     *
     * @param context
     * @param key
     * @param updateGap
     * @return true: expired, false: not expired
     */
    private boolean isNeedToUpdate(Context context, String key, long updateGap) {
        Preferences prefs = new Preferences(context, "cn21_push_prefernce_multi_process");
        // A key that was never saved reads as 0, so the gap equals the current time and the value
        // counts as expired; a value saved 30 minutes ago gives 1800000 ms, which is fresh against
        // a one-hour limit.
        final long gap = System.currentTimeMillis() - prefs.getLong(key, 0);
        boolean isExpired = false;
        if (gap > updateGap) {
            isExpired = true;
        }
        return isExpired;
    }

    private void getMqttInfo(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The response and its decryption secret are cleared first, so any of them left
                // over from an earlier attempt cannot be reused.
                ClientInfoManger.getInstance().setmResRegister(null);
                ClientInfoManger.getInstance().setAPP_SECRET_OF_USER_PWD("");

                log("getMqttInfo()...  > APP_SECRE11："
                       );

                // get IMSI sign code
                String json = null;
                // A changed IMSI clears the saved register info, so json stays null and the cached
                // path below is skipped.
                if (ClientUtil.isChangeForIMSI(context)) {
                    log("getMqttInfo()...  > IMSI code has changed ");
                    // connect for new registration
                    NetAccessor.saveRegisterInfo(context, null, null);
                } else {
                    json = NetAccessor.getRegisterInfo(context);
                }

                // Cached register info is used only if it is less than two hours old; in that case
                // the password secret is the one saved with it.
                if (!TextUtils.isEmpty(json) && !isNeedToUpdate(context, "KEY_REGISTER_INFO_TIME", 7200000L)) {
                    log("getMqttInfo()...  > json: " + json);
                    ClientInfoManger.getInstance().setmResRegister(JsonParser.parseRegisterJson(json));
                    ClientInfoManger.getInstance().setAPP_SECRET_OF_USER_PWD(NetAccessor.getAppSecretOfRegisterInfo(context));
                    log("getMqttInfo()...  > location json :  " + json + "/n  APP_SECRET : ***");
                }
                // No device id means the device must register first; otherwise the server info is
                // looked up only when the cache gave no usable response. Either way, the app
                // secret is then used as the password key, and message 101 is sent afterwards so
                // the Handler can connect or give up.
                if (TextUtils.isEmpty(ClientInfoManger.getInstance().getDEVICE_ID())) {
                    ClientInfoManger.getInstance().setAPP_SECRET_OF_USER_PWD(ClientInfoManger.getInstance().getAPP_SECRET());
                    ClientInfoManger.getInstance().setmResRegister(NetAccessor.register(context, ClientInfoManger.getInstance().getAPP_ID(), ClientInfoManger.getInstance().getAPP_SECRET()));
                } else if (ClientInfoManger.getInstance().getmResRegister() == null
                        || ClientInfoManger.getInstance().getmResRegister().errorCode != 0
                        || ClientInfoManger.getInstance().getmResRegister().server == null) {
                    System.out.println("错误判断18");
                    // query mqtt info
                    ClientInfoManger.getInstance().setAPP_SECRET_OF_USER_PWD(ClientInfoManger.getInstance().getAPP_SECRET());
                    ClientInfoManger.getInstance().setmResRegister(NetAccessor.getMqttInfo(context, ClientInfoManger.getInstance().getAPP_ID(), ClientInfoManger.getInstance().getDEVICE_ID(), ClientInfoManger.getInstance().getAPP_SECRET(), ClientInfoManger.getInstance().getPubIds()));
                }
                // Hand the register info to the main thread to connect
                mHandler.sendEmptyMessage(101);
            }
        }).start();
    }

    /**
     * Keep the alive MQTT server
     */
    public synchronized void keepAlive(Context context) {
        // Does nothing while a live client exists and the IMSI is unchanged; otherwise it goes
        // through start(), which applies the network check, the connecting flag and the retry cap.
        log("keepAlive...");
        // A changed IMSI makes the current identity invalid, so the client is disconnected and the
        // saved settings are cleared.
        if (ClientUtil.isChangeForIMSI(context)) {
            log("keepAlive... > IMSI code has changed ");

            try {
                if (mqttAsyncClient != null) {
                    mqttAsyncClient.disconnect();
                    mqttAsyncClient = null;
                }
                // With the device id, URI, user and password cleared, paramsIsEmpty() returns
                // true, so the start() below takes the refresh path and registers again.
                ClientInfoManger.getInstance().setDEVICE_ID(null);
                ClientInfoManger.getInstance().setSERVER_URI("");
                ClientInfoManger.getInstance().setUSER_NAME(null);
                ClientInfoManger.getInstance().setUSER_PWD(null);
                NetAccessor.saveRegisterInfo(context, null, null);
            } catch (MqttException e) {
                Log.log(TAG, "keepAlive", e);
            }

        }
        // Also covers the client that the IMSI branch just set to null.
        if (mqttAsyncClient == null || !mqttAsyncClient.isConnected()) {
            log("keepAlive...  > start()");
            start(context);
        }
    }
}
