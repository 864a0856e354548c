package com.mellerex.network.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地数据的3DES加解密
 */
public final class CryptoUtils {
    public static byte[] deriveDesKey(String seed) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
        byte[] key = new byte[24];
        System.arraycopy(digest, 0, key, 0, 24);
        return key;
    }

    private static byte[] desede(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"));
        return cipher.doFinal(data);
    }

    public static byte[] encryptDesede(byte[] key, byte[] data) throws Exception {
        return desede(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decryptDesede(byte[] key, byte[] data) throws Exception {
        return desede(Cipher.DECRYPT_MODE, key, data);
    }

    public static String bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
