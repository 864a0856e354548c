package com.cyrovio.flowpay.activity;

import static com.cyrovio.flowpay.activity.AppStartTest.idle;
import static com.cyrovio.flowpay.activity.WalletJobsTest.shown;
import static com.cyrovio.flowpay.activity.WalletJobsTest.toast;
import static com.cyrovio.flowpay.api.FlowPayApiTest.smsLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AccountConfig;
import com.cyrovio.flowpay.redpackage.ui.FillInNicknameActivity;
import com.cyrovio.flowpay.utils.DeviceInfoUtil;
import com.cyrovio.flowpay.utils.ScanResultHandler;
import com.cyrovio.flowpay.view.widget.CustomEditView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.ctauth.CtAuthServer;
import stubs.flowpay.FlowPayServer;

/** The account jobs: SIM one-tap login, gender, QR claims and the voice code, through their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class AccountJobsTest {

    static FlowPayServer server;
    static CtAuthServer ctAuth = new CtAuthServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServers() throws Exception {
        server = FlowPayServer.start();
        ctAuth.addApp(AccountConfig.APP_ID, AccountConfig.APP_SECRET);
        ctAuth.start();
    }

    @AfterClass
    public static void stopServers() {
        ctAuth.stop();
        server.stop();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theSimLoginStoresTheAccount() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ctAuth.addDevice(DeviceInfoUtil.getDeviceKey(app));
        ctAuth.setGatewayMobile("18900003333");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        Activity login = Robolectric.buildActivity(TianyiLoginActivity.class).setup().get();
        login.findViewById(R.id.fastRegister).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        next(login, SmsRegisterAndLoginActivity.class);
        idle(3000);
        Account account = Account.getAccount(PrefsManager.getInstance(app));
        assertEquals("18900003333", account.userName);
        assertEquals(server.users.get("18900003333").userId, account.userId);
        assertEquals(server.users.get("18900003333").token, account.flpToken);
        String shown = shown(Robolectric.buildActivity(PersonelCenterActivity.class).setup().get());
        assertTrue(shown, shown.contains(" | 18900003333 | 地区 | 广东中国电信 | "));
    }

    @Test
    public void theGenderReachesTheServerAndLaterLoginsStillWork() throws Exception {
        smsLogin(server, "13300000011");
        PersonelCenterActivity center = Robolectric.buildActivity(PersonelCenterActivity.class).setup().get();
        center.findViewById(R.id.personnel_center_gender_area).performClick();
        GenderSelectorListActivity selector = next(center, GenderSelectorListActivity.class);
        selector.findViewById(R.id.male).performClick();
        shadowOf(center).receiveResult(shadowOf(center).peekNextStartedActivityForResult().intent, shadowOf(selector).getResultCode(),
                shadowOf(selector).getResultIntent());
        idle(1000);
        assertEquals("修改性别成功", toast());
        assertEquals("1", server.users.get("13300000011").gender);
        assertEquals(server.users.get("13300000011").userId, smsLogin(server, "13300000011").userId);
        String shown = shown(Robolectric.buildActivity(PersonelCenterActivity.class).setup().get());
        assertTrue(shown, shown.contains(" | 性别 | 男 | "));
    }

    @Test
    public void theNicknameRefusesSpecialCharactersTypedOrPastedAtTheEnd() throws Exception {
        smsLogin(server, "13300000012");
        PersonelCenterActivity center = Robolectric.buildActivity(PersonelCenterActivity.class).setup().get();
        center.findViewById(R.id.personnel_center_nickname_area).performClick();
        FillInNicknameActivity nickname = next(center, FillInNicknameActivity.class);
        EditText input = ((CustomEditView) nickname.findViewById(R.id.fill_in_nickname_edv)).getEditView();
        input.append("!");
        assertEquals("昵称不能包含特殊字符！", toast());
        assertEquals("用户0012", input.getText().toString());
        input.append("流量#");
        assertEquals("用户0012", input.getText().toString());
        input.append("流量");
        assertEquals("用户0012流量", input.getText().toString());
    }

    @Test
    public void theSmsLoginAfterAFailedPasswordLoginAsksTheCodeForThatNumber() throws Exception {
        AppApplication.account = null;
        Intent intent = new Intent(app, SmsAuthToLoginActivity.class).putExtra("userName", "13300000051").putExtra("password", "pass51")
                .putExtra("userId", "51").putExtra("accessToken", "T51");
        Activity sms = Robolectric.buildActivity(SmsAuthToLoginActivity.class, intent).setup().get();
        idle(1000);
        assertFalse(sms.isFinishing());
        assertEquals("获取验证码，请注意查收短信。", toast());
        assertNotNull(server.smsCode("13300000051"));
    }

    private QrcodeReceiveTicketOrCoinActivity scan(Activity capture, String text) throws Exception {
        new ScanResultHandler(capture, null, null).handleScanResult(text);
        QrcodeReceiveTicketOrCoinActivity claim = next(capture, QrcodeReceiveTicketOrCoinActivity.class);
        idle(1000);
        return claim;
    }

    @Test
    public void aScannedClaimCreditsTheCoinsOrAddsTheTicketAndAScannedLoginIsKept() throws Exception {
        smsLogin(server, "13300000021");
        server.putQrClaim("C20", 307, 20, "翼支付");
        server.putQrClaim("T50", 350, 50, "天翼视讯");
        Activity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        QrcodeReceiveTicketOrCoinActivity claim = scan(capture, "flowpay://receive/C20");
        assertTrue(shown(claim).contains(" | 20 | 本流量币由翼支付活动提供 | "));
        claim.findViewById(R.id.receive_ticket_or_coin_btn).performClick();
        idle(1000);
        assertEquals(120, server.users.get("13300000021").coin);
        claim = scan(capture, "flowpay://receive/T50");
        assertTrue(shown(claim).contains(" | 50M | 本券由天翼视讯活动提供 | "));
        claim.findViewById(R.id.receive_ticket_or_coin_btn).performClick();
        idle(2000);
        assertEquals("领取成功", toast());
        assertEquals("50M全国流量券", server.users.get("13300000021").tickets.get(0).get("simCardTicketName"));
        next(claim, NewFlowpayTicketActivity.class);
        new ScanResultHandler(capture, null, null).handleScanResult("http://open.e.189.example/qrLogin?code=Q1");
        next(capture, ScanCodeLoginActivity.class).findViewById(R.id.scan_code_login_btn).performClick();
        idle(1000);
        assertEquals(server.users.get("13300000021").userId, server.qrLogins.get("http://open.e.189.example/qrLogin?code=Q1"));
    }

    @Test
    public void theVoiceCodeCalledIsAcceptedAndAWrongOneRefused() throws Exception {
        smsLogin(server, "13300000031");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceCodeBaseActivity.start(host, 0, "为了您的账户安全，请输入语音验证码", 3905);
        VoiceCodeBaseActivity voice = next(host, VoiceCodeBaseActivity.class);
        voice.findViewById(R.id.code_check).performClick();
        idle(1000);
        assertEquals("验证码将以电话形式通知到13300000031，请注意接听", ((TextView) voice.findViewById(R.id.tv_attention)).getText().toString());
        String code = server.voiceSent.get("13300000031");
        CustomEditView edit = (CustomEditView) voice.findViewById(R.id.code_enter);
        edit.getEditView().setText(code.equals("0000") ? "1111" : "0000");
        voice.findViewById(R.id.btn_next).performClick();
        idle(1000);
        assertEquals("验证码错误", toast());
        assertFalse(voice.isFinishing());
        edit.getEditView().setText(code);
        voice.findViewById(R.id.btn_next).performClick();
        idle(1000);
        assertTrue(voice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
    }
}
