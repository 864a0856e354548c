package com.cyrovio.flowpay.view.widget;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

public class HeadView {
    public RelativeLayout h_header;
    public ImageView h_left;
    public View h_divider_line;
    public ImageView h_left_close_tip;
    public ImageView h_right;
    public ImageView h_right_tip;
    public TextView h_title;
    public TextView h_right_txt;

    public HeadView(Activity context) {
        init(context);
    }

    public HeadView(View headView) {
        init(headView);
    }

    private void init(Activity context) {
        h_header = (RelativeLayout) context.findViewById(R.id.master_head);
        h_left = (ImageView) context.findViewById(R.id.m_head_left);
        h_right = (ImageView) context.findViewById(R.id.m_head_right);
        h_right_tip = (ImageView) context.findViewById(R.id.m_right_new_msg_iv);
        h_left_close_tip = (ImageView) context.findViewById(R.id.m_left_new_msg_iv);
        h_title = (TextView) context.findViewById(R.id.m_head_title);
        h_right_txt = (TextView) context.findViewById(R.id.m_head_right_txt);
        h_divider_line = context.findViewById(R.id.divider_closed);
        setHeadBgColor(ContextCompat.getColor(context, R.color.header_bg_color));
    }

    private void init(View headView) {
        h_header = (RelativeLayout) headView.findViewById(R.id.master_head);
        setHeadBgColor(ContextCompat.getColor(headView.getContext(), R.color.header_bg_color));
        h_left = (ImageView) headView.findViewById(R.id.m_head_left);
        h_right = (ImageView) headView.findViewById(R.id.m_head_right);
        h_right_tip = (ImageView) headView.findViewById(R.id.m_right_new_msg_iv);
        h_left_close_tip = (ImageView) headView.findViewById(R.id.m_left_new_msg_iv);
        h_title = (TextView) headView.findViewById(R.id.m_head_title);
        h_right_txt = (TextView) headView.findViewById(R.id.m_head_right_txt);
        h_divider_line = headView.findViewById(R.id.divider_closed);
    }

    public void setHeadBgColorResource(int headBgColorResId) {
        h_header.setBackgroundResource(headBgColorResId);
    }

    public void setHeadBgColor(int headBgColor) {
        h_header.setBackgroundColor(headBgColor);
    }

    public void setVisibility(int visibility) {
        h_header.setVisibility(visibility);
    }
}
