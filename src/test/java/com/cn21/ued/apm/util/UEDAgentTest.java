package com.cn21.ued.apm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cn21.ued.apm.metrics2.AppExceptionProto;
import com.cn21.ued.apm.metrics2.EventProto;
import com.cn21.ued.apm.metrics2.HttpRecordProto;
import com.cn21.ued.apm.metrics2.PageTraceProto;
import com.cn21.ued.apm.metrics2.PerfData;
import com.cn21.ued.apm.metrics2.PerfProto;
import com.cn21.ued.apm.metrics2.PerfProto2;
import com.cn21.ued.apm.metrics2.ReportProto;
import com.cn21.ued.apm.metrics2.SignalStatsProto;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.apm.ApmCollector;

@RunWith(RobolectricTestRunner.class)
public class UEDAgentTest {

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static void network(Application app, NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageViewAndEventReachCollector() throws Exception {
        final ApmCollector collector = new ApmCollector();
        collector.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(wifi, "mSubtypeName", "");
            network(app, wifi);
            UEDAgent.init(activity);
            UEDAgent.startUXAgent(app);
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return collector.sessions.size() == 1 && com.cn21.ued.apm.constants.UedApplicaionData.sessionId != null;
                }
            });
            UEDAgent.onResume(activity);
            UEDAgent.trackCustomKVEvent(activity, "share", Collections.singletonMap("to", "wx"), null);
            UEDAgent.onPause(activity);
            network(app, null);
            network(app, wifi);
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return collector.packages.size() == 1;
                }
            });
            DynamicMessage report = collector.packages.get(0);
            DynamicMessage event = (DynamicMessage) ((List<?>) ApmCollector.field(report, "customEvent")).get(0);
            assertEquals("share", ApmCollector.field(event, "eventID"));
            assertEquals("{\"to\":\"wx\"}", ApmCollector.field(event, "paraList"));
            DynamicMessage page = (DynamicMessage) ((List<?>) ApmCollector.field(report, "behavior")).get(0);
            assertEquals(Activity.class.getName(), ApmCollector.field(page, "pageName"));
            assertEquals("s1", ApmCollector.field(page, "sid"));
        } finally {
            collector.stop();
        }
    }

    @Test
    public void buildersMergeUnknownFieldsAndSetReplacesThem() throws Exception {
        UnknownFieldSet first = UnknownFieldSet.newBuilder().addField(90, UnknownFieldSet.Field.newBuilder().addVarint(1).build()).build();
        UnknownFieldSet second = UnknownFieldSet.newBuilder().addField(91, UnknownFieldSet.Field.newBuilder().addVarint(2).build()).build();
        Message[] messages = {AppExceptionProto.AppException.getDefaultInstance(), HttpRecordProto.HttpRecord.getDefaultInstance(),
                PageTraceProto.PageEvent.getDefaultInstance(), PerfData.PerfRecord.getDefaultInstance(), ReportProto.Report.getDefaultInstance(),
                PerfProto.PageSample.getDefaultInstance(), PerfProto2.PerfRecord.getDefaultInstance(), EventProto.EventRecord.getDefaultInstance()};
        for (Message m : messages) {
            Message.Builder b = m.toBuilder().mergeFrom(first.toByteArray()).mergeFrom(second.toByteArray());
            assertEquals(m.getClass().getName(), 2, b.build().getUnknownFields().asMap().size());
            assertEquals(m.getClass().getName(), second, b.setUnknownFields(second).build().getUnknownFields());
        }
    }

    @Test
    public void signalAndBlockRecordBuildersMergeAndCopyTheirFields() throws Exception {
        Message[] records = {SignalStatsProto.Stats.newBuilder().setNetworkType(13).setStrength(-85).build(),
                PerfData.PerfRecord.newBuilder().setBattery(80).setCpuRate("12%").build()};
        for (Message m : records) {
            assertEquals(m, m.newBuilderForType().mergeFrom(m.toByteArray()).build());
            assertEquals(m, m.newBuilderForType().mergeFrom(m).build());
            assertEquals(m, m.toBuilder().clone().build());
        }
    }

    @Test
    public void aSecondScreenSessionListensToTheSignalAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        UEDAgent.init(activity);
        UEDAgent.onResume(activity);
        UEDAgent.onPause(activity);
        UEDAgent.onResume(activity);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        assertSame(ActivityUtils.cellSignalMonitor, shadowOf(tm).getListener());
        assertEquals(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS, shadowOf(tm).getEventFlags());
    }
}
