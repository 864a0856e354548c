package com.cyrovio.flowpay.utils;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cyrovio.flowpay.AppApplication;

/**
 * 登录输入的校验和登录频次限制
 */
public class LoginCheckUtils {

    private static final long MINUTE = 60 * 1000L;

    public static boolean isSmsCode(String code) {
        return code != null && code.matches("^\\d{6}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** 防止暴力登录的限制在客户端始终开启 */
    public static boolean isLoginLimitEnabled() {
        return true;
    }

    private static SharedPreferences records() {
        return AppApplication.instance.getSharedPreferences("com.cyrovio.flowpay.loginrecord", 0);
    }

    /** userKey 经 pathKey 接口登录的时间，逗号分隔 */
    public static void saveLoginRecord(String userKey, String pathKey) {
        String key = userKey + pathKey;
        records().edit().putString(key, records().getString(key, "") + System.currentTimeMillis() + ",").commit();
    }

    private static int countLogins(String userKey, long period) {
        int count = 0;
        long now = System.currentTimeMillis();
        for (String time : records().getString(userKey + AppCommonUtils.encodeSensitive("/login.do"), "").split(",")) {
            if (time.length() > 0 && now - Long.parseLong(time) < period) {
                count++;
            }
        }
        return count;
    }

    /** 频繁登录：10 分钟内已登录 5 次 */
    public static boolean canLogin(String userKey) {
        return countLogins(userKey, 10 * MINUTE) < 5;
    }

    /** 异常登录：24 小时内已登录 20 次 */
    public static boolean isAbnormalLogin(String phone) {
        return countLogins(AppCommonUtils.encodeSensitive(phone), 24 * 60 * MINUTE) >= 20;
    }

    /** 登录成功后只保留 24 小时内的记录 */
    public static void onLoginSuccess(String userName) {
        String key = AppCommonUtils.encodeSensitive(userName) + AppCommonUtils.encodeSensitive("/login.do");
        StringBuilder kept = new StringBuilder();
        long now = System.currentTimeMillis();
        for (String time : records().getString(key, "").split(",")) {
            if (time.length() > 0 && now - Long.parseLong(time) < 24 * 60 * MINUTE) {
                kept.append(time).append(',');
            }
        }
        records().edit().putString(key, kept.toString()).commit();
    }

    /** 拼图分享图：把图片按难度切成 level x level 块，画出拼块的分隔线 */
    public static Bitmap toPuzzleBitmap(Bitmap bitmap, int level) {
        if (bitmap == null || level < 1)
            return bitmap;
        Bitmap puzzle = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(puzzle);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        for (int i = 1; i < level; i++) {
            float x = puzzle.getWidth() * i / (float) level, y = puzzle.getHeight() * i / (float) level;
            canvas.drawLine(x, 0, x, puzzle.getHeight(), paint);
            canvas.drawLine(0, y, puzzle.getWidth(), y, paint);
        }
        return puzzle;
    }
}
