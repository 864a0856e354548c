package com.cn21.flowcon.vpn;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cn21.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * VPN代理管理核心：订单查询、代理准备以及核心状态维护
 * 核心状态：0 无服务，1 请求停止，2 服务开启，3 代理运行，4 请求关闭代理
 */
public class ProxyController extends Observable {

    /* 订单服务地址 */
    private static final String ORDER_SERVER = "http://flowcon.example:18084/";

    private Context appContext;
    private String appId;
    private String appSecret;
    private String channelId;
    private int level;
    private boolean secureMode;
    private boolean testMode;
    private Handler handler;
    private volatile int state;

    private String openId;
    private String accessToken;
    private boolean openIdMode;
    private FlowStore proxyMonitor;
    private ICGVpnService vpnService;
    private ExecutorService executor;
    private final Set<String> blacklist = new HashSet<>();

    private ProxyController(Context context) {
        appContext = context.getApplicationContext();
    }

    public static class Builder {
        private ProxyController core;

        public Builder(Context context) {
            core = new ProxyController(context);
        }

        public Builder setAppId(String appId) {
            core.appId = appId;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            core.appSecret = appSecret;
            return this;
        }

        public Builder setChannelId(String channelId) {
            core.channelId = channelId;
            return this;
        }

        public Builder setLevel(int level) {
            core.level = level;
            return this;
        }

        public Builder setSecureMode(boolean secureMode) {
            core.secureMode = secureMode;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            core.testMode = testMode;
            return this;
        }

        public Builder setHandler(Handler handler) {
            core.handler = handler;
            return this;
        }

        public Builder setState(int state) {
            core.state = state;
            return this;
        }

        public ProxyController build() {
            return core;
        }
    }

    // 监听网络变化、应用安装以及最近任务弹窗
    void registerReceivers() {
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(handler);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        appContext.registerReceiver(receiver, filter);
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");
        appContext.registerReceiver(receiver, packageFilter);
    }

    Context getAppContext() {
        return appContext;
    }

    String getChannelId() {
        return channelId;
    }

    int getLevel() {
        return level;
    }

    boolean isSecureMode() {
        return secureMode;
    }

    boolean isTestMode() {
        return testMode;
    }

    String getOpenId() {
        return openId;
    }

    void setOpenId(String openId) {
        this.openId = openId;
    }

    String getAccessToken() {
        return accessToken;
    }

    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    void setOpenIdMode(boolean openIdMode) {
        this.openIdMode = openIdMode;
    }

    int getState() {
        return state;
    }

    // 更新核心状态并通知管理类
    void setState(int state) {
        this.state = state;
        setChanged();
        notifyObservers();
    }

    void addBlacklisted(String... hosts) {
        blacklist.addAll(Arrays.asList(hosts));
    }

    boolean isBlacklisted(Socks5Util.ProxySession session) {
        return blacklist.contains(session.origHost);
    }

    // 根据设备标识向订单服务获取openId
    String fetchOpenId() throws Exception {
        if (TextUtils.isEmpty(openId)) {
            String deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            openId = new JSONObject(post("openId", "deviceId", deviceId, null)).optString("openId");
        }
        return openId;
    }

    String requestOrderKeyByOpenId(String openId, String orderId) throws Exception {
        return post("order/openId", "openId", openId, orderId);
    }

    String requestOrderKeyByToken(String accessToken, String orderId) throws Exception {
        return post("order/token", "accessToken", accessToken, orderId);
    }

    // 向订单服务提交请求，签名为 md5(appId + 身份标识 + 订单号 + appSecret)
    private String post(String path, String identityKey, String identity, String orderId) throws Exception {
        String id = identity == null ? "" : identity;
        String order = orderId == null ? "" : orderId;
        byte[] digest = MessageDigest.getInstance("MD5").digest((appId + id + order + appSecret).getBytes("UTF-8"));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest) {
            sign.append(String.format("%02x", b));
        }
        String body = "appId=" + URLEncoder.encode(appId, "UTF-8") + "&" + identityKey + "=" + URLEncoder.encode(id, "UTF-8")
                + "&orderId=" + URLEncoder.encode(order, "UTF-8") + "&sign=" + sign;
        HttpURLConnection conn = (HttpURLConnection) new URL(ORDER_SERVER + path).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                data.write(buffer, 0, n);
            }
            in.close();
            return data.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    // 同一身份沿用当前的订单管理，否则新建
    FlowStore resolveProxyMonitor(boolean isOpenId, String identifyData) {
        if (proxyMonitor != null && isOpenId == openIdMode
                && TextUtils.equals(identifyData, isOpenId ? openId : accessToken)) {
            return proxyMonitor;
        }
        return new FlowStore();
    }

    void setProxyMonitor(FlowStore monitor) {
        proxyMonitor = monitor;
    }

    ICGVpnService getVpnService() {
        return vpnService;
    }

    void setVpnService(ICGVpnService service) {
        vpnService = service;
    }

    // 启动VPN服务，未授权时广播授权页面意图
    boolean startVpnService() {
        Intent authorize = VpnService.prepare(appContext);
        if (authorize != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(ICGVpnProxyManager.DATA_VPN_AUTH_INTENT, authorize);
            broadcast(ICGVpnProxyManager.ACTION_VPN_AUTHORIZE, bundle);
            return false;
        }
        appContext.startService(new Intent(appContext, ICGVpnService.class));
        return true;
    }

    boolean stopVpnService() {
        if (vpnService == null) {
            return false;
        }
        vpnService.stopProxy();
        vpnService.stopSelf();
        return true;
    }

    synchronized void initExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    synchronized void shutdownExecutor() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    synchronized boolean executeInBackground(Runnable task) {
        if (executor == null) {
            return false;
        }
        executor.execute(task);
        return true;
    }

    // 配置只允许绑定应用走VPN
    boolean applyVpnBuilder(VpnService.Builder builder) {
        if (proxyMonitor == null) {
            return false;
        }
        proxyMonitor.addAllowedApps(builder);
        return true;
    }

    // 代理通道的套接字不走VPN
    void protectSocket(Socket socket, Socks5Util.ProxySession session) {
        if (vpnService != null) {
            vpnService.protect(socket);
        }
    }

    void protectSocket(DatagramSocket socket, Socks5Util.ProxySession session) {
        if (vpnService != null) {
            vpnService.protect(socket);
        }
    }

    // 按访问来源应用匹配订单，有效订单的连接走代理通道
    void handleConnection(boolean tcp, String logTag, Socks5Util.ProxySession session, int sourcePort, String host, int port) {
        FlowStore monitor = proxyMonitor;
        if (monitor == null) {
            return;
        }
        String uid = tcp ? ICGVpnLibHelper.findUidFromTcp(Integer.toString(sourcePort))
                : ICGVpnLibHelper.findUidFromUdp(Integer.toString(sourcePort));
        ProxiedApp app = uid != null ? monitor.getApp(uid) : null;
        if (app == null) {
            app = monitor.getApp("0");
        }
        OrderFlow order = app != null ? monitor.getFlow(app.getOrderId()) : null;
        if (order != null && order.getStatus() == 3) {
            session.tunnel = monitor;
            session.protocol = app;
            session.order = order;
            session.username = order.getOrderId();
            session.password = order.getOrderKey();
            session.setClosed(true);
            LogUtil.d(logTag + host + ":" + port + "走订单" + order.getOrderId() + "的代理通道");
        }
    }

    // 代理鉴权返回的剩余流量
    void updateOrderInfo(Socks5Util.ProxySession session) {
        if (session.order != null && session.result != null) {
            session.order.setBalance(session.result.totalData);
        }
    }

    void reportOrderStatus(String code, OrderFlow order, ProxiedApp app, String title, String detail) {
        if (code != null && order != null) {
            Bundle bundle = new Bundle();
            bundle.putString(ICGVpnProxyManager.DATA_VPN_ORDER_ID, order.getOrderId());
            bundle.putString(ICGVpnProxyManager.DATA_VPN_ORDER_STATUS, code);
            broadcast(ICGVpnProxyManager.ACTION_VPN_ORDER, bundle);
        }
        reportException(code, title, detail);
    }

    void reportException(String code, String title, String detail) {
        LogUtil.w(title + "：" + detail);
        if (code != null) {
            Bundle bundle = new Bundle();
            bundle.putString(ICGVpnProxyManager.DATA_VPN_EXCEPTION, code);
            broadcast(ICGVpnProxyManager.ACTION_VPN_EXCEPTION, bundle);
        }
    }

    // 通知主工程流量变化
    void broadcastFlowStats() {
        Bundle bundle = new Bundle();
        if (proxyMonitor != null && proxyMonitor.fillBundle(bundle)) {
            broadcast(ICGVpnProxyManager.ACTION_VPN_FLOW, bundle);
        }
    }

    // 重置代理：停止本地Tun2Socks转发，释放虚拟网卡
    void onProxyReset() {
        ICGVpnLibHelper.stop();
    }

    void broadcast(String action, Bundle bundle) {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(action).putExtras(bundle));
    }
}
