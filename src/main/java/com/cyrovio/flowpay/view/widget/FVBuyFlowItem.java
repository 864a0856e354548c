/*
 * Single purchase-list row with an icon, a name and an intro text; initView inflates the row into
 * this view and the setters write straight to its child views.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

/**
 * 购买流量
 */
public class FVBuyFlowItem extends FVBaseView {

    private RelativeLayout item;
    private ImageView img;
    private TextView name;
    private TextView intro;

    public FVBuyFlowItem(Context context) {
        super(context);
    }

    public FVBuyFlowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FVBuyFlowItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        LayoutInflater inf = LayoutInflater.from(mContext);

        // Attached directly to this view, so the returned root is this view and the lookups below
        // search the inflated row.
        View view = inf.inflate(R.layout.view_buyflow_item, this, true);

        item = (RelativeLayout) view.findViewById(R.id.view_buy_flow_item);
        img = (ImageView) view.findViewById(R.id.view_buy_flow_item_img);
        name = (TextView) view.findViewById(R.id.view_buy_flow_item_name);
        intro = (TextView) view.findViewById(R.id.view_buy_flow_item_intro);
    }


    public void setItemIcon(int resId) {
        img.setImageResource(resId);
    }

    public void setItemName(String text) {
        name.setText(text);
    }

    public void setItemIntro(String text) {
        intro.setText(text);
    }

    @Override
    public void setOnClickListener(OnClickListener mListener) {
        // Clicks are registered on the inner row layout found in initView rather than on this view
        // itself.
        item.setOnClickListener(mListener);
    }

}
