package com.cyrovio.flowpay.view.pinnedheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器：每组先是组头，后是组内条目
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter {

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getChildrenCount(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int group = getSectionForPosition(position);
        int child = getPositionInSectionForPosition(position);
        return child < 0 ? null : getChild(group, child);
    }

    @Override
    public final long getItemId(int position) {
        int group = getSectionForPosition(position);
        int child = getPositionInSectionForPosition(position);
        return child < 0 ? position : getChildId(group, child);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int group = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getGroupView(group, convertView, parent);
        }
        return getChildView(group, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            int end = start + getChildrenCount(i) + 1;
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        return 0;
    }

    /**
     * @return 组内位置，组头为-1
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            int end = start + getChildrenCount(i) + 1;
            if (position >= start && position < end) {
                return position - start - 1;
            }
            start = end;
        }
        return 0;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }
}
