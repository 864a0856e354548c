package com.cyrovio.flowpay.view;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.data.AppCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用排序切换栏：每个排序一个标签，点中的高亮并回调
 */
public class AppTabsView {

    public interface SortListener {
        void onSortChanged(int index);
    }

    private final List<TextView> tabs = new ArrayList<TextView>();
    private final SortListener listener;
    private final Activity activity;

    public AppTabsView(Activity activity, List<AppCategory> categories, SortListener listener, int screenWidth,
            int screenHeight, boolean selectFirst) {
        this.activity = activity;
        this.listener = listener;
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.apprecommend_sort_tabs);
        int width = categories.isEmpty() ? 0 : screenWidth / categories.size();
        for (int i = 0; i < categories.size(); i++) {
            TextView tab = new TextView(activity);
            tab.setGravity(Gravity.CENTER);
            tab.setText(categories.get(i).getName());
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                    AppTabsView.this.listener.onSortChanged(index);
                }
            });
            bar.addView(tab, new LinearLayout.LayoutParams(width > 0 ? width : 0, LinearLayout.LayoutParams.MATCH_PARENT, width > 0 ? 0 : 1));
            tabs.add(tab);
        }
        setSelectedIndex(selectFirst ? 0 : -1);
    }

    /** 高亮第index个排序，-1时都不高亮 */
    public void setSelectedIndex(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setTextColor(ContextCompat.getColor(activity, i == index ? R.color.dianle_selected_tab : R.color.login_text_gray));
        }
    }
}
