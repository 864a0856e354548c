package com.cyrovio.flowpay.view.TextBeating;

/**
 * 数字从起始值逐步跳到结束值
 */
public class BeatingRunnable implements Runnable {

    private static final int FRAME_DELAY = 30;

    private TextBeatingView view;
    private int value;
    private int endValue;

    public BeatingRunnable(TextBeatingView view, int startValue, int endValue) {
        this.view = view;
        this.value = startValue;
        this.endValue = endValue;
    }

    @Override
    public void run() {
        view.showValue(value);
        if (value != endValue) {
            value += value < endValue ? 1 : -1;
            view.postDelayed(this, FRAME_DELAY);
        }
    }
}
