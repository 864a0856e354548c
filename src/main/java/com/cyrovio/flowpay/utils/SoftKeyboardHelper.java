package com.cyrovio.flowpay.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出和收起：页面可见区域被遮住的高度变化时通知
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardListener {
        void onKeyboardHeightChanged(int keyboardHeight);

        void onKeyboardHidden();
    }

    private final View rootView;
    private OnKeyboardListener listener;
    private int keyboardHeight;
    // 键盘收起时底部被遮住的高度（如导航栏），按根视图高度分别记录
    private int bottomInset;
    private int lastRootHeight = -1;

    public SoftKeyboardHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = rootView.getRootView().getHeight();
        int obscured = rootHeight - visible.bottom;
        if (rootHeight != lastRootHeight) {
            lastRootHeight = rootHeight;
            bottomInset = obscured;
        } else if (obscured < bottomInset) {
            bottomInset = obscured;
        }
        int height = obscured - bottomInset;
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (listener != null && height > 0) {
                listener.onKeyboardHeightChanged(height);
            } else if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public void release() {
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        listener = null;
    }
}
