/*
 * Static parsers that turn an HttpResponse into the matching result model. Every method builds an
 * empty model first and always returns it, so callers never get null. A null response leaves the
 * model as constructed. A status other than 200 sets result to -8000 with its description from
 * StateCodeDescription. A 200 body is parsed as JSON and its fields are copied with the org.json
 * opt getters, so absent keys become "", 0 or 0L. Any exception is printed and ends parsing,
 * leaving the fields set so far. Three methods also take a key and pass an encrypted part of the
 * body through CipherUtils before reading it.
 */
package cn.com.chinatelecom.account.lib.response;

import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.crypto.CipherUtils;
import cn.com.chinatelecom.account.lib.network.http.HttpResponse;
import cn.com.chinatelecom.account.lib.bean.AuthResult;
import cn.com.chinatelecom.account.lib.model.AuthResultBean;
import cn.com.chinatelecom.account.lib.model.BaseResModel;
import cn.com.chinatelecom.account.lib.model.PreGetMobileResModel;
import cn.com.chinatelecom.account.lib.bean.QQVerifyResult;
import cn.com.chinatelecom.account.lib.bean.QueryUserInfoResult;
import cn.com.chinatelecom.account.lib.model.SwitchStatusResModel;
import cn.com.chinatelecom.account.lib.model.UpdateResourceResModel;
import cn.com.chinatelecom.account.lib.model.UserDeviceInfo;
import cn.com.chinatelecom.account.lib.model.UserDeviceInfoResModel;
import cn.com.chinatelecom.account.lib.bean.WeChatVerifyResult;
import cn.com.chinatelecom.account.lib.bean.WeiboVerifyResult;
import cn.com.chinatelecom.account.lib.StateCodeDescription;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser {

	private static final String TAG = ResponseParser.class.getSimpleName();

	/**
	 * Reads the update descriptor: result, msg, md5, resourceUrl, logoUrl and versionCode, all
	 * taken straight from the top-level JSON. versionCode is kept as a string.
	 */
	public static UpdateResourceResModel parseUpdateResource(HttpResponse httpResponse) {
		UpdateResourceResModel res = new UpdateResourceResModel();
		if (httpResponse != null) {
			try {
				if (httpResponse.statusCode != 200) {
					res.result = -8000;
					res.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					// Only this parser checks for an empty body, mapping it to -8000. In the other
					// methods an empty body makes the JSONObject constructor throw, and after the
					// catch result keeps its constructed value.
					if (TextUtils.isEmpty(httpResponse.body)) {
						res.result = -8000;
						res.msg = StateCodeDescription.getCodeDescription(-8000);
						return res;
					}
					JSONObject json = new JSONObject(httpResponse.body);
					if (json != null) {
						res.result = json.optInt("result");
						res.msg = json.optString("msg");
						res.md5 = json.optString("md5");
						res.resourceUrl = json.optString("resourceUrl");
						res.logoUrl = json.optString("logoUrl");
						res.versionCode = json.optString("versionCode");
						return res;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * The outer JSON gives result and msg. The encrypted "data" string is decrypted with key, and
	 * what it holds depends on result. For example, result 0 with data decrypting to
	 * {"accessCode":"x","operatorType":"y"} fills accessCode and operatorType. Any other result
	 * leaves both the access fields and urls untouched.
	 */
	public static PreGetMobileResModel parsePreGetMobile(HttpResponse res, String key) {
		PreGetMobileResModel model = new PreGetMobileResModel();
		// Here the null check sits inside the try, unlike most methods, but the outcome is the
		// same: a null response returns the untouched model.
		try {
			if (res != null) {
				if (res.statusCode != 200) {
					model.result = -8000;
					model.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(res.body);
					if (json != null) {
						model.result = json.optInt("result");
						model.msg = json.optString("msg");
						String data = json.optString("data");
						// Starts empty so that, when decryption is skipped, the emptiness check
						// below leaves dataObj null and only result and msg are filled.
						String dataJson = "";
						// "data" is only decoded for result 0 (access code) or 30002 (list of urls)
						if ((model.result == 0 || model.result == 30002) && !TextUtils.isEmpty(data)) {
							dataJson = CipherUtils.decrypt(data, key);
						}
						JSONObject dataObj = null;
						// Also guards against a decrypt call that returns an empty string, which
						// would otherwise make the JSONObject constructor throw.
						if (!TextUtils.isEmpty(dataJson)) {
							dataObj = new JSONObject(dataJson);
						}
						if (dataObj != null) {
							if (model.result == 0) {
								model.accessCode = dataObj.optString("accessCode");
								model.operatorType = dataObj.optString("operatorType");
							} else if (model.result == 30002) {
								// The list is assigned even when the decrypted object has no
								// "urls" array, so a 30002 result with a readable payload gives an
								// empty list rather than leaving urls as constructed.
								List<String> urls = new ArrayList<String>();
								JSONArray jsonArray = dataObj.optJSONArray("urls");
								if (jsonArray != null) {
									for (int i = 0; i < jsonArray.length(); i++) {
										// getString, unlike the opt getters, can throw. If it
										// does, the catch runs before the list is assigned, so
										// urls keeps its constructed value even though earlier
										// entries were read.
										String url = jsonArray.getString(i);
										urls.add(url);
									}
								}
								model.urls = urls;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * result and msg come from the plain outer JSON. Every other field comes from the object that
	 * CipherUtils.decryptJson returns for the whole response and key. When that call yields null,
	 * only result and msg are set.
	 */
	public static AuthResultBean parseAuthResultBean(HttpResponse res, String key) {
		AuthResultBean authResultBean = new AuthResultBean();
		if (res != null) {
			try {
				if (res.statusCode != 200) {
					authResultBean.result = -8000;
					authResultBean.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(res.body);
					if (json != null) {
						authResultBean.result = json.optInt("result");
						authResultBean.msg = json.optString("msg");
						JSONObject resultMsg = CipherUtils.decryptJson(json, key);
						if (resultMsg != null) {
							authResultBean.confirmCode = resultMsg.optString("confirmCode");
							authResultBean.accessToken = resultMsg.optString("accessToken");
							// Expiry values and timeStamp are read as longs, so a missing key
							// gives 0 rather than an error.
							authResultBean.atExpiresIn = resultMsg.optLong("atExpiresIn");
							authResultBean.refreshToken = resultMsg.optString("refreshToken");
							authResultBean.rfExpiresIn = resultMsg.optLong("rfExpiresIn");
							authResultBean.desenPhone = resultMsg.optString("desenPhone");
							authResultBean.status = resultMsg.optString("status");
							authResultBean.openId = resultMsg.optString("openId");
							authResultBean.loginMode = resultMsg.optString("loginMode");
							authResultBean.timeStamp = resultMsg.optLong("timeStamp");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return authResultBean;
	}

	/**
	 * Fills just result and msg. It suits endpoints whose reply carries nothing else the caller
	 * needs.
	 */
	public static BaseResModel parseBaseRes(HttpResponse res) {
		BaseResModel model = new BaseResModel();
		if (res != null) {
			try {
				if (res.statusCode != 200) {
					model.result = -8000;
					model.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(res.body);
					if (json != null) {
						model.result = json.optInt("result");
						model.msg = json.optString("msg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return model;
	}

	/**
	 * Performs the same steps and reads the same two keys as parseBaseRes.
	 */
	public static BaseResModel parseResultOnly(HttpResponse response) {
		BaseResModel base = new BaseResModel();
		if (response != null) {
			try {
				if (response.statusCode != 200) {
					base.result = -8000;
					base.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(response.body);
					if (json != null) {
						base.result = json.optInt("result");
						base.msg = json.optString("msg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return base;
	}

	/**
	 * Unencrypted login result read from top-level keys. The JSON key accessTokenExpiresIn lands
	 * in atExpiresIn, while rfExpiresIn keeps its own name.
	 */
	public static AuthResult parseAuthResult(HttpResponse res) {
		AuthResult auth = new AuthResult();
		if (res != null) {
			try {
				if (res.statusCode != 200) {
					auth.result = -8000;
					auth.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(res.body);
					if (json != null) {
						auth.result = json.optInt("result");
						auth.msg = json.optString("msg");
						auth.accessToken = json.optString("accessToken");
						auth.atExpiresIn = json.optLong("accessTokenExpiresIn");
						auth.refreshToken = json.optString("refreshToken");
						auth.rfExpiresIn = json.optLong("rfExpiresIn");
						auth.openId = json.optString("openId");
						auth.userId = json.optString("userId");
						auth.userName = json.optString("userName");
						auth.aliasName = json.optString("aliasName");
						auth.nickName = json.optString("nickName");
						auth.userIconUrl = json.optString("userIconUrl");
						auth.userType = json.optString("userType");
						auth.status = json.optString("status");
						auth.emailName = json.optString("emailName");
						auth.mobileName = json.optString("mobileName");
						// newAccount, loginType and type are read as ints. A missing or
						// non-numeric value gives 0, which cannot be told apart from a real 0.
						auth.newAccount = json.optInt("newAccount");
						auth.loginType = json.optInt("loginType");
						auth.loginNum = json.optString("loginNum");
						auth.type = json.optInt("type");
						auth.mobile = json.optString("mobile");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return auth;
	}

	/**
	 * Reads result, msg, userId, mobile and status, with status kept as a string.
	 */
	public static SwitchStatusResModel parseSwitchStatus(HttpResponse res) {
		SwitchStatusResModel model = new SwitchStatusResModel();
		if (res != null) {
			try {
				if (res.statusCode != 200) {
					model.result = -8000;
					model.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(res.body);
					if (json != null) {
						model.result = json.optInt("result");
						model.msg = json.optString("msg");
						model.userId = json.optString("userId");
						model.mobile = json.optString("mobile");
						model.status = json.optString("status");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return model;
	}

	/**
	 * Reads the same keys into the same model type as parseSwitchStatus, with the same failure
	 * handling.
	 */
	public static SwitchStatusResModel parseSwitchStatusResult(HttpResponse res) {
		SwitchStatusResModel model = new SwitchStatusResModel();
		if (res != null) {
			try {
				if (res.statusCode != 200) {
					model.result = -8000;
					model.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(res.body);
					if (json != null) {
						model.result = json.optInt("result");
						model.msg = json.optString("msg");
						model.userId = json.optString("userId");
						model.mobile = json.optString("mobile");
						model.status = json.optString("status");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return model;
	}

	/**
	 * Besides result and msg, this builds one UserDeviceInfo per element of the "detail" array. It
	 * relies on model.detail being non-null after construction, because items are added to it
	 * directly.
	 */
	public static UserDeviceInfoResModel parseUserDeviceInfo(HttpResponse res) {
		UserDeviceInfoResModel model = new UserDeviceInfoResModel();
		try {
			if (res != null) {
				if (res.statusCode != 200) {
					model.result = -8000;
					model.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(res.body);
					if (json != null) {
						model.result = json.optInt("result");
						model.msg = json.optString("msg");

						JSONArray jsonArray = json.optJSONArray("detail");
						// A missing "detail" array stops the loop at once and leaves the list as
						// constructed.
						for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
							UserDeviceInfo info = new UserDeviceInfo();
							// getJSONObject throws when an element is not an object. Parsing then
							// stops, but devices already added to detail stay there.
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							if (jsonObj != null) {
								info.brower = jsonObj.optString("brower");
								info.createTime = jsonObj.optString("createTime");
								info.deviceId = jsonObj.optString("deviceId");
								info.imei = jsonObj.optString("imei");
								info.mobileBrand = jsonObj.optString("mobileBrand");
								info.mobileModel = jsonObj.optString("mobileModel");
								info.operateSystem = jsonObj.optString("operateSystem");
								// userId is read as a long here, while the auth result parsers
								// keep userId as a string.
								info.userId = jsonObj.optLong("userId");
								info.deviceSrc = jsonObj.optString("deviceSrc");
							}
							model.detail.add(info);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}


	/**
	 * Same fields as parseAuthResult, but they are taken from the decrypted object. result and msg
	 * are first read from the outer JSON and then replaced by the decrypted values.
	 */
	public static AuthResult parseAuthResultFromNested(HttpResponse res, String key) {
		AuthResult auth = new AuthResult();
		if (res != null) {
			try {
				if (res.statusCode != 200) {
					auth.result = -8000;
					auth.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(res.body);
					if (json != null) {
						auth.result = json.optInt("result");
						auth.msg = json.optString("msg");
						JSONObject authObj = CipherUtils.decryptJson(json, key);
						if (authObj != null) {
							// The overwrite happens whenever decryption yields an object. For
							// example, outer result 1001 with a decrypted object lacking "result"
							// ends with auth.result 0 and auth.msg "", because optInt and
							// optString fall back to defaults.
							auth.result = authObj.optInt("result");
							auth.msg = authObj.optString("msg");
							auth.accessToken = authObj.optString("accessToken");
							auth.atExpiresIn = authObj.optLong("accessTokenExpiresIn");
							auth.refreshToken = authObj.optString("refreshToken");
							auth.rfExpiresIn = authObj.optLong("rfExpiresIn");
							auth.openId = authObj.optString("openId");
							auth.userId = authObj.optString("userId");
							auth.userName = authObj.optString("userName");
							auth.aliasName = authObj.optString("aliasName");
							auth.nickName = authObj.optString("nickName");
							auth.userIconUrl = authObj.optString("userIconUrl");
							auth.userType = authObj.optString("userType");
							auth.status = authObj.optString("status");
							auth.emailName = authObj.optString("emailName");
							auth.mobileName = authObj.optString("mobileName");
							auth.newAccount = authObj.optInt("newAccount");
							auth.loginType = authObj.optInt("loginType");
							auth.loginNum = authObj.optString("loginNum");
							auth.type = authObj.optInt("type");
							auth.mobile = authObj.optString("mobile");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return auth;
	}

	/**
	 * User profile read from top-level keys. userId is a long, while gender, status and userType
	 * are ints, so a missing value reads as 0.
	 */
	public static QueryUserInfoResult parseQueryUserInfo(HttpResponse res) {
		QueryUserInfoResult user = new QueryUserInfoResult();
		if (res != null) {
			try {
				if (res.statusCode != 200) {
					user.result = -8000;
					user.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(res.body);
					if (json != null) {
						user.result = json.optInt("result");
						user.msg = json.optString("msg");
						user.userId = json.optLong("userId");
						user.userName = json.optString("userName");
						user.nickName = json.optString("nickName");
						user.aliasName = json.optString("aliasName");
						user.productUid = json.optString("productUid");
						user.zhUserName = json.optString("zhUserName");
						// emailList and mobileList are read with optString, so each is kept as a
						// single string rather than split into a list.
						user.emailList = json.optString("emailList");
						user.emailName = json.optString("emailName");
						user.mobileList = json.optString("mobileList");
						user.gender = json.optInt("gender");
						user.province = json.optString("province");
						user.city = json.optString("city");
						user.address = json.optString("address");
						user.mail = json.optString("mail");
						user.qq = json.optString("qq");
						user.position = json.optString("position");
						user.intro = json.optString("intro");
						user.birthday = json.optString("birthday");
						user.pUserId = json.optString("pUserId");
						user.status = json.optInt("status");
						user.userType = json.optInt("userType");
						user.userIconUrl = json.optString("userIconUrl");
						user.userIconUrl2 = json.optString("userIconUrl2");
						user.userIconUrl3 = json.optString("userIconUrl3");
						user.mobileName = json.optString("mobileName");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return user;
	}

	/**
	 * Reads the WeChat token and open id together with the account tokens, mobile and userId, all
	 * from the top-level JSON.
	 */
	public static WeChatVerifyResult parseWeChatVerify(HttpResponse response) {
		WeChatVerifyResult vr = new WeChatVerifyResult();
		if (response != null) {
			try {
				if (response.statusCode != 200) {
					vr.result = -8000;
					vr.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(response.body);
					if (json != null) {
						vr.result = json.optInt("result");
						vr.msg = json.optString("msg");
						vr.weChatToken = json.optString("weChatToken");
						vr.weChatOpenId = json.optString("weChatOpenId");
						vr.accessToken = json.optString("accessToken");
						vr.atExpiresIn = json.optLong("atExpiresIn");
						vr.refreshToken = json.optString("refreshToken");
						vr.rfExpiresIn = json.optLong("rfExpiresIn");
						vr.mobile = json.optString("mobile");
						vr.userId = json.optString("userId");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return vr;
	}

	/**
	 * Parses the reply, then replaces weChatToken and weChatOpenId with the caller's values. This
	 * also happens when the status is not 200 or parsing failed, so those two fields always hold
	 * the arguments.
	 */
	public static WeChatVerifyResult parseWeChatVerifyWithIds(HttpResponse resp, String weChatToken, String weChatOpenId) {
		WeChatVerifyResult vr = parseWeChatVerify(resp);
		if (vr != null) {
			vr.weChatToken = weChatToken;
			vr.weChatOpenId = weChatOpenId;
		}
		return vr;
	}

	/**
	 * Reads the same account fields as the WeChat parser, without the WeChat-specific keys.
	 */
	public static QQVerifyResult parseQQVerify(HttpResponse response) {
		QQVerifyResult vr = new QQVerifyResult();
		if (response != null) {
			try {
				if (response.statusCode != 200) {
					vr.result = -8000;
					vr.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(response.body);
					if (json != null) {
						vr.result = json.optInt("result");
						vr.msg = json.optString("msg");
						vr.accessToken = json.optString("accessToken");
						vr.atExpiresIn = json.optLong("atExpiresIn");
						vr.refreshToken = json.optString("refreshToken");
						vr.rfExpiresIn = json.optLong("rfExpiresIn");
						vr.mobile = json.optString("mobile");
						vr.userId = json.optString("userId");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return vr;
	}

	/**
	 * Its fields and failure handling match parseQQVerify, but it fills a WeiboVerifyResult.
	 */
	public static WeiboVerifyResult parseWeiboVerify(HttpResponse response) {
		WeiboVerifyResult vr = new WeiboVerifyResult();
		if (response != null) {
			try {
				if (response.statusCode != 200) {
					vr.result = -8000;
					vr.msg = StateCodeDescription.getCodeDescription(-8000);
				} else {
					JSONObject json = new JSONObject(response.body);
					if (json != null) {
						vr.result = json.optInt("result");
						vr.msg = json.optString("msg");
						vr.accessToken = json.optString("accessToken");
						vr.atExpiresIn = json.optLong("atExpiresIn");
						vr.refreshToken = json.optString("refreshToken");
						vr.rfExpiresIn = json.optLong("rfExpiresIn");
						vr.mobile = json.optString("mobile");
						vr.userId = json.optString("userId");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return vr;
	}
}
