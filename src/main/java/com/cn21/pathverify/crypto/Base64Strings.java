/*
 * Static aliases that pass Base64 encoding and decoding straight to Base64Codec.
 */
package com.cn21.pathverify.crypto;

public class Base64Strings {

	public static String encodeBase64(byte[] bytes) {
		return Base64Codec.encode(bytes);
	}

	public static byte[] decodeBase64(String base64String) {
		return Base64Codec.decode(base64String);
	}
}
