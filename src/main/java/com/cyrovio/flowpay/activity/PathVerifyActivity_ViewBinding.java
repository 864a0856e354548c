package com.cyrovio.flowpay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn21.pathverify.view.PathVerifyView;
import com.cyrovio.flowpay.R;

public class PathVerifyActivity_ViewBinding implements Unbinder {
  private PathVerifyActivity target;

  private View closeView;
  private View errorView;

  @UiThread
  public PathVerifyActivity_ViewBinding(PathVerifyActivity target, View source) {
    this.target = target;

    target.pathVerifyView = Utils.findRequiredViewAsType(source, R.id.path_verify, "field 'pathVerifyView'", PathVerifyView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.verify_title, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.verify_close, "field 'mCloseIv' and method 'close'");
    target.mCloseIv = Utils.castView(view, R.id.verify_close, "field 'mCloseIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.close();
      }
    });
    target.pathLayout = Utils.findRequiredViewAsType(source, R.id.path_layout, "field 'pathLayout'", RelativeLayout.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.verify_tip, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.path_error_layout, "field 'pathErrorLy' and method 'changePath'");
    target.pathErrorLy = Utils.castView(view, R.id.path_error_layout, "field 'pathErrorLy'", LinearLayout.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.changePath();
      }
    });
    target.pathChangeTv = Utils.findRequiredViewAsType(source, R.id.path_change, "field 'pathChangeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathVerifyView = null;
    target.mTitleTv = null;
    target.mCloseIv = null;
    target.pathLayout = null;
    target.mTipTv = null;
    target.pathErrorLy = null;
    target.pathChangeTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
