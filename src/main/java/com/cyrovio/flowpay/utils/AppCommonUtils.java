package com.cyrovio.flowpay.utils;

public class AppCommonUtils {

    public static boolean isValidNameChar(char c) {
        return !Character.isLetterOrDigit(c);
    }

    public static int[] splitToInts(String text, String separator) {
        String[] parts = text.split(separator);
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }
}
