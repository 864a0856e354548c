package com.cyrovio.flowpay.flowprs.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class FlowContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlowContactAdapter.ViewHolder target;

  @UiThread
  public FlowContactAdapter$ViewHolder_ViewBinding(FlowContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.headIcon = Utils.findRequiredViewAsType(source, R.id.res_head_icon, "field 'headIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contact_item_name_tv, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.contact_item_number_tv, "field 'num'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.contact_item_divider, "field 'divider'");
    target.footerView = Utils.findRequiredView(source, R.id.contact_item_footer_divider, "field 'footerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowContactAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIcon = null;
    target.name = null;
    target.num = null;
    target.divider = null;
    target.footerView = null;
  }
}
