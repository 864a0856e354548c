package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

/**
 * 首页卡片的标题行：左边标题，右边“更多”入口
 */
public class FVCardItemTitle extends FVBaseView {

    private TextView leftText;
    private TextView rightText;
    private View rightArea;

    public FVCardItemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    @Override
    protected void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_card_item_title, this, true);
        leftText = (TextView) view.findViewById(R.id.card_title_left);
        rightText = (TextView) view.findViewById(R.id.card_title_right);
        rightArea = view.findViewById(R.id.card_title_right_area);
    }

    public void setLeftTv(CharSequence text) {
        leftText.setText(text);
    }

    public void setRightTv(CharSequence text) {
        rightText.setText(text);
    }

    public View getRightArea() {
        return rightArea;
    }
}
