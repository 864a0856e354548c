/*
 * Holds one process-wide push SDK configuration (app id, app secret, application context, public
 * account id and default listener) and uses it for every server call and service start. register
 * stores the credentials and context; bindPushService then starts a once-a-minute timer that
 * restarts this app's own push service and, on every second tick, wakes matching push services in
 * other installed apps. The subscribe and unsubscribe calls share an atomic flag so only one runs
 * at a time. Their results are cached per pubId as "tag,...,openId", with "entity" standing in for
 * the openId after an unsubscribe. Async variants run the same logic on a shared four-thread pool
 * and report through ResponeListener.
 */
package com.cn21.push;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.cn21.push.entity.BaseResult;
import com.cn21.push.entity.SubcribePubInfoRes;
import com.cn21.push.inter.PushListener;
import com.cn21.push.inter.ResponeListener;
import com.cn21.push.mqtt.ClientInfoManger;
import com.cn21.push.net.NetAccessor;
import com.cn21.push.task.BindAccountInfoTask;
import com.cn21.push.task.GetPubAccountInfoTask;
import com.cn21.push.task.MarkReadMsgTask;
import com.cn21.push.task.UnbindAccountInfoTask;
import com.cn21.push.utils.BindAccountInfoCacheUtil;
import com.cn21.push.utils.ClientUtil;
import com.cn21.push.utils.Constants;
import com.cn21.push.utils.ErrorCode;
import com.cn21.push.utils.Log;
import com.cn21.push.utils.PermissionUtil;
import com.cn21.push.utils.Preferences;
import com.cn21.push.utils.SubscribeCacheUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送服务管理控制类（单例）。
 * 该类是注册appId和appSecret的入口，提供订阅、取消订阅等接口，
 * 并维护了一个推送SDK回调数据给应用层的默认监听回调接口。
 */
public final class NewPushServiceManager {

    /**
     * Log tag is the simple class name with "8" appended, so log lines read
     * "NewPushServiceManager8".
     */
    private static final String TAG = NewPushServiceManager.class.getSimpleName() + "8";

    /**
     * 执行AsyncTask的固定大小线程池，禁止执行长时间操作
     */
    private static ExecutorService LIMITED_TASK_EXECUTOR = Executors
            .newFixedThreadPool(4);

    /**
     * Created on first getInstance call and never cleared, so all callers share the same
     * credentials, context, timer and mutex.
     */
    private static NewPushServiceManager instance;

    /**
     * Zero means not yet known; getAppId fills it lazily from ClientUtil storage, and register
     * overwrites it.
     */
    private long appId;
    /**
     * Null means not yet known; getAppSecret fills it lazily from ClientUtil storage the same way
     * appId is filled.
     */
    private String appSecret;

    /**
     * Receives pushed data in setDataResponse; set by bindPushService or registerPushListener,
     * whichever ran last.
     */
    private PushListener mDefaultListener;

    /**
     * Only ever assigned the application context inside register, so it stays null until register
     * succeeds; the timer, wake calls and setDataResponse all depend on it.
     */
    private Context mContext;

    /**
     * Remembered by bindPushService so reBindReceive can repeat the bind; zero means nothing has
     * been bound.
     */
    private long pubId;

    private NewPushServiceManager() {
    }

    /**
     * Synchronized so two threads calling at the same time cannot create two instances; the
     * constructor is private, so this is the only way to get one.
     */
    public static synchronized NewPushServiceManager getInstance() {
        if (instance == null) {
            instance = new NewPushServiceManager();
        }
        return instance;
    }

    /**
     * Created lazily by rigsterSystemClock and then reused by later binds.
     */
    private Timer timer;

    /**
     * Binds to one public account and starts the keep-alive timer. register must have run first,
     * because the parameter check uses the stored mContext, which is null before that.
     */
    public void bindPushService(long pubId, PushListener listener) {
        // Refreshed on each bind because wakeOtherPush reads this flag on every timer tick to
        // decide whether to wake other apps.
        Constants.isAndroid6 = ClientUtil.isAndroid6();
        // With a null mContext this check returns false at once, so binding before register only
        // logs and does nothing.
        if (!checkParametersIsOk(mContext)) {
            Log.d(TAG, "bindPushService() ------> 无法绑定，未注册成功或缓存有误。");
            return;
        }
        // A zero pubId is rejected before any state changes, so the earlier pubId and listener are
        // kept.
        if (pubId == 0) {
            Log.d(TAG, "bindPushService() ------> 无法绑定，pubId=0。");
            return;
        }
        // Stored before the timer starts so that reBindReceive and getPubId see the bound account.
        this.pubId = pubId;
        this.mDefaultListener = listener;
        rigsterSystemClock();
    }

    /**
     * Tick counter for the timer task; its parity picks which ticks also wake other push services.
     */
    int interval;

    /**
     * Schedules a repeating task on the shared Timer thread: first run after 1000 ms, then every
     * 60000 ms.
     */
    private void rigsterSystemClock() {
        if (timer == null) {
            timer = new Timer();
        }
        // scheduleAtFixedRate tries to keep the one-minute spacing from the first run, so a late
        // tick is followed by catch-up runs, not a shifted schedule.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                startMainService(); // 先开启自身service
                // Ticks at about 1 s, 61 s, 121 s and so on have interval 0, 1, 2, so other
                // services are woken at 1 s, 121 s, 241 s, which is every two minutes.
                if (interval % 2 == 0) { // 每两分钟唤醒一次其他推送sdk的Service
                    wakeOtherPush();
                }
                interval++;
            }
        }, 1000, 60 * 1000L);
    }

    /**
     * 唤醒其他推送进程
     */
    protected void wakeOtherPush() {
        try {
            // Skipped while mContext is null (register not yet run) or when the Android 6 flag set
            // in bindPushService is true; any exception from the package manager or startService
            // is logged, so the timer keeps running.
            if (mContext != null && !Constants.isAndroid6) {
                wake("com.cn21.push.service.INewPushService");
                wake("com.cn21.push.service.INewPushMsgService");
            }
        } catch (Exception e) {
            Log.log(TAG, "唤醒出现异常:", e);
        }
    }

    /**
     * 唤醒进程
     * 
     * @param action 服务的action
     */
    private void wake(String action) {
        // Implicit intent used only to find services that declare this action; each hit is then
        // started through its own explicit copy.
        Intent intent = new Intent(action);
        Log.d(TAG, "唤醒进程   构造显式Intent..");
        // Flags 0 asks the package manager for every matching service on the device, this app's
        // own included.
        List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.size() < 1) { // 没有装其他的app
            Log.d(TAG, "唤醒进程--没有装其他的app");
            return;
        }
        Log.d(TAG, "正在唤醒中 ..........");
        for (ResolveInfo info : services) {
            String packageName = info.serviceInfo.packageName;
            // This app's own service is skipped here because startMainService starts it on every
            // tick anyway.
            if (packageName.equals(ClientUtil.getPackageName(mContext))) {
                // 自身，不用处理
                continue;
            }
            // 获取服务类名
            String className = info.serviceInfo.name;
            Log.d(TAG, String.format("唤醒进程----- packageName: %s, className: %s", packageName, className));
            // 唤醒其他进程
            ComponentName componentName = new ComponentName(packageName, className);
            // Copies the action of the query intent and adds the explicit component, so the target
            // service sees the same action it declared.
            Intent wake = new Intent(intent);
            wake.setComponent(componentName);
            mContext.startService(wake);
        }
    }

    /**
     * 本方法用于重启自身service
     */
    @TargetApi(Build.VERSION_CODES.O)
    protected void startMainService() {
        // Package name comes from ClientUtil, which register filled through savePackageName, so
        // the intent targets this app's own build of the service.
        String packageName = ClientUtil.getPackageName(mContext);
        Log.d(TAG, "start package:" + packageName);
        Intent intent = new Intent("com.cn21.push.service.INewPushMsgService");
        // Setting the package keeps the action from reaching the same-named service that other
        // apps declare.
        intent.setPackage(packageName);// 指定包名，只启动自身的Service
        // From Android 8 on, background apps must use startForegroundService; the TargetApi
        // annotation allows this call, which runs only behind this version check.
        if (ClientUtil.isAndroid8()) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * 设置应用进入Debug模式，开启后输出日志；有存储写权限时同时写日志到SD卡
     * 
     * @param context
     * @param isDebug
     */
    public void setDebugMode(Context context, boolean isDebug) {
        Constants.LOGD_ENABLE = isDebug;
        // SD-card logging turns on only when debug is on and the write-storage permission is
        // granted; turning debug off clears both flags.
        Constants.LOG_SDCARD_ENABLE = isDebug && PermissionUtil.isPermissionGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 注册应用的appId和appSecret
     * 
     * @param context 非null
     * @param appId
     * @param appSecret
     * @param packageName
     */
    public void registerApp(Context context, long appId, String appSecret, String packageName) {
        Log.d(TAG, "registerApp()");
        // A null context or a zero appId or null appSecret throws here, while register itself only
        // logs and returns on a null context.
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null");
        }
        // An empty appSecret passes this check; only null is rejected.
        if (appId == 0 || appSecret == null) {
            throw new IllegalArgumentException("The appId and appSecret cannot be null");
        }
        // Same checks and same register call as registerMsgCenter, so both entry points end in
        // identical stored state.
        register(context, appId, appSecret, packageName);

    }

    public void registerMsgCenter(Context context, long appId, String appSecret, String packageName) {
        Log.d(TAG, "registerMsgCenter()");
        if (context == null) {
            throw new IllegalArgumentException("The context cannot be null");
        }
        if (appId == 0 || appSecret == null) {
            throw new IllegalArgumentException("The appId and appSecret cannot be null");
        }
        register(context, appId, appSecret, packageName);
    }

    /**
     * Lazy read: once the field is non-zero, later calls never touch storage, even if another
     * context is passed.
     */
    private long getAppId(Context context) {
        if (appId == 0) {
            appId = ClientUtil.getAppId(context);
        }
        return appId;
    }

    /**
     * Like getAppId, an empty string counts as set; only null triggers the read from storage.
     */
    private String getAppSecret(Context context) {
        if (appSecret == null) {
            appSecret = ClientUtil.getAppSecret(context);
        }
        return appSecret;
    }

    /**
     * Stores credentials in three places: the shared ClientInfoManger (only if still empty),
     * persistent ClientUtil storage, and this object's fields along with the application context.
     */
    protected void register(Context context, long appId, String appSecret, String packageName) {
        if (context == null) {
            Log.d(TAG, "register() context is null.");
            return;
        }

        // ClientInfoManger keeps the first appId and secret it was given, so a second register
        // with other values leaves it unchanged while the fields below are overwritten.
        if (ClientInfoManger.getInstance().getAPP_ID() == 0) {
            ClientInfoManger.getInstance().setAPP_ID(appId);
        }
        if (TextUtils.isEmpty(ClientInfoManger.getInstance().getAPP_SECRET())) {
            ClientInfoManger.getInstance().setAPP_SECRET(appSecret);
        }

        // The application context is kept, not the caller's context, so the singleton lives as
        // long as the process without holding an Activity.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            // Always zero and only written to the log.
            int registerType = 0;
            // Saved with the caller's context before the null check on the application context, so
            // it is stored even when the rest of registration is skipped.
            ClientUtil.savePackageName(context, packageName);
            Log.d(TAG, "register ----> "
                    + "context: "
                    + applicationContext
                    + ", appId: "
                    + appId
                    + ", registerType: "
                    + registerType
                    + ", appSecret: 保密");
            ClientUtil.saveAppId(applicationContext, appId);
            ClientUtil.saveAppSecret(applicationContext, appSecret);
            // Marks the app as registered; setDataResponse asks ClientUtil for this before it
            // forwards any push data.
            ClientUtil.setRegisted(applicationContext, true);
            this.mContext = applicationContext;
            this.appId = appId;
            this.appSecret = appSecret;
        } else {
            Log.d(TAG, "register() applicationContext is null.");
        }

    }

    /**
     * Repeats the last bindPushService with the stored pubId and listener, but only after register
     * set mContext and a non-zero pubId was bound; each call schedules another timer task.
     */
    public void reBindReceive() {
        if (mContext != null && pubId != 0) {
            bindPushService(pubId, mDefaultListener);
        }
    }

    /**
     * 1 means free and 0 means busy; subscribe and unsubscribe claim it with compareAndSet(1, 0)
     * and every return path after a successful claim sets it back to 1.
     */
    private final AtomicInteger subscribeMutexSemaphore = new AtomicInteger(1); // 互斥信号量

    /**
     * Placeholder written in place of the openId after a successful unsubscribe, so the cache
     * records the tag set but no live openId.
     */
    private static final String EmptyOpenId = "entity";
    private static final int FIRST_IN_TYPE = 1;

    /**
     * 
     * @param context
     * @param pubId
     * @param tagList
     * @param listener
     */
    @Deprecated
    public void subscribePub(final Context context, final long pubId,
            final List<String> tagList, final ResponeListener listener) {
        // Deprecated form: forwards with mobile null and userId -1, so no account binding is
        // attempted.
        subscribePub(context, pubId, tagList, null, -1, listener);

    }

    /**
     * 
     * @param context
     * @param pubId
     * @param tagList
     * @param mobile
     * @param listener
     */
    public void subscribePub(final Context context, final long pubId,
            final List<String> tagList, String mobile, final ResponeListener listener) {
        subscribePub(context, pubId, tagList, mobile, -1, listener);
    }

    /**
     * 订阅接口调用类：即在非UI线程执行
     */
    public void subscribePub(final Context context, final long pubId,
            final List<String> tagList, final String mobile, final long userId, final ResponeListener listener) {
        // Runs the synchronous subscribePub on a worker thread and hands the JSON string, or null,
        // to the listener.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return NewPushServiceManager.this.subscribePub(context, pubId, tagList, mobile, userId);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // onPostExecute runs on the main thread, so the listener is called there; a null
                // listener just drops the result.
                if (listener != null) {
                    listener.onCallBack(result);
                }
            }
        };
        // executeOnExecutor exists only from API 11, so older systems fall back to execute; newer
        // ones share the four-thread pool with every other async call in this class.
        if (Build.VERSION.SDK_INT < 11) {
            task.execute();
        } else {
            task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
        }

    }

    /**
     * 订阅接口返回本机所在的openId
     */
    @Deprecated
    public String subscribePub(final Context context, final long pubId,
            final List<String> tagList) {
        // Deprecated form: mobile null and userId -1, so the cached or server result is returned
        // with no bind attempt.
        return subscribePub(context, pubId, tagList, null, -1);
    }

    /**
     * 订阅接口返回本机所在的openId
     */
    public String subscribePub(final Context context, final long pubId,
            final List<String> tagList, String mobile) {
        return subscribePub(context, pubId, tagList, mobile, -1);
    }

    /**
     * 订阅接口：订阅某个pubId推送的所有或者某些数据
     */
    public String subscribePub(final Context context, final long pubId,
            final List<String> tagList, String mobile, long userId) {
        // If another subscribe or unsubscribe holds the flag, this returns error 51200002 at once
        // without waiting; the flag is not touched, so the running call still releases it.
        if (!subscribeMutexSemaphore.compareAndSet(1, 0)) {
            String errorMessage = ErrorCode
                    .getMessage(51200002);
            return "{\"errorCode\":\""
                    + String.valueOf(51200002)
                    + "\",\"errorMsg\":\""
                    + errorMessage
                    + "\"}";

        }

        String resultStr = null;
        // Fails with 51200001 when there is no context or no stored appId or secret; the flag is
        // released before returning.
        if (!checkParametersIsOk(context)) {
            String errorMessage = ErrorCode.getMessage(51200001);
            resultStr = "{\"errorCode\":\""
                    + String.valueOf(51200001)
                    + "\",\"errorMsg\":\""
                    + errorMessage
                    + "\"}";
            subscribeMutexSemaphore.set(1);
            Log.e(TAG, "subscribePub() " + errorMessage);
            return resultStr;
        }

        boolean isPreHasSubscribe = false;

        // Reads the cached value for this pubId; its format decides below whether the earlier
        // subscription can be reused without a network call.
        String preCacheOpenId = SubscribeCacheUtil.getSubscribeCache(context, pubId, 86400000L);

        if (!TextUtils.isEmpty(preCacheOpenId)) {
            // Comma split: a cache without tags gives one element (the openId); a tagged cache
            // gives the tags followed by the openId as the last element.
            String[] type_openId_userState = preCacheOpenId.split(",");
            // Reuse without tags needs a cache with no comma, a value other than the "entity"
            // placeholder, and an empty or null tagList.
            if (type_openId_userState.length < 2 && !EmptyOpenId.equals(preCacheOpenId) && (tagList == null || tagList.size() == 0)) { // 无标签的订阅缓存，缓存内容即openId
                isPreHasSubscribe = true;
            } else if (tagList != null && tagList.size() > 0
                    && type_openId_userState.length - 1 == tagList.size() && !EmptyOpenId.equals(type_openId_userState[type_openId_userState.length - 1])) {
                // Reuse with tags needs as many cached tags as requested tags, a real openId at
                // the end, and every cached tag found in tagList. Example: cache "news,sports,X"
                // with tags [sports, news] reuses X; with tags [news, weather] "sports" is
                // missing, so the server is asked again.
                boolean ifContain = true;
                // 缓存中的标签须全部包含在本次的tagList中
                for (int i = 0; i < type_openId_userState.length - 1; i++) {
                    if (tagList.contains(type_openId_userState[i])) {
                        continue;
                    } else {
                        ifContain = false;
                        break;
                    }
                }
                if (ifContain) {
                    // The openId is the last comma-separated element, so the cached tags are
                    // dropped from preCacheOpenId.
                    preCacheOpenId = type_openId_userState[type_openId_userState.length - 1];
                    isPreHasSubscribe = true;

                } else {
                    preCacheOpenId = null;
                    isPreHasSubscribe = false;
                }
            } else {
                // Any other shape (tags requested against an untagged cache, a different tag
                // count, or an "entity" placeholder) counts as not subscribed and leads to the
                // server call below.
                preCacheOpenId = null;
                isPreHasSubscribe = false;
            }

        } else {
            preCacheOpenId = null;
            isPreHasSubscribe = false;
        }

        // Cached path: no subscribe request is sent; the result comes from a bind call or from the
        // local bind cache.
        if (isPreHasSubscribe && preCacheOpenId != null) { // 情况1：有订阅过
            Log.d(TAG, "subscribePub()  -----> 取得本地数据不为空  :" + preCacheOpenId);
            // 先做绑定账号
            if (mobile != null) {
                // With a mobile given, the account is bound to the cached openId and the server's
                // bind response becomes the result.
                BindAccountInfoTask bindAccountInfoTask = new BindAccountInfoTask();
                resultStr = bindAccountInfoTask.bindAccountInfo(context,
                        appId,
                        mobile,
                        userId,
                        preCacheOpenId,
                        System.currentTimeMillis(),
                        appSecret);
                // The openId is added to the bind response; if that response is not valid JSON it
                // is returned unchanged without the openId, and a null response is returned as
                // null.
                if (resultStr != null) {
                    try {
                        JSONObject json = new JSONObject(resultStr);
                        json.put("openId", preCacheOpenId);
                        resultStr = json.toString();
                    } catch (JSONException e) {
                        Log.log(TAG, "subscribePub", e);
                        Log.d(TAG, "subscribePub() 存在订阅缓存，解析绑定返回的json串出现异常，json: "
                                + resultStr);
                    }

                }
                subscribeMutexSemaphore.set(1);
            } else {
                // Without a mobile, the local bind cache for this openId decides the reported
                // code.
                String subscribeMobile = BindAccountInfoCacheUtil.getBindAccountInfoCache(context,
                        preCacheOpenId);

                if (subscribeMobile != null) {
                    // Only a four-field record can report success: first field "fail" gives
                    // 79700002, any other first field gives 79700003, and records with another
                    // field count give 79700002.
                    String[] mobile_Time_userId_state = subscribeMobile.split(",");
                    int errorCode = 79700002;
                    if (mobile_Time_userId_state.length == 4) {
                        String bindState = mobile_Time_userId_state[0];
                        if ("fail".equals(bindState)) {
                            errorCode = 79700002;
                        } else {
                            errorCode = 79700003;
                        }

                    } else {
                        errorCode = 79700002;
                    }

                    // Built by hand, so errorCode is a quoted string here, while the JSONObject
                    // paths below store it as a number.
                    subscribeMobile = "{\"errorCode\":\"" + errorCode
                            + "\",\"errorMsg\":\""
                            + ErrorCode.getMessage(errorCode)
                            + "\",\"openId\":\""
                            + preCacheOpenId
                            + "\"}";
                    resultStr = subscribeMobile;
                    subscribeMutexSemaphore.set(1);
                } else {
                    // No bind record: the result starts from the cached subscribe JSON for this
                    // openId with errorCode forced to 79700002; if that JSON cannot be parsed the
                    // method returns null.
                    resultStr = SubscribeCacheUtil
                            .getSubscribeJsonString(preCacheOpenId);
                    try {
                        JSONObject json = new JSONObject(resultStr);
                        json.put("errorCode", 79700002);
                        json.put("errorMsg",
                                ErrorCode.getMessage(79700002));
                        subscribeMutexSemaphore.set(1);
                        resultStr = json.toString();
                    } catch (JSONException e) {
                        Log.e(TAG, "subscribePub() json解析错误: "
                                + resultStr);
                        Log.log(TAG, "subscribePub", e);
                        subscribeMutexSemaphore.set(1);
                        resultStr = null;
                    }

                }
            }

        } else { // 情况2：第一次订阅

            // First-time path: a device id is fetched from the network first; if it is empty no
            // subscribe request is sent and resultStr stays null.
            String deviceId = NetAccessor.getDeviceIdFromNetwork(context,
                    appId,
                    appSecret);

            if (!TextUtils.isEmpty(deviceId)) {
                resultStr = NetAccessor.subscribePub(context,
                        appId,
                        deviceId,
                        pubId,
                        tagList,
                        appSecret);
            }

            if (resultStr != null) {
                // A reply that does not parse into a result with code 0 or 15002 is returned as
                // the raw server string, and nothing is cached.
                SubcribePubInfoRes subscribeRes = SubcribePubInfoRes.parseJson(resultStr);
                // Both 0 and 15002 are treated as subscribed, and the returned openId is cached in
                // either case.
                if (subscribeRes != null
                        && (subscribeRes.errorCode == 0 || subscribeRes.errorCode == 15002)) {
                    Log.d(TAG, "subscribePub  -----> 保存订阅成功返回的openId : "
                            + subscribeRes.openId);
                    // Tags are written in request order before the openId. Example: tags [a, b]
                    // with openId X are cached as "a,b,X"; without tags the cache is just "X",
                    // which matches the two reuse tests above.
                    if (tagList != null && tagList.size() != 0) {

                        StringBuilder type_OpenId = new StringBuilder();

                        for (int i = 0; i < tagList.size(); i++) {
                            type_OpenId.append(tagList.get(i) + ",");
                        }
                        type_OpenId.append(subscribeRes.openId);
                        // Besides the per-pubId cache, the latest openId is also stored under the
                        // fixed key "cn21_push_prefernce_openId", overwriting any value from
                        // another pubId.
                        new Preferences(context,
                                "cn21_push_prefernce_openId")
                                .putString("cn21_push_prefernce_openId",
                                        subscribeRes.openId);
                        // 有标签：缓存“标签,...,openId”
                        SubscribeCacheUtil.setSubscribeCache(context,
                                pubId,
                                type_OpenId.toString());

                    } else {
                        // 无标签：只缓存openId
                        SubscribeCacheUtil.setSubscribeCache(context,
                                pubId,
                                subscribeRes.openId);
                        new Preferences(context,
                                "cn21_push_prefernce_openId")
                                .putString("cn21_push_prefernce_openId",
                                        subscribeRes.openId);

                    }

                    // 获取到openId之后同时绑定账号
                    if (mobile != null) {
                        // With a mobile, binding uses the newly returned openId, and the bind
                        // response replaces the subscribe response as the result.
                        BindAccountInfoTask bindAccountInfoTask = new BindAccountInfoTask();
                        resultStr = bindAccountInfoTask.bindAccountInfo(context,
                                appId,
                                mobile,
                                userId,
                                subscribeRes.openId,
                                System.currentTimeMillis(),
                                appSecret);

                        if (resultStr != null) {
                            try {
                                JSONObject json = new JSONObject(resultStr);
                                json.put("openId", subscribeRes.openId);
                                resultStr = json.toString();
                            } catch (JSONException e) {
                                Log.log(TAG, "subscribePub", e);
                                Log.d(TAG, "subscribePub() 存在订阅缓存，解析绑定返回的json串出现异常，json: "
                                        + resultStr);
                                // If the bind response cannot be parsed, this path returns a fixed
                                // -1 error, unlike the cached path, which keeps the raw string.
                                subscribeMutexSemaphore.set(1);
                                return "{\"errorCode\":\"-1\",\"errorMsg\":\"解析json错误\"}";
                            }

                        }
                        subscribeMutexSemaphore.set(1);

                    } else {
                        // Without a mobile, the same four-field bind-cache rule as in the cached
                        // path picks 79700002 or 79700003.
                        String subscribeMobile = BindAccountInfoCacheUtil.getBindAccountInfoCache(context,
                                subscribeRes.openId);
                        int errorCode = 79700002;

                        if (subscribeMobile != null) {
                            String[] mobile_Time_userId_state = subscribeMobile.split(",");
                            if (mobile_Time_userId_state.length == 4) {
                                String bindState = mobile_Time_userId_state[0];
                                if ("fail".equals(bindState)) {
                                    errorCode = 79700002;
                                } else {
                                    errorCode = 79700003;
                                }

                            } else {
                                errorCode = 79700002;
                            }

                        } else {
                            errorCode = 79700002;
                        }
                        try {
                            // Rewrites the server's subscribe JSON with that code, its message and
                            // the openId, so a successful subscribe with no bind record still
                            // reports 79700002.
                            JSONObject json = new JSONObject(resultStr);
                            json.put("errorCode", errorCode);
                            json.put("errorMsg", ErrorCode.getMessage(errorCode));
                            json.put("openId", subscribeRes.openId);
                            subscribeMutexSemaphore.set(1);
                            resultStr = json.toString();
                        } catch (JSONException e) {
                            Log.log(TAG, "subscribePub", e);
                            subscribeMutexSemaphore.set(1);
                            resultStr = "{\"errorCode\":\"-1\",\"errorMsg\":\"解析json错误\"}";
                        }

                    }
                } else {
                    // The subscribe failed; the flag is released and the raw server reply is
                    // returned as it is.
                    subscribeMutexSemaphore.set(1);
                }

            } else {
                // Reached when deviceId was empty or the subscribe call gave null; both end with a
                // null result.
                Log.e(TAG, "subscribePub()[同步] 获取deviceId失败");
                subscribeMutexSemaphore.set(1);
                resultStr = null;
            }

        }

        // All branches above have already released the flag, so nothing has to be reset here.
        return resultStr;

    }

    /**
     * 取消订阅接口调用类：即在非UI线程执行
     * 
     * @param context
     * @param pubId
     * @param event
     * @param tagList
     * @param listener
     */
    public void unSubscribePub(final Context context, final long pubId,
            final int event, final List<String> tagList, final ResponeListener listener) {

        // Same worker pattern as the async subscribePub: runs the synchronous unsubscribe off the
        // main thread and calls the listener on the main thread.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return NewPushServiceManager.this.unSubscribePub(context,
                        pubId,
                        event,
                        tagList);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (listener != null) {
                    listener.onCallBack(result);
                }
            }
        };
        if (Build.VERSION.SDK_INT < 11) {
            task.execute();
        } else {
            task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
        }

    }

    public String unSubscribePub(final Context context, final long pubId,
            final int event, final List<String> tagList) {
        // Shares the mutex with subscribePub, so an unsubscribe during a subscribe, or the other
        // way round, gets 51200002 right away.
        if (!subscribeMutexSemaphore.compareAndSet(1, 0)) {
            String errorMessage = ErrorCode
                    .getMessage(51200002);
            return "{\"errorCode\":\""
                    + String.valueOf(51200002)
                    + "\",\"errorMsg\":\""
                    + errorMessage
                    + "\"}";

        }

        String resultStr = null;

        if (!checkParametersIsOk(context)) {
            String errorMessage = ErrorCode
                    .getMessage(51200001);
            resultStr = "{\"errorCode\":\""
                    + String.valueOf(51200001)
                    + "\",\"errorMsg\":\""
                    + errorMessage
                    + "\"}";
            // The log text still names subscribePub although the failure happened in
            // unSubscribePub.
            Log.e(TAG, "subscribePub() " + errorMessage);
            subscribeMutexSemaphore.set(1);
            return resultStr;
        }

        // An empty device id skips everything below and returns null after releasing the flag.
        String deviceId = NetAccessor.getDeviceIdFromNetwork(context,
                appId,
                appSecret);

        if (!TextUtils.isEmpty(deviceId)) {

            // The cache is consulted only to skip requests that are already cancelled; a missing
            // cache still goes on to the server call.
            String cacheOpenId = SubscribeCacheUtil.getSubscribeCache(context, pubId, 86400000L);
            Log.d(TAG, "cacheOpenId  -----> " + cacheOpenId);

            if (!TextUtils.isEmpty(cacheOpenId)) { // 先根据本地缓存判断本次要取消的订阅是否已经取消过
                boolean ifContain = false;
                String[] cacheOpenIds = cacheOpenId.split(",");

                // An untagged "entity" placeholder means the last action for this pubId was an
                // unsubscribe, so the fixed unsubscribe JSON is returned without a request.
                if (cacheOpenIds.length == 1 && EmptyOpenId.equals(cacheOpenId) && (tagList == null || tagList.size() == 0)) {
                    Log.d(TAG, "unSubscribePub  -----> 取得本地数据为空 ，没有订阅过，不能取消订阅");
                    subscribeMutexSemaphore.set(1);
                    return SubscribeCacheUtil.getUnSubscribeJsonString();
                } else if (tagList != null && tagList.size() > 0 && cacheOpenIds.length - 1 == tagList.size() && EmptyOpenId.equals(cacheOpenIds[cacheOpenIds.length - 1])) {
                    // Tagged variant: the tag count matches, the last element is "entity", and
                    // every cached tag is in tagList. Example: cache "a,b,entity" with tags [b, a]
                    // returns without calling the server.
                    ifContain = true;
                    for (int i = 0; i < cacheOpenIds.length - 1; i++) {
                        if (tagList.contains(cacheOpenIds[i])) {
                            continue;
                        } else {
                            ifContain = false;
                            break;
                        }
                    }
                    if (ifContain) {
                        Log.d(TAG, "unSubscribePub  -----> 取得本地数据为空 ，没有订阅过，不能取消订阅");
                        subscribeMutexSemaphore.set(1);
                        return SubscribeCacheUtil.getUnSubscribeJsonString();
                    }

                }

            }

            // Reached for any cache state other than the two already-cancelled shapes, including a
            // real openId or no cache at all.
            Log.d(TAG,
                    "unSubscribePub  -----> 取得本地数据不为空，可以取消订阅");

            // 第一步去取消订阅
            resultStr = NetAccessor.unSubscribePub(context,
                    appId,
                    deviceId,
                    pubId,
                    event,
                    tagList,
                    appSecret);

            BaseResult cancelSubRet;
            // SubscribeCacheUtil parses the reply; codes 0 and 15003 both count as cancelled, and
            // any other reply is returned unchanged at the end of the method.
            cancelSubRet = SubscribeCacheUtil.parseUnSubscribeJson(resultStr);
            if (cancelSubRet != null
                    && (cancelSubRet.errorCode == 0 || cancelSubRet.errorCode == 15003)) {
                // 第二步去清除本地的缓存
                Log.d(TAG,
                        "unSubscribePub  -----> 将本地保存的openId清除");

                // Keeps the tags and puts "entity" where the openId was, e.g. tags [a, b] become
                // "a,b,entity", so a repeat unsubscribe matches the early-return test above.
                if (tagList != null && tagList.size() != 0) {
                    StringBuilder type_OpenId = new StringBuilder();
                    for (int i = 0; i < tagList.size(); i++) {
                        type_OpenId.append(tagList.get(i) + ",");
                    }
                    SubscribeCacheUtil.setSubscribeCache(context,
                            pubId,
                            type_OpenId.append(EmptyOpenId).toString());
                } else {
                    // The untagged cache becomes just "entity", which the first early-return test
                    // and subscribePub's reuse test both recognise.
                    SubscribeCacheUtil.setSubscribeCache(context,
                            pubId,
                            EmptyOpenId);
                }

                // 第三步，去解除账号的绑定
                Log.d(TAG,
                        "unSubscribePub  -----> 解除账号绑定ing..");
                // The openId to unbind is the last element of the cache read before it was
                // overwritten; with no cache it stays null or empty and is passed on as it is.
                if (!TextUtils.isEmpty(cacheOpenId)) {
                    String[] idArr = cacheOpenId.split(",");
                    cacheOpenId = idArr[idArr.length - 1];
                }
                // Built with the same values that unbindAccountInfo receives just below; only that
                // method call produces the result.
                UnbindAccountInfoTask unbindAccountInfoTask = new UnbindAccountInfoTask(context,
                        appId,
                        cacheOpenId,
                        System.currentTimeMillis(),
                        appSecret,
                        null);

                String newResultStr = unbindAccountInfoTask.unbindAccountInfo(context,
                        appId,
                        cacheOpenId,
                        System.currentTimeMillis(),
                        appSecret);

                try {
                    JSONObject json = new JSONObject(newResultStr);
                    int errorCode = json.optInt("errorCode");
                    // A zero unbind code keeps the unsubscribe reply as the result; any other code
                    // replaces it with the unbind reply.
                    if (errorCode != 0) { // 解绑账号不成功
                        resultStr = json.toString();
                    }
                    subscribeMutexSemaphore.set(1);
                    return resultStr;

                } catch (JSONException e) {
                    Log.log(TAG, "unSubscribePub", e);
                    subscribeMutexSemaphore.set(1);
                    // A success reply followed by an unbind reply that cannot be parsed still
                    // reports -1, with a message saying the unsubscribe worked but the unbind did
                    // not.
                    return "{\"errorCode\":\"-1\",\"errorMsg\":\"取消订阅成功，解绑账号失败。解析json错误。\"}";
                } catch (Exception e) {
                    // Any other exception, such as one raised while building the JSON from the
                    // unbind result, ends in the same -1 report with a shorter message.
                    Log.log(TAG, "unSubscribePub", e);
                    subscribeMutexSemaphore.set(1);
                    return "{\"errorCode\":\"-1\",\"errorMsg\":\"取消订阅成功，解绑账号失败。\"}";
                }

            }

        } else {
            // Without a device id nothing was sent, and the caller gets null.
            subscribeMutexSemaphore.set(1);
            return null;
        }

        // Reached only when the unsubscribe reply was not 0 or 15003; the raw reply is returned.
        subscribeMutexSemaphore.set(1);
        return resultStr;
    }

    /**
     * 获取公共账号信息:异步回调接口方式
     * @param pubId
     * @param listener
     */
    public void getPubAccountInfo(Context context, long pubId, final ResponeListener listener) {

        Log.d(TAG, "getPubAccountInfo  ----->listener: " + listener + " pubId:" + pubId);

        // When the credentials check fails and a listener is given, it gets null right away on the
        // calling thread and no task starts.
        if (!checkParametersIsOk(context) && listener != null) {
            listener.onCallBack(null);
            return;
        }
        // The task receives the credentials that the check has just loaded, and its callback
        // forwards the response string to the listener.
        GetPubAccountInfoTask pubAtask = new GetPubAccountInfoTask(context, appId, pubId, appSecret, new GetPubAccountInfoTask.TaskCallBack() {

            @Override
            public void callBackResult(String resultStr) {

                if (listener != null) {
                    listener.onCallBack(resultStr);
                }
            }
        });
        if (Build.VERSION.SDK_INT < 11) {
            pubAtask.execute();
        } else {
            pubAtask.executeOnExecutor(LIMITED_TASK_EXECUTOR);
        }

    }

    /**
     * 获取公共账号信息:同步调用接口方式
     * @param pubId
     */
    public String getPubAccountInfo(Context context, long pubId) {
        String resultStr = null;

        // Returns null without any network access when no context or no stored credentials are
        // available.
        if (!checkParametersIsOk(context)) {
            return resultStr; // 默认返回
        }

        // Unlike markReadMsg, this request needs no device id, only appId, pubId and appSecret.
        resultStr = NetAccessor.getPubAccount(context, appId, pubId, appSecret);

        return resultStr;
    }

    /**
     * 标记消息为已读
     * @param msgId
     */
    public void markReadMsg(Context context, String msgId, final ResponeListener listener) {
        Log.d(TAG, "markReadMsg  -----> ");

        // Same early null callback as getPubAccountInfo when the credentials are missing and a
        // listener exists.
        if (!checkParametersIsOk(context) && listener != null) {
            listener.onCallBack(null);
            return;
        }

        // Runs on the shared four-thread pool from API 11 on; the callback passes the server
        // string to the listener.
        MarkReadMsgTask markMsgTask = new MarkReadMsgTask(context, appId, msgId, appSecret, new MarkReadMsgTask.TaskCallBack() {

            @Override
            public void callBackResult(String resultStr) {

                if (listener != null) {
                    listener.onCallBack(resultStr);
                }
            }
        });

        if (Build.VERSION.SDK_INT < 11) {
            markMsgTask.execute();
        } else {
            markMsgTask.executeOnExecutor(LIMITED_TASK_EXECUTOR);
        }

    }

    /**
     * 标记消息为已读
     * @param msgId
     * @return
     */
    public String markReadMsg(Context context, String msgId) {
        Log.d(TAG, "markReadMsg  -----> ");

        String resultStr = null;
        // The synchronous form returns null when credentials are missing or the device id lookup
        // gives an empty value; it sends the request only when both checks pass.
        if (checkParametersIsOk(context)) {
            String deviceId = NetAccessor.getDeviceIdFromNetwork(context, appId, appSecret);

            if (!TextUtils.isEmpty(deviceId)) {
                resultStr = NetAccessor.markReadMsg(context,
                        appId,
                        msgId,
                        deviceId,
                        appSecret);
            }

        }

        return resultStr;
    }

    /**
     * Shared precondition for every server call: a non-null context plus an appId and secret,
     * either already in the fields or loaded from ClientUtil storage on first use.
     */
    private boolean checkParametersIsOk(Context context) {

        if (context != null) {
            // Assigning back to the fields caches the loaded values, so later calls skip the
            // storage read even with another context.
            appId = getAppId(context);
            appSecret = getAppSecret(context);
        } else {
            return false;
        }
        boolean result = true;

        // A zero appId or a null secret fails the check; an empty secret passes it.
        if (appId == 0 || appSecret == null) {
            Log.e(TAG, "the appId or appSecret is null , please call register method");
            result = false;
        }

        return result;

    }

    /**
     * 设置默认的监听接口
     * 
     */
    public void registerPushListener(PushListener listener) {
        // Replaces the listener without binding, so pushed data can be delivered without starting
        // the keep-alive timer.
        this.mDefaultListener = listener;
    }

    /**
     * 将推送数据回调给默认的监听接口
     * 
     * @param data
     */
    public void setDataResponse(long notityPubId, String data) {
        // Data is dropped silently unless a listener is set, register stored mContext, and
        // ClientUtil still reports the app as registered.
        if (mDefaultListener != null && mContext != null
                && ClientUtil.isRegisted(mContext)) {

            Log.d(TAG, "pushListener.onPushResponse  -----> data : " + data);
            mDefaultListener.onPushResponse(notityPubId, data);

        }

    }

    /**
     * Zero until bindPushService accepts a non-zero pubId.
     */
    public long getPubId() {
        return pubId;
    }

}
