package com.cyrovio.flowpay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;

public class FlowBillAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FlowBillAdapter.ViewHolder target;

    @UiThread
    public FlowBillAdapter$ViewHolder_ViewBinding(FlowBillAdapter.ViewHolder target, View source) {
        this.target = target;

        target.monthLayout = Utils.findRequiredViewAsType(source, R.id.bill_item_month_layout, "field 'monthLayout'", LinearLayout.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.bill_item_month_tv, "field 'month'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.bill_item_content_tv, "field 'content'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.bill_item_time_tv, "field 'time'", TextView.class);
        target.coin = Utils.findRequiredViewAsType(source, R.id.bill_item_coin_tv, "field 'coin'", TextView.class);
        target.dividerMargin = Utils.findRequiredView(source, R.id.divider_margin, "field 'dividerMargin'");
        target.dividerClosed = Utils.findRequiredView(source, R.id.divider_closed, "field 'dividerClosed'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FlowBillAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monthLayout = null;
        target.month = null;
        target.content = null;
        target.time = null;
        target.coin = null;
        target.dividerMargin = null;
        target.dividerClosed = null;
    }
}
