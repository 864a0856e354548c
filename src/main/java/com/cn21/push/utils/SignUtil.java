package com.cn21.push.utils;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密（XXTEA）与签名（HmacSHA1）
 */
public class SignUtil {
    public static String generateXXTeaParasData(Map<String, String> params, String appSecret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(e.getKey()).append("=").append(e.getValue());
        }
        return XXTea.encrypt(sb.toString(), appSecret);
    }

    public static String generateSign(String data, String appSecret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(appSecret.getBytes("UTF-8"), "HmacSHA1"));
            return MD5Util.toHex(mac.doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }
}
