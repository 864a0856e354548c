package com.cyrovio.flowpay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.ExceptionView;

public class ExchangeTeleFareConfirm_ViewBinding implements Unbinder {
  private ExchangeTeleFareConfirm target;

  @UiThread
  public ExchangeTeleFareConfirm_ViewBinding(ExchangeTeleFareConfirm target, View source) {
    this.target = target;

    target.mExchangePhone = Utils.findRequiredViewAsType(source, R.id.exchange_telefare_numble, "field 'mExchangePhone'", TextView.class);
    target.mExchangeNeedFlow = Utils.findRequiredViewAsType(source, R.id.exchange_telefare_dhj, "field 'mExchangeNeedFlow'", TextView.class);
    target.mExchangePrice = Utils.findRequiredViewAsType(source, R.id.exchange_telefare_price, "field 'mExchangePrice'", TextView.class);
    target.mExchangePosition = Utils.findRequiredViewAsType(source, R.id.exchange_telefare_provider, "field 'mExchangePosition'", TextView.class);
    target.mExchangeButton = Utils.findRequiredViewAsType(source, R.id.exchange_telefare_confirm, "field 'mExchangeButton'", Button.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.rl_page_exception, "field 'mErrorView'", ExceptionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeTeleFareConfirm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExchangePhone = null;
    target.mExchangeNeedFlow = null;
    target.mExchangePrice = null;
    target.mExchangePosition = null;
    target.mExchangeButton = null;
    target.mErrorView = null;
  }
}
