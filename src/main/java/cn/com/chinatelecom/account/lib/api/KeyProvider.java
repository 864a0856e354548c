package cn.com.chinatelecom.account.lib.api;

import android.content.Context;

import cn.com.chinatelecom.account.lib.crypto.DigestUtils;

public class KeyProvider {

    /**
     * 应用请求与返回数据的加密 key
     */
    public static String getKey(Context context, String appSecret) {
        return DigestUtils.digest(appSecret == null ? "" : appSecret);
    }
}
