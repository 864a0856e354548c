package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static com.cyrovio.flowpay.activity.WalletJobsTest.click;
import static com.cyrovio.flowpay.activity.WalletJobsTest.next;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static com.cyrovio.flowpay.activity.WalletJobsTest.tap;
import static com.cyrovio.flowpay.activity.WalletJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.dao.local.DynamicDao;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.PassEditView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;
import org.robolectric.annotation.Config;

import stubs.flowpay.FlowPayServer;

/**
 * Help, feedback, the password reset, the settings and the level pages against the FlowPay stand-in, each from where the user
 * reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class HelpJobsTest {

    final WalletJobsTest wallet = new WalletJobsTest();
    FlowPayServer server;
    FlowPayServer.User user;

    @Before
    public void signIn() throws Exception {
        wallet.signIn();
        server = wallet.server;
        user = wallet.user;
    }

    @After
    public void stopServer() {
        wallet.stopServer();
    }

    @Test
    public void theHelpCentreListsTheQuestionsOfATypeAndOpensOne() throws Exception {
        Activity centre = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        idle(1500);
        assertTrue(shown(centre), shown(centre).contains("常见问题 | 牛币 | 流量兑换 | WiFi的使用 | "));
        click(centre.findViewById(R.id.help_type), "流量兑换");
        Activity detail = next(centre);
        assertTrue(shown(detail), shown(detail).contains("流量兑换 | 兑换的流量多久到账？ | "));
        ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.helpList);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle(500);
        assertTrue(shown(detail), shown(detail).contains("兑换的流量多久到账？ | 一般在24小时内到账。 | "));
    }

    @Test
    public void theHelpPageOpensTheFaqAndSendsFeedback() throws Exception {
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertTrue(shown(help), shown(help).startsWith("帮助与反馈 | 常见问题 | 意见反馈 | 在线客服 | QQ交流群 | 100000000 | "));
        help.findViewById(R.id.hot_ask_area).performClick();
        Intent faq = shadowOf(help).getNextStartedActivity();
        assertEquals(ADPromotionActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("http://api.flowpay.example:18080/h5/hotAsk.html", faq.getStringExtra("linkurl"));
        idle(200);
        Activity form = tap(help, R.id.feedback_area);
        ((EditText) form.findViewById(R.id.feedback_content_edit)).setText("兑换的流量没有到账");
        ((EditText) form.findViewById(R.id.feedback_contact_edit)).setText("user@mail.example");
        form.findViewById(R.id.feed_back_commit_btn).performClick();
        idle(1500);
        assertEquals(1, server.feedbacks.size());
        assertEquals("兑换的流量没有到账", server.feedbacks.get(0).get("fContent"));
        assertEquals("user@mail.example", server.feedbacks.get(0).get("linkNum"));
        assertEquals(user.userId, server.feedbacks.get(0).get("userId"));
        assertEquals("感谢您的反馈，我们会尽快处理", toast());
        assertTrue(form.isFinishing());
    }

    static void type(Activity on, int field, String text) {
        ((EditText) on.findViewById(field)).setText(text);
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeAndTheNewPasswordSignsIn() throws Exception {
        Activity reset = Robolectric.buildActivity(FindPassWordActivity.class, new Intent().putExtra("phone", "13300000002")).setup().get();
        reset.findViewById(R.id.get_code).performClick();
        idle(1500);
        assertEquals("验证码获取成功！", toast());
        type(reset, R.id.code_insert, server.smsCode("13300000002"));
        type(reset, R.id.new_password, "Niu12345");
        type(reset, R.id.comfirm_new_password, "Niu12345");
        reset.findViewById(R.id.next_step_button).performClick();
        idle(1500);
        assertEquals("Niu12345", server.users.get("13300000002").password);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(reset.isFinishing());

        Activity login = Robolectric.buildActivity(TianyiLoginActivity.class).setup().get();
        ((CustomEditView) login.findViewById(R.id.login_account_et)).getEditView().setText("13300000002");
        ((PassEditView) login.findViewById(R.id.login_password_et)).getEditView().setText("Niu12345");
        login.findViewById(R.id.login_btn).performClick();
        idle(3000);
        Account account = Account.getAccount(PrefsManager.getInstance(RuntimeEnvironment.getApplication()));
        assertEquals("13300000002", account.userName);
        assertEquals(server.users.get("13300000002").token, account.flpToken);
    }

    @Test
    public void emptyFeedbackAndMismatchedPasswordsAreNotSent() throws Exception {
        Activity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(form, R.id.feedback_contact_edit, "user@mail.example");
        form.findViewById(R.id.feed_back_commit_btn).performClick();
        idle(1000);
        assertTrue(form.findViewById(R.id.feedback_content_edit).isFocused());
        assertEquals(0, server.feedbacks.size());
        assertTrue(!form.isFinishing());

        Activity reset = Robolectric.buildActivity(FindPassWordActivity.class, new Intent().putExtra("phone", "13300000001")).setup().get();
        reset.findViewById(R.id.get_code).performClick();
        idle(1500);
        type(reset, R.id.code_insert, server.smsCode("13300000001"));
        type(reset, R.id.new_password, "Niu12345");
        type(reset, R.id.comfirm_new_password, "Niu54321");
        reset.findViewById(R.id.next_step_button).performClick();
        idle(1000);
        assertEquals("新密码与确认密码不一致", toast());
        assertEquals(null, user.password);
    }

    @Test
    public void theSettingsClearTheCachedHelp() throws Exception {
        Robolectric.buildActivity(HelpCenterActivity.class).setup();
        idle(1500);
        assertTrue(new File(StorageUtil.getDataDir(), "helpType").exists());
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertTrue(shown(more), shown(more).contains("设置 | 提醒设置 | 清除缓存 | 检查更新 | "));
        click(more.getWindow().getDecorView(), "清除缓存");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idle(1000);
        assertEquals("清除成功！", toast());
        assertTrue(!new File(StorageUtil.getDataDir(), "helpType").exists());
    }

    @Test
    public void anUpdateCheckAnsweredWhileTheAppIsPausedClosesItsLoadingDialog() throws Exception {
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        AppApplication.instance.setPaused(true);
        click(more.getWindow().getDecorView(), "检查更新");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(8000);
        assertFalse(loading.isShowing());
    }

    @Test
    public void thePublicAccountsMessagesAreFetchedKeptAndOpened() throws Exception {
        Activity messages = Robolectric.buildActivity(DynamicDetailPublicActivity.class).setup().get();
        idle(2000);
        assertTrue(shown(messages), shown(messages).startsWith("公众号 | 全部已读 | 流量宝周年庆，签到送双倍牛币，详情请点击查看 | 流量宝周年庆，签到送双倍牛币 | "
                + "2017-02-01 10:00:00 | 新版本上线：牛币商城开张，详情请点击查看 | "));
        assertEquals(2, DynamicDao.getInstance().queryMoreDynamics("-", "", "", 50, 1, 0, true).size());
        ListView list = (ListView) messages.findViewById(R.id.refresh_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(NavigationWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://act.flowpay.example:18080/public2.html", opened.getStringExtra("Url"));
        messages.findViewById(R.id.action_bar_setread).performClick();
        assertEquals("0", DynamicDao.getInstance().queryDynamics("-1", "", "", 0, 1, 0, false).get(0).readFlag);
    }

    @Test
    public void theLevelPagesShowTheUsersLevelPrivilegesAndKnowledge() throws Exception {
        user.exp = 150;
        smsLogin(server, user.mobile);
        Activity levels = Robolectric.buildActivity(LevelPagerActivity.class).setup().get();
        idle(1500);
        assertTrue(shown(levels), shown(levels).startsWith("等级 | 13300000001 | 150/200经验 | LV2 | LV3 | 如何升级 | 您的等级LV2特权 | 可兑换流量 | 4次/月 | "
                + "可赠送牛币 | 200牛/月 | 可索要牛币 | 100牛/月 | 升级LV3奖励 | 300牛 | "));
        Activity knowledge = tap(levels, R.id.howto_uplevel);
        assertTrue(shown(knowledge), shown(knowledge).contains("等级小知识 | 等级特权 | 如何升级 | LV1青铜 | 0经验 | 兑换2次/月，赠送100牛/月，索要50牛/月 | LV2白银 | "));
        Activity privileges = tap(levels, R.id.to_levellv_area);
        assertTrue(shown(privileges), shown(privileges).contains("等级小知识 | 等级特权 | 等级小知识 | LV2 | 当前经验150，距下一级还需50经验 | 赚经验 | "));
        privileges.findViewById(R.id.rb_level_qa).performClick();
        assertTrue(shown(privileges), shown(privileges).contains(" | 做任务、签到和兑换都能获得经验，经验满了就会升级，等级越高特权越多。 | "));
    }
}
