/*
 * Null-safe string checks, integer parsing with a fallback, and formatting of segmented text and
 * phone numbers. isBlank is the base test that the blank, default, numeric and masking helpers
 * build on. The phone helpers cut the number at indices 3 and 7, so the middle part is positions 3
 * to 6.
 */
package com.cyrovio.flowpay.utils;

import android.text.TextUtils;

import io.michaelrocks.paranoid.Obfuscate;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 *
 */
@Obfuscate
public class StringUtils {

    public static String formatSegments(String str) {

        // Null or empty input returns this starting value unchanged.
        String formattedSegments = io.michaelrocks.paranoid.Deobfuscator.getString(2282);
        String[] symbolArray = {io.michaelrocks.paranoid.Deobfuscator.getString(2283),
                io.michaelrocks.paranoid.Deobfuscator.getString(2284), io.michaelrocks.paranoid.Deobfuscator.getString(2285)};
        if (!TextUtils.isEmpty(str)) {

            String[] stringArray = str.split(io.michaelrocks.paranoid.Deobfuscator.getString(2286));
            // Input must split into at most three pieces, because piece i is paired with
            // symbolArray[i]. For example, two pieces give piece0+symbol0+piece1+symbol1.
            for (int i = 0; i < stringArray.length; i++) {
                formattedSegments += stringArray[i] + symbolArray[i];
            }
        }
        return formattedSegments;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String strValue) {
        if (strValue == null || strValue.length() == 0) {
            return true;
        }
        int len = strValue.length();
        // Any non-whitespace character ends the scan early, so a string of only spaces or tabs
        // returns true.
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(strValue.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String strValue) {
        return !isBlank(strValue);
    }

    //替换手机号中间四位
    public static String maskPhone(String phone) {
        String result = io.michaelrocks.paranoid.Deobfuscator.getString(2287);
        if (StringUtils.isNotBlank(phone)) {
            // Non-blank input shorter than 7 characters throws StringIndexOutOfBoundsException
            // here. Blank input returns the stored default instead.
            String mobilePrefix = phone.substring(0, 3);
            String mobileSuffix = phone.substring(7);
            result = mobilePrefix + io.michaelrocks.paranoid.Deobfuscator.getString(2288) + mobileSuffix;
        }

        return result;
    }

    //手机号中间添加分隔符
    public static String formatPhone(String phone) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(phone)) {
            // For 12345678901 this builds 123, separator, 4567, separator, 8901. Blank input
            // returns an empty string.
            sb.append(phone.substring(0, 3)).append(io.michaelrocks.paranoid.Deobfuscator.getString(2289));
            sb.append(phone.substring(3, 7)).append(io.michaelrocks.paranoid.Deobfuscator.getString(2290));
            sb.append(phone.substring(7));
        }

        return sb.toString();
    }

    public static String defaultIfBlank(String str, String defaultValue) {
        return isNotBlank(str) ? str : defaultValue;
    }

    public static int parseIntOrDefault(String intStr, int defaultValue) {
        // Only strings that pass isNumeric are parsed. Null, blank or non-matching input returns
        // defaultValue.
        if (isNumeric(intStr)) {
            return Integer.valueOf(intStr);
        } else {
            return defaultValue;
        }
    }

    public static boolean isNumeric(String str) {
        // isBlank is checked first so that null never reaches the matcher. The pattern is compiled
        // again on every call.
        return !isBlank(str) && Pattern.compile(io.michaelrocks.paranoid.Deobfuscator.getString(2291)).matcher(str).matches();
    }

    //替换手机号中间四位，出错时返回原值
    public static String maskPhoneSafe(String phone) {
        try {
            String result = phone.substring(0, 3)
                    + io.michaelrocks.paranoid.Deobfuscator.getString(2292) + phone.substring(7, phone.length());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phone;
    }
}
