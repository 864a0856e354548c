package com.cyrovio.flowpay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class InviteContactAdapter$SectionViewHolder_ViewBinding implements Unbinder {
    private InviteContactAdapter.SectionViewHolder target;

    @UiThread
    public InviteContactAdapter$SectionViewHolder_ViewBinding(InviteContactAdapter.SectionViewHolder target, View source) {
        this.target = target;

        target.groupName = Utils.findRequiredViewAsType(source, R.id.contact_list_header_tv, "field 'groupName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteContactAdapter.SectionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupName = null;
    }
}
