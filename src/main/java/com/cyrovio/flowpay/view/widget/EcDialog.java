/*
 * Wraps an Android Dialog so the window attributes it caches in its constructors can be resized
 * whenever content is set. The no-theme constructor falls back to the ec_dialog style. The width
 * and height take effect only because each setContentView writes the attributes back to the
 * window.
 */
package com.cyrovio.flowpay.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConstants;

public class EcDialog extends Dialog {

    private Context mContext;
    private Window mWindow;
    private WindowManager.LayoutParams layoutParams;


    public EcDialog(Context context) {
        super(context, R.style.ec_dialog);
        mContext = context;
        mWindow = getWindow();
        layoutParams = mWindow.getAttributes();
    }

    public EcDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        mWindow = getWindow();
        layoutParams = mWindow.getAttributes();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Fills the screen width less 20 pixels and sizes the height to the content. For example,
        // a screenWidth of 1080 gives a dialog 1060 px wide.
        layoutParams.width = AppConstants.screenWidth - 20;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(layoutParams);
    }

    /**
     * Takes width and height in pixels or as a LayoutParams constant, such as MATCH_PARENT or
     * WRAP_CONTENT, and applies them after the view is set.
     */
    public void setContentView(View view, int width, int height) {
        super.setContentView(view);
        layoutParams.width = width;
        layoutParams.height = height;
        mWindow.setAttributes(layoutParams);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
