package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.AppStartTest.texts;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.flowpay.FlowPayServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MainTabActivityTest {

    static FlowPayServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = FlowPayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private String tab(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        idle(2000);
        return texts(activity.findViewById(R.id.tabcontent_frame));
    }

    static WebView webView(View v) {
        for (int i = 0; v instanceof ViewGroup && !(v instanceof WebView) && i < ((ViewGroup) v).getChildCount(); i++)
            if (webView(((ViewGroup) v).getChildAt(i)) != null)
                return webView(((ViewGroup) v).getChildAt(i));
        return v instanceof WebView ? (WebView) v : null;
    }

    @Test
    public void eachTabShowsItsServerContent() throws Exception {
        smsLogin(server, "13300000001");
        server.users.get("13300000001").coin = 321;
        Activity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(2000);
        assertTrue(tab(activity, R.id.tab1).matches("流量券 \\| 321 \\| 0 \\| 0 \\| .*30M流量包 \\| .*"));
        assertEquals("热门 | 理财 | 游戏 | 购物 | ", tab(activity, R.id.tab2).substring(0, 20));
        assertTrue(tab(activity, R.id.tab3).endsWith(" | 兑流量 | 兑话费 | 海外卡 | 流量券 | 红包 | "));
        tab(activity, R.id.tab4);
        String find = shadowOf(webView(activity.findViewById(R.id.tabcontent_frame))).getLastLoadedUrl();
        assertEquals(app.getString(R.string.find_url), find);
        HttpURLConnection page = (HttpURLConnection) new URL(find).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        assertTrue(tab(activity, R.id.tab5).startsWith("用户0001 | 133****0001 | 321 | "));
    }

    @Test
    public void theCoinTabSendsALoggedOutUserToLogin() throws Exception {
        Activity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(1000);
        activity.findViewById(R.id.tab2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.findViewById(R.id.tab1).isSelected());
        assertFalse(activity.findViewById(R.id.tab2).isSelected());
    }

    @Test
    public void aForcedLogoutSignsTheUserOutAndSaysSo() throws Exception {
        smsLogin(server, "13300000001");
        Activity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(1000);
        app.sendBroadcast(new Intent(BaseActivity.FORCED_LOGOUT_ACTION).putExtra("errMsg", "您的账号已在其他设备登录"));
        idle(1000);
        assertNull(AppApplication.account);
        assertNull(Account.getAccount(PrefsManager.getInstance(app)));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的账号已在其他设备登录"));
    }
}
