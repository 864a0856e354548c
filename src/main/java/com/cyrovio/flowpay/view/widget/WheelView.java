package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下各留offset个空位，中间一项为选中项
 */
public class WheelView extends ScrollView {

    public interface PercentListener {
        void onPercentChanged(String percent);
    }

    private LinearLayout views;
    private List<String> items = new ArrayList<String>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex = -1;
    private PercentListener percentListener;

    private Runnable scrollerTask = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
            } else if (itemHeight > 0) {
                lastY = -1;
                smoothScrollTo(0, Math.round((float) y / itemHeight) * itemHeight);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        if (getLayoutParams() != null) {
            getLayoutParams().height = itemHeight * (offset * 2 + 1);
        }
        refreshItems(0);
    }

    public void setPercentListener(PercentListener listener) {
        this.percentListener = listener;
    }

    public void setSeletion(final int position) {
        refreshItems(position * itemHeight);
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItems(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            post(scrollerTask);
        }
        return super.onTouchEvent(ev);
    }

    private void refreshItems(int y) {
        int index = Math.round((float) y / itemHeight) + offset;
        if (index == selectedIndex || index >= items.size() - offset) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
        if (percentListener != null) {
            percentListener.onPercentChanged(items.get(index));
        }
    }
}
