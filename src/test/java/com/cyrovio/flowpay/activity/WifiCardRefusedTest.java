package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static com.cyrovio.flowpay.activity.WalletJobsTest.toast;
import static com.cyrovio.flowpay.activity.WifiActivityTest.open;
import static com.cyrovio.flowpay.activity.WifiActivityTest.portal;
import static com.cyrovio.flowpay.activity.WifiActivityTest.server;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Wi-Fi screen's refusals, in a JVM of their own (the Wi-Fi layer and its DAO keep the device they first see). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class WifiCardRefusedTest {

    @BeforeClass
    public static void startServers() throws Exception {
        WifiActivityTest.startServers();
    }

    @AfterClass
    public static void stopServers() {
        WifiActivityTest.stopServers();
    }

    @Before
    public void setUp() {
        WifiActivityTest.device();
    }

    @Test
    public void noCardAndNoTimeLeftAreRefused() throws Exception {
        String userId = smsLogin(server, "13300000022").userId;
        portal.open(userId, "ChinaNet", 0, 24);
        Activity activity = open();
        activity.findViewById(R.id.layoutCMCC).performClick();
        idle(1500);
        assertEquals("暂无CMCC上网时长", toast());
        activity.findViewById(R.id.layoutChinaNet).performClick();
        idle(1500);
        activity.findViewById(R.id.control_reconn_btn).performClick();
        idle(2000);
        assertTrue(shown(activity), shown(activity).contains(" | 连接失败，请重试 | ") && shown(activity).endsWith(" | 重新连接 | "));
        assertNull(portal.accounts.values().iterator().next().session);
    }
}
