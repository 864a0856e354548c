package com.cn21.flow800.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

public class FLFilterButton extends RelativeLayout {

	TextView text;
	ImageView selectedIcon;
	
	public FLFilterButton(Context context) {
		this(context, null);
	}

	public FLFilterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	    View view = LayoutInflater.from(context).inflate(R.layout.btn_filter, this);
	    bindViews(view);
	}

	public void setText(String text) {
		if (this.text != null) {
			this.text.setText(text);
		}
	}
	
	public void setIsSelected(boolean isSelect) {
		if (isSelect) {
			text.setSelected(true);
			selectedIcon.setVisibility(View.VISIBLE);
		} else {
			text.setSelected(false);
			selectedIcon.setVisibility(View.GONE);
		}
	}
	
	private void bindViews(View rootView) {
		selectedIcon = (ImageView) rootView.findViewById(R.id.filter_selected_icon);
		text = (TextView) rootView.findViewById(R.id.filter_text);
	}
}
