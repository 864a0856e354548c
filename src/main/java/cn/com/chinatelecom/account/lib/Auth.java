package cn.com.chinatelecom.account.lib;

import android.content.Context;
import android.content.pm.ActivityInfo;

import cn.com.chinatelecom.account.lib.api.AuthApi;
import cn.com.chinatelecom.account.lib.bean.EnumSdkName;
import cn.com.chinatelecom.account.lib.cache.CacheHelper;
import cn.com.chinatelecom.account.lib.mulutils.Cryptogram;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 天翼账号 SDK 基类（第三方应用授权）
 */
public abstract class Auth {
    public static String sdkNameStr = "CtAccountSdk";
    private static String appId;
    private static String appSecret;
    private static EnumSdkName initSdkName;
    private static int screenChoise = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    protected EnumSdkName sdkName;
    protected Map authConfig;
    protected String userInfoKey = "";

    public static void init(String appId, String appSecret, EnumSdkName sdkName, int screenChoise) {
        Auth.appId = appId;
        Auth.appSecret = appSecret;
        Auth.initSdkName = sdkName;
        Auth.screenChoise = screenChoise;
        sdkNameStr = sdkName.name();
    }

    protected static String getAppId(Context context) {
        return appId;
    }

    protected static String getAppSecret(Context context) {
        return appSecret;
    }

    static EnumSdkName getSdkName(Context context) {
        return initSdkName;
    }

    static int getScreenChoise(Context context) {
        return screenChoise;
    }

    protected void initConfig(Context context) {
        sdkName = getSdkName(context);
        authConfig = AuthApi.getUserAgentParams(context);
    }

    /**
     * 保存当前登录用户，eSurfingLoginOut 依此判断
     */
    protected void saveUserInfo(Context context, String userName, String userId, String openId) {
        try {
            JSONObject json = new JSONObject();
            json.put("userName", userName);
            json.put("userId", userId);
            json.put("openId", openId);
            CacheHelper.saveOrUpdateSystemPutString(context, "SAVE_CURRENT_USERINFO_9JuuM73m48lLu30RW973HI",
                    Cryptogram.encryptByKey(json.toString(), userInfoKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Map buildRequestParams(String desEncryptData) {
        Map params = new HashMap();
        params.put("desEncryptData", desEncryptData);
        return params;
    }

    public abstract JSONObject eSurfingLogin(int screenChoice, boolean hideTop, boolean accountSwitchable,
                                             String showThirdLogin, String pageStyle, boolean showSmsLogin);

    public abstract JSONObject queryUserInfo(String desEncryptData);

    public abstract JSONObject queryUserFullInfo(String desEncryptData);

    public abstract JSONObject queryUserCoin(String desEncryptData);

    public abstract boolean eSurfingLoginOut(String userId);
}
