package com.cn21.flow800.util;

import android.text.TextUtils;
import android.widget.TextView;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(isEmpty(text) ? "" : text);
        }
    }
}
