package com.cyrovio.ads.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.cyrovio.ads.listener.AdViewListener;
import com.cyrovio.ads.manage.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ads.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdEnterScreenTest {

    private final List<String> calls = new ArrayList<>();

    private AdEnterScreen splash(String posId) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity, "fp10023", "9d2c6e1a4b7f3058");
        AdManager.getInstance().setAdEventHandledByAccessParty(true);
        AdEnterScreen screen = new AdEnterScreen(activity, posId, true);
        screen.setWaitingDuration(3000);
        screen.setAdEnterScreenListener(new AdViewListener() {
            @Override
            public void onReceiveAd(String name) {
                calls.add("receive");
            }

            @Override
            public void onReceiveFailed(int errorCode) {
                calls.add("failed");
            }

            @Override
            public void onClickAd(int targetType, String link) {
                calls.add(targetType + " " + link);
            }

            @Override
            public void onCloseAd() {
                calls.add("close");
            }
        });
        screen.setCloseable(true);
        activity.setContentView(screen);
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void theServedAdIsShownAndReportsItsClickAndClose() throws Exception {
        AdServer server = new AdServer(18087, "fp10023", "9d2c6e1a4b7f3058");
        server.putAd("fp_splash_001", "http://www.example.com/promo?id=1");
        AdEnterScreen screen = splash("fp_splash_001");
        assertEquals("[receive]", calls.toString());
        assertEquals(View.VISIBLE, screen.getVisibility());
        screen.adContainer.getChildAt(0).performClick();
        screen.adContainer.getChildAt(1).performClick();
        assertEquals("[receive, 1 http://www.example.com/promo?id=1, close]", calls.toString());
        assertEquals(View.GONE, screen.getVisibility());

        calls.clear();
        splash("fp_other");
        assertEquals("[failed]", calls.toString());
        server.stop();
    }
}
