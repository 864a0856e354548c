/*
 * Wraps Base64Encoder so that null input returns null; strings are encoded from their bytes in the
 * platform default charset.
 */
package cn.com.chinatelecom.account.lib.mulutils;

public class Base64Encrypt {

	public static String getBASE64(String s) {

		if (s == null)
			return null;
		return Base64Encoder.encode(s.getBytes());
	}

	public static String getBASE64_byte(byte[] b) {

		if (b == null)
			return null;
		return Base64Encoder.encode(b);
	}

	public static byte[] getByteArrFromBase64(String s) throws Exception {
		if (s == null)
			return null;
		return Base64Encoder.decode(s);
	}

}
