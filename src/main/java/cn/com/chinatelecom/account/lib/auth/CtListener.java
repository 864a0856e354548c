package cn.com.chinatelecom.account.lib.auth;

import org.json.JSONObject;

public interface CtListener {
    void onCallBack(JSONObject result);
}
