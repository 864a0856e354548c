package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 左滑显示条目右侧操作区的ListView，条目布局的右侧区域宽度为getRightViewWidth()
 */
public class SwipeListView extends ListView {

    private int rightViewWidth;
    private float firstX, firstY;
    private Boolean isHorizontal;
    private View currentItemView;
    private View shownItemView;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightViewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            firstX = ev.getX();
            firstY = ev.getY();
            isHorizontal = null;
            int position = pointToPosition((int) firstX, (int) firstY);
            currentItemView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (shownItemView != null && shownItemView != currentItemView) {
                hiddenRight();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - firstX;
        float dy = ev.getY() - firstY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isHorizontal == null && (Math.abs(dx) > 20 || Math.abs(dy) > 20)) {
                    isHorizontal = Math.abs(dx) > Math.abs(dy);
                }
                if (Boolean.TRUE.equals(isHorizontal) && currentItemView != null) {
                    int start = currentItemView == shownItemView ? rightViewWidth : 0;
                    int x = (int) Math.max(0, Math.min(rightViewWidth, start - dx));
                    currentItemView.scrollTo(x, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Boolean.TRUE.equals(isHorizontal) && currentItemView != null) {
                    if (currentItemView.getScrollX() > rightViewWidth / 2) {
                        currentItemView.scrollTo(rightViewWidth, 0);
                        shownItemView = currentItemView;
                    } else {
                        currentItemView.scrollTo(0, 0);
                        shownItemView = null;
                    }
                    isHorizontal = null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void hiddenRight() {
        if (shownItemView != null) {
            shownItemView.scrollTo(0, 0);
            shownItemView = null;
        }
    }
}
