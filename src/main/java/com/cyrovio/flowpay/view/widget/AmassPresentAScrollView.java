/*
 * Lets a ScrollView take over touch input only for gestures that are mostly vertical, so
 * horizontal swipes reach its children. A gesture detector watches intercepted events and clears a
 * shared canScroll flag once a scroll step moves more sideways than vertically. The flag stays
 * cleared until ACTION_UP.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AmassPresentAScrollView extends ScrollView {

    private GestureDetector mGestureDetector;

    public AmassPresentAScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());
    }

    private boolean canScroll = true;

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Once cleared, the flag stays false for the rest of the gesture even if later steps
            // are vertical.
            if (canScroll) {
                canScroll = (Math.abs(distanceY) >= Math.abs(distanceX)) ? true
                        : false;
            }
            return canScroll;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            canScroll = true;
        }
        // Interception needs both ScrollView's own decision and the detector's result, which is
        // true only while the gesture is still judged vertical.
        return super.onInterceptTouchEvent(ev)
                && mGestureDetector.onTouchEvent(ev);
    }

}
