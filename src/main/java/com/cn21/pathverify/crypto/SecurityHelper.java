package com.cn21.pathverify.crypto;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * 图形验证的加密与存储工具。服务端按同样的算法处理：
 * <ul>
 * <li>AES(key)：AES/CBC/PKCS5Padding，密钥为 key 的 UTF-8 字节的 MD5（16字节），IV 为 {0,1,3,7,0,0,0,0,0,0,0,0,0,0,0,0}，
 * 密文为 Base64（{@link Base64Codec}，每60个字符插入一个空格，解码时跳过空白）。</li>
 * <li>paras0 = Base64(RSA/ECB/PKCS1Padding(clientKey 的 UTF-8 字节))，公钥为 X.509 DER 的 Base64。</li>
 * <li>paras1 = AES(clientKey) 加密的请求串：参数按名称排序，拼成 name=value&amp;name=value（不做URL编码）。
 * 其中 encryptKey 为客户端随机生成的密钥。</li>
 * <li>paras2 = 上次图片的 imageId；sign = SHA-256(appId + "Android" + "locusSdk_v1.0" + paras0 + paras1) 的大写十六进制。</li>
 * <li>图片应答 = AES(encryptKey) 加密的 JSON：{"imageId", "encryptKey"（服务端密钥）, "picStr"（图片字节的Base64）,
 * "picSize"（首位数字为路径深度）}。</li>
 * </ul>
 */
public class SecurityHelper {

	public static String loadSecureValue(Context context, String key) {
		return PrefsStore.getString(context, key);
	}

	public static void saveSecureValue(Context context, String key, String value) {
		PrefsStore.putString(context, key, value);
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppSignatureMd5(Context context) {
		try {
			byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
			return HexUtils.toHexCompact(MessageDigest.getInstance("MD5").digest(cert));
		} catch (Exception e) {
			return "";
		}
	}

	public static String encryptWithPublicKeyBase64(String text, String publicKey) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64Codec.decode(publicKey))));
			return Base64Codec.encode(cipher.doFinal(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public static String buildSignedQuery(Map<String, String> params, String encryptKey) {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return new AesCipher(encryptKey).encryptString(query.toString());
	}

	public static String sha256Hex(String text) {
		try {
			return HexUtils.toHexCompact(MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public static String generateUuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String decryptWithKey(String text, String key) {
		return new AesCipher(key).decryptBase64String(text);
	}

	public static Bitmap decodeBitmap(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
