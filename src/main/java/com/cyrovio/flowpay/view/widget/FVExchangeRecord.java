/*
 * Shows one row of an exchange record list as a vertical layout: a top line from the base view's
 * line helper, the item layout with state, content and time text, and then a bottom line. Callers
 * fill the row through the setters, and the line-visibility setters forward to mFVBaseLine.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

//兑换记录-列表区域自定义组合view（带上下边框）

public class FVExchangeRecord extends FVBaseView {

    private TextView mItemState;
    private TextView mItemContent;
    private TextView mItemTime;

    public FVExchangeRecord(Context context) {
        super(context);
    }

    public FVExchangeRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FVExchangeRecord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * initView relies on mFVBaseLine, so the line helper has to be set up from these attributes
     * before initView runs.
     */
    @Override
    protected void initAttrs(AttributeSet attrs) {
        initFVBaseLine(this, attrs);
    }

    @Override
    protected void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(mContext);

        mFVBaseLine.addTopLine(inflater);

        // Because the layout is attached to this view, item is this view itself, and the top line
        // added before it and the bottom line added after it end up above and below the row.
        View item = inflater.inflate(R.layout.view_exchange_record_item, this, true);

        mItemState = (TextView) item.findViewById(R.id.view_exchange_record_item_state);
        mItemContent = (TextView) item.findViewById(R.id.view_exchange_record_item_content);
        mItemTime = (TextView) item.findViewById(R.id.view_exchange_record_item_time);

        mFVBaseLine.addBottomLine(inflater);
    }

    @Override
    public void initFVBaseLine(ViewGroup parent, AttributeSet attrs) {
        super.initFVBaseLine(parent, attrs);
    }

    public void setCloseTopLineVisible(boolean visible) {
        mFVBaseLine.setCloseTopLineVisible(visible);
    }

    public void setMarginTopLineVisible(boolean visible) {
        mFVBaseLine.setMarginTopLineVisible(visible);
    }

    public void setCloseBottomLineVisible(boolean visible) {
        mFVBaseLine.setCloseBottomLineVisible(visible);
    }

    public void setMarginBottomLineVisible(boolean visible) {
        mFVBaseLine.setMarginBottomLineVisible(visible);
    }

    public void setItemContent(String content) {

        mItemContent.setText(content);
    }

    public void setItemTime(String time) {
        mItemTime.setText(time);
    }

    /**
     * The colour argument is a resolved colour value passed to setTextColor, so callers must
     * resolve resource ids themselves.
     */
    public void setItemState(String state, int color) {
        mItemState.setText(state);
        mItemState.setTextColor(color);
    }
}
