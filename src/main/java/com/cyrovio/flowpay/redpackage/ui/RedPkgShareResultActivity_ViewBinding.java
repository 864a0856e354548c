package com.cyrovio.flowpay.redpackage.ui;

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

public class RedPkgShareResultActivity_ViewBinding implements Unbinder {
  private RedPkgShareResultActivity target;

  private View headLeftView;

  @UiThread
  public RedPkgShareResultActivity_ViewBinding(final RedPkgShareResultActivity target, View
      source) {
    this.target = target;

    View view;
    target.img_result_icon = Utils.findRequiredViewAsType(source, R.id.img_result_icon, "field 'img_result_icon'", ImageView.class);
    target.tv_result_title = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tv_result_title'", TextView.class);
    target.tv_result_title2 = Utils.findRequiredViewAsType(source, R.id.tv_result_title2, "field 'tv_result_title2'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.img_nonetwork_icon = Utils.findRequiredViewAsType(source, R.id.img_nonetwork_icon, "field 'img_nonetwork_icon'", ImageView.class);
    target.ll_updateshare_result = Utils.findRequiredViewAsType(source, R.id.ll_updateshare_result, "field 'll_updateshare_result'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_head_left, "field 'h_left' and method 'head_left_Click'");
    target.h_left = Utils.castView(view, R.id.m_head_left, "field 'h_left'", ImageView.class);
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.head_left_Click();
      }
    });
    target.h_right = Utils.findRequiredViewAsType(source, R.id.m_head_right, "field 'h_right'", ImageView.class);
    target.h_title = Utils.findRequiredViewAsType(source, R.id.m_head_title, "field 'h_title'", TextView.class);
    target.h_right_txt = Utils.findRequiredViewAsType(source, R.id.m_head_right_txt, "field 'h_right_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPkgShareResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_result_icon = null;
    target.tv_result_title = null;
    target.tv_result_title2 = null;
    target.btn_next = null;
    target.img_nonetwork_icon = null;
    target.ll_updateshare_result = null;
    target.h_left = null;
    target.h_right = null;
    target.h_title = null;
    target.h_right_txt = null;

    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
