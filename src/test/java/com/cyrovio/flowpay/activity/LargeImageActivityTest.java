package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.AppStartTest.texts;
import static com.cyrovio.flowpay.activity.WalletJobsTest.dialog;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cn21.flow800.ui.widget.detail.LargeImageActivity;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.flowpay.FlowPayServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class LargeImageActivityTest {

    static FlowPayServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FlowPayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Activity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LargeImageActivity.class)
                .putStringArrayListExtra("URLS_KEY", new ArrayList<String>(Arrays.asList(
                        "http://img.flowpay.example/1.png", "http://img.flowpay.example/2.png")))
                .putStringArrayListExtra("TITLE_KEY", new ArrayList<String>(Arrays.asList("活动流程", "领取奖励")))
                .putStringArrayListExtra("DESC_KEY", new ArrayList<String>(Arrays.asList("下载应用", "")))
                .putExtra("POSITION_KEY", position);
        return Robolectric.buildActivity(LargeImageActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheChosenImageWithItsTitleAndATapCloses() throws Exception {
        Activity activity = open(1);
        idle(500);
        assertEquals("2.领取奖励 | ", texts(activity.findViewById(R.id.title).getRootView()));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        idle(500);
        assertEquals("1.活动流程 | 下载应用 | ", texts(activity.findViewById(R.id.title).getRootView()));
        ((ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExpiredLoginSignsOutWithOneNotice() throws Exception {
        smsLogin(server, "13300000002");
        open(0);
        idle(500);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BaseActivity.TOKEN_INVALID_ACTION));
        idle(1000);
        assertNull(AppApplication.account);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(dialog().contains("登录已过期，请重新登录。"));
    }
}
