/*
 * Singleton that builds encrypted, signed request parameters for a server-side path-drawing image
 * check and decrypts the server's replies. init stores appId and publicKey through SecurityHelper,
 * and getInstance returns null until both are stored. The calls must run in order. getParam
 * creates fresh per-session keys. showVerifyPic decrypts the first reply, loads the image and
 * depth into the view, and keeps the server's key and imageId. verifyPath builds the second
 * request with that server key. verifyResult decrypts the final reply. Every key is also saved
 * through SecurityHelper and reloaded whenever its field is empty.
 */
package com.cn21.pathverify;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.cn21.pathverify.crypto.Base64Codec;
import com.cn21.pathverify.crypto.SecurityHelper;
import com.cn21.pathverify.view.PathVerifyView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图形验证主类
 */
public class PathVerify
{
	/**
	 * Reset to empty by getParam, so the first request's paras2 is empty; showVerifyPic fills it
	 * from the server reply for the verifyPath request.
	 */
	private String imageId = "";

	/**
	 * Random per-session key from getParam that encrypts the first request's paras1 and later
	 * decrypts verifyResult's reply; saved as key0.
	 */
	private String clientKey = "";

	private String appId;
	private String clientEncryptKey;
	private String serverEncryptKey;
	private String publicKey;
	private Context context;

	private static final String clientSystemType = "Android";
	private static final String locusVersion = "locusSdk_v1.0";

	private static PathVerify instance = null;

	/**
	 * appId and publicKey are read only here, so a later init call does not change an instance
	 * that already exists.
	 */
	private PathVerify(Context context)
	{
		this.context = context;
		appId = readAppId(context);
		publicKey = readPublicKey(context);
	}

	private static String readAppId(Context context)
	{
		return SecurityHelper.loadSecureValue(context, "appId");
	}
	
	private static String readPublicKey(Context context)
	{
		return SecurityHelper.loadSecureValue(context, "publicKey");
	}

	public synchronized static PathVerify getInstance(Context context)
	{
		// Storage is re-checked on every call; when either value is missing, a toast is posted to
		// the main looper and null is returned, so callers must null-check.
		if(TextUtils.isEmpty(readAppId(context)) || TextUtils.isEmpty(readPublicKey(context)))
		{
			Handler mainThreadHandler = new Handler(context.getMainLooper());
			mainThreadHandler.post(new InitErrorToast(context));
			return null;
		}
		if(instance == null)
		{
			instance = new PathVerify(context);
		}
		else
		{
			// The existing instance keeps its key and image state and only takes the newer
			// context.
			instance.context = context;
		}
		return instance;
	}

	public static void init(Context context, String appId, String publicKey)
	{
		SecurityHelper.saveSecureValue(context, "appId", appId);
		SecurityHelper.saveSecureValue(context, "publicKey", publicKey);
	}

	/**
	 * Adds appSignature and timestamp to the caller's params map before buildSignedQuery runs, so
	 * both values end up inside paras1.
	 */
	public Map<String, String> assembleParams(Map<String, String> params, String encryptKey)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("appId", appId);
		map.put("clientSystemType", clientSystemType);
		map.put("clientSystemVersion", SecurityHelper.getAppVersionName(context));
		map.put("locusVersion", locusVersion);
		// 使用公钥加密clientKey
		String paras0 = SecurityHelper.encryptWithPublicKeyBase64(clientKey, publicKey);
		params.put("appSignature", SecurityHelper.getAppSignatureMd5(context));
		params.put("timestamp", System.currentTimeMillis() + "");
		String paras1 = SecurityHelper.buildSignedQuery(params, encryptKey);
		String paras2 = imageId;
		// The signature covers appId, system type, SDK version, paras0 and paras1, but not paras2.
		String sign = SecurityHelper.sha256Hex(appId + clientSystemType + locusVersion + paras0 + paras1);
		map.put("paras0", paras0);
		map.put("paras1", paras1);
		map.put("paras2", paras2);
		map.put("sign", sign);
		return map;

	}

	/**
	 * 获得获取图片接口的三个参数以及签名
	 * 
	 * @param params
	 * @return 三个参数以及签名
	 */
	public Map<String, String> getParam(Map<String, String> params)
	{
		imageId = "";
		// Two fresh UUIDs are made per request. clientKey encrypts this request, and
		// clientEncryptKey goes inside params so the server can encrypt its reply, which
		// showVerifyPic decrypts with it.
		clientKey = SecurityHelper.generateUuid();
		SecurityHelper.saveSecureValue(context, "key0", clientKey);
		clientEncryptKey = SecurityHelper.generateUuid();
		SecurityHelper.saveSecureValue(context, "encryptKeyClient", clientEncryptKey);
		params.put("encryptKey", clientEncryptKey);
		// A missing or empty userUUID is stored as "" so verifyPath can read it back later.
		String userUUID = TextUtils.isEmpty(params.get("userUUID")) ? "" : params.get("userUUID");
		SecurityHelper.saveSecureValue(context, "userUUID", userUUID);
		return assembleParams(params, clientKey);

	}

	/**
	 * 获得图片并显示
	 * 
	 * @param pathView
	 *            显示图片的自定义空间
	 * @param resutl
	 *            服务端返回的结果
	 */
	public void showVerifyPic(PathVerifyView pathView, String resutl)
	{
		try
		{
			// Falls back to the stored copy when the field is empty, for example on an instance
			// that never ran getParam.
			if(TextUtils.isEmpty(clientEncryptKey))
			{
				clientEncryptKey = SecurityHelper.loadSecureValue(context, "encryptKeyClient");
			}
			// 解密
			String jsonStr = SecurityHelper.decryptWithKey(resutl, clientEncryptKey);

			JSONObject jo = new JSONObject(jsonStr);

			imageId = jo.optString("imageId");
			serverEncryptKey = jo.optString("encryptKey");
			// The server key is saved before the fields are validated.
			SecurityHelper.saveSecureValue(context, "encryptKeyServer", serverEncryptKey);
			String picStr = jo.optString("picStr").trim();
			// Only the first character is kept: picSize "35" gives "3", and then setDepth(3). An
			// empty picSize throws at substring, and a non-digit makes parseInt throw; both end in
			// the catch below.
			String depth = jo.optString("picSize").trim().substring(0, 1);
			if(TextUtils.isEmpty(imageId) || TextUtils.isEmpty(serverEncryptKey) || TextUtils.isEmpty(picStr)
					|| TextUtils.isEmpty(depth))
			{
				Toast.makeText(context, "服务器参数有误，请重新获取图片", Toast.LENGTH_LONG).show();
				return;
			}
			Bitmap bitmap = SecurityHelper.decodeBitmap(Base64Codec.decode(picStr));
			pathView.setImage(bitmap);
			pathView.setDepth(Integer.parseInt(depth));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 验证路径
	 * 
	 * @param params
	 *            路径
	 * @return 三个参数以及签名
	 */
	public Map<String, String> verifyPath(Map<String, String> params)
	{
		// The server key is used both as the encryptKey sent in params and as the key that
		// encrypts paras1.
		if(TextUtils.isEmpty(serverEncryptKey))
		{
			serverEncryptKey = SecurityHelper.loadSecureValue(context, "encryptKeyServer");
		}
		params.put("encryptKey", serverEncryptKey);
		String userUUID = TextUtils.isEmpty(SecurityHelper.loadSecureValue(context, "userUUID")) ? "" : SecurityHelper
				.loadSecureValue(context, "userUUID");
		params.put("userUUID", userUUID);
		return assembleParams(params, serverEncryptKey);
	}

	/**
	 * 获得验证的结果
	 * 
	 * @param resutl
	 *            服务器返回结果
	 * @return 验证的结果
	 */
	public String verifyResult(String resutl)
	{
		if(TextUtils.isEmpty(clientKey))
		{
			clientKey = SecurityHelper.loadSecureValue(context, "key0");
		}
		// Decrypted with the same clientKey that encrypted the first request's paras1.
		String json = SecurityHelper.decryptWithKey(resutl, clientKey);
		String verifyResult = null;
		try
		{
			verifyResult = new JSONObject(json).optString("verifyResult");
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		// Returns null when the JSON fails to parse, and "" when the verifyResult field is absent.
		return verifyResult;
	}

}
