package com.cyrovio.flowpay.api;

import android.content.Context;

import com.cn21.utils.Md5Util;
import com.cn21.utils.XxteaCipher;

/**
 * XXTEA encryption of a secret with a device key, as hex, for the Tianyi account SDK.
 */
public class Encryptor {

	public Encryptor(Context context) {
	}

	public String encrypt(byte[] text, byte[] key) {
		try {
			return new XxteaCipher().encrypt(new String(text, "UTF-8"), "UTF-8", Md5Util.toHex(key));
		} catch (Exception e) {
			return null;
		}
	}
}
