/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * a tip shown over a window that tells its listener when the user closes it.
 */
package com.cn21.android.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TipsPopup {

    public interface OnCloseListener {
        void onClose();
    }

    public static void show(Context context, View parent, String msg, int x, int y, final OnCloseListener listener) {
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(40, 30, 40, 30);
        text.setBackgroundColor(0xEE333333);
        text.setTextColor(0xFFFFFFFF);
        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        popup.showAtLocation(parent, Gravity.CENTER, x, y);
    }
}
