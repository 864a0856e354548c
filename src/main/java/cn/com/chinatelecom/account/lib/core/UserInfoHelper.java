package cn.com.chinatelecom.account.lib.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.crypto.CipherUtils;
import cn.com.chinatelecom.account.lib.model.AuthResultBean;
import cn.com.chinatelecom.account.lib.cache.CacheHelper;
import cn.com.chinatelecom.account.lib.utils.DeviceInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoHelper extends AsyncBase {


    public static void saveUserInfoAsync(final Context context, final String vKey,
                                         final String dKey, final String version,
                                         final String encryptedToken,
                                         final String imei, final String imsi, final String androidId,
                                         final String ipAddress, final String localMobileNetInfo, final String statusCode,
                                         final String statusDescription, final String appId, final String extParams,
                                         final String clientExtra) {
        execute(new UserInfoSaveTask(context, vKey, dKey, version,
                encryptedToken, imei, imsi,
                androidId, ipAddress, localMobileNetInfo, statusCode,
                statusDescription, appId, extParams,
                clientExtra));
    }


    public static void uploadTokenAsync(final Context context, final String appId,
                                        final String appKey, final String dKey,
                                        final String traceId, final String version,
                                        final JSONObject params) {
        execute(new UserInfoUploadTask(context, appId, appKey, dKey,
                traceId, version, params));
    }


    public static void reportResultAsync(final Context context, final String appId,
                                         final String appKey, final String dKey,
                                         final String result, final JSONObject msg) {
        execute(new ResultReportTask(result, context, appId, appKey, dKey, msg));
    }

    public static void saveOpenId(Context context, AuthResultBean authResult,
                                  String dKey) {
        if (authResult != null) {
            String openId = authResult.openId;

            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(dKey)) {
                String filecontentbyVkey = CipherUtils.encrypt(openId, dKey);
                CacheHelper.saveOrUpdateSharedPreferencePrivateString(context, "key_ooid", filecontentbyVkey);
            }

            if (!TextUtils.isEmpty(openId)) {
                try {
                    String userId = "";
                    String userName = "";
                    storeUserInfo(context, userName, userId, openId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean storeUserInfo(Context context, String userName,
                                         String userId, String openId) {
        JSONObject dataJson = new JSONObject();
        boolean result = false;

        try {
            if (!TextUtils.isEmpty(userName)) {
                dataJson.put("userName", userName);
            }
            if (!TextUtils.isEmpty(userId)) {
                dataJson.put("userId", userId);
            }
            if (!TextUtils.isEmpty(openId)) {
                dataJson.put("openId", openId);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataJson != null && dataJson.length() > 0) {
            String cipherKey = DeviceInfoUtil.getCipherKeyOld(context);
            if (!TextUtils.isEmpty(cipherKey)) {
                result = saveBriefUserInfo(context,
                        CipherUtils.encrypt(dataJson.toString(), cipherKey));
            }
        }

        return result;
    }

    private static boolean saveBriefUserInfo(Context context, String content) {
        boolean result = false;
        String key = "briefUserInfo";

        if (!TextUtils.isEmpty(content) && context != null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences(
                    context.getPackageName(),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString(key, content);
            result = editor.commit();
        }

        return result;
    }
}
