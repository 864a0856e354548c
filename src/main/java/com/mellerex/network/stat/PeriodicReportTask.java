/*
 * Runs on NetStat's timer thread under policy 1 and only hands NetStat.periodicRunnable to the
 * executor, which keeps network work off the timer thread.
 */
package com.mellerex.network.stat;

import android.util.Log;

import java.util.TimerTask;

final class PeriodicReportTask extends TimerTask {
    @Override
    public final void run() {
        if (NetStat.showLog)
            Log.i("NetStat", "@@... 周期上报 >>>>>");
        if (NetStat.executor != null && NetStat.periodicRunnable != null)
            NetStat.executor.execute(NetStat.periodicRunnable);
    }
}
