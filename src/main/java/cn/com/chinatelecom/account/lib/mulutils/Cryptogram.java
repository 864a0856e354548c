package cn.com.chinatelecom.account.lib.mulutils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DESede 加解密，密钥取 key 的前 24 字节，密文为 Base64
 */
public class Cryptogram {

    private static Cipher getCipher(int mode, String key) throws Exception {
        byte[] keyBytes = new byte[24];
        byte[] src = key.getBytes("UTF-8");
        System.arraycopy(src, 0, keyBytes, 0, Math.min(src.length, 24));
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DESede"));
        return cipher;
    }

    public static String encryptByKey(String value, String key) throws Exception {
        return Base64Encrypt.getBASE64_byte(getCipher(Cipher.ENCRYPT_MODE, key).doFinal(value.getBytes("UTF-8")));
    }

    public static String decryptByKey(String value, String key) throws Exception {
        return new String(getCipher(Cipher.DECRYPT_MODE, key).doFinal(Base64Encrypt.getByteArrFromBase64(value)), "UTF-8");
    }
}
