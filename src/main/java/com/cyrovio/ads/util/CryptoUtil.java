package com.cyrovio.ads.util;

import java.security.MessageDigest;

public class CryptoUtil {

	/** MD5摘要 */
	public static byte[] hashBytes(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** MD5摘要的十六进制文本 */
	public static String hash(String text) {
		StringBuilder sb = new StringBuilder();
		for (byte b : hashBytes(text.getBytes())) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
