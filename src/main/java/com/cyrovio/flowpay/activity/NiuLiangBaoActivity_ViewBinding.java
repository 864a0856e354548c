/*
 * Connects NiuLiangBaoActivity's three view fields to views found under source, and sends clicks
 * on the close image to doFinish through a debouncing listener. unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.cyrovio.flowpay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.DetectTouchGestureLayout;

public class NiuLiangBaoActivity_ViewBinding implements Unbinder {
  private NiuLiangBaoActivity target;

  private View imgCloseView;

  @UiThread
  public NiuLiangBaoActivity_ViewBinding(final NiuLiangBaoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing, and the message names the field or
    // method that needed the view.
    target.mGestureLayout = Utils.findRequiredViewAsType(source, R.id.gesture_ly, "field 'mGestureLayout'", DetectTouchGestureLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'doFinish'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // calls doFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFinish();
      }
    });
    target.img_nlb = Utils.findRequiredViewAsType(source, R.id.img_nlb, "field 'img_nlb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiuLiangBaoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGestureLayout = null;
    target.img_close = null;
    target.img_nlb = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
