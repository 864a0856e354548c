package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.MainTabActivityTest.webView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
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

/**
 * A promotion web page: it loads its address, hands downloads to the browser, and shows its error view when the page fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class WebPageJobsTest {

    static final String PAGE = "http://act.flowpay.example:18080/b1.html";

    FlowPayServer server;
    Activity page;
    WebView web;
    WebViewClient client;

    @Before
    public void openPage() throws Exception {
        server = FlowPayServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADPromotionActivity.class);
        intent.putExtra("linkurl", PAGE);
        intent.putExtra("name", "活动");
        page = Robolectric.buildActivity(ADPromotionActivity.class, intent).setup().get();
        idle(500);
        web = webView(page.findViewById(R.id.ad_webview));
        client = shadowOf(web).getWebViewClient();
        CookieManager.getInstance().setCookie(PAGE, "sid=1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPromotionPageLoadsItsAddressAndHandsDownloadsToTheBrowser() throws Exception {
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, PAGE);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ad_promotion_loading_view_area).getVisibility());
        shadowOf(web).getDownloadListener().onDownloadStart("http://down.flowpay.example:18080/app.apk", "", "", "application/vnd.android.package-archive", 10);
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://down.flowpay.example:18080/app.apk", download.getDataString());
    }

    @Test
    public void aPageThatFailsShowsItsErrorViewAndReloadsOnATap() throws Exception {
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        idle(200);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ad_error_view).getVisibility());
        web.loadUrl("about:blank");
        page.findViewById(R.id.ad_error_view).performClick();
        idle(200);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.ad_error_view).getVisibility());
        client.onPageFinished(web, PAGE);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ad_error_view).getVisibility());
    }

    @Test
    public void theOverseasCardAndNavigationPagesShowTheirReloadViewWhenALoadFailsOnline() throws Exception {
        Object[][] screens = {{InternationalWebActivity.class, R.id.ev_web}, {NavigationWebActivity.class, R.id.error_view}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0], new Intent().putExtra("Url", PAGE)).setup().get();
            View reload = activity.findViewById((Integer) screen[1]);
            WebView view = webView(activity.findViewById(R.id.web_view));
            WebViewClient pageClient = shadowOf(view).getWebViewClient();
            pageClient.onPageStarted(view, PAGE, null);
            pageClient.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
            pageClient.onPageFinished(view, PAGE);
            assertEquals(View.VISIBLE, reload.getVisibility());
            pageClient.onPageStarted(view, PAGE, null);
            pageClient.onPageFinished(view, PAGE);
            assertEquals(View.GONE, reload.getVisibility());
        }
    }
}
