/*
 * Loading indicator that inflates a layout with an animated image and a message line and starts
 * the frame animation during construction. Overriding setVisibility ties the animation to
 * visibility: it stops whenever the view is set to anything but VISIBLE and restarts on VISIBLE.
 * setBgStyle switches between a background drawable with white text and no background with gray
 * text.
 */
package com.cyrovio.flowpay.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.toolkit.ActivityUtil;

import com.cyrovio.flowpay.R;

/**
 * 底色可设置
 *
 */
public class LoadingView extends LinearLayout {
    
	/**
	 * 动画图片
	 */
	private AnimationDrawable animation;
	/**
	 * 动画图片
	 */
	private ImageView loadingImage;
	/**
	 * 文本消息
	 */
	private TextView loadingTxt;
	/**
	 * 消息
	 */
	private String message=null;
	/**
	 * 色彩样式：默认背景
	 */
	public static int STYLE_DEFAULT = 1;
	/**
	 * 色彩样式表着透明背景
	 */
	public static int STYLE_PLAIN = 2;
	 /**
     * 布局本身
     */
	private LinearLayout loadingLayout;
	/**
	 * Kept because initView and setBgStyle resolve the inflater, drawables and colors through it.
	 */
	private Context context;
	public LoadingView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	@TargetApi(11)
	public LoadingView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	/**
	 * 取得消息
	 * @return
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * 设置消息
	 * @param msg
	 */
	public void setMessage(String msg) {
		this.message = msg;
		loadingTxt.setText(msg);
	}
	/**
	 * 初始化动画控件
	 */
	private void initView()
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating into this view makes parentView this LinearLayout, and the lookups below
		// search its new children.
		View parentView = inflater.inflate(R.layout.commonlib_loading_layout, this);
		loadingImage = (ImageView) parentView.findViewById(R.id.uni_loading_drawable);
		loadingTxt = (TextView) parentView.findViewById(R.id.uni_loading_txt);
		loadingLayout = (LinearLayout) parentView.findViewById(R.id.uni_loading_rl);
		 // The image in the layout must carry an AnimationDrawable, or this cast throws
		 // ClassCastException.
		 animation  = (AnimationDrawable) loadingImage.getDrawable();
		 animation.start();
		if(!TextUtils.isEmpty(message)){
			 loadingTxt.setText(message);
		}
	}

	/**
	 * 设置背景色样式
	 * @param style {@link #STYLE_DEFAULT}
	 */
	public void setBgStyle(int style)
	{

		if(style == STYLE_DEFAULT)
		{
			ActivityUtil.setBackground(loadingLayout,ContextCompat.getDrawable(context, R.drawable.commonlib_loading_bg));
			loadingTxt.setTextColor(ContextCompat.getColor(context, R.color.white));

		}
		else if(style == STYLE_PLAIN)
		{
			// Resource 0 removes the background entirely.
			loadingLayout.setBackgroundResource(0);
			loadingTxt.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
		}
	}
	@Override
	public void setVisibility(int visibility) {
		// The animation changes before the superclass applies the visibility.
		if(visibility != VISIBLE){
			stopAnimation();
		}else{
			startAnimation();
		}
		super.setVisibility(visibility);
	}
    /**
     * 暂停
     */
    public void stopAnimation(){
        if (null != this.animation && this.animation.isRunning()) {
            this.animation.stop();
        }
    }
    /**
     * 启动
     */
    public void startAnimation() {
        // AnimationDrawable.start does nothing while the animation is running, so stopping it
        // first makes start replay from the first frame.
        if (this.animation != null) {
            this.animation.stop();
        }
        
        if (this.animation != null){
        	this.animation.start();
        }else{
        	// When no animation is held yet, it is taken from the image again, under the same
        	// AnimationDrawable requirement as in initView.
        	animation  = (AnimationDrawable) loadingImage.getDrawable();
   		 	animation.start();
        }
    }
}
