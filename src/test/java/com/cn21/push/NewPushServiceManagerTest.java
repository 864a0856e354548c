package com.cn21.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cn21.push.inter.PushListener;
import com.cn21.push.mqtt.MqttAsyncClientManger;
import com.cn21.push.service.MsgService;
import com.cn21.push.service.NewPushMsgService;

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

import stubs.push.PushServer;

@RunWith(RobolectricTestRunner.class)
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
    public void publishedMessageReachesListenerOnce() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        server.apps.put("3275144", "s3cret");
        final List<String> received = new ArrayList<String>();
        NewPushServiceManager manager = NewPushServiceManager.getInstance();
        manager.registerApp(ctx, 3275144L, "s3cret", ctx.getPackageName());
        manager.bindPushService(3275648L, new PushListener() {
            @Override
            public void onPushResponse(long pubId, String data) {
                received.add(data);
            }
        });
        String subscribed = manager.subscribePub(ctx, 3275648L, null, "13300000000");
        assertTrue(subscribed, server.accounts.values().contains("13300000000,-1"));

        Robolectric.buildService(NewPushMsgService.class, new Intent(NewPushMsgService.ACTION_KEEPALIVE)).create().startCommand(0, 1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return MqttAsyncClientManger.getInstance().getMqttAsyncClient() != null
                        && MqttAsyncClientManger.getInstance().getMqttAsyncClient().isConnected();
            }
        });
        String msg = "{\"msgId\":42,\"dispatch\":1,\"ttl\":600,\"content\":\"hello\"}";
        for (int i = 1; i <= 2; i++) {
            server.publish(3275648L, msg);
            final int acks = i;
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return server.acks.size() == acks;
                }
            });
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent() != null && MsgService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(MsgService.class, started).create().startCommand(0, 1);
            }
        }
        assertEquals(Collections.singletonList(msg), received);
        assertEquals("42,201", server.acks.get(1));
    }
}
