/*
 * Wires clicks on three home-screen panels found in a given view, and holds the context and
 * optional UpFunction that FlowPayMainCommonViewClickListener reads on each tap.
 */
package com.cyrovio.flowpay.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.UpFunction;

/**
 * 首页常用功能视图
 */
public class FlowPayMainCommonView {

    /**
     * 上下文对象
     */
	Context mContext;

    /**
     * 点击事件监听器
     */
    private View.OnClickListener mOnClickListener = new FlowPayMainCommonViewClickListener(this);
    /**
     * Optional. It is set by setData and read at click time, so it can change after the panels are
     * bound.
     */
    UpFunction mFunction;

    private RelativeLayout mFlowpaymainCommonLeft;
    private RelativeLayout mFlowpaymainCommonRightTop;
    private RelativeLayout mFlowpaymainCommonRightBottom;

    /**
     * 构造方法
     * @param activity 上下文对象
     */
    public FlowPayMainCommonView(Activity activity) {
        // This path calls init(Activity), which binds no panels, so only the View constructor
        // wires clicks.
        this.mContext = activity;
        init(activity);
    }

    public FlowPayMainCommonView(Context context, View inflater) {
        this.mContext = context;
        init(inflater);
    }

    public void setData(UpFunction upFunction){
        mFunction = upFunction;
    }

    private void init(Activity activity) {
    }

    /**
     * The view must contain all three panel ids. If one is missing, findViewById returns null and
     * the following setOnClickListener throws.
     */
    private void init(View inflater) {
        mFlowpaymainCommonLeft = (RelativeLayout) inflater.findViewById(R.id.flowpaymain_common_left);
        mFlowpaymainCommonLeft.setOnClickListener(mOnClickListener);
        mFlowpaymainCommonRightTop = (RelativeLayout) inflater.findViewById(R.id.flowpaymain_common_right_top);
        mFlowpaymainCommonRightTop.setOnClickListener(mOnClickListener);
        mFlowpaymainCommonRightBottom = (RelativeLayout) inflater.findViewById(R.id.flowpaymain_common_right_bottom);
        mFlowpaymainCommonRightBottom.setOnClickListener(mOnClickListener);

    }

}
