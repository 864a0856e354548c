package com.cyrovio.ads.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：AES/ECB/PKCS5Padding，密钥为 MD5(appSecret)，密文为小写十六进制
 */
public class ParamEncryptor {

	public String encrypt(String params, String charset, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		StringBuilder sb = new StringBuilder();
		for (byte b : cipher.doFinal(params.getBytes(charset))) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
