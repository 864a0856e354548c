package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.ContentJobsTest.coinTasks;
import static com.cyrovio.flowpay.activity.WalletJobsTest.click;
import static com.cyrovio.flowpay.activity.WalletJobsTest.dialog;
import static com.cyrovio.flowpay.activity.WalletJobsTest.find;
import static com.cyrovio.flowpay.activity.WalletJobsTest.next;
import static com.cyrovio.flowpay.activity.WalletJobsTest.root;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static com.cyrovio.flowpay.activity.WalletJobsTest.tab;
import static com.cyrovio.flowpay.activity.WalletJobsTest.tap;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.flowprs.ui.FlowPresentActivity;
import com.cyrovio.flowpay.flowprs.ui.FlowPresentResultActivity;
import com.cyrovio.flowpay.flowprs.ui.FlowPrsDialogActivity;
import com.cyrovio.flowpay.redpackage.ui.GrabRedPkgActivity;
import com.cyrovio.flowpay.task.SubmitGuessTask;
import com.cyrovio.flowpay.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.flowpay.FlowPayServer;

/** The market, red packet, coin gift, guessing and share jobs, each from its entry against the FlowPay stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
// the WeChat share sends the captured page as its thumb: real PNG compression keeps it under WeChat's 64 KB
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketJobsTest {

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

    /** The market menu of the auction screen, opened and one of its entries tapped. */
    static Activity marketMenu(Activity market, int entry) throws Exception {
        market.findViewById(R.id.auction_market_pop).performClick();
        shadowOf(market.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return next(market);
    }

    static Activity auctionMarket() throws Exception {
        Activity tickets = Robolectric.buildActivity(NewFlowpayTicketActivity.class).setup().get();
        idle(1000);
        tickets.findViewById(R.id.btn_to_auction_flow).performClick();
        return next(tickets);
    }

    @Test
    public void theMarketListsTicketsAndTakesABid() throws Exception {
        smsLogin(server, "13300000011");
        Activity market = auctionMarket();
        assertTrue(shown(market), shown(market).contains(" | 最低价50牛币 | 100M | 最低价100牛币 | 200M | "));
        ListView amounts = (ListView) market.findViewById(R.id.auction_list);
        amounts.performItemClick(amounts.getChildAt(0), 0, 0);
        Activity list = next(market);
        assertTrue(shown(list), shown(list).contains(" | 起拍价 50流量 | 一口价 150流量 | "));
        ((ListView) list.findViewById(R.id.auction_list)).getChildAt(0).findViewById(R.id.ll_ticket_bid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.public_ok_btn).performClick();
        idle(1500);
        assertEquals(AuctionFlowStatusActivity.class, next(list).getClass());
        Map<String, Object> auction = server.auctions.get(0);
        assertEquals("13300000011 55", auction.get("currentBuyerMobile") + " " + auction.get("currentPrice"));
        assertEquals(45, server.users.get("13300000011").coin);
        String bids = shown(marketMenu(market, R.id.exchange_history));
        assertTrue(bids, bids.contains(" | 55流量 | 最高出价者 | 全国电信100M流量券 | "));
    }

    @Test
    public void myBidsKeepCountingDownWhenTheNextPageLoads() throws Exception {
        smsLogin(server, "13300000019");
        List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 11; i++) {
            Map<String, Object> bid = new HashMap<String, Object>(server.auctions.get(0));
            bid.put("auctionId", "B" + i);
            bid.put("auctionStatus", 1);
            bid.put("currentBuyerId", Long.parseLong(server.users.get("13300000019").userId));
            bid.put("currentBuyerMobile", "13300000019");
            bid.put("bidTimeLeft", "3600");
            mine.add(bid);
        }
        server.auctions.addAll(mine);
        try {
            View list = find(root(marketMenu(auctionMarket(), R.id.exchange_history)), "最高出价者");
            while (!(list instanceof ListView))
                list = (View) list.getParent();
            Thread.sleep(2000);
            ((View) ReflectionHelpers.getField(list.getParent(), "mFooterView")).performClick();
            idle(1500);
            ListAdapter rows = ((ListView) list).getAdapter();
            assertEquals(12, rows.getCount());
            String first = ((TextView) rows.getView(0, null, (ListView) list).findViewById(R.id.time)).getText().toString();
            String fromNextPage = ((TextView) rows.getView(10, null, (ListView) list).findViewById(R.id.time)).getText().toString();
            assertTrue(first + " / " + fromNextPage, first.compareTo(fromNextPage) < 0);
        } finally {
            server.auctions.removeAll(mine);
        }
    }

    @Test
    public void aFixedPriceBidFromTheMarketBuysTheTicket() throws Exception {
        smsLogin(server, "13300000051");
        String ticket = (String) server.giveTicket(server.users.get("13300000051"), 50, 20).get("id");
        new FlowPayApi().getAuctionTicketInfo(ticket, "20", "40");
        smsLogin(server, "13300000052");
        Activity market = auctionMarket();
        ListView amounts = (ListView) market.findViewById(R.id.auction_list);
        amounts.performItemClick(amounts.getChildAt(0), 0, 0);
        Activity list = next(market);
        ((ListView) list.findViewById(R.id.auction_list)).getChildAt(0).findViewById(R.id.ll_ticket_fix).performClick();
        assertTrue(dialog(), dialog().contains("40牛币一口价买下，确定吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.public_ok_btn).performClick();
        idle(1500);
        Activity result = next(list);
        assertTrue(shown(result), result instanceof AuctionFlowResultActivity && shown(result).contains(" | 恭喜，竞拍成功 | "));
        assertEquals(2, server.auctions.get(server.auctions.size() - 1).get("auctionStatus"));
        assertEquals("60 140", server.users.get("13300000052").coin + " " + server.users.get("13300000051").coin);
        String held = shown(tap(result, R.id.btn_auctionflow_result_to_use));
        assertTrue(held, held.contains(" | 24小时内到账 | "));
    }

    @Test
    public void aHeldTicketIsPublishedForSale() throws Exception {
        smsLogin(server, "13300000012");
        List<Map<String, Object>> held = server.users.get("13300000012").tickets;
        Map<String, Object> ticket = server.giveTicket(server.users.get("13300000012"), 500, 20);
        ticket.put("location", "广东");
        ticket.put("supplier", "广东电信");
        Activity mine = marketMenu(auctionMarket(), R.id.sell_ticket);
        ListView list = (ListView) mine.findViewById(R.id.refresh_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity publish = next(mine);
        assertTrue(shown(publish), shown(publish).contains(" | 起拍价 | - | 250 | + | "));
        publish.findViewById(R.id.btn_auctionflow_publishprice).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).performClick();
        idle(1500);
        assertEquals(AuctionFlowStatusActivity.class, next(publish).getClass());
        Map<String, Object> auction = server.auctions.get(server.auctions.size() - 1);
        assertEquals("13300000012 500 250 1", auction.get("sellerMobile") + " " + auction.get("ticketCoin") + " " + auction.get("startPrice")
                + " " + auction.get("auctionStatus"));
        assertTrue(held.isEmpty());
    }

    static void type(View numberInput, String text) {
        ((EditText) numberInput.findViewById(R.id.view_red_pkg_num_input_middle)).setText(text);
    }

    @Test
    public void aRedPacketSentFromTheWalletTileIsGrabbedByAFriend() throws Exception {
        smsLogin(server, "13300000014");
        smsLogin(server, "13300000053");
        smsLogin(server, "13300000013");
        Activity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(1000);
        tabs.findViewById(R.id.tab3).performClick();
        idle(1500);
        ((View) find(tabs.findViewById(R.id.tabcontent_frame), "红包").getParent()).performClick();
        Activity red = next(tabs);
        type(red.findViewById(R.id.red_pkg_num_input), "2");
        type(red.findViewById(R.id.coin_count_input), "20");
        Activity share = tap(red, R.id.send_red_pkg);
        assertEquals(80, server.users.get("13300000013").coin);
        share.findViewById(R.id.common_contact_iv).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity contacts = next(share);
        contacts.findViewById(R.id.ll_search).performClick();
        ((EditText) contacts.findViewById(R.id.search_editor)).setText("13300000014");
        contacts.findViewById(R.id.ticket_present_add_number_lyt).performClick();
        idle(300);
        Activity sent = tap(contacts, R.id.btn_next);
        int grabbed = server.grab(server.redLinks.get("13300000014"), "13300000014");
        assertTrue(grabbed > 0 && server.users.get("13300000014").coin == 100 + grabbed);
        server.grab(server.redLinks.get("13300000014"), "13300000053");
        sent.findViewById(R.id.btn_next).performClick();
        Activity detail = next(sent);
        assertEquals(GrabRedPkgActivity.class, detail.getClass());
        assertTrue(shown(detail), shown(detail).contains(" | 用户0014 | ") && shown(detail).contains(" | " + grabbed + "流量 | ")
                && shown(detail).matches("(?s).* \\| 2个红包共20牛币，\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d被抢光 \\| .*"));
        red.findViewById(R.id.m_head_right_txt).performClick();
        String records = shown(next(red));
        assertTrue(records, records.contains(" | 共发出 | 20牛币 | 1 | ") && records.contains(" | 20流量 | 2/2个 | "));
    }

    @Test
    public void coinsAreGivenToAFriend() throws Exception {
        smsLogin(server, "13300000016");
        smsLogin(server, "13300000015");
        Activity present = Robolectric.buildActivity(FlowPresentActivity.class).setup().get();
        idle(1000);
        ((EditText) present.findViewById(R.id.flow_present_ed)).setText("13300000016");
        present.findViewById(R.id.flow_present_next).performClick();
        Activity confirm = next(present);
        ((EditText) confirm.findViewById(R.id.nb_content_tv)).setText("30");
        ((EditText) confirm.findViewById(R.id.leave_msg_tv)).setText("请你用流量");
        confirm.findViewById(R.id.present_btn).performClick();
        Intent ask = shadowOf(confirm).getNextStartedActivityForResult().intent;
        Activity dialog = Robolectric.buildActivity(FlowPrsDialogActivity.class, ask).setup().get();
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(confirm).receiveResult(ask, shadowOf(dialog).getResultCode(), null);
        idle(1500);
        assertEquals(FlowPresentResultActivity.class, next(confirm).getClass());
        assertEquals("70 130", server.users.get("13300000015").coin + " " + server.users.get("13300000016").coin);
    }

    /** The guessing task's first screen, as a task entry opens it. */
    Activity guessTask() throws Exception {
        ShareAndCompleteActivity.launch(app, "看图猜品牌", "701", "0");
        Activity loading = Robolectric.buildActivity(ShareAndCompleteActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1500);
        return next(loading);
    }

    static void answer(Activity guessing, String text) throws Exception {
        ((View) find(guessing.findViewById(R.id.guess_viewPager), text).getParent()).performClick();
        idle(1500);
    }

    @Test
    @Config(qualifiers = "h1280dp")
    public void aGuessingTaskIsCompleted() throws Exception {
        smsLogin(server, "13300000017");
        Activity main = tab(R.id.tab2);
        ListView tasks = coinTasks(main, "游戏");
        shadowOf(main).clearNextStartedActivities();
        click(tasks, "答题竞猜");
        Activity guide = next(next(main));
        assertTrue(shown(guide), shown(guide).contains(" | 看图猜品牌 | 流量宝提供本次活动 | 题数: 2题 | "));
        guide.findViewById(R.id.guess_begin_task).performClick();
        Activity guessing = next(guide);
        answer(guessing, "牛");
        answer(guessing, "金币");
        String result = shown(next(guessing));
        assertTrue(result, result.startsWith("答对 | 1题 | 答错 | 1题 | X5 | X1 | "));
        assertEquals(105, server.users.get("13300000017").coin);
        click(tasks, "答题竞猜");
        result = shown(next(next(main)));
        assertTrue(result, result.startsWith("答对 | 1题 | 答错 | 1题 | X5 | X1 | "));
        assertEquals(105, server.users.get("13300000017").coin);
    }

    @Test
    public void aGuessAnswerSentWhileTheAppIsPausedClosesItsLoadingDialog() throws Exception {
        smsLogin(server, "13300000019");
        WebActivity page = Robolectric.buildActivity(WebActivity.class).setup().get();
        AppApplication.instance.setPaused(true);
        new SubmitGuessTask(page.getAutoCancelController(), page, false, 701, "Q1", null, "1", null).executeOnExecutor(AppApplication.instance.getNetworkPool());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(1500);
        assertFalse(loading.isShowing());
        assertTrue(ReflectionHelpers.<Set<?>>getField(page.getAutoCancelController(), "tasks").isEmpty());
    }

    @Test
    @Config(qualifiers = "h1280dp")
    public void theLastGuessAnsweredWhileTheAppIsPausedClosesItsLoadingDialog() throws Exception {
        smsLogin(server, "13300000020");
        Activity main = tab(R.id.tab2);
        ListView tasks = coinTasks(main, "游戏");
        shadowOf(main).clearNextStartedActivities();
        click(tasks, "答题竞猜");
        Activity guide = next(next(main));
        guide.findViewById(R.id.guess_begin_task).performClick();
        Activity guessing = next(guide);
        answer(guessing, "牛");
        AppApplication.instance.setPaused(true);
        answer(guessing, "金币");
        assertTrue(dialog(), dialog().contains("正在提交答案…"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aShareThroughWeChatIsRewarded() throws Exception {
        smsLogin(server, "13300000018");
        new FlowPayApi().commitGuessTask(701, 1, 10, 2, 2, 0);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.versionCode = 1000;
        weChat.signatures = new Signature[]{new Signature("3082")};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Activity finished = guessTask();
        finished.findViewById(R.id.m_head_right).performClick();
        Activity share = next(finished);
        share.findViewById(R.id.common_weixin_friend_iv).performClick();
        idle(1500);
        Intent toWeChat = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp(toWeChat.getExtras());
        resp.errCode = 0;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.content = "weixin://sendresp";
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, answer);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(1500);
        assertEquals(113, server.users.get("13300000018").coin);
    }
}
