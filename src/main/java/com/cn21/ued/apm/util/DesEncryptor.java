package com.cn21.ued.apm.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密，密文为十六进制
 */
public final class DesEncryptor {
    private byte[] key;

    public void setKey(String key) {
        this.key = key.getBytes();
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        return cipher;
    }

    public String encrypt(String data) throws Exception {
        return CommonUtils.bytesToHex(cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("UTF-8")));
    }

    public String decrypt(String hex, String charset) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(CommonUtils.hexToBytes(hex)), charset);
    }
}
