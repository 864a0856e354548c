package com.cyrovio.flowpay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cn21.msclib.Helper;
import com.cn21.pathverify.PathVerify;
import com.cn21.pathverify.crypto.SecurityHelper;
import com.cn21.pathverify.view.PathVerifyView;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.FriendInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.ApiCredentials;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import stubs.flowpay.FlowPayServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class FlowPayApiTest {

    private FlowPayServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = FlowPayServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in by SMS as a user does, the code read from the server. */
    public static Account smsLogin(FlowPayServer server, String mobile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiClient client = new ApiClient();
        client.getSmsCode(mobile);
        FlowPayUserInfo info = client.smsLogin(mobile, server.smsCode(mobile));
        AppCommonUtils.saveLoginInfo(null, info, app);
        PrefsHelper.saveObject(info);
        return AppApplication.account = Account.getAccount(PrefsManager.getInstance(app));
    }

    private Account smsLogin(String mobile) throws Exception {
        return smsLogin(server, mobile);
    }

    @Test
    public void smsLoginStoresTheAccount() throws Exception {
        try {
            new ApiClient().smsLogin("13300000001", "000000");
            fail();
        } catch (FPAPIException e) {
            assertEquals("验证码错误", e.getMessage());
        }
        Account account = smsLogin("13300000001");
        assertEquals("13300000001", account.userName);
        assertEquals(server.users.get("13300000001").userId, account.userId);
        assertEquals(100, new FlowPayApi().getCoinAndTicketInfo().getCoin());
    }

    @Test
    public void aSignedCallIsAcceptedAndAWrongSignatureRefused() throws Exception {
        assertEquals(2, new FlowPayApi().getCommonConfig().getPotentialPkgList().size());
        String key = ApiCredentials.signingKey;
        ApiCredentials.signingKey = key + "0";
        try {
            new FlowPayApi().getCommonConfig();
            fail();
        } catch (FPAPIException e) {
            assertEquals(-3, e.getErrorCode());
            assertEquals("签名校验失败", e.getMessage());
        } finally {
            ApiCredentials.signingKey = key;
        }
    }

    @Test
    public void gzippedParametersAndAnswersAreDecoded() throws Exception {
        smsLogin("13300000002");
        smsLogin("13300000001");
        List<FriendInfo> friends = new FlowPayApi().getFriendList(Arrays.asList("13300000002", "13399999999"));
        assertEquals("mobiles", server.gzippedParam);
        assertTrue(server.gzippedAnswer);
        assertEquals("13300000002", friends.get(0).getMobile());
        assertTrue(friends.get(0).isFlp());
        assertFalse(friends.get(1).isFlp());
    }

    private void assertFails(int code, String broadcast) throws Exception {
        int sent = shadowOf(app).getBroadcastIntents().size();
        try {
            if (code == -390)
                new FlowPayApi().sendFlowToFriend("13300000002", "", "100");
            else if (code == -293)
                new FlowPayApi().getLoginSign("1");
            else
                new FlowPayApi().getSearchWord("3");
            fail();
        } catch (FPAPIException e) {
            assertEquals(code, e.getErrorCode());
        }
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        assertEquals(broadcast, intents.size() > sent ? intents.get(sent).getAction() : null);
    }

    @Test
    public void handledErrorCodesBecomeExceptionsAndBroadcasts() throws Exception {
        Account account = smsLogin("13300000001");
        server.users.get("13300000001").coin = 1000;
        assertEquals(100, new FlowPayApi().exchangeCoinToFlow("100", "13300000001").getUsedCoin());
        assertEquals(900, server.users.get("13300000001").coin);
        server.clockOffset = 10 * 60 * 1000;
        assertFails(-20007, "cyrovio.flowpay.get.current.time.action");
        server.clockOffset = 0;
        server.voiceCodeLimit = 100;
        assertFails(-390, null);
        assertFails(-293, null);
        String device = AppConstants.uuid;
        AppConstants.uuid = device + "1";
        assertFails(-20009, "com.cyrovio.flowpay.goto.smsauthlogin");
        AppConstants.uuid = device;
        smsLogin("13300000001");
        AppApplication.account = account;
        assertFails(-20008, "cyrovio.flowpay.forced.logout.action");
        account.flpToken = "0";
        assertFails(-20003, "cyrovio.flowpay.token.invalid");
    }

    @Test
    public void anExpiredSessionKeepsItsCodeWhenTheCoinsAreAsked() throws Exception {
        Account account = smsLogin("13300000001");
        account.flpToken = "0";
        try {
            new FlowPayApi().getCoinAndTicketInfo();
            fail();
        } catch (FPAPIException e) {
            assertEquals(-20003, e.getErrorCode());
        }
    }

    @Test
    public void thePathCaptchaClearsTheSignInCheck() throws Exception {
        smsLogin("13300000002");
        PathVerify.init(app, ApiCredentials.userAgent, new String(Helper.sab18f()));
        PathVerifyView view = new PathVerifyView(app);
        PathVerify.getInstance(app).showVerifyPic(view, new FlowPayApi().getPathVerifyData().getEncrypData());
        assertTrue(SecurityHelper.loadSecureValue(app, "encryptKeyServer").length() > 0);
        Map<String, String> path = new HashMap<String, String>();
        path.put("path", server.captchas.get(AppApplication.account.userId)[1]);
        assertEquals(0, new FlowPayApi().verifyPath(path).getVerifyResult());
        assertEquals(5, new FlowPayApi().getLoginSign(new FlowPayApi().getSignInfoList().getSignToken()).getCoin());
    }
}
