package com.cyrovio.flowpay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class PublicAccountActivity_ViewBinding implements Unbinder {
  private PublicAccountActivity target;

  @UiThread
  public PublicAccountActivity_ViewBinding(PublicAccountActivity target, View source) {
    this.target = target;

    target.weixinBtn = Utils.findRequiredViewAsType(source, R.id.weixin_btn, "field 'weixinBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixinBtn = null;
  }
}
