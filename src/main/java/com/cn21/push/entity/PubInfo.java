package com.cn21.push.entity;

import android.text.TextUtils;

import com.cn21.push.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PubInfo {
    public String appPackageName; //应用包名
    public String[] msgCenterPackageNames; //消息中心包名

    /**
     * 内容：解析公众号信息，errorCode不为0时返回null
     */
    public static PubInfo parseJson(String json) {
        PubInfo mPubInfo = null;
        if (!TextUtils.isEmpty(json)) {

            try {
                JSONObject jo = new JSONObject(json);
                int errorCode = jo.optInt("errorCode");

                if (errorCode == 0) {
                    mPubInfo = new PubInfo();
                    //消息中心包名
                    JSONArray mArray = jo.optJSONArray("packageList");
                    if (mArray != null && mArray.length() > 0) {
                        mPubInfo.msgCenterPackageNames = new String[mArray.length()];
                        for (int i = 0; i < mArray.length(); i++) {
                            mPubInfo.msgCenterPackageNames[i] = mArray.optString(i);
                        }
                    }
                    //appPackageName
                    JSONObject mJObj = jo.optJSONObject("pubInfo");
                    if (errorCode == 0 && null != mJObj) {
                        mPubInfo.appPackageName = mJObj.optString("appPackageName");
                    }
                }
            } catch (JSONException e) {
                Log.d("PubInfo", e.toString());
                Log.log("PubInfo", "parseJson", e);
                mPubInfo = null;
            } catch (NullPointerException e) {
                Log.d("PubInfo", e.toString());
                Log.log("PubInfo", "parseJson", e);
                mPubInfo = null;
            }
        }
        return mPubInfo;
    }

    public static String convertArrayToString(String[] packageList) {
        String redix_msg = null;
        if (packageList != null && packageList.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < packageList.length; i++) {
                String temp_pn = packageList[i];
                sb.append(temp_pn).append(",");
            }
            redix_msg = sb.toString();
            redix_msg = redix_msg.substring(0, redix_msg.length() - 1);
        }
        return redix_msg;
    }
}
