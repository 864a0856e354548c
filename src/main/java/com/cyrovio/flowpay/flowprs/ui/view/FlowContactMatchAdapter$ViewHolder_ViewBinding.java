package com.cyrovio.flowpay.flowprs.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class FlowContactMatchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlowContactMatchAdapter.ViewHolder target;

  @UiThread
  public FlowContactMatchAdapter$ViewHolder_ViewBinding(FlowContactMatchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.contact_item_name_tv, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.contact_item_number_tv, "field 'num'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.contact_item_divider, "field 'divider'");
    target.footerView = Utils.findRequiredView(source, R.id.contact_item_footer_divider, "field 'footerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowContactMatchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.num = null;
    target.divider = null;
    target.footerView = null;
  }
}
