package cn.com.chinatelecom.account.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import cn.com.chinatelecom.account.lib.bean.EnumDoWhat;
import cn.com.chinatelecom.account.lib.bean.EnumSdkName;
import cn.com.chinatelecom.account.lib.mulutils.MULUtils;
import cn.com.chinatelecom.account.lib.third.AccountAuthorize;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ctauth.CtAuthServer;

@RunWith(RobolectricTestRunner.class)
public class AccountAuthorizeTest {
    private static final String APP = "8138222";
    private static final String SECRET = "0fb8a4c1e57d49a2b6c3d7e9";
    private static final String MOBILE = "18900002222";

    @Test
    public void wapLoginPageSignsInThenTheStoredTokenSignsInAgain() throws Exception {
        CtAuthServer server = new CtAuthServer();
        server.addApp(APP, SECRET);
        server.addAccount(MOBILE, "pw654321");
        server.start();
        try {
            Auth.init(APP, SECRET, EnumSdkName.SDK_THIRD, 1);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            AccountAuthorize auth = AccountAuthorize.getInstance(host);
            JSONObject first = login(host, auth, "pw654321");
            assertEquals(0, first.getInt("result"));
            assertEquals(MOBILE, first.getString("userId"));
            assertFalse(first.has("userToken"));
            assertEquals(MOBILE, login(host, auth, null).getString("userId"));

            String desData = MULUtils.encryptDESede(new JSONObject().put("accessToken", first.getString("accessToken")).toString(), SECRET);
            assertEquals(MOBILE, auth.queryUserInfo(desData).getString("mobileName"));
            assertEquals(-10003, auth.queryUserInfo(MULUtils.encryptDESede("{}", SECRET)).getInt("result"));

            WebViewActivity.start(host, EnumDoWhat.myPageIndex, "http://account.example/sdk/wap/about.do", null,
                    first.getString("accessToken"), null);
            Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
            for (int i = 0; i < 100 && CookieManager.getInstance().getCookie("account.example") == null; i++) {
                Thread.sleep(50);
            }
            assertEquals(MOBILE, server.sessions.values().iterator().next());
            assertTrue(CookieManager.getInstance().getCookie("account.example").contains(server.sessions.keySet().iterator().next()));
        } finally {
            server.stop();
        }
    }

    /** Runs eSurfingLogin and plays the login page: the form (when a password is given) and the result script. */
    private static JSONObject login(Activity host, final AccountAuthorize auth, String password) throws Exception {
        final JSONObject[] out = new JSONObject[1];
        Thread caller = new Thread(new Runnable() {
            @Override
            public void run() {
                out[0] = auth.eSurfingLogin(1, false, true, "", "", false);
            }
        });
        caller.start();
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            intent = shadowOf(host).getNextStartedActivity();
        }
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(page.webView).performSuccessfulPageLoadClientCallbacks();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        String html = fetch(url, null);
        assertEquals(password != null, html.contains("<form"));
        if (password != null) {
            html = fetch(url.substring(0, url.indexOf('?')), "clientId=" + APP + "&account=" + MOBILE + "&password=" + password);
        }
        String arg = html.substring(html.indexOf("myPageColse('") + 13, html.indexOf("');"));
        ((WebViewActivity.JSKitOnClient) shadowOf(page.webView).getJavascriptInterface("JSKitOnClient")).myPageColse(arg);
        caller.join(5000);
        assertTrue(page.isFinishing());
        return out[0];
    }

    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            conn.setDoOutput(true);
            conn.getOutputStream().write(form.getBytes("UTF-8"));
        }
        return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
