package com.cn21.flowcon.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.DataInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import stubs.vpn.OrderServer;
import stubs.vpn.Socks5Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ICGVpnProxyManagerTest.ShadowTunBuilder.class)
public class ICGVpnProxyManagerTest {

    /** The tun device: a plain file stands in for the descriptor the system hands out. */
    @Implements(VpnService.Builder.class)
    public static class ShadowTunBuilder {
        @RealObject
        private VpnService.Builder real;

        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) {
            return real;
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefixLength) {
            return real;
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws Exception {
            return ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }

    @Test
    public void servedOrderOpensTheVpnAndTcpIsRelayedThroughTheOrderProxy() throws Exception {
        OrderServer orders = new OrderServer(18084);
        Socks5Proxy proxy = new Socks5Proxy(18085, orders);
        orders.addOrder("token1", new JSONObject("{orderId:'o1',flowPackageId:'p1',orderStatus:3,maxBindNum:-1,"
                + "domain:'127.0.0.1',port:'18085',orderKey:'key1',flowBalance:2048,dayUsedFlow:0}"));
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> stages = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stages.add(intent.getIntExtra(ICGVpnProxyManager.DATA_VPN_STAGE, 0));
            }
        }, new IntentFilter(ICGVpnProxyManager.ACTION_VPN_STATE));
        ICGVpnProxyManager manager = ICGVpnProxyManager.getInstance();
        manager.init(app, "8148660001", "7a3f9c2e5d1b4f80", "Flowpay", 3, false);

        assertEquals(null, manager.requestOrdersData("expired", "o1"));
        assertEquals(ICGVpnProxyManager.FC_STAGE_NO_ORDER, manager.getManagerStage());
        assertTrue(manager.requestOrdersData("token1", "o1").contains("key1"));
        assertEquals(ICGVpnProxyManager.FC_STAGE_CLOSE, manager.getManagerStage());

        ShadowVpnService.setPrepareResult(null);
        manager.beginAgentVpn();
        Intent start = shadowOf(app).getNextStartedService();
        ICGVpnService service = Robolectric.buildService(ICGVpnService.class, start).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && ReflectionHelpers.getField(service, "localServer") == null; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ICGVpnProxyManager.FC_STAGE_OPEN, manager.getManagerStage());
        assertEquals("[6, 5]", stages.toString());

        // tun2socks side: a SOCKS5 CONNECT to an echo server, through the local server and the order's proxy
        final ServerSocket echo = new ServerSocket(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Socket s = echo.accept();
                    for (int n; (n = s.getInputStream().read()) >= 0; ) {
                        s.getOutputStream().write(n);
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
        InetSocketAddress local = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "localServer"), "address");
        Socket tun = new Socket("127.0.0.1", local.getPort());
        DataInputStream in = new DataInputStream(tun.getInputStream());
        tun.getOutputStream().write(new byte[] { 5, 1, 0 });
        in.readFully(new byte[2]);
        tun.getOutputStream().write(new byte[] { 5, 1, 0, 3, 9, 'l', 'o', 'c', 'a', 'l', 'h', 'o', 's', 't',
                (byte) (echo.getLocalPort() >> 8), (byte) echo.getLocalPort() });
        in.readFully(new byte[10]);
        tun.getOutputStream().write("hello".getBytes());
        byte[] back = new byte[5];
        in.readFully(back);
        assertArrayEquals("hello".getBytes(), back);
        assertTrue(proxy.getRelayedBytes("o1") >= 10);
        tun.close();
        proxy.stop();
        orders.stop();
    }
}
