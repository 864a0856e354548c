package com.cn21.flow800.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn21.flow800.bean.FilterItem;
import com.cn21.flow800.bean.aty.FilterGroup;
import com.cyrovio.flowpay.R;

import java.util.List;

/**
 * 活动筛选面板：每组选项一行，可带一行子选项；底部有重置和完成
 */
public class FilterPanel extends LinearLayout {

    public interface Callback {
        void onFilterSelected(int group, String subGroup, String selected, String name);

        void onSubFilterSelected(int group, String subGroup, int selected, String name);

        void onFilterReset();

        void onFilterClose();
    }

    private Callback callback;
    private LinearLayout groupsView;

    public FilterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.flow800_filter_panel, this);
        groupsView = (LinearLayout) findViewById(R.id.filter_groups);
        findViewById(R.id.filter_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFilterReset();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setData(List<FilterGroup> groups) {
        groupsView.removeAllViews();
        for (int i = 0; i < groups.size(); i++) {
            FilterGroup group = groups.get(i);
            addRow(i, group.getName(), group.getItems(), false);
            if (group.getSubItems() != null && !group.getSubItems().isEmpty()) {
                addRow(i, group.getSubName(), group.getSubItems(), true);
            }
        }
    }

    private void addRow(final int group, final String name, List<FilterItem> items, final boolean sub) {
        TextView title = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flow800_filter_item, groupsView, false);
        title.setText(name);
        groupsView.addView(title);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        for (int i = 0; i < items.size(); i++) {
            final FilterItem item = items.get(i);
            final int index = i;
            TextView option = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flow800_filter_item, row, false);
            option.setText(item.getName());
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback == null) {
                        return;
                    }
                    if (sub) {
                        callback.onSubFilterSelected(group, name, index, item.getName());
                    } else {
                        callback.onFilterSelected(group, name, item.getId(), item.getName());
                    }
                }
            });
            row.addView(option);
        }
        groupsView.addView(row);
    }

    void close() {
        if (callback != null) {
            callback.onFilterClose();
        }
    }
}
