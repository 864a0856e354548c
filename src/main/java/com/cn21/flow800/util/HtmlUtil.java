package com.cn21.flow800.util;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class HtmlUtil {

    /**
     * 以 HTML 显示文字，链接可点击
     */
    public static void setHtml(Context context, TextView view, String html) {
        if (view != null) {
            view.setText(TextUtil.isEmpty(html) ? "" : Html.fromHtml(html));
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
