package com.cyrovio.flowpay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * @param type 0：年月；1：完整日期时间
     */
    public static String formatTime(long time, int type) {
        String pattern = type == 0 ? "yyyy年MM月" : "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
