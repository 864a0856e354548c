package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.MarketJobsTest.marketMenu;
import static com.cyrovio.flowpay.activity.WalletJobsTest.click;
import static com.cyrovio.flowpay.activity.WalletJobsTest.dialog;
import static com.cyrovio.flowpay.activity.WalletJobsTest.next;
import static com.cyrovio.flowpay.activity.WalletJobsTest.root;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static com.cyrovio.flowpay.activity.WalletJobsTest.tap;
import static com.cyrovio.flowpay.activity.WalletJobsTest.toast;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.ExchangeAllHistoryFragment;
import com.cyrovio.flowpay.activity.fragment.FreeFlowFragment;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import stubs.flowpay.FlowPayServer;
import stubs.vpn.OrderServer;

/**
 * Buying tickets, exchanging one for a number, recharging, directed flow packets, the auction market's selling and coin internet,
 * each from its entry against the FlowPay stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class PurchaseJobsTest {

    static FlowPayServer server;
    FlowPayServer.User user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FlowPayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new user each test, so that earlier tests' tickets and coins stay apart. */
    @Before
    public void signIn() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        String mobile = "133000001" + (10 + server.users.size());
        smsLogin(server, mobile);
        user = server.users.get(mobile);
    }

    @After
    public void unpaid() {
        PayTask.resultStatus = "6001";
    }

    static Activity start(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        idle(1500);
        return activity;
    }

    /** The fragment shown in a plain screen, as a tab would show it. */
    static Activity host(android.support.v4.app.Fragment fragment) throws Exception {
        Activity host = start(PaySuccessedActivity.class);
        ((BaseActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(1500);
        return host;
    }

    @Test
    public void aTicketIsBoughtAndDeliveredOnlyOnceItIsPaid() throws Exception {
        Activity buy = start(BuyFlowActivity.class);
        click(root(buy), "流量券");
        Activity main = next(buy);
        assertTrue(shown(main), shown(main).contains(" | 中国电信 | 中国移动 | 中国联通 | ") && shown(main).contains(" | 30M | 100M | 500M | "));
        assertTrue(shown(main), shown(main).contains(" | 3.00元 | "));
        click(root(main), "100M");
        assertTrue(shown(main), shown(main).contains(" | 10.00元 | "));
        Activity number = tap(main, R.id.btn_next);
        assertEquals(user.mobile, ((EditText) number.findViewById(R.id.et_num)).getText().toString());
        Activity confirm = tap(number, R.id.btn_next);
        assertTrue(shown(confirm), shown(confirm).contains(" | 流量券到帐号码： | " + user.mobile + " | ") && shown(confirm).contains(" | 10.00 | "));
        for (String status : new String[]{"6001", "9000"}) {
            PayTask.resultStatus = status;
            confirm.findViewById(R.id.btn_next).performClick();
            idle(500);
            ShadowDialog.getLatestDialog().findViewById(R.id.pay_zfb).performClick();
            idle(2000);
            assertEquals(status.equals("9000") ? 1 : 0, user.tickets.size());
        }
        assertEquals("支付失败", toast());
        assertTrue(dialog(), dialog().contains("恭喜流量券购买成功"));
        assertEquals(100, user.tickets.get(0).get("coin"));
        String states = "";
        for (Map<String, Object> o : server.orders.values())
            states += user.userId.equals(o.get("userId")) ? o.get("amount") + ":" + o.get("orderStatus") + " " : "";
        assertEquals("100:0 100:1 ", states);
    }

    Activity tabs, detail;

    /** The ticket tabs, the ticket opened from them and its exchange screen, once the exchange screen has allowed the own number. */
    Activity exchangeScreen(Map<String, Object> ticket) throws Exception {
        ticket.put("grantTimes", 1);
        tabs = start(TicketTabActivity.class);
        assertTrue(shown(tabs), shown(tabs).contains(" | 中国电信（1张） | 100M | 全国通用流量券 | 剩余时间：30天 | "));
        click(root(tabs), "100M");
        detail = next(tabs);
        assertTrue(shown(detail), shown(detail).contains(" | 到账时间： | 24小时内到账 | "));
        Activity input = tap(detail, R.id.ticket_confirm_exchange_ok_btn1);
        for (int i = 0; i < 10 && !input.findViewById(R.id.btn_exchange).isEnabled(); i++)
            idle(500);
        assertEquals(user.mobile, ((EditText) input.findViewById(R.id.et_num)).getText().toString());
        return input;
    }

    @Test
    public void aTicketIsExchangedForAFriendsNumberAndShownInTheHistory() throws Exception {
        Map<String, Object> ticket = server.giveTicket(user, 100, 30);
        Activity input = exchangeScreen(ticket);
        ((EditText) input.findViewById(R.id.et_num)).setText("13300000999");
        idle(1500);
        assertTrue(input.findViewById(R.id.btn_exchange).isEnabled());
        input.findViewById(R.id.btn_exchange).performClick();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).performClick();
        idle(1500);
        assertEquals(11, ticket.get("useStatus"));
        assertTrue(input.isFinishing() && detail.isFinishing());
        tabs.findViewById(R.id.used_button).performClick();
        idle(1500);
        assertTrue(shown(tabs), shown(tabs).contains(" | 100M | 全国通用流量券 | 已兑换 | "));

        Activity history = host(new ExchangeAllHistoryFragment());
        click(root(history), "牛币兑换电信100M流量券");
        String trace = shown(next(history));
        assertTrue(trace, trace.contains(" | 兑换成功，流量将在24小时内充值到13300000999 | "));
        Activity done = start(NiuBExchangeSuccessActivity.class);
        done.findViewById(R.id.exchange_telefare_history).performClick();
        assertEquals(ExchangeAllHistoryActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBoughtTicketOpenedFromThePurchaseScreenHandsItsTicketToTheNumberScreen() throws Exception {
        server.giveTicket(user, 100, 30).put("orderNo", "OD1");
        Activity success = Robolectric.buildActivity(BuyTicketSuccessActivity.class, new Intent().putExtra("orderNo", "OD1")
                .putExtra("ticketInfo", "100M").putExtra("ticketUseNumber", user.mobile).putExtra("ticketTime", "30天")).setup().get();
        Activity confirm = tap(success, R.id.btn_exchange);
        confirm.findViewById(R.id.ticket_confirm_exchange_ok_btn2).performClick();
        TicketInfo handed = (TicketInfo) shadowOf(confirm).getNextStartedActivity().getSerializableExtra("ticketInfoIntent");
        assertEquals("100 中国电信", handed.getCoin() + " " + handed.getSupplier());
    }

    @Test
    public void aTicketIsExchangedOnlyWhileItsRulesAreChecked() throws Exception {
        server.giveTicket(user, 100, 30).put("orderNo", "OD1");
        tabs = start(TicketTabActivity.class);
        click(root(tabs), "100M");
        detail = next(tabs);
        Activity success = Robolectric.buildActivity(BuyTicketSuccessActivity.class, new Intent().putExtra("orderNo", "OD1")
                .putExtra("ticketInfo", "100M").putExtra("ticketUseNumber", user.mobile).putExtra("ticketTime", "30天")).setup().get();
        Activity bought = tap(success, R.id.btn_exchange);
        for (Activity confirm : new Activity[]{detail, bought}) {
            View ok = confirm.findViewById(confirm == detail ? R.id.ticket_confirm_exchange_ok_btn1 : R.id.ticket_confirm_exchange_ok_btn2);
            confirm.findViewById(R.id.ticket_confirm_exchange_cb).performClick();
            assertFalse(ok.isEnabled());
            confirm.findViewById(R.id.ticket_confirm_exchange_cb).performClick();
            assertTrue(ok.isEnabled());
        }
    }

    @Test
    public void coinsAreRechargedThroughAnOrder() throws Exception {
        Activity recharge = start(RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.recharge_insert)).setText("10");
        assertTrue(shown(recharge), shown(recharge).contains(" | 可得牛币： | 100.0 | "));
        recharge.findViewById(R.id.next_step_button).performClick();
        idle(1500);
        Map<String, Object> order = server.orders.get("FP" + (100000 + server.orders.size() - 1));
        assertEquals(user.userId + " 100 10.0 0", order.get("userId") + " " + order.get("amount") + " " + order.get("price") + " "
                + order.get("orderStatus"));
    }

    @Test
    public void directedFlowPacketsAreListedAndOpened() throws Exception {
        Activity free = host(new FreeFlowFragment());
        assertTrue(shown(free), shown(free).contains(" | 天翼云盘 | 剩余 30天 | ") && shown(free).contains(" | 微信 | 天翼视讯 | 爱音乐 | 天翼阅读 | "));
        free.findViewById(R.id.freeflow_all_flowpacket).performClick();
        Activity all = next(free);
        assertTrue(shown(all), shown(all).contains(" | 天翼云盘 | 剩余 30天 | 翼支付 | 长期 | "));
        click(root(all), "翼支付");
        assertTrue(shown(next(all)).contains(" | 翼支付 | 长期 | 免费 | 翼支付内使用不耗流量 | 立即下载 | "));
    }

    @Test
    public void theMarketListsAuctionsAndAHeldTicketIsPublished() throws Exception {
        server.giveTicket(user, 200, 20);
        Activity market = start(AuctionFlowSellActivity.class);
        assertTrue(shown(market), shown(market).contains(" | 起拍价 50流量 | 一口价 150流量 | "));
        Activity mine = marketMenu(market, R.id.sell_ticket);
        ListView held = (ListView) mine.findViewById(R.id.refresh_list);
        held.performItemClick(held.getChildAt(0), 0, 0);
        Activity publish = next(mine);
        publish.findViewById(R.id.btn_auctionflow_publishprice).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).performClick();
        idle(1500);
        Map<String, Object> auction = server.auctions.get(server.auctions.size() - 1);
        assertEquals(user.mobile + " 200 100", auction.get("sellerMobile") + " " + auction.get("ticketCoin") + " " + auction.get("startPrice"));
    }

    static Activity coinInternet() throws Exception {
        PrefsHelper.saveCommonObject(new FlowPayApi().getUserAssertInfo("", "", ""));
        Intent order = new Intent(AppApplication.instance, CoinInternetOrderActivity.class).putExtra("originalPrice", 100).putExtra(
                "discountPrice", 60).putExtra("flow", 1024).putExtra("orderSpecification", "1G全国流量");
        Activity activity = Robolectric.buildActivity(CoinInternetOrderActivity.class, order).setup().get();
        idle(500);
        return activity;
    }

    @Test
    public void coinInternetRequestsItsOrderWhenPaidWithCoins() throws Exception {
        OrderServer orders = new OrderServer(18084);
        try {
            orders.addOrder(AppApplication.account.accessToken, new JSONObject("{orderId:'" + user.mobile + "',flowPackageId:'p1',"
                    + "orderStatus:3,maxBindNum:-1,domain:'127.0.0.1',port:'18085',orderKey:'key1',flowBalance:2048,dayUsedFlow:0}"));
            Activity order = coinInternet();
            assertTrue(shown(order), shown(order).contains(" | 1G全国流量 | 原价： | 100牛 | ") && shown(order).endsWith(" | 支付60牛 | "));
            order.findViewById(R.id.payBtn).performClick();
            idle(500);
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            idle(2000);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.second) != null);
        } finally {
            orders.stop();
        }
    }

    @Test
    public void aWrongNumberAndTooFewCoinsAreRefused() throws Exception {
        Map<String, Object> ticket = server.giveTicket(user, 100, 30);
        Activity input = exchangeScreen(ticket);
        ((EditText) input.findViewById(R.id.et_num)).setText("23300000999");
        idle(1500);
        assertFalse(input.findViewById(R.id.btn_exchange).isEnabled());
        assertEquals(0, ticket.get("useStatus"));

        user.coin = 50;
        Activity order = coinInternet();
        assertTrue(shown(order), shown(order).endsWith(" | 牛币不足(购买牛币) | "));
        order.findViewById(R.id.payBtn).performClick();
        assertTrue(order.isFinishing());
        String browser = shadowOf(order).getNextStartedActivity().getStringExtra("controllerName");
        assertEquals("https://gift.example/portal/giftBag/homeList.do", BrowserLauncher.getInstance().getController(browser).getTaskBean().linkUrl);
    }

    @Test
    public void aFlowCardIsChargedToThePhone() throws Exception {
        Map<String, Object> card = server.cards.get(1);
        Activity recharge = Robolectric.buildActivity(FlowCardRechargeActivity.class, new Intent().putExtra("id", (Integer) card.get("id"))
                .putExtra("flow", String.valueOf(card.get("flow"))).putExtra("provider", 1)).setup().get();
        idle(1500);
        assertTrue(shown(recharge), shown(recharge).contains(" | 30M流量卡 | ") && shown(recharge).contains(" | 充值到手机 | "));
        recharge.findViewById(R.id.confirm_btn).performClick();
        idle(1500);
        assertEquals("充值成功", toast());
        assertEquals(70, user.coin);
        assertEquals(user.mobile + " 30M", user.exchanges.get(0).get("toMobile") + " " + user.exchanges.get(0).get("flow"));
    }
}
