package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.R;

/**
 * FV*条目控件的基类：读取属性、初始化界面，并管理上下分割线
 */
public abstract class FVBaseView extends LinearLayout {

    protected Context mContext;

    protected FVBaseLine mFVBaseLine;

    public FVBaseView(Context context) {
        super(context);
        init(context, null);
    }

    public FVBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FVBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        initAttrs(attrs);
        initView();
    }

    protected abstract void initAttrs(AttributeSet attrs);

    protected abstract void initView();

    public void initFVBaseLine(ViewGroup vg, AttributeSet attrs) {
        mFVBaseLine = new FVBaseLine(vg, attrs);
    }

    public static class FVBaseLine {
        private ViewGroup parent;
        private boolean closeTop, marginTop, closeBottom, marginBottom;
        private View closeTopLine, marginTopLine, closeBottomLine, marginBottomLine;

        public FVBaseLine(ViewGroup parent, AttributeSet attrs) {
            this.parent = parent;
            TypedArray a = parent.getContext().obtainStyledAttributes(attrs, R.styleable.FVItemBig);
            closeTop = a.getBoolean(R.styleable.FVItemBig_hasTopLine, false);
            marginTop = a.getBoolean(R.styleable.FVItemBig_hasMarginTopLine, false);
            closeBottom = a.getBoolean(R.styleable.FVItemBig_hasCloseBottomLine, false);
            marginBottom = a.getBoolean(R.styleable.FVItemBig_hasMarginBottomLine, false);
            a.recycle();
        }

        public void addTopLine(LayoutInflater inflater) {
            marginTopLine = addLine(inflater, R.layout.divider_margin, marginTop);
            closeTopLine = addLine(inflater, R.layout.divider_closed, closeTop);
        }

        public void addBottomLine(LayoutInflater inflater) {
            closeBottomLine = addLine(inflater, R.layout.divider_closed, closeBottom);
            marginBottomLine = addLine(inflater, R.layout.divider_margin, marginBottom);
        }

        private View addLine(LayoutInflater inflater, int layoutId, boolean visible) {
            View line = inflater.inflate(layoutId, parent, false);
            parent.addView(line);
            setVisible(line, visible);
            return line;
        }

        private void setVisible(View line, boolean visible) {
            if (line != null) {
                line.setVisibility(visible ? VISIBLE : GONE);
            }
        }

        public void setCloseTopLineVisible(boolean visible) {
            setVisible(closeTopLine, visible);
        }

        public void setMarginTopLineVisible(boolean visible) {
            setVisible(marginTopLine, visible);
        }

        public void setCloseBottomLineVisible(boolean visible) {
            setVisible(closeBottomLine, visible);
        }

        public void setMarginBottomLineVisible(boolean visible) {
            setVisible(marginBottomLine, visible);
        }
    }
}
