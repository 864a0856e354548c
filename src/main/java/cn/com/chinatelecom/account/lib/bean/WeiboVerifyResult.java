/*
 * Holds the token, expiry, mobile and user id fields of a verify result and converts them to and
 * from JSON, on top of the base result fields handled by BaseResultSerializable. parse fills the
 * base fields first, then reads each key with opt accessors, so a missing key gives an empty
 * string or zero instead of an exception; toJSONObject writes the same keys back onto the base
 * object.
 */
package cn.com.chinatelecom.account.lib.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** 微博后台返回结果 **/
public class WeiboVerifyResult extends BaseResultSerializable {
	private static final long serialVersionUID = -9178958446326194894L;
	public String accessToken;
	public long atExpiresIn;
	public String refreshToken;
	public long rfExpiresIn;
	public String mobile;
	public String userId;

	@Override
	public WeiboVerifyResult parse(JSONObject jsonObj) {
		// A null input leaves every field as it was and still returns this instance.
		if (jsonObj != null) {
			setBaseResult(jsonObj);
			accessToken = jsonObj.optString("accessToken");
			atExpiresIn = jsonObj.optLong("atExpiresIn");
			refreshToken = jsonObj.optString("refreshToken");
			rfExpiresIn = jsonObj.optLong("rfExpiresIn");
			mobile = jsonObj.optString("mobile");
			userId = jsonObj.optString("userId");
		}
		return this;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject jsonObj = getBaseResult();
		try {
			jsonObj.put("accessToken", accessToken);
			jsonObj.put("atExpiresIn", atExpiresIn);
			jsonObj.put("refreshToken", refreshToken);
			jsonObj.put("rfExpiresIn", rfExpiresIn);
			jsonObj.put("mobile", mobile);
			jsonObj.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
}
