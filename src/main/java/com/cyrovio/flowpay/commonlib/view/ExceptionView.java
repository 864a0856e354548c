/*
 * Empty-state view that inflates an icon-and-text layout and adds it centered and filling this
 * layout. It offers setters for the icon, the message and the text style. When built from XML
 * attributes, it takes the message and the icon from them, falling back to a default drawable when
 * no icon is given. setContentVisiable shows or hides both children together and updates the
 * enabled state to match.
 */
package com.cyrovio.flowpay.commonlib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

/**
 * 异常/无数据提示视图：图标加文字
 *
 */
public class ExceptionView extends LinearLayout {

	private ImageView icon = null;
	private TextView txt = null; 
	
	public ExceptionView(Context context) {
		super(context);
		initView(context);
	}
	public ExceptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);

        // Read after initView, because icon and txt must already exist to receive the values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonLib_NoDataView);
		txt.setText(typedArray.getString(R.styleable.CommonLib_NoDataView_exceptionTxt));

        Drawable bg = null;
        // The drawable is fetched a second time for use; the default icon applies only when the
        // attribute is absent.
        if (typedArray.getDrawable(R.styleable.CommonLib_NoDataView_exceptionIcon) != null){
            bg = typedArray.getDrawable(R.styleable.CommonLib_NoDataView_exceptionIcon);
        }else {
            bg = ContextCompat.getDrawable(context, R.drawable.commonlib_empty);
        }

        icon.setImageDrawable(bg);

        typedArray.recycle();
	}
    @TargetApi(11)
	public ExceptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 初始化控件
	 * @param context
	 */
	private void initView(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root drops the root's XML layout params; the params below replace
		// them.
		View parentView = inflater.inflate(R.layout.commonlib_exception_layout, null);

        icon = (ImageView) parentView.findViewById(R.id.exception_icon);
		txt = (TextView) parentView.findViewById(R.id.exception_txt);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	               LinearLayout.LayoutParams.MATCH_PARENT,
	               LinearLayout.LayoutParams.MATCH_PARENT);
	    params.gravity = Gravity.CENTER;
        addView(parentView, params);
	}
	
	/**
	 * 设置图片资源
	 * @param res
	 */
	public void setExceptionIconImageSrc(int res)
	{
		icon.setImageResource(res);
	}
	/**
	 * 设置消息
	 * @param msg
	 */
	public void setExceptionText(String msg)
	{
		txt.setText(msg);
	}
	/**
	 * 取得消息
	 * @return
	 */
	public String getExceptionText()
	{
		return txt.getText().toString();
	}
	/**
	 * 设置文本颜色
	 * @param color
	 */
	public void setExceptionTextColor(int color)
	{
		txt.setTextColor(color);
	}
	/**
	 * 更改文字大小
	 * @param size
	 */
	public void setExceptionTextSize(int size)
	{
		// The int is passed to TextView.setTextSize(float), which treats it as sp.
		txt.setTextSize(size);
	}

	/**
	 * Only the children change visibility; the view itself stays as it is, and it is enabled only
	 * for VISIBLE.
	 */
	public void setContentVisiable(int visibility){
		if(visibility ==View.VISIBLE){
			setEnabled(true);
		}else {
			setEnabled(false);
		}
        icon.setVisibility(visibility);
        txt.setVisibility(visibility);
    }
}
