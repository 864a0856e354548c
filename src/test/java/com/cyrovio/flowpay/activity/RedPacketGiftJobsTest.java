package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.WalletJobsTest.click;
import static com.cyrovio.flowpay.activity.WalletJobsTest.next;
import static com.cyrovio.flowpay.activity.WalletJobsTest.root;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static com.cyrovio.flowpay.activity.WalletJobsTest.tap;
import static com.cyrovio.flowpay.activity.WalletJobsTest.toast;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.internal.telephony.ISms;
import com.android.internal.telephony.ISmsImplBase;
import com.cn21.android.Account;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.RedPackageFragment2;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.MyRedPacketInfo;
import com.cyrovio.flowpay.redpkg.ui.RedPkgMineActivity;
import com.cyrovio.flowpay.redpkg.ui.RedPkgPleaseActivity;
import com.cyrovio.flowpay.redpkg.ui.RedPkgRankActivity;
import com.cyrovio.flowpay.redpkg.ui.RedPkgSendGeneralActivity;
import com.cyrovio.flowpay.redpkg.ui.RedPkgSendGeneralResultActivity;
import com.cyrovio.flowpay.redpkg.ui.RobRedPkgActivity;
import com.cyrovio.flowpay.redpkg.ui.RobRedPkgRobbedActivity;
import com.cyrovio.flowpay.sina.WeiboShareActivity;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.sina.weibo.sdk.openapi.StatusesAPI;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubs.flowpay.FlowPayServer;

/**
 * The red packet, gift and request, invite and share jobs of the old red packet screens against the FlowPay stand-in: general red
 * packets to contacts, asking a friend for one, grabbing a friend's packet and its ranks, a coin request answered with a voice code,
 * inviting contacts and a Weibo share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class RedPacketGiftJobsTest {

    /** The phone's contacts: name and number. */
    public static class PhoneBook extends ContentProvider {
        static String[][] contacts = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getPath();
            MatrixCursor c;
            if (path.startsWith("/contacts")) {
                c = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                for (int i = 0; i < contacts.length; i++)
                    c.addRow(new Object[]{String.valueOf(i), contacts[i][0], 1});
            } else {
                c = new MatrixCursor(new String[]{"contact_id", "display_name", "data1"});
                for (int i = 0; i < contacts.length; i++)
                    if ((args == null || args[0].equals(String.valueOf(i))) && (!path.startsWith("/phone_lookup") || path.endsWith(contacts[i][1])))
                        c.addRow(new Object[]{String.valueOf(i), contacts[i][0], contacts[i][1]});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final WalletJobsTest wallet = new WalletJobsTest();
    private FlowPayServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        wallet.signIn();
        server = wallet.server;
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void stop() {
        wallet.stopServer();
    }

    static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(1500);
        return activity;
    }

    /** Taps the row of the sticky contact list that shows this text. */
    static void pick(Activity contacts, String text) throws Exception {
        ListView list = ((StickyListHeadersListView) contacts.findViewById(R.id.lv_sticky_headers)).getWrappedList();
        for (int i = 0; i < list.getChildCount(); i++)
            if (shown(contacts).contains(text) && AppStartTest.texts(list.getChildAt(i)).contains(text))
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
        idle(300);
    }

    @Test
    public void aGeneralRedPacketGoesToTwoContacts() throws Exception {
        smsLogin(server, "13300000022");
        smsLogin(server, "13300000023");
        smsLogin(server, "13300000021");
        PhoneBook.contacts = new String[][]{{"张三", "13300000022"}, {"李四", "133 0000 0023"}, {"王五", "13300000024"}};
        Activity send = open(RedPkgSendGeneralActivity.class, null);
        send.findViewById(R.id.rl_contacts).performClick();
        Activity contacts = next(send);
        String listed = shown(contacts);
        assertTrue(listed, listed.contains(" | 李四 | 13300000023 | ") && listed.contains(" | 张三 | 13300000022 | ") && listed.contains(" | 王五 | 13300000024 | W | "));
        pick(contacts, "张三");
        pick(contacts, "李四");
        assertTrue(shown(contacts), shown(contacts).contains(" | 下一步(2) | "));
        contacts.findViewById(R.id.btn_next).performClick();
        Activity action = next(contacts);
        assertTrue(shown(action), shown(action).contains(" | 已选择2位好友 | ") && shown(action).contains(" | 共发 | 36牛 | "));
        Activity result = tap(action, R.id.btn_send);
        assertEquals(RedPkgSendGeneralResultActivity.class, result.getClass());
        assertEquals("64 118 118", server.users.get("13300000021").coin + " " + server.users.get("13300000022").coin + " "
                + server.users.get("13300000023").coin);
        result.findViewById(R.id.btn_send).performClick();
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(CommonShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://share.flowpay.example:18080/red/general/" + server.users.get("13300000021").userId, share.getStringExtra("shareUrl"));
    }

    @Test
    public void aFriendIsAskedForARedPacketAndSendsIt() throws Exception {
        smsLogin(server, "13300000032");
        smsLogin(server, "13300000031");
        Activity please = open(RedPkgPleaseActivity.class, null);
        please.findViewById(R.id.rl_phone).performClick();
        Activity phone = next(please);
        ((EditText) phone.findViewById(R.id.et_number)).setText("13300000032");
        phone.findViewById(R.id.btn_next).performClick();
        Activity action = next(phone);
        assertTrue(shown(action), shown(action).contains(" | 准备发给 | 13300000032 | "));
        assertTrue(shown(tap(action, R.id.btn_send)).contains("讨红包消息已发送"));
        assertEquals("13300000031", server.redDemands.get("13300000032").get(0).get("friendMobile"));

        smsLogin(server, "13300000032");
        Activity mine = open(RedPkgMineActivity.class, new Intent().putExtra("tabId", 2));
        assertTrue(shown(mine), shown(mine).contains(" | 讨红包的 | ") && shown(mine).contains(" | 用户0031 | 13300000031 | "));
        mine.findViewById(R.id.redpkg_given).performClick();
        assertEquals("请选择好友", toast());
        assertNull(shadowOf(mine).getNextStartedActivity());
        click(mine.findViewById(R.id.redpkg_tab_pager), "用户0031");
        mine.findViewById(R.id.redpkg_given).performClick();
        Activity give = next(mine);
        assertTrue(shown(give), shown(give).contains(" | 已选择1位好友 | "));
        give.findViewById(R.id.btn_send).performClick();
        idle(1500);
        assertEquals("12 188", server.users.get("13300000032").coin + " " + server.users.get("13300000031").coin);
        assertTrue(server.redDemands.get("13300000032").isEmpty());
    }

    @Test
    public void aFriendsRedPacketIsGrabbedShowingWhoGrabbedItAndTheRanks() throws Exception {
        smsLogin(server, "13300000043");
        smsLogin(server, "13300000042");
        FlowPayServer.User owner = server.users.get(smsLogin(server, "13300000041").userName);
        server.friendRed(owner, 40, "新年快乐", Arrays.asList("13300000042", "13300000043"));
        smsLogin(server, "13300000043");
        int left = new ApiClient().rushRed("13300000041", null).getLeftCoin();
        Account account = smsLogin(server, "13300000042");
        RobRedPkgActivity.start(app, account);
        Activity grab = open(RobRedPkgActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(shown(grab), shown(grab).contains(" | 用户0041 | 总额40牛 | 还剩" + left + "牛 | 抢红包 | "));
        click(grab.findViewById(R.id.refresh_list), "用户0041");
        Activity robbed = open(RobRedPkgRobbedActivity.class, shadowOf(app).getNextStartedActivity());
        int got = server.users.get("13300000042").coin - 100;
        String who = shown(robbed);
        assertTrue(who, got > 0 && who.contains(" | 用户0041的红包 | 新年快乐 | 抢到 | " + got + " | 牛 | ") && who.contains(" | 用户0042 | ")
                && who.contains(" | +" + got + "牛 | ") && who.contains(" | 用户0043 | "));
        RedPkgRankActivity.start(app, account);
        Activity ranks = open(RedPkgRankActivity.class, shadowOf(app).getNextStartedActivity());
        ranks.findViewById(R.id.rk_imgbtn_rise).performClick();
        idle(1500);
        assertTrue(shown(ranks), shown(ranks).contains(" | 1. 用户00"));
        assertTrue(shown(ranks), shown(ranks).contains("用户0042 共抢到" + got + "牛 | "));
    }

    @Test
    public void aGrabbedPacketWhoseAnswerCarriesNoGrabListShowsNobodyYet() throws Exception {
        smsLogin(server, "13300000045");
        FlowPayServer.User owner = server.users.get(smsLogin(server, "13300000044").userName);
        server.friendRed(owner, 40, "新年快乐", Arrays.asList("13300000045"));
        RobRedPkgActivity.start(app, smsLogin(server, "13300000045"));
        Activity grab = open(RobRedPkgActivity.class, shadowOf(app).getNextStartedActivity());
        click(grab.findViewById(R.id.refresh_list), "用户0044");
        server.friendReds.get(owner.userId).remove("rushes");
        Activity robbed = open(RobRedPkgRobbedActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(shown(robbed), shown(robbed).contains(" | 用户0044的红包 | 新年快乐 | ") && shown(robbed).contains(" | 还没有人抢过 | "));
    }

    @Test
    public void aFriendsRedPacketShowsAndIsGrabbedByAShake() throws Exception {
        smsLogin(server, "13300000102");
        FlowPayServer.User owner = server.users.get(smsLogin(server, "13300000101").userName);
        server.friendRed(owner, 40, "新年快乐", Arrays.asList("13300000102"));
        smsLogin(server, "13300000102");
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        Activity rob = open(RobRedPackageActivity.class, new Intent().putExtra("fuserId", owner.userId).putExtra("friendMobile", owner.mobile)
                .putExtra("displayName", owner.nickName));
        assertTrue(shown(rob), !rob.isFinishing() && shown(rob).contains("抢用户0101的红包 | 摇一摇抢红包 | "));
        assertEquals(100, server.users.get("13300000102").coin);
        for (float z : new float[]{0, 100}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, z}).build());
            idle(200);
        }
        assertTrue(rob.isFinishing());
        assertTrue(server.users.get("13300000102").coin > 100);
    }

    @Test
    public void theGrabbedPacketPageClosesWhenOpenedWithoutItsAccount() throws Exception {
        assertTrue(open(RobRedPkgRobbedActivity.class, new Intent()).isFinishing());
        assertTrue(open(RobRedPkgRobbedActivity.class, new Intent().putExtra("coin", "5")).isFinishing());
    }

    @Test
    public void theMinusOfTheTopUpDialogStopsAtNoCoins() throws Exception {
        smsLogin(server, "13300000101");
        Activity manage = PurchaseJobsTest.host(new RedPackageFragment2(new MyRedPacketInfo(), false));
        manage.findViewById(R.id.btn_add).performClick();
        Dialog topUp = ShadowDialog.getLatestDialog();
        topUp.findViewById(R.id.sub_btn).performClick();
        topUp.findViewById(R.id.sub_btn).performClick();
        topUp.findViewById(R.id.add_confirm_ll).performClick();
        assertEquals("红包加码最少为1牛", toast());
        assertEquals("0", ((EditText) topUp.findViewById(R.id.add_coin_et)).getText().toString());
    }

    @Test
    public void aCoinRequestIsAnsweredWithAGiftThatNeedsTheVoiceCode() throws Exception {
        smsLogin(server, "13300000052");
        server.users.get("13300000052").coin = 1000;
        smsLogin(server, "13300000051");
        Activity request = open(RequestFlowActivity.class, new Intent().putExtra("flag", 0));
        ((EditText) request.findViewById(R.id.mobile_choose_auto)).setText("13300000052");
        ((EditText) request.findViewById(R.id.request_num_insert)).setText("600");
        ((EditText) request.findViewById(R.id.to_friend)).setText("流量快用完了，求支援！");
        request.findViewById(R.id.request).performClick();
        idle(1500);
        assertEquals("索要请求已发送", toast());
        Map<String, Object> msg = server.messages.values().iterator().next();
        assertEquals("13300000051 600 流量快用完了，求支援！", msg.get("fromMobile") + " " + msg.get("coin") + " " + msg.get("content"));

        smsLogin(server, "13300000052");
        Activity answer = open(SystemRequestActivity.class, new Intent().putExtra("title", "好友索要").putExtra("msgid", (String) msg.get("msgId"))
                .putExtra("fromUserId", (String) msg.get("fromUserId")).putExtra("extendContent", "600")
                .putExtra("content", "用户0051向您索要流量币，附言：流量快用完了求支援！"));
        assertTrue(shown(answer), shown(answer).contains(" | 用户0051向您索要流量币 | 流量快用完了求支援！ | 600 | 您现有：1000牛 / 赠送后剩余：400牛 | "));
        Activity voice = tap(answer, R.id.system_gift);
        String code = server.voiceSent.get("13300000052");
        ((CustomEditView) voice.findViewById(R.id.code_enter)).getEditView().setText(code.equals("0000") ? "1111" : "0000");
        voice.findViewById(R.id.btn_next).performClick();
        idle(1500);
        assertEquals("验证码错误", toast());
        assertEquals(1000, server.users.get("13300000052").coin);
        ((CustomEditView) voice.findViewById(R.id.code_enter)).getEditView().setText(code);
        voice.findViewById(R.id.btn_next).performClick();
        idle(1500);
        assertEquals("赠送成功", toast());
        assertEquals("400 700", server.users.get("13300000052").coin + " " + server.users.get("13300000051").coin);
    }

    @Test
    public void theCoinAmountStepsOnceOnATapAndRepeatsOnlyWhileHeld() throws Exception {
        Activity request = open(RequestFlowActivity.class, new Intent().putExtra("flag", 0));
        EditText amount = (EditText) request.findViewById(R.id.request_num_insert);
        View minus = request.findViewById(R.id.minus), plus = request.findViewById(R.id.plus);
        amount.setText("5");
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(500);
        assertEquals("4", amount.getText().toString());
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(500);
        String held = amount.getText().toString();
        assertTrue(held, Integer.parseInt(held) > 5);
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(500);
        assertEquals(held, amount.getText().toString());
    }

    @Test
    public void aCoinGiftToAFlowpayUserIsToldToThemBySms() throws Exception {
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISmsImplBase() {
            @Override
            public int getPreferredSmsSubscription() {
                return 1;
            }

            @Override
            public boolean isImsSmsSupportedForSubscriber(int subId) {
                return false;
            }
        });
        smsLogin(server, "13300000102");
        smsLogin(server, "13300000101");
        Activity give = open(RequestFlowActivity.class, new Intent().putExtra("flag", 1));
        ((EditText) give.findViewById(R.id.mobile_choose_auto)).setText("13300000102");
        ((EditText) give.findViewById(R.id.request_num_insert)).setText("30");
        give.findViewById(R.id.request).performClick();
        idle(3000);
        assertEquals("赠送成功", toast());
        assertEquals("70 130", server.users.get("13300000101").coin + " " + server.users.get("13300000102").coin);
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertNotNull("no SMS sent", sms);
        assertEquals("13300000102", sms.getDestinationAddress());
        assertTrue(sms.getParts().toString(), TextUtils.join("", sms.getParts()).contains("送了你30牛币"));
    }

    @Test
    public void aCoinRequestWithoutAnAmountStillShowsTheRequest() throws Exception {
        smsLogin(server, "13300000091");
        smsLogin(server, "13300000092");
        Activity answer = open(SystemRequestActivity.class, new Intent().putExtra("title", "好友索要").putExtra("msgid", "1")
                .putExtra("fromUserId", server.users.get("13300000091").userId)
                .putExtra("content", "用户0091向您索要流量币，附言：流量快用完了求支援！"));
        assertTrue(shown(answer), shown(answer).contains(" | 用户0091向您索要流量币 | 流量快用完了求支援！ | "));
    }

    @Test
    public void aGroupGiftGoesToTheChosenFriends() throws Exception {
        smsLogin(server, "13300000072");
        smsLogin(server, "13300000071");
        PhoneBook.contacts = new String[][]{{"赵六", "13300000072"}, {"孙七", "13300000079"}};
        Activity gift = open(AmassActivity.class, null);
        gift.findViewById(R.id.amass_img_ten).performClick();
        assertTrue(shown(gift), shown(gift).contains(" | 选择赠送的额度为 | 10牛 | (每人) | 等级1，每月最高可赠送100牛 | "));
        gift.findViewById(R.id.amass_m_request).performClick();
        Activity present = next(gift);
        present.findViewById(R.id.amass_present_pro).performClick();
        assertEquals("您还没有选择好友哦", ShadowToast.getTextOfLatestToast());
        click(present.findViewById(R.id.amass_present_list), "赵六");
        assertTrue(shown(present), shown(present).contains(" | 本月还可赠送100牛，已选10牛，剩余90牛 | 已选择1个流量宝用户，0个非流量宝用户 | "));
        present.findViewById(R.id.amass_present_pro).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.amass_dialog_confirm_btn).performClick();
        idle(1500);
        assertEquals("赠送成功", toast());
        assertEquals("90 110", server.users.get("13300000071").coin + " " + server.users.get("13300000072").coin);
        assertTrue(shown(present), shown(present).contains(" | 已赠送1位好友，共10牛 | "));
    }

    @Test
    public void aContactIsInvited() throws Exception {
        smsLogin(server, "13300000062");
        server.users.get("13300000062").coin = 1234;
        smsLogin(server, "13300000061");
        PhoneBook.contacts = new String[][]{{"赵六", "13300000062"}, {"孙七", "13300000069"}};
        Activity task = open(InviteFriendTaskActivity.class, new Intent().putExtra("result", "0").putExtra("coin", "50"));
        assertTrue(shown(task), shown(task).contains(" | 流量币奖励： +50牛 | 去看看 | "));
        task.findViewById(R.id.invite_friend_btn).performClick();
        Activity contacts = next(task);
        assertTrue(shown(contacts), shown(contacts).contains(" | 流量宝用户 | 赵六 | 1234牛 | ") && shown(contacts).contains(" | S | 孙七 | 邀请 | "));
        ListView list = (ListView) contacts.findViewById(R.id.contacs_list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppStartTest.texts(list.getChildAt(i)).contains("孙七"))
                list.getChildAt(i).findViewById(R.id.inviteBtn).performClick();
        idle(1500);
        assertEquals("邀请短信发送成功", toast());
        assertEquals(Arrays.asList("13300000069"), server.invitations.get(server.users.get("13300000061").userId));
    }

    @Test
    public void theCheckedPhoneContactsAreInvited() throws Exception {
        smsLogin(server, "13300000082");
        smsLogin(server, "13300000081");
        PhoneBook.contacts = new String[][]{{"赵六", "13300000082"}, {"孙七", "13300000089"}, {"周八", "13300000088"}};
        Activity invite = open(InviteContactActivity.class, null);
        String listed = shown(invite);
        assertTrue(listed, listed.contains(" | S | 孙七 | 13300000089 | Z | 周八 | 13300000088 | ") && !listed.contains("赵六"));
        click(root(invite), "孙七");
        invite.findViewById(R.id.invite_send_message).performClick();
        idle(1500);
        assertEquals("邀请短信发送成功", toast());
        assertEquals(Arrays.asList("13300000089"), server.invitations.get(server.users.get("13300000081").userId));
        assertEquals(InviteActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTaskIsSharedToWeiboOnceSignedInToWeibo() throws Exception {
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent share = new Intent(app, WeiboShareActivity.class).putExtra("msg", "流量宝玩任务，免费赚手机流量，马上加入吧！")
                .putExtra("url", "http://app.example/wap").putExtra("bitmapData", png.toByteArray());
        Activity weibo = open(WeiboShareActivity.class, share);
        weibo.findViewById(R.id.m_head_right_txt).performClick();
        assertEquals("分享失败：auth faild!", toast());
        app.getSharedPreferences("com_weibo_sdk_android", 0).edit().putString("uid", "w1").putString("access_token", "t1")
                .putLong("expires_in", System.currentTimeMillis() + 3600000).commit();
        weibo = open(WeiboShareActivity.class, share);
        weibo.findViewById(R.id.m_head_right_txt).performClick();
        assertEquals("分享成功", toast());
        assertEquals("w1: 流量宝玩任务，免费赚手机流量，马上加入吧！http://app.example/wap [picture]", StatusesAPI.posted.get(StatusesAPI.posted.size() - 1));
    }
}
