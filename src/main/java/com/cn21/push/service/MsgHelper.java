/*
 * Handles messages arriving over MQTT according to their JSON dispatch field, delivers them to
 * this app's package through SendMsgUtils, and reports each outcome back to the broker as an
 * acknowledgement. Each acknowledgement is also recorded, with its ttl and arrival time, in a JSON
 * array string kept in Preferences under cn21_push_prefernce_ACK. Later acknowledgements for a
 * msgId already held there, as found by HandMsgUtil.isMsgAtLocal, rewrite its result code and
 * prune expired entries. A second preference file maps MD5 hashes of pubIds to package names and
 * holds a message-center package list; handleDispatchNeg1 clears entries there and the two private
 * getters read them.
 */
package com.cn21.push.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cn21.push.entity.MsgInfo;
import com.cn21.push.mqtt.HandMsgUtil;
import com.cn21.push.utils.ClientUtil;
import com.cn21.push.utils.Log;
import com.cn21.push.utils.MD5Util;
import com.cn21.push.utils.Preferences;
import com.cn21.push.utils.SendMsgUtils;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi"})
public class MsgHelper {
    public static final String KEY_DATA = "data";
    private static final String KEY_MSGCENTER_PKGNAME = "KEY_MSGCENTER_PKGNAME";
    public static final String KEY_PUBID = "pubId";
    private static final String TAG = MsgHelper.class.getSimpleName();

    // Entry point for one raw message, where msg must be a JSON object. Dispatch -1 acks 202 and
    // may clear stored package data; 1 and 3 try delivery and ack 201 or 500; every other value,
    // including a missing one read as -999, acks 502. When msg is not valid JSON the failure is
    // only logged and no acknowledgement is sent.
    public static void handleDispatch(Context context, long pubId, String msg, MqttAsyncClient mMqttClient, Preferences preference) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // A missing or non-numeric msgId becomes "0" rather than an empty string, so an
            // acknowledgement is still published for it.
            String msgId = "" + jsonObject.optLong("msgId");
            int i = jsonObject.optInt("dispatch", -999);
            // ttl defaults to 1000 and setCache compares it with elapsed seconds, so it acts as
            // the cached acknowledgement's lifetime in seconds.
            long ttl = jsonObject.optLong("ttl", 1000);
            Bundle extras = new Bundle();
            extras.putLong("TOPIC", pubId);
            extras.putString("EXTRA_DATA", msg);
            if (i == -1) {
                Log.d(TAG,"handleDispatch() dispatch = -1, SDK自己处理");
                handleDispatchNeg1(context, mMqttClient, pubId, msgId, jsonObject.optString("msgType"), jsonObject.optString("appAction"), ttl, preference);
            } else if (i == 1) {
                Log.d(TAG,"handleDispatch() dispatch = 1, 分发给app和消息中心");
                handleDispatch_1(context, mMqttClient, msgId, pubId, msg, extras, ttl, preference);
            } else if (i == 3) {
                Log.d(TAG, "handleDispatch() dispatch = 3, 分发给消息中心");
                handleDispatch_3(context, mMqttClient, msgId, pubId, msg, extras, ttl, preference);
            } else if(i == 9){
                publishAckMsg(mMqttClient, msgId, 502, ttl, preference);
                Log.d(TAG, "handleDispatch() dispatch = 9, may be used later on.");
            } else if(i == 0){
                publishAckMsg(mMqttClient, msgId, 502, ttl, preference);
                Log.d(TAG, "handleDispatch() dispatch = 0, may be used later on.");
            } else {
                publishAckMsg(mMqttClient, msgId, 502, ttl, preference);
            }

        } catch (Exception e) {
            Log.log(TAG,"handleDispatch", e);
            Log.d(TAG, "handleDispatch() exception: " + e.getMessage() + ", msg: " + msg);
        }
    }

    private static void handleDispatchNeg1(Context context, MqttAsyncClient mClient, long pubId, String msgId, String msgType, String appAction, long ttl, Preferences preference) {
        publishAckMsg(mClient, msgId, 202, ttl, preference);
        Log.d(TAG, "handleDispatchNeg1() pubId: " + pubId);
        // Only COMMAND messages that carry an appAction go further; any other message has already
        // been acknowledged above.
        if (msgType == null || !msgType.equals("COMMAND") || appAction == null) {
            return;
        }
        // Action "01" blanks the message-center package list and this pubId's package entry. These
        // are the keys that getLocalMsgCenterPackageNames and getLocalAppPackageName read; for
        // example, pubId 42 is stored under md5("42").
        if (appAction.equals("01")) {
            Log.d(TAG, "handleDispatchNeg1() clear pub info");
            Preferences prefer = new Preferences(context, "cn21_push_prefernce_pubid_package");
            prefer.putString(KEY_MSGCENTER_PKGNAME, null);
            prefer.putString(MD5Util.md5("" + pubId), null);
        }
    }

    // Delivery is tried only to this app's own package, acknowledged as 201 when sendToApp reports
    // success and 500 otherwise. As a static synchronized method, it shares the class lock with
    // handleDispatch_3, so deliveries do not run at the same time.
    private static synchronized void handleDispatch_1(Context context, MqttAsyncClient mClient, String msgId, long pubId, String msg, Bundle extras, long ttl, Preferences preference) {
        int resultCode = 500;
        if (SendMsgUtils.sendToApp(context, ClientUtil.getPackageName(context), pubId, msg, true))
        {
            resultCode = 201;
        }
        publishAckMsg(mClient, msgId, resultCode, ttl, preference);
    }

    // Same delivery and acknowledgement as handleDispatch_1; the two differ only in the dispatch
    // value that selects them.
    private static synchronized void handleDispatch_3(Context context, MqttAsyncClient mClient, String msgId, long pubId, String msg, Bundle extras, long ttl, Preferences preference) {
        int resultCode = 500;
        if (SendMsgUtils.sendToApp(context, ClientUtil.getPackageName(context), pubId, msg, true))
        {
            resultCode = 201;
        }
        publishAckMsg(mClient, msgId, resultCode, ttl, preference);
    }

    // Publishes "msgId,resultCode" as a QoS 0 message on /PubAck/V1 and then records it in the
    // local ACK cache; an empty msgId sends and records nothing. Any exception, including one from
    // publish, is logged and ends the method, so a failed publish leaves the cache untouched.
    public static void publishAckMsg(MqttAsyncClient mClient, String msgId, int resultCode, long ttl, Preferences preference) {
        boolean isEmpty = TextUtils.isEmpty(msgId);
        try {
            if (!isEmpty) {
                StringBuilder builder = new StringBuilder(msgId);
                builder.append(",").append(resultCode);
                MqttMessage message = new MqttMessage(builder.toString().getBytes());
                message.setQos(0);
                mClient.publish("/PubAck/V1", message);
                Log.d(TAG, "publishAckMsg() msgId: " + msgId + ", resultCode: ACK_" + resultCode);
                StringBuilder sb = new StringBuilder();
                boolean flag = false;
                StringBuilder cache = new StringBuilder(preference.getString("cn21_push_prefernce_ACK", "[]"));
                MsgInfo msgInfo = HandMsgUtil.isMsgAtLocal(msgId, preference);
                Log.d(TAG,"publishAckMsg() -->msgInfo: " + msgInfo);
                // A msgId not yet cached is appended as text. For example, [{"msgId":1,...}] loses
                // its final character and becomes [{"msgId":1,...},{"msgId":2,...}], so the stored
                // string has to end with ].
                if (msgInfo == null) {
                    //msgId不存在本地缓存
                    flag = "[]".equals(cache.toString());
                    // msgId is written unquoted as a JSON number, which setCache reads back with
                    // optLong.
                    sb.append("{").append("\"msgId\":" + msgId).append(",\"overdueTime\":" + ttl).append(",\"resultCode\":" + resultCode).append(",\"arriveTime\":" + System.currentTimeMillis()).append("}");
                    if (flag) {
                        preference.putString("cn21_push_prefernce_ACK", "[" + sb.toString() + "]");
                    } else {
                        preference.putString("cn21_push_prefernce_ACK", cache.deleteCharAt(cache.length() - 1).toString() + "," + sb.toString() + "]");
                    }
                    Log.d(TAG,"重新设置后本地消息缓存: " + preference.getString("cn21_push_prefernce_ACK", "[]"));
                } else {
                    //msgId存在本地缓存，设置结果码.
                    setCache(preference, msgInfo, resultCode);
                }
            }
        } catch (Exception e) {
            Log.d(TAG,"publishAckMsg() exception: " + Log.getStackTraceString(e));
            Log.log(TAG,"publishAckMsg",e);
        }
    }

    /**
     * 往本地缓存中设置 message
     */
    private static void setCache(Preferences preference, MsgInfo msgInfo, int resultCode) {
        // Rebuilds the whole cache. An entry is dropped once its overdueTime is less than the
        // seconds elapsed since its arriveTime; the entry whose msgId equals msgInfo.msgId takes
        // the new resultCode, and the rest keep their own.
        String cacheStr = new String(preference.getString("cn21_push_prefernce_ACK", "[]"));
        try {
            JSONArray ja = new JSONArray(cacheStr);
            int size = ja.length();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObj = ja.getJSONObject(i);
                int code = jsonObj.optInt("resultCode", -1);
                long msgId = jsonObj.optLong("msgId", -1);
                long arriveTime = jsonObj.optLong("arriveTime", -1);
                long overdueTime = jsonObj.optLong("overdueTime", -1);
                // For example, overdueTime 1000 with arriveTime 1,200,000 ms ago gives 1200
                // elapsed seconds, and since 1000 < 1200 the entry is dropped.
                if (overdueTime < (System.currentTimeMillis() - arriveTime) / 1000) {
                    Log.d(TAG,"clearCache() --> 这条消息过期 -->msgId:" + msgId);
                } else {
                    Log.d(TAG,"clearCache() --> 这条消息没有过期  -->msgId:" + msgId);
                    if (msgInfo.msgId == msgId) {
                        Log.d(TAG,"setCache() --> the message is not overTime -->msgId:" + msgId);
                        sb.append("{\"msgId\":" + msgId + ",\"overdueTime\":" + overdueTime + ",\"resultCode\":" + resultCode + ",\"arriveTime\":" + arriveTime + "}").append(",");
                    } else {
                        String data = "{\"msgId\":" + msgId + ",\"overdueTime\":" + overdueTime + ",\"resultCode\":" + code + ",\"arriveTime\":" + arriveTime + "}";
                        Log.d(TAG,"setCache() 替换上次ack结果码--> 上次结果码：" + resultCode + "本次结果码：" + code);
                        sb.append(data).append(",");
                    }
                }
            }
            // When every entry has expired, the cache is reset to an empty array.
            if (sb.length() == 0) {
                Log.d(TAG,"setCache() --> there is no message local");
                preference.putString("cn21_push_prefernce_ACK", "[]");
            } else {
                // Removes the trailing comma left after the last appended entry.
                sb.deleteCharAt(sb.length() - 1);
                preference.putString("cn21_push_prefernce_ACK", "[" + sb.toString() + "]");
                Log.d(TAG,"setCache() --> 重新设置后本地消息缓存:" + sb.toString());
            }
        } catch (JSONException e) {
            Log.d(TAG,"anay-json-setCache() --> " + e.toString());
            Log.log(TAG,"setCache",e);
        }
    }

    private static String getLocalAppPackageName(Context context, long pubId) {
        // Reads the package name stored under the MD5 of the decimal pubId in the pubid_package
        // preference file, or null when none is stored.
        String packageName = new Preferences(context, "cn21_push_prefernce_pubid_package").getString(MD5Util.md5("" + pubId), null);
        Log.d(TAG,"getLocalAppPackageName() pubId: " + pubId + ", local packageName: " + packageName);
        return packageName;
    }

    // Returns the comma-separated message-center package list split into names, or null when none
    // is stored or reading fails.
    private static String[] getLocalMsgCenterPackageNames(Context context) {
        String[] tmpStrs = (String[]) null;
        try {
            String packageNames = new Preferences(context, "cn21_push_prefernce_pubid_package").getString(KEY_MSGCENTER_PKGNAME, null);
            Log.d(TAG,"getLocalMsgCenterPackageNames() packageNames: " + packageNames);
            if (packageNames != null) {
                return packageNames.split(",");
            }
        } catch (Exception e) {
            Log.d(TAG,"getLocalMsgCenterPackageNames()异常: " + e);
            Log.log(TAG,"getLocalAppPackageName", e);
        }
        return tmpStrs;
    }
}
