package com.cyrovio.flowpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class DefinedGridView extends GridView {

    public DefinedGridView(Context context) {
        super(context);
    }

    public DefinedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefinedGridView(Context context, AttributeSet attrs, int defStyle) {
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

    private int layoutCount;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        layoutCount = 0;
        requestFocus();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestLayout() {
        layoutCount++;
        if(layoutCount > 15) {
            setFocusable(false);
        } else {
            setFocusable(true);
        }
        super.requestLayout();
    }
}
