package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import android.text.TextUtils;

public class AppCommonUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static String getNowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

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

    public static int daysBetween(Date from, Date to) {
        Calendar a = Calendar.getInstance();
        a.setTime(from);
        Calendar b = Calendar.getInstance();
        b.setTime(to);
        long start = Date.UTC(a.get(Calendar.YEAR) - 1900, a.get(Calendar.MONTH), a.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long end = Date.UTC(b.get(Calendar.YEAR) - 1900, b.get(Calendar.MONTH), b.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return (int) ((end - start) / (24L * 60 * 60 * 1000));
    }

    /**
     * 去掉版本号中第一个小数点以外的符号，得到可比较的数字
     */
    public static String cleanUrlTail(String version) {
        StringBuilder sb = new StringBuilder();
        boolean dot = false;
        for (char c : version.toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(c);
            } else if (c == '.' && !dot) {
                dot = true;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String getStringSafe(Context context, int resId) {
        try {
            return context.getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getRegionName(int provider) {
        switch (provider) {
            case 1:
                return "电信";
            case 2:
                return "移动";
            case 3:
                return "联通";
            default:
                return "";
        }
    }

    /**
     * 把毫秒时间串转成日期文本，withTime 为 true 时带时分秒
     */
    public static String formatDateTime(String time, boolean withTime) {
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return time;
        }
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(new Date(Long.parseLong(time)));
    }
}
