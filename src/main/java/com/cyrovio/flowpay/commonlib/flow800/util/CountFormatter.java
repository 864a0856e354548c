package com.cyrovio.flowpay.commonlib.flow800.util;

/**
 * 人数的显示：一万起以"万"为单位，保留一位小数
 */
public class CountFormatter {

    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.valueOf(Math.round(count / 1000f) / 10f) + "万";
    }
}
