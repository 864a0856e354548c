package com.cn21.push.mqtt;

import android.content.Context;

import com.cn21.push.entity.MsgInfo;
import com.cn21.push.service.MsgHelper;
import com.cn21.push.utils.Log;
import com.cn21.push.utils.Preferences;

import java.io.UnsupportedEncodingException;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandMsgUtil {
    static String TAG = "HandMsgUtil";

    /**
     * 内容：处理收到的消息，本地已缓存的只发送ack，否则走正常分发流程
     *
     * @param setPubId
     * @param message
     * @param context
     * @param client
     */
    public static void handMessage(String setPubId, MqttMessage message, Context context, MqttAsyncClient client) {
        try {

            String msg = new String(message.getPayload(), "utf-8");
            Log.d(TAG, "---->消息内容msg:" + msg);
            String mMsgid = "";
            long pubId;
            JSONObject jo = new JSONObject(msg);
            mMsgid += jo.optLong("msgId");
            Preferences mPreferences = new Preferences(context, "cn21_push_prefernce_ACK");
            String msgCache = mPreferences.getString("cn21_push_prefernce_ACK", "[]");

            String msgPubId = setPubId;
            pubId = Long.parseLong(msgPubId);
            MsgInfo mMsgInfo = isMsgAtLocal(mMsgid, mPreferences);
            Log.d(TAG, "---->本地消息缓存msgCache:" + msgCache);
            if (mMsgInfo == null) {
                Log.d(TAG, "本地没有缓存该条消息，走正常分发流程");
                clearCache(mPreferences, msgCache);
                Log.d(TAG, "handMessage() -->新消息pubId--" + pubId + "\n msg-->" + msg);
                MsgHelper.handleDispatch(context, pubId, msg, client, mPreferences);
            } else {
                Log.d(TAG, "本地缓存了该条消息，只发送ack");
                sendACKAndClearCache(mMsgInfo, mPreferences, msgCache, client);
            }

        } catch (UnsupportedEncodingException e) {
            Log.log(TAG, "handMessage", e);
        } catch (JSONException e) {
            Log.log(TAG, "handMessage", e);
        }
    }

    /**
     * 内容：判断该条消息是否在本地存在
     *
     * @return
     */

    public static MsgInfo isMsgAtLocal(String msgId, Preferences mPreferences) {
        MsgInfo mMsgInfo = null;
        try {
            String localCache = mPreferences.getString("cn21_push_prefernce_ACK", "[]");
            JSONArray ja = new JSONArray(localCache);
            Log.d(TAG, "isMsgAtLocal() 本地消息缓存-->localCache:" + localCache);
            long mMsgid;
            if (ja != null && ja.length() > 0) {
                int size = ja.length();
                for (int i = 0; i < size; i++) {
                    JSONObject mJobject = ja.getJSONObject(i);
                    mMsgid = mJobject.optLong("msgId", -1);
                    if (msgId.equals(mMsgid + "")) {
                        mMsgInfo = new MsgInfo();
                        mMsgInfo.mCode = mJobject.optInt("resultCode", -1);
                        mMsgInfo.msgId = mMsgid;
                        mMsgInfo.overdueTime = mJobject.optLong("overdueTime", -1);
                        Log.d(TAG, "isMsgAtLocal() 本地已经缓存该条消息-->mMsgid:" + mMsgid);
                        return mMsgInfo;
                    }
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "isMsgAtLocal() not right format for json -->" + e.toString());
            Log.log(TAG, "isMsgAtLocal", e);
            return mMsgInfo;
        }
        return mMsgInfo;
    }

    /**
     * 内容：发送ACK给push服务器并清除过期的本地缓存
     *
     * @param mMsgInfo
     */
    protected static void sendACKAndClearCache(MsgInfo mMsgInfo, Preferences mPreferences, String msgCache,
                                               MqttAsyncClient client) {
        Log.d(TAG, "本地已缓存该条消息");
        clearCache(mPreferences, msgCache);
        MsgHelper.publishAckMsg(client, mMsgInfo.msgId + "", mMsgInfo.mCode, mMsgInfo.overdueTime, mPreferences);
    }

    /**
     * 内容：清除本地过期的消息缓存
     */
    private static void clearCache(Preferences mPreferences, String msgCache) {
        try {
            JSONArray ja = new JSONArray(msgCache);
            int len = ja.length();
            JSONObject jo;
            long overdueTime, msgId, resultCode, arriveTime;
            StringBuilder mSBuilder = new StringBuilder();
            Log.d(TAG, "there is --> " + len + " 条消息 local");
            for (int i = 0; i < len; i++) {
                jo = ja.getJSONObject(i);
                resultCode = jo.optLong("resultCode", -1);
                msgId = jo.optLong("msgId", -1);
                arriveTime = jo.optLong("arriveTime", -1);
                overdueTime = jo.optLong("overdueTime", -1);
                Log.d(TAG, "arriveTime:" + arriveTime + " overTime:" + overdueTime + "  System.currentTimeMillis():" + System.currentTimeMillis());
                if (overdueTime < (System.currentTimeMillis() - arriveTime) / 1000) {
                    Log.d(TAG, "clearCache() --> 这条消息过期 -->msgId:" + msgId);

                } else {
                    Log.d(TAG, "clearCache() --> 这条消息没有过期  -->msgId:" + msgId);
                    mSBuilder.append("{\"msgId\":" + msgId + ",\"overdueTime\":" + overdueTime + ",\"resultCode\":" + resultCode
                            + ",\"arriveTime\":" + arriveTime + "}").append(",");
                }
            }
            if (mSBuilder.length() == 0) {
                Log.d(TAG, "clearCache() --> there is no message local");
                mPreferences.putString("cn21_push_prefernce_ACK", "[]");
            } else {
                mSBuilder.deleteCharAt(mSBuilder.length() - 1);
                mPreferences.putString("cn21_push_prefernce_ACK", "[" + mSBuilder.toString() + "]");
                Log.d(TAG, "clearCache() --> 清除过期消息后本地缓存:" + mSBuilder.toString());
            }

        } catch (JSONException e) {
            Log.d(TAG, "anay-json-clearCache() --> " + e.toString());
            Log.log(TAG, "clearCache", e);
        }

    }

}
