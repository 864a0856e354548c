/*
 * Stand-in for the maker's PhotoView (com.cn21.comm.view.photoview, not in the tree, not served):
 * a ViewPager that survives the pointer errors that zooming
 * pages cause.
 */
package com.cn21.comm.view.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
