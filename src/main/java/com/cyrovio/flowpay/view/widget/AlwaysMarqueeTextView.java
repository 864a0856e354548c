/*
 * Makes a TextView report that it is always focused, so marquee scrolling runs without the view
 * really holding focus.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
  
	/**
	 * TextView checks focus before running a marquee, so returning true keeps it scrolling.
	 */
	@Override
    public boolean isFocused() {
        return true;
    }
}
