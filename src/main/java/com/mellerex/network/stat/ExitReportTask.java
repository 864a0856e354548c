/*
 * Builds and stores the usage record that closes an app session. It pairs the start and exit times
 * captured by NetStat.sendExitData with the current network type and the traffic used since the
 * baseline that NetStat.resetTrafficBaseline recorded. It runs on NetStat.executor, and every
 * exception is swallowed and only logged when logging is on.
 */
package com.mellerex.network.stat;

import android.util.Log;

import com.mellerex.network.db.ActionStatDao;
import com.mellerex.network.model.AppUseRecord;
import com.mellerex.network.util.DeviceInfo;
import com.mellerex.network.util.MyTrafficStats;

import java.util.Map;

final class ExitReportTask implements Runnable {
    private final String startTime;
    private final String exitTime;

    /**
     * Both times are handed in, so they stay fixed even after NetStat.sendExitData clears its own
     * startTime and exitTime fields at the end of its one-second wait.
     */
    ExitReportTask(String _startTime, String _exitTime) {
        startTime = _startTime;
        exitTime = _exitTime;
    }

    @Override
    public final void run() {
        try {
            Map currentMap = MyTrafficStats.getAlllUidFlow();
            long[] maxValue = MyTrafficStats.getMaxFlow(NetStat.uidFlowBase,
                    currentMap);

            AppUseRecord info = new AppUseRecord();
            info.runStartTime = startTime; // 启动时间
            info.runEndTime = exitTime; // 关闭时间
            info.accessType = DeviceInfo.getNetworkType(NetStat.context);// 获取网络类型
            info.subNetType = "";
            // Wifi records the SSID, the cellular types and "unknown" record the APN type, and any
            // other network type leaves subNetType empty.
            if ("wifi".equals(info.accessType)) {
                info.subNetType = DeviceInfo.getWifiSsid(NetStat.context);
            } else if ("2G".equals(info.accessType)
                    || "3G".equals(info.accessType)
                    || "4G".equals(info.accessType)
                    || "unknown".equals(info.accessType)) {
                info.subNetType = DeviceInfo.getApnType(NetStat.context); // 子网络类型
            }
            info.curTxBytes = MyTrafficStats.getUidTxBytes(NetStat.uid);
            info.curRxBytes = MyTrafficStats.getUidRxBytes(NetStat.uid);
            // Session traffic is the current counter minus the baseline: a base of 1000 and a
            // current value of 4500 give 3500 bytes. A counter that fell below its baseline gives
            // a negative delta, which is stored as 0.
            info.transmitBytes = info.curTxBytes - NetStat.txBytesBase;
            info.receiveBytes = info.curRxBytes - NetStat.rxBytesBase;
            // 流量数据为负时设为0，流量清零
            info.transmitBytes = info.transmitBytes > 0 ? info.transmitBytes : 0;
            info.receiveBytes = info.receiveBytes > 0 ? info.receiveBytes : 0;
            if (NetStat.showLog) {
                Log.d("NetStat",
                        "@@...关闭应用   close maxValue[0] : "
                                + maxValue[0] + "...  maxValue[1] :"
                                + maxValue[1]);
            }
            ActionStatDao.getInstance(NetStat.context).saveAppUseInfo(info);
        } catch (Exception e) {
            if (NetStat.showLog) {
                Log.e("NetStat", "Error when exiting : " + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
