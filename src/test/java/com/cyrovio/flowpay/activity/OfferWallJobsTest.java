package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static com.cyrovio.flowpay.activity.WalletJobsTest.click;
import static com.cyrovio.flowpay.activity.WalletJobsTest.dialog;
import static com.cyrovio.flowpay.activity.WalletJobsTest.root;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.FlowPayMainFragment;
import com.cyrovio.flowpay.api.data.AppInfo;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.universalBrowser.ui.UniversalBrowserActivity;
import com.cyrovio.flowpay.view.widget.JigsawView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import stubs.flowpay.FlowPayServer;

/**
 * The offer wall, the game list, the jigsaw and the old home page against the FlowPay stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class OfferWallJobsTest {

    WalletJobsTest wallet = new WalletJobsTest();
    FlowPayServer server;
    FlowPayServer.User user;

    /** Signed in as WalletJobsTest does, the offer-wall caches of an earlier test let go. */
    @Before
    public void signIn() throws Exception {
        wallet.signIn();
        server = wallet.server;
        user = wallet.user;
        ReflectionHelpers.setStaticField(DaoFactory.AppRecommendDao.class, "instance", null);
    }

    @After
    public void stopServer() {
        ShadowView.setUseRealViewAnimations(false);
        wallet.stopServer();
    }

    /** A finger pulling the list's refresh container down by this many pixels and letting go. */
    static void pull(View container, int dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 100 + dy; y += 20)
            container.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + dy + 200, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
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
    public void theOfferWallAddsItsSecondPageAtItsEnd() throws Exception {
        for (int i = 7; i <= 14; i++) {
            Map<String, Object> app = game(i);
            app.put("name", "应用" + i);
            app.put("flag", "2");
            server.apps.add(app);
        }
        Activity wall = start(AppRecommendActivity.class);
        ListView list = (ListView) wall.findViewById(R.id.refresh_list);
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
        list.setSelection(list.getAdapter().getCount() - 1);
        idle(200);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        idle(1500);
        assertEquals(12, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("翼支付", ((AppInfo) list.getAdapter().getItem(0)).getName());
        assertEquals("应用14", ((AppInfo) list.getAdapter().getItem(11)).getName());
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
        idle(3000);
        assertTrue(shown(games), shown(games).contains("游戏17"));
        list.setSelection(list.getAdapter().getCount() - 1);
        idle(200);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        idle(1500);
        assertEquals(13, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(shown(games), shown(games).contains("没有更多了"));
    }

    @Test
    public void aGamesRowOpensItsDetailWithItsPictures() throws Exception {
        Activity games = start(GameFragmentActivity.class);
        click(root(games), "消消乐");
        Activity detail = WalletJobsTest.next(games);
        assertTrue(shown(detail), shown(detail).contains("消消乐 | ") && shown(detail).contains("打开试玩3分钟"));
        detail.findViewById(R.id.rl_intro_pic).performClick();
        idle(1500);
        ImageView picture = (ImageView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(server.requests.toString(), server.requests.contains("/P5_1.png"));
        assertEquals(1, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    /** A 300x300 PNG, as a phone's gallery would hand one over. */
    static byte[] photo() throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++)
                image.setRGB(x, y, x * 255 / 300 << 16 | y * 255 / 300 << 8);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Drags the piece at one position of the board onto another. */
    static void drag(JigsawView board, int from, int to) {
        int size = board.getWidth() / 3;
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from % 3 * size + 5, from / 3 * size + 5, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to % 3 * size + 5, to / 3 * size + 5, 0));
    }

    @Test
    public void aFriendsJigsawIsLoadedSolvedByMovingItsPiecesAndItsAwardTaken() throws Exception {
        smsLogin(server, "13300000002");
        Activity engine = start(JigsawEngineActivity.class);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo()));
        engine.findViewById(R.id.jigsaw_engine_pic).performClick();
        shadowOf(engine).receiveResult(shadowOf(engine).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) engine.findViewById(R.id.jigsaw_engine_coin)).setText("20");
        engine.findViewById(R.id.jigsaw_engine_publish).performClick();
        idle(1500);
        assertEquals(80, server.users.get("13300000002").coin);

        smsLogin(server, "13300000001");
        Activity games = start(GameActivity.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(root(games), "疯狂拼图");
        Activity own = WalletJobsTest.next(games);
        Activity friends = WalletJobsTest.tap(own, R.id.next_step);
        click(root(friends), "13300000002");
        Activity puzzles = WalletJobsTest.next(friends);
        click(root(puzzles), "共0个好友完成，获取0个赞");
        Intent play = shadowOf(puzzles).getNextStartedActivity();
        ShadowView.setUseRealViewAnimations(true);
        Activity game = Robolectric.buildActivity(JigsawGameActivity.class, play).setup().get();
        idle(1500);
        JigsawView board = (JigsawView) game.findViewById(R.id.drag_grid);
        for (int position = 0; position < 9; position++)
            for (int at = position + 1; at < 9 && !Integer.valueOf(position).equals(board.getChildAt(position).getTag()); at++)
                if (Integer.valueOf(position).equals(board.getChildAt(at).getTag()))
                    drag(board, at, position);
        idle(500);
        assertTrue(dialog().startsWith("还原成功,共耗时"));
        ShadowDialog.getLatestDialog().findViewById(R.id.jigsaw_complete_btn).performClick();
        idle(1500);
        assertEquals(105, user.coin);
        assertEquals(15, server.puzzles.get(0).get("leftCoin"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.bottom_rush).getVisibility());
    }

    @Test
    public void theOldHomeShowsItsFunctionsActivitiesAndAppsAndOpensTheirScreens() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.cyrovio.flowpay.rebpoint", 0).edit()
                .putLong("appFirstStart", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L).putString("applistvisiblestatus", "1").commit();
        EmbeddedFragmentActivity host = Robolectric.buildActivity(EmbeddedFragmentActivity.class).setup().get();
        host.showFragment(new FlowPayMainFragment());
        idle(4000);
        String shown = shown(host);
        assertTrue(shown, shown.contains(" | 我的牛币：100 | 去兑换 | 求流量 | 买流量 | 查流量 | 兑流量 | ")
                && shown.contains(" | 装应用 | 更多应用 | 翼支付 | 天翼云盘 | ") && shown.contains(" | 看视频 | 更多视频 | 流量宝使用指南 | "));
        String[][] entries = {{"查流量", GameFragmentActivity.class.getName()}, {"兑流量", NiuBExchangeActivity.class.getName()},
                {"更多活动", ExerciseEmbeddedFragmentActivity.class.getName()}, {"更多应用", AppRecommendActivity.class.getName()}};
        for (String[] entry : entries) {
            click(root(host), entry[0]);
            assertEquals(entry[0], entry[1], shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        host.findViewById(R.id.main_install_app_top_img1).performClick();
        assertEquals("P1", shadowOf(host).getNextStartedActivity().getStringExtra("relateId"));
        host.findViewById(R.id.flowpaymain_activity_img2).performClick();
        assertEquals(UniversalBrowserActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
