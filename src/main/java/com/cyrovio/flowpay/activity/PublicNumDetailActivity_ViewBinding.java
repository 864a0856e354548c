package com.cyrovio.flowpay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class PublicNumDetailActivity_ViewBinding implements Unbinder {
    private PublicNumDetailActivity target;

    private View copyBtnView;

    @UiThread
    public PublicNumDetailActivity_ViewBinding(final PublicNumDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.public_copy_btn, "field 'mBtn' and method 'copy'");
        target.mBtn = Utils.castView(view, R.id.public_copy_btn, "field 'mBtn'", Button.class);
        copyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copy();
            }
        });
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.public_icon, "field 'mIcon'", ImageView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.public_top, "field 'topLayout'", LinearLayout.class);
        target.publicTv = Utils.findRequiredViewAsType(source, R.id.public_text, "field 'publicTv'", TextView.class);
        target.concertTv = Utils.findRequiredViewAsType(source, R.id.public_concern, "field 'concertTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicNumDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtn = null;
        target.mIcon = null;
        target.topLayout = null;
        target.publicTv = null;
        target.concertTv = null;

        copyBtnView.setOnClickListener(null);
        copyBtnView = null;
    }
}
