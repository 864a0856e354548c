package cn.com.chinatelecom.account.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.chinatelecom.account.lib.api.KeyProvider;
import cn.com.chinatelecom.account.lib.crypto.CipherUtils;
import cn.com.chinatelecom.account.lib.model.AuthResultBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class AuthActivityUtils {

    /**
     * 登录的账号是否已在应用的账号列表中
     */
    public static boolean existToken(ArrayList loginList, String openId) {
        return loginList != null && !TextUtils.isEmpty(openId) && loginList.contains(openId);
    }

    /**
     * UA 附加参数：每项前加空格，键值以 / 分隔
     */
    public static String getUserAgentStringParams(Map params) {
        StringBuilder sb = new StringBuilder();
        for (Object key : params.keySet()) {
            sb.append(' ').append(key).append('/').append(params.get(key));
        }
        return sb.toString();
    }

    public static JSONObject getJsCallbackObject(int result, String mobile, String accessCode, String msg,
                                                 String netType, boolean isSwitch, String operatorType) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("mobile", mobile);
            json.put("accessCode", accessCode);
            json.put("msg", msg);
            json.put("netType", netType);
            json.put("isSwitch", isSwitch);
            json.put("operatorType", operatorType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 页面初始化数据
     */
    public static String initDataJsonObject(Context context, String appId, String hasAt, String key) {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            json.put("hasAt", hasAt);
            json.put("key", key);
            json.put("netType", NetworkUtils.getNetworkType(context));
            json.put("operatorType", NetworkUtils.getOperatorType(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 解密页面返回的登录数据
     */
    public static JSONObject parseDataString(String data, String appSecret) {
        try {
            return new JSONObject(CipherUtils.decrypt(data, KeyProvider.getKey(null, appSecret)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AuthResultBean parse(JSONObject json) {
        try {
            return new Gson().fromJson(json.toString(), AuthResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void jsCallBack(Context context, final String url, final WebView webView, long delay) {
        if (webView == null) {
            return;
        }
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        }, delay);
    }

    /**
     * 页面是否来自账号服务器，只有这样的页面才可调用 JS 接口
     */
    public static boolean isTrustedUrl(String url) {
        return "account.example".equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * 加载消息中的 requestUrl，有 postData 时以 POST 提交
     */
    public static void loadUrl(WebView webView, Bundle data) {
        if (webView == null || data == null) {
            return;
        }
        String postData = data.getString("postData");
        if (TextUtils.isEmpty(postData)) {
            webView.loadUrl(data.getString("requestUrl"));
        } else {
            webView.postUrl(data.getString("requestUrl"), postData.getBytes());
        }
    }
}
