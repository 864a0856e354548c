package com.cyrovio.flowpay.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class SpringbackScrollview extends ScrollView {

	private View contentView;
	private Rect contentRect = new Rect();

	public SpringbackScrollview(Context context) {
		super(context);
	}

	public SpringbackScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 根据 XML 文件初始化完成时，即 XML 文件解析操作结束时调用该函数
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	/**
	 * 监听滑动事件
	 * 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

}
