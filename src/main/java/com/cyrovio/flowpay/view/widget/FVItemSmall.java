package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

/**
 * 小条目：左图标+左文字+右箭头
 */
public class FVItemSmall extends FVBaseView {

    private View mItemView;
    private ImageView mLeftIcon;
    private TextView mLeftTv;
    private View mLeftDot;
    private View mRightTv;

    public FVItemSmall(Context context) {
        super(context);
    }

    public FVItemSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FVItemSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        initFVBaseLine(this, attrs);
    }

    @Override
    protected void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mFVBaseLine.addTopLine(inflater);
        mItemView = inflater.inflate(R.layout.view_item_small, this, false);
        addView(mItemView);
        mLeftIcon = (ImageView) mItemView.findViewById(R.id.view_item_small_left_icon);
        mLeftTv = (TextView) mItemView.findViewById(R.id.view_item_small_left_tv);
        mLeftDot = mItemView.findViewById(R.id.view_item_small_left_dot);
        mRightTv = mItemView.findViewById(R.id.view_item_small_right_tv);
        mFVBaseLine.addBottomLine(inflater);
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
    }

    public void setLeftTv(String text) {
        mLeftTv.setText(text);
    }

    public void setLeftDotVisible(boolean visible) {
        mLeftDot.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextVisible(boolean visible) {
        mRightTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setItemViewHeight(int height) {
        ViewGroup.LayoutParams lp = mItemView.getLayoutParams();
        lp.height = height;
        mItemView.setLayoutParams(lp);
    }
}
