package com.cn21.push.utils;

import android.content.Context;

import com.cn21.push.entity.BaseResult;

import org.json.JSONObject;

/**
 * 订阅结果（openId）的本地缓存
 */
public class SubscribeCacheUtil {
    public static String getSubscribeCache(Context context, long pubId, long validTime) {
        Preferences pref = new Preferences(context, "cn21_push_prefernce_subscribe");
        if (System.currentTimeMillis() - pref.getLong("time_" + pubId, 0) > validTime) {
            return null;
        }
        return pref.getString("openId_" + pubId, null);
    }

    public static void setSubscribeCache(Context context, long pubId, String cache) {
        Preferences pref = new Preferences(context, "cn21_push_prefernce_subscribe");
        pref.putString("openId_" + pubId, cache);
        pref.putLong("time_" + pubId, System.currentTimeMillis());
    }

    public static String getSubscribeJsonString(String openId) {
        return "{\"errorCode\":0,\"errorMsg\":\"" + ErrorCode.getMessage(0) + "\",\"openId\":\"" + openId + "\"}";
    }

    public static String getUnSubscribeJsonString() {
        return "{\"errorCode\":15003,\"errorMsg\":\"" + ErrorCode.getMessage(15003) + "\"}";
    }

    public static BaseResult parseUnSubscribeJson(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            BaseResult result = new BaseResult();
            result.errorCode = jo.optInt("errorCode", -1);
            result.errorMsg = jo.optString("errorMsg");
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
