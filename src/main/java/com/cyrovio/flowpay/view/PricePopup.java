package com.cyrovio.flowpay.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyrovio.flowpay.R;

/**
 * 拍卖市场的排序方式下拉框：出价、一口价、流量额度、剩余时间
 */
public class PricePopup extends PopupWindow implements View.OnClickListener {

    public interface OnSortSelectedListener {
        void onPriceSortSelected(int id);
    }

    private final OnSortSelectedListener listener;

    public PricePopup(Activity activity, OnSortSelectedListener listener) {
        super(activity);
        this.listener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.auction_price_popup, null);
        for (int id : new int[]{R.id.price_bid, R.id.price_max, R.id.price_flow, R.id.price_left_time}) {
            view.findViewById(id).setOnClickListener(this);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        listener.onPriceSortSelected(v.getId());
    }
}
