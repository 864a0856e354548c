package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.AppStartTest.texts;
import static com.cyrovio.flowpay.activity.WalletJobsTest.dialog;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.FileOperationsUtil;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager;
import com.cyrovio.flowpay.view.widget.ObservableWebView;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.flowpay.FlowPayServer;
import stubs.wificard.WifiCardPortal;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class WifiActivityTest {

    static FlowPayServer server;
    static WifiCardPortal portal;

    @BeforeClass
    public static void startServers() throws Exception {
        server = FlowPayServer.start();
        portal = WifiCardPortal.start();
    }

    @AfterClass
    public static void stopServers() {
        portal.stop();
        server.stop();
    }

    /** The device: room on the data partition, WLAN on, ChinaNet in range and joined. */
    @Before
    public void setUp() {
        device();
    }

    static void device() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        wifi.setWifiEnabled(true);
        ScanResult chinaNet = new ScanResult();
        chinaNet.SSID = "ChinaNet";
        chinaNet.level = -55;
        shadowOf(wifi).setScanResults(Arrays.asList(chinaNet));
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("ChinaNet");
        shadowOf(wifi).setConnectionInfo(joined);
    }

    /** WifiActivity from its entry, and the services its page starts, run as the system would. */
    static Activity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(WifiActivity.class).setup().get();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() == null || !started.getComponent().getClassName().startsWith("com.cyrovio.flowpay.service.Wifi"))
                continue;
            @SuppressWarnings("unchecked")
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
            Robolectric.buildService(service, started).create().startCommand(0, 1);
        }
        idle(1500);
        return activity;
    }

    @Test
    public void aWifiCardLogsInToTheHotspotIsToppedUpWithCoinsAndLogsOff() throws Exception {
        String userId = smsLogin(server, "13300000021").userId;
        portal.open(userId, "ChinaNet", 240, 24);
        Activity activity = open();
        assertTrue(shown(activity), shown(activity).startsWith("WiFi上网 | ") && shown(activity).endsWith(" | 连接 | 暂无CMCC上网时长 | 连接 | 暂无ChinaUnicom上网时长 | 连接 | "));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(500);
        assertEquals(WLANStatusManager.HotspotStatus.HOTSPOTSTATUS_HASSIGNAL, WLANStatusManager.getInstance("ChinaNet").getHotspotStatus());

        activity.findViewById(R.id.layoutChinaNet).performClick();
        idle(1500);
        assertTrue(shown(activity), shown(activity).contains(" | ChinaNet已下线 时长有效期至") && shown(activity).endsWith(" | 连接 | "));
        activity.findViewById(R.id.m_head_right).performClick();
        assertEquals(WiFiHotRadarListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.control_reconn_btn).performClick();
        idle(2000);
        String connected = shown(activity);
        assertTrue(connected, connected.matches(".* \\| 点击续时 \\| 已连接ChinaNet \\| 00 \\| : \\| 0[34] \\| : \\| 已连接ChinaNet 有效期至.* \\| \\+120分钟 \\| 下线 \\| "));
        assertTrue(portal.accounts.values().iterator().next().session != null);
        assertTrue(activity.findViewById(R.id.content).findViewById(R.id.web_view) instanceof ObservableWebView);

        activity.findViewById(R.id.control_conn_btn).performClick();
        idle(500);
        assertTrue(dialog().contains("是否确认使用20牛兑换120分钟上网时长"));
        ShadowDialog.getLatestDialog().findViewById(R.id.public_ok_btn).performClick();
        idle(2000);
        assertTrue(shown(activity), shown(activity).matches(".* \\| 剩余时间 \\| 已连接ChinaNet \\| 02 \\| : \\| 0[34] \\| : \\| .* \\| 下线 \\| "));
        assertEquals(80, server.users.get("13300000021").coin);

        activity.findViewById(R.id.logoff_btn).performClick();
        idle(2000);
        assertNull(portal.accounts.values().iterator().next().session);
        assertTrue(shown(activity), shown(activity).contains(" | 剩余123分钟上网时长 | 连接 | 暂无CMCC上网时长 | "));
    }

    private static AMapLocation fix(double lat, double lon) {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        return fix;
    }

    @Test
    public void theHotspotRadarListsTheHotspotsNearbyAndShowsOneOnTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WiFiHotRadarListActivity radar = Robolectric.buildActivity(WiFiHotRadarListActivity.class).setup().get();
        radar.locationListener.onLocationChanged(fix(23.1320, 113.3265));
        idle(1500);
        String listed = texts(radar.findViewById(R.id.hot_radar_lv));
        assertTrue(listed, listed.matches("中国电信ChinaNet \\| \\d+米 \\| 天河城 \\| 天河路208号 \\| 中国移动CMCC \\| \\d+米 \\| 正佳广场 \\| 天河路228号 \\| "));

        ListView list = (ListView) radar.findViewById(R.id.hot_radar_lv);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(radar).getNextStartedActivity();
        WifiMapActivity map = Robolectric.buildActivity(WifiMapActivity.class, next).setup().get();
        map.onLocationChanged(fix(23.1320, 113.3265));
        idle(1500);
        assertEquals(View.VISIBLE, map.mapView.getVisibility());
        assertEquals(3, map.map.getMapScreenMarkers().size());
        assertEquals("正佳广场", ((TextView) map.getInfoWindow(map.map.getMapScreenMarkers().get(2)).findViewById(R.id.hot_name)).getText());
    }

    @Test
    public void theTipsPageShowsTheSavedAdAndLeadsToTheTasks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileOperationsUtil.saveBitmap(FileOperationsUtil.FilePaht.P_avatar, "ad2.png", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        WifiTipsActivity.start(app, 2);
        Activity tips = Robolectric.buildActivity(WifiTipsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(((ImageView) tips.findViewById(R.id.ad_bg)).getDrawable() != null);
        tips.findViewById(R.id.confirm_btn).performClick();
        Intent next = shadowOf(tips).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Wifi_List_Tab_Selected", next.getAction());
        assertTrue(tips.isFinishing());
        assertTrue(PrefsHelper.getPrefs(app).getBoolean("wifi_ad2", false));
    }

    @Test
    public void theChosenHotspotTypeIsHandedBack() throws Exception {
        Activity types = Robolectric.buildActivity(WifiHotTypeActivity.class, new Intent().putExtra("hotType", "0")).setup().get();
        types.findViewById(R.id.ll_cmcc).performClick();
        types.findViewById(R.id.left_view).performClick();
        assertTrue(types.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
        assertEquals("2", shadowOf(types).getResultIntent().getStringExtra("hotType"));
    }
}
