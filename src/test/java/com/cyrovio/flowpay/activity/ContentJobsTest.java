package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.AppStartTest.texts;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cn21.flowcon.vpn.ICGVpnProxyManagerTest;
import com.cn21.flowcon.vpn.ICGVpnService;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.dao.sqlite.CoinTabDao;
import com.cyrovio.flowpay.dao.sqlite.HomeInfoDao;
import com.cyrovio.flowpay.dao.sqlite.MessageDao;
import com.cyrovio.flowpay.dialog.PushNotifier;
import com.cyrovio.flowpay.provider.FlowPrivilegeWidgetProvider;
import com.cyrovio.flowpay.service.FlowMonitorService;
import com.cyrovio.flowpay.universalBrowser.ui.UniversalBrowserActivity;
import com.cyrovio.flowpay.utils.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import stubs.flowpay.FlowPayServer;
import stubs.vpn.OrderServer;
import stubs.vpn.Socks5Proxy;

/** The content jobs of the built screens, each from its entry against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ICGVpnProxyManagerTest.ShadowTunBuilder.class)
public class ContentJobsTest {

    static FlowPayServer server;
    static OrderServer orders;
    static Socks5Proxy socks;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> front;

    @BeforeClass
    public static void startServers() throws Exception {
        server = FlowPayServer.start();
        orders = new OrderServer(18084);
        socks = new Socks5Proxy(18085, orders);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        socks.stop();
        orders.stop();
        server.stop();
    }

    /** The device: its shared storage mounted, with free space; the app's database opened afresh. */
    @Before
    public void storage() {
        ReflectionHelpers.setStaticField(FlowpayDbHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(MessageDao.class, "instance", null);
        ReflectionHelpers.setStaticField(HomeInfoDao.class, "sInstance", null);
        ReflectionHelpers.setStaticField(CoinTabDao.class, "sInstance", null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(StorageUtil.getRootDir(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    }

    /** The first shown view of a type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE || type.isInstance(root))
            return root.getVisibility() != View.VISIBLE ? null : type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Taps the row or button that shows this text. */
    static void tap(View root, String text) {
        View v = WalletJobsTest.find(root, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView))
            v = (View) v.getParent();
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /** The page in this view's web view opens the link, as its script or a tap does. */
    static void openLink(View root, String url) {
        WebView web = find(root, WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /** The page in this view's web view has loaded. */
    static void pageFinished(View root) {
        WebView web = find(root, WebView.class);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    static String lastLoadedUrl(View root) {
        return shadowOf(find(root, WebView.class)).getLastLoadedUrl();
    }

    /** The activity of this class that was started last, created as the system does. */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null && !type.getName().equals(intent.getComponent().getClassName()))
            ;
        assertTrue(type + " not started", intent != null);
        front = Robolectric.buildActivity(type, intent).setup();
        idle(1500);
        return type.cast(front.get());
    }

    /** The service of this class that the app started, run as the system does. */
    static <T extends Service> ServiceController<T> startService(Class<T> type) {
        Intent start;
        while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (start.getComponent() != null && type.getName().equals(start.getComponent().getClassName()))
                return Robolectric.buildService(type, start).create().startCommand(0, 1);
        throw new AssertionError(type + " not started");
    }

    private Activity mainTab(int tab) throws Exception {
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(2000);
        if (tab != R.id.tab1)
            main.findViewById(tab).performClick();
        idle(1500);
        return main;
    }

    @Test
    public void anAppTaskShowsItsDetailAndDownloadsItsApk() throws Exception {
        smsLogin(server, "13300000001");
        Activity main = mainTab(R.id.tab2);
        openLink(main.findViewById(R.id.tabcontent_frame), "flowpay://app?appId=A1");
        Activity detail = next(AppDetailNativeActivity.class);
        assertTrue(shown(detail), shown(detail).contains("下载翼支付领10牛币 | "));
        detail.findViewById(R.id.appactivatedetail_btn).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载");
        idle(3000);
        assertTrue(server.requests.contains("/A1.apk"));
        assertTrue(new File(StorageUtil.getDownloadDir(), "com.flowpay.example.a1.apk").length() > 0);
        assertEquals(Integer.valueOf(1), server.appStates.get(server.users.get("13300000001").userId + "/A1"));
    }

    /** The coin tab's page of this title, as the user taps it, and its task list. */
    static ListView coinTasks(Activity main, String title) throws Exception {
        WalletJobsTest.click(main.findViewById(R.id.page_indicator), title);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.refresh_list);
    }

    /** The texts of each task row that the list shows. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0, position = list.getFirstVisiblePosition(); i < list.getChildCount(); i++, position++)
            if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount())
                rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    @Test
    @Config(qualifiers = "h1280dp")
    public void theCoinTabListsTheTasksOfEachKind() throws Exception {
        smsLogin(server, "13300000001");
        Activity main = mainTab(R.id.tab2);
        assertEquals(Arrays.asList("流量宝 | 理财体验金 | 30 | "), rows(coinTasks(main, "理财")));
        assertEquals(Arrays.asList("下载翼支付领10牛币 | 应用 | 下载翼支付领10牛币 | ", "关注公众号领5牛币 | 公众号 | 关注公众号领5牛币 | ",
                "看视频赚流量 | 视频 | 看视频赚流量 | ", "邀请好友得50牛币 | 邀请好友得50牛币 | ", "答题竞猜 | 答题竞猜 | ", "小游戏闯关 | 应用 | 小游戏闯关 | "),
                rows(coinTasks(main, "游戏")));
        ListView store = coinTasks(main, "购物");
        assertEquals(1, rows(store).size());
        store.getChildAt(store.getHeaderViewsCount()).findViewById(R.id.img_left).performClick();
        assertEquals("http://act.flowpay.example:18080/task8.html", lastLoadedUrl(next(UniversalBrowserActivity.class).getWindow().getDecorView()));
    }

    /** Opens the home's hot task in the universal browser, as the user taps it. */
    private Activity openHomeTask(String name) throws Exception {
        Activity main = mainTab(R.id.tab1);
        for (int i = 0; i < 30 && WalletJobsTest.find(main.findViewById(R.id.tabcontent_frame), name) == null; i++)
            idle(200);
        tap(main.findViewById(R.id.tabcontent_frame), name);
        return next(UniversalBrowserActivity.class);
    }

    @Test
    public void theBrowserBridgeAnswersAfterInit() throws Exception {
        smsLogin(server, "13300000001");
        Activity browser = openHomeTask("30M流量包");
        assertTrue(server.requests.contains("/api/deleteTaskRecord.do"));
        View page = browser.getWindow().getDecorView();
        openLink(page, "jsflowpay://init?" + Uri.encode("{params:{appId:'flowpay_act',sign:'s1'},callbackId:'c1'}"));
        idle(1000);
        assertTrue(lastLoadedUrl(page), lastLoadedUrl(page).contains("\"callbackId\":\"c1\""));
        openLink(page, "jsflowpay://isLogin?" + Uri.encode("{callbackId:'c2'}"));
        idle(500);
        JSONObject answer = new JSONObject(lastLoadedUrl(page).replaceAll("^[^(]*\\(|\\)$", ""));
        assertEquals("c2", answer.getString("callbackId"));
        assertEquals(0, answer.getInt("result"));
    }

    @Test
    public void aCollectedTaskIsListedInFavourites() throws Exception {
        smsLogin(server, "13300000001");
        Activity browser = openHomeTask("30M流量包");
        pageFinished(browser.getWindow().getDecorView());
        browser.findViewById(R.id.m_head_right).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.collect_llt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_known).performClick();
        idle(1000);
        Activity main = mainTab(R.id.tab5);
        main.findViewById(R.id.collect_item).performClick();
        Activity favourites = next(MyCollectActivity.class);
        idle(1000);
        AdapterView<?> list = find(favourites.getWindow().getDecorView(), AdapterView.class);
        String row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.startsWith("30M流量包 | "));
    }

    private void push(String message) throws Exception {
        ((AppApplication) app).pushListener.onPushResponse(3275648L, message);
        idle(500);
    }

    private Notification giftPush(String msgId, String fromUserId, String fromMobile, String text) throws Exception {
        push("{msgId:'" + msgId + "',content:'{serialNo:\"s" + msgId + "\",userId:\"" + AppApplication.account.userId + "\",fromUserId:\""
                + fromUserId + "\",fromMobile:\"" + fromMobile + "\",name:\"好友赠送\",businessType:\"6\",msgContent:\"" + text + "\"}'}");
        Notification shown = null;
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            shown = n;
        return shown;
    }

    @Test
    public void pushedMessagesAreListedAndOpen() throws Exception {
        smsLogin(server, "13300000001");
        push("{msgId:'51',msgType:'ALLPUSH',extra:'{pushMessage:{pushTittle:\"周末活动\",pushContent:\"签到送双倍牛币\"}}'}");
        push("{msgId:'52',content:'{serialNo:\"s52\",userId:\"" + AppApplication.account.userId
                + "\",fromUserId:\"0\",name:\"系统消息\",businessType:\"5\",msgContent:\"您的流量券已到账\",sendTime:\"2017-01-01 10:00:00\"}'}");
        Activity main = mainTab(R.id.tab1);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        main.findViewById(R.id.earn_head_msg_icon).performClick();
        Activity centre = next(DynamicFragmentNativeActivity.class);
        idle(1000);
        assertTrue(shown(centre), shown(centre).contains("签到送双倍牛币") && shown(centre).contains("您的流量券已到账"));
        tap(centre.getWindow().getDecorView(), "您的流量券已到账");
        assertTrue(shown(next(DynamicDetailSystemActivity.class)).contains("您的流量券已到账"));
        tap(centre.getWindow().getDecorView(), "签到送双倍牛币");
        assertTrue(shown(next(DynamicDetailActivity.class)).contains("签到送双倍牛币"));
    }

    @Test
    public void aPersonalPushIsShownWithItsText() throws Exception {
        smsLogin(server, "13300000001");
        Notification shown = giftPush("61", "10002", "13300000002", "好友赠送你10牛币");
        assertEquals("好友赠送你10牛币", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aPushNotificationTappedAfterARestartOpensItsMessage() throws Exception {
        smsLogin(server, "13300000001");
        Notification shown = giftPush("63", "10003", "13300000003", "好友赠送你20牛币");
        ReflectionHelpers.setStaticField(PushNotifier.class, "instance", null);
        Robolectric.buildActivity(MainTabActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        idle(2000);
        assertTrue(shown(next(DynamicDetailActivity.class)).contains("好友赠送你20牛币"));
    }

    @Test
    public void theUpdateDialogDownloadsTheNewVersion() throws Exception {
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(1000);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(8000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新");
        startService(DownloadService.class);
        idle(3000);
        assertTrue(server.requests.contains("/flowpay_3.15.apk"));
        assertTrue(new File(StorageUtil.getDownloadDir(), "com.cyrovio.flowpay.apk").length() > 0);
    }

    @Test
    public void theWidgetOpensItsPrivilegeAndRefreshesWithServerData() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(FlowPrivilegeWidgetProvider.class, R.layout.flow_privilege_widget_home_layout);
        shadowOf(widgets).getViewFor(id).findViewById(R.id.widget_home_info_lyt).performClick();
        idle(500);
        Activity detail = next(FlowPrivilegeDetailActivity.class);
        assertTrue(lastLoadedUrl(detail.getWindow().getDecorView()),
                lastLoadedUrl(detail.getWindow().getDecorView()).startsWith("http://ali.flowpay.example:18080/webapp/zt/taobaophone/wap.html?imsiToken=it"));
        front.pause();
        idle(2000);
        String widget = texts(shadowOf(widgets).getViewFor(id));
        assertTrue(widget, widget.contains("已开通淘宝流量特权") && widget.contains("特权专区1"));
    }

    @Test
    public void theGiftIconShowsTheGiftPackage() throws Exception {
        smsLogin(server, "13300000001");
        Activity main = mainTab(R.id.tab1);
        main.findViewById(R.id.img_gift_package).performClick();
        idle(1000);
        Activity gifts = next(GiftPackageActivity.class);
        assertEquals(View.GONE, gifts.findViewById(R.id.img_no_data).getVisibility());
        assertEquals(1, ((RecyclerView) gifts.findViewById(R.id.speed_RecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theCoinInternetSwitchOpensAndClosesTheVpn() throws Exception {
        smsLogin(server, "13300000001");
        orders.addOrder(AppApplication.account.accessToken, new JSONObject("{orderId:'13300000001',flowPackageId:'p1',orderStatus:3,maxBindNum:-1,"
                + "domain:'127.0.0.1',port:'18085',orderKey:'key1',flowBalance:2048,dayUsedFlow:0}"));
        ShadowVpnService.setPrepareResult(null);
        Activity main = mainTab(R.id.tab1);
        View coinSwitch = main.findViewById(R.id.coin_internect_view);
        assertTrue(texts(coinSwitch), texts(coinSwitch).startsWith("牛币上网 | "));
        coinSwitch.performClick();
        idle(1000);
        ServiceController<ICGVpnService> vpn = startService(ICGVpnService.class);
        for (int i = 0; i < 50 && !texts(coinSwitch).startsWith("牛币上网已开启"); i++)
            idle(200);
        assertTrue(texts(coinSwitch), texts(coinSwitch).startsWith("牛币上网已开启"));
        coinSwitch.performClick();
        assertTrue(shadowOf(vpn.get()).isStoppedBySelf());
        vpn.destroy();
        idle(500);
        assertTrue(texts(coinSwitch), texts(coinSwitch).startsWith("牛币上网 | "));
    }

    @Test
    public void theFlowMonitorStaysStoppedOnceStopped() throws Exception {
        Robolectric.buildService(FlowMonitorService.class).create().startCommand(0, 1).destroy();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
            assertNotEquals(new ComponentName(app, FlowMonitorService.class), started.getComponent());
    }
}
