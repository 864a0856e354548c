/*
 * Runs a background push service that keeps a long-lived MQTT connection, fetching server
 * credentials first when they are missing or older than two hours, and re-checking the link on
 * each alarm tick. Start and keep-alive requests arrive as intents through onStartCommand and
 * handleAction; start() decides between fetchServerInfo() and connect() and then re-arms a
 * repeating alarm that sends keepAliveAction back to this service. Incoming messages go through
 * handleMessage, which checks a JSON cache of message ids kept in Preferences. New messages go to
 * MessageDispatcher, while cached ones are only acknowledged again. Connection state, credentials
 * and the two callback lists are fields shared across these methods, and the state-changing
 * methods are synchronized.
 */
package com.cn21.push.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cn21.push.register.RegisterManager;
import com.cn21.push.utils.DeviceUtils;
import com.cn21.push.utils.Logger;
import com.cn21.push.utils.NetworkUtils;
import com.cn21.push.utils.Preferences;
import com.cn21.push.entity.MsgInfo;
import com.cn21.push.entity.ResRegister;
import com.cn21.push.receiver.ConnectionChangeReceiver;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service  {
	public static final String logTag = PushService.class.getName();
	/**
	 * Static, so the id fetched by isParamsEmpty() outlives this instance; keepAlive() nulls it
	 * when the IMSI changes so the next start() loads it again.
	 */
	public static String clientId;
	public static String actionPrefix = "cn21Push";// 广播前缀
	public static final String startAction = actionPrefix + ".START";// 启动推送服务
	public static final String bindAction = actionPrefix + ".BIND";// 绑定推送服务
	public static final String stopAction = actionPrefix + ".STOP";// 停止推送服务
	public static final String topicAction = actionPrefix + ".TOPIC";// 订阅主题服务
	public static final String disSubTopicAction = actionPrefix + ".DISSUB_TOPIC";// 取消订阅某一个主题
	public static final String keepAliveAction = actionPrefix + ".KEEP_ALIVE";// 心跳包

	public String serverUri = "";// mqtt server uri
	// mqtt server username
	String username = null;
	// mqtt server password
	String password = "";
	// mqtt client
	MqttAsyncClient mqttClient = null;
	/**
	 * Read by start(): zero means no logged-in user, and then no registration is attempted.
	 */
	static long userId;// user id
	static String accessToken;// access token
	/**
	 * start() allows an attempt while reconnectCount is 0 to 3, so four attempts in all; on the
	 * next call the count is 4, which exceeds 3, and stop() resets it to zero.
	 */
	private int maxReconnectCount = 3;// 连接失败时默认最大重试次数
	int reconnectCount = 0;// 连接失败时重试次数
	/**
	 * Set by start() before it registers or connects, and cleared here when no user is logged in
	 * or when connect() throws; while true, start() returns early.
	 */
	boolean connecting = false;// 是否在连接
	// mTopicSet 已订阅的主题
	Set topicSet = new HashSet();
	// 网络状态改变的广播接收者
	private ConnectionChangeReceiver connectionReceiver = new ConnectionReceiver(
			this, this);

	/**
	 * Returned from onBind() only for the IPushService action.
	 */
	private final IBinder binder = new ServiceBinder(this);
	// 所有的与某一个进程的通信回调接口
	final CallbackList callbacks = new CallbackList(this);
	// 所有的与别的进程间的通信回调接口
	final CallbackList multiProcessCallbacks = new CallbackList(this);
	// 推送服务接口
	private PushInterface serviceStub = new PushInterfaceImpl(this);
	/**
	 * Seconds passed to MqttConnectOptions; getKeepAliveInterval() maps 0 to 60.
	 */
	int keepAliveInterval = 60;// 心跳包间隔 默认60s
	String pushToken = "";
	ResRegister registerInfo = null;// 注册信息缓存
	// 运行在主进程的handler
	Handler mainHandler = new MainHandler(this, Looper.getMainLooper());

	@Override
	public void onCreate() {
		super.onCreate();
		log("onCreate()");
		// Unregistered in onDestroy(), so each onCreate() pairs with one unregister.
		registerReceiver(connectionReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		log("onDestroy()");

		// 停止mqtt服务
		if (mqttClient != null && mqttClient.isConnected()) {
			// stop() runs only for a connected client here; callbacks are killed whether or not it
			// ran.
			stop();
		}
		callbacks.kill();

		multiProcessCallbacks.kill();

		super.onDestroy();

		unregisterReceiver(connectionReceiver);
	}

	/**
	 * 每次通过startService()方法启动Service时都会被回调。
	 * 
	 * @param flags
	 *            START_FLAG_REDELIVERY, START_FLAG_RETRY, or 0
	 * @param startId
	 *            An identifier for this specific request to start. When used
	 *            with stopSelfResult(), this ensures that your are not stopping
	 *            the service while in the middle of handling another request.
	 * @return The return value indicates what semantics the system should use
	 *         for the service's current started state. It may be one of the
	 *         constants associated with the {@link #START_CONTINUATION_MASK}
	 *         bits.
	 */
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		log("onStartCommand() -- >  intent=" + intent);
		if (intent != null) {
			handleAction(intent);
		} else {
			// Under START_STICKY the system may restart the service with a null intent; with no
			// request to serve, the service stops itself instead.
			stopSelf();
		}
		return Service.START_STICKY;
	}

	/**
	 * 处理intent中携带的请求
	 */
	private void handleAction(final Intent intent) {
		Logger.log(logTag, " handleAction : " + intent.getAction());

		if (stopAction.equals(intent.getAction())) {
			// Cancels the alarm first so keepAliveAction intents do not keep restarting the
			// connection after the service stops.
			stopKeepAlives();// 取消心跳闹钟
			stop();// 停止mqtt client
			stopSelf();// 执行onDestroy()方法停止push服务

		}

		// 绑定服务
		else if (bindAction.equals(intent.getAction())) {

		} else if (startAction.equals(intent.getAction())) {
		}// 保持mqtt长连接
		else if (keepAliveAction.equals(intent.getAction())) {
			// Sent by the repeating alarm set in startKeepAlives(), roughly every two minutes.
			keepAlive();

		} 
	}
	
	@Override
	public void onTaskRemoved(Intent rootIntent) {  
    }  

	/**
	 * 启动mqtt长连接
	 */
	final synchronized void start() {
		// Guards run in a fixed order: an active client, then no network, then an attempt in
		// progress, then too many attempts. Only after all pass does the attempt counter rise.
		log("start() > 开始尝试连接Mqtt服务器");
		if (mqttClient != null && mqttClient.isConnected()) {
			log("Attempt to start connection that is already active，与Mqtt服务器连接中");
			return;
		}
		// if we do not have network,we don't even attempt to start
		if (!NetworkUtils.isNetworkAvailable(this)) {
			log("network disconnection can't start mqtt server，网络不可用");
			return;
		}
		// we are already working on connecting in separate thread,just return
		if (connecting) {
			log("connecting please try later， 已在尝试连接");

			return;
		}
		// if we already tried too many times,stop to.
		if (reconnectCount > maxReconnectCount) {
			log("More than the largest number of reconnection ，尝试连接次数大于3");

			// 超过最大重试次数,停止此次push服务
			stop();
			return;
		}
		// start to connect
		reconnectCount++;
		connecting = true;

		// if clientid or mqtt accout is empty we should to register
		if (checkConnectParams()) {
			log("start checkConnectParams() ");
			if (userId == 0 || accessToken == null) {// 用户未登录就不进行push注册功能
				connecting = false;
			} else {
				log("-----开始获取Mqtt服务器信息 ----");
				try {
					// Runs ServerInfoFetcher on a new thread, so start() returns before the fetch
					// completes and connecting stays true here.
					fetchServerInfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else {
			// if everything is fine just connect mqtt server
			connect();
		}
		// start a system alarm to keep the mqtt connect.
		startKeepAlives();
	}

	/**
	 * 停止mqtt连接
	 */
	private synchronized void stop() {
		log("stop() --> stop mqtt server");
		reconnectCount = 0;
		// A client that exists but is not connected is kept as is; only a connected client is
		// disconnected and dropped.
		if (mqttClient != null && !mqttClient.isConnected()) {
			log("Attempt to stop connection not active.");
			return;
		}
		if (mqttClient != null) {
			try {
				mqttClient.disconnect();
			} catch (MqttException e) {
				e.printStackTrace();
			}
			mqttClient = null;
		}
	}

	/**
	 * 连接到服务器
	 */
	final synchronized void connect() {
		log("connect() --> Connecting... ");
		try {
			MemoryPersistence persistence = new MemoryPersistence();
			// Uses in-memory persistence, so unacknowledged message state is not kept across
			// process restarts.
			mqttClient = new MqttAsyncClient(serverUri, clientId, persistence);
			MqttConnectOptions options = new MqttConnectOptions();
			options.setUserName(username);
			// connect() is reached from start() only when isParamsEmpty() found the password
			// non-empty, so toCharArray() has a value there.
			options.setPassword(password.toCharArray());
			options.setKeepAliveInterval(getKeepAliveInterval());
			log("connect() -->  getKeepAliveInterval--"
					+ options.getKeepAliveInterval() + "s");

			// Asynchronous: the result is reported later to ConnectCallback, not by this call's
			// return.
			mqttClient.connect(options, null,
					new ConnectCallback(PushService.this));

			// set mqtt call back,handler message
			mqttClient.setCallback(new MqttCallbackHandler(PushService.this));
		} catch (MqttException e) {
			e.printStackTrace();
			log(Log.getStackTraceString(e));
			connecting = false;
		}
	}

	private void handleMessage(String topicName, MqttMessage message) {
		try {
			String msg = new String(message.getPayload(), "utf-8");
			JSONObject json = new JSONObject(msg);
			// optLong gives 0 when msgId is absent, so such messages are all looked up as id "0".
			String msgId = json.optLong("msgId") + "";
			Logger.log(logTag, "消息内容：msg:" + msg);

			Preferences p = new Preferences(this, "cn21_push_prefernce_ACK");
			String msgCache = p.getString("cn21_push_prefernce_ACK", "[]");
			// The topic name must be a decimal number; it becomes the publisher id passed to the
			// dispatcher.
			long pubId = Long.parseLong(topicName);// pubId 是短长整型
			// 判断是否本地已经缓存该消息
			MsgInfo messageInfo = isMsgAtLocal(msgId, p);
			Logger.log(logTag, "---->本地消息缓存msgCache:" + msgCache);

			// Both branches first prune expired entries from the snapshot read above, then either
			// dispatch the message to the app or re-send its ack.
			if (null == messageInfo) {
				Logger.log(logTag, "本地没有缓存该条消息，走正常分发流程");
				// clean local cache where is message of expired
				clearExpiredCache(p, msgCache);
				// not cache message , so we handle it
				Logger.log(logTag, "handMessage() -->新消息pubId--" + pubId
						+ "\n msg-->" + msg);
				MessageDispatcher.dispatch(PushService.this, pubId, msg, mqttClient,
						multiProcessCallbacks, callbacks, p);
			} else {// 本地缓存了该条消息
				// 缓存了，只需发送ack
				Logger.log(logTag, "本地缓存了该条消息，只发送ack");
				handleCachedMessage(messageInfo, p, msgCache);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据包的id判断本地是否缓存或处理了这个包
	 * 
	 * @param msg_Id
	 *            . Package id
	 * @return 本地缓存的该条消息信息，没有缓存时为null
	 */
	private MsgInfo isMsgAtLocal(String msg_Id, Preferences p) {
		MsgInfo mMsg = null;
		try {

			String localCache = p.getString("cn21_push_prefernce_ACK", "[]");
			JSONArray array = new JSONArray(localCache);// all message cache
			Logger.log(logTag, "isMsgAtLocal() 本地消息缓存-->localCache:"
					+ localCache);

			for (int i = 0, mLength = array.length(); i < mLength; i++) {
				JSONObject mJsonObj = array.getJSONObject(i);
				// A missing msgId reads as -1, which matches no id produced by optLong in
				// handleMessage unless the message itself carries -1.
				long mMsgid = mJsonObj.optLong("msgId", -1);

				// is there message with the same id of cache
				if (msg_Id.equals(mMsgid + "")) {
					mMsg = new MsgInfo();
					mMsg.mCode = mJsonObj.optInt("resultCode", -1);
					mMsg.msgId = mMsgid;
					mMsg.overdueTime = mJsonObj.optLong("overdueTime", -1);
					Logger.log(logTag, "isMsgAtLocal() 本地已经缓存该条消息-->mMsgid:"
							+ mMsgid);

					break;
				}

			}

		} catch (JSONException e) {

			Logger.log(logTag, "isMsgAtLocal() not right format for json -->"
					+ e.toString());
			e.printStackTrace();
		}
		// Null both when no entry matches and when the cache is not valid JSON.
		return mMsg;
	}

	/**
	 * Drops expired cache entries, then acknowledges the repeated message with its stored result
	 * code and overdue time, without delivering it to the app again.
	 */
	protected void handleCachedMessage(MsgInfo messageInfo, Preferences p,
			String msgCache) {
		Logger.log(logTag, "本地已缓存该条消息");
		clearExpiredCache(p, msgCache);

		// 重复包进行ack，不发给app
		MessageDispatcher.sendAck(mqttClient, messageInfo.msgId + "",
				messageInfo.mCode, messageInfo.overdueTime, p);
	}

	private void clearExpiredCache(Preferences p, String msgCache) {
		try {
			JSONArray array = new JSONArray(msgCache);
			int msgCount = array.length();
			StringBuffer buffer = new StringBuffer();

			Logger.log(logTag, "there is --> " + msgCount + " 条消息 local");

			for (int i = 0; i < msgCount; i++) {
				JSONObject mJsonObj = array.getJSONObject(i);
				long resultCode = mJsonObj.optLong("resultCode", -1);
				// 获取在服务器的messageId 及 overdueTime
				long msgId = mJsonObj.optLong("msgId", -1);
				long arriveTime = mJsonObj.optLong("arriveTime", -1);
				long overdueTime = mJsonObj.optLong("overdueTime", -1);

				// overdueTime is in seconds and is compared with seconds since arrival: an entry
				// that arrived 90,000 ms ago gives 90, so overdueTime 60 is dropped and 120 is
				// kept. A missing overdueTime (-1) is always dropped.
				if (overdueTime < (System.currentTimeMillis() - arriveTime)
						/ 1000L) {
					Logger.log(logTag, "clearCache() --> 这条消息过期 -->msgId:" + msgId);
				} else {
					Logger.log(logTag, "clearCache() --> 这条消息没有过期  -->msgId:"
							+ msgId);
					// Each kept entry is rewritten with only these four fields; any other fields
					// in the stored object are lost.
					buffer.append(
							"{\"msgId\":" + msgId + ",\"overdueTime\":"
									+ overdueTime + ",\"resultCode\":"
									+ resultCode + ",\"arriveTime\":"
									+ arriveTime + "}").append(",");
				}
			}
			if (buffer.length() == 0) {
				Logger.log(logTag, "clearCache() --> there is no message local");

				// Writes an empty array when every entry expired, so later reads still parse.
				p.putString("cn21_push_prefernce_ACK", "[]");
				return;
			}
			// Removes the trailing comma left by the last appended entry before wrapping the list
			// in brackets.
			buffer.deleteCharAt(buffer.length() - 1);

			p.putString("cn21_push_prefernce_ACK", "[" + buffer.toString() + "]");
			Logger.log(logTag, "clearCache() --> 清除过期消息后本地缓存:"
					+ buffer.toString());
		} catch (JSONException e) {
			Logger.log(logTag, "anay-json-clearCache() --> " + e.toString());
			e.printStackTrace();
		}
	}

	final void notifyConnected() {

		log("notifyConneced()");
		// Each list is walked between beginBroadcast and finishBroadcast. Exceptions are caught
		// per callback, so one failing listener neither skips the rest nor prevents
		// finishBroadcast.
		int cbCount = callbacks.beginBroadcast();
		for (int i = 0; i < cbCount; i++) {
			try {
				IPushServiceCallback cb = (IPushServiceCallback) callbacks
						.getBroadcastItem(i);
				cb.mqttConnected();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		callbacks.finishBroadcast();

		int cbCount2 = multiProcessCallbacks.beginBroadcast();
		for (int i = 0; i < cbCount2; i++) {
			try {
				IPushServiceCallback cb = (IPushServiceCallback) multiProcessCallbacks
						.getBroadcastItem(i);
				cb.mqttConnected();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		multiProcessCallbacks.finishBroadcast();

	}

	/**
	 * 开启心跳包
	 */
	private void startKeepAlives() {
		log("startKeepAlives()");
		// 先取消已有的心跳闹钟
		stopKeepAlives();
		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction(keepAliveAction);
		// startKeepAlives and stopKeepAlives build the same intent with request code 0, so the
		// cancel here matches the alarm set there.
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		// 每2分钟发送心跳包
		alarmMgr.setRepeating(AlarmManager.RTC,
				System.currentTimeMillis() + 60 * 1000 * 2, 60 * 1000 * 2, pi);
	}

	/**
	 * 停止心跳包
	 */
	private void stopKeepAlives() {
		log("stopKeepAlives()");
		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction(keepAliveAction);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		alarmMgr.cancel(pi);
	}

	/**
	 * 保持心跳包
	 */
	private synchronized void keepAlive() {
		log("keepAlive...");
		// judge whether imsi code was changed
		if (DeviceUtils.isImsiChanged(this)) {
			log("keepAlive... > IMSI code has changed ");
			// stop first
			try {

				if (mqttClient != null) {
					mqttClient.disconnect();
					mqttClient = null;
				}
				// Clearing the credentials makes isParamsEmpty() true, so the start() below takes
				// the registration path instead of connecting with the old identity.
				clientId = null;
				serverUri = "";
				username = null;
				password = null;
				RegisterManager.setRegisterInfo(this, null, null);

			} catch (MqttException e) {
				e.printStackTrace();
			}
			// register again
		}
		// Reconnection is driven only by this tick: a dropped link is retried at the next alarm,
		// subject to start()'s attempt limit.
		if (mqttClient == null || !mqttClient.isConnected()) {
			log("keepAlive...  > start()"); // means disconnect,restart to
											// connect server
			start();
		}

	}

	final void log(String message) {
		Logger.log(logTag, message);
	}

	@Override
	public void onRebind(Intent intent) {
		log("onRebind");
		super.onRebind(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		log("onBind()--" + intent);
		Logger.log(logTag, "onBind()");
		Intent sintent = new Intent(this, PushService.class);
		sintent.setAction(startAction);
		// Starting the service as well as binding keeps it running after all clients unbind; the
		// start intent reaches handleAction, whose startAction branch does nothing.
		startService(sintent);

		if (IPushService.class.getName().equals(intent.getAction())) {
			return serviceStub;
		}
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		log("onUnbind()--" + intent);
		return super.onUnbind(intent);
	}

	/**
	 * 是否需要注册
	 */
	private boolean checkConnectParams() {
		boolean paramsIsEmpty = isParamsEmpty();
		// The stored value is a timestamp in ms; a missing key reads as 0, so the elapsed time
		// exceeds 7,200,000 ms (two hours) and registration is required.
		boolean isNeedToUpdate = isExpired("KEY_REGISTER_INFO_TIME",
				7200000L);
		log("checkConnectParams() >> paramsIsEmpty: " + paramsIsEmpty + ", isNeedToUpdate: " + isNeedToUpdate);
		return paramsIsEmpty || isNeedToUpdate;
	}

	final boolean isParamsEmpty() {
		if (TextUtils.isEmpty(clientId)) {
			// Loaded lazily from DeviceUtils; it still counts as empty if that returns nothing.
			clientId = DeviceUtils.getClientId(this);
		}
		return TextUtils.isEmpty(clientId) || TextUtils.isEmpty(serverUri)
				|| TextUtils.isEmpty(username) || TextUtils.isEmpty(password);

	}

	private boolean isExpired(String key, long milliSecond) {
		Preferences p = new Preferences(this,
				"cn21_push_prefernce_multi_process");
		long nextUpdateTime = p.getLong(key, 0L);
		return System.currentTimeMillis() - nextUpdateTime > milliSecond;

	}

	private int getKeepAliveInterval() {
		return keepAliveInterval == 0 ? 60 : keepAliveInterval;
	}

	private void fetchServerInfo(){
		new Thread(new ServerInfoFetcher(this)).start();	
	}

}
