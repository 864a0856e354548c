package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 密码输入框
 */
public class PassEditView extends CustomEditView {

    public PassEditView(Context context) {
        super(context);
    }

    public PassEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleLine() {
        setSingleLine(true);
    }

    public void setPassWord() {
        getEditView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
