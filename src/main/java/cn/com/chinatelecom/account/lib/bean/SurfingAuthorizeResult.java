/*
 * Holds an authorization reply on top of the base result and message. It carries an access token
 * and its lifetime, an app open id, a user id, a nickname, an icon URL, a new-account flag and a
 * login type. Unlike AuthResult, it has no refresh token. parse fills these fields from JSON and
 * toJSONObject writes them back under the same keys.
 */
package cn.com.chinatelecom.account.lib.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权结果
 * 
 */
public class SurfingAuthorizeResult extends BaseResultSerializable {
	
	private static final long serialVersionUID = 7815833934795695822L;
	/**
	 * accessToken令牌
	 */
	public String accessToken;
	/**
	 * 令牌有效期
	 */
	public long atExpiresIn;
	/**
	 * 应用id
	 */
	public String openId;
	/**
	 * 用户Id
	 */
	public String userId;
	/**
	 * 昵称
	 */
	public String nickName;
	/**
	 * 用户头像
	 */
	public String userIconUrl;
	/**
	 * 是否新注册用户
	 */
	public int newAccount;
	/**
	 * 登录类别
	 */
	public int loginType;
	
	/**
	 * A null object leaves all fields unchanged. newAccount and loginType read as 0 when they are
	 * absent.
	 */
	@Override
	public SurfingAuthorizeResult parse(JSONObject jsonObject) {
		if (jsonObject != null) {
			setBaseResult(jsonObject);
			accessToken = jsonObject.optString("accessToken");
			atExpiresIn = jsonObject.optLong("atExpiresIn");
			openId = jsonObject.optString("openId");
			userId = jsonObject.optString("userId");
			nickName = jsonObject.optString("nickName");
			userIconUrl = jsonObject.optString("userIconUrl");
			newAccount = jsonObject.optInt("newAccount");
			loginType = jsonObject.optInt("loginType");
		}
		return this;
	}
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject object = getBaseResult();
		try {
			object.put("accessToken", accessToken);
			object.put("atExpiresIn", atExpiresIn);
			object.put("openId", openId);
			object.put("userId", userId);
			object.put("nickName", nickName);
			object.put("userIconUrl", userIconUrl);
			object.put("newAccount", newAccount);
			object.put("loginType", loginType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	
}
