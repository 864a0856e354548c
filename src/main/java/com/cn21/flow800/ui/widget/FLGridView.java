package com.cn21.flow800.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FLGridView extends GridView {

	public FLGridView(Context context) {
		super(context);
	}
	
	public FLGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FLGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
