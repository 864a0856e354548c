/*
 * Drives a button through a countdown: while ticking the button is disabled and shows the
 * remaining whole seconds with tickText in tickColor, and on finish it is re-enabled with
 * finishText in finishColor. setButton and the text setters must be called before start, since
 * every callback leaves a null button untouched.
 */
package com.cyrovio.flowpay.utils;

import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 倒计时工具类
 *
 */
public class CountDownHelper extends CountDownTimer {

    private Button button;//控制按钮
    private String tickText;//倒计时中文字
    private String finishText;//倒计时结束文字
    private int tickColor;//倒计时开始颜色
    private int finishColor;//倒计时结束颜色
    private boolean showSeconds = false;//是否以括号形式显示秒数

    /**
     * 构造函数
     *
     * @param millisInFuture    倒数的总时长，毫秒为单位
     * @param countDownInterval 每个间隔的时长，毫秒为单位
     * @param tickColor         倒计时开始颜色
     * @param finishColor       倒计时结束颜色
     */
    public CountDownHelper(long millisInFuture, long countDownInterval, String tickColor, String finishColor) {
        super(millisInFuture, countDownInterval);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so bad
        // colors fail at construction.
        this.tickColor = Color.parseColor(tickColor);
        this.finishColor = Color.parseColor(finishColor);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button != null) {
            if (Build.VERSION.SDK_INT >= 14) {
                button.setAllCaps(false);
            }
            button.setEnabled(false);
            if (!showSeconds) {
                // Integer division drops the fraction: 59500 ms left shows as 59, so the text is
                // "59" followed by tickText, or with showSeconds tickText followed by "(59s)".
                button.setText(millisUntilFinished / 1000 + tickText);
            } else {
                button.setText(tickText + "(" + millisUntilFinished / 1000 + "s)");
            }
            button.setTextColor(tickColor);
        }
    }

    @Override
    public void onFinish() {
        if (button != null) {
            button.setEnabled(true);
            button.setText(finishText);
            button.setTextColor(finishColor);
        }
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;

        if (button != null) {
            // Setting the finish text also puts it on the button right away, giving the idle label
            // before any countdown runs.
            button.setText(finishText);
        }
    }

    public void setTickText(String tickText) {
        this.tickText = tickText;
    }

    public void setShowSeconds(boolean showSeconds) {
        this.showSeconds = showSeconds;
    }
}
