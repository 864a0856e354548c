package com.cyrovio.flowpay.flowprs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class FlowPresentConfirmActivity_ViewBinding implements Unbinder {
  private FlowPresentConfirmActivity target;

  private View presentBtnView;

  @UiThread
  public FlowPresentConfirmActivity_ViewBinding(final FlowPresentConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.res_head_icon, "field 'iconImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.res_head_name, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.res_head_num, "field 'numberTv'", TextView.class);
    target.msgEd = Utils.findRequiredViewAsType(source, R.id.leave_msg_tv, "field 'msgEd'", EditText.class);
    target.lackAttenTV = Utils.findRequiredViewAsType(source, R.id.tv_lack_attention, "field 'lackAttenTV'", TextView.class);
    target.blanceTv = Utils.findRequiredViewAsType(source, R.id.blance_tv, "field 'blanceTv'", TextView.class);
    target.nbEd = Utils.findRequiredViewAsType(source, R.id.nb_content_tv, "field 'nbEd'", EditText.class);
    target.tvWordsCount = Utils.findRequiredViewAsType(source, R.id.tv_words_count, "field 'tvWordsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.present_btn, "field 'presentBtn' and method 'present'");
    target.presentBtn = Utils.castView(view, R.id.present_btn, "field 'presentBtn'", Button.class);
    presentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.present();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollContent, "field 'mScrollView'", ScrollView.class);
    target.mContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.present_content, "field 'mContentLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowPresentConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.nameTv = null;
    target.numberTv = null;
    target.msgEd = null;
    target.lackAttenTV = null;
    target.blanceTv = null;
    target.nbEd = null;
    target.tvWordsCount = null;
    target.presentBtn = null;
    target.mScrollView = null;
    target.mContentLinearLayout = null;

    presentBtnView.setOnClickListener(null);
    presentBtnView = null;
  }
}
