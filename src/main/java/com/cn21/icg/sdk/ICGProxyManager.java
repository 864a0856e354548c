/*
 * Runs a single-instance proxy session for one mobile number. initProxy stores the app credentials
 * and builds a main-thread handler and a request client. beginAgentMonitor validates the number
 * and sends the first agent request, and handleMessage routes each reply, read from the BK_RESULT
 * entry of a handler message, to a handler method. A successful agent reply stores the agent info
 * and token, schedules the next refresh a few seconds before expiry, and on WCDMA operators also
 * starts periodic traffic reports; codes other than 0, -2 and -3 stop the monitor. The stored
 * agent info is then applied to caller-supplied sockets, HttpURLConnections, Apache HttpClient
 * requests, WebViews and, when enabled, JVM proxy properties, and results reach the app only
 * through the OnICGProxyListener.
 */
package com.cn21.icg.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.cn21.icg.sdk.net.NetworkReceiver;
import com.cn21.icg.sdk.net.RequestClient;
import com.cn21.icg.sdk.net.RequestClientImpl;
import com.cn21.icg.sdk.beans.AgentInfoBean;
import com.cn21.icg.sdk.beans.BaseBean;
import com.cn21.icg.sdk.beans.NotificationBean;
import com.cn21.icg.sdk.beans.OrderInfoBean;
import com.cn21.icg.sdk.socks.SocksAuth;
import com.cn21.icg.sdk.socks.SocksClient;
import com.cn21.icg.sdk.socks.SocksException;
import com.cn21.icg.sdk.socks.SocksRegistry;
import com.cn21.icg.sdk.traffic.TrafficMonitor;
import com.cn21.icg.sdk.util.DeviceUtils;
import com.cn21.icg.sdk.util.Logger;
import com.cn21.icg.sdk.util.SignUtils;
import com.cn21.icg.sdk.util.WebViewProxyUtils;
import com.cn21.icg.sdk.exception.ICGProxyException;
import com.cn21.icg.sdk.exception.ICGProxySocksException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

/**
 * 代理管理类，整个sdk的入口类
 */
public class ICGProxyManager {

    /**
     * Keys for the Bundle entries passed to the request client; BK_RESULT is the key handleMessage
     * reads every reply from.
     */
    public static final String BK_ACTION = "bk_action";
    public static final String BK_APPSIGN = "bk_appsign";
    public static final String BK_CAPTCHA = "bk_captcha";
    public static final String BK_FLOW = "bk_flow";
    public static final String BK_IMSI = "bk_imsi";
    public static final String BK_MOBILE = "bk_mobile";
    public static final String BK_PROXYTYPE = "bk_proxytype";
    public static final String BK_RESULT = "bk_result";
    public static final String BK_TOKEN = "bk_token";

    public static final String TARGET_VERSION ="1.6";
    public static final String DEFAULT_CLIENT_ID ="test";
    /**
     * getInstance creates this lazily, and closeProxy clears it. The next getInstance then builds
     * a fresh manager with no context, which needs initProxy again.
     */
    private static ICGProxyManager sInstance = null;

    /**
     * Message codes. handleMessage expects the reply to a request to arrive under the same code it
     * was sent with. GET_AGENT_DELAY and REPORT_TRAFFIC_DELAY are timer messages this class posts
     * to itself. SERVICE_INIT, STOP_SERVICE and SAVE_TRAFFIC are accepted by handleMessage but do
     * nothing.
     */
    public static final int EXPIRE_AGENT = 1;
    public static final int GET_AGENT =2;
    public static final int GET_NOTIFICATION =3;
    public static final int STOP_AGENET =4;
    public static final int SAVE_TRAFFIC =5;
    public static final int SERVICE_INIT =0;
    public static final int GET_AGENT_DELAY =8;
    public static final int GET_ORDER =10;
    public static final int SEND_CAPTCHA =11;
    public static final int CHECK_CAPTCHA =12;
    public static final int STOP_SERVICE =13;
    public static final int REPORT_TRAFFIC_DELAY =15;
    public static final int CANCEL_AGENT =16;
    public static final int REPORT_TRAFFIC =9;

    /**
     * 600000 ms, used as the refresh interval when the server returns no positive expire interval.
     */
    private final int agentExpireMillis =10*60*1000;  //默认重新请求token的间隔
    /**
     * 120000 ms between traffic reports, used whatever interval the server sends back.
     */
    private final int trafficReportMillis =2*60*1000; //默认流量上报间隔
    private final int oneMinuteMillis =60*1000;        //固定分钟时间
    /**
     * Subtracted from every refresh delay so a new token is requested 7000 ms before the old one
     * lapses.
     */
    private final int refreshMarginMillis =7*1000;     //pre 7 seconds to refresh token while in case of time lag
    private final int retryLimit = 2;                  //重试的次数

    /**
     * A live referent here marks the manager as initialised, and initProxy then refuses a second
     * call with -10.
     */
    private WeakReference<Context> contextRef = null;

    private String appId = null;
    private String appSecret = null;

    private OnICGProxyListener listener;
    private ManagerHandler handler = null;    //主线程handler
    private WorkMode workMode = WorkMode.NORMAL;
    private WorkEnvironment environment = WorkEnvironment.PRODUCTION;

    private AgentInfoBean agentInfo = null;   //代理鉴权结果信息
    private String appSign = null;
    private ICGProxyType proxyType = ICGProxyType.HTTP; //代理类型
    /**
     * When this is true, a successful agent result also writes the JVM http/https proxy
     * properties; resetting them on loss of the agent happens either way.
     */
    private boolean systemProxyEnabled;  //系统代理开启标志

    /**
     * Token from the last successful agent reply; failures do not clear it, so traffic reports and
     * logout still send the last known value.
     */
    private String token = null;
    /**
     * Number being monitored; checkReturnedMobile may replace it with the number the server
     * reports back.
     */
    private String mobile = null;  //用户手机号码

    private RequestClient requestClient = null;  //网络请求类
    private NetworkReceiver networkReceiver = null; //网络状态监听类
    private TrafficMonitor trafficMonitor = null; //流量统计实例

    /**
     * True until the first report after an agent success, and set again by stopAgentMonitor. While
     * true, reportLocalTraffic sends even a zero or negative flow, clamped to 0.
     */
    private  boolean trafficInitPending = true; //是否需要初始化流量统计
    /**
     * Set on a WCDMA agent success and cleared only by closeProxy. stopTrafficMonitor,
     * updateTrafficState and reportLocalTraffic do nothing while it is false.
     */
    private boolean trafficReportEnabled = false; //是否开启流量上传
    /**
     * Set by stopAgentMonitor. While true, handleAgentInfo ignores results and neither timer can
     * be rescheduled.
     */
    private boolean monitorStopped = false; //是否暂停代理管理器功能

    /**
     * 返回当前代理信息的副本，没有代理信息时返回null
     */
    public AgentInfoBean getCurrentAgentInfo() {
        return agentInfo==null? null:agentInfo.copy();
    }

    /**
     * 返回ICGProxyManager单实例类
     * @return
     */
    public static ICGProxyManager getInstance(){
        if (sInstance==null){
            synchronized(ICGProxyManager.class){
                sInstance =new ICGProxyManager();
            }
        }
        return sInstance;
    }

    private ICGProxyManager(){
    }

    /**
     * A null listener is rejected and the previous one stays in place. Every callback site checks
     * for null, so results are dropped silently until a listener is set.
     */
    public void setOnICGProxyListener(OnICGProxyListener listener){
        if(listener!=null)
            this.listener =listener;
        else
            Logger.error("ICGProxyManager set listener error");
    }

    /**
     *
     * @param context Activity 或者 Application context, 尽量是Application Context
     * @param appId (*非空)appId
     * @param appSecret (*非空)appSecret
     * @param type (*非空)ICGProxyType类型，HTTP协议获取HTTP代理，SOCKS5协议则获取SOCKS5代理
     * @throws Exception
     */
    public void initProxy(Context context,String appId, String appSecret, ICGProxyType type) throws Exception {
        // Shortcut that always uses the production environment and normal mode.
        initProxy(context, appId, appSecret, WorkEnvironment.PRODUCTION, WorkMode.NORMAL, type);
    }

    /**
     * 设置appId,appSecret, 和context
     * @param context Activity 或者 Application context, 尽量是Application Context
     * @param appId appId
     * @param environment 工作环境
     * @param workMode 工作模式
     */
    public void initProxy(Context context, String appId, String appSecret, WorkEnvironment environment, WorkMode workMode, ICGProxyType type) throws Exception{
        // Any missing argument fails with code -5 before any state changes.
        if(context==null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret) || environment==null || workMode==null || type==null){
            throw new ICGProxyException(-5);
        }
        // Re-initialising while the earlier application context is still reachable fails with -10;
        // once that context has been collected, a new init is allowed.
        if(contextRef!=null && contextRef.get()!=null){
            throw new ICGProxyException(-10);
        }
        Logger.info("init proxy");
        // Keeps the application context rather than the argument, so an Activity passed in is not
        // retained.
        this.contextRef = new WeakReference<Context>(context.getApplicationContext());
        this.appId = appId;
        this.appSecret = appSecret;
        // The test client id gets a fixed sign string; every other id gets a sign computed from
        // the context by DeviceUtils.
        if(DEFAULT_CLIENT_ID.equals(appId)) appSign ="YOUR_TEST_APP_SIGN"; else appSign = DeviceUtils.computeAppSign(context);
        // The handler binds to the calling thread's Looper, so this must run on a Looper thread,
        // normally the main one; all replies and timers are then handled there.
        handler = new ManagerHandler(this);
        // Production always forces NORMAL mode, so the requested mode only takes effect in TESTING
        // or GRAY.
        applyModes(environment, workMode);
        proxyType=type;
        // Drops agent info from an earlier session so the proxy helpers fall back to direct
        // connections until a new result arrives.
        agentInfo =null;
        // The request client is given the handler that later carries its replies into
        // handleMessage.
        requestClient=new RequestClientImpl(handler);
    }

    /**
     * 关闭代理sdk
     */
    public void closeProxy(){
        // Any failure in these steps, including one thrown by stopAgentMonitor, is only logged.
        try {
            Logger.info("close proxy");
            // Drops the shared instance so the next getInstance returns a new, uninitialised
            // manager.
            sInstance =null;
            // Stopping the monitor hands a logout request for an active agent to the request
            // client before cancel is called on that client below.
            stopAgentMonitor();
            if(requestClient !=null) {
                requestClient.cancel();
                requestClient=null;
            }
            trafficMonitor =null;
            trafficReportEnabled =false;
        } catch (Exception e) {
            Logger.error("close proxy error:"+e.getMessage());
        }
    }

    public String getAppId(){
        return appId;
    }

    public String getAppSecret(){return appSecret;}

    public String getAppSign(){
        return appSign;
    }

    public ICGProxyType getProxyType(){return proxyType;}

    /**
     * 应用模式
     * @param environment
     * @param workMode
     */
    private void applyModes(WorkEnvironment environment, WorkMode workMode) {
        // A null environment is stored as PRODUCTION by setEnvironment and, like production, is
        // paired with NORMAL mode.
        if (environment == null || environment == WorkEnvironment.PRODUCTION) {
            setEnvironment(environment);
            setWorkMode(WorkMode.NORMAL);
        } else {  // 其他环境下才允许尝试WIFI机型的流量代理
            setEnvironment(environment);
            setWorkMode(workMode);
        }
    }

    private void setWorkMode(WorkMode mode) {
        if(mode==null){
            workMode = WorkMode.NORMAL;
        }
        workMode = mode;
    }

    public WorkMode getMode(){
        return workMode;
    }

    public WorkEnvironment getEnvironment(){
        return environment;
    }

    /**
     * A null environment falls back to PRODUCTION.
     */
    private void setEnvironment(WorkEnvironment env) {
        if(env==null){
            environment = WorkEnvironment.PRODUCTION;
        } else {
            environment = env;
        }
    }

    /**
     * 设置是否允许debug输出
     * @param enabled
     */
    public static void setDebugEnabled(boolean enabled){
        Logger.setDebugEnabled(enabled);
    }

    /**
     * 清除debug信息缓存
     */
    public static void clearDebugCache(){
        Logger.clearCache(false);
    }

    /**
     * 注册网络监听器
     * @param context
     */
    private void registerNetworkReceiver(Context context){
        // Registers at most once, so calling beginAgentMonitor repeatedly does not add receivers.
        if(networkReceiver ==null){
            // The receiver gets the handler, and setNetworkState later pushes state codes into it.
            networkReceiver =new NetworkReceiver(handler);
            // Listens for the connectivity-change broadcast.
            IntentFilter f =new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(networkReceiver, f);
        }
    }

    /**
     * 注销网络监听器
     * @param context
     */
    private void unregisterNetworkReceiver(Context context){
        // Does nothing when no receiver is registered. Clearing the field lets a later
        // beginAgentMonitor register a fresh receiver.
        if(networkReceiver !=null){
            context.unregisterReceiver(networkReceiver);
            networkReceiver =null;
        }
    }


    /**
     * 开启代理服务，即获取手机号的代理信息
     * @param mobile
     */
    public void beginAgentMonitor(String mobile){
        Logger.info("开启代理服务");
        // An invalid number is reported through onAgentStateChanged with -5, and no request is
        // sent.
        if(!DeviceUtils.isValidMobile(mobile)) {
            if(listener!=null)listener.onAgentStateChanged(false, -5, ICGProxyStatus.getDescription(-5));
        }else{
            // contextRef is dereferenced directly, so initProxy must have run. A collected context
            // is reported as -4.
            Context c =contextRef.get();
            if(c==null){
                if(listener!=null)listener.onAgentStateChanged( false, -4, ICGProxyStatus.getDescription(-4));
            }else{
                // The stopped flag is cleared first so that handleAgentInfo accepts the reply and
                // both timers can be scheduled again.
                monitorStopped = false;
                this.mobile = mobile;
                // Drops any pending refresh timer so an earlier refresh does not fire alongside
                // this new request.
                handler.removeMessages(GET_AGENT_DELAY);
                registerNetworkReceiver(c);
                requestAgent(mobile);
            }
        }
    }

    /**
     * 停止代理服务
     */
    public void stopAgentMonitor(){
        Logger.info("结束代理服务");
        Context c =contextRef.get();
        // Reset so the next WCDMA success reloads the traffic monitor and reports immediately.
        trafficInitPending =true;
        // Set before logout, so any agent reply still in flight is ignored and no timer can be
        // re-posted.
        monitorStopped = true;
        unregisterNetworkReceiver(c);
        // Cancels both timers; with monitorStopped set, they cannot be re-posted.
        handler.removeMessages(GET_AGENT_DELAY);
        handler.removeMessages(REPORT_TRAFFIC_DELAY);
        // Logs out only while an agent is active. logoutAgent clears agentInfo and notifies the
        // listener before it sends the expire request.
        if(agentInfo!=null)
            logoutAgent(mobile, token);
    }

    /**
     * 网络请求获取代理信息流程
     * @param mobile
     */
    private void requestAgent(String mobile){
        // A lost context becomes result -4, which finishAgentResult treats as fatal, so the
        // monitor stops.
        Context c =contextRef.get();
        if(c==null){
            handleAgentInfo(new AgentInfoBean(-4));
        }else{
            Logger.debug("请求代理服务鉴权流程");
            // Without network the result is null. handleAgentInfo maps it to state 20 and to
            // result -3, which keeps the monitor alive.
            if(DeviceUtils.isNetworkAvailable(c)){
                // State 17 is pushed to the network receiver before the Wi-Fi checks; each later
                // result replaces it.
                setNetworkState(17);
                // In WIFI mode the request is refused when DeviceUtils reports Wi-Fi mode blocked;
                // in NORMAL mode it is refused whenever Wi-Fi is connected. Either refusal becomes
                // result -2, which keeps the monitor running.
                if(getMode()== WorkMode.WIFI ? DeviceUtils.isWifiModeBlocked(c) : DeviceUtils.isWifiConnected(c))
                    handleAgentInfo(new AgentInfoBean(-2));
                else{
                    // Proxy type code sent to the server: HTTP 1, SOCKS5_3PROXY 2, SOCKS5 3.
                    int type =1;
                    if(getProxyType()==ICGProxyType.SOCKS5_3PROXY) type=2;
                    else if(getProxyType()==ICGProxyType.SOCKS5) type=3;
                    String imsi = DeviceUtils.getImsi(c);
                    Bundle data = new Bundle();
                    data.putString(BK_MOBILE, mobile);
                    data.putString(BK_IMSI, imsi);
                    data.putInt(BK_PROXYTYPE, type);
                    // With no request client, nothing is sent and no result is produced.
                    if(requestClient !=null){
                        try {
                            requestClient.request(GET_AGENT, data);
                        } catch (Exception e) {
                            Logger.error("请求鉴权失败："+e.getMessage());
                            // A failed send is reported as -4, which stops the monitor.
                            handleAgentInfo(new AgentInfoBean(-4));
                        }
                    }
                }
            }else
                handleAgentInfo((AgentInfoBean)null);
        }
    }

    /**
     * 注销token
     * @param mobile
     * @param token
     */
    private void logoutAgent(String mobile,String token){
        // Needs both a number and a token; otherwise only an error is logged and agentInfo is left
        // as it is.
        if(TextUtils.isEmpty(mobile) || TextUtils.isEmpty(token)){
            Logger.error("注销token异常：token为空");
        }else{
            Context c =contextRef.get();
            if(c==null) Logger.error("注销token异常：context为空");
            else{
                // Clears the local agent first. A null result becomes -2, which resets the system
                // proxy, tells the listener the agent is off and reports traffic once, even if the
                // expire request below is never sent.
                handleAgentResult((AgentInfoBean)null);
                Logger.debug("注销代理鉴权信息流程");
                // Without network the server-side token is not expired; only the local state was
                // cleared.
                if(DeviceUtils.isNetworkAvailable(c)){
                    Bundle data = new Bundle();
                    data.putString(BK_MOBILE, mobile);
                    data.putString(BK_TOKEN, token);
                    if(requestClient !=null){
                        try {
                            requestClient.request(EXPIRE_AGENT, data);
                        } catch (Exception e) {
                            Logger.error("注销token异常：线程不可用");
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取订单信息
     * @param mobile
     */
    public void beginGetOrder(String mobile){
        // Same pattern as beginAgentMonitor: -5 for a bad number, and -4 for a lost context or a
        // failed send. With no network, dispatchOrderInfo receives null and delivers it as -3.
        if(!DeviceUtils.isValidMobile(mobile)) {
            if(listener!=null)listener.onOrderInfoReceive(new OrderInfoBean(-5));
        }else{
            Context c=contextRef.get();
            if(c==null){
                if(listener!=null) listener.onOrderInfoReceive(new OrderInfoBean(-4));
            }
            else if(DeviceUtils.isNetworkAvailable(c)){
                Bundle data =new Bundle();
                data.putString(BK_MOBILE, mobile);
                if(requestClient !=null){
                    try {
                        requestClient.request(GET_ORDER, data);
                    } catch (Exception e) {
                        if(listener!=null)listener.onOrderInfoReceive(new OrderInfoBean(-4));
                    }
                }
            }else dispatchOrderInfo((OrderInfoBean)null);
        }
    }

    /**
     * 发送验证码
     * @param mobile
     */
    public void beginSendCaptcha(String mobile){
        // Mirrors beginGetOrder, reporting through onSendCaptchaResult with the status
        // description.
        if(!DeviceUtils.isValidMobile(mobile)) {
            if(listener!=null)listener.onSendCaptchaResult(-5, ICGProxyStatus.getDescription(-5));
        }else{
            Context c=contextRef.get();
            if(c==null){
                if(listener!=null) listener.onSendCaptchaResult(-4, ICGProxyStatus.getDescription(-4));
            }
            else if(DeviceUtils.isNetworkAvailable(c)){
                Bundle data =new Bundle();
                data.putString(BK_MOBILE, mobile);
                if(requestClient !=null){
                    try {
                        requestClient.request(SEND_CAPTCHA, data);
                    } catch (Exception e) {
                        if(listener!=null)listener.onSendCaptchaResult(-4, ICGProxyStatus.getDescription(-4));
                    }
                }
            }else dispatchSendCaptchaResult((BaseBean)null);
        }
    }

    /**
     * 校验验证码
     * @param mobile
     */
    public void beginCheckCaptcha(String mobile,String captcha){
        // Only the number is validated; the captcha is sent as given, even if it is empty or null.
        if(!DeviceUtils.isValidMobile(mobile)){
            if(listener!=null)listener.onCheckCaptchaResult(-5, ICGProxyStatus.getDescription(-5));
        }else{
            Context c =contextRef.get();
            if(c==null) {
                if(listener!=null)listener.onCheckCaptchaResult(-4, ICGProxyStatus.getDescription(-4));
            }
            else if(DeviceUtils.isNetworkAvailable(c)){
                Bundle data=new Bundle();
                data.putString(BK_MOBILE, mobile);
                data.putString(BK_CAPTCHA, captcha);
                if(requestClient !=null){
                    try {
                        requestClient.request(CHECK_CAPTCHA, data);
                    } catch (Exception e) {
                        if(listener!=null)listener.onCheckCaptchaResult(-4, ICGProxyStatus.getDescription(-4));
                    }
                }
            }else dispatchCheckCaptchaResult((BaseBean)null);
        }
    }

    /**
     * 上报本地流量
     */
    private void reportLocalTraffic(){
        // Runs only after a WCDMA success has enabled reporting and a traffic monitor exists.
        if(trafficReportEnabled && trafficMonitor !=null){ // only check status for report local traffic
            Logger.debug("上报本地流量流程");
            Context c =contextRef.get();
            if(c!=null) {
                long flow = trafficMonitor.getTraffic();
                // Retries in 2 minutes when there is nothing new to send (except on the first
                // report) or there is no network. For example, flow 0 with trafficInitPending
                // false waits, while flow 0 with it true is sent.
                if((flow<=0 && !trafficInitPending) || !DeviceUtils.isNetworkAvailable(c)){
                    Logger.info("当前不存在需上报流量，等待下一次");
                    scheduleTrafficReport(trafficReportMillis);
                }
                else{
                    // A negative value reaches this point only on the first report, and it is sent
                    // as 0.
                    if(flow<0){
                        flow =0;
                    }
                    Logger.info("手机号码："+mobile+"，上报流量:"+flow+"B");
                    Bundle data = new Bundle();
                    data.putLong(BK_FLOW, flow);
                    data.putString(BK_MOBILE, mobile);
                    data.putString(BK_TOKEN, token);
                    // After a send, handleTrafficResult schedules the next report when the reply
                    // arrives.
                    if(requestClient !=null){
                        try {
                            requestClient.request(REPORT_TRAFFIC, data);
                        } catch (Exception e) {
                            Logger.error("上报本地流量失败："+e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求用户的通知消息
     */
    private void requestNotifications(){
        // Sends the stored number and token; does nothing without a context or network.
        Logger.debug("请求用户通知消息流程");
        Context c =contextRef.get();
        if(c!=null && DeviceUtils.isNetworkAvailable(c)){
            Bundle data = new Bundle();
            data.putString(BK_MOBILE, mobile);
            data.putString(BK_TOKEN, token);
            if(requestClient !=null){
                try {
                    requestClient.request(GET_NOTIFICATION, data);
                } catch (Exception e) {
                    Logger.error("请求用户通知异常：线程不可用");
                }
            }
        }
    }

    /**
     * 加载当前应用的流量uid信息
     */
    private void loadApplicationInfo(){
        Context c=contextRef.get();
        if(c!=null){  // 创建流量监控实例
            ApplicationInfo info=null;
            String packageName=  DeviceUtils.getPackageName(c);
            try {
                // Looks up this app's ApplicationInfo to get the uid that the TrafficMonitor is
                // built with.
                info = c.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.warn("current package not fond:"+e.getMessage());
                info=null;
            }
            // If the package is not found, no monitor is created and reportLocalTraffic stays
            // inactive.
            if(info!=null)
                trafficMonitor =new TrafficMonitor(c, info.uid);
        }
    }

    /**
     * 停止流量监控
     */
    private void stopTrafficMonitor(){
        // Stops the monitor only while reporting is enabled. Each reply handler below calls this
        // when a non-null reply arrives.
        if(trafficMonitor !=null &&trafficReportEnabled)
            trafficMonitor.stop();
    }

    /**
     * 更新流量监控状态
     * @param enabled true->启用，false->禁用
     */
    private void updateTrafficState(boolean enabled){
        // Counting is enabled while an agent is active. Disabling also sends one report, so
        // traffic since the last report goes out.
        if(trafficMonitor !=null &&trafficReportEnabled){   //记录流量状态
            trafficMonitor.setEnabled(enabled);
            if (!enabled)
                reportLocalTraffic();   //鉴权失败或注销时，同时上报一次
        }
    }

    /**
     * 设置网络状态
     * @param state
     */
    private void setNetworkState(int state){
        // Does nothing until beginAgentMonitor has registered the receiver.
        if(networkReceiver !=null)
            networkReceiver.setState(state);
    }

    /**
     * 检查鉴权返回的手机号码与当前鉴权的手机号码一致性
     * @param mobile
     */
    private void checkReturnedMobile(String mobile) {
        Logger.debug("鉴权返回的实际号码：" + mobile);
        // Compares against the number before it is overwritten below, so a given mismatch is
        // raised once and not again on later replies carrying the same number.
        if (!TextUtils.equals(this.mobile, mobile)) {
            // A mismatch becomes a local notification with code 69003 and priority 1, built in the
            // same shape as a server reply.
            NotificationBean bean = new NotificationBean(0, "接收成功");
            NotificationBean.EntityBean b = new NotificationBean.EntityBean();
            b.setCode(69003);
            b.setDescription("提供的号码与IMSI反查的号码不一致");
            b.setCreateTime(new Date().toString());
            b.setPriority(1);
            List<NotificationBean.EntityBean> list = new ArrayList<NotificationBean.EntityBean>(1);
            list.add(b);
            bean.setEntityList(list);
            // Posted as a GET_NOTIFICATION message with a 1000 ms delay, so it reaches the
            // listener through dispatchNotifications like a real notification.
            Message m = handler.obtainMessage();
            m.what = GET_NOTIFICATION;
            Bundle data = new Bundle();
            data.putSerializable(BK_RESULT, bean);
            m.setData(data);
            handler.sendMessageDelayed(m, 1000);
        }
        // An empty returned number leaves the monitored number unchanged.
        if (!TextUtils.isEmpty(mobile)) {
            this.mobile = mobile;
        }
    }

    /**
     * 安排代理鉴权更新事件
     * @param nextAuthMillis
     */
    private void scheduleAgentRefresh(long nextAuthMillis){
        // Replaces any pending refresh so only one is queued; ignored after stopAgentMonitor.
        if(!monitorStopped) {
            handler.removeMessages(GET_AGENT_DELAY);
            handler.sendEmptyMessageDelayed(GET_AGENT_DELAY, nextAuthMillis);
        }
    }

    /**
     * 安排流量上报事件
     * @param trafficDelayMillis
     */
    private void scheduleTrafficReport(long trafficDelayMillis){
        // Replaces any pending report timer so only one is queued; ignored after stopAgentMonitor.
        if(!monitorStopped) {
            handler.removeMessages(REPORT_TRAFFIC_DELAY);
            handler.sendEmptyMessageDelayed(REPORT_TRAFFIC_DELAY, trafficDelayMillis);
        }
    }

    /**
     * 处理代理信息
     * @param result
     */
    private void handleAgentResult(AgentInfoBean result){
        // A null result becomes -2. Only result 0 stores agentInfo; any other code clears it, so
        // the proxy helpers fall back to direct connections.
        boolean loginState=false;
        if(result==null){
            result =new AgentInfoBean(-2);
        }
        if(result.getResult()==0){
            agentInfo =result.copy();
            loginState=true;
        }else
            agentInfo =null;
        // JVM proxy properties are updated to match the new state before the listener hears of it.
        applySystemProxy(agentInfo); //更新系统代理信息
        if(listener!=null)
            listener.onAgentStateChanged(loginState, result.getResult(), result.getMsg());
        // Traffic counting follows the login state, and losing the agent triggers one final
        // traffic report.
        updateTrafficState(loginState);
    }

    /**
     * 更新代理信息
     * @param result
     */
    private void handleAgentInfo(AgentInfoBean result) {
        // Replies that arrive after stopAgentMonitor are dropped without notifying the listener.
        if (!monitorStopped) {
            if (result != null) {
                stopTrafficMonitor();
                if (result.getResult() == 0) {
                    setNetworkState(19);
                    token = result.getToken();
                    // The server interval is in minutes. For example, 10 becomes 600000 ms and the
                    // refresh fires at 593000 ms, while 1 becomes 53000 ms. Zero or a negative
                    // value falls back to 600000 - 7000 = 593000 ms.
                    int nextAuth = result.getExpireInterval() * 60 * 1000;
                    if (nextAuth > oneMinuteMillis) {
                        nextAuth -=refreshMarginMillis;
                    } else if (nextAuth > 0) {
                        nextAuth -=refreshMarginMillis;
                    } else {
                        nextAuth = agentExpireMillis -refreshMarginMillis;
                    }
                    scheduleAgentRefresh(nextAuth);
                    checkReturnedMobile(result.getMobile());
                    // Traffic reporting is switched on only for WCDMA operators.
                    if (result.getOperatorType() == AgentInfoBean.OperatorType.WCDMA) {
                        trafficReportEnabled = true;   //set report traffic
                        // On the first success after start, this builds the monitor and reports
                        // immediately while trafficInitPending is still true, so even a zero count
                        // is sent before the flag is cleared.
                        if (trafficInitPending) {
                            loadApplicationInfo();
                            reportLocalTraffic();
                            trafficInitPending = false;
                        }
                    }
                }
                else if(result.getResult()==-2)
                    setNetworkState(18);
                else if(result.getResult()==-3)
                    setNetworkState(20);
                else
                    setNetworkState(16);
                // Notifications are fetched whenever the reply flags them, whatever its result
                // code, and any exception is swallowed.
                if(result.isNotificationFlag()) {
                    try{
                        requestNotifications();
                    }catch (Exception e){
                    }
                }
                // finishAgentResult decides whether this code stops the monitor and then notifies
                // the listener.
                finishAgentResult(result);
            } else {
                // A null reply is reported to the listener as -3, and the monitor keeps running.
                setNetworkState(20);
                finishAgentResult((AgentInfoBean)null);
            }
        }
    }

    /**
     * 处理鉴权结果，失败时停止代理服务
     * @param result
     */
    private void finishAgentResult(AgentInfoBean result){
        // Codes 0, -2 and -3 keep the session alive. Any other code, for example -4 or -5, clears
        // the agent and stops the monitor before the listener is told.
        if(result==null){
            result = new AgentInfoBean(-3);
        }else{
            if (result.getResult() != 0 && result.getResult() !=-2 && result.getResult() !=-3) {
                // Cleared before stopAgentMonitor so that it skips the logout request.
                agentInfo = null; //not 0 or -2 or -3
                stopAgentMonitor();
            }
        }
        handleAgentResult(result);
    }

    /**
     * 处理注销代理信息
     * @param result
     */
    private void handleLogoutResult(BaseBean result){
        // Nothing else is done with the expire reply, since logoutAgent already cleared the local
        // state.
        if(result!=null)
            stopTrafficMonitor();
    }

    /**
     * 处理流量结果
     * @param result
     */
    private void handleTrafficResult(BaseBean result){
        if(result!=null){
            stopTrafficMonitor();
            if(result.getResult()==0){
                if(trafficMonitor !=null)
                    trafficMonitor.markReported();
                // The server's interval is read and logged, but the next report still uses the
                // fixed 2-minute interval.
                int time= (Integer) result.getData();
                Logger.debug("上报间隔时间："+time);
                scheduleTrafficReport(trafficReportMillis);
                return;
            }else{
                Logger.error("上报流量失败:"+result.getMsg());
            }
        }
        // Failed or missing replies also retry after 2 minutes.
        scheduleTrafficReport(trafficReportMillis);
    }

    /**
     * 分发通知消息
     * @param result
     */
    private void dispatchNotifications(NotificationBean result){
        // Each entity goes to the listener as a separate call, in list order.
        if(result!=null){
            stopTrafficMonitor();
            List<NotificationBean.EntityBean> list=result.getEntityList();
            if(list!=null)
                for(NotificationBean.EntityBean e:list){
                    if(listener!=null)listener.onNotificationReceive(e.getCode(), e.getDescription(), e.getExtraOne(), e.getExtraTwo());
                }
        }
    }

    /**
     * 分发订单信息
     * @param result
     */
    private void dispatchOrderInfo(OrderInfoBean result){
        // A missing reply is delivered to the listener as an OrderInfoBean with -3.
        if(result!=null){
            stopTrafficMonitor();
        }else
            result = new OrderInfoBean(-3);
        if(listener!=null)listener.onOrderInfoReceive(result);
    }

    /**
     * 分发验证码操作结果
     * @param result
     */
    private void dispatchSendCaptchaResult(BaseBean result){
        // Defaults to -3 and its description when no reply arrived.
        int code =-3;
        String msg =ICGProxyStatus.getDescription(-3);
        if(result!=null){
            stopTrafficMonitor();
            code = result.getResult();
            msg = result.getMsg();
        }
        if(listener!=null)
            listener.onSendCaptchaResult(code, msg);
    }

    /**
     * 分发校验码操作结果
     * @param result
     */
    private void dispatchCheckCaptchaResult(BaseBean result){
        // Same defaults as dispatchSendCaptchaResult, delivered through onCheckCaptchaResult.
        int code =-3;
        String msg =ICGProxyStatus.getDescription(-3);
        if(result!=null){
            stopTrafficMonitor();
            code = result.getResult();
            msg = result.getMsg();
        }
        if(listener!=null)listener.onCheckCaptchaResult(code, msg);
    }

    /**
     * 处理消息
     * @param message
     */
    private void handleMessage(Message message){   //主线程
        Logger.debug("handle message");
        Bundle data =message.getData();
        // Runs on the handler's thread. Each case casts the Serializable stored under BK_RESULT to
        // the bean type for that code.
        switch(message.what){
            case SERVICE_INIT:   //初始化
                break;
            case STOP_SERVICE:   //关闭服务
                break;
            case GET_AGENT:     //获取鉴权信息
                handleAgentInfo((AgentInfoBean) data.getSerializable(BK_RESULT));
                break;
            // When the refresh timer fires, a new agent is requested for the current number.
            case GET_AGENT_DELAY:   //延时获取token
                requestAgent(mobile);
                break;
            // Logs out the active agent like stopAgentMonitor does, but without setting
            // monitorStopped or cancelling timers.
            case CANCEL_AGENT:
                if(agentInfo!=null)
                    logoutAgent(mobile, token);
                break;
            case EXPIRE_AGENT:  //注销token
                handleLogoutResult((BaseBean) data.getSerializable(BK_RESULT));
                break;
            case GET_NOTIFICATION:
                dispatchNotifications((NotificationBean) data.getSerializable(BK_RESULT));
                break;
            case REPORT_TRAFFIC:  //上报流量
                handleTrafficResult((BaseBean) data.getSerializable(BK_RESULT));
                break;
            case REPORT_TRAFFIC_DELAY: //延时上报流量
                reportLocalTraffic();
                break;
            case GET_ORDER:
                dispatchOrderInfo((OrderInfoBean) data.getSerializable(BK_RESULT));
                break;
            case SEND_CAPTCHA:
                dispatchSendCaptchaResult((BaseBean) data.getSerializable(BK_RESULT));
                break;
            case CHECK_CAPTCHA:
                dispatchCheckCaptchaResult((BaseBean) data.getSerializable(BK_RESULT));
                break;
            case SAVE_TRAFFIC:
                break;
        }
    }

    /**
     * 返回一个Java Socket实例，没有代理信息时返回普通的java.net.Socket实例，
     * 否则根据当前代理类型返回一个ICGSocksSocket实例
     * @param host
     * @param port
     * @return Socket
     * @throws UnknownHostException
     * @throws IOException
     * @throws ICGProxyException
     */
    public Socket getProxySocket(String host, int port) throws UnknownHostException, IOException, ICGProxyException, ICGProxySocksException{
        Socket s;
        // Without an agent, a direct socket is opened.
        if(agentInfo==null) {
            s = new Socket(host, port);
        }
        else{
            // The agent port is stored as a string and parsed here; a non-numeric port throws
            // NumberFormatException.
            SocksClient client = new SocksClient(agentInfo.getDomain(), Integer.parseInt(agentInfo.getPort()));
            SocksAuth auth=null;
            // SOCKS5_3PROXY authenticates with the agent token and key. SOCKS5 turns notify off
            // and uses the token plus a signature of token|appSecret|host, for example
            // sign("tk|sec|example.org") for host example.org. The HTTP type fails with -5.
            if(proxyType==ICGProxyType.SOCKS5_3PROXY)
                auth =new SocksAuth(agentInfo.getToken(), agentInfo.getKey());
            else if(proxyType==ICGProxyType.SOCKS5){
                client.setNotifyEnabled(false);
                auth =new SocksAuth(agentInfo.getToken(), SignUtils.sign(agentInfo.getToken()+"|"+appSecret+"|"+host));
            }
            else
                throw new ICGProxyException(-5, "proxy type is wrong");
            // The client must accept auth method 2; otherwise the call fails with -5.
            if(!client.addAuthMethod(2, auth)){
                throw new ICGProxyException(-5);
            }
            // The client is registered before the socket is created, and socket setup errors are
            // rethrown as ICGProxySocksException with the same error code.
            SocksRegistry.register(client);
            try {
                s = new ICGSocksSocket(host,port);
            } catch (SocksException e1) {
                throw new ICGProxySocksException(e1.getErrorCode(),e1.toString());
            }
        }
        return s;
    }

    /**
     * 生成一个HttpURLConnection，有代理信息时根据当前运营商类型生成经过代理的连接
     * @param strURL
     * @param useragent
     * @return HttpURLConnection
     * @throws Exception
     */
    public HttpURLConnection getProxyConnection(String strURL,String useragent) throws Exception {
        HttpURLConnection conn;
        // Without an agent, the JVM proxy properties are removed first so the plain connection
        // does not pick up ones set earlier.
        if(agentInfo==null) {
            applySystemProxy(null);
            URL url = new URL(strURL);
            conn = (HttpURLConnection) url.openConnection();
        }else{
            conn=openProxyConnection(strURL, agentInfo.getDomain(), agentInfo.getPort(), agentInfo.getAuthParam(), useragent, agentInfo.getUAkey(), agentInfo.getExtra(), agentInfo.getOperatorType());
        }
        return conn;
    }

    private HttpURLConnection openProxyConnection(String strURL, String proxyHost, String proxyPort, String proxyKey, String userAgent, String proxyI, String appName, AgentInfoBean.OperatorType operatorType) throws Exception {
        HttpURLConnection conn;
        // The host, port, header name (auth param) and header value (UA key) are all required; a
        // null in any of them gives -5.
        if (proxyHost == null || proxyPort == null || proxyI == null || proxyKey == null) {
            throw new ICGProxyException(-5);
        } else {
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)));
            URL url = new URL(strURL);
            conn = (HttpURLConnection) url.openConnection(proxy);
            // CDMA: the header named by proxyKey gets the caller's user agent with proxyI merged
            // in. WCDMA: that header gets proxyI as is, and User-Agent becomes appName#userAgent
            // when appName is set (for example "app#Mozilla/5.0"), or otherwise the caller's
            // agent. Other operator types add no headers.
            if (operatorType == AgentInfoBean.OperatorType.CDMA) {
                conn.setRequestProperty(proxyKey, mergeUserAgent(userAgent, proxyI));
            } else if (operatorType == AgentInfoBean.OperatorType.WCDMA) {
                conn.setRequestProperty(proxyKey, proxyI);
                if(!TextUtils.isEmpty(appName)){
                    String orignAgent = userAgent==null? "":userAgent;
                    conn.setRequestProperty("User-Agent", appName+ "#" +orignAgent);
                }else if(userAgent!=null)
                    conn.setRequestProperty("User-Agent", userAgent);
            }
        }
        Logger.debug("get proxy connection");
        return conn;
    }

    /**
     * 设置HttpPost Header头
     * @param client
     * @param post
     * @throws Exception
     */
    public void setProxyPost(HttpClient client, HttpPost post) throws Exception{
        // Without an agent, only the JVM proxy properties are reset; the client and the request
        // are left unchanged, including any proxy set on the client by an earlier call.
        if(client==null || post==null){
            throw new ICGProxyException(-5);
        }else
        if(agentInfo ==null)
            applySystemProxy(null);
        else
            applyProxyToPost(client, post, agentInfo.getDomain(), agentInfo.getPort(), agentInfo.getAuthParam(), agentInfo.getUAkey(), agentInfo.getExtra(), agentInfo.getOperatorType());
    }

    private void applyProxyToPost(HttpClient client, HttpPost post, String proxyHost, String proxyPort, String proxyKey, String proxyI, String appName, AgentInfoBean.OperatorType operatorType) throws Exception {
        if (client != null && post != null) {
            if (proxyHost != null && proxyPort != null && proxyI != null && proxyKey != null) {
                HttpHost proxy = new HttpHost(proxyHost, Integer.parseInt(proxyPort));
                // Sets the client-wide default route proxy, so every later request through this
                // client uses it, not only this post.
                client.getParams().setParameter("http.route.default-proxy", proxy);
                // The existing User-Agent header, or an empty string, is the base for merging.
                Header header = post.getFirstHeader("User-Agent");
                String orignAgent= header==null? "":header.getValue();
                // CDMA puts the merged user agent into the proxyKey header and leaves User-Agent
                // alone. WCDMA with appName rewrites User-Agent to appName#original and sends
                // proxyI unchanged.
                if (operatorType == AgentInfoBean.OperatorType.CDMA) {
                    proxyI = mergeUserAgent(orignAgent, proxyI);
                } else if (operatorType == AgentInfoBean.OperatorType.WCDMA && !TextUtils.isEmpty(appName)) {
                    post.setHeader("User-Agent", appName+ "#" +orignAgent);
                }
                post.setHeader(proxyKey, proxyI);
                return;
            } else {
                throw new ICGProxyException(-5);
            }
        } else {
            throw new ICGProxyException(-5);
        }
    }

    /**
     * 设置HttpGet Header头
     * @param client
     * @param get
     * @throws Exception
     */
    public void setProxyGet(HttpClient client, HttpGet get) throws Exception{
        // Same rules as setProxyPost, applied to a GET request.
        if(client==null || get==null){
            throw new ICGProxyException(-5);
        }else
        if(agentInfo ==null)
            applySystemProxy(null);
        else
            applyProxyToGet(client, get, agentInfo.getDomain(), agentInfo.getPort(), agentInfo.getAuthParam(), agentInfo.getUAkey(), agentInfo.getExtra(), agentInfo.getOperatorType());
    }

    /**
     * Same steps as applyProxyToPost: the client-wide default proxy, the User-Agent handling by
     * operator type, and the proxyKey header.
     */
    private void applyProxyToGet(HttpClient client, HttpGet get, String proxyHost, String proxyPort, String proxyKey, String proxyI, String appName, AgentInfoBean.OperatorType operatorType) throws Exception {
        if (client != null && get != null) {
            if (proxyHost != null && proxyPort != null && proxyI != null && proxyKey != null) {
                HttpHost proxy = new HttpHost(proxyHost, Integer.parseInt(proxyPort));
                client.getParams().setParameter("http.route.default-proxy", proxy);
                Header header = get.getFirstHeader("User-Agent");
                String orignAgent= header==null? "":header.getValue();
                if (operatorType == AgentInfoBean.OperatorType.CDMA) {
                    proxyI = mergeUserAgent(orignAgent, proxyI);
                } else if (operatorType == AgentInfoBean.OperatorType.WCDMA && !TextUtils.isEmpty(appName)) {
                    get.setHeader("User-Agent", appName+ "#" +orignAgent);
                }
                get.setHeader(proxyKey, proxyI);
            } else {
                throw new ICGProxyException(-5);
            }
            return;
        } else {
            throw new ICGProxyException(-5);
        }
    }

    /**
     * 设置WebView的代理
     * @param view
     * @return
     */
    public boolean setProxyWebView(WebView view){
        boolean r = false;
        // Without an agent, the WebView is left untouched and false is returned.
        if(agentInfo==null) Logger.error("no agent info, setProxyWebView fail");
        else{
            r = setProxyWebView(view, agentInfo.getDomain(),agentInfo.getPort(), agentInfo.getUAkey(), agentInfo.getExtra(), agentInfo.getOperatorType());
        }
        return r;
    }

    public boolean setProxyWebView(WebView view, String proxyHost, String proxyPort, String proxyI, String appName, AgentInfoBean.OperatorType operatorType) {
        // The user agent is changed only after the proxy was set successfully.
        boolean r = setWebViewProxy(view, proxyHost, proxyPort);
        if(r)
            r = applyWebViewAgent(view, proxyI, appName, operatorType);
        return r;
    }

    private boolean applyWebViewAgent(WebView view, String proxyI, String appName, AgentInfoBean.OperatorType operatorType) {
        boolean ret=false;
        // A missing proxyI fails even for operator types that would not use it.
        if(view==null || TextUtils.isEmpty(proxyI)) Logger.error("setProxyWebView: 存在参数为空或null");
        else{
            ret = true;
            // CDMA merges proxyI into the current WebView user agent. WCDMA with appName prefixes
            // it as appName#agent. Other types leave the agent as it is and still return true.
            if(operatorType== AgentInfoBean.OperatorType.CDMA)
                view.getSettings().setUserAgentString(mergeUserAgent(view.getSettings().getUserAgentString(), proxyI));
            else if(operatorType== AgentInfoBean.OperatorType.WCDMA && !TextUtils.isEmpty(appName))
                view.getSettings().setUserAgentString(appName +"#"+view.getSettings().getUserAgentString());
        }
        return ret;
    }

    private boolean setWebViewProxy(WebView view, String proxyHost, String proxyPort) {
        boolean ret=false;
        if(view==null || TextUtils.isEmpty(proxyHost) || TextUtils.isEmpty(proxyPort)) Logger.error("setWebViewProxy: 存在参数为空或null");
        else{
            // The port string is parsed here, so a non-numeric port throws NumberFormatException.
            ret= WebViewProxyUtils.setProxy(view, proxyHost, Integer.parseInt(proxyPort));
        }
        return ret;
    }

    /**
     * 取消WebView的代理
     * @param view
     * @return
     */
    public boolean unsetProxyWebView(WebView view){
        boolean ret = false;
        if(view==null) Logger.error("unsetProxyWebView: 参数为null");
        else {
            ret= WebViewProxyUtils.setProxy(view,"",0); //reset host and port
            // After a successful reset, merging an empty string removes the marker: "Mozilla
            // zhpticg(a/b/c/1.0)" becomes "Mozilla ". An agent without the marker instead gets a
            // trailing space.
            if(ret)
                view.getSettings().setUserAgentString(mergeUserAgent(view.getSettings().getUserAgentString(), ""));
        }
        return ret;
    }

    private void applySystemProxy(AgentInfoBean agentInfo){
        // A null agent always resets the properties; a real agent is applied only when
        // systemProxyEnabled is set.
        if(agentInfo==null) resetSystemProxy();
        else if(systemProxyEnabled){
            setSystemProxyProperties(agentInfo.getDomain(), agentInfo.getPort(), agentInfo.getUAkey());
        }
    }

    private void resetSystemProxy(){
        Logger.info("proxy property reset");
        // Removes the four proxy properties; http.agent keeps whatever was merged into it earlier.
        Properties p= System.getProperties();
        p.remove("http.proxyHost");
        p.remove("http.proxyPort");
        p.remove("https.proxyHost");
        p.remove("https.proxyPort");
    }

    private void setSystemProxyProperties(String host, String port, String key){
        Logger.info("proxy property change");
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
        // Merges the key into the existing http.agent value rather than replacing it; with no
        // existing value, the key alone is stored.
        String ua =System.getProperty("http.agent");
        ua =mergeUserAgent(ua, key);
        System.setProperty("http.agent", ua);
    }

    /**
     * Returns str alone when the original agent is null or empty. Otherwise the first match of the
     * pattern is replaced by str: "zhpticg(", then three alphanumeric segments each ending in a
     * slash, then a dotted number and ")". For example, "UA zhpticg(a/b/c/1.2) X" with str "K"
     * gives "UA K X". Without a match, str is appended after a space.
     */
    private String mergeUserAgent(String orignAgent, String str) {
        String newString = str;
        if (!TextUtils.isEmpty(orignAgent)) {
            try {
                Pattern p = Pattern.compile("(zhpticg\\(([a-zA-Z0-9]+\\/){3}[0-9\\.]+\\))");
                StringBuffer sb= new StringBuffer();
                Matcher m = p.matcher(orignAgent);
                if(m.find()) {
                    // appendReplacement treats $ and backslash in str as group references and
                    // escapes; if that throws, the catch falls back to appending.
                    m.appendReplacement(sb, str);
                    m.appendTail(sb);
                    newString = sb.toString();
                } else {
                    newString = orignAgent + " " + str;
                }
            } catch (Exception e){
                Logger.error("change agent string error:"+e.getMessage());
                newString = orignAgent + " "+ str;
            }
        }
        return newString;
    }

    /**
     * 持有管理器弱引用的消息处理handler
     */
    private static class ManagerHandler extends Handler{

        /**
         * Weak so that queued messages do not keep the manager alive; messages that arrive after
         * it is collected are logged and dropped.
         */
        private WeakReference<ICGProxyManager> managerRef;

        public ManagerHandler(ICGProxyManager manager){
            this.managerRef=new WeakReference<ICGProxyManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            if(managerRef.get()==null)
                Logger.error("ICGProxyManager recycle");
            else
                managerRef.get().handleMessage(msg);
        }

    }

    /**
     * 工作环境
     */
    public enum WorkEnvironment {
        /**
         * Only the non-production environments honour the requested WorkMode.
         */
        PRODUCTION, TESTING, GRAY
    }

    /**
     * 工作模式
     */
    public enum WorkMode {
        /**
         * WIFI mode replaces the Wi-Fi-connected refusal in requestAgent with
         * DeviceUtils.isWifiModeBlocked.
         */
        NORMAL, WIFI
    }

    /**
     * 代理协议类型
     */
    public enum ICGProxyType {
        /**
         * Selects the type code sent with agent requests and the auth that getProxySocket uses;
         * getProxySocket rejects HTTP when an agent is active.
         */
        HTTP,SOCKS5,SOCKS5_3PROXY
    }

}
