package com.cn21.push.utils;

import com.cn21.utils.Md5Util;

public class MD5Util {
    public static String md5(String s) {
        return Md5Util.md5Hex(s);
    }

    public static String toHex(byte[] b) {
        return Md5Util.toHex(b);
    }
}
