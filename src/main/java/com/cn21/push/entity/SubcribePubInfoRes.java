package com.cn21.push.entity;

import android.text.TextUtils;

import com.cn21.push.utils.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SubcribePubInfoRes implements Serializable {
    private static final long serialVersionUID = 8661434232275893422L;

    public String openId;
    public int errorCode;
    public String errorMsg;

    /**
     * 内容：解析订阅公众号的返回结果，errorCode为0时才读取openId
     */
    public static SubcribePubInfoRes parseJson(String json) {
        SubcribePubInfoRes mSubcribePubInfoRes = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                mSubcribePubInfoRes = new SubcribePubInfoRes();
                int errorCode = mSubcribePubInfoRes.errorCode = jo.optInt("errorCode");
                mSubcribePubInfoRes.errorMsg = jo.optString("errorMsg");
                if (errorCode == 0) {
                    mSubcribePubInfoRes.openId = jo.optString("openId");
                }
            } catch (JSONException e) {
                Log.d("SubcribePubInfoRes", e.toString());
                Log.log("SubcribePubInfoRes", "parseJson",e);
                mSubcribePubInfoRes = null;
            } catch (NullPointerException e) {
                Log.log("SubcribePubInfoRes", "parseJson",e);
                mSubcribePubInfoRes = null;
            }
        }
        return mSubcribePubInfoRes;
    }
}
