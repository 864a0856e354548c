package com.cyrovio.flowpay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.FVPersonnelCenterItem;

public class AboutPageActivity_ViewBinding implements Unbinder {
  private AboutPageActivity target;

  @UiThread
  public AboutPageActivity_ViewBinding(AboutPageActivity target, View source) {
    this.target = target;

    target.mFlowPayNetArea = Utils.findRequiredViewAsType(source, R.id.flowPay_net_area, "field 'mFlowPayNetArea'", FVPersonnelCenterItem.class);
    target.mPublicNumberArea = Utils.findRequiredViewAsType(source, R.id.public_number_area, "field 'mPublicNumberArea'", FVPersonnelCenterItem.class);
    target.mFlowUserProtocolArea = Utils.findRequiredViewAsType(source, R.id.user_protocol_area, "field 'mFlowUserProtocolArea'", FVPersonnelCenterItem.class);
    target.upgradeArea = Utils.findRequiredViewAsType(source, R.id.user_upgrade_area, "field 'upgradeArea'", FVPersonnelCenterItem.class);
    target.lawItemArea = Utils.findRequiredViewAsType(source, R.id.law_item_area, "field 'lawItemArea'", FVPersonnelCenterItem.class);
    target.serviceOnlineItemArea = Utils.findRequiredViewAsType(source, R.id.service_online_item_area, "field 'serviceOnlineItemArea'", FVPersonnelCenterItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowPayNetArea = null;
    target.mPublicNumberArea = null;
    target.mFlowUserProtocolArea = null;
    target.upgradeArea = null;
    target.lawItemArea = null;
    target.serviceOnlineItemArea = null;
  }
}
