/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * the signed-in user (Tianyi access token and FlowPay token), kept as JSON in PrefsManager.
 */
package com.cn21.android;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.android.reflect.ReflectUtil;
import com.google.gson.Gson;

import java.io.Serializable;

public class Account implements Serializable {

    private static final String KEY = "account";

    public String userId;
    public String userName;
    public String nickName;
    public String aliasName;
    public String udbUserName;
    public String pUserId;
    public String userType;
    public String status;
    public String provinceId;
    public String cityId;
    public String userKey;
    public String userIconUrl;
    public String userIconUrl1;
    public String userIconUrl2;
    public String userIconUrl3;
    public String accessToken;
    public String expiresIn;
    public String expireTime;
    public String flpToken;
    public long loginTime;
    public int provider;

    public Account(Context context) {
    }

    public static Account getAccount(PrefsManager prefs) {
        String json = prefs.getSharedPreferences().getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, Account.class);
    }

    public void save(PrefsManager prefs) {
        prefs.getSharedPreferences().edit().putString(KEY, new Gson().toJson(this)).commit();
    }

    public void delete(PrefsManager prefs) {
        prefs.getSharedPreferences().edit().remove(KEY).commit();
    }

    /** Takes the user and tokens of a sign-in answer (its getters), leaving the fields it lacks. */
    public void copyAccount(Object info) {
        userId = copy(info, "getUserId", userId);
        userName = copy(info, "getMobile", userName);
        nickName = copy(info, "getNickName", nickName);
        aliasName = copy(info, "getName", aliasName);
        userKey = copy(info, "getUserKey", userKey);
        userIconUrl = copy(info, "getIcon", userIconUrl);
        accessToken = copy(info, "getAccessToken", accessToken);
        expiresIn = copy(info, "getExpiresIn", expiresIn);
        expireTime = copy(info, "getExpireTime", expireTime);
        flpToken = copy(info, "getFlowpayToken", flpToken);
        provider = Integer.parseInt(copy(info, "getProvider", String.valueOf(provider)));
    }

    private static String copy(Object info, String getter, String old) {
        Object value = ReflectUtil.invokeMethod(info, getter, null);
        return value == null ? old : String.valueOf(value);
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAccountEffective() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(accessToken);
    }

    public boolean isFlowPayTokenVaid() {
        return !TextUtils.isEmpty(flpToken);
    }
}
