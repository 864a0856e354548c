package com.cyrovio.flowpay.view.pinnedexpandable;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组标题固定在顶部的可展开列表：滚动时顶部显示当前分组的标题
 */
public class PinnedExpandableListView extends ExpandableListView {

    /** 适配器为固定标题填入当前分组的内容 */
    public interface HeaderAdapter {
        void configureHeader(View header, int groupPosition);
    }

    private View headerView;

    public PinnedExpandableListView(Context context) {
        super(context);
    }

    public PinnedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (headerView == null || !(adapter instanceof HeaderAdapter) || getChildCount() == 0) {
            return;
        }
        long position = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(position);
        if (group < 0 || !isGroupExpanded(group)) {
            return;
        }
        ((HeaderAdapter) adapter).configureHeader(headerView, group);
        headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        drawChild(canvas, headerView, getDrawingTime());
    }
}
