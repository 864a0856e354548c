package cn.com.chinatelecom.account.lib.crypto;

import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.mulutils.StringUtil;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * AES 加解密，密钥为 key 的 MD5，密文为十六进制
 */
public class CipherUtils {

    private static Cipher getCipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"));
        return cipher;
    }

    public static String encrypt(String text, String key) {
        try {
            return StringUtil.toHex(getCipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String text, String key) {
        try {
            return new String(getCipher(Cipher.DECRYPT_MODE, key).doFinal(StringUtil.hexToBytes(text)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密返回体中的 data 字段
     */
    public static JSONObject decryptJson(JSONObject json, String key) {
        try {
            String data = json.optString("data");
            if (!TextUtils.isEmpty(data)) {
                return new JSONObject(decrypt(data, key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
