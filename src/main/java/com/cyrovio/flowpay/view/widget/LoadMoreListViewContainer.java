package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ListView加载更多容器，加载失败后可再次加载
 */
public class LoadMoreListViewContainer extends in.srain.cube.views.loadmore.LoadMoreListViewContainer {

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMoreError(int errorCode, String errorMessage) {
        loadMoreFinish(false, true);
    }
}
