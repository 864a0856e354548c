package com.cyrovio.flowpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.ads.AdServer;
import stubs.apm.ApmCollector;
import stubs.ctauth.CtAuthServer;
import stubs.flowpay.FlowPayServer;
import stubs.netstat.NetStatCollector;
import stubs.push.PushServer;
import stubs.vpn.OrderServer;
import stubs.vpn.Socks5Proxy;

/**
 * The start: the server stand-ins, the real AppApplication, MainActivity from the launcher entry,
 * its permissions granted, the 3-second splash, then the activity in front and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class AppStartTest {

    static FlowPayServer server;
    static PushServer push = new PushServer();
    static ApmCollector apm = new ApmCollector();
    static NetStatCollector netStat = new NetStatCollector();
    static CtAuthServer ctAuth = new CtAuthServer();
    static OrderServer orders;
    static Socks5Proxy socks;
    static AdServer ads;

    @BeforeClass
    public static void startServers() throws Exception {
        server = FlowPayServer.start();
        push.apps.put("3275144", "8138111606");
        push.start();
        apm.start();
        netStat.start();
        ctAuth.addApp("8138111606", "");
        ctAuth.start();
        orders = new OrderServer(18084);
        socks = new Socks5Proxy(18085, orders);
        ads = new AdServer(18087, "fp10023", "9d2c6e1a4b7f3058");
        ads.putAd("fp_splash_001", "http://www.example.com/promo?id=1");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        ads.stop();
        socks.stop();
        orders.stop();
        ctAuth.stop();
        netStat.stop();
        apm.stop();
        push.stop();
        server.stop();
    }

    static void idle(int ms) throws Exception {
        for (int i = 0; i < ms; i += 100) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE || (v.getTop() < 0 && v.getBottom() <= 0))
            return "";
        String s = v instanceof TextView && ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + " | " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** MainActivity from the launcher entry, its permission request answered with the given result. */
    static Activity launch(int result) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(launcher, intent).setup().get();
        assertEquals(MainActivity.class, launcher);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(main).getNextStartedActivity();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED)
            shadowOf(app).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return main;
    }

    @Test
    public void theLauncherEntryLeadsThroughTheSplashToTheTabs() throws Exception {
        Activity main = launch(PackageManager.PERMISSION_GRANTED);
        idle(2500);
        assertFalse(main.isFinishing());
        idle(1000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        Activity front = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        idle(2000);
        String shown = texts(front.getWindow().getDecorView());
        System.out.println("front: " + front.getClass().getName() + "\ntexts: " + shown);
        assertTrue(shown, shown.startsWith(server.searchWords.get(0) + " | ") && shown.contains(" | 30M流量包 | ")
                && shown.endsWith(" | 赚流量 | 赚牛币 | 兑换 | 发现 | 我的 | "));
        assertEquals(1, push.subscriptions.size());
        assertEquals("[101]", ads.events.toString());
        assertFalse(netStat.reports.isEmpty());
    }

    @Test
    public void deniedPermissionsEndTheApp() throws Exception {
        Activity main = launch(PackageManager.PERMISSION_DENIED);
        assertTrue(main.isFinishing());
        idle(3500);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
