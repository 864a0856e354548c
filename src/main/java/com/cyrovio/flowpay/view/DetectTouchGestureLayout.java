package com.cyrovio.flowpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DetectTouchGestureLayout extends FrameLayout {

    public interface SwipeGestureListener {
        public void onSwipeLeft();

        public void onSwipeRight();
    }

    private int startX; //横坐标
    private int lastX; //最后横坐标
    private int startY; //纵坐标
    private int touchSlop; //最小滑动距离
    private int scrollOffset; //滑动偏移量
    private boolean isSwiping; //滑动标识符

    private int width; //控件宽度

    private SwipeGestureListener swipeListener;

    public DetectTouchGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取最小滑动距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scrollOffset = 0; //初始0
    }

    public void setSwipeGestureListener(SwipeGestureListener listener){
        this.swipeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int)event.getRawX();
                lastX = startX;
                startY = (int)event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //当横向滑动大于最小滑动距离且纵向滑动小于最小滑动距离时
                if(Math.abs((int)event.getRawX() - startX) > touchSlop && Math.abs((int)event.getRawY() - startY) < touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int moveX = (int)event.getRawX();
                int deleteX = lastX - moveX;
                lastX = moveX;
                //当横向滑动距离大于最小滑动距离且纵向滑动距离小于最小滑动距离时
                if(Math.abs(moveX - startX) > touchSlop && Math.abs((int)event.getRawY() - startY) < touchSlop) {
                    isSwiping = true;
                }
                if(Math.abs(moveX-startX) >= 0 && isSwiping) {
                    scrollOffset += deleteX;
                }
                break;
            case MotionEvent.ACTION_UP:
                isSwiping = false;
                if(Math.abs(scrollOffset) >= width/2) {
                    if(scrollOffset > 0) {
                        swipeListener.onSwipeRight();
                    } else {
                        swipeListener.onSwipeLeft();
                    }
                }
                scrollOffset = 0;
                break;
        }
        return true;
    }

}
