package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.WalletJobsTest.click;
import static com.cyrovio.flowpay.activity.WalletJobsTest.dialog;
import static com.cyrovio.flowpay.activity.WalletJobsTest.root;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cn21.flow800.ui.widget.detail.DownloadProgressBar;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.multithread.sdk.DownloadService;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The flow800 pages against the FlowPay stand-in: the activities tab lists, sorts and filters the activities and opens one, and a pull
 * on it brings in one added since; a download bar shows its file's progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class Flow800JobsTest {

    final WalletJobsTest wallet = new WalletJobsTest();

    @Before
    public void start() throws Exception {
        wallet.signIn();
    }

    @After
    public void stopServer() {
        wallet.stopServer();
    }

    @Test
    public void theActivitiesTabListsSortsAndFiltersTheActivitiesAndOpensOne() throws Exception {
        Activity home = Robolectric.buildActivity(TabHomeFragmentV22Activity.class).setup().get();
        idle(2000);
        assertTrue(shown(home), shown(home).startsWith("活动 | 最新 | 最热 | 筛选 | 号百商城活动12 | 号百商城 | 600人参与 | 天翼阅读活动11 | "));
        click(root(home), "最热");
        assertTrue(shown(home), shown(home).contains(" | 号百商城活动6 | 号百商城 | 1200人参与 | 天翼阅读活动11 | 天翼阅读 | 1100人参与 | 理财宝活动4 | "));
        click(root(home), "筛选");
        assertTrue(dialog(), dialog().startsWith("奖励类型 | 流量 | 话费 | 牛币 | 活动类型 | 日常 | 订阅 | 游戏 | 理财 | 重置 | 完成 | "));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "话费");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        assertTrue(shown(home), shown(home).contains(" | 筛选 | 天翼阅读活动11 | 天翼阅读 | 1100人参与 | 天翼云盘活动2 | 天翼云盘 | 800人参与 | 天翼阅读活动5 | "));
        ListView list = (ListView) home.findViewById(R.id.home_fragment_listView);
        assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NavigationWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://act.flowpay.example:18080/flow800/2.html", opened.getStringExtra("Url"));
    }

    @Test
    public void aPullOnTheActivitiesListShowsTheHeaderAndBringsInANewActivity() throws Exception {
        Activity home = Robolectric.buildActivity(TabHomeFragmentV22Activity.class).setup().get();
        idle(2000);
        Map<String, Object> added = new LinkedHashMap<String, Object>(wallet.server.flow800.get(0));
        added.put("activity_id", "F13");
        added.put("activity_title", "翼支付活动13");
        added.put("release_time", "2017-01-13");
        wallet.server.flow800.add(added);
        PtrFrameLayout frame = (PtrFrameLayout) home.findViewById(R.id.refresh_pull_container);
        OfferWallJobsTest.pull(frame, 400);
        assertTrue(frame.isRefreshing() && frame.getHeaderView().getBottom() > 0);
        assertTrue(shown(home), shown(home).contains("Updating..."));
        for (int i = 0; i < 500 && (frame.isRefreshing() || !shown(home).contains("筛选 | 翼支付活动13 | ")); i++) {
            Thread.sleep(5);
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            for (int k = 0; k < 5; k++)
                shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shown(home), shown(home).contains("筛选 | 翼支付活动13 | 翼支付 | 100人参与 | 号百商城活动12 | "));
    }

    @Test
    public void aDownloadShowsItsProgressUntilTheFileIsReadyToInstall() throws Exception {
        ReflectionHelpers.setStaticField(StorageUtil.class, "rootDir", null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadProgressBar bar = new DownloadProgressBar(host, null);
        host.setContentView(bar);
        bar.bindFile("flowpay315", "http://down.flowpay.example:18080/flowpay_3.15.apk");
        assertEquals("立即领取", ReflectionHelpers.getField(bar, "text"));
        bar.performClick();
        assertEquals("下载中0%", ReflectionHelpers.getField(bar, "text"));
        ContentJobsTest.startService(DownloadService.class);
        idle(3000);
        assertEquals("安装", ReflectionHelpers.getField(bar, "text"));
        File apk = new File(StorageUtil.getDownloadDir(), "flowpay315.apk");
        assertEquals(wallet.server.files.get("/flowpay_3.15.apk").length, apk.length());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
