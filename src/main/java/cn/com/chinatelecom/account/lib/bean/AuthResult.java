/*
 * Holds the reply to an access-token request. It carries the access and refresh tokens with their
 * lifetimes and the account's identity and profile fields, on top of the result code and message
 * kept by the base class. parse fills the fields from a JSON reply and returns the same instance.
 * toJSONObject rebuilds a JSON object from them, starting from the base result and msg entries.
 */
package cn.com.chinatelecom.account.lib.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取AccessToken方法调用结果
 * 
 */
public class AuthResult extends BaseResultSerializable {
	
	private static final long serialVersionUID = 3132832636165979666L;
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
	 * 应用id
	 */
	public String openId;
	/**
	 * 用户id
	 */
	public String userId;
	/**
	 * 登陆名
	 */
	public String userName;
	/**
	 * 别名
	 */
	public String aliasName;
	/**
	 * 昵称
	 */
	public String nickName;
	/**
	 * 用户头像
	 */
	public String userIconUrl;
	/**
	 * 用户类型
	 */
	public String userType;
	/**
	 * 用户状态
	 */
	public String status;
	/**
	 * 邮箱
	 */
	public String emailName;
	/**
	 * 手机号码
	 */
	public String mobileName;
	/**
	 * 是否新注册用户
	 */
	public int newAccount;
	/**
	 * 登录类别
	 */
	public int loginType;
	/**
	 * 登录名
	 */
	public String loginNum;
	public int type;
	public String mobile;

	
	/**
	 * A null object changes nothing, and every field keeps its previous value. Otherwise each
	 * listed key is read: a missing string becomes empty and a missing number becomes zero, so a
	 * reply without atExpiresIn yields 0. Returns this, so a call can be chained, as in new
	 * AuthResult().parse(json).
	 */
	@Override
	public AuthResult parse(JSONObject jsonObject) {
		if (jsonObject != null) {
			// The base fields are filled first, so result and msg are set even for a reply that
			// carries no token or profile.
			setBaseResult(jsonObject);
			accessToken = jsonObject.optString("accessToken");
			atExpiresIn = jsonObject.optLong("atExpiresIn");
			refreshToken  = jsonObject.optString("refreshToken");
			rfExpiresIn = jsonObject.optLong("rfExpiresIn");
			openId = jsonObject.optString("openId");
			userId = jsonObject.optString("userId");
			userName = jsonObject.optString("userName");
			aliasName = jsonObject.optString("aliasName");
			nickName = jsonObject.optString("nickName");
			userIconUrl = jsonObject.optString("userIconUrl");
			userType = jsonObject.optString("userType");
			status = jsonObject.optString("status");
			emailName = jsonObject.optString("emailName");
			mobileName = jsonObject.optString("mobileName");
			newAccount = jsonObject.optInt("newAccount");
			loginType = jsonObject.optInt("loginType");
			loginNum = jsonObject.optString("loginNum");
		}
		return this;
	}
	
	/**
	 * Writes the same keys that parse reads. A string field that is still null is left out, since
	 * JSONObject.put with a null value removes the key.
	 */
	@Override
	public JSONObject toJSONObject() {
		JSONObject object = getBaseResult();
		try {
			object.put("accessToken", accessToken);
			object.put("atExpiresIn", atExpiresIn);
			object.put("refreshToken", refreshToken);
			object.put("rfExpiresIn", rfExpiresIn);
			object.put("openId", openId);
			object.put("userId", userId);
			object.put("userName", userName);
			object.put("aliasName", aliasName);
			object.put("nickName", nickName);
			object.put("userIconUrl", userIconUrl);
			object.put("userType", userType);
			object.put("status", status);
			object.put("emailName", emailName);
			object.put("mobileName", mobileName);
			object.put("newAccount", newAccount);
			object.put("loginType", loginType);
			object.put("loginNum", loginNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	
}
