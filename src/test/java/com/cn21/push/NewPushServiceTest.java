package com.cn21.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Parcel;

import com.cn21.push.service.NewPushService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NewPushServiceTest {
    private static final String WAKE = "com.cn21.push.service.INewPushService";
    private static final int IS_ADMIN = 6;
    private static final int APPOINT_ADMIN = 8;

    private final Application app = RuntimeEnvironment.getApplication();

    /** The wake intent as NewPushServiceManager.wake builds it: the action, resolved to a component. */
    private Intent wakeIntent() {
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(new Intent(WAKE), 0);
        assertEquals(1, services.size());
        Intent wake = new Intent(WAKE);
        wake.setComponent(new ComponentName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name));
        assertEquals(NewPushService.class.getName(), wake.getComponent().getClassName());
        return wake;
    }

    private static int call(IBinder binder, int code) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(WAKE);
            assertTrue(binder.transact(code, data, reply, 0));
            reply.readException();
            return reply.dataAvail() > 0 ? reply.readInt() : -1;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Test
    public void aWakeStartKeepsTheServiceIdleUntilItIsAppointed() {
        Intent wake = wakeIntent();
        ServiceController<NewPushService> controller = Robolectric.buildService(NewPushService.class, wake).create();
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(wake, 0, 1));
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
        assertNull(controller.get().onBind(new Intent("com.cn21.push.service.INewPushMsgService")));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aBoundCallerAppointsItAdminThenItStartsItselfWatchesTheNetworkAndStops() throws Exception {
        Intent wake = wakeIntent();
        ServiceController<NewPushService> controller = Robolectric.buildService(NewPushService.class, wake).create();
        NewPushService service = controller.get();
        IBinder binder = service.onBind(wake);
        assertEquals(WAKE, binder.getInterfaceDescriptor());
        assertEquals(0, call(binder, IS_ADMIN));
        call(binder, APPOINT_ADMIN);
        assertEquals(1, call(binder, IS_ADMIN));

        service.onBind(wake);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("cn21Push.START", started.getAction());
        assertEquals(NewPushService.class.getName(), started.getComponent().getClassName());
        controller.withIntent(started).startCommand(0, 1);
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).size());

        controller.withIntent(new Intent("cn21Push.STOP")).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
        assertEquals(0, call(binder, IS_ADMIN));
    }
}
