package com.cn21.push.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cn21.push.net.NetAccessor;
import com.cn21.push.utils.BindAccountInfoCacheUtil;
import com.cn21.push.utils.ClientUtil;
import com.cn21.push.utils.ErrorCode;
import com.cn21.push.utils.Log;

import org.json.JSONObject;

/**
 * 将账号信息与公众号之间关系绑定。
 */
public class BindAccountInfoTask extends AsyncTask<Void, Void, String> {

    private final String TAG = BindAccountInfoTask.class.getName();

    private Context context;
    private long appId;
    private String mobile;
    private long userId;
    private String openId;
    private long timestamp;
    private String appSecret;

    private BindAccountInfoTask.TaskCallback mCallback;

    public BindAccountInfoTask() {
    }

    public BindAccountInfoTask(Context context, long appId, String mobile, long userId,
                               String openId, long timestamp, String appSecret,
                               BindAccountInfoTask.TaskCallback callback) {
        this.context = context;
        this.appId = appId;
        this.mobile = mobile;
        this.userId = userId;
        this.openId = openId;
        this.timestamp = timestamp;
        this.appSecret = appSecret;
        this.mCallback = callback;
    }

    public interface TaskCallback {
        void callbackResult(String result);
    }

    @Override
    protected String doInBackground(Void... voids) {
        return bindAccountInfo(this.context, this.appId, this.mobile, this.userId,
                this.openId, this.timestamp, this.appSecret);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (mCallback != null) {
            mCallback.callbackResult(s);
        }
    }

    public String bindAccountInfo(Context context, long appId, String mobile, long userId, String openId, long timestamp, String appSecret) {
        String s = null;
        if (!checkParametersIsOk(context)) {
            s = ErrorCode.getMessage(51200001);
            s = "{\"errorCode\":\"51200001\","
                    + "\"errorMsg\":\"" + s + "\"}";
            Log.e(TAG, "subscribePub() " + s);
        } else {
            try {
                JSONObject sObject = new JSONObject("{\"errorCode\":79700000,\"errorMsg\":\"SDK默认\"}");
                Log.d(TAG, "bindAccountInfo() proceeding...正在绑定账号订阅关系");

                // 检查是否存在缓存 并查取
                String cache = BindAccountInfoCacheUtil.getBindAccountInfoCache(context, openId);
                Log.d(TAG, "bindAccountInfo() 检查缓存: " + cache);
                if (cache != null) {
                    // 获取各项缓存
                    String[] cacheItems = cache.split(",");
                    if (cacheItems.length == 4) {
                        String flag = cacheItems[0];     //"success"  "dirty"  "fail"
                        if(!"success".equals(flag)) {
                            long cacheTimestamp = Long.parseLong(cacheItems[1]);
                            if ((timestamp - cacheTimestamp) < 1800000L) {
                                // 距上次请求不足30分钟，且上次未成功
                                s = ErrorCode.getMessage(79700001);
                                Log.d(TAG, "bindAccountInfo() " + s);
                                sObject.put("errorCode", 79700001);
                                sObject.put("errorMsg", s);
                                return sObject.toString();
                            }
                        }
                        if(!"fail".equals(flag)) {
                            String cacheMobile = cacheItems[2];
                            String cacheUserId = cacheItems[3];
                            if (userId == -1 && !cacheUserId.equals(String.valueOf(-1))) {
                                s = ErrorCode.getMessage(79700004);
                                Log.d(TAG, "bindAccountInfo() " + s);
                                sObject.put("errorCode", 79700004);
                                sObject.put("errorMsg", s);
                                return sObject.toString();
                            } else if (userId == -1 && cacheMobile.equals(mobile)) {
                                // 有效的未登录状态
                                s = ErrorCode.getMessage(0);
                                Log.d(TAG, "bindAccountInfo() " + s);
                                sObject.put("errorCode", 0);
                                sObject.put("errorMsg", s);
                                return sObject.toString();
                            } else if (userId != -1 && cacheUserId.equals(String.valueOf(userId)) && cacheMobile.equals(mobile)) {
                                // 有效的已登录状态
                                s = ErrorCode.getMessage(0);
                                Log.d(TAG, "bindAccountInfo() " + s);
                                sObject.put("errorCode", 0);
                                sObject.put("errorMsg", s);
                                return sObject.toString();
                            }
                        }
                    }
                }

                // 无效缓存 发起请求 绑定
                Log.d(TAG, "bindAccountInfo() 开始网络请求");
                s = NetAccessor.bindAccountInfo(context, appId, mobile, userId, openId, timestamp, appSecret);
                sObject = new JSONObject(s);
                if (!TextUtils.isEmpty(s)) {
                    int sucCode = sObject.optInt("errorCode");
                    boolean suc = sucCode == 0;
                    Log.d(TAG, "bindAccountInfo() 绑定" + (suc ? "成功" : "失败") + ": " + sObject.toString());

                    if (cache != null) {
                        // 存在旧缓存，获取各项缓存
                        String[] cacheItems = cache.split(",");
                        if(cacheItems.length == 4) {
                            String cacheFlag = cacheItems[0];     //"success"  "dirty"  "fail"
                            // 判断是否成功
                            if (!suc && sucCode != 15013) {
                                Log.d(TAG, "bindAccountInfo() 请求失败");
                                //连续 成功后持续失败 失败持续失败
                                // 失败的情况下
                                if ("success".equals(cacheFlag)) {
                                    // 前一次成功过，此次失败，将flag置为dirty，更新timestamp，其他项不变
                                    Log.d(TAG, "bindAccountInfo() 前一次请求成功过，此次失败，将flag置为dirty，更新timestamp，其他项不变");
                                    cacheItems[0] = "dirty";
                                } else {
                                    // 连续失败，更新timestamp，其他项不变
                                    Log.d(TAG, "bindAccountInfo() 连续请求失败，更新timestamp，其他项不变");
                                }
                                cacheItems[1] = String.valueOf(timestamp);
                                BindAccountInfoCacheUtil.cacheBindAccountInfo(context, openId, cacheItems[2], cacheItems[1], cacheItems[0], cacheItems[3]);
                            } else {
                                // 成功的情况下
                                // 一次失败，或连续失败后成功，将各项置为最新
                                Log.d(TAG, "bindAccountInfo() 请求成功，更新各项缓存");
                                BindAccountInfoCacheUtil.cacheBindAccountInfo(context, openId, mobile, String.valueOf(timestamp), "success", String.valueOf(userId));
                            }
                        } else {
                            // 缓存格式错误，直接替换
                            Log.d(TAG, "bindAccountInfo() 缓存格式错误，直接替换");
                            BindAccountInfoCacheUtil.cacheBindAccountInfo(context, openId, mobile, String.valueOf(timestamp), suc ? "success" : "fail", String.valueOf(userId));
                        }
                    } else {
                        // 不存在缓存，直接保存
                        Log.d(TAG, "bindAccountInfo() 不存在缓存，直接保存");
                        BindAccountInfoCacheUtil.cacheBindAccountInfo(context, openId, mobile, String.valueOf(timestamp), suc ? "success" : "fail", String.valueOf(userId));
                    }
                }
                s = sObject.toString();
            } catch (Exception e) {
                Log.d(TAG, "bindAccountInfo() 处理异常" + e);
                e.printStackTrace();
                s = null;
            }
        }
        return s;
    }

    private boolean checkParametersIsOk(Context context) {
        return (context != null)
                && (ClientUtil.getAppId(context) != 0)
                && (ClientUtil.getAppSecret(context) != null);
    }
}
