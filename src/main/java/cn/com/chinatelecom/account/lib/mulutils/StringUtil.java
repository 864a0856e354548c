/*
 * Converts between byte arrays and uppercase hex strings, hashes hex-encoded input with MD5, and
 * builds random decimal digit strings. getMD5Bit32 chains hexToBytes, the digest and toHex, so its
 * input must be hex text and its output is 32 uppercase hex characters.
 */
package cn.com.chinatelecom.account.lib.mulutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ThreadLocalRandom;

public class StringUtil {
	private static final char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * 功能描述：将byte[]转换为值为十六进制的字符串<br>
	 * 
	 * @param bs 待转换的字节
	 * @return 转换结果
	 */
	public static String toHex(byte[] bs) {
		if (bs == null || bs.length == 0) {
			return "";
		}

		StringBuilder r = new StringBuilder();
		for (int i = 0; i < bs.length; i++) {
			int b = bs[i];
			// Masking the sign-extended byte keeps each nibble in 0-15; e.g. byte -1 gives "FF".
			r.append(HEX_DIGITS[(b >> 4) & 0xF]).append(HEX_DIGITS[b & 0xF]);
		}
		return r.toString();
	}

	public static byte[] hexToBytes(String s) {
		if (s == null)
			return null;
		else {
			char[] cc = s.toCharArray();
			// Two characters make one byte, so an odd-length string drops its last character.
			int byteLen = cc.length / 2;
			byte[] bt = new byte[byteLen];
			for (int i = 0; i < byteLen; ++i) {
				int temp = (Character.digit(cc[2 * i], 16) << 4) | Character.digit(cc[2 * i + 1], 16);
				// Values 128-255 are moved into the signed byte range; e.g. "FF" gives 255, stored
				// as -1.
				if (temp > 127)
					temp = temp - 256;
				bt[i] = (byte) temp;
			}
			return bt;
		}
	}

	public static String getMD5Bit32(String input) throws NoSuchAlgorithmException {

		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte h[] = md5.digest(hexToBytes(input));
		return toHex(h);
	}

	/**
	 * get random num
	 * @param targetLength 目标长度
	 * @return string
	 */
	public static String getRandomNum(int targetLength) {
		ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < targetLength; i++) {
			// Each position is an independent digit 0-9, so leading zeros can occur, and a length
			// of zero or less gives an empty string.
			stringBuffer.append(threadLocalRandom.nextInt(10));
		}
		return stringBuffer.toString();
	}
}
