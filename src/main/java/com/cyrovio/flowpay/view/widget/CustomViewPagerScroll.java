package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 控制ViewPager翻页速度的Scroller
 */
public class CustomViewPagerScroll extends Scroller {

    private int scrollDuration = 800;

    public CustomViewPagerScroll(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
