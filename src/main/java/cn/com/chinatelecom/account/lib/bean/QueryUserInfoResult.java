/*
 * Holds a user-profile reply on top of the base result and message. It carries a numeric user id,
 * names, contact lists, gender, location, address, mail, a social id, position, intro, birthday, a
 * parent id, status and type codes, three icon URLs and a mobile name. parse copies each key into
 * its field and toJSONObject writes the fields back after result and msg.
 */
package cn.com.chinatelecom.account.lib.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取用户资料方法返回体
 * 
 */
public class QueryUserInfoResult extends BaseResultSerializable {

	private static final long serialVersionUID = -8379372767155393364L;
	
	/**
	 * 用户Id
	 */
	public long userId;
	/**
	 * 帐号名字
	 */
	public String userName;
	/**
	 * 用户昵称
	 */
	public String nickName;
	/**
	 * 别名
	 */
	public String aliasName;
	/**
	 * 第三方用户id
	 */
	public String productUid;
	/**
	 * 真实用户
	 */
	public String zhUserName;
	/**
	 * 邮件
	 */
	public String emailList;
	/**
	 * 邮箱名
	 */
	public String emailName;
	/**
	 * 手机号码列表
	 */
	public String mobileList;
	/**
	 * 性别
	 */
	public int gender;
	/**
	 * 省份
	 */
	public String province;
	/**
	 * 城市
	 */
	public String city;
	/**
	 * 寄送地址
	 */
	public String address;
	/**
	 * 邮箱地址
	 */
	public String mail;
	/**
	 * qq
	 */
	public String qq;
	/**
	 * 职位
	 */
	public String position;
	/**
	 * 简介
	 */
	public String intro;
	/**
	 * 生日
	 */
	public String birthday;
	/**
	 * 所属父用户id
	 */
	public String pUserId;
	/**
	 * 用户状态
	 */
	public int status;
	/**
	 * 用户类型
	 */
	public int userType;
	/**
	 * 用户头像url
	 */
	public String userIconUrl;
	/**
	 * 用户头像url
	 */
	public String userIconUrl2;
	/**
	 * 用户头像url
	 */
	public String userIconUrl3;
	/**
	 * 手机名字段
	 */
	public String mobileName;
	
	/**
	 * A null object changes nothing and still returns this. For a non-null object every field is
	 * overwritten, so no value from an earlier parse survives.
	 */
	@Override
	public QueryUserInfoResult parse(JSONObject object) {
		if (object != null) {
			setBaseResult(object);
			// userId is read as a long, so a reply that gives it as a numeric string such as "42"
			// still yields 42. A missing or non-numeric value yields 0.
			userId =object.optLong("userId");
		    userName =object.optString("userName");
		    nickName =object.optString("nickName");
		    aliasName =object.optString("aliasName");
		    productUid =object.optString("productUid");
		    zhUserName =object.optString("zhUserName");
		    emailList =object.optString("emailList");
		    emailName =object.optString("emailName");
		    mobileList =object.optString("mobileList");
		    // gender, status and userType are ints. A missing key gives 0, which cannot be told
		    // apart from an explicit 0 in the reply.
		    gender =object.optInt("gender");
		    province =object.optString("province");
		    city =object.optString("city");
		    address =object.optString("address");
		    mail =object.optString("mail");
		    qq =object.optString("qq");
		    position =object.optString("position");
		    intro =object.optString("intro");
		    birthday =object.optString("birthday");
		    pUserId =object.optString("pUserId");
		    status =object.optInt("status");
		    userType =object.optInt("userType");
		    userIconUrl =object.optString("userIconUrl");
		    userIconUrl2 =object.optString("userIconUrl2");
		    userIconUrl3 =object.optString("userIconUrl3");
		    mobileName =object.optString("moblieName");
		}
		return this;
	}

	@Override
	public JSONObject toJSONObject() {
		// userId, gender, status and userType are always written, even when 0, whereas a string
		// field that is still null is left out.
		JSONObject object = getBaseResult();
		try {
			object.put("userId", userId);
			object.put("userName", userName);
			object.put("nickName", nickName);
			object.put("aliasName", aliasName);
			object.put("productUid", productUid);
			object.put("zhUserName", zhUserName);
			object.put("emailList", emailList);
			object.put("emailName", emailName);
			object.put("mobileList", mobileList);
			object.put("gender", gender);
			object.put("province", province);
			object.put("city", city);
			object.put("address", address);
			object.put("mail", mail);
			object.put("qq", qq);
			object.put("position", position);
			object.put("intro", intro);
			object.put("birthday", birthday);
			object.put("pUserId", pUserId);
			object.put("status", status);
			object.put("userType", userType);
			object.put("userIconUrl", userIconUrl);
			object.put("userIconUrl2", userIconUrl2);
			object.put("userIconUrl3", userIconUrl3);
			object.put("mobileName", mobileName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	
}
