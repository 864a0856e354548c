package com.cyrovio.flowpay.redpackage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderListView;

public class RedContactShareActivity_ViewBinding implements Unbinder {
  private RedContactShareActivity target;

  private View btnNextView;

  private View llSearchView;

  private View searchEditorView;

  private TextWatcher searchEditorTextWatcher;

  private View searchBgView;

  private View deleteBtnView;

  private View cancelBtnView;

  private View headLeftView;

  @UiThread
  public RedContactShareActivity_ViewBinding(final RedContactShareActivity target, View source) {
    this.target = target;

    View view;
    target.lv_expandable_contact = Utils.findRequiredViewAsType(source, R.id.lv_expandable_contact, "field 'lv_expandable_contact'", PinnedHeaderListView.class);
    target.no_contact_view = Utils.findRequiredViewAsType(source, R.id.no_contact_view, "field 'no_contact_view'", ExceptionView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'btn_next_Click'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next_Click();
      }
    });
    target.search_bar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'search_bar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'search_tv_Click'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_tv_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_editor, "field 'search_editor' and method 'Search_editor_Click'");
    target.search_editor = Utils.castView(view, R.id.search_editor, "field 'search_editor'", EditText.class);
    searchEditorView = view;
    searchEditorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.Search_editor_Click(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEditorTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_bg_view, "field 'search_bg_view' and method 'search_bg_view_Click'");
    target.search_bg_view = view;
    searchBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_bg_view_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.editview_deletebtn, "field 'editview_deletebtn' and method 'editview_deletebtn_Click'");
    target.editview_deletebtn = Utils.castView(view, R.id.editview_deletebtn, "field 'editview_deletebtn'", ImageView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editview_deletebtn_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'cancel_btn_Click'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_btn_Click();
      }
    });
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.ticket_present_add_number_location_tv, "field 'mLocationTv'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeadView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_head_left, "field 'h_left' and method 'head_left_Click'");
    target.h_left = Utils.castView(view, R.id.m_head_left, "field 'h_left'", ImageView.class);
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    RedContactShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_expandable_contact = null;
    target.no_contact_view = null;
    target.btn_next = null;
    target.search_bar = null;
    target.ll_search = null;
    target.search_editor = null;
    target.search_bg_view = null;
    target.editview_deletebtn = null;
    target.cancel_btn = null;
    target.mLocationTv = null;
    target.mHeadView = null;
    target.h_left = null;
    target.h_right = null;
    target.h_title = null;
    target.h_right_txt = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ((TextView) searchEditorView).removeTextChangedListener(searchEditorTextWatcher);
    searchEditorTextWatcher = null;
    searchEditorView = null;
    searchBgView.setOnClickListener(null);
    searchBgView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
