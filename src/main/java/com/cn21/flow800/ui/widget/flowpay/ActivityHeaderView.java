package com.cn21.flow800.ui.widget.flowpay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

/**
 * 活动列表的标题栏：图标、标题、副标题和"更多"
 */
public class ActivityHeaderView {
    public ImageView iconView;
    public TextView titleText;
    public TextView subtitleView;
    public View moreView;

    public ActivityHeaderView(View root) {
        iconView = (ImageView) root.findViewById(R.id.activity_header_icon);
        titleText = (TextView) root.findViewById(R.id.activity_header_title);
        subtitleView = (TextView) root.findViewById(R.id.activity_header_subtitle);
        moreView = root.findViewById(R.id.activity_header_more);
    }
}
