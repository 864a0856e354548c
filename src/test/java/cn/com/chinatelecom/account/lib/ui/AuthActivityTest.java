package cn.com.chinatelecom.account.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.com.chinatelecom.account.lib.auth.CtListener;
import cn.com.chinatelecom.account.lib.crypto.CipherUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ctauth.CtAuthServer;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    static CtAuthServer server = new CtAuthServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.addApp("8138111", "s3cret");
        server.setGatewayMobile("18900002222");
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static AuthActivity openAuthActivity(ArrayList<String> loginList, final JSONObject[] result) {
        Application app = RuntimeEnvironment.getApplication();
        CtAuth.getInstance().init(app, "8138111", "s3cret");
        CtAuth.getInstance().openAuthActivity(app, loginList, new CtListener() {
            public void onCallBack(JSONObject json) {
                result[0] = json;
            }
        });
        return Robolectric.buildActivity(AuthActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void gatewayLoginOnTheAuthPageReturnsTheTokenToTheListener() {
        JSONObject[] result = new JSONObject[1];
        AuthActivity activity = openAuthActivity(null, result);
        assertEquals("file:///android_asset/ctares/auto_login.html", shadowOf(activity.webView).getLastLoadedUrl());

        AuthActivity.JSKitOnClient page = new AuthActivity.JSKitOnClient(activity);
        page.autoLoginSuccess();
        assertEquals(null, result[0]);
        new GatewayLoginTask(page).run();
        page.autoLoginSuccess();

        assertEquals(0, result[0].optInt("result"));
        assertEquals("189****2222", result[0].optString("desenPhone"));
        assertEquals(32, result[0].optString("accessToken").length());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageLoginOfAnAccountAlreadyInTheListStaysOnThePage() throws Exception {
        JSONObject[] result = new JSONObject[1];
        ArrayList<String> loginList = new ArrayList<String>();
        loginList.add("open-1");
        AuthActivity activity = openAuthActivity(loginList, result);
        AuthActivity.JSKitOnClient page = new AuthActivity.JSKitOnClient(activity);
        String key = new JSONObject(page.getClientInitData()).getString("key");

        page.loginSuccess(CipherUtils.encrypt("{\"result\":0,\"openId\":\"open-1\",\"accessToken\":\"t1\"}", key));
        assertFalse(activity.isFinishing());
        page.loginSuccess(CipherUtils.encrypt("{\"result\":0,\"openId\":\"open-2\",\"accessToken\":\"t2\"}", key));
        assertEquals("t2", result[0].optString("accessToken"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageLoginDataThatDoesNotDecryptEndsTheLoginOnceWithMinus7005() throws Exception {
        JSONObject[] result = new JSONObject[1];
        AuthActivity activity = openAuthActivity(null, result);
        AuthActivity.JSKitOnClient page = new AuthActivity.JSKitOnClient(activity);
        page.loginWay("{\"loginWay\":\"sms\"}");

        page.loginSuccess(CipherUtils.encrypt("{\"result\":0,\"openId\":\"open-3\",\"accessToken\":\"t3\"}", "another key"));
        page.loginWay("{}");
        assertEquals(-7005, result[0].optInt("result"));
        assertTrue(activity.isFinishing());
        int reported = 0;
        for (int i = 0; i < 40 && reported < 2; i++) {
            Thread.sleep(50);
            reported = 0;
            synchronized (server) {
                for (JSONObject report : server.reports) {
                    if ("4".equals(new JSONObject(report.optString("params")).optString("encryptedToken"))) {
                        reported++;
                    }
                }
            }
        }
        assertEquals(1, reported);
    }
}
