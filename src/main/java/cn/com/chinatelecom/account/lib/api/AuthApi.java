package cn.com.chinatelecom.account.lib.api;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.lib.bean.AuthResult;
import cn.com.chinatelecom.account.lib.bean.QQVerifyResult;
import cn.com.chinatelecom.account.lib.bean.QueryUserInfoResult;
import cn.com.chinatelecom.account.lib.bean.WeChatVerifyResult;
import cn.com.chinatelecom.account.lib.bean.WeiboVerifyResult;
import cn.com.chinatelecom.account.lib.core.UrlConfig;
import cn.com.chinatelecom.account.lib.crypto.CipherUtils;
import cn.com.chinatelecom.account.lib.crypto.DigestUtils;
import cn.com.chinatelecom.account.lib.model.AuthResultBean;
import cn.com.chinatelecom.account.lib.model.PreGetMobileResModel;
import cn.com.chinatelecom.account.lib.network.http.HttpResponse;
import cn.com.chinatelecom.account.lib.response.ResponseParser;
import cn.com.chinatelecom.account.lib.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 天翼账号认证接口：参数 JSON 经 AES 加密为 paramStr，sign = MD5(appId + clientType + format + version + paramStr + appSecret)
 */
public class AuthApi {
    private static final String CLIENT_TYPE = "30100";
    private static final String FORMAT = "json";
    private static final String VERSION = "v1.0";
    private static final String API_URL = UrlConfig.BASE_URL + "api/ctauth/";

    public static String routeUrl = API_URL + "preGetMobile.do";

    public static Map getUserAgentParams(Context context) {
        Map params = new HashMap();
        params.put("CtaSDK", VERSION);
        params.put("clientType", CLIENT_TYPE);
        params.put("netType", NetworkUtils.getNetworkType(context));
        return params;
    }

    private static String buildBody(Context context, String appId, String appSecret, String... keyValues) {
        try {
            JSONObject params = new JSONObject();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
            params.put("timeStamp", System.currentTimeMillis());
            String paramStr = CipherUtils.encrypt(params.toString(), KeyProvider.getKey(context, appSecret));
            String sign = DigestUtils.digest(appId + CLIENT_TYPE + FORMAT + VERSION + paramStr + appSecret);
            return "appId=" + URLEncoder.encode(appId, "UTF-8") + "&clientType=" + CLIENT_TYPE + "&format=" + FORMAT
                    + "&version=" + VERSION + "&paramStr=" + paramStr + "&sign=" + sign;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static HttpResponse post(String url, String body, Network network) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) (network != null ? network.openConnection(u) : u.openConnection());
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
            response.statusCode = conn.getResponseCode();
            if (response.statusCode == 200) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                response.body = out.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    private static HttpResponse request(Context context, String method, String appId, String appSecret,
                                         Network network, String... keyValues) {
        return post(API_URL + method, buildBody(context, appId, appSecret, keyValues), network);
    }

    public static PreGetMobileResModel preGetMobile(Context context, String appId, String appSecret, String nonce,
                                                    String extra, boolean routed, Network network) {
        return ResponseParser.parsePreGetMobile(post(routeUrl, buildBody(context, appId, appSecret,
                "nonce", nonce, "scene", extra), network), KeyProvider.getKey(context, appSecret));
    }

    public static PreGetMobileResModel preGetMobileWithUrl(Context context, String appId, String appSecret,
                                                           String url, String nonce, Network network) {
        return ResponseParser.parsePreGetMobile(post(url, buildBody(context, appId, appSecret, "nonce", nonce),
                network), KeyProvider.getKey(context, appSecret));
    }

    public static AuthResultBean requestAuthResult(Context context, String appId, String appSecret,
                                                   String accessCode, boolean gateway, Network network) {
        return ResponseParser.parseAuthResultBean(request(context, "getAuthResult.do", appId, appSecret, network,
                "accessCode", accessCode), KeyProvider.getKey(context, appSecret));
    }

    public static void sendConfirmCode(Context context, String appId, String appSecret, String confirmCode) {
        ResponseParser.parseResultOnly(request(context, "confirm.do", appId, appSecret, null,
                "confirmCode", confirmCode));
    }

    public static AuthResult loginWithPassword(Context context, String appId, String appSecret,
                                               String account, String pwd) {
        return ResponseParser.parseAuthResultFromNested(request(context, "loginByPassword.do", appId, appSecret,
                null, "account", account, "password", pwd), KeyProvider.getKey(context, appSecret));
    }

    public static AuthResult loginWithSmsCode(Context context, String appId, String appSecret,
                                              String account, String smsCode) {
        return ResponseParser.parseAuthResultFromNested(request(context, "loginBySmsCode.do", appId, appSecret,
                null, "account", account, "smsCode", smsCode), KeyProvider.getKey(context, appSecret));
    }

    public static QueryUserInfoResult queryUserInfo(Context context, String appId, String appSecret,
                                                    String accessToken) {
        return ResponseParser.parseQueryUserInfo(request(context, "getUserInfo.do", appId, appSecret, null,
                "accessToken", accessToken));
    }

    public static WeChatVerifyResult verifyWeChat(Context context, String appId, String appSecret,
                                                  String weChatToken, String openId) {
        return ResponseParser.parseWeChatVerify(request(context, "verifyWeChat.do", appId, appSecret, null,
                "weChatToken", weChatToken, "weChatOpenId", openId));
    }

    public static WeChatVerifyResult verifyWeChatWithSecret(Context context, String appId, String appSecret,
                                                            String weChatToken, String openId, String secret) {
        return ResponseParser.parseWeChatVerifyWithIds(request(context, "verifyWeChat.do", appId, appSecret, null,
                "weChatToken", weChatToken, "weChatOpenId", openId, "weChatSecret", secret), weChatToken, openId);
    }

    public static QQVerifyResult verifyQQ(Context context, String appId, String appSecret, String qqToken) {
        return ResponseParser.parseQQVerify(request(context, "verifyQQ.do", appId, appSecret, null,
                "qqToken", qqToken));
    }

    public static WeiboVerifyResult verifyWeibo(Context context, String appId, String appSecret, String weiboToken) {
        return ResponseParser.parseWeiboVerify(request(context, "verifyWeibo.do", appId, appSecret, null,
                "weiboToken", weiboToken));
    }

    /**
     * 供页面提交的已签名加密参数
     */
    public static String getAuthData(Context context, String appId, String appSecret, String data, String extParams) {
        return buildBody(context, appId, appSecret, "data", data, "extParams", extParams);
    }

    public static void report(Context context, String appId, String appKey, String dKey, String code,
                              String msg, JSONObject params) {
        ResponseParser.parseBaseRes(request(context, "report.do", appId, appKey, null,
                "code", code, "msg", msg, "params", params == null ? "" : params.toString()));
    }
}
