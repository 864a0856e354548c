package cn.com.chinatelecom.account.lib.crypto;

import cn.com.chinatelecom.account.lib.mulutils.StringUtil;

import java.security.MessageDigest;

public class DigestUtils {

    /**
     * MD5，十六进制大写
     */
    public static String digest(String text) {
        try {
            return StringUtil.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
