/*
 * Sets up process-wide state and the push pipeline when the app process starts. onCreate fills
 * shared static fields (instance, account, apiClient and AppConstants values), then starts stats,
 * lifecycle tracking, downloads, push, the QbSdk X5 web core and the VPN proxy manager, and
 * finally registers a home-fragment provider. Each incoming push reaches pushListener, is turned
 * into a MsgContent and goes through dispatchPush. dispatchPush drops a repeat of the last stored
 * serial number and otherwise broadcasts the JSON to a fixed component. The instance also shares
 * four lazily created executors and the paused, ready and needsRefresh flags with the rest of the
 * app.
 */
package com.cyrovio.flowpay;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cn21.android.util.AppSettings;
import com.cn21.android.util.AsyncFramework;
import com.cn21.android.util.AutoCancelController;
import com.cn21.cb.jni.JniCB;
import com.cn21.flow800.ui.TabHomeFragmentV22;
import com.cn21.flowcon.vpn.ICGVpnProxyManager;
import com.cn21.msclib.Helper;
import com.cn21.push.NewPushServiceManager;
import com.cn21.push.daemon.DaemonClient;
import com.cn21.push.daemon.DaemonConfiguration;
import com.cn21.push.daemon.DaemonConfigurations;
import com.cn21.push.daemon.Receiver1;
import com.cn21.push.daemon.Receiver2;
import com.cn21.push.daemon.Service2;
import com.cn21.push.inter.PushListener;
import com.cn21.push.inter.ResponeListener;
import com.cn21.push.service.NewPushMsgService;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.MsgContent;
import com.cyrovio.flowpay.api.data.MsgContentBean;
import com.cyrovio.flowpay.api.data.PushMessage;
import com.cyrovio.flowpay.api.data.PushPayload;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.commonlib.service.FragmentProvider;
import com.cyrovio.flowpay.commonlib.service.ServiceLocator;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppInfoUtils;
import com.cyrovio.flowpay.utils.ConfigUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.utils.lifecycle.manager.AppLifecycleManager;
import com.cyrovio.flowpay.utils.newdownload.DownloadInitializer;
import com.cyrovio.flowpay.utils.newdownload.DownloadUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import io.michaelrocks.paranoid.Obfuscate;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

@Obfuscate
public class AppApplication extends MultiDexApplication {
    /**
     * Process-wide download queue, created in onCreate after DownloadInitializer.init; it is null
     * until onCreate has run.
     */
    public static DownloadUtils.DownloadQueue<DownloadUtils.DownloadQueue.DownloadTask> downloadQueue;
    public static AutoCancelController cloudHelper;

    public Context getAppContext() {
        return this.appContext;
    }

    protected static final String appTag = io.michaelrocks.paranoid.Deobfuscator.getString(958);
    private static final String secretKey = io.michaelrocks.paranoid.Deobfuscator.getString(959);
    private Context appContext = null;

    /**
     * Tracks live activities; it is created in onCreate and emptied by resetState, and as a plain
     * HashSet it has no synchronization of its own.
     */
    public static Set<BaseActivity> activeActivities = null;
    public static boolean appForeground = false;

    /**
     * Assigned right after super.onCreate; code that reads it before then sees null.
     */
    public static AppApplication instance = null;
    public static Account account = null;
    public static ApiClient apiClient = null;
    public static com.cyrovio.flowpay.config.NetConfig net = null;
    public static boolean needsRefresh = true;
    public static boolean loggingOut = false;
    public static boolean guideShown = false;

    private boolean paused = false;
    private boolean ready = false;

    private DaemonClient daemonClient;

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the async framework is ready before any other startup
        // step here.
        AsyncFramework.init();
        super.onCreate();

        instance = this;
        paused = false;
        appContext = getApplicationContext();
        activeActivities = new HashSet<>();

        AppSettings.setDebugMode(false);
        AppSettings.setStatEnabled(false);
        // Receivers are registered before the account and constants are loaded; InvalidateReceiver
        // only uses instance and the context, which are already set at this point.
        registerReceivers();

        PrefsManager prefs = PrefsManager.getInstance(this);
        // Reads the stored uuid, falling back to a fixed default when none has been saved.
        AppConstants.uuid = prefs.getSharedPreferences().getString(io.michaelrocks.paranoid.Deobfuscator.getString(932),
                io.michaelrocks.paranoid.Deobfuscator.getString(933));

        account = Account.getAccount(prefs);
        apiClient = new ApiClient();
        AppConstants.appVersion = AppInfoUtils.getVersionName(instance);
        AppConstants.appSign = AppInfoUtils.buildLoginUrl(instance);
        // Reads the channel from the installed package; a blank result is replaced by a fixed
        // default, so StatUtils.setChannel below gets a non-blank value.
        AppConstants.channel = com.leon.channel.helper.ChannelReaderUtil.getChannel(getApplicationContext());
        if (AppCommonUtils.isBlank(AppConstants.channel)) {
            AppConstants.channel = io.michaelrocks.paranoid.Deobfuscator.getString(934);
        }

        StatUtils.setChannel(AppConstants.channel);
        AppConstants.partnerId = AppCommonUtils.getChannel();
        StatUtils.startUxAgent(instance);

        AppConstants.netStatChannel = AppCommonUtils.readMetaDataInt(instance, io.michaelrocks.paranoid.Deobfuscator.getString(935));
        // Lifecycle tracking starts here and is stopped in onTerminate.
        AppLifecycleManager.getInstance(
                getApplicationContext()).start();

        // The download subsystem is initialised before the queue that uses it is created.
        DownloadInitializer.init(this);
        downloadQueue = new DownloadUtils.DownloadQueue<>();

        // Sets the first-guide preference back to true on every launch.
        AppCommonUtils.putBooleanPreference(appContext, AppConstants.freshFirstGuideText, true);
        // initPush reads instance.pushListener, so it must run after instance is assigned;
        // pushListener itself is a field initialised when the object is built, before onCreate.
        initPush();

        StatUtils.onLaunch(this);
        //qb初始化
        initX5();
        initVpn();
        // Lets other modules obtain the home tab fragment through ServiceLocator without referring
        // to TabHomeFragmentV22; each getFragment call returns a new instance.
        ServiceLocator.getInstance().registerService(FragmentProvider.class, new FragmentProvider() {
            @Override
            public Fragment getFragment() {
                return TabHomeFragmentV22.newInstance();
            }
        });
    }

    private void initVpn(){
        // Initialises the VPN proxy manager with two values from JniCB native calls, the app name,
        // and the fixed arguments 3 and false.
        ICGVpnProxyManager.getInstance().init(this,
                JniCB.wsd2ss2ss2ss1(),
                JniCB.wsd2ss2ss2uu1(),
                getString(R.string.app_name), 3, false);
    }

    /**
     * 初始化X5内核
     */
    private void initX5() {
        // The download and install callbacks are empty and exist only to satisfy the interface.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
            }

            @Override
            public void onInstallFinish(int i) {
            }

            @Override
            public void onDownloadProgress(int i) {
            }
        });
        // Starts the X5 environment with the app context; both init callbacks are empty, so
        // startup neither waits for nor reacts to the result.
        QbSdk.initX5Environment(appContext, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                //X5在线或非在线回调
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so the daemon client is created and given the
        // base context at the earliest point in the process.
        super.attachBaseContext(base);
        daemonClient = new DaemonClient(buildDaemonConfigurations());
        daemonClient.onAttachBaseContext(base);
    }

    /**
     * Builds two daemon entries, each made of a stored string plus a service and a receiver given
     * by canonical class name: the push message service with Receiver1, and Service2 with
     * Receiver2.
     */
    protected DaemonConfigurations buildDaemonConfigurations() {
        DaemonConfiguration pushConfig = new DaemonConfiguration(
                io.michaelrocks.paranoid.Deobfuscator.getString(936),
                NewPushMsgService.class.getCanonicalName(),
                Receiver1.class.getCanonicalName()
        );

        DaemonConfiguration serviceConfig = new DaemonConfiguration(
                io.michaelrocks.paranoid.Deobfuscator.getString(937),
                Service2.class.getCanonicalName(),
                Receiver2.class.getCanonicalName()
        );

        return new DaemonConfigurations(pushConfig, serviceConfig);
    }

    private void initPush() {
        // The key bytes come from a native helper and are turned into a String using the platform
        // default charset.
        byte[] token = Helper.sabf74();
        String secretKey = new String(token);
        NewPushServiceManager.getInstance().setDebugMode(this, false);
        // Registers with the push platform using a fixed app id, the key read above and a stored
        // string.
        NewPushServiceManager.getInstance().registerApp(this, 3275144L, secretKey, io.michaelrocks.paranoid.Deobfuscator.getString(938));// 绑定push平台
        // Binds a second fixed id to pushListener; getSubscribeState below and responseListener
        // use this same id for the subscription state.
        NewPushServiceManager.getInstance().bindPushService(3275648L, instance.pushListener); // 绑定push服务

        ConfigUtils.getSubscribeState(instance, 3275648L);
    }

    private void registerReceivers() {
        // Uses LocalBroadcastManager, so InvalidateReceiver only gets intents sent inside this
        // process through the same manager.
        LocalBroadcastManager broadcastMgr = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();

        filter.addAction(io.michaelrocks.paranoid.Deobfuscator.getString(939));
        broadcastMgr.registerReceiver(new InvalidateReceiver(), filter);
    }

    /**
     * Handles a reply from the push service. The reply is parsed, and a non-empty data string is
     * saved as the subscription state and then bound to the user in the background. Example: a
     * reply whose data is "abc" saves "abc" under id 3275648 and calls bindUserAccount("abc"), but
     * only if a user with a non-empty userId is logged in at that moment.
     */
    public ResponeListener responseListener = new ResponeListener() {

        @Override
        public void onCallBack(String result) {
            PushResponse response = null;
            if (!TextUtils.isEmpty(result)) {
                response = parseResponse(result);
            }
            if (response != null && !TextUtils.isEmpty(response.data)) {
                ConfigUtils.saveSubscribeState(instance, 3275648L, response.data);
                final String data = response.data;
                // bindUserAccount makes a network call, so it runs on a new thread rather than the
                // callback's; its three exception types are only printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // account is read when the thread runs, not when the reply arrived.
                            if (account != null && !TextUtils.isEmpty(account.userId)) {
                                new FlowPayApi().bindUserAccount(data);
                            }
                        } catch (CancellationException e) {
                            e.printStackTrace();
                        } catch (FPAPIException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    };

    /**
     * Returns null for empty or malformed JSON. Otherwise missing keys yield optInt's 0 and
     * optString's empty string, which is why callers check data for emptiness, not null.
     */
    public PushResponse parseResponse(String result) {
        PushResponse response = null;
        if (!TextUtils.isEmpty(result)) {
            JSONObject object;
            try {
                object = new JSONObject(result);
                response = new PushResponse();
                response.code = object.optInt(io.michaelrocks.paranoid.Deobfuscator.getString(940));
                response.message = object.optString(io.michaelrocks.paranoid.Deobfuscator.getString(941));
                response.data = object.optString(io.michaelrocks.paranoid.Deobfuscator.getString(942));
            } catch (JSONException e) {
                e.printStackTrace();
                response = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                response = null;
            }
        }
        return response;
    }

    /**
     * Holds the three fields read by parseResponse.
     */
    private class PushResponse {
        public int code;
        public String message;
        public String data;
    }

    /**
     * Turns each push payload into a MsgContent and passes it to dispatchPush. Any exception is
     * caught and ignored, so a message that fails to parse is dropped with no effect.
     */
    public PushListener pushListener = new PushListener() {

        @Override
        public void onPushResponse(long msgCode, String msgContent) {
            try {
                AppSettings.log("push", "mPushListener return=" + msgContent);
                String compared;
                MsgContent msg = JsonUtils.fromJson(msgContent, MsgContent.class);
                if (msg != null) {
                    // For this message type the real content arrives as JSON in extra. Fields are
                    // copied from the nested PushMessage, and fixed values give sender "-100",
                    // user "allpush", business type "84" and status "0".
                    if ("ALLPUSH".equals(msg.msgType)) {
                        if (!TextUtils.isEmpty(msg.extra)) {
                            PushPayload payload = JsonUtils.fromJson(msg.extra, PushPayload.class);
                            if (payload != null && payload.getPushMessage() != null) {
                                PushMessage pushMessage = payload.getPushMessage();
                                // msgId is also used as serialNo below, which is the key
                                // dispatchPush uses to drop duplicates.
                                msg.id = msg.msgId;
                                msg.msgContent = pushMessage.getPushContent();
                                msg.linkUrl = pushMessage.getPushURL();
                                msg.extendContent = pushMessage.getPushURL();
                                msg.fromUserId = "-100".toString();
                                msg.userId = "allpush";

                                // Builds the title from the push title and summary. For example,
                                // title "A" with summary "B" gives "A-B", title "A" with an empty
                                // summary gives "A", and an empty title gives the summary as is.
                                compared = "";
                                if (!TextUtils.isEmpty(pushMessage.getPushTittle())) {
                                    compared = pushMessage.getPushTittle();
                                }
                                if (TextUtils.isEmpty(compared)) {
                                    compared = pushMessage.getPushSummary();
                                } else {
                                    if (!TextUtils.isEmpty(pushMessage.getPushSummary())) {
                                        compared = compared + "-" + pushMessage.getPushSummary();
                                    }
                                }
                                msg.title = compared;
                                msg.serialNo = msg.msgId;
                                msg.icon = pushMessage.getPushIconURL();
                                msg.name = compared;
                                msg.taskName = compared;
                                msg.businessType = "84";
                                msg.status = "0";
                                // content is serialised first, so it holds msg as it was before
                                // this assignment; the broadcast JSON on the next line then nests
                                // that string inside content.
                                msg.content = JsonUtils.toJson(msg);

                                msgContent = JsonUtils.toJson(msg);
                                dispatchPush(msg, msgContent);
                            }
                        }
                    } else {
                        // Other types carry their fields as JSON in content. If it parses, its
                        // values overwrite msg's fields; if not, msg goes on unchanged. Either way
                        // the broadcast uses the original msgContent string, not a new
                        // serialisation of msg.
                        MsgContentBean bean = JsonUtils.fromJson(msg.content, MsgContentBean.class);
                        if (bean != null) {
                            msg.businessType = bean.businessType;
                            msg.serialNo = bean.serialNo;
                            msg.taskName = bean.taskName;
                            msg.taskId = bean.taskId;
                            msg.coin = bean.coin;
                            msg.exp = bean.exp;
                            msg.taskTypeGroup = bean.taskTypeGroup;

                            msg.fromMobile = bean.fromMobile;
                            msg.toMobile = bean.toMobile;
                            msg.fromMobile = bean.fromMobile;
                            msg.id = bean.id;
                            msg.msgType = bean.msgType;
                            msg.msgContent = bean.msgContent;
                            msg.extendContent = bean.extendContent;
                            msg.sendTime = bean.sendTime;
                            msg.status = bean.status;
                            msg.name = bean.name;
                            msg.icon = bean.icon;
                            msg.relateId = bean.relateId;
                            msg.linkUrl = bean.linkUrl;
                            msg.userId = bean.userId;
                            msg.fromUserId = bean.fromUserId;
                        }
                        dispatchPush(msg, msgContent);
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Drops duplicates by serial number and forwards the JSON by broadcast. Two stored files keep
     * the last serial, one for messages without a userId and one for the rest, so each kind is
     * checked only against its own history. Example: if the stored value is "42" and serialNo is
     * "42" (in any case), the method returns without broadcasting; "43" overwrites the file and is
     * broadcast. An empty serialNo skips both the check and the write, so that message is always
     * broadcast.
     */
    private void dispatchPush(MsgContent msgContent, String jsonContent) {
        String serialNo = io.michaelrocks.paranoid.Deobfuscator.getString(943);
        String lastCompared = io.michaelrocks.paranoid.Deobfuscator.getString(944);
        // If msgContent is null, the stored default strings are kept for serialNo and
        // lastCompared.
        if (msgContent != null) {
            serialNo = msgContent.serialNo;
            if (TextUtils.isEmpty(msgContent.userId)) {
                lastCompared = StorageUtil.readTextFile(io.michaelrocks.paranoid.Deobfuscator.getString(945));
            } else {
                lastCompared = StorageUtil.readTextFile(io.michaelrocks.paranoid.Deobfuscator.getString(946));
            }
        }

        AppSettings.log(io.michaelrocks.paranoid.Deobfuscator.getString(947), io.michaelrocks.paranoid.Deobfuscator.getString(948) + serialNo
                + io.michaelrocks.paranoid.Deobfuscator.getString(949) + lastCompared);
        if (!TextUtils.isEmpty(serialNo)) {
            // the same serial number was already handled last time
            if (!TextUtils.isEmpty(lastCompared) && lastCompared.equalsIgnoreCase(serialNo)) {
                AppSettings.log(io.michaelrocks.paranoid.Deobfuscator.getString(950), io.michaelrocks.paranoid.Deobfuscator.getString(951));
                return;
            }
            // Writes to the same file that was read above for this kind of message, so the next
            // repeat is caught.
            if (msgContent != null && TextUtils.isEmpty(msgContent.userId)) {
                StorageUtil.writeTextFile(serialNo, io.michaelrocks.paranoid.Deobfuscator.getString(952));
            } else {
                StorageUtil.writeTextFile(serialNo, io.michaelrocks.paranoid.Deobfuscator.getString(953));
            }
        }
        // The explicit component sends the broadcast only to that one receiver, with the JSON
        // under a single extra.
        ComponentName component = new ComponentName(io.michaelrocks.paranoid.Deobfuscator.getString(954),
                io.michaelrocks.paranoid.Deobfuscator.getString(955));
        Intent intent = new Intent(io.michaelrocks.paranoid.Deobfuscator.getString(956));
        intent.putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(957), jsonContent);
        intent.setComponent(component);
        appContext.sendBroadcast(intent);
    }

    @Override
    public void onTerminate() {
        // Closes the shared database helper and stops lifecycle tracking; Android only calls
        // onTerminate in emulated processes, so on devices this cleanup does not run.
        FlowpayDbHelper.getInstance(appContext).close();
        AppLifecycleManager.getInstance(getApplicationContext()).stop();
        super.onTerminate();
    }

    /**
     * resetState calls this with true; the flag is read back through isPaused.
     */
    public void setPaused(boolean b) {
        paused = b;

        if (paused) {
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * The getters below are synchronized on the instance, so concurrent first calls cannot each
     * create a pool; each pool is built on first use and reused afterwards. This pool and the
     * network pool have two threads each.
     */
    private Executor workerPool;

    public synchronized Executor getWorkerPool() {
        if (workerPool == null)
            workerPool = Executors.newFixedThreadPool(2);
        return workerPool;
    }

    private Executor networkPool;

    public synchronized Executor getNetworkPool() {
        if (networkPool == null)
            networkPool = Executors.newFixedThreadPool(2);
        return networkPool;
    }
    /**
     * The single and serial pools each have one thread, so tasks submitted to either one run one
     * at a time in submission order.
     */
    private Executor singlePool;

    public synchronized Executor getSinglePool() {
        if (singlePool == null)
            singlePool = Executors.newFixedThreadPool(1);
        return singlePool;
    }
    private Executor serialPool;

    public synchronized Executor getSerialPool() {
        if (serialPool == null)
            serialPool = Executors.newFixedThreadPool(1);
        return serialPool;
    }

    /**
     * Marks the app paused, asks for a refresh and forgets all tracked activities; the activities
     * themselves are not finished.
     */
    public void resetState() {
        setPaused(true);
        needsRefresh = true;
        if (activeActivities != null) {
            activeActivities.clear();
        }
    }

    /**
     * Starts false and changes only through setReady.
     */
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Handles the invalidate broadcast registered in registerReceivers. Only a key_result of -1
     * records the stat event and shows the toast; a missing extra defaults to 0 and is ignored, as
     * is any other value.
     */
    class InvalidateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            int result = intent.getIntExtra("key_result", 0);
            if (result == -1) {
                StatUtils.trackCustomEvent(instance, "fp_invalidate", null);
                ToastUtils.showShort(context,
                        "\u8bf7\u4ece\u5b98\u7f51\u6216\u7535\u5b50\u5e02\u573a\u4e0b\u8f7d\u5b89\u88c5\u6d41\u91cf\u5b9d");
            }
        }
    }
}
