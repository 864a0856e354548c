/*
 * Provides a single shared authorizer for the third-party login mode, keeping device-bound keys
 * and the current Context. The constructor derives four 32-character keys from the device IMEI;
 * desKey protects the login token that readStoredToken and saveStoredToken keep in system
 * settings, and userInfoKey decrypts the stored user record read at logout. eSurfingLogin opens a
 * web login page, waits for its callback result, stores the returned user data and token, then
 * returns the result without the token. The query methods and requestPost send signed POST
 * requests through NetAccessRequest using the app id and secret.
 */
package cn.com.chinatelecom.account.lib.third;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.Auth;
import cn.com.chinatelecom.account.lib.AuthCallbackHolder;
import cn.com.chinatelecom.account.lib.ApiUrlBuilder;
import cn.com.chinatelecom.account.lib.WebViewActivity;
import cn.com.chinatelecom.account.lib.bean.EnumDoWhat;
import cn.com.chinatelecom.account.lib.bean.EnumSdkName;
import cn.com.chinatelecom.account.lib.cache.CacheHelper;
import cn.com.chinatelecom.account.lib.mulutils.MULUtils;
import cn.com.chinatelecom.account.lib.net.NetAccess;
import cn.com.chinatelecom.account.lib.net.NetAccessRequest;
import cn.com.chinatelecom.account.lib.utils.DeviceInfoUtil;
import cn.com.chinatelecom.account.lib.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountAuthorize extends Auth {

    private static final String logTag = AccountAuthorize.class.getSimpleName();
    private static final String wapLoginUrl = ApiUrlBuilder
            .buildUrl("api/clientSuit/wapLogin4third.do");
    private static final String userInfoUrl = ApiUrlBuilder
            .buildUrl("api/oauth2/account/getUserInfo.do");
    private static final String fullUserInfoUrl = ApiUrlBuilder
            .buildUrl("api/oauth2/account/getFullUserInfo.do");
    private static final String userCoinUrl = ApiUrlBuilder
            .buildUrl("api/oauth2/llb/getUserCoin.do");

    private static AccountAuthorize instance = null;
    /**
     * Key for the DESede encryption of the stored login token; set in the constructor from the
     * IMEI.
     */
    private String desKey = "";
    private String loginKey = "";
    private String sessionKey = "";
    private Context context = null;

    protected AccountAuthorize(Context ctx) {
        context = ctx;
        // 获取IMEI号
        String IMEI = DeviceInfoUtil.getIMEI(ctx);
        // Each key is prefix + IMEI + suffix, cut to its first 32 characters: with a 15-digit
        // IMEI, 10 + 15 + 22 = 47 characters become the prefix, the IMEI and the first 7 suffix
        // characters.
        desKey = "le4rJ3jU34" + IMEI + "fIM3F6IfT5RcF3s4ZF3B6t";
        if (desKey.length() != 32) {
            desKey = desKey.substring(0, 32);
        }
        loginKey = "L8hIl39JI3" + IMEI + "ljl393j8lL3940jfl3k4j3";
        if (loginKey.length() != 32) {
            loginKey = loginKey.substring(0, 32);
        }
        sessionKey = "JK83qljoi2" + IMEI + "kenm281OQP8k03JLi1x2qw";
        if (sessionKey.length() != 32) {
            sessionKey = sessionKey.substring(0, 32);
        }

        // userInfoKey is a field from Auth; it is derived the same way and later decrypts the user
        // record read in eSurfingLoginOut.
        userInfoKey = "Userinfoi2" + IMEI + "kenm281OQP8k03JLi1x2qw";
        if (userInfoKey.length() != 32) {
            userInfoKey = userInfoKey.substring(0, 32);
        }
        // Runs after all keys are set, so the configuration step sees the finished keys.
        initConfig(ctx);
    }

    /**
     * Returns null when the app id or secret for ctx is empty, or when the new instance's sdkName
     * is not SDK_THIRD, in which case the instance is discarded so the next call builds it again.
     * Later calls reuse the instance and only replace its Context.
     */
    public static synchronized AccountAuthorize getInstance(Activity ctx) {
        AccountAuthorize ssoAuthorize = null;
        if (!TextUtils.isEmpty(getAppId(ctx)) && !TextUtils.isEmpty(getAppSecret(ctx))) {
            if (instance == null) {
                instance = new AccountAuthorize(ctx);
                if (instance.sdkName != EnumSdkName.SDK_THIRD) {
                    Logger.showToast(ctx, "初始化EnumSdkName错误，请重新初始化!");
                    instance = null;
                }
            } else {
                instance.context = ctx;
            }
            ssoAuthorize = instance;
        } else {
            Logger.showToast(ctx, "初始化有误,请重新初始化!");
        }
        return ssoAuthorize;
    }

    private String readStoredToken() {
        // The settings name comes from MULUtils.decryptXXTea on a fixed string; saveStoredToken
        // and eSurfingLoginOut use the same name, so all three touch one entry.
        String json = Settings.System.getString(context.getContentResolver(),
                MULUtils.decryptXXTea("6DCAE09CD85E88A0BBF2756E500274ECD2E71C38CB9B6B313C72997B1155C6AEAD5F63E7A2BF25432E06FF5F61DE825F",
                        "cn.com.chinatelecom.account"));
        if (!TextUtils.isEmpty(json)) {
            // Only a non-empty value is decrypted; an empty or missing entry is returned
            // unchanged.
            json = MULUtils.decryptDESede(json, desKey);
        }
        return json;
    }

    private boolean saveStoredToken(String json) {
        json = MULUtils.encryptDESede(json, desKey);
        return CacheHelper.saveOrUpdateSystemPutString(context,
                MULUtils.decryptXXTea("6DCAE09CD85E88A0BBF2756E500274ECD2E71C38CB9B6B313C72997B1155C6AEAD5F63E7A2BF25432E06FF5F61DE825F",
                        "cn.com.chinatelecom.account"), json);
    }

    private void handleLoginResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A missing "result" reads as -1, so only an explicit 0 stores anything.
            int result = jsonObject.optInt("result", -1);
            if (result == 0) {
                String userName = jsonObject.optString("userName");
                String userId = jsonObject.optString("userId");
                String openId = jsonObject.optString("openId");

                // User data is saved before the token, both under the current Context.
                saveUserInfo(context, userName, userId, openId);

                // 保存在手机上的用户数据
                saveStoredToken(jsonObject.optString("userToken"));
            }
        }
    }

    /**
     * @param screenChoice
     *            获取手机号页面的展示方式
     * @param hideTop
     *            是否隐藏提示头部
     * @param accountSwitchable
     *            是否可切换账号
     * @param showThirdLogin
     *            第三方账号登录标志，为空时传""
     * @param pageStyle
     *            页面风格，为空时为"default"
     * @param showSmsLogin
     *            是否展示短信登录切换按钮
     */
    @Override
    public JSONObject eSurfingLogin(int screenChoice, boolean hideTop,
                                    boolean accountSwitchable,
                                    String showThirdLogin, String pageStyle, boolean showSmsLogin) {

        Map bodyMap = new HashMap();
        bodyMap.put("screenChoise", screenChoice);

        bodyMap.put("timeStamp", System.currentTimeMillis());
        bodyMap.put("isTryInput", "true");
        bodyMap.put("hideTop", hideTop);
        bodyMap.put("accountSwitchable", accountSwitchable);

        // 标作第三方账号登录标志
        showThirdLogin = TextUtils.isEmpty(showThirdLogin) ? "" : showThirdLogin;
        bodyMap.put("showThirdLogin", showThirdLogin);
        pageStyle = TextUtils.isEmpty(pageStyle) ? "default" : pageStyle;
        bodyMap.put("pageStyle", pageStyle);
        bodyMap.put("showSmsLogin", showSmsLogin);

        // The decrypted stored token and the IMSI go into the page URL, which is built from the
        // wap login address plus the "v1.1" third-party parameters.
        bodyMap.put("userToken", readStoredToken());
        bodyMap.put("imsi", DeviceInfoUtil.getIMSI(context));
        AuthCallbackHolder holder = new AuthCallbackHolder();
        WebViewActivity.start(context, EnumDoWhat.normalWap, NetAccess.getRequestGetUrl(wapLoginUrl,
                NetAccessRequest.getThirdParams("v1.1", getAppId(context), null, bodyMap)), authConfig, null, holder.getCallback());
        // Waits on the holder for the message the page's callback delivers; its obj is taken as
        // the login JSONObject.
        Message message = holder.waitForResult();
        JSONObject data = (JSONObject) message.obj;

        handleLoginResult(data);

        // The token is stored locally by handleLoginResult and removed before returning, so the
        // caller gets the result without it.
        data.remove("userToken");

        return data;
    }

    @Override
    public JSONObject queryUserInfo(String desEncryptData) {
        // The encrypted data from the caller is turned into request parameters and posted to the
        // user-info endpoint with the app credentials.
        Map mapParams = buildRequestParams(desEncryptData);
        return requestPost(userInfoUrl, mapParams);
    }

    @Override
    public JSONObject queryUserFullInfo(String desEncryptData) {
        Map mapParams = buildRequestParams(desEncryptData);
        return requestPost(fullUserInfoUrl, mapParams);
    }

    @Override
    public JSONObject queryUserCoin(String desEncryptData) {
        Map mapParams = buildRequestParams(desEncryptData);
        return requestPost(userCoinUrl, mapParams);
    }

    @Override
    public boolean eSurfingLoginOut(String userId) {
        boolean isLoginOut = false;
        String accessToken = CacheHelper.getSystemString(context,
                MULUtils.decryptXXTea("87A2A8A252522AEAE817F3907DFCE26669D4BA0545C6D49DD6D4A80732076AA8C092466EBBBB468DCEDA7C5F54C51AB0",
                        "cn.com.chinatelecom.account"));
        // The stored user record is decrypted with userInfoKey; the block below runs only when
        // that gives a non-null string.
        accessToken = MULUtils.decryptDESede(accessToken, userInfoKey);
        if (null != accessToken) {
            try {
                JSONObject jsonObject = new JSONObject(accessToken);
                // Returns true only when the given id matches the stored userId or openId; a null
                // userId or an unparsable record throws here, is logged, and gives false.
                if (userId.equals(jsonObject.optString("userId")) || userId.equals(jsonObject.optString("openId"))) {
                    isLoginOut = true;

                    // Logging out writes "" to the token entry that readStoredToken uses, so the
                    // next login sends an empty token.
                    CacheHelper.saveOrUpdateSystemPutString(context,
                            MULUtils.decryptXXTea("6DCAE09CD85E88A0BBF2756E500274ECD2E71C38CB9B6B313C72997B1155C6AEAD5F63E7A2BF25432E06FF5F61DE825F",
                                    "cn.com.chinatelecom.account"), "");
                }
            } catch (Exception e) {
                Logger.w(logTag, "eSurfingLoginOut throw Exception:", e);
            }
        }

        return isLoginOut;
    }

    public JSONObject requestPost(String url, Map mapParams){
        return requestPost(url, null, mapParams);
    }

    public JSONObject requestPost(String url, Map headParams, Map mapParams){
        // Every POST is signed with version "v1.1" and the app id and secret looked up for the
        // current Context.
        return NetAccessRequest.requestThirdPost("v1.1", getAppId(context), getAppSecret(context), url, headParams, mapParams);
    }
}
