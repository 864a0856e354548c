/*
 * Wraps the smtt SDK WebView so that it never intercepts touch events from its children.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.tencent.smtt.sdk.WebView;

public class AppActivateWebview extends WebView {

  public AppActivateWebview(Context context) {
    super(context);
  }

  public AppActivateWebview(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public AppActivateWebview(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Returning false means touches are never taken from child views and always continue down to
   * them.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return false;
  }
}
