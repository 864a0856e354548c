package com.cyrovio.flowpay.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 横向卡片列表的条目宽度和边距：两侧露出相邻卡片的一部分，首尾卡片也能居中
 */
public class ItemDecorator {

    /** 卡片间距的一半和两侧露出的宽度，单位 dp */
    static int pagePadding = 15;
    static int showLeftCardWidth = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = parent.getWidth() - dp(parent, 2 * (pagePadding + showLeftCardWidth));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp(itemView, pagePadding);
        itemView.setPadding(padding, 0, padding, 0);
        int edge = padding + dp(itemView, showLeftCardWidth);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.setMargins(position == 0 ? edge : 0, 0, position == itemCount - 1 ? edge : 0, 0);
        itemView.setLayoutParams(lp);
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
