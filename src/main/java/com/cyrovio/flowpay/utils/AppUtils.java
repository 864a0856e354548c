package com.cyrovio.flowpay.utils;

import com.cyrovio.flowpay.AppApplication;

/**
 * 页面公用的小工具：联系人首字母、防连击、用户键
 */
public class AppUtils {

    private static long lastClickTime = 0;

    /**
     * @return 是否为单个英文字母（联系人按首字母分组，否则归入“#”）
     */
    public static boolean isLetter(String text) {
        return text != null && text.matches("^[A-Za-z]$");
    }

    /**
     * @return 与上次点击相隔不到半秒时为 true
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * @return 当前用户的键，用于区分各用户保存的标记；未登录时为空串
     */
    public static String getUserKey() {
        return AppApplication.account == null || AppApplication.account.userId == null ? ""
                : AppApplication.account.userId;
    }
}
