package com.cyrovio.flowpay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * @param type 0 年月（标题用），1 完整的日期时间
     */
    public static String formatTime(long millis, int type) {
        return new SimpleDateFormat(type == 0 ? "yyyy年MM月" : "yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
