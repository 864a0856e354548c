package com.cyrovio.flowpay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.DefinedGridView;

public class ExchangeTeleFare_ViewBinding implements Unbinder {
  private ExchangeTeleFare target;

  @UiThread
  public ExchangeTeleFare_ViewBinding(ExchangeTeleFare target, View source) {
    this.target = target;

    target.mContentArea = Utils.findRequiredViewAsType(source, R.id.content_area, "field 'mContentArea'", RelativeLayout.class);
    target.mExchangeTelefare = Utils.findRequiredViewAsType(source, R.id.exchange_telefare, "field 'mExchangeTelefare'", ScrollView.class);
    target.mExchangeTelefareGv = Utils.findRequiredViewAsType(source, R.id.exchange_telefare_gv, "field 'mExchangeTelefareGv'", DefinedGridView.class);
    target.mExchangeTelefareNumble = Utils.findRequiredViewAsType(source, R.id.exchange_telefare_ev, "field 'mExchangeTelefareNumble'", TextView.class);
    target.mExchangeTelefareConfirm = Utils.findRequiredViewAsType(source, R.id.exchange_telefare_confirm, "field 'mExchangeTelefareConfirm'", Button.class);
    target.mExchangeLeftCoin = Utils.findRequiredViewAsType(source, R.id.exchange_left_coin, "field 'mExchangeLeftCoin'", TextView.class);
    target.mExchangeTelefareTimes = Utils.findRequiredViewAsType(source, R.id.exchange_times, "field 'mExchangeTelefareTimes'", TextView.class);
    target.mCoinNotEnough = Utils.findRequiredViewAsType(source, R.id.coin_not_enough_text, "field 'mCoinNotEnough'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeTeleFare target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentArea = null;
    target.mExchangeTelefare = null;
    target.mExchangeTelefareGv = null;
    target.mExchangeTelefareNumble = null;
    target.mExchangeTelefareConfirm = null;
    target.mExchangeLeftCoin = null;
    target.mExchangeTelefareTimes = null;
    target.mCoinNotEnough = null;
  }
}
