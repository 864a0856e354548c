/*
 * Formats decimal numbers for display. DecimalMath routes arithmetic through BigDecimal built from
 * each double's string form, rounds half up to a requested scale and prints results without
 * trailing zeros; scaleByKilo uses these to divide a size by 1024 once it reaches 1024.
 * CalendarProvider returns the current Calendar.
 */
package com.cyrovio.flowpay.utils;

import java.math.BigDecimal;
import java.util.Calendar;

public class FlowFormatUtil {

    public static class CalendarProvider {
        public static Calendar now() {
            return Calendar.getInstance();
        }
    }

    public static class DecimalMath {

        /**
         * 两个数字相减
         *
         * @param scale 保留的小数位数
         * @return String
         */
        public static String subtractToString(double x, double y, int scale) {
            // Building from the string form keeps the decimal digits as printed: 0.3 minus 0.1
            // gives exactly 0.2 instead of the binary floating-point result.
            BigDecimal resultBD = new BigDecimal("" + x);
            BigDecimal bDecimal = new BigDecimal("" + y);
            double result = resultBD.subtract(bDecimal).doubleValue();
            return roundToString(result, scale);
        }

        /**
         * 两个数字相乘
         *
         * @param scale 保留的小数位数
         * @return String
         */
        public static String multiplyToString(double x, double y, int scale) {
            BigDecimal resultBD = new BigDecimal("" + x);
            BigDecimal bDecimal = new BigDecimal("" + y);
            double result = resultBD.multiply(bDecimal).doubleValue();
            return roundToString(result, scale);
        }

        /**
         * 两个数字相除
         *
         * @param scale 保留的小数位数
         * @return String
         */
        public static String divideToString(double x, double y, int scale) {
            BigDecimal resultBD = new BigDecimal("" + x);
            BigDecimal bDecimal = new BigDecimal("" + y);
            // A zero divisor makes BigDecimal.divide throw ArithmeticException.
            return toPlainString2(resultBD.divide(bDecimal, scale, BigDecimal.ROUND_HALF_UP));
        }

        public static String roundToString(double r, int scale) {
            BigDecimal b = new BigDecimal("" + r);
            BigDecimal one = new BigDecimal("1");
            // Dividing by one at the given scale with HALF_UP is the rounding step: 2.345 at scale
            // 2 becomes 2.35.
            return toPlainString2(b.divide(one, scale, BigDecimal.ROUND_HALF_UP));
        }

        public static String toPlainString2(BigDecimal bigDecimal) {
            // Zero is returned as "0" directly; other values lose trailing zeros and avoid
            // exponent notation, so 2.50 prints as "2.5" and 1E+3 as "1000".
            return bigDecimal.doubleValue() == 0 ? "0" : bigDecimal.stripTrailingZeros().toPlainString();
        }

        public static String formatDouble(double n) {
            return toPlainString2(new BigDecimal("" + n));
        }

        public static double scaleByKilo(double flow) {
            if (flow >= 1024) {
                // One decimal place after dividing: 1500 becomes 1.46484375, rounded to 1.5, and
                // 2048 becomes "2" and then 2.0; values below 1024 come back unchanged.
                return Double.valueOf(divideToString(flow, 1024, 1)).doubleValue();
            } else {
                return Double.valueOf(formatDouble(flow)).doubleValue();
            }
        }
    }
}
