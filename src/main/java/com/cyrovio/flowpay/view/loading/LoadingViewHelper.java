package com.cyrovio.flowpay.view.loading;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.LoadingView;

/**
 * 在内容view的位置切换显示加载中、提示信息和内容本身
 */
public class LoadingViewHelper {

    private View contentView;
    private ViewGroup parentView;
    private ViewGroup.LayoutParams params;
    private int viewIndex;
    private View currentView;
    private LoadingView loadingView;
    private ExceptionView messageView;

    public LoadingViewHelper(View view) {
        this.contentView = view;
        this.currentView = view;
    }

    private void showView(View view) {
        if (parentView == null) {
            parentView = (ViewGroup) contentView.getParent();
            if (parentView == null) {
                return;
            }
            params = contentView.getLayoutParams();
            viewIndex = parentView.indexOfChild(contentView);
        }
        if (currentView != view) {
            parentView.removeViewAt(viewIndex);
            parentView.addView(view, viewIndex, params);
            currentView = view;
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(contentView.getContext());
        }
        showView(loadingView);
    }

    public void hideLoading() {
        showView(contentView);
    }

    public void showMessage(int drawableId, String message, int colorId, View.OnClickListener listener) {
        Context context = contentView.getContext();
        if (messageView == null) {
            messageView = new ExceptionView(context);
        }
        messageView.setExceptionIconImageSrc(drawableId);
        messageView.setExceptionText(message);
        messageView.setExceptionTextColor(ContextCompat.getColor(context, colorId));
        messageView.setOnClickListener(listener);
        messageView.setClickable(listener != null);
        showView(messageView);
    }
}
