package com.cyrovio.flowpay.utils;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 横向卡片列表滚动停止后把最近的卡片停在正中，开始时停在 setPosition 给出的卡片
 */
public class CenterSnapHelper extends LinearSnapHelper {

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    /** pagePadding、showLeftCardWidth 同 ItemDecorator，单位 dp */
    public void attach(RecyclerView recyclerView, int pagePadding, int showLeftCardWidth) {
        ItemDecorator.pagePadding = pagePadding;
        ItemDecorator.showLeftCardWidth = showLeftCardWidth;
        attachToRecyclerView(recyclerView);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }
}
