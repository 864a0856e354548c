package com.cyrovio.flowpay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.FVPersonnelCenterItem;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View hotAskView;
  private View feedbackView;
  private View serviceOnlineView;
  private View qqView;
  private View backView;

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hot_ask_area, "field 'mHotAskArea' and method 'goHelpCenter'");
    target.mHotAskArea = Utils.castView(view, R.id.hot_ask_area, "field 'mHotAskArea'", FVPersonnelCenterItem.class);
    hotAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHelpCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_area, "field 'mFeedbackArea' and method 'goFeedBack'");
    target.mFeedbackArea = Utils.castView(view, R.id.feedback_area, "field 'mFeedbackArea'", FVPersonnelCenterItem.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_online_area, "field 'mServiceOnlineArea' and method 'goOnline'");
    target.mServiceOnlineArea = Utils.castView(view, R.id.service_online_area, "field 'mServiceOnlineArea'", FVPersonnelCenterItem.class);
    serviceOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOnline();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_qq_area, "field 'mQqArea' and method 'qq'");
    target.mQqArea = Utils.castView(view, R.id.help_qq_area, "field 'mQqArea'", FVPersonnelCenterItem.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qq();
      }
    });
    view = Utils.findRequiredView(source, R.id.m_head_left, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotAskArea = null;
    target.mFeedbackArea = null;
    target.mServiceOnlineArea = null;
    target.mQqArea = null;

    hotAskView.setOnClickListener(null);
    hotAskView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    serviceOnlineView.setOnClickListener(null);
    serviceOnlineView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
