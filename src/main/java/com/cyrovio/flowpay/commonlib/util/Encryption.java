/*
 * Turns strings into uppercase hex text of AES-CBC ciphertext and back. Both directions derive the
 * same 128-bit key with PBKDF2 using HMAC-SHA1 and 10000 iterations, taking one fixed seed as both
 * password and salt. Encryption lets the cipher pick a random IV and puts its 16 bytes in front of
 * the ciphertext. Decryption reads the IV back from those first 16 bytes, so it only accepts
 * output in the format that encrypt produces.
 */
package com.cyrovio.flowpay.commonlib.util;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密/解密工具类
 */

public class Encryption {

    /**
     * 加密
     *
     * @param source 待加密字符串
     * @return 加密后的字符串
     * @throws Exception
     */
    public String encrypt(String source) throws Exception {
        byte[] byteSeed = "PLACEHOLDER_KEY_SEED".getBytes();
        byte[] raw = deriveKey(byteSeed);
        // Both directions use the platform default charset, so text only comes back unchanged when
        // that charset is the same on both sides.
        byte[] encrypted = aesEncrypt(raw, source.getBytes());
        return bytesToHex(encrypted);
    }

    /**
     * 解密
     *
     * @param source 待解密字符串
     * @return 解密后的字符串
     * @throws Exception
     */
    public String decrypt(String source) throws Exception {
        byte[] byteSeed = "PLACEHOLDER_KEY_SEED".getBytes();
        byte[] raw = deriveKey(byteSeed);
        byte[] dencrypted = aesDecrypt(raw, hexToBytes(source));
        String dencrypt_str = new String(dencrypted);

        return dencrypt_str;
    }

    private byte[] deriveKey(byte[] byteSeed) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        PBEKeySpec spec = new PBEKeySpec(new String(byteSeed).toCharArray(), byteSeed, 10000, 128);
        return factory.generateSecret(spec).getEncoded();
    }

    private byte[] aesEncrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        // Arrays.copyOf keeps the IV in bytes 0–15 and zero-fills the rest, which the ciphertext
        // then overwrites from offset 16; for example, 5 plaintext bytes pad to 16, giving 32
        // bytes or 64 hex characters.
        byte[] ivAndEncrypted = Arrays.copyOf(cipher.getIV(), 16 + encrypted.length);
        System.arraycopy(encrypted, 0, ivAndEncrypted, 16, encrypted.length);

        return ivAndEncrypted;
    }

    private byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(encrypted, 0, 16));
        // Input shorter than 16 bytes cannot supply an IV and ends in an exception.
        byte[] decrypted = cipher.doFinal(encrypted, 16, encrypted.length - 16);

        return decrypted;
    }

    public byte[] hexToBytes(String strHex) {
        int m = 0, n = 0;
        int byteLen = strHex.length() / 2;
        byte[] ret = new byte[byteLen];

        // Byte i is parsed from the characters at 2i and 2i+1; a trailing odd character is
        // ignored, and a non-hex character throws NumberFormatException.
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            Integer intVal = Integer.valueOf(Integer.parseInt(strHex.substring(i * 2, n), 16));
            ret[i] = Byte.valueOf(intVal.byteValue()).byteValue();
        }

        return ret;
    }

    public String bytesToHex(byte[] bts) {
        String des = "";

        if (bts == null) {
            return des;
        }

        StringBuffer buffer = new StringBuffer(bts.length * 2);
        for (byte bt : bts) {
            appendHex(buffer, bt);
        }

        return buffer.toString();
    }

    private void appendHex(StringBuffer buffer, byte bt) {
        final String HEX = "0123456789ABCDEF";
        // Masking with 0xf keeps sign extension out of the index, so -1 becomes "FF".
        buffer.append(HEX.charAt((bt >> 4) & 0xf)).append(HEX.charAt(bt & 0xf));
    }
}
