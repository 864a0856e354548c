/*
 * Manages the VPN proxy for the app as a singleton that observes a ProxyController. init must come
 * after getInstance and before every other public call, which otherwise throw
 * IllegalArgumentException. init builds the controller once, subscribes to it and records the
 * network type. Order requests obtain an openId or access token and order JSON, then prepareProxy
 * installs a FlowStore, refreshes orders, recomputes the stage and broadcasts it. Afterwards
 * update reacts to controller states 0 to 4, and handleMessage reacts to network and order
 * messages. Both recompute stage through refreshStage from the controller state, order
 * availability and networkType. needRestart remembers an open request that could not be met, so
 * restartVpnIfNeeded can start the service later.
 */
package com.cn21.flowcon.vpn;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.cn21.model.TwoTuple;
import com.cn21.utils.AppUtil;
import com.cn21.utils.LogUtil;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * VPN代理管理类
 *
 */
public class ICGVpnProxyManager implements Observer {

    /** 异常码：未知异常 */
    public static final String EXCEPTION_CODE_UNKNOWN = "10000";
    /** 异常码：VPN缺少事实信息异常 */
    public static final String EXCEPTION_CODE_PREPARE = "10001";
    /** 异常码：VPN创建失败异常 */
    public static final String EXCEPTION_CODE_ESTABLISH = "10002";
    /** 异常码：VPN权限申请被拒绝异常 */
    public static final String EXCEPTION_CODE_PROTECT = "10003";
    /** 异常码：VPN服务连接异常 */
    public static final String EXCEPTION_CODE_CONNECT = "10004";
    /** 异常码：除VPN服务连接异常外的其它错误 */
    public static final String EXCEPTION_CODE_OTHER = "10005";
    /** 异常码：当前用户无有效订单 */
    public static final String EXCEPTION_CODE_ORDER = "10006";
    /** 异常码：当前订单已冻结 */
    public static final String EXCEPTION_CODE_FROZEN = "10007";
    /** 异常码：当前订单已被占用 */
    public static final String EXCEPTION_CODE_OCCUPANCY = "10008";
    /** 异常码：订单验证异常 */
    public static final String EXCEPTION_CODE_USER = "10009";
    /** 异常码：VPN广播接收异常 */
    public static final String EXCEPTION_CODE_REMOVED = "10010";
    /** 异常码：订单查询或代理准备失败 */
    public static final String EXCEPTION_CODE_FAIL = "10011";
    /** 异常码：获取openId失败 */
    public static final String EXCEPTION_CODE_OPEN_FAIL = "10012";
    /** 异常码：获取到的openId为空 */
    public static final String EXCEPTION_CODE_OPEN_UNKNOWN = "10013";
    /** 异常码：用户身份不存在 */
    public static final String EXCEPTION_CODE_IDENTITY = "10014";
    /** 异常码：设备通道监听异常 */
    public static final String EXCEPTION_CODE_LISTEN = "10015";

    /** VPN代理当前任务阶段：无网络 */
    public static final int FC_STAGE_NO_NET = 1;
    /** VPN代理当前任务阶段：无订单 */
    public static final int FC_STAGE_NO_ORDER = 3;
    /** VPN代理当前任务阶段：WIFI */
    public static final int FC_STAGE_WIFI = 4;
    /** VPN代理当前任务阶段：开启 */
    public static final int FC_STAGE_OPEN = 5;
    /** VPN代理当前任务阶段：关闭 */
    public static final int FC_STAGE_CLOSE = 6;

    /** 开放环境参数编码 */
    public static final String ENCODING = "UTF-8";

    /** 状态广播Action */
    public static final String ACTION_VPN_STATE = "com.cn21.flowcon.vpn.state.action";
    /** 异常广播Action */
    public static final String ACTION_VPN_EXCEPTION = "com.cn21.flowcon.vpn.exception.action";
    /** 跳转申请授权页Action */
    public static final String ACTION_VPN_AUTHORIZE = "com.cn21.flowcon.vpn.authorize.action";
    /** 生成订单申请Action */
    public static final String ACTION_VPN_ORDER = "com.cn21.flowcon.vpn.order.action";
    /** 流量数据更新Action */
    public static final String ACTION_VPN_FLOW = "com.cn21.flowcon.vpn.flow.action";

    /** 状态广播ACTION数据：VPN代理当前阶段 */
    public static final String DATA_VPN_STAGE = "fc_vpn_stage";
    /** 状态广播ACTION数据：VPN代理信息 */
    public static final String DATA_VPN_MESSAGE = "fc_vpn_message";
    /** 异常广播ACTION数据：VPN当前异常 */
    public static final String DATA_VPN_EXCEPTION = "vpn_data_exception";
    /** 跳转申请授权页ACTION数据：授权页面意图 */
    public static final String DATA_VPN_AUTH_INTENT = "vpn_data_auth_intent";
    /** 生成订单申请ACTION数据：订单ID */
    public static final String DATA_VPN_ORDER_ID = "vpn_data_order_id";
    /** 生成订单申请ACTION数据：订单处理结果 */
    public static final String DATA_VPN_ORDER_STATUS = "vpn_data_order_status";
    /** 流量数据更新ACTION数据：当月剩余流量 */
    public static final String DATA_VPN_MONTH_REMAIN = "vpn_data_month_remain";
    /** 流量数据更新ACTION数据：当日已使用流量 */
    public static final String DATA_VPN_DAY_USED = "vpn_data_day_used";
    /** 流量数据更新ACTION数据：流量数据列表 */
    public static final String DATA_VPN_FLOW_LIST = "vpn_data_flow_list";
    /** 应用信息申请ACTION数据：应用包名结果 */
    public static final String DATA_VPN_APP_PACKAGE = "vpn_data_app_package";
    /** 应用信息申请ACTION数据：应用名称结果 */
    public static final String DATA_VPN_APP_NAME = "vpn_data_app_name";

    /* VPN代理管理实例 */
    private static ICGVpnProxyManager instance = null;
    /* VPN代理管理核心 */
    private ProxyController core;
    /* VPN订单信息管理类，维护订单信息 */
    private FlowStore orderManager;
    /* VPN代理管理类使用定制化的核心容器构造 */
    private static ProxyController.Builder managerCoreBuilder;

    /* VPN代理当前任务阶段 */
    private int stage = FC_STAGE_NO_ORDER;
    /* VPN代理当前网络类型：0 可代理网络，1 WIFI，2 无网络 */
    private int networkType;
    /* VPN判定是否重启 */
    private boolean needRestart;

    /**
     * Private so that getInstance is the only way to create the manager.
     */
    private ICGVpnProxyManager() {
    }

    /**
     * The builder can be set only once; a second call throws even with the same builder. It takes
     * effect only if set before the first init, because init reads it only while core is null.
     */
    public static synchronized void setManagerCoreBuilder(ProxyController.Builder builder) throws Exception {
        if (managerCoreBuilder != null) {
            throw new Exception("ManagerCoreBuilder already exist");
        } else {
            managerCoreBuilder = builder;
        }
    }

    /**
     * 单例创建VPN代理管理类
     * @return VPN代理管理类
     */
    public static synchronized ICGVpnProxyManager getInstance() {
        // Creates the instance lazily under the class lock, so concurrent callers share one
        // manager.
        if (instance == null) {
            LogUtil.d("生成代理管理类实例");
            instance = new ICGVpnProxyManager();
        }
        return instance;
    }

    /**
     * 初始化VPN代理管理类
     * @param context Application环境变量
     * @param appId 应用ID
     * @param channelId 应用渠道
     * @param appSecret 应用密钥
     * @param level 应用代理模式
     */
    public synchronized void init(Context context, String appId, String appSecret, String channelId, int level) {
        init(context, appId, appSecret, channelId, level, false);
    }

    /**
     * 初始化VPN代理管理类
     * @param context Application环境变量
     * @param appId 应用ID
     * @param channelId 应用渠道
     * @param appSecret 应用密钥
     * @param level 应用代理模式
     * @param isSecureNet 是否局域网代理模式
     */
    public synchronized void init(Context context, String appId, String appSecret, String channelId, int level, boolean isSecureNet) {
        // channelId is not checked. The exception is also thrown for an empty appId or appSecret,
        // although its message mentions only the context.
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            throw new IllegalArgumentException("init ICGVpnProxyManager error, context is null");
        } else {
            LogUtil.setContext(context, "flowcon_vpn_log");
            // The controller is built only on the first init. Later calls with other ids or modes
            // keep the old controller and only recompute networkType.
            if (core == null) {
                // 构建SDK功能容器
                ProxyController.Builder builder = managerCoreBuilder != null ? managerCoreBuilder : new ProxyController.Builder(context);
                core = builder
                    // 应用ID
                    .setAppId(appId)
                    // 应用密钥
                    .setAppSecret(appSecret)
                    // 应用渠道
                    .setChannelId(channelId)
                    // 应用代理模式
                    .setLevel(level)
                    // 局域网模式，是否局域网代理
                    .setSecureMode(isSecureNet)
                    // 测试模式，调试包时开启
                    .setTestMode(AppUtil.isApkDebuggable(context))
                    // 设置主业务层的消息处理器，用于在子业务层中通知局部变化
                    .setHandler(new ProxyHandler(ICGVpnProxyManager.this))
                    // 设置VPN当前状态为无服务
                    .setState(0)
                    // SDK功能容器生成VPN代理实例
                    .build();
                // 注册核心服务更新监听器
                core.addObserver(this);
                // 注册广播
                core.registerReceivers();
            }
            // 判定当前网络状态，设置网络类型；局域网模式下WIFI与数据网络互换
            if (AppUtil.isNetworkActive(context)) {
                // Secure mode swaps the meaning of the two network kinds. With isSecureNet true,
                // Wi-Fi gives 0 (proxyable) and mobile data gives 1, which refreshStage treats as
                // FC_STAGE_WIFI. With isSecureNet false it is the reverse.
                if (AppUtil.isWifiNet(context)) {
                    networkType = !isSecureNet ? 1 : 0;
                } else {
                    networkType = !isSecureNet ? 0 : 1;
                }
            } else {
                // With no active network, networkType is 2, which refreshStage turns into
                // FC_STAGE_NO_NET.
                networkType = 2;
            }
        }
    }

    /**
     * FlowCon订单使用情况查询
     * @param flowId 对于FlowCon用户订单的唯一标识
     * @return 当日已使用流量和剩余流量
     */
    public TwoTuple<String, String> getDayUsedAndBalance(String flowId) {
        // Returns null when no order monitor is installed yet or when flowId has no flow. Both
        // values are passed through formatKb.
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            if (orderManager != null) {
                OrderFlow info = orderManager.getFlow(flowId);
                if (info != null) {
                    TwoTuple<String, String> tuple = new TwoTuple<>();
                    tuple.one = orderManager.formatKb(info.getDayUsed());
                    tuple.two = orderManager.formatKb(info.getBalance());
                    return tuple;
                }
            }
            return null;
        }
    }

    /**
     * VPN代理当前阶段
     * @return 当前阶段
     */
    public int getManagerStage() {
        // Returns the last value computed by refreshStage; it starts as FC_STAGE_NO_ORDER before
        // any order is prepared.
        return stage;
    }

    /**
     * VPN代理当前模式
     * @return 是否局域网代理模式
     */
    public boolean isWifiMode() {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            // Reports the secure-mode flag given to init, not the current network type.
            return core.isSecureMode();
        }
    }

    /**
     * VPN代理当前模式
     * @return 是否测试模式
     */
    public boolean isDebugMode() {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            return core.isTestMode();
        }
    }

    /**
     * 从核心容器中获取VPN名称
     * @return VPN名称标识
     */
    public String getVpnName() {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            // The VPN name is the channel id given to init.
            return core.getChannelId();
        }
    }

    /**
     * 从核心容器中获取openId
     * @return openId
     */
    public String getOpenId() {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            return core.getOpenId();
        }
    }

    /**
     * 判定订单是否有效可用
     * @return 订单是否可用
     */
    public boolean isVpnReady() {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            if (orderManager != null) {
                // Stays false until prepareProxy installs a monitor; it is false again after an
                // expired token clears it.
                return orderManager.hasActiveFlow();
            }
            return false;
        }
    }

    /**
     * APP内增加访问域名黑名单
     * @param blackList 黑名单集合
     */
    public void addBlackList(String... blackList) {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            core.addBlacklisted(blackList);
        }
    }

    /**
     * 从SDK中直接获取服务器订单集合信息，openId优先
     * @param orderCode 请求订单所在通道码
     * @return 有效订单数据，无有效订单时为null
     */
    public synchronized String requestOrdersData(String orderCode) throws ICGProxyException {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            String openId;
            try {
                // Each failure has its own code: fetching the openId fails with 10012, an empty
                // openId gives 10013, and the order request failing gives 10011. Only then is the
                // proxy prepared in openId mode.
                openId = core.fetchOpenId();
            } catch (Exception e) {
                throw new ICGProxyException(EXCEPTION_CODE_OPEN_FAIL, e);
            }
            if (TextUtils.isEmpty(openId)) {
                throw new ICGProxyException(EXCEPTION_CODE_OPEN_UNKNOWN, null);
            }
            String orderInfo;
            try {
                orderInfo = core.requestOrderKeyByOpenId(openId, orderCode);
            } catch (Exception e) {
                LogUtil.e("根据openId查询有效订单失败", e);
                throw new ICGProxyException(EXCEPTION_CODE_FAIL, e);
            }
            boolean ready = prepareProxy(true, openId, orderInfo, orderCode, true);
            // The raw order JSON is returned only when prepareProxy leaves a stage other than
            // FC_STAGE_NO_ORDER; otherwise null is returned.
            return ready ? orderInfo : null;
        }
    }

    /**
     * 从SDK中直接获取服务器订单集合信息，token优先
     * @param accessToken 请求flow用户令牌密匙
     * @param orderCode 请求订单所在通道码
     * @return 有效订单数据，无有效订单时为null
     */
    public synchronized String requestOrdersData(String accessToken, String orderCode) throws ICGProxyException {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            String orderInfo;
            try {
                // Token mode skips the openId fetch; the token itself becomes the identity passed
                // to prepareProxy.
                orderInfo = core.requestOrderKeyByToken(accessToken, orderCode);
            } catch (Exception e) {
                LogUtil.e("根据accessToken查询有效订单失败", e);
                throw new ICGProxyException(EXCEPTION_CODE_FAIL, e);
            }
            boolean ready = prepareProxy(false, accessToken, orderInfo, orderCode, true);
            return ready ? orderInfo : null;
        }
    }

    /**
     * 设置SDK本地数据后准备进行VPN代理
     * @param isOpenIdMode 是否对openId登录模式
     * @param orderInfo 订单数据
     * @param orderCode 请求订单所在通道码
     * @return 是否存在有效可用订单
     */
    public synchronized boolean setProxyPrepare(boolean isOpenIdMode, String orderInfo, String orderCode) throws ICGProxyException {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            // In token mode, a detail object that carries a non-empty accessToken uses it;
            // otherwise the stored token is used. A detail array always uses the stored token, and
            // any other detail leaves null, which raises 10014. A parse error raises 10011.
            String identigyData = null;
            try {
                if (isOpenIdMode) {
                    identigyData = core.getOpenId();
                } else {
                    Object data = new JSONObject(orderInfo).opt("detail");
                    if (data instanceof JSONObject) {
                        identigyData = ((JSONObject) data).optString("accessToken");
                        if (TextUtils.isEmpty(identigyData)) {
                            identigyData = core.getAccessToken();
                        }
                    } else if (data instanceof JSONArray) {
                        identigyData = core.getAccessToken();
                    }
                }
            } catch (Exception e) {
                throw new ICGProxyException(EXCEPTION_CODE_FAIL, e);
            }
            if (TextUtils.isEmpty(identigyData)) {
                throw new ICGProxyException(EXCEPTION_CODE_IDENTITY, null);
            }
            return prepareProxy(isOpenIdMode, identigyData, orderInfo, orderCode, true);
        }
    }

    /**
     * 私有方法：初始化订单数据
     * @param isOpenId 身份是否为openId
     * @param identifyData 用户身份标识（openId或登录令牌）
     * @param orderJson JSON结构的订单数据
     * @param orderCode 请求订单所在通道码
     * @param isAutoRefresh 是否自动刷新订单
     * @return 是否存在有效可用订单
     */
    synchronized boolean prepareProxy(boolean isOpenId, String identifyData, String orderJson, String orderCode, boolean isAutoRefresh) throws ICGProxyException {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            try {
                // The monitor is resolved for this identity and installed on the controller before
                // orders are refreshed, so refreshOrders fills the monitor that isVpnReady later
                // reads.
                orderManager = core.resolveProxyMonitor(isOpenId, identifyData);
                core.setProxyMonitor(orderManager);
                core.setOpenIdMode(isOpenId);

                if (isOpenId) {
                    core.setOpenId(identifyData);
                } else {
                    core.setAccessToken(identifyData);
                }

                OrderValidation result = new OrderValidation(orderJson);
                result.setAutoRefresh(isAutoRefresh);
                orderManager.refreshOrders(core.getAppContext(), result, orderCode);
                // On an expired token the monitor is dropped, so isVpnReady turns false. While the
                // controller is in state 0 the stage becomes FC_STAGE_NO_ORDER, and code 10009 is
                // reported.
                if (result.isTokenExpired()) {
                    orderManager = null;
                    core.setProxyMonitor((FlowStore) null);
                    refreshStage();
                    core.reportException(EXCEPTION_CODE_USER, "请求有效订单无效", "用户当前AccessToken过期");
                } else {
                    refreshStage();
                    // 订单有变化且代理开启中时，停止当前代理
                    if (stage == FC_STAGE_OPEN && result.isChanged()) {
                        core.setState(1);
                    } else {
                        sendStageBroadcast(stage, null);
                    }
                }
            } catch (Exception e) {
                LogUtil.e("设置代理准备失败", e);
                // Any exception, including one from refreshOrders or from reportException, is
                // wrapped as 10011.
                throw new ICGProxyException(EXCEPTION_CODE_FAIL, e);
            }
            // Every stage except FC_STAGE_NO_ORDER counts as ready. For example, a valid order
            // with no network leaves FC_STAGE_NO_NET and returns true.
            return stage != FC_STAGE_NO_ORDER;
        }
    }

    /**
     * 将VPN服务置为前台服务
     * @param id 通知ID
     * @param notification 前台通知
     * @return 是否启动成功
     */
    public boolean startForeground(int id, Notification notification) {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            LogUtil.d("设置vpn服务为前台模式：" + id);
            Service service = core.getVpnService();
            // Without an attached VPN service nothing is shown and false is returned.
            if (service != null) {
                service.startForeground(id, notification);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 打开VPN代理
     */
    public synchronized void beginAgentVpn() {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            // Acts by stage. OPEN does nothing. CLOSE starts the service and keeps the start
            // result in needRestart. NO_NET and WIFI only set needRestart, so a later switch to a
            // proxyable network can open it. NO_ORDER clears the request.
            if (stage == FC_STAGE_OPEN) {
                LogUtil.d("当前vpn服务已经是开启中，不做任何处理");
            } else if (stage == FC_STAGE_CLOSE) {
                // 启动VPN服务进程
                setNeedRestart(core.startVpnService());
            } else if (stage == FC_STAGE_NO_NET || stage == FC_STAGE_WIFI) {
                LogUtil.d("尝试打开vpn，当前网络状态不支持");
                setNeedRestart(true);
            } else if (stage == FC_STAGE_NO_ORDER) {
                setNeedRestart(false);
            }
        }
    }

    /**
     * 关闭VPN代理
     */
    public synchronized void stopAgentVpn() {
        if (core == null) {
            throw new IllegalArgumentException("ICGVpnProxyManager not init");
        } else {
            // Clearing needRestart first stops a later state 0 from reopening the VPN. The stop is
            // requested only while the stage is OPEN.
            setNeedRestart(false);
            if (stage == FC_STAGE_OPEN) {
                core.setState(1);
            }
        }
    }

    /**
     * 核心服务信号接收
     * 核心状态：0 无服务，1 请求停止，2 服务开启，3 代理运行，4 请求关闭代理
     */
    @Override
    public void update(Observable o, Object arg) {
        // The state is read from the controller, not from arg; arg is used only as the broadcast
        // message in state 0.
        int state = core.getState();
        LogUtil.d("代理管理类接收到状态更新信号：" + state);
        switch (state) {
            // State 0 (no service): the executor is released and the stage recomputed. The stage
            // is broadcast only when no restart was started; a started restart sends its own
            // states later.
            case 0:
                // 清除无用线程池对象，释放资源
                core.shutdownExecutor();
                // 刷新当前阶段状态
                refreshStage();
                // 尝试重启VPN服务进程
                if (!restartVpnIfNeeded()) {
                    sendStageBroadcast(stage, arg != null ? arg.toString() : null);
                }
                break;
            case 1:
                // 停止代理
                if (!core.stopVpnService()) {
                    // When stopVpnService returns false, the state is set to 0 directly instead of
                    // waiting for the service.
                    core.setState(0);
                }
                break;
            // State 2 (service started): the executor is built and the stage becomes OPEN, but
            // nothing is broadcast until state 3.
            case 2:
                // 构建线程池
                core.initExecutor();
                // 刷新当前阶段状态
                refreshStage();
                break;
            case 3:
                // 刷新当前阶段状态
                refreshStage();
                // 信号监听模式只广播阶段变化
                sendStageBroadcast(stage, null);
                break;
            // State 4 goes through stopAgentVpn, which clears needRestart and requests state 1
            // only while open.
            case 4:
                // 停止代理
                stopAgentVpn();
                break;
            default:
                break;
        }
    }

    /**
     * Restarts only from FC_STAGE_CLOSE with a pending request. It returns whether the start
     * succeeded, and callers broadcast only when it returns false.
     */
    private boolean restartVpnIfNeeded() {
        if (stage == FC_STAGE_CLOSE) {
            if (needsRestart()) {
                LogUtil.d("代理管理类检测到需要重启vpn");
                // 启动VPN服务进程
                boolean restart = core.startVpnService();
                setNeedRestart(restart);
                return restart;
            }
        } else if (stage == FC_STAGE_OPEN) {
            LogUtil.d("当前已经开启了vpn服务");
        }
        return false;
    }

    private boolean needsRestart() {
        return needRestart;
    }

    private void setNeedRestart(boolean value) {
        needRestart = value;
    }

    /**
     * Does nothing before init. A non-null service gets the controller and moves it to state 2. A
     * null service moves it to state 0.
     */
    void attachService(ICGVpnService vpnService) {
        if (core != null) {
            core.setVpnService(vpnService);
            if (vpnService != null) {
                vpnService.setProxy(core);
                // 更新VPN状态为开启中
                core.setState(2);
            } else {
                // 更新VPN状态为转入无服务状态
                core.setState(0);
            }
        }
    }

    // 刷新阶段变化状态
    private void refreshStage() {
        // For state 0 the checks run in order: no ready order, no network, Wi-Fi, else CLOSE. For
        // example, a ready order with networkType 1 gives FC_STAGE_WIFI. States 2 and 3 give OPEN,
        // and states 1 and 4 leave the stage unchanged.
        if (core.getState() == 0) {
            if (!isVpnReady()) {
                stage = FC_STAGE_NO_ORDER;
            } else if (networkType == 2) {
                stage = FC_STAGE_NO_NET;
            } else if (isWifiNetwork()) {
                stage = FC_STAGE_WIFI;
            } else {
                stage = FC_STAGE_CLOSE;
            }
        } else if (core.getState() == 3 || core.getState() == 2){
            stage = FC_STAGE_OPEN;
        }
        LogUtil.d("代理管理类当前代理阶段更改：" + stage);
    }

    // VPN代理当前阶段广播
    private void sendStageBroadcast(int stage, String message) {
        // The message may be null; it is put into the bundle as is.
        Bundle bundle = new Bundle();
        // VPN代理当前阶段
        bundle.putInt(ICGVpnProxyManager.DATA_VPN_STAGE, stage);
        // VPN代理当前信息
        bundle.putString(ICGVpnProxyManager.DATA_VPN_MESSAGE, message);
        // VPN代理当前阶段广播
        core.broadcast(ICGVpnProxyManager.ACTION_VPN_STATE, bundle);
    }

    // VPNManager多线程通信处理
    void handleMessage(Message msg) {
        LogUtil.d("代理管理类接收到消息：" + msg.what);
        switch (msg.what) {
            // 100 marks a proxyable network and tries any pending restart, broadcasting only if
            // none was started.
            case 100:
                // 切换为可代理网络
                networkType = 0;
                // 刷新当前阶段状态
                refreshStage();
                // 尝试重启VPN服务进程
                if (!restartVpnIfNeeded()) {
                    sendStageBroadcast(stage, null);
                }
                break;
            // 101 marks Wi-Fi. Because refreshStage keeps OPEN while the controller is not in
            // state 0, a running proxy is caught here and asked to stop.
            case 101:
                // 切换为WIFI网络
                networkType = 1;
                // 刷新当前阶段状态
                refreshStage();
                if (stage == FC_STAGE_OPEN) {
                    core.setState(1);
                } else {
                    sendStageBroadcast(stage, null);
                }
                break;
            // 102 marks no network and only broadcasts; a running proxy is not asked to stop.
            case 102:
                // 网络断开
                networkType = 2;
                // 刷新当前阶段状态
                refreshStage();
                sendStageBroadcast(stage, null);
                break;
            // 106 expects msg.obj to be a String and is ignored before a monitor exists. The proxy
            // is stopped only if the binding changed orders while open.
            case 106:
                if (orderManager != null) {
                    String message = (String) msg.obj;
                    // 绑定应用，订单有变化且代理开启中时停止当前代理
                    boolean change = orderManager.bindApp(core.getAppContext(), message);
                    if (stage == FC_STAGE_OPEN && change) {
                        core.setState(1);
                    }
                }
                break;
            // 107 resets the proxy only while the stage is OPEN; otherwise it is dropped.
            case 107:
                // 代理开启中时重置代理
                if (stage == FC_STAGE_OPEN) {
                    core.onProxyReset();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判定当前网络类型
     * @return 是否为WIFI网络连接
     */
    private boolean isWifiNetwork() {
        // Value 1 already reflects the secure-mode swap made in init, so in secure mode it means
        // mobile data.
        return networkType == 1;
    }

}
