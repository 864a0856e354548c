package cn.com.chinatelecom.account.lib.mulutils;

import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.net.NetAccess;
import cn.com.chinatelecom.account.lib.utils.Logger;

import com.cn21.utils.HmacSha1;
import com.cn21.utils.XxteaCipher;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MUL快捷登录鉴权处理工具集
 */
public class MULUtils {
	private static final String logTag = MULUtils.class.getSimpleName();

	/** 加密模式 **/
	public enum EncryptMode {
		/** XXTea加密 **/
		XXTea,
		/** DESede加密 **/
		DESede,
	}

	/**
	 * 获取请求参数
	 * @param dataMap 请求参数
	 * @param transKey 鉴权码(客户加密用key)
	 */
	public static String getParas(Map<String, Object> dataMap, String transKey) {
		String dataParams = "";
		if (dataMap != null && !dataMap.isEmpty()) {
			dataParams = encryptXXTea(NetAccess.getStringParams(dataMap), transKey);
		}
		return dataParams;
	}

	/**
	 * 鉴权签名
	 * @param sysParams 系统参数
	 * @param dataParams 数据参数
	 * @param appid appid
	 * @param authKey authKey
	 * @param extra 附加参数
	 * @param appSecret appSecret
	 */
	public static String getSign(String sysParams, String dataParams, String appid,
			String authKey, String extra, String appSecret) {
		String singString = sysParams + dataParams + appid + authKey + extra;
		byte[] hmacSHA1Bytes = HmacSha1.hmacSha1(singString, appSecret);
		return HmacSha1.toHex(hmacSHA1Bytes);
	}

	/**
	 * 鉴权签名 Wap应用用
	 * @param sysParams 系统参数
	 * @param dataParams 数据参数, 为空时不参与签名
	 * @param appSecret appSecret
	 * @param scope scope, 为空时取"1"
	 * @param authKey authKey
	 */
	public static String getSignForWap(String sysParams, String dataParams, String appSecret,
			String scope, String authKey) {
		if (TextUtils.isEmpty(scope)) {
			scope = "1";
		}
		String singString = TextUtils.isEmpty(dataParams) ? sysParams + appSecret + scope
				: sysParams + dataParams + appSecret + scope;
		byte[] hmacSHA1Bytes = HmacSha1.hmacSha1(singString, authKey);
		return HmacSha1.toHex(hmacSHA1Bytes);
	}

	/**
	 * 鉴权签名
	 * @param sysParams 系统参数
	 * @param dataParams 数据参数
	 * @param authKey authKey
	 * @param appSecret appSecret
	 */
	public static String getSign(String sysParams, String dataParams, String authKey,
			String appSecret) {
		String singString = sysParams + dataParams + authKey;
		byte[] hmacSHA1Bytes = HmacSha1.hmacSha1(singString, appSecret);
		return HmacSha1.toHex(hmacSHA1Bytes);
	}

	/**
	 * 鉴权签名
	 * @param sysParams 系统参数
	 * @param dataParams 数据参数
	 * @param appid appid
	 * @param authKey authKey
	 * @param appSecret appSecret
	 */
	public static String getSign(String sysParams, String dataParams, String appid, String authKey,
			String appSecret) {
		String singString = sysParams + dataParams + appid + authKey;
		byte[] hmacSHA1Bytes = HmacSha1.hmacSha1(singString, appSecret);
		return HmacSha1.toHex(hmacSHA1Bytes);
	}

	/***
	 * 加密xxtea
	 * @param value 待加密数据
	 * @param key 加密key
	 */
	public static String encryptXXTea(String value, String key) {
		String encryptInfo = null;
		try {
			encryptInfo = new XxteaCipher().encrypt(value, "UTF-8", StringUtil.toHex(key.getBytes()));
		} catch (Exception e) {
			Logger.e(logTag, "encryptXXTea throw Exception:", e);
		}
		return encryptInfo;
	}

	/***
	 * 解密xxtea
	 * @param encryptInfo 加密过的数据
	 * @param key 加密key
	 */
	public static String decryptXXTea(String encryptInfo, String key) {
		String decryptStr = null;
		try {
			decryptStr = new XxteaCipher().decrypt(encryptInfo, "UTF-8", StringUtil.toHex(key.getBytes()));
		} catch (Exception e) {
			Logger.e(logTag, "decryptXXTea throw Exception:", e);
		}
		return decryptStr;
	}

	/***
	 * DESede加密
	 * @param value 待加密数据
	 * @param key DESede加密key
	 */
	public static String encryptDESede(String value, String key) {
		String encryptInfo = null;
		try {
			encryptInfo = Cryptogram.encryptByKey(value, key);
		} catch (Exception e) {
			Logger.e(logTag, "encryptDESede throw Exception:", e);
		}
		return encryptInfo;
	}

	/***
	 * DESede解密
	 * @param encryptInfo 加密过的数据
	 * @param key 解密key
	 */
	public static String decryptDESede(String encryptInfo, String key) {
		String decryptInfo = null;
		try {
			decryptInfo = Cryptogram.decryptByKey(encryptInfo, key);
		} catch (Exception e) {
			Logger.e(logTag, "decryptDESede throw Exception:", e);
		}
		return decryptInfo;
	}

	/***
	 * 根据加密模式{@link EncryptMode}解密
	 * @param encryptMode 加密模式
	 * @param value 加密过的数据
	 * @param key 解密key
	 */
	public static String decryptMode(EncryptMode encryptMode, String value, String key) {
		String decryptInfo = "";
		if (encryptMode == EncryptMode.XXTea) {
			decryptInfo = decryptXXTea(value, key);
		} else if (encryptMode == EncryptMode.DESede) {
			decryptInfo = decryptDESede(value, key);
		}
		return decryptInfo;
	}

	/***
	 * 根据加密模式{@link EncryptMode}解密
	 * @param encryptModeName 加密模式
	 * @param value 加密过的数据
	 * @param key 解密key
	 */
	public static String decryptModeStringName(String encryptModeName, String value, String key) {
		String decryptInfo = "";
		if (EncryptMode.XXTea.name().equalsIgnoreCase(encryptModeName)) {
			decryptInfo = decryptXXTea(value, key);
		} else if (EncryptMode.DESede.name().equalsIgnoreCase(encryptModeName)) {
			decryptInfo = decryptDESede(value, key);
		}
		return decryptInfo;
	}

	/**
	 * @return 若解密成功则为 -- 解密为明文的数据<br>
	 *         若解密未成功则 -- 明文的数据
	 */
	public static JSONObject decryptResponseData(String responseData, String tranKey) {
		JSONObject srcJSONObject = null;
		try {
			srcJSONObject = decryptResponseData(new JSONObject(responseData), tranKey);
		} catch (JSONException e) {
			Logger.e(logTag, "decryptResponseData throw JSONException", e);
		}
		return srcJSONObject;
	}

	/**
	 * @return 若解密成功则为 -- 解密为明文的json<br>
	 *         若解密未成功则 -- 明文的json
	 */
	public static JSONObject decryptResponseData(JSONObject responseDataJSONObj, String tranKey) {
		JSONObject responseJSONObj = responseDataJSONObj;
		String encryptMode = responseJSONObj.optString("encryptMode");
		String responseData = responseJSONObj.optString("responseData");
		if (!TextUtils.isEmpty(responseData)) {
			if (!TextUtils.isEmpty(encryptMode)) {
				String decryptInfo = MULUtils.decryptModeStringName(encryptMode, responseData,
						tranKey);
				if (!TextUtils.isEmpty(decryptInfo)) {
					responseData = decryptInfo;
				}
			}
			try {
				responseJSONObj = new JSONObject(responseData);
				if (TextUtils.isEmpty(responseJSONObj.optString("result"))) {
					responseJSONObj.put("result", responseDataJSONObj.optString("result"));
					responseJSONObj.put("msg", responseDataJSONObj.optString("msg"));
				}
			} catch (JSONException e) {
				Logger.e(logTag, "decryptResponseData throw JSONException", e);
			}
		}
		return responseJSONObj;
	}
}
