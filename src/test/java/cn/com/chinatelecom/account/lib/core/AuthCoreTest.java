package cn.com.chinatelecom.account.lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.chinatelecom.account.lib.auth.PreCodeListener;
import cn.com.chinatelecom.account.lib.bean.AuthResult;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.ctauth.CtAuthServer;

@RunWith(RobolectricTestRunner.class)
public class AuthCoreTest {
    static CtAuthServer server = new CtAuthServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.addApp("8138111", "s3cret");
        server.addAccount("18900001111", "pw123456");
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void passwordLoginGivesATokenThatReadsTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        AuthResult ok = AuthCore.loginWithPassword(app, "8138111", "s3cret", "18900001111", "pw123456");
        assertEquals(0, ok.result);
        assertEquals(3, ok.loginType);
        assertEquals("18900001111", AuthCore.queryUserInfo(app, "8138111", "s3cret", ok.accessToken).mobileName);

        assertEquals(-10002, AuthCore.loginWithPassword(app, "8138111", "s3cret", "18900001111", "wrong").result);
        assertEquals(-10001, AuthCore.loginWithPassword(app, "8138111", "other", "18900001111", "pw123456").result);
        assertEquals(-7998, AuthCore.loginWithPassword(app, "8138111", "s3cret", "18900001111", "").result);

        String code = server.sendSmsCode("18900001111");
        assertEquals(4, AuthCore.loginWithSmsCode(app, "8138111", "s3cret", "18900001111", code).loginType);
        assertEquals(-10002, AuthCore.loginWithSmsCode(app, "8138111", "s3cret", "18900001111", code).result);
    }

    @Test
    public void onWifiWithoutACellularRouteThePreFetchFailsAfterTheTimeout() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final int[] failed = new int[1];
        new AuthCore().preGetMobile(app, "8138111", "s3cret", "", new PreCodeListener() {
            public void onSuccess(int result, String accessCode, String msg, String operatorType) {
            }

            public void onFail(int result, String msg) {
                failed[0] = result;
            }
        });
        assertEquals(0, failed[0]);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(-8101, failed[0]);
    }
}
