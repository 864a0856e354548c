package com.cyrovio.flowpay.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

public class ExceptionView extends LinearLayout {
	
	private ImageView icon = null;
	private TextView text = null;

	public ExceptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoDataView);
		text.setText(typedArray.getString(1));
		Drawable backDrawable = typedArray.getDrawable(0);
		if(backDrawable == null){
			backDrawable = ContextCompat.getDrawable(context, R.drawable.pintu_null);
		}
		icon.setImageDrawable(backDrawable);
		typedArray.recycle();
	}

	public ExceptionView(Context context) {
		super(context);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater flater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = flater.inflate(R.layout.exception_layout, null);
		icon = (ImageView) view.findViewById(R.id.exception_icon);
		text = (TextView) view.findViewById(R.id.exception_txt);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		lp.gravity = Gravity.CENTER;
		addView(view, lp);
	}

	public void setExceptionIconImageSrc(int resID) {
		icon.setImageResource(resID);
	}
	
	public void hideExceptionIcon() {
		icon.setVisibility(View.GONE);
	}

	public void setExceptionText(String exceptText){
		text.setText(exceptText);
	}
	
	public String getExceptionText(){
		return text.getText().toString();
	}
	
	public void setExceptionTextColor(int color){
		text.setTextColor(color);
	}
	
	public void setExceptionTextSize(int textSize){
		text.setTextSize(textSize);
	}
	
	public void setContentVisiable(int visibity){
		if (visibity == View.VISIBLE){
			this.setEnabled(true);
		}else{
			this.setEnabled(false);
		}
		icon.setVisibility(visibity);
		text.setVisibility(visibity);
	}

}
