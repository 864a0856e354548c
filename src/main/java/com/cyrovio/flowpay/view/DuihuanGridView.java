package com.cyrovio.flowpay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.cyrovio.flowpay.R;

public class DuihuanGridView extends GridView {

    public DuihuanGridView(Context context) {
        super(context);
    }

    public DuihuanGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DuihuanGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View localView = getChildAt(0);
        if (localView != null) {
            ///假设每个条目大小一样
            int columns = getWidth() / localView.getWidth();
            //数目
            int childCount = getChildCount();
            Paint localPaint;

            localPaint = new Paint();
            localPaint.setStyle(Paint.Style.STROKE);
            //设置分隔线颜色
            localPaint.setColor(ContextCompat.getColor(getContext(), R.color.divider_color));

            for (int i = 0; i < childCount; i++) {
                View cellView = getChildAt(i);
                //如果是最后一列，只绘制底下横线
                if ((i + 1) % columns == 0) {
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), localPaint);
                } else if ((i + 1) > (childCount - (childCount % columns))) {
                    //最后一行，只绘制右边竖线
                    canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), localPaint);
                } else {
                    //绘制右边竖线及底下横线
                    canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), localPaint);
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), localPaint);
                }
            }

            if (childCount % columns != 0) {
                for (int j = 0; j < (columns - childCount % columns); j++) {
                    View lastView = getChildAt(childCount - 1);
                    canvas.drawLine(lastView.getRight() + lastView.getWidth() * j, lastView.getTop(), lastView.getRight() + lastView.getWidth() * j, lastView.getBottom(), localPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                flag = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                flag = super.onTouchEvent(ev);
                break;
        }
        return flag;
    }

}
