package com.cyrovio.flowpay.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppCommonUtils {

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
