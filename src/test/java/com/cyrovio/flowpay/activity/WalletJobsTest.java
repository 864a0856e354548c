package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.AppStartTest.texts;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cn21.pathverify.view.PathVerifyView;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.maindialog.MainDialogActvity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.dao.sqlite.AppInfoDao;
import com.cyrovio.flowpay.dao.sqlite.HomeInfoDao;
import com.cyrovio.flowpay.dao.sqlite.HostDao;
import com.cyrovio.flowpay.dao.sqlite.MessageDao;
import com.cyrovio.flowpay.dao.sqlite.MobileHistoryDao;
import com.cyrovio.flowpay.dao.sqlite.MonitorInterfaceDao;
import com.cyrovio.flowpay.dao.sqlite.ProtocolDialogDao;
import com.cyrovio.flowpay.dao.sqlite.RedInfoDao;
import com.cyrovio.flowpay.dao.sqlite.SharedDao;
import com.cyrovio.flowpay.dao.sqlite.StorageDao;
import com.cyrovio.flowpay.dao.sqlite.TaskDao;
import com.cyrovio.flowpay.dao.sqlite.TaskRecordDao;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubs.flowpay.FlowPayServer;

/**
 * The wallet's jobs against the FlowPay stand-in, each from where the user starts it: the daily sign-in, the ticket bill, coins for
 * data (with a shortfall paid or not) and for phone credit, tickets listed, opened and given, their settings, and the exchange history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class WalletJobsTest {

    FlowPayServer server;
    FlowPayServer.User user;

    /** Each test starts as a new process would: its own server, the database singletons an earlier test opened let go. */
    @Before
    public void signIn() throws Exception {
        server = FlowPayServer.start();
        for (Class<?> type : new Class<?>[]{FlowpayDbHelper.class, AppInfoDao.class, HomeInfoDao.class, HostDao.class, MessageDao.class,
                MobileHistoryDao.class, MonitorInterfaceDao.class, ProtocolDialogDao.class, RedInfoDao.class, SharedDao.class, StorageDao.class,
                TaskDao.class, TaskRecordDao.class})
            for (Field field : type.getDeclaredFields())
                if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        smsLogin(server, "13300000001");
        user = server.users.get("13300000001");
    }

    @After
    public void stopServer() {
        PayTask.resultStatus = "6001";
        server.stop();
    }

    /** The screen the given one started, set up as the system would. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1500);
        return activity;
    }

    /** Taps the button and returns the screen it opens once its call is answered. */
    static Activity tap(Activity on, int button) throws Exception {
        on.findViewById(button).performClick();
        idle(1500);
        return next(on);
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String shown(Activity activity) {
        return texts(root(activity));
    }

    /** Clicks the view showing this text: the first of its parents that listens for clicks, or its row in a list or grid. */
    static void click(View root, String text) throws Exception {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View)
            v = (View) v.getParent();
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView)
            ((AdapterView<?>) v.getParent()).performItemClick(v, ((AdapterView<?>) v.getParent()).getPositionForView(v), 0);
        else
            v.performClick();
        idle(1500);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (find(((ViewGroup) v).getChildAt(i), text) != null)
                return find(((ViewGroup) v).getChildAt(i), text);
        return null;
    }

    /** The main tabs, on the given tab. */
    static Activity tab(int id) throws Exception {
        Activity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(2000);
        tabs.findViewById(id).performClick();
        idle(2000);
        return tabs;
    }

    static String dialog() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void theDailySignInRewardsOnceAndMarksTheDay() throws Exception {
        user.pathVerify = false;
        Activity tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra("WIDGET_2_CALENDAR", "widgetToCalendar")).setup().get();
        idle(1000);
        Activity calendar = next(tabs);
        if (calendar instanceof MainDialogActvity)
            calendar = next(tabs);
        View today = find(calendar.findViewById(R.id.calendar_view), String.valueOf(Calendar.getInstance().get(Calendar.DATE)));
        assertTrue(shown(calendar), shown(calendar).contains(" | 本月还没有签到哦 | ") && today.getBackground() == null);
        calendar.findViewById(R.id.calendar_anim_layout).performClick();
        idle(1500);
        assertTrue(dialog(), dialog().startsWith("5牛 | "));
        assertEquals(105, user.coin);
        assertTrue(shown(calendar), shown(calendar).contains(" | 本月已签到1天 | ") && today.getBackground() != null);
        Thread.sleep(1000);
        calendar.findViewById(R.id.calendar_anim_layout).performClick();
        idle(1500);
        assertEquals("今天已经签到过了", toast());
        assertEquals(105, user.coin);
    }

    @Test
    public void thePathDrawnOnTheCaptchaScreenClearsTheSignInCheck() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PathVerifyActivity.start(host, "1", "", 4001);
        Activity verify = next(host);
        PathVerifyView view = (PathVerifyView) verify.findViewById(R.id.path_verify);
        String[] cells = server.captchas.get(user.userId)[1].split(",");
        for (int i = 0; i <= cells.length; i++) {
            int c = Integer.parseInt(cells[Math.min(i, cells.length - 1)]);
            view.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : i < cells.length ? MotionEvent.ACTION_MOVE
                    : MotionEvent.ACTION_UP, (c % 3 + 0.5f) * view.getWidth() / 3, (c / 3 + 0.5f) * view.getHeight() / 3, 0));
        }
        idle(1500);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals("验证成功", toast());
        assertFalse(user.pathVerify);
    }

    @Test
    public void theTicketBillListsTheTicketChangesApartFromTheCoins() throws Exception {
        user.pathVerify = false;
        new FlowPayApi().getLoginSign(new FlowPayApi().getSignInfoList().getSignToken());
        server.giveTicket(user, 100, 30);
        Activity mine = tab(R.id.tab5);
        Activity bill = tap(mine, R.id.bill_item);
        assertTrue(shown(bill), shown(bill).startsWith("牛币账单 | +5 | 每日签到 | ") && !shown(bill).contains("流量券"));
        bill.findViewById(R.id.m_head_right).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        idle(1500);
        assertTrue(shown(bill), shown(bill).startsWith("流量券账单 | +100M | 获得流量券 | ") && !shown(bill).contains("签到"));
    }

    @Test
    public void coinsBuyADataCardAndAShortfallIsPaidOnlyWhenThePaymentGoesThrough() throws Exception {
        user.coin = 120;
        Activity wallet = tab(R.id.tab3);
        click(root(wallet), "兑流量");
        Activity exchange = next(wallet);
        assertTrue(shown(exchange), shown(exchange).contains(" | 牛币余额120牛 | 10M | 30M | 50M | 100M | 200M | 500M | 全国流量 | 兑换价:  | 100牛 | 下一步 | "));
        Activity check = tap(exchange, R.id.exchange_telefare_confirm);
        assertTrue(shown(check), shown(check).contains(" | 100M流量包 | ") && shown(check).endsWith(" | 兑换价100牛 | 确认兑换 | "));
        assertTrue(shown(tap(check, R.id.exchange_telefare_confirm)).contains(" | 兑换成功，流量将在24小时内到账 | "));
        assertEquals(20, user.coin);

        click(root(wallet), "兑流量");
        exchange = next(wallet);
        click(root(exchange), "50M");
        assertTrue(shown(exchange), shown(exchange).contains(" | 50牛 | 牛币不足，支付6元补足差额 | 下一步 | "));
        check = tap(exchange, R.id.exchange_telefare_confirm);
        assertTrue(shown(check), shown(check).endsWith(" | 兑换价50牛 | 支付6元兑换 | "));
        for (String status : new String[]{"6001", "9000"}) {
            PayTask.resultStatus = status;
            check.findViewById(R.id.exchange_telefare_confirm).performClick();
            idle(500);
            ShadowDialog.getLatestDialog().findViewById(R.id.pay_zfb).performClick();
            idle(1500);
            assertEquals(status.equals("6001") ? "支付失败" : "支付成功", toast());
            assertEquals(status.equals("6001") ? 1 : 2, user.exchanges.size());
        }
        assertTrue(shown(next(check)).contains(" | 兑换成功，流量将在24小时内到账 | "));
        assertEquals(0, user.coin);
    }

    @Test
    public void coinsBuyPhoneCredit() throws Exception {
        Activity wallet = tab(R.id.tab3);
        click(root(wallet), "兑话费");
        Activity fare = next(wallet);
        assertTrue(shown(fare), shown(fare).contains(" | 10元 | 40牛 | 20元 | 80牛 | 30元 | 120牛 | 50元 | 200牛 | 牛币余额100牛 | "));
        Activity confirm = tap(fare, R.id.exchange_telefare_confirm);
        assertTrue(shown(confirm), shown(confirm).contains(" | 20元话费 | 电信 | 兑换价80牛 | 确认兑换 | "));
        assertTrue(shown(tap(confirm, R.id.exchange_telefare_confirm)).contains(" | 兑换成功，话费将在24小时内充值到13300000001 | "));
        assertEquals(20, user.coin);
    }

    @Test
    public void aFareTooDearTappedFirstDoesNotStopTheExchangeOfOneWithinTheCoins() throws Exception {
        Activity wallet = tab(R.id.tab3);
        click(root(wallet), "兑话费");
        Activity fare = next(wallet);
        click(root(fare), "200牛");
        assertTrue(shown(fare), shown(fare).contains(" | 牛币不足，去补差价 | "));
        click(root(fare), "80牛");
        Activity confirm = tap(fare, R.id.exchange_telefare_confirm);
        assertEquals(ExchangeTeleFareConfirm.class, confirm.getClass());
        assertTrue(shown(confirm), shown(confirm).contains(" | 20元话费 | 电信 | 兑换价80牛 | 确认兑换 | "));
    }

    @Test
    public void aTicketIsListedOpenedAndGivenToAFriend() throws Exception {
        server.giveTicket(user, 30, -1);
        server.giveTicket(user, 50, 2);
        Map<String, Object> ticket = server.giveTicket(user, 100, 30);
        Activity mine = tab(R.id.tab5);
        Activity tickets = tap(mine, R.id.flow_ticket_layout);
        assertEquals("流量券 | 您有1张流量券即将过期，请尽快使用 | 100 | M | 赠送券 | 全国电信 | 中国电信供应商： | 剩余时间：30天 | 50 | M | 赠送券 | "
                + "全国电信 | 中国电信供应商： | 剩余时间：2天 | ", shown(tickets));
        assertEquals("已使用的流量券 | 30 | M | 全国电信 | 中国电信供应商： | All the data has been loaded | ",
                shown(tap(tickets, R.id.m_head_right)));

        click(root(tickets), "100");
        Activity detail = next(tickets);
        assertTrue(shown(detail), shown(detail).contains(" | 剩余时间：30天 | 赠送券 | 使用范围 | 全国电信用户 | 到账时间 | 24小时内到账 | "));
        Activity present = tap(detail, R.id.m_head_right);
        present.findViewById(R.id.search_tv).performClick();
        ((EditText) present.findViewById(R.id.search_editor)).setText("13300000009");
        idle(1500);
        assertTrue(shown(present), shown(present).contains(" | 中国电信 | 13300000009 | "));
        present.findViewById(R.id.ticket_present_add_number_lyt).performClick();
        idle(500);
        assertEquals("中国电信100M流量券 | 取消 | 确定 | ", dialog());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("转赠成功", toast());
        assertEquals(12, ticket.get("useStatus"));
        assertEquals(100, server.users.get("13300000009").tickets.get(0).get("coin"));
        assertFalse(shown(tickets), shown(tickets).contains("100 | M"));
    }

    @Test
    public void theTicketSettingsAreKeptByTheServer() throws Exception {
        Activity settings = Robolectric.buildActivity(TicketSettingActivity.class).setup().get();
        idle(1500);
        assertEquals("流量券设置 | 流量券到账通知 | ON | 流量券兑换提醒 | ON | ", shown(settings));
        CompoundButton notice = (CompoundButton) settings.findViewById(R.id.tb_noti);
        notice.setPressed(true);
        notice.performClick();
        idle(1500);
        assertEquals("设置成功", toast());
        settings = Robolectric.buildActivity(TicketSettingActivity.class).setup().get();
        idle(1500);
        assertEquals("流量券设置 | 流量券到账通知 | OFF | 流量券兑换提醒 | ON | ", shown(settings));
    }

    @Test
    public void theExchangeHistoryShowsEachKindAndItsTrace() throws Exception {
        FlowPayApi api = new FlowPayApi();
        api.getPhoneFareRechargeInfo(user.mobile, "80", "20");
        api.exchangeCoinToFlow("10", user.mobile);
        api.createRechargeOrder(user.mobile, 1, "40");
        Thread.sleep(1000);
        api.exchangeCoinToFlow("50", user.mobile);
        api.exchangeTicket(String.valueOf(server.giveTicket(user, 100, 30).get("id")), user.mobile);
        Activity mine = tab(R.id.tab5);
        Activity history = tap(mine, R.id.duih_item);
        assertTrue(shown(history), shown(history).contains(" | 兑换成功 | 50M流量 | ") && shown(history).contains(" | 兑换成功 | 10M流量 | "));
        String[][] items = {{"50M流量", "兑换成功，流量将在24小时内到账"}, {"20元话费", "兑换成功，话费将在24小时内充值到13300000001"},
                {"牛币兑换电信100M流量券", "兑换成功，流量将在24小时内充值到13300000001"}, {"订购流量50M流量", "50M流量充值成功"}};
        for (int i = 0; i < items.length; i++) {
            ((ViewPager) history.findViewById(R.id.exchange_history_pager)).setCurrentItem(i);
            idle(1500);
            click(root(history), items[i][0]);
            String trace = shown(next(history));
            assertTrue(trace, trace.contains(" | " + items[i][1] + " | "));
        }
    }

    @Test
    public void theCoinExchangeHistoryListsTheExchangesAndOpensOnesTrace() throws Exception {
        FlowPayApi api = new FlowPayApi();
        api.exchangeTicket(String.valueOf(server.giveTicket(user, 100, 30).get("id")), user.mobile);
        Thread.sleep(1000);
        api.exchangeTicket(String.valueOf(server.giveTicket(user, 30, 30).get("id")), user.mobile);
        Activity history = Robolectric.buildActivity(NiubExchangeHistoryActivity.class).setup().get();
        idle(1500);
        assertTrue(shown(history), shown(history).contains(" | 30M流量 | ") && shown(history).contains(" | 100M流量 | "));
        click(root(history), "100M流量");
        String trace = shown(next(history));
        assertTrue(trace, trace.contains(" | 兑换成功，流量将在24小时内充值到13300000001 | "));
    }
}
