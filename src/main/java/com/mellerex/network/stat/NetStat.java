package com.mellerex.network.stat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mellerex.network.db.ActionStatDao;
import com.mellerex.network.model.AppUseRecord;
import com.mellerex.network.model.BaseInfo;
import com.mellerex.network.model.EventRecord;
import com.mellerex.network.model.ReportBuilder;
import com.mellerex.network.net.NetAccesser;
import com.mellerex.network.preference.SdkPreference;
import com.mellerex.network.util.DeviceInfo;
import com.mellerex.network.util.MyTrafficStats;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单机网络统计类,MyTrafficStats的接口工具
 */
public class NetStat {
    public static Context context;

    public static String imsi;

    public static short appId; // 写入SDK的数据，用于标识应用

    public static String appVersion; // 应用版本号

    public static BaseInfo baseInfo;

    private static Timer reportTimer;

    private static TimerTask reportTask;

    static Runnable periodicRunnable; // 上报任务

    private static String pageOpenTime;

    static long txBytesBase;

    static long rxBytesBase; // 接收流量基线值

    static int uid;

    public static int channelId; // 渠道号

    static boolean showLog;

    static int reportPolicy = 0; // 0：默认；1：单次周期；2：实时；3：周期上报;4：每日上报

    static int reportPeriod; // 用户配置上报周期（秒）

    public static int defaultReportPeriod = 86400; // 默认上报周期（秒）1天

    static Map uidFlowBase; // 流量基线值

    static boolean reportPending = false;

    static String startTime = ""; // 应用启动时间

    private static String exitTime = ""; // 应用退出时间

    static ExecutorService executor = Executors.newFixedThreadPool(2); // 2个线程的线程池

    static String imsiHash = "";

    /**
     * 入参长度超过30的截取前30位
     */
    private static String truncate(String source) {
        String result = "";
        if (TextUtils.isEmpty(source)) {
            result = "";
        } else if (source.length() > 30) {
            result = source.substring(0, 30);
        } else {
            result = source;
        }
        return result;
    }

    public NetStat() {
        super();
    }

    /**
     * 关闭应用
     */
    public static void exit() {
        if (isDisabled()) {
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            return;
        }
        if (showLog)
            Log.i("NetStat", "@@...关闭应用");
        sendExitData();
        if (reportTimer != null) {
            if (reportTask != null) {
                reportTask.cancel();
                reportTask = null;
            }
            reportTimer.cancel();
            reportTimer = null;
        }

        // 清空流量基线值
        if (uidFlowBase != null) {
            uidFlowBase.clear();
            uidFlowBase = null;
        }
    }

    /**
     * 配置启动（默认实时上报、上报周期）
     */
    public static void init(Context context, short appId, int channelId) {
        init(context, appId, channelId, 0, 0);
    }

    /**
     * 配置启动（默认上报周期）
     */
    public static void init(Context context, short appId, int channelId,
                            int _reportPolicy) {
        init(context, appId, channelId, _reportPolicy, 0);
    }

    /**
     * 初始化（配置启动）
     *
     * @param context
     *        上下文
     * @param appId
     *        应用标示，根据不同应用而定
     * @param channelId
     *        渠道号
     * @param _reportPolicy
     *        上报策略 0：默认（实时）；1:单次(周期)；2：实时；3：周期上报
     * @param _reportPeriod
     *        上报周期（单位：秒）
     */
    public static void init(Context context, short appId, int channelId,
                            int _reportPolicy, int _reportPeriod) {
        if (showLog)
            Log.i("NetStat", "@@...客户端配置... reportPolicy = " + _reportPolicy
                    + "  reportPeroid = " + _reportPeriod);
        if (context != null) {
            imsi = DeviceInfo.getImsi(context); // 缓存IMSI
        }
        NetStat.appId = appId;
        NetStat.channelId = channelId;
        NetStat.context = context;
        reportPolicy = _reportPolicy;

        if (isDisabled()) {
            return;
        }

        resetTrafficBaseline(); // 重置流量初始值，启动时间

        SdkPreference sharedPreference = SdkPreference.getInstance(context);
        showLog = sharedPreference.isShowLog(); // 配置文件设置日志显示还是不显示

        // 异步访问平台查询上报策略等配置
        InitConfigTask task = new InitConfigTask(sharedPreference);
        executor.execute(task);

        // 从缓存中获得上报优先级和上报策略
        sharedPreference = SdkPreference.getInstance(NetStat.context);
        String priority = sharedPreference.getReportPriority();
        if (showLog)
            Log.i("NetStat", "@@...配置优先级... reportPriority = " + priority);
        // 如果服务器返回的上报优先级为0，则采用客户端传入的数据
        if ("0".equals(priority)) {
            reportPolicy = _reportPolicy;
        } else if ("1".equals(priority)) {
            // 采用服务器返回的数据
            reportPolicy = Integer.parseInt(sharedPreference.getReportPolicy());
        }
        if (showLog)
            Log.i("NetStat", "@@...初始化上报策略... NetStat.reportPolicy = "
                    + NetStat.reportPolicy);

        // 初始化上报周期
        int period = defaultReportPeriod;
        sharedPreference = SdkPreference.getInstance(NetStat.context);
        priority = sharedPreference.getReportPriority();
        if ("0".equals(priority)) { // 如果服务器返回的上报优先级为0，则采用客户端传入的数据
            period = _reportPeriod;
        } else if ("1".equals(priority)) { // 采用服务器返回的数据
            period = Integer.parseInt(sharedPreference.getReportPeriod());
        }
        if (showLog)
            Log.i("NetStat", "@@...初始化上报周期... period = " + period);

        reportPeriod = period;
        // 启动开始，执行一次上报任务
        periodicRunnable = new ReportStartTask(period);
        // 单次周期上报时启动定时器
        if (1 == reportPolicy) {
            // 启动定时器,设置定时上报时间为启动时开始执行第一次上报，然后定时上报
            if (reportTimer == null)
                reportTimer = new Timer(true);
            if (reportTask != null) {
                reportTask.cancel();
                reportTask = null;
            }
            reportTask = new PeriodicReportTask();
            reportTimer.schedule(reportTask, 0, (period > 0 ? period : defaultReportPeriod) * 1000);
        } else {
            if (showLog)
                Log.i("NetStat", "@@... 非周期上报 >>>>>");
            // 启动提交任务
            if (executor != null && periodicRunnable != null)
                executor.execute(periodicRunnable);
        }
    }

    /**
     * 判断上报时间周期是否达到
     */
    static boolean isReachPeriodDeadline() {
        boolean isReach = true;
        if (reportPolicy == 3 && reportPeriod > 0) {
            SdkPreference sharedPreference = SdkPreference.getInstance(context);
            long currentTime = System.currentTimeMillis();
            String lastReportTime = sharedPreference.getLastReportTime(); // 获取上次上报时间
            if (TextUtils.isEmpty(lastReportTime)) { // 如果为空，保存当前时间到SharedPreference作为记录上次上报时间
                if (showLog)
                    Log.i("NetStat", "@@...isReachPeriodDeadLine...lastReportTime =  null");
                sharedPreference.setLastReportTime(String.valueOf(currentTime));
            } else { // 判断本次时间与上次上报时间差是否大于上报周期,到点上报
                long lastTime = 0;
                try {
                    lastTime = Long.parseLong(lastReportTime);
                } catch (Exception e) {
                    // 解析异常，上报数据
                    sharedPreference.setLastReportTime(String
                            .valueOf(currentTime));
                    return isReach;
                }
                long delta = currentTime - lastTime;
                if (showLog) {
                    Log.i("NetStat", "@@...isReachPeriodDeadLine...currentTime = "
                            + currentTime);
                    Log.i("NetStat", "@@...isReachPeriodDeadLine...lastReportTime = "
                            + lastReportTime);
                    Log.i("NetStat", "@@...isReachPeriodDeadLine...delta = " + delta);
                    Log.i("NetStat",
                            "@@...isReachPeriodDeadLine...reportPeroid = "
                                    + reportPeriod * 1000);
                }
                isReach = delta >= reportPeriod * 1000;
            }
        }
        return isReach;
    }

    /**
     * 注册异常事件处理器
     *
     * @param context
     *        上下文
     */
    public static void onError(Context context) {
        if (isDisabled()) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
    }

    /**
     * 异步存储事件数据
     */
    public static void onEvent(String eventName, String label, String args) {
        EventRecord eventInfo = new EventRecord();
        eventInfo.createTime = ReportBuilder.formatDateTime(new Date());
        eventInfo.eventId = eventName;
        eventInfo.subEvent = truncate(label);
        eventInfo.otherMsg = truncate(args);
        executor.execute(new EventSaveTask(eventInfo));
    }

    public static void onPausePage(String pageName) {
        if (isDisabled()) {
            return;
        }
        if (showLog) {
            Log.i("NetStat", "@@...实时发送检测..onPausePage.pageOpenTime = " + pageOpenTime);
            Log.i("NetStat", "@@...实时发送检测..onPausePage.NetStat.reportPolicy = " + reportPolicy);
        }
        if (pageOpenTime != null) {
            List<ReportBuilder> pageList = new ArrayList<ReportBuilder>();
            ReportBuilder pageInfo = new ReportBuilder();
            pageInfo.activityName = pageName;
            pageInfo.startTime = pageOpenTime;
            pageInfo.endTime = ReportBuilder.formatDateTime(new Date());
            pageList.add(pageInfo);
            pageOpenTime = null;
            executor.execute(new PageSaveTask(pageList, pageInfo));
        }
    }

    public static void onResumePage() {
        if (isDisabled()) {
            return;
        }

        pageOpenTime = ReportBuilder.formatDateTime(new Date());
    }

    static boolean isDailyReportDue() {
        String lastDate = SdkPreference.getInstance(context)
                .getLastReportDate();
        if (showLog)
            Log.i("NetStat", "lastReportDate == " + lastDate);
        if (!TextUtils.isEmpty(lastDate)) {
            try {
                Date last = ReportBuilder.parseDate(lastDate);
                String current = ReportBuilder.getTodayDate();
                if (lastDate.equals(current)) {
                    return false;
                }

                Date date = ReportBuilder.parseDate(current);
                if (ReportBuilder.isOnOrAfter(date, last)) {
                    return true;
                }
            } catch (Exception e) {
                if (showLog)
                    Log.e("NetStat", "ConverToDate Exception");
            }
            return false;
        }
        return true;
    }

    public static void setOnUploadListener(OnUploadListener listener) {
    }

    public static void prepare(Context ctx) {
        NetStat.context = ctx;
    }

    /**
     * 发送退出数据
     */
    static void sendExitData() {
        // 记录退出时间
        exitTime = ReportBuilder.formatDateTime(new Date());
        executor.execute(new ExitReportTask(startTime, exitTime));
        try {
            Thread.sleep(1000); // 暂停一秒，数据保存完，在清空进程的启动/退出数据
        } catch (InterruptedException e) {
            if (showLog) {
                Log.e("NetStat",
                        "Error when thread going to sleep : " + e.getMessage());
                e.printStackTrace();
            }
        }

        exitTime = "";
        startTime = "";
    }

    /**
     * 重置流量基线值
     */
    static void resetTrafficBaseline() {
        if (showLog)
            Log.i("NetStat", "@@...重置 流量初始值，启动时间");
        uid = android.os.Process.myUid();
        txBytesBase = MyTrafficStats.getUidTxBytes(uid);
        rxBytesBase = MyTrafficStats.getUidRxBytes(uid);

        // 记录启动时间
        startTime = ReportBuilder.formatDateTime(new Date());

        uidFlowBase = MyTrafficStats.getAlllUidFlow();
    }

    private static boolean isDisabled() {
        return appId == 0 || context == null;
    }

    static void sendAllData() {
        ActionStatDao dao = ActionStatDao.getInstance(context);
        // 获取本地保存数据
        List<ReportBuilder> actList = dao.getActInfoDataFromDB();
        List<EventRecord> eventList = dao.getEventDataFromDB();
        List<AppUseRecord> appList = dao.getAppUseInfos();
        if (showLog) {
            Log.i("NetStat", "@@....sendAllDataInfo  上报的  ACTIVITY数据 : "
                    + actList.size() + "   DETAIL数据 : " + appList.size()
                    + "  EVENT数据 : " + eventList.size());
        }

        if (actList.size() > 0 || eventList.size() > 0 || appList.size() > 0) {
            // 提交数据到服务器
            String urlStr = SdkPreference.getInstance(context).getBaseUrl();
            String json = ReportBuilder.buildBatchReport(appList, null, actList,
                    eventList);
            String result = NetAccesser.postUrlRequest(context, urlStr, json);
            boolean isSuccess = ReportBuilder.isSuccessResponse(result);

            if (showLog) {
                Log.i("NetStat", "@@....sendAllDataInfo  上报成功？  " + isSuccess);
            }

            if (isSuccess) {
                // 上报成功，删除上报数据，清空数据表数据
                dao.deleteSendData();
                dao.clearData();
                int flowLimit = 0;
                try {
                    JSONObject jso = new JSONObject(result);
                    flowLimit = jso.optInt("flowLimit");
                } catch (JSONException e) {
                    if (showLog) {
                        Log.e("NetStat", "Error when checking result : "
                                + e.getMessage());
                        e.printStackTrace();
                    }
                }
                if (flowLimit > 0)
                    baseInfo.maxSendFlow = flowLimit << 10 << 10;

                baseInfo.reportTime = System.currentTimeMillis();
                ActionStatDao.getInstance(context).updateBaseInfo(baseInfo);
                // 更新上次上报时间
                if (reportPolicy == 3) {
                    // 保存当前时间到SharedPreference
                    long currentTime = System.currentTimeMillis();
                    SdkPreference.getInstance(context).setLastReportTime(
                            String.valueOf(currentTime));
                } else if (reportPolicy == 4) {
                    SdkPreference.getInstance(context).setLastReportDate(
                            ReportBuilder.getTodayDate());
                    if (showLog)
                        Log.i("NetStat", "save last report date");
                }
            }
        }
        actList.clear();
        eventList.clear();
        appList.clear();
    }

    static boolean isHashDue() {
        String lastDate = SdkPreference.getInstance(context).getLastHashDate();
        if (!TextUtils.isEmpty(lastDate)) {
            try {
                Date last = ReportBuilder.parseDate(lastDate);
                String current = ReportBuilder.getTodayDate();
                if (lastDate.equals(current)) {
                    return false;
                }

                Date date = ReportBuilder.parseDate(current);
                if (ReportBuilder.isOnOrAfter(date, last)) {
                    return true;
                }
            } catch (Exception e) {

            }
            return false;
        }
        return true;
    }
}
