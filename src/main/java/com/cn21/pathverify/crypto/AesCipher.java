/*
 * Wraps AES in CBC mode with PKCS5 padding. The key comes from hashing a string: SHA-256 for bit
 * 256, or MD5 for any other value. The IV is the MD5 of ivKey when one is given, otherwise a
 * shared default. Encrypt methods return Base64 text or raw bytes, and decrypt methods return
 * UTF-8 strings. Every checked failure is rethrown as a RuntimeException that carries only the
 * message.
 */
package com.cn21.pathverify.crypto;

import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	private Cipher cipher;

	private Key key;

	private IvParameterSpec iv;

	private final static String algorithm = "AES";

	/**
	 * Padding rounds ciphertext up to the next 16-byte block: 5 input bytes give 16, and exactly
	 * 16 give 32.
	 */
	private final static String transformation = "AES/CBC/PKCS5Padding";

	/**
	 * IV必须大于等于16位
	 */
	private final static IvParameterSpec defaultIv = new IvParameterSpec(new byte[] { 0, 1, 3, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });

	/**
	 * 创建Aes加密实例
	 * 
	 * @param encKey 密钥,建议长度大于等于16位
	 */
	public AesCipher(String encKey) {
		this(encKey, 128);
	}

	/**
	 * 创建Aes加密实例
	 * 
	 * @param encKey 密钥,推荐用256位
	 * @param bit 128或256
	 */
	public AesCipher(String encKey, int bit) {
		this(encKey, bit, null);
	}

	/**
	 * 创建Aes加密实例
	 * 
	 * @param encKey 密钥,推荐用256位
	 * @param bit 128或256
	 * @param ivKey 偏移值,IV必须大于等于16位
	 */
	public AesCipher(String encKey, int bit, String ivKey) {
		// SHA-256 yields a 32-byte AES-256 key, while MD5 yields a 16-byte AES-128 key; a bit
		// value such as 192 also takes the MD5 branch.
		if(bit == 256) {
			key = new SecretKeySpec(digestString("SHA-256", encKey), algorithm);
		} else {
			key = new SecretKeySpec(digestString("MD5", encKey), algorithm);
		}
		if(ivKey != null) {
			// MD5 output is always 16 bytes, so any ivKey string becomes a valid IV.
			iv = new IvParameterSpec(digestString("MD5", ivKey));
		} else {
			iv = defaultIv;
		}
		initCipher();
	}

	private void initCipher() {
		try {
			cipher = Cipher.getInstance(transformation);
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	private static byte[] digestString(String algorithm, String value) {
		try {
			return digest(algorithm, value.getBytes("UTF-8"));
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	private static byte[] digest(String algorithm, byte[] bytes) {
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			md.update(bytes);
			return md.digest();
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 加密字符串内容
	 */
	public String encryptString(String contentText) {
		try {
			return encryptToBase64(contentText.getBytes("UTF-8"));
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 采用base64加密字节内容
	 */
	public String encryptToBase64(byte[] contentBytes) {
		try {
			// The cipher is re-initialised on every call, so one instance can alternate between
			// encrypting and decrypting.
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			byte[] encryptedBytes = cipher.doFinal(contentBytes);
			return Base64Codec.encode(encryptedBytes);
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 解密字符串内容
	 */
	public String decryptBase64String(String contentText) {
		try {
			return decrypt(Base64Codec.decode(contentText));
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 解密字节内容
	 */
	public String decrypt(byte[] contentBytes) {
		try {
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			byte[] decryptedBytes = cipher.doFinal(contentBytes);
			return new String(decryptedBytes, "UTF-8");
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 加密字符串内容
	 */
	public byte[] encryptToBytes(String contentText) {
		try {
			// Uses the platform default charset, while encryptString uses UTF-8.
			return encryptBytes(contentText.getBytes());
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 加密字节内容
	 */
	public byte[] encryptBytes(byte[] contentBytes) {
		try {
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			return cipher.doFinal(contentBytes);
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
}
