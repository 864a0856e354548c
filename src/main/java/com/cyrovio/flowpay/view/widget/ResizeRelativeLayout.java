/*
 * A RelativeLayout that forwards each size change to one optional listener, after the normal
 * layout handling has run, so code outside the view can react to new dimensions.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeRelativeLayout extends RelativeLayout
{
    private OnResizeListener mListener;
    
    public void setOnResizeListener(OnResizeListener l)
    {
        mListener = l;
    }
    
    public ResizeRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public ResizeRelativeLayout(Context context)
    {
        super(context);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is optional; with none set, size changes are still handled by
        // RelativeLayout but reported to no one.
        if (mListener != null)
        {
            mListener.onResize(w, h, oldw, oldh);
        }
    }
    
    public interface OnResizeListener
    {
        public void onResize(int w, int h, int oldw, int oldh);
    }
}
