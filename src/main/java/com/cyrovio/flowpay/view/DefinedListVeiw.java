/*
 * ListView that measures itself tall enough for all of its rows. Only the constructor taking a
 * Context and an AttributeSet disables overscroll, on API 9 or later.
 */
package com.cyrovio.flowpay.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DefinedListVeiw extends ListView {
	public DefinedListVeiw(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DefinedListVeiw(Context context, AttributeSet attrs) {
		super(context, attrs);
		//滚动至底部时没有弹性效果
		if(Integer.parseInt(android.os.Build.VERSION.SDK) >= 9 ){
			setOverScrollMode(2);
		}	
	}

	public DefinedListVeiw(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// MeasureSpec stores its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
		// largest size it can hold; with AT_MOST, ListView adds up its row heights instead of
		// clamping to the parent.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
