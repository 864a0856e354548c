/*
 * Writes one event record to the local statistics store on an executor thread, so callers of
 * NetStat.onEvent never wait on storage; any failure is only logged.
 */
package com.mellerex.network.stat;

import android.util.Log;

import com.mellerex.network.db.ActionStatDao;
import com.mellerex.network.model.EventRecord;

/**
 * 事件数据保存任务
 *
 */
final class EventSaveTask implements Runnable {
    private final EventRecord event;

    EventSaveTask(EventRecord data) {
        event = data;
    }

    @Override
    public final void run() {
        try {
            ActionStatDao.getInstance(NetStat.context).saveEventData(event);
        } catch (Exception e) {
            if(NetStat.showLog)
                Log.e("NetStat", "" + e.getMessage());
        }
    }
}
