package com.cyrovio.flowpay.utils;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 的间距与对齐
 */
public class SpacingUtils {

    /**
     * 滚动停止后把最近的条目居中，起始时停在 position
     */
    public static class CenterSnapHelper extends LinearSnapHelper {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
            super.attachToRecyclerView(recyclerView);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
    }
}
