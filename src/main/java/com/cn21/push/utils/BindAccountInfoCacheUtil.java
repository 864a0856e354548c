package com.cn21.push.utils;

import android.content.Context;

/**
 * 账号绑定结果的本地缓存：“状态,时间,手机号,userId”
 */
public class BindAccountInfoCacheUtil {
    public static String getBindAccountInfoCache(Context context, String openId) {
        return new Preferences(context, "cn21_push_prefernce_bind").getString(openId, null);
    }

    public static void cacheBindAccountInfo(Context context, String openId, String mobile, String timestamp, String flag, String userId) {
        new Preferences(context, "cn21_push_prefernce_bind").putString(openId, flag + "," + timestamp + "," + mobile + "," + userId);
    }
}
