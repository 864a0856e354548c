package com.cyrovio.flowpay.toolkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cyrovio.flowpay.utils.AppCommonUtils;

public class ActivityUtil {

    public static int dp2px(Context context, float dp) {
        return AppCommonUtils.dp2px(context, dp);
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    public static void setBackground(View view, Drawable drawable) {
        AppCommonUtils.setBackgroundCompat(view, drawable);
    }
}
