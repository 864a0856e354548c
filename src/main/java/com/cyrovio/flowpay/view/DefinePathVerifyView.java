package com.cyrovio.flowpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.cn21.pathverify.view.PathVerifyView;

public class DefinePathVerifyView extends PathVerifyView {

    public DefinePathVerifyView(Context context) {
        super(context);
    }

    public DefinePathVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
