/*
 * Binds HelpActivity's four help rows into its fields by view id and casts each to the field type.
 * Each row gets a click listener that calls the matching handler on the activity. The header back
 * button gets only a listener. The quoted descriptions name the field and method in the failure
 * raised when a required id is missing from the layout.
 */
package com.cyrovio.flowpay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.FVPersonnelCenterItem;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_ask_area, "field 'mHotAskArea' and method 'goHelpCenter'");
    target.mHotAskArea = finder.castView(view, R.id.hot_ask_area, "field 'mHotAskArea'");
    // DebouncingOnClickListener collapses rapid repeat taps, so each tap triggers goHelpCenter
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goHelpCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_area, "field 'mFeedbackArea' and method 'goFeedBack'");
    target.mFeedbackArea = finder.castView(view, R.id.feedback_area, "field 'mFeedbackArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFeedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.service_online_area, "field 'mServiceOnlineArea' and method 'goOnline'");
    target.mServiceOnlineArea = finder.castView(view, R.id.service_online_area, "field 'mServiceOnlineArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goOnline();
      }
    });
    view = finder.findRequiredView(source, R.id.help_qq_area, "field 'mQqArea' and method 'qq'");
    target.mQqArea = finder.castView(view, R.id.help_qq_area, "field 'mQqArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qq();
      }
    });
    // Bound only for its click, since HelpActivity has no field for the back button.
    view = finder.findRequiredView(source, R.id.m_head_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears the four view fields only; listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mHotAskArea = null;
    target.mFeedbackArea = null;
    target.mServiceOnlineArea = null;
    target.mQqArea = null;
  }
}
