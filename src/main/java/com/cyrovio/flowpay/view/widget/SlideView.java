package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.R;

/**
 * 可左滑露出右侧删除区的条目
 */
public class SlideView extends LinearLayout {

    public interface OnSlideListener {
        int SLIDE_STATUS_OFF = 0;
        int SLIDE_STATUS_START_SCROLL = 1;
        int SLIDE_STATUS_ON = 2;

        void onSlide(View view, int status);
    }

    private LinearLayout viewContent;
    private View holder;
    private OnSlideListener onSlideListener;
    private boolean slided = true;
    private float lastX;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.slide_view_merge, this);
        viewContent = (LinearLayout) findViewById(R.id.view_content);
        holder = findViewById(R.id.slide_right);
    }

    public void setContentView(View view) {
        viewContent.addView(view);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    /**
     * @param slided 是否可滑动
     * @param status 1时右侧区域显示已读样式
     */
    public void setSlided(boolean slided, int status) {
        this.slided = slided;
    }

    public void shrink() {
        if (getScrollX() != 0) {
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slided) {
            return super.onTouchEvent(event);
        }
        int holderWidth = holder.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (onSlideListener != null) {
                    onSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_START_SCROLL);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (getScrollX() + lastX - event.getX());
                lastX = event.getX();
                scrollTo(Math.max(0, Math.min(holderWidth, x)), 0);
                break;
            case MotionEvent.ACTION_UP:
                boolean on = getScrollX() > holderWidth / 2;
                scrollTo(on ? holderWidth : 0, 0);
                if (onSlideListener != null) {
                    onSlideListener.onSlide(this, on ? OnSlideListener.SLIDE_STATUS_ON : OnSlideListener.SLIDE_STATUS_OFF);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
