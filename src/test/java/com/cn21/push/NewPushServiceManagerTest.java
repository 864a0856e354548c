package com.cn21.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cn21.android.Account;
import com.cn21.push.mqtt.MqttAsyncClientManger;
import com.cn21.push.service.MsgService;
import com.cn21.push.service.NewPushMsgService;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.push.PushServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class NewPushServiceManagerTest {
    private final PushServer server = new PushServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        MqttAsyncClientManger.getInstance().stop();
        server.stop();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void publishedMessageReachesAppListenerAndIsDispatchedOncePerSerialNo() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        server.apps.put("3275144", "8138111606");
        AppApplication.account = new Account(app);
        AppApplication.account.userName = "13300000000";
        ConfigUtils.subscribe();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ConfigUtils.getSubscribeState(app, 3275648L) != null;
            }
        });
        assertTrue(server.accounts.values().contains("13300000000,-1"));

        Robolectric.buildService(NewPushMsgService.class, new Intent(NewPushMsgService.ACTION_KEEPALIVE)).create().startCommand(0, 1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return MqttAsyncClientManger.getInstance().getMqttAsyncClient() != null
                        && MqttAsyncClientManger.getInstance().getMqttAsyncClient().isConnected();
            }
        });
        String msg = "{\"msgId\":42,\"dispatch\":1,\"ttl\":600,\"content\":\"{\\\"serialNo\\\":\\\"s1\\\",\\\"userId\\\":\\\"7\\\"}\"}";
        String[] sent = {msg, msg, msg.replace("42", "43")};
        for (int i = 0; i < sent.length; i++) {
            server.publish(3275648L, sent[i]);
            final int acks = i + 1;
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return server.acks.size() == acks;
                }
            });
        }
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent() != null && MsgService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(MsgService.class, started).create().startCommand(0, 1);
            }
        }
        assertEquals("42,201", server.acks.get(1));
        List<String> dispatched = new ArrayList<String>();
        for (Intent b : shadowOf(app).getBroadcastIntents()) {
            if ("com.cyrovio.flowpay.action.PUSH_MESSAGE".equals(b.getAction())) {
                dispatched.add(b.getStringExtra("msgContent"));
            }
        }
        assertEquals(Collections.singletonList(msg), dispatched);
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (n.extras.getString(Notification.EXTRA_TITLE) != null) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
