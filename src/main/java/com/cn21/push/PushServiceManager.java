/*
 * Keeps one shared manager that stores an app ID and secret, binds to a push service found by
 * intent action, and sends public-account requests such as subscribe, unsubscribe, list, search,
 * details, mark-read, reason and report. registerApp must run first: it saves the credentials
 * through DeviceUtils and sets mContext, which bindPushService, reBindReceive and setDataResponse
 * rely on. The request methods call checkParametersIsOk, which reloads missing credentials from
 * DeviceUtils. Each request has a synchronous form that calls RegisterManager or SubscribeRequest
 * directly, and an asynchronous form that runs a task on a shared six-thread pool. The synchronous
 * subscribe and unsubscribe share a busy flag and an OpenIdCache entry per pubId.
 */
package com.cn21.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cn21.push.api.RegisterManager;
import com.cn21.push.task.PubAccountInfoTask;
import com.cn21.push.task.ReasonTask;
import com.cn21.push.task.ReportAccountTask;
import com.cn21.push.task.SearchTask;
import com.cn21.push.task.MarkReadTask;
import com.cn21.push.task.SubscribeListTask;
import com.cn21.push.task.SubscribeRequest;
import com.cn21.push.task.UnbindRequest;
import com.cn21.push.util.BaseManager;
import com.cn21.push.util.DebugConfig;
import com.cn21.push.util.DeviceUtils;
import com.cn21.push.util.ErrorMessages;
import com.cn21.push.util.Logger;
import com.cn21.push.util.OpenIdCache;
import com.cn21.push.util.PermissionChecker;
import com.cn21.push.util.Preferences;
import com.cn21.push.entity.BaseResult;
import com.cn21.push.entity.SubcribePubInfoRes;
import com.cn21.push.inter.PushListener;
import com.cn21.push.inter.ResponeListener;
import com.cn21.push.service.IPushService;
import com.cn21.push.service.IPushServiceCallback;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds connection, listener and credential state in instance fields that every public method
 * reads, so all callers share one state. The instance comes from getInstance, since the
 * constructor is protected.
 */
public class PushServiceManager extends BaseManager {
	static final String TAG = PushServiceManager.class.getSimpleName();
	IPushService mService = null;
	IPushServiceCallback mCallBack;
	private PushListener mDefaultListener;
	private Context mContext;
	long appId;
	long pubId;
	String appSecret;
	public static final int TYPE_APP = 0;
	public static final int TYPE_MSGCt = 1;
	/**
	 * Marker written into OpenIdCache in place of an openId after a successful unsubscribe.
	 * Subscribe treats an entry ending in it as having no cached subscription, and unsubscribe
	 * treats it as nothing to cancel.
	 */
	private final String EmptyOpenId = "entity";
	/**
	 * Cache lifetime passed to OpenIdCache.get: 1000 * 60 * 60 * 24 = 86,400,000 ms, which is one
	 * day.
	 */
	private final int SubscribeCacheExpires = 1000 * 60 * 60 * 24;
	/**
	 * Busy flag for the synchronous subscribePub and unSubscribePub: 1 means free and 0 means
	 * busy. A call that finds 0 returns the 51200002 error JSON at once. Otherwise it sets the
	 * flag to 0, and its branches set it back to 1 before returning.
	 */
	private int subscribeMutexSemaphore = 1;
	/**
	 * One static pool of six threads, shared by every asynchronous request started on HONEYCOMB or
	 * later.
	 */
	private static ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(6);
	/**
	 * The same connection object is passed to bindService and unbindService, so unRegisterApp can
	 * undo the binding made by bindPushService. mService is not assigned in this class's methods
	 * except to clear it.
	 */
	private ServiceConnection conn = new PushServiceConnection(this);
	private UserOnlineListener userOnlineListener;

	protected PushServiceManager() {
		super(true);
		// The callback is created once here and later passed to mService.unregisterCallback in
		// unRegisterApp.
		mCallBack = new PushCallback(this);
	}

	public static PushServiceManager getInstance() {
		return PushServiceManagerHolder.INSTANCE;
	}

	/**
	 * 是否调试模式，如果是则开启打印日志信息
	 * 
	 * @param context
	 * @param debug
	 */
	public void setDebugMode(Context context, boolean debug) {
		DebugConfig.DEBUG = debug;
		// Logs are written to a file only when debug is on and the WRITE_EXTERNAL_STORAGE
		// permission check passes. Turning debug off also turns file logging off.
		DebugConfig.LOG_TO_FILE = debug && PermissionChecker.check(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * 初始化方法，保存应用ID和密钥
	 * 
	 * @param context
	 *            用户程序context
	 */
	public void registerApp(Context context, long appId, String appSecret) {
		Logger.info(TAG, "registerApp()");
		if (context == null) {
			throw new IllegalArgumentException("The context cannot be null");
		} else if (appId == 0 || appSecret == null) {
			throw new IllegalArgumentException("The appId and appSecret cannot be null");
		}

		register(context, appId, appSecret);
	}

	/**
	 * 保存应用ID和密钥到本地
	 * 
	 * @param context
	 * @param appId
	 * @param appSecret
	 */
	private void register(Context context, long appId, String appSecret) {
		if (context != null) {
			// Keeps the application context rather than the caller's context, because the shared
			// instance holds it for later binding and unbinding.
			Context c = context.getApplicationContext();
			if (c != null) {
				Logger.info(TAG, "register ----> context: " + c + ", appId: " + appId + ", registerType: " + 0 + ", appSecret: 保密");
				// Persisting the values lets getAppId and getAppSecret reload them whenever the
				// in-memory fields are 0 or null.
				DeviceUtils.saveAppId(c, appId);
				DeviceUtils.saveAppSecret(c, appSecret);
				DeviceUtils.saveRegistered(c, true);
				mContext = c;
				this.appId = appId;
				this.appSecret = appSecret;
			} else {
				Logger.info(TAG, "register() applicationContext is null.");
			}
		} else {
			Logger.info(TAG, "register() context is null.");
		}
	}

	/**
	 * 取消注册
	 */
	public void unRegisterApp() {
		Logger.info(TAG, "unRegisterApp()");
		try {
			// The in-memory credentials and the listener are cleared first. After this,
			// checkParametersIsOk fails until the persisted values are also reset below, or the
			// app registers again.
			appId = 0;
			appSecret = null;
			mDefaultListener = null;
			// The service callback is unregistered and the service unbound only when mService is
			// set. pub_type is read from DeviceUtils for the remote call.
			if (mService != null && mContext != null) {// 如果绑定了才去解绑
				Bundle bundle = new Bundle();
				bundle.putInt("pub_type", DeviceUtils.getPubType(mContext));
				mService.unregisterCallback(bundle, mCallBack);
				mContext.unbindService(conn);
				mService = null;
			}
			if (mContext != null) {
				// Resetting the stored values means a later lazy reload finds 0 and null, so every
				// request is refused until registerApp runs again. pubId is not reset here.
				DeviceUtils.saveAppId(mContext, 0);
				DeviceUtils.saveAppSecret(mContext, null);
				DeviceUtils.saveRegistered(mContext, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开机广播回调，仅打印日志
	 * 
	 * @param context
	 */
	public void reBootReceive(Context context) {
		Logger.info(TAG, "reBootReceive ()");
	}

	/**
	 * Lazy reload: the stored value is read only while the field is 0, so an ID set in memory
	 * takes priority.
	 */
	private long getAppId(Context context) {
		if (appId == 0) {
			appId = DeviceUtils.getAppId(context);
		}
		return appId;
	}

	private String getAppSecret(Context context) {
		if (appSecret == null) {
			appSecret = DeviceUtils.getAppSecret(context);
		}
		return appSecret;
	}

	/**
	 * 重新绑定推送服务
	 */
	public void reBindReceive() {
		if (mContext != null) {
			// pubId is set only by a call to bindPushService that passed the checks, so this
			// rebinds with that same pubId and listener.
			if (pubId != 0) {// 只有发起过绑定（pubId不为0）时才重新绑定
				bindPushService(pubId, mDefaultListener);
			}
		}
	}

	/**
	 * 有另外的程序卸载时，重新注册并绑定推送服务
	 */
	public void reBindReceiveForRemovePkg() {

		// Requires the in-memory credentials, so it does nothing after unRegisterApp. It writes
		// the values back to storage, then rebinds. If pubId is still 0, bindPushService logs and
		// returns false.
		if (mContext != null && appId != 0 && appSecret != null) {
			Logger.info(TAG, "reBindReceiveForRemovePkg ()--");
			register(mContext, appId, appSecret);
			bindPushService(pubId, mDefaultListener);
		}
	}

	/**
	 * 绑定push服务 绑定事件监听
	 * 
	 * @param pubId
	 * @param listener
	 */
	public boolean bindPushService(long pubId, PushListener listener) {

		boolean result = false;
		// Returns false without binding when the credentials are missing or pubId is 0. pubId and
		// the listener are stored before the bind attempt, so reBindReceive can repeat it even if
		// this attempt fails.
		if (!checkParametersIsOk(mContext)) {
			Logger.info(TAG, "bindPushService() ------> 无法绑定，未注册成功或缓存有误。");
		} else if (pubId == 0) {
			Logger.info(TAG, "bindPushService() ------> 无法绑定，pubId=0。");
		} else {

			this.pubId = pubId;
			mDefaultListener = listener;
			// The intent action is the fully qualified name of the IPushService interface. The
			// service that answers must declare this action.
			String action = IPushService.class.getName();
			Logger.info(TAG, "bindPushService  -----> 构造隐式Intent，Action name: " + action);
			Intent service = new Intent(action);
			Intent explicitIntent = createExplicitFromImplicitIntent(mContext, service);
			if (explicitIntent != null) {
				try {
					Logger.info(TAG, "bindPushService() ------> 正在尝试显式绑定..");
					// BIND_AUTO_CREATE starts the service if it is not running. The boolean only
					// says the bind request was accepted; the binder arrives later through conn.
					// Exceptions here leave result false.
					result = mContext.bindService(explicitIntent, conn, Context.BIND_AUTO_CREATE);
					if (!result) {
						Logger.info(TAG, "bindPushService() ------> 显式绑定失败");
					} else {
						Logger.info(TAG, "bindPushService() ------> 显式绑定成功");
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.info(TAG, "bindPushService() ------> 显式绑定出现异常");
				}
			} else {
				Logger.info(TAG, "bindPushService() ------> 获取显式Intent为空，显式绑定失败。");
			}
		}
		return result;
	}

	/**
	 * 将隐式Intent转为显式
	 * 
	 * @param context
	 * @param implicitIntent
	 * @return
	 */
	private Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
		Logger.info(TAG, "createExplicitFromImplicitIntent() 构造显式Intent..");
		Intent explicitIntent = null;
		try {
			PackageManager pm = context.getPackageManager();
			// Retrieve all services that can match the given intent
			List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
			// Make sure at least one match was found
			if (resolveInfo == null || resolveInfo.size() < 1) {
				Logger.info(TAG, "createExplicitFromImplicitIntent() no such service matching the specified intent.");
				return null;
			}
			String packageName = "";
			String className = "";
			// Get component info and create ComponentName
			ResolveInfo serviceInfo = resolveInfo.get(0);
			packageName = serviceInfo.serviceInfo.packageName;
			className = serviceInfo.serviceInfo.name;
			Logger.info(TAG, String.format("createExplicitFromImplicitIntent() packageName: %s, className: %s", packageName, className));
			ComponentName component = new ComponentName(packageName, className);
			// The copy keeps the original action and extras and adds only the component.
			explicitIntent = new Intent(implicitIntent);
			explicitIntent.setComponent(component);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info(TAG, "createExplicitFromImplicitIntent() 构造显式Intent出现异常");
		}
		return explicitIntent;
	}

	/**
	 * 是否允许接收推送消息
	 * 
	 * @param allow
	 */
	public void setAllowPushMsg(boolean allow, Context context) {
		Logger.info(TAG, "setAllowPushMsg--" + allow);
		Preferences p = new Preferences(context);
		// Stored under the ALLOW_PUSH_MSG key through Preferences. setDataResponse decides
		// delivery through DeviceUtils.isPushAllowed.
		p.putBoolean("ALLOW_PUSH_MSG", allow);
	}

	/**
	 * 请求订阅公众账号
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @param listener
	 *            返回结果监听
	 */
	public void subscribePub(Context context, long pubId, List<String> deviceToken, ResponeListener listener) {

		// Asynchronous overload: no account ID is passed, and -1 is passed as the subscribe time.
		subscribePub(context, pubId, deviceToken, null, -1, listener);
	}

	/**
	 * 请求订阅公众账号
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @param listener
	 *            返回结果监听
	 */
	public void subscribePub(Context context, long pubId, List<String> deviceToken, String accountId, ResponeListener listener) {
		subscribePub(context, pubId, deviceToken, accountId, -1, listener);
	}

	/**
	 * 请求订阅公众账号
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @param listener
	 *            返回结果监听
	 */
	public void subscribePub(Context context, long pubId, List<String> deviceToken, String accountId, long subscribeTime, ResponeListener listener) {
		SubscribeTask task = new SubscribeTask(this, context, pubId, deviceToken, accountId, subscribeTime, listener);
		// Below HONEYCOMB the task uses plain execute(). From HONEYCOMB on, it runs on the shared
		// six-thread pool so that several requests can proceed at once.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			task.execute();
		} else {
			task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
		}
	}

	/**
	 * 请求订阅公众账号[同步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @param deviceToken
	 *            设备Token
	 * @return string json格式的字符串
	 */
	public String subscribePub(Context context, long pubId, List<String> deviceToken) {
		return subscribePub(context, pubId, deviceToken, null, -1);
	}

	/**
	 * 请求订阅公众账号[同步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @param deviceToken
	 *            设备Token
	 * @param accountId
	 *            个人账号ID
	 * @return string json格式的字符串
	 */
	public String subscribePub(Context context, long pubId, List<String> deviceToken, String accountId) {
		return subscribePub(context, pubId, deviceToken, accountId, -1);
	}

	/**
	 * 请求订阅公众账号[同步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @param deviceToken
	 *            设备Token
	 * @param accountId
	 *            个人账号ID
	 * @param subscribeTime
	 *            订阅时长
	 * @return string json格式的字符串
	 */
	public String subscribePub(Context context, long pubId, List<String> deviceToken, String accountId, long subscribeTime) {
		// Returns a JSON string, or null when no deviceId is available, when the subscribe
		// response is null, or when a bind response is null. The busy flag is claimed for the
		// whole call, including its network requests.
		String result = null;
		if (subscribeMutexSemaphore == 0) {
			// 定义：订阅请求正忙(其他Task没有执行完毕)
			String msg = ErrorMessages.getMessage(51200002);
			result = "{\"errorCode\":\"" + String.valueOf(51200002) + "\",\"errorMsg\":\"" + msg + "\"}";
		} else {
			subscribeMutexSemaphore = 0;
			if (!checkParametersIsOk(context)) {
				String msg = ErrorMessages.getMessage(51200001);
				result = "{\"errorCode\":\"51200001\",\"errorMsg\":\"" + msg + "\"}";
				Logger.error(TAG, "subscribePub() " + msg);
				subscribeMutexSemaphore = 1;// 释放信号量
			} else {
				// 订阅前检查缓存中是否存在对应公众账号目标ID的openId
				String cacheOpenId = null;
				boolean cacheFlag = false;
				// A cache entry is either a bare openId, when no device tokens were given, or the
				// tokens followed by the openId, joined by commas. For example, tokens [a, b] with
				// openId X are stored as "a,b,X". After an unsubscribe, the last slot holds the
				// EmptyOpenId marker.
				cacheOpenId = OpenIdCache.get(context, pubId, SubscribeCacheExpires);
				if (!TextUtils.isEmpty(cacheOpenId)) {
					String[] tempArr = cacheOpenId.split(",");
					// 缓存不是EmptyOpenId，且没有deviceToken
					if ((tempArr.length < 2 && !EmptyOpenId.equals(cacheOpenId)) && (deviceToken == null || deviceToken.size() == 0)) {
						cacheFlag = true;
					} else {
						// A token entry counts as a hit when it has one more part than the
						// caller's token list, its last part is not the marker, and each cached
						// token is in the list. For example, "a,b,X" with [b, a] gives 3 parts for
						// 2 tokens, so the hit is X. With [a], the counts differ and the code
						// falls through to the network path.
						if (deviceToken != null && deviceToken.size() > 0
								&& ((tempArr.length - 1) == deviceToken.size() && !EmptyOpenId.equals(tempArr[tempArr.length - 1]))) {
							boolean containsResult = true;
							for (int i = 0; i < (tempArr.length - 1); i++) {
								if (!deviceToken.contains(tempArr[i])) {
									containsResult = false;
									break;
								}
							}
							if (containsResult) {
								cacheFlag = true;
								cacheOpenId = tempArr[tempArr.length - 1];
							} else {
								cacheFlag = false;
								cacheOpenId = null;
							}
						} else {
							cacheFlag = false;
							cacheOpenId = null;
						}
					}
				}
				if (!cacheFlag || cacheOpenId == null) {
					// 获取deviceId
					String deviceId = RegisterManager.getDeviceId(context, appId, appSecret);
					if (TextUtils.isEmpty(deviceId)) {
						Logger.error(TAG, "subscribePub()[同步] 获取deviceId失败");
						subscribeMutexSemaphore = 1;// 释放信号量
						return null;
					}
					// 订阅请求
					String jsonStr = RegisterManager.subscribe(context, appId, deviceId, pubId, deviceToken, appSecret);
					if (jsonStr != null) {
						SubcribePubInfoRes data = SubcribePubInfoRes.parseJson(jsonStr);
						// Both 0 and 15002 are treated as success. The openId is then cached in
						// the same format that the cache check above reads, so a repeat call with
						// the same tokens skips the server subscribe.
						if (data != null && (data.errorCode == 0 || data.errorCode == 15002)) {
							// 缓存openID
							Logger.info(TAG, "subscribePub  -----> 保存订阅成功返回的openId : " + data.openId);
							if (deviceToken == null || deviceToken.size() == 0) {
								OpenIdCache.save(context, pubId, data.openId);
							} else {
								StringBuilder sbSb = new StringBuilder();
								for (int dtIndex = 0; dtIndex < deviceToken.size(); dtIndex++) {
									sbSb.append(deviceToken.get(dtIndex) + ",");
								}
								sbSb.append(data.openId);
								OpenIdCache.save(context, pubId, sbSb.toString());
							}
							// 绑定openId
							if (accountId != null) {
								SubscribeRequest subscribeReq = new SubscribeRequest();
								String bindJStr = subscribeReq.subscribe(context, appId, accountId, subscribeTime, data.openId, System.currentTimeMillis(), appSecret);
								if (bindJStr != null) {
									try {
										JSONObject bindObj = new JSONObject(bindJStr);
										bindObj.put("openId", data.openId);
										result = bindObj.toString();
									} catch (JSONException e) {
										e.printStackTrace();
										Logger.info(TAG, "subscribePub() 存在订阅缓存，解析绑定返回的json串出现异常，json: " + bindJStr);
										subscribeMutexSemaphore = 1;// 释放信号量
										return "{\"errorCode\":\"-1\",\"errorMsg\":\"解析json错误\"}";
									}
								}
								subscribeMutexSemaphore = 1;// 释放信号量
							} else {// 获取订阅状态并最终返回
								// Without an account ID, the subscription status decides the code.
								// A comma-separated reply with four parts whose first part is not
								// "fail" gives 79700003. A "fail" reply, any other part count, or
								// a null reply gives 79700002. Code, message and openId then
								// overwrite those keys in the subscribe response.
								SubscribeRequest subscribeReq = new SubscribeRequest();
								String result2 = subscribeReq.getSubscribeStatus(context, data.openId);
								int errorCode = 0;
								if (result2 != null) {
									String[] rArr = result2.split(",");
									if (rArr.length == 4) {
										errorCode = "fail".equals(rArr[0]) ? 79700002 : 79700003;
									} else {
										errorCode = 79700002;
									}
								} else {
									errorCode = 79700002;
								}
								try {
									JSONObject obj = new JSONObject(jsonStr);
									obj.put("errorCode", errorCode);
									obj.put("errorMsg", ErrorMessages.getMessage(errorCode));
									obj.put("openId", data.openId);
									subscribeMutexSemaphore = 1;// 释放信号量
									result = obj.toString();// 重新封装json
								} catch (JSONException e) {
									e.printStackTrace();
									subscribeMutexSemaphore = 1;// 释放信号量
									result = "{\"errorCode\":\"-1\",\"errorMsg\":\"解析json错误\"}";
								}
							}
						} else {
							// Any other error code returns the server's subscribe JSON unchanged
							// and leaves the cache untouched.
							result = jsonStr;
							subscribeMutexSemaphore = 1;// 释放信号量
						}
					} else {
						// A null subscribe response leaves result null.
						Logger.error(TAG, "subscribePub()[同步] 获取deviceId失败");
						subscribeMutexSemaphore = 1;// 释放信号量
					}
				} else {
					// Cache hit: no server subscribe is sent. Only the bind request or the status
					// query runs, using the cached openId.
					Logger.info(TAG, "subscribePub()  -----> 取得本地数据不为空  :" + cacheOpenId);
					// 缓存中存在订阅信息时，绑定在当前线程执行
					if (accountId != null) {
						SubscribeRequest subscribeReq = new SubscribeRequest();
						String bindJStr = subscribeReq.subscribe(context, appId, accountId, subscribeTime, cacheOpenId, System.currentTimeMillis(), appSecret);
						if (bindJStr != null) {
							try {
								JSONObject bindObj = new JSONObject(bindJStr);
								bindObj.put("openId", cacheOpenId);
								result = bindObj.toString();
							} catch (JSONException e) {
								e.printStackTrace();
								Logger.info(TAG, "subscribePub() 存在订阅缓存，解析绑定返回的json串出现异常，json: " + bindJStr);
								// Unlike the network path, a bind response that cannot be parsed
								// is returned as it is, without an openId field.
								result = bindJStr;
							}
						}
						subscribeMutexSemaphore = 1;// 释放信号量
					} else {// 获取订阅状态并最终返回
						SubscribeRequest subscribeReq = new SubscribeRequest();
						String result2 = subscribeReq.getSubscribeStatus(context, cacheOpenId);
						if (result2 != null) {
							int errorCode = 0;
							String[] rArr = result2.split(",");
							if (rArr.length == 4) {
								errorCode = "fail".equals(rArr[0]) ? 79700002 : 79700003;
							} else {
								errorCode = 79700002;
							}
							// Built by string concatenation, so the errorCode here is a quoted
							// string rather than a JSON number.
							result = "{\"errorCode\":\"" + errorCode + "\",\"errorMsg\":\"" + ErrorMessages.getMessage(errorCode)
									+ "\",\"openId\":\"" + cacheOpenId + "\"}";
							subscribeMutexSemaphore = 1;// 释放信号量
						} else {
							// When the status query returns null, the cached value is turned into
							// JSON by OpenIdCache.toJson and given code 79700002. If that JSON
							// cannot be parsed, the result is null.
							String jsonStr = OpenIdCache.toJson(cacheOpenId);
							try {
								JSONObject obj = new JSONObject(jsonStr);
								obj.put("errorCode", 79700002);
								obj.put("errorMsg", ErrorMessages.getMessage(79700002));
								subscribeMutexSemaphore = 1;// 释放信号量
								result = obj.toString();// 重新封装json
							} catch (JSONException e) {
								Logger.error(TAG, "subscribePub() json解析错误: " + jsonStr);
								e.printStackTrace();
								subscribeMutexSemaphore = 1;// 释放信号量
								result = null;
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 取消订阅公众账号[异步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @param type
	 *            账号类型
	 * @param deviceToken
	 *            设备Token
	 * @param listener
	 *            返回结果监听
	 */
	public void unSubscribePub(Context context, long pubId, int type, List<String> deviceToken, ResponeListener listener) {
		UnsubscribeTask task = new UnsubscribeTask(this, context, pubId, type, deviceToken, listener);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			task.execute();
		} else {
			task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
		}
	}

	/**
	 * 取消订阅公众账号[同步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @param type
	 *            账号类型
	 * @param deviceToken
	 *            设备Token
	 * @return string json格式的字符串
	 */
	public String unSubscribePub(Context context, long pubId, int type, List<String> deviceToken) {
		// Returns the unsubscribe or unbind JSON, the OpenIdCache empty result when the cache
		// shows nothing to cancel, or null when no deviceId is available or the response cannot be
		// read as a result.
		String result = null;
		if (subscribeMutexSemaphore == 0) {
			// 定义：订阅请求正忙(其他Task没有执行完毕)
			String msg = ErrorMessages.getMessage(51200002);
			result = "{\"errorCode\":\"" + String.valueOf(51200002) + "\",\"errorMsg\":\"" + msg + "\"}";
		} else {
			subscribeMutexSemaphore = 0;
			if (!checkParametersIsOk(context)) {
				String msg = ErrorMessages.getMessage(51200001);
				result = "{\"errorCode\":\"51200001\",\"errorMsg\":\"" + msg + "\"}";
				Logger.error(TAG, "subscribePub() " + msg);
				subscribeMutexSemaphore = 1;// 释放信号量
			} else {
				String deviceId = RegisterManager.getDeviceId(context, appId, appSecret);
				if (!TextUtils.isEmpty(deviceId)) {
					// 取消订阅前检查缓存中对应的openId
					String openId = OpenIdCache.get(context, pubId, SubscribeCacheExpires);
					Logger.info(TAG, "cacheOpenId  -----> " + openId);
					if (!TextUtils.isEmpty(openId)) {
						String[] tempArr = openId.split(",");
						if ((tempArr.length == 1 && EmptyOpenId.equals(openId)) && (deviceToken == null || deviceToken.size() == 0)) {
							Logger.info(TAG, "unSubscribePub  -----> 取得本地数据为空 ，没有订阅过，不能取消订阅");
							subscribeMutexSemaphore = 1;// 释放信号量
							return OpenIdCache.emptyResult();
						} else if (deviceToken != null && deviceToken.size() > 0
								&& ((tempArr.length - 1) == deviceToken.size() && EmptyOpenId.equals(tempArr[tempArr.length - 1]))) {
							boolean containsResult = true;
							for (int i = 0; i < (tempArr.length - 1); i++) {
								if (!deviceToken.contains(tempArr[i])) {
									containsResult = false;
									break;
								}
							}
							if (containsResult) {
								Logger.info(TAG, "unSubscribePub  -----> 取得本地数据为空 ，没有订阅过，不能取消订阅");
								subscribeMutexSemaphore = 1;// 释放信号量
								return OpenIdCache.emptyResult();
							}
						}
					}
					Logger.info(TAG, "unSubscribePub  -----> 取得本地数据不为空，可以取消订阅");
					// The raw response is kept as the default result, so a null parse result falls
					// through and returns it after releasing the flag.
					String jsonStr = RegisterManager.unsubscribe(context, appId, deviceId, pubId, type, deviceToken, appSecret);
					result = jsonStr;
					BaseResult rlt = OpenIdCache.parseResult(jsonStr);
					if (rlt != null) {
						// 0 and 15003 are treated as success. The cache entry is then rewritten
						// with the marker in the openId slot, so the next unsubscribe with the
						// same tokens is answered locally.
						if (rlt.errorCode == 0 || rlt.errorCode == 15003) {
							// 取消订阅成功，清除本地缓存openId
							Logger.info(TAG, "unSubscribePub  -----> 将本地保存的openId清除");
							if (deviceToken == null || deviceToken.size() == 0) {
								OpenIdCache.save(context, pubId, EmptyOpenId);
							} else {
								StringBuilder sbSb = new StringBuilder();
								for (int dtIndex = 0; dtIndex < deviceToken.size(); dtIndex++) {
									sbSb.append(deviceToken.get(dtIndex) + ",");
								}
								sbSb.append(EmptyOpenId);
								OpenIdCache.save(context, pubId, sbSb.toString());
							}
							// 解除账号绑定
							Logger.info(TAG, "unSubscribePub  -----> 解除账号绑定ing..");
							if (!TextUtils.isEmpty(openId)) {
								String[] idArr = openId.split(",");
								// The openId is the last comma-separated part of the cached entry.
								// With no cache entry, openId stays null or empty and is passed to
								// UnbindRequest as it is.
								openId = idArr[idArr.length - 1];
							}
							UnbindRequest unbindTask = new UnbindRequest(context, appId, openId, System.currentTimeMillis(), appSecret, null);
							String unbindResult = unbindTask.execute(context, appId, openId, System.currentTimeMillis(), appSecret);
							// optInt returns 0 when errorCode is absent, so a reply without that
							// key counts as a successful unbind and the unsubscribe JSON is
							// returned.
							try {
								JSONObject unbindObj = new JSONObject(unbindResult);
								int ubindErrorCode = unbindObj.optInt("errorCode");
								subscribeMutexSemaphore = 1;// 释放信号量
								if (ubindErrorCode == 0) {
									return jsonStr;
								} else {
									return unbindObj.toString();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								subscribeMutexSemaphore = 1;// 释放信号量
								return "{\"errorCode\":\"-1\",\"errorMsg\":\"取消订阅成功，解绑账号失败。解析json错误。\"}";
							}
						} else {
							subscribeMutexSemaphore = 1;// 释放信号量
							return jsonStr;
						}
					}
				}
				// Reached when the deviceId is empty or the response could not be parsed. result
				// then holds null or the raw unsubscribe response.
				subscribeMutexSemaphore = 1;// 释放信号量
			}
		}
		return result;
	}

	/**
	 * 获取订阅公众账号列表[异步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param listener
	 *            返回结果监听
	 */
	public void getSubscribeList(Context context, ResponeListener listener) {
		Logger.info(TAG, "getSubscribeList  -----> ");
		// The early null callback happens only when a listener is given. With a null listener, the
		// method goes on to create and run the task.
		if (!checkParametersIsOk(context) && listener != null) {
			listener.onCallBack(null);
			return;
		}
		// Passes the appId and appSecret fields that checkParametersIsOk has just refreshed. The
		// listener is wrapped in a callback that also receives this manager.
		SubscribeListTask task = new SubscribeListTask(context, appId, appSecret, new SubscribeListCallback(this, listener));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			task.execute();
		} else {
			task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
		}
	}

	/**
	 * 获取订阅公众账号列表[同步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @return string json格式的字符串
	 */
	public String getSubscribeList(Context context) {
		String result = null;
		if (!checkParametersIsOk(context)) {
			return result;
		}
		// Listing needs a deviceId, and an empty one gives a null result. The search, details,
		// reason and report calls below send no deviceId.
		String deviceId = RegisterManager.getDeviceId(context, appId, appSecret);
		if (!TextUtils.isEmpty(deviceId)) {
			result = RegisterManager.getSubscribeList(context, appId, deviceId, appSecret);
		}
		return result;
	}

	/**
	 * 搜索公众账号[异步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param searchKey
	 *            搜索关键字
	 * @param listener
	 *            返回结果监听
	 */
	public void searchPubAccount(Context context, String searchKey, ResponeListener listener) {
		Logger.info(TAG, "searchPubAccount  -----> ");
		if (!checkParametersIsOk(context) && listener != null) {
			listener.onCallBack(null);
			return;
		}
		SearchTask task = new SearchTask(context, appId, searchKey, appSecret, new SearchCallback(this, listener));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			task.execute();
		} else {
			task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
		}
	}

	/**
	 * 搜索公众账号[同步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param searchKey
	 *            搜索关键字
	 * @return string json格式的字符串
	 */
	public String searchPubAccount(Context context, String searchKey) {
		if (!checkParametersIsOk(context)) {
			return null;
		}
		return RegisterManager.searchPubAccount(context, appId, searchKey, appSecret);
	}

	/**
	 * 查看公众账号详情[异步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param listener
	 *            返回结果监听
	 */
	public void getPubAccountInfo(Context context, long pubId, ResponeListener listener) {
		Logger.info(TAG, "getPubAccountInfo  -----> ");
		if (!checkParametersIsOk(context) && listener != null) {
			listener.onCallBack(null);
			return;
		}
		PubAccountInfoTask task = new PubAccountInfoTask(context, appId, pubId, appSecret, new PubAccountInfoCallback(this, listener));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			task.execute();
		} else {
			task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
		}
	}

	/**
	 * 查看公众账号详情[同步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @return string json格式的字符串
	 */
	public String getPubAccountInfo(Context context, long pubId) {
		if (!checkParametersIsOk(context)) {
			return null;
		}
		return RegisterManager.getPubAccountInfo(context, appId, pubId, appSecret);
	}

	/**
	 * 标记已读消息[异步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param msgId
	 *            消息ID
	 * @param listener
	 *            返回结果监听
	 */
	public void markReadMsg(Context context, String msgId, ResponeListener listener) {
		Logger.info(TAG, "markReadMsg  -----> ");
		if (!checkParametersIsOk(context) && listener != null) {
			listener.onCallBack(null);
			return;
		}
		MarkReadTask task = new MarkReadTask(context, appId, msgId, appSecret, new MarkReadCallback(this, listener));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			task.execute();
		} else {
			task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
		}
	}

	/**
	 * 标记已读消息[同步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param msgId
	 *            消息ID
	 * @return string json格式的字符串
	 */
	public String markReadMsg(Context context, String msgId) {
		String result = null;
		Logger.info(TAG, "markReadMsg  -----> ");
		if (!checkParametersIsOk(context)) {
			return result;
		}
		String deviceId = RegisterManager.getDeviceId(context, appId, appSecret);
		if (!TextUtils.isEmpty(deviceId)) {
			// Marking a message read also needs a deviceId, and an empty one returns null without
			// a request.
			result = RegisterManager.markReadMsg(context, appId, msgId, deviceId, appSecret);
		}
		return result;
	}

	/**
	 * 获取订阅原因[异步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param listener
	 *            返回结果监听
	 */
	public void getReason(Context context, ResponeListener listener) {
		Logger.info(TAG, "getReason  -----> ");
		if (!checkParametersIsOk(context) && listener != null) {
			listener.onCallBack(null);
			return;
		}
		ReasonTask task = new ReasonTask(context, appId, appSecret, new ReasonCallback(this, listener));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			task.execute();
		} else {
			task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
		}
	}

	/**
	 * 获取订阅原因[同步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @return string json格式的字符串
	 */
	public String getReason(Context context) {
		if (!checkParametersIsOk(context)) {
			return null;
		}
		return RegisterManager.getReason(context, appId, appSecret);
	}

	/**
	 * 举报账号[异步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @param reportReason
	 *            举报原因
	 * @param account
	 *            帐号
	 * @param reportTime
	 *            举报时间
	 * @param listener
	 *            返回结果监听
	 */
	public void reportAccount(Context context, long pubId, String reportReason, String account, long reportTime, ResponeListener listener) {
		Logger.info(TAG, "getReason  -----> ");
		if (!checkParametersIsOk(context) && listener != null) {
			listener.onCallBack(null);
			return;
		}
		ReportAccountTask task = new ReportAccountTask(context, appId, pubId, reportReason, account, reportTime, appSecret, new ReportAccountCallback(this, listener));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			task.execute();
		} else {
			task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
		}
	}

	/**
	 * 举报账号[同步]
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pubId
	 *            公众账号中的编码
	 * @param reportReason
	 *            举报原因
	 * @param account
	 *            帐号
	 * @param reportTime
	 *            举报时间
	 * @return string json格式的字符串
	 */
	public String reportAccount(Context context, long pubId, String reportReason, String account, long reportTime) {
		if (!checkParametersIsOk(context)) {
			return null;
		}
		return RegisterManager.reportAccount(context, appId, pubId, reportReason, account, reportTime, appSecret);
	}

	/**
	 * A null context returns false without touching the fields. Otherwise the credentials are
	 * reloaded lazily, and only an appId of 0 or a null secret fails. An empty secret passes.
	 */
	private boolean checkParametersIsOk(Context context) {
		boolean result = false;
		if (context != null) {
			this.appId = getAppId(context);
			this.appSecret = getAppSecret(context);
			if (appId == 0 || appSecret == null) {
				Logger.error(TAG, "the appId or appSecret is null , please call register method");
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Package-private and final: only code in this package can raise the online event. It is
	 * ignored while no listener is set.
	 */
	final void notifyUserOnline() {
		if (userOnlineListener != null) {
			userOnlineListener.onUserOnline();
		}
	}

	public void setUserOnlineListener(UserOnlineListener listener) {
		userOnlineListener = listener;
	}

	/**
	 * Returns false when no service binder is held, or when the remote isMqttOnline call throws a
	 * RemoteException.
	 */
	public boolean isUserOnline() {
		boolean userOnline = false;
		try {
			if (mService != null && mService.isMqttOnline()) {
				userOnline = true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return userOnline;
	}

	public void registerPushListener(PushListener listener) {
		// Replaces the listener stored by bindPushService. reBindReceive passes the listener set
		// here on to bindPushService.
		this.mDefaultListener = listener;
	}

	public void setDataResponse(long from, String data) {
		// Data is delivered only when a listener is set, registerApp has stored a context, and
		// DeviceUtils reports push allowed. Otherwise it is dropped without a log.
		if (mDefaultListener != null && mContext != null && DeviceUtils.isPushAllowed(mContext)) {
			Logger.info(TAG, "pushListener.onPushResponse  -----> " + "data : " + data);
			mDefaultListener.onPushResponse(from, data);
		}
	}

	public long getPubId() {
		// The last pubId accepted by bindPushService, or 0 if none was. unRegisterApp does not
		// clear it.
		return pubId;
	}
}
