/*
 * Looks up the five views of a present-history row by resource id, stores them in the row holder's
 * fields, and clears them again on unbind. Each lookup uses findRequiredView, so binding fails
 * with an error if the inflated row lacks any of these ids, and the quoted field name is what that
 * error reports.
 */
package com.cyrovio.flowpay.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;

public class FlowPresentHistoryAdapter$ViewHolder$$ViewBinder<T extends FlowPresentHistoryAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The three text views are cast to TextView, while the two dividers are stored as plain View and
   * need no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flow_present_history_list_detail_tv, "field 'detailTv'");
    target.detailTv = (TextView) finder.castView(view, R.id.flow_present_history_list_detail_tv, "field 'detailTv'");
    view = finder.findRequiredView(source, R.id.flow_present_history_list_time_tv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.flow_present_history_list_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.flow_history_list_status_tv, "field 'statusTv'");
    target.statusTv = (TextView) finder.castView(view, R.id.flow_history_list_status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.flow_present_history_list_divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.flow_present_history_list_footdivider, "field 'footdivider'");
    target.footdivider = view;
  }

  /**
   * Nulling every field set in bind drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.detailTv = null;
    target.timeTv = null;
    target.statusTv = null;
    target.divider = null;
    target.footdivider = null;
  }
}
