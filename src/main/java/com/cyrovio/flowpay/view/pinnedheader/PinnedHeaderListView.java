package com.cyrovio.flowpay.view.pinnedheader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表，当前组的组头固定显示在顶部
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    public abstract static class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
            PinnedHeaderAdapter adapter = ((PinnedHeaderListView) parent).getPinnedAdapter();
            int position = rawPosition - ((PinnedHeaderListView) parent).getHeaderViewsCount();
            if (adapter == null || position < 0 || position >= adapter.getCount()) {
                return;
            }
            int section = adapter.getSectionForPosition(position);
            int inSection = adapter.getPositionInSectionForPosition(position);
            if (inSection == -1) {
                onSectionClick(parent, view, section, id);
            } else {
                onItemClick(parent, view, section, inSection, id);
            }
        }

        public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

        public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {
        }
    }

    private View currentHeader;
    private int currentSection = -1;
    private float headerOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    PinnedHeaderAdapter getPinnedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        PinnedHeaderAdapter adapter = getPinnedAdapter();
        int position = firstVisibleItem - getHeaderViewsCount();
        if (adapter == null || adapter.getCount() == 0 || position < 0 || position >= adapter.getCount()) {
            currentHeader = null;
            return;
        }
        int section = adapter.getSectionForPosition(position);
        if (section != currentSection || currentHeader == null) {
            currentHeader = adapter.getGroupView(section, currentSection == -1 ? null : currentHeader, this);
            currentHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            currentHeader.layout(0, 0, currentHeader.getMeasuredWidth(), currentHeader.getMeasuredHeight());
            currentSection = section;
        }
        headerOffset = 0;
        if (position + 1 < adapter.getCount() && adapter.isSectionHeader(position + 1) && getChildCount() > 1) {
            View next = getChildAt(1);
            if (next.getTop() < currentHeader.getMeasuredHeight()) {
                headerOffset = next.getTop() - currentHeader.getMeasuredHeight();
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentHeader != null) {
            int save = canvas.save();
            canvas.translate(0, headerOffset);
            canvas.clipRect(0, 0, getWidth(), currentHeader.getMeasuredHeight());
            currentHeader.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
