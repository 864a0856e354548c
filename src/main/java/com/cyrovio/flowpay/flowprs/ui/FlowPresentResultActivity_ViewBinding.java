package com.cyrovio.flowpay.flowprs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class FlowPresentResultActivity_ViewBinding implements Unbinder {
  private FlowPresentResultActivity target;

  private View continueBtnView;

  private View backBtnView;

  @UiThread
  public FlowPresentResultActivity_ViewBinding(final FlowPresentResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.res_continue, "field 'presentContinueBtn' and method 'onClick'");
    target.presentContinueBtn = Utils.castView(view, R.id.res_continue, "field 'presentContinueBtn'", Button.class);
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'presentBackBtn' and method 'onClick'");
    target.presentBackBtn = Utils.castView(view, R.id.btn_back, "field 'presentBackBtn'", Button.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.res_count, "field 'countTv'", TextView.class);
    target.resMsgTv = Utils.findRequiredViewAsType(source, R.id.res_msg, "field 'resMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowPresentResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presentContinueBtn = null;
    target.presentBackBtn = null;
    target.countTv = null;
    target.resMsgTv = null;

    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
