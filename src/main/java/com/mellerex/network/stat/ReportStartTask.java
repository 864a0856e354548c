package com.mellerex.network.stat;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mellerex.network.db.ActionStatDao;
import com.mellerex.network.model.AppUseRecord;
import com.mellerex.network.model.BaseInfo;
import com.mellerex.network.util.DeviceInfo;
import com.mellerex.network.util.MyTrafficStats;

import java.util.Map;

final class ReportStartTask implements Runnable {
    private final int period; // 上报周期(秒)

    ReportStartTask(int _period) {
        period = _period;
    }

    @Override
    public final void run() {
        try {
            // 新启进程初始化基础信息表数据
            NetStat.appVersion = DeviceInfo
                    .getAppVersionName(NetStat.context);

            NetStat.baseInfo = ActionStatDao.getInstance(NetStat.context)
                    .queryBaseInfo();
            if (NetStat.baseInfo == null) { // 安装软件，第一次启动添加基础数据信息
                NetStat.baseInfo = new BaseInfo();

                NetStat.baseInfo.appType = NetStat.appId;

                NetStat.baseInfo.imsi = NetStat.imsi;
                NetStat.baseInfo.imei = DeviceInfo.getImei(NetStat.context);
                NetStat.baseInfo.model = DeviceInfo.getDeviceModel();
                NetStat.baseInfo.osVersion = "android"
                        + Build.VERSION.RELEASE;
                NetStat.baseInfo.appVersion = NetStat.appVersion;
                NetStat.baseInfo.pixel = DeviceInfo
                        .getScreenResolution(NetStat.context);
                NetStat.baseInfo.maxSendFlow = 1024 * 1024 * 2;
                if (NetStat.reportPolicy == 1) { // 设置单次上报的上报周期
                    if (period > 0) // 如果获取到上报周期，采用该周期
                        NetStat.baseInfo.reportPeriod = period;
                    else
                        NetStat.baseInfo.reportPeriod = NetStat.defaultReportPeriod; // 采用默认上报周期（秒）
                    NetStat.baseInfo.reportTime = System.currentTimeMillis();
                }
                NetStat.baseInfo.mac = DeviceInfo.getWlanMacAddress();
                NetStat.baseInfo.deviceId = DeviceInfo.getAndroidId(NetStat.context);

                ActionStatDao.getInstance(NetStat.context).saveBaseInfo(
                        NetStat.baseInfo);
            } else if (NetStat.imsi == null // 基础信息有变更，更新基础信息表
                    || !NetStat.imsi.equals(NetStat.baseInfo.imsi)
                    || NetStat.appVersion == null || !NetStat.appVersion.equals(NetStat.baseInfo.appVersion) // IMSI发生变更；或软件版本号发生变化
            ) {
                try {
                    if (!TextUtils.isEmpty(NetStat.imsi)) {// 变更后imsi不为空
                        NetStat.baseInfo.imsi = NetStat.imsi;
                    }

                    // 重新读取appVersion
                    NetStat.baseInfo.appVersion = NetStat.appVersion;
                    NetStat.baseInfo.mac = DeviceInfo.getWlanMacAddress();
                    NetStat.baseInfo.deviceId = DeviceInfo.getAndroidId(NetStat.context);

                    ActionStatDao.getInstance(NetStat.context)
                            .updateBaseInfo(NetStat.baseInfo);

                } catch (Exception e) {
                    if(NetStat.showLog)
                        Log.e("NetStat", "" + e.getMessage());
                }

            } else {
                if (NetStat.baseInfo.reportPeriod > 0
                        && NetStat.reportPending) { // 有待更新时，更新baseInfo的周期
                    NetStat.baseInfo.reportPeriod = period;
                    ActionStatDao.getInstance(NetStat.context).updateBaseInfo(
                            NetStat.baseInfo);
                    NetStat.reportPending = false;
                }
            }

            if (NetStat.showLog) {
                Log.i("NetStat", "----- Send data begin -----");
            }
            // 上一次打开应用的数据，关闭时间为这次打开的时间
            AppUseRecord info = ActionStatDao.getInstance(NetStat.context)
                    .getLastAppUseInfo();
            if (info != null) {
                Map currentMap = MyTrafficStats.getAlllUidFlow();
                long[] maxValue = MyTrafficStats
                        .getMaxFlow(NetStat.uidFlowBase, currentMap);
                info.runStartTime = info.runEndTime; // 关闭时间
                info.runEndTime = NetStat.startTime; // 开始时间
                info.accessType = DeviceInfo.getNetworkType(NetStat.context);// 获取网络类型
                info.subNetType = "";
                if (NetStat.showLog) {
                    Log.i("NetStat", "@@...sendData accessType : "
                            + info.accessType);
                }
                if ("wifi".equals(info.accessType)) {
                    info.subNetType = DeviceInfo.getWifiSsid(NetStat.context);
                } else if ("2G".equals(info.accessType)
                        || "3G".equals(info.accessType)
                        || "4G".equals(info.accessType)
                        || "unknown".equals(info.accessType)) {
                    info.subNetType = DeviceInfo.getApnType(NetStat.context); // 子网络类型
                }
                if (NetStat.showLog) {
                    Log.i("NetStat", "@@...sendData subNetType : "
                            + info.subNetType);
                }
                info.transmitBytes = NetStat.txBytesBase - info.curTxBytes;
                info.receiveBytes = NetStat.rxBytesBase - info.curRxBytes;
                info.curTxBytes = NetStat.txBytesBase;
                info.curRxBytes = NetStat.rxBytesBase;
                // 流量数据为负时设为0，流量清零
                info.transmitBytes = info.transmitBytes > 0 ? info.transmitBytes : 0;
                info.receiveBytes = info.receiveBytes > 0 ? info.receiveBytes
                        : 0;

                if (NetStat.showLog) {
                    Log.d("NetStat",
                            "@@...关闭应用   close maxValue[0] : "
                                    + maxValue[0] + "...  maxValue[1] :"
                                    + maxValue[1]);
                }

                info.runFlag = 2; // 1--启动；2--关闭
                ActionStatDao.getInstance(NetStat.context).saveAppUseInfo(info);
            }

            // 记录这次打开应用的数据，关闭时间为下次打开的时间
            AppUseRecord inforecord = new AppUseRecord();
            inforecord.accessType = DeviceInfo
                    .getNetworkType(NetStat.context);
            inforecord.runStartTime = NetStat.startTime; // 开始时间
            inforecord.runEndTime = ""; // 关闭时间
            inforecord.runFlag = 1; // 1--启动；2--关闭
            ActionStatDao.getInstance(NetStat.context).saveAppUseInfo(
                    inforecord);

            // 如果网络可用，发送数据
            boolean isNetWorkEnable = DeviceInfo.isNetworkConnected(NetStat.context);
            if (isNetWorkEnable) {
                // 根据上报策略判断上传条件是否满足，满足则发送数据，否则不发送数据
                if (4 == NetStat.reportPolicy) { // 每日上报
                    if (!NetStat.isDailyReportDue()) {
                        if (NetStat.showLog) {
                            Log.i("NetStat", "@@...未到上报周期：... "
                                    + NetStat.reportPeriod + "秒");
                        }
                    } else {
                        NetStat.sendAllData();
                    }
                } else if (3 == NetStat.reportPolicy) { // 周期上报
                    if (NetStat.reportPeriod > 0 && !NetStat.isReachPeriodDeadline()) {
                        if (NetStat.showLog) {
                            Log.i("NetStat", "@@...未到上报周期：... "
                                    + NetStat.reportPeriod + "秒");
                        }
                    } else {
                        NetStat.sendAllData();
                    }
                } else {
                    NetStat.sendAllData();
                }
            }

            if (1 == NetStat.reportPolicy) { // 单次上报(启动->关闭)
                if (NetStat.showLog)
                    Log.i("NetStat", "@@...完成一次周期上报");
                // 发送退出数据
                NetStat.sendExitData();
                // 重置初始流量数据，启动时间
                NetStat.resetTrafficBaseline();
            }

            if (NetStat.showLog) {
                Log.i("NetStat", "@@----- Send data end -----");
            }
        } catch (Exception e) {
            if (NetStat.showLog) {
                Log.e("NetStat",
                        "Error when sending data : " + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
