package com.cn21.flow800.ui.widget.detail;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FLScrollView extends ScrollView {

	private OnScrollListener scrollListener = null;
	
	public FLScrollView(Context context) {
		super(context);
	}

	public FLScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FLScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(
			Rect rect) {
		//屏蔽ScrollView子元素焦点改变后，ScrollView根据焦点位置（effectMax 底部／effectMin 顶部）滚到顶部／底部
		return 0;
	}
	
	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
			scrollListener.onScroll(this, l, t, oldl, oldt);
	}
	
	public interface OnScrollListener {
		public void onScroll(FLScrollView scrollView, int l, int t, int oldl, int oldt);
	}
}
