package com.mellerex.network.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mellerex.network.db.ActionStatDao;
import com.mellerex.network.model.EventRecord;
import com.mellerex.network.preference.SdkPreference;
import com.mellerex.network.util.HashUtil;

import stubs.netstat.NetStatCollector;

@RunWith(RobolectricTestRunner.class)
public class NetStatTest {

    private static void awaitReports(NetStatCollector collector, int n) throws Exception {
        for (int i = 0; i < 200 && collector.reports.size() < n; i++) {
            Thread.sleep(50);
        }
        assertEquals(n, collector.reports.size());
    }

    @Test
    public void savedPagesAndEventsAreReportedAtNextStart() throws Exception {
        NetStatCollector collector = new NetStatCollector();
        collector.start();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            NetStat.prepare(ctx);
            NetStat.init(ctx, (short) 27, 5);
            awaitReports(collector, 1);
            NetStat.onResumePage();
            NetStat.onPausePage("MainActivity");
            NetStat.onEvent("share", "wx", "1");
            NetStat.exit();
            NetStat.init(ctx, (short) 27, 5);
            awaitReports(collector, 2);
            Map<String, String> report = collector.reports.get(1);
            assertEquals("27", report.get("applicationID"));
            assertEquals("MainActivity", new JSONObject(report.get("activities")).getJSONArray("activities").getJSONObject(0).getString("activity"));
            JSONObject event = new JSONObject(report.get("events")).getJSONArray("events").getJSONObject(0);
            assertEquals("share", event.getString("eventID"));
            assertEquals("wx", event.getString("subEvent"));
            assertTrue(report.get("bases").contains("\"runFlag\":2"));
        } finally {
            collector.stop();
        }
    }

    @Test
    public void theRealTimePolicyReportsEachPageAsItCloses() throws Exception {
        NetStatCollector collector = new NetStatCollector();
        collector.start();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            NetStat.prepare(ctx);
            NetStat.init(ctx, (short) 27, 5, 2);
            awaitReports(collector, 1);
            NetStat.onResumePage();
            NetStat.onPausePage("PayActivity");
            awaitReports(collector, 2);
            assertEquals("PayActivity", new JSONObject(collector.reports.get(1).get("activities")).getJSONArray("activities").getJSONObject(0).getString("activity"));
            NetStat.exit();
        } finally {
            collector.stop();
        }
    }

    @Test
    public void anImsiHashNotYetSubmittedIsSentAfterARestartTheSameDay() throws Exception {
        NetStat.context = RuntimeEnvironment.getApplication();
        SdkPreference.getInstance(NetStat.context).setLastHashDate("");
        NetStat.imsi = "460031234567890";
        new ImsiHashTask().run();
        NetStat.imsiHash = "";
        NetStatCollector collector = new NetStatCollector();
        collector.start();
        try {
            new ImsiHashTask().run();
            assertEquals(HashUtil.sha1("460031234567890"), collector.imsiHashes.get(0));
        } finally {
            collector.stop();
            NetStat.imsi = null;
        }
    }

    @Test
    public void anEventSavedWhileAReportIsSentStaysForTheNextReport() {
        ActionStatDao dao = ActionStatDao.getInstance(RuntimeEnvironment.getApplication());
        dao.saveEventData(event("share"));
        dao.getEventDataFromDB();
        dao.saveEventData(event("sign"));
        dao.deleteSendData();
        List<EventRecord> left = dao.getEventDataFromDB();
        assertEquals(1, left.size());
        assertEquals("sign", left.get(0).eventId);
    }

    private static EventRecord event(String id) {
        EventRecord event = new EventRecord();
        event.eventId = id;
        event.createTime = "2024-01-01 10:00:00";
        return event;
    }
}
