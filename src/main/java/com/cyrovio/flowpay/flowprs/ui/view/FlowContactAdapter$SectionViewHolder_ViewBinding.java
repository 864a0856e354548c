package com.cyrovio.flowpay.flowprs.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class FlowContactAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private FlowContactAdapter.SectionViewHolder target;

  @UiThread
  public FlowContactAdapter$SectionViewHolder_ViewBinding(FlowContactAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    target.groupName = Utils.findRequiredViewAsType(source, R.id.contact_list_header_tv, "field 'groupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowContactAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupName = null;
  }
}
