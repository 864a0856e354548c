package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.WalletJobsTest.click;
import static com.cyrovio.flowpay.activity.WalletJobsTest.find;
import static com.cyrovio.flowpay.activity.WalletJobsTest.root;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.dao.local.ActivityDao;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.flowpay.FlowPayServer;

/**
 * The offer wall, the game list, the jigsaw and the old home page against the FlowPay stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class OfferWallJobsTest {

    WalletJobsTest wallet = new WalletJobsTest();
    FlowPayServer server;

    /** Signed in as WalletJobsTest does, the offer-wall caches of an earlier test let go. */
    @Before
    public void signIn() throws Exception {
        wallet.signIn();
        server = wallet.server;
        for (Class<?> type : new Class<?>[]{DaoFactory.AppRecommendDao.class, ActivityDao.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stopServer() {
        wallet.stopServer();
    }

    /** A finger pulling the list's refresh container down by this many pixels and letting go. */
    static void pull(View container, int dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 100 + dy; y += 20)
            container.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + dy + 200, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
        idle(3000);
    }

    static Map<String, Object> game(int i) {
        Map<String, Object> game = new LinkedHashMap<String, Object>();
        game.put("id", "G" + i);
        game.put("name", "游戏" + i);
        game.put("icon", "");
        game.put("executeCount", "0");
        game.put("taskStatus", "1");
        game.put("flag", "4");
        return game;
    }

    static Activity start(Class<? extends Activity> type) throws Exception {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        idle(2500);
        return activity;
    }

    @Test
    public void theOfferWallListsTheServersAppsAndOpensOnesDetail() throws Exception {
        Activity wall = start(AppRecommendActivity.class);
        String shown = shown(wall);
        assertTrue(shown, shown.contains("翼支付 | 已参与0次 | 打开 | 天翼云盘 | ") && !shown.contains("消消乐"));
        ListView list = (ListView) wall.findViewById(R.id.refresh_list);
        list.getChildAt(1).findViewById(R.id.fl_download_state).performClick();
        Intent detail = shadowOf(wall).getNextStartedActivity();
        assertEquals(AppDetailNativeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P2", detail.getStringExtra("relateId"));
    }

    @Test
    public void theGameListRefreshesOnAPullAndPagesAtItsEnd() throws Exception {
        for (int i = 7; i <= 16; i++)
            server.apps.add(game(i));
        Activity games = start(GameFragmentActivity.class);
        ListView list = (ListView) games.findViewById(R.id.refresh_list);
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
        server.apps.add(0, game(17));
        pull(games.findViewById(R.id.refresh_pull_container), 400);
        assertTrue(shown(games), shown(games).contains("游戏17"));
        list.setSelection(list.getAdapter().getCount() - 1);
        idle(200);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        idle(1500);
        assertEquals(13, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(shown(games), shown(games).contains("没有更多了"));
    }
}
