/*
 * MD5 hashing and hex conversion helpers. md5Hex hashes a string's default-charset bytes through
 * md5Bytes and renders the 16-byte result with toHex as 32 lowercase characters, and hexToBytes
 * reverses toHex. Failures are logged through LogUtil and returned as null, or as an empty string
 * from toHexRange, instead of being thrown.
 */
package com.cn21.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

public class Md5Util {
	
	private static final char[] HEX_CHARS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
	};
	
	public static byte[] md5Bytes(byte[] bytes){
		// Stays null if the digest cannot be created.
		byte[] result = null;
		try{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(bytes);
			result = messageDigest.digest();
		}catch(Exception ex){
			LogUtil.e("MD5加密失败", ex);
		}
		return result;
	}
	
	public static String md5Hex(String source){
		String result = null;
		try{
			result = toHex(md5Bytes(source.getBytes()));
		}catch(Exception ex){
			LogUtil.e("MD5加密失败", ex);
		}
		return result;
	}
	
	public static String toHex(byte[] bytes){
		return bytes == null ? null : toHexRange(bytes, 0, bytes.length);
	}

    public static String toHexRange(byte[] bytes, int offset, int len) {
        String result = null;
        if (bytes != null) {
            try {
                StringBuilder sb = new StringBuilder(len + len);
                for (int i = offset, end = offset + len; i < end; ++i) {
                    // Byte 0xAB is -85 in Java: >> 4 sign-extends it to -6, and & 0x0F keeps 0xA,
                    // so it prints "ab".
                    sb.append(HEX_CHARS[(bytes[i] >> 4) & 0x0F]).append(HEX_CHARS[bytes[i] & 0x0F]);
                }
                result = sb.toString();
            } catch (Exception e) {
                // An offset or len outside the array ends up here and yields an empty string.
                LogUtil.e("转换成十六进制字符串失败", e);
                result = "";
            }

        }
        return result;
    }

    /**
     * 十六进制 字符串转字节数组
     */
    public static byte[] hexToBytes(String value){
        // Null or empty input gives null. Each pair of characters becomes one byte, high nibble
        // first, so "0aff" gives {0x0a, 0xff}; an odd length ignores the last character.
        if(TextUtils.isEmpty(value)){
            return null;
        }

        int len = value.length();
        char[] chars = value.toCharArray();
        byte[] bytes = new byte[len / 2];

        for(int i = 0; i < len / 2; ++i){
            bytes[i] = (byte)(((Character.digit(chars[i * 2], 16) << 4) | Character.digit(chars[i * 2 + 1], 16)) & 0xFF);
        }

        return bytes;
    }
}
