/*
 * Finds the icon, name, number and two divider views of a contact row by resource id and assigns
 * them to the row holder, then nulls them again in unbind. Because it uses findRequiredView, a
 * missing id makes binding fail with a message naming the field.
 */
package com.cyrovio.flowpay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;

public class FlowPresentRecentListAdapter$ViewHolder$$ViewBinder<T extends FlowPresentRecentListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The icon is cast to ImageView and the name and number to TextView, while both dividers stay
   * plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_item_icon_iv, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.contact_item_icon_iv, "field 'icon'");
    view = finder.findRequiredView(source, R.id.contact_item_name_tv, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.contact_item_name_tv, "field 'name'");
    view = finder.findRequiredView(source, R.id.contact_item_number_tv, "field 'num'");
    target.num = (TextView) finder.castView(view, R.id.contact_item_number_tv, "field 'num'");
    view = finder.findRequiredView(source, R.id.contact_item_divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.contact_item_footer_divider, "field 'footerView'");
    target.footerView = view;
  }

  /**
   * Clears all five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.name = null;
    target.num = null;
    target.divider = null;
    target.footerView = null;
  }
}
