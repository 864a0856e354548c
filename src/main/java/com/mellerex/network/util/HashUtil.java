package com.mellerex.network.util;

import java.security.MessageDigest;

public final class HashUtil {
    public static String sha1(String s) {
        try {
            return CryptoUtils.bytesToHex(MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }
}
