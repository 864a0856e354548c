package com.cyrovio.flowpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页“牛币上网”入口：显示上网状态和剩余流量
 */
public class CoinInternetView extends LinearLayout {

    /** -1 隐藏，0 未开启，1 开启中，2 已开启 */
    private int viewStatus = -1;
    private final TextView statusText;
    private String remainText = "";
    public View clickArea;

    public CoinInternetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusText = new TextView(context);
        addView(statusText);
        clickArea = this;
        setVisibility(GONE);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int status, String text) {
        viewStatus = status;
        setVisibility(status == -1 ? GONE : VISIBLE);
        statusText.setText(text);
    }

    public void setRemainText(String remain) {
        remainText = remain == null ? "" : remain;
        refresh();
    }

    /** 已开启时显示剩余流量 */
    public void refresh() {
        if (viewStatus == 2) {
            statusText.setText("牛币上网已开启" + remainText);
        }
    }
}
