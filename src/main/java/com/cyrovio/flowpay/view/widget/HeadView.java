/*
 * Collects references to a screen's shared header views, not a View itself, so callers can change
 * title, buttons, tips and background through public fields. One constructor searches an
 * Activity's layout and the other a given view; both look up the same header ids, then the extra
 * countdown, refresh and wifi-tip views, and both apply header_bg_color to the header. A lookup
 * that finds no view leaves its field null.
 */
package com.cyrovio.flowpay.view.widget;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

public class HeadView {
    /**
     * This class assigns these fields only during init.
     */
    public RelativeLayout h_header;
    public ImageView h_left;
    public View h_divider_line;
    public ImageView h_left_close_tip;
    public ImageView h_right;
    public ImageView h_right_tip;
    public TextView h_title;
    public TextView h_right_txt;
    public TextView h_title1;
    public SwipeRefreshLayout swipe_refresh;
    public View h_count_down_time_layout;
    public TextView h_count_down_time_tip;
    public TextView h_time_hour;
    public TextView h_time_minute;
    public TextView h_time_second;
    public TextView h_hour_min_gap;
    public TextView h_wifi_conn_tip;
    public View h_bottom_gap;

    public HeadView(Activity context) {
        init(context);
    }

    public HeadView(View headView) {
        init(headView);
    }

    /**
     * Requires the Activity's content view to be set and to contain master_head, since the header
     * background is applied at the end of this method.
     */
    private void init(Activity context) {
        h_header = (RelativeLayout) context.findViewById(R.id.master_head);
        h_left = (ImageView) context.findViewById(R.id.m_head_left);
        h_right = (ImageView) context.findViewById(R.id.m_head_right);
        h_right_tip = (ImageView) context.findViewById(R.id.m_right_new_msg_iv);
        h_left_close_tip = (ImageView) context.findViewById(R.id.m_left_new_msg_iv);
        h_title = (TextView) context.findViewById(R.id.m_head_title);
        h_right_txt = (TextView) context.findViewById(R.id.m_head_right_txt);
        h_divider_line = context.findViewById(R.id.divider_closed);
        // Extra views are searched from the android.R.id.content root, so they may lie anywhere in
        // the Activity layout, not only in the header.
        initExtra(context.findViewById(android.R.id.content));
        setHeadBgColor(ContextCompat.getColor(context, R.color.header_bg_color));
    }

    private void init(View headView) {
        h_header = (RelativeLayout) headView.findViewById(R.id.master_head);
        // Colored right after the lookup, so headView must contain master_head; the Activity path
        // does the same step last, with the same result.
        setHeadBgColor(ContextCompat.getColor(headView.getContext(), R.color.header_bg_color));
        h_left = (ImageView) headView.findViewById(R.id.m_head_left);
        h_right = (ImageView) headView.findViewById(R.id.m_head_right);
        h_right_tip = (ImageView) headView.findViewById(R.id.m_right_new_msg_iv);
        h_left_close_tip = (ImageView) headView.findViewById(R.id.m_left_new_msg_iv);
        h_title = (TextView) headView.findViewById(R.id.m_head_title);
        h_right_txt = (TextView) headView.findViewById(R.id.m_head_right_txt);
        h_divider_line = headView.findViewById(R.id.divider_closed);
        initExtra(headView);
    }

    /**
     * Shared by both paths so the extra views are found the same way; any view missing under root
     * stays null, and callers must check before use.
     */
    private void initExtra(View root) {
        h_title1 = (TextView) root.findViewById(R.id.m_head_title1);
        swipe_refresh = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh);
        h_count_down_time_layout = root.findViewById(R.id.count_down_time_layout);
        h_count_down_time_tip = (TextView) root.findViewById(R.id.count_down_time_tip);
        h_time_hour = (TextView) root.findViewById(R.id.time_hour);
        h_time_minute = (TextView) root.findViewById(R.id.time_minute);
        h_time_second = (TextView) root.findViewById(R.id.time_second);
        h_hour_min_gap = (TextView) root.findViewById(R.id.hour_min_gap);
        h_wifi_conn_tip = (TextView) root.findViewById(R.id.wifi_conn_tip);
        h_bottom_gap = root.findViewById(R.id.bottom_gap);
    }

    public void setWifi_conn_tip(String tip) {
        h_wifi_conn_tip.setText(tip);
    }

    /**
     * Takes a drawable or color resource id, while setHeadBgColor takes a resolved ARGB color int;
     * passing one kind to the other setter gives a wrong background.
     */
    public void setHeadBgColorResource(int headBgColorResId) {
        h_header.setBackgroundResource(headBgColorResId);
    }

    public void setHeadBgColor(int headBgColor) {
        h_header.setBackgroundColor(headBgColor);
    }

    /**
     * Changes only the header layout; extra views such as swipe_refresh are affected only if they
     * sit inside it.
     */
    public void setVisibility(int visibility) {
        h_header.setVisibility(visibility);
    }
}
