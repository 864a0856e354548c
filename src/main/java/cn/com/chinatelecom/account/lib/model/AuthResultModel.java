package cn.com.chinatelecom.account.lib.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResultModel extends BaseResModel {
    public String accessToken;
    public long atExpiresIn;
    public String refreshToken;
    public long rfExpiresIn;
    public String openId;
    public String desenPhone;
    public String loginMode;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("msg", msg);
            json.put("accessToken", accessToken);
            json.put("atExpiresIn", atExpiresIn);
            json.put("refreshToken", refreshToken);
            json.put("rfExpiresIn", rfExpiresIn);
            json.put("openId", openId);
            json.put("desenPhone", desenPhone);
            json.put("loginMode", loginMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
