package com.cyrovio.flowpay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class InviteContactAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InviteContactAdapter.ViewHolder target;

    @UiThread
    public InviteContactAdapter$ViewHolder_ViewBinding(InviteContactAdapter.ViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.invite_icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.invite_name, "field 'name'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.invite_phone_number, "field 'num'", TextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.invite_check, "field 'cb'", CheckBox.class);
        target.divider = Utils.findRequiredView(source, R.id.invite_divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteContactAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.name = null;
        target.num = null;
        target.cb = null;
        target.divider = null;
    }
}
