/*
 * Holds a verification reply on top of the base result and message. It pairs a WeChat token and
 * open id with this service's access and refresh tokens, their lifetimes, a mobile number and a
 * user id. parse fills the fields from JSON and returns this, and toJSONObject writes them back
 * under the same keys.
 */
package cn.com.chinatelecom.account.lib.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取AccessToken方法调用结果
 * 
 */
public class WeChatVerifyResult extends BaseResultSerializable {
	
	private static final long serialVersionUID = 106876904598548341L;
	/**
	 * 微信token令牌
	 */
	public String weChatToken;
	/**
	 * 微信openId令牌
	 */
	public String weChatOpenId;	
	/**
	 * accessToken令牌
	 */
	public String accessToken;
	/**
	 * 令牌有效期
	 */
	public long atExpiresIn;
	/**
	 * refreshToken令牌
	 */
	public String refreshToken;
	/**
	 * refreshToken令牌有效期
	 */
	public long rfExpiresIn;
	/**
	 * 手机号码
	 */
	public String mobile;
	/**
	 * 用户id
	 */
	public String userId;
	
	/**
	 * A null object changes nothing. Missing lifetimes read as 0 and missing strings as empty, so
	 * a reply without weChatToken leaves it as an empty string.
	 */
	@Override
	public WeChatVerifyResult parse(JSONObject jsonObject) {
		if (jsonObject != null) {
			setBaseResult(jsonObject);
			weChatToken = jsonObject.optString("weChatToken");
			weChatOpenId = jsonObject.optString("weChatOpenId");
			accessToken = jsonObject.optString("accessToken");
			atExpiresIn = jsonObject.optLong("atExpiresIn");
			refreshToken  = jsonObject.optString("refreshToken");
			rfExpiresIn = jsonObject.optLong("rfExpiresIn");
			mobile = jsonObject.optString("mobile");
			userId = jsonObject.optString("userId");
		}
		return this;
	}
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject object = getBaseResult();
		try {
			object.put("weChatToken", weChatToken);
			object.put("weChatOpenId", weChatOpenId);
			object.put("accessToken", accessToken);
			object.put("atExpiresIn", atExpiresIn);
			object.put("refreshToken", refreshToken);
			object.put("rfExpiresIn", rfExpiresIn);
			object.put("mobile", mobile);
			object.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

}
