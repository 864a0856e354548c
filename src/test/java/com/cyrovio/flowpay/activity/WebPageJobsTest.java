package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.flowpay.FlowPayServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class WebPageJobsTest {

    FlowPayServer server;

    @Before
    public void startServer() throws Exception {
        server = FlowPayServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static WebView webView(View v) {
        for (int i = 0; v instanceof ViewGroup && !(v instanceof WebView) && i < ((ViewGroup) v).getChildCount(); i++)
            if (webView(((ViewGroup) v).getChildAt(i)) != null)
                return webView(((ViewGroup) v).getChildAt(i));
        return v instanceof WebView ? (WebView) v : null;
    }

    @Test
    public void aPromotionPageThatFailsShowsItsErrorAndReloadsOnATap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADPromotionActivity.class);
        intent.putExtra("linkurl", "http://act.flowpay.example:18080/b1.html");
        intent.putExtra("name", "活动");
        Activity activity = Robolectric.buildActivity(ADPromotionActivity.class, intent).setup().get();
        idle(500);
        WebView web = webView(activity.findViewById(R.id.ad_webview));
        assertEquals("http://act.flowpay.example:18080/b1.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://act.flowpay.example:18080/b1.html");
        idle(200);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_error_view).getVisibility());
        web.loadUrl("about:blank");
        activity.findViewById(R.id.ad_error_view).performClick();
        idle(200);
        assertEquals("http://act.flowpay.example:18080/b1.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_error_view).getVisibility());
        android.webkit.CookieManager.getInstance().setCookie("http://act.flowpay.example:18080/b1.html", "sid=1");
        client.onPageFinished(web, "http://act.flowpay.example:18080/b1.html");
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
