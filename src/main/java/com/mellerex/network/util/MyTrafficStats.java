package com.mellerex.network.util;

import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;

import com.mellerex.network.stat.NetStat;

import java.util.HashMap;
import java.util.Map;

/**
 * 按uid统计的流量
 */
public final class MyTrafficStats {
    public static long getUidTxBytes(int uid) {
        return Math.max(0, TrafficStats.getUidTxBytes(uid));
    }

    public static long getUidRxBytes(int uid) {
        return Math.max(0, TrafficStats.getUidRxBytes(uid));
    }

    /** 各应用uid的 {发送, 接收} 字节数 */
    public static Map<Integer, long[]> getAlllUidFlow() {
        Map<Integer, long[]> map = new HashMap<Integer, long[]>();
        if (NetStat.context != null) {
            for (ApplicationInfo info : NetStat.context.getPackageManager().getInstalledApplications(0)) {
                map.put(info.uid, new long[]{getUidTxBytes(info.uid), getUidRxBytes(info.uid)});
            }
        }
        return map;
    }

    /** 两次统计之间流量增长最大的 {发送, 接收} */
    public static long[] getMaxFlow(Map<Integer, long[]> base, Map<Integer, long[]> current) {
        long[] max = new long[2];
        if (base == null || current == null) {
            return max;
        }
        for (Map.Entry<Integer, long[]> e : current.entrySet()) {
            long[] old = base.get(e.getKey());
            if (old != null) {
                max[0] = Math.max(max[0], e.getValue()[0] - old[0]);
                max[1] = Math.max(max[1], e.getValue()[1] - old[1]);
            }
        }
        return max;
    }
}
