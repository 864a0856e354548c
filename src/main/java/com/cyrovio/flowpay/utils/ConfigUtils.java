/*
 * Keeps push-subscription state in default shared preferences and starts push subscription. Each
 * state entry is keyed by a token and the SIM subscriber ID, so switching SIM cards reads a
 * different entry. getSubscriberId falls back to an empty ID when permission is missing or the ID
 * is not all digits. subscribe checks the saved state for its fixed token: with none it subscribes
 * through NewPushServiceManager according to the login state, otherwise it binds the current
 * account to that state on a background thread.
 */
package com.cyrovio.flowpay.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cn21.push.NewPushServiceManager;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

/**
 * 配置工具类
 * <p>
 * 偏好设置相关配置
 *
 */
public class ConfigUtils {

    /**
     * Returns null when nothing was saved under this token for the current subscriber ID.
     */
    public static String getSubscribeState(Context context, long token) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String keySubscribeState = "KEY_SUBSCRIBE_STATE" + token + getSubscriberId(context);
        String subscribeState = prefs.getString(keySubscribeState, null);

        return subscribeState;
    }

    public static void saveSubscribeState(Context context, long token, String subscribeState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String keySubscribeState = "KEY_SUBSCRIBE_STATE" + token + getSubscriberId(context);
        // commit writes synchronously, so the value is stored before this method returns.
        prefs.edit().putString(keySubscribeState, subscribeState).commit();
    }

    /**
     * 清除订阅状态
     *
     * @param context 上下文对象
     * @param token   订阅token
     */
    public static void clearSubscribeState(Context context, long token) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String keySubscribeState = "KEY_SUBSCRIBE_STATE" + token + getSubscriberId(context);
        prefs.edit().remove(keySubscribeState).commit();
    }

    /**
     * Returns the SIM subscriber ID, or an empty string when it is unavailable; on Android M and
     * later the ID is read only if READ_PHONE_STATE is granted, otherwise the empty default stays.
     */
    private static String getSubscriberId(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberID = "";

        if (AppCommonUtils.isAndroidMOrLater()) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                subscriberID = telephonyManager.getSubscriberId();
            }
        } else {
            subscriberID = telephonyManager.getSubscriberId();
        }
        // Any value containing a non-digit is discarded, so only a digit string or nothing ends up
        // in preference keys.
        if (TextUtils.isEmpty(subscriberID) || !isDigits(subscriberID)) {
            subscriberID = "";
        }

        return subscriberID;
    }

    private static boolean isDigits(String number) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(number).matches();
    }

    /**
     * 订阅推送消息
     */
    public static void subscribe() {
        final String subscribeState = ConfigUtils.getSubscribeState(AppApplication.instance, 3275648L);
        // No saved state means subscribing anew; a logged-in account with no user name matches
        // none of the branches, so nothing is sent.
        if (TextUtils.isEmpty(subscribeState)) {
            if (AppApplication.account == null) { //未登录状态
                NewPushServiceManager.getInstance().subscribePub(AppApplication.instance, 3275648L, null, AppApplication.instance.responseListener);
            } else if (!TextUtils.isEmpty(AppApplication.account.getUserName()) && !TextUtils.isEmpty(AppApplication.account.userId)) { //已登录状态
                // userId is parsed with Long.valueOf, so it must be a decimal number here.
                NewPushServiceManager.getInstance().subscribePub(AppApplication.instance, 3275648L, null, AppApplication.account.getUserName(), Long.valueOf(AppApplication.account.userId), AppApplication.instance.responseListener);
            } else if (!TextUtils.isEmpty(AppApplication.account.getUserName()) && TextUtils.isEmpty(AppApplication.account.userId)) { //有用户名但没有userId
                NewPushServiceManager.getInstance().subscribePub(AppApplication.instance, 3275648L, null, AppApplication.account.getUserName(), AppApplication.instance.responseListener);
            }
        } else {
            // bindUserAccount
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    // This runs on a new thread, and failures are only printed, so the caller
                    // never learns whether binding worked.
                    try {
                        // Binding happens only for an account with a user ID; when logged out
                        // nothing is done.
                        if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.userId)) {
                            FlowPayApi api = new FlowPayApi();
                            api.bindUserAccount(subscribeState);
                        }

                    } catch (CancellationException e) {
                        e.printStackTrace();
                    } catch (FPAPIException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            })).start();
        }
    }
}
