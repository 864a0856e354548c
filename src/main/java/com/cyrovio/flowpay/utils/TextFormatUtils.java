package com.cyrovio.flowpay.utils;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class TextFormatUtils {

    public static class NumberFormatter {

        /** a/b，保留 scale 位小数 */
        public static double divide(double a, double b, int scale) {
            return new BigDecimal(a).divide(new BigDecimal(b), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        /** 以M为单位的流量，满1024M时换成G，末位是单位 */
        public static String format(double mb) {
            return mb >= 1024 ? divide(mb, 1024, 1) + "G" : mb + "M";
        }
    }
}
