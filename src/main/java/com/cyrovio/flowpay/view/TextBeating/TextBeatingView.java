/*
 * Shows an integer counter as the text of a TextView and hands the counting to a BeatingRunnable
 * that is posted on the view's message queue. Layout attributes supply the start and end values,
 * and startBeating cancels any pending task, displays the start value, then posts a fresh task
 * built from the current fields.
 */
package com.cyrovio.flowpay.view.TextBeating;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

public class TextBeatingView extends TextView {
    protected boolean beatEnabled;
    protected BeatingRunnable beatTask;
    protected int startValue;
    protected int endValue;
    protected String text;

    public TextBeatingView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public TextBeatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public TextBeatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle, 0);
    }

    /**
     * Reads the BeatingView styleable by index: 0 for text, 1 for the end value (default 51), 2
     * for the start value (default 0) and 3 for the flag (default true). Without attrs, the same
     * defaults are assigned directly.
     */
    protected void initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        if (attrs == null) {
            this.text = "";
            this.beatEnabled = true;
            this.startValue = 0;
            this.endValue = 51;
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BeatingView, defStyle, defStyleRes);
        try {
            CharSequence textString = a.getText(0);
            if (textString != null) {
                this.text = textString.toString();
            } else {
                this.text = "";
            }
            this.endValue = a.getInteger(1, 51);
            this.startValue = a.getInteger(2, 0);
            this.beatEnabled = a.getBoolean(3, true);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
        this.beatTask = new BeatingRunnable(this, this.startValue, this.endValue);
    }

    void showValue(int time) {
        setText(String.valueOf(time));
    }

    void showStartValue() {
        showValue(this.startValue);
    }

    /**
     * Updates and displays the start value without touching any posted task.
     */
    public void setStartValueNotBeating(int value) {
        this.startValue = value;
        showValue(this.startValue);
    }

    public void startBeating(int delayed) {
        // Removing the previous task first keeps two runnables from updating the text at once.
        removeCallbacks(this.beatTask);
        showStartValue();
        this.beatTask = new BeatingRunnable(this, this.startValue, this.endValue);
        // A delay of zero or less posts the task to run as soon as the queue allows.
        if (delayed > 0) {
            postDelayed(this.beatTask, delayed);
        } else {
            post(this.beatTask);
        }
    }

    /**
     * startBeating reads this.startValue, so the field must be set before the call.
     */
    public void setStartValue(int value, int delayed) {
        this.startValue = value;
        startBeating(delayed);
    }
}
