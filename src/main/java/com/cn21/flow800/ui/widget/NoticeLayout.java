package com.cn21.flow800.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

public class NoticeLayout extends LinearLayout {

	private final Context context;
	private TextView noticeText;

	public NoticeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public NoticeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public NoticeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initNoticeView();
	}

	private void initNoticeView() {
		View rootView = View.inflate(context, R.layout.view_notice, null);
		this.noticeText = (TextView) rootView.findViewById(R.id.tv_notice);
		addView(rootView);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		refresh();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void refresh() {
		
	}
	
	public void setDayNight(boolean isDay) {
		//do nothing
	}

	public void showNotice(String noticeMsg) {
		if (TextUtils.isEmpty(noticeMsg))
			return;

		// 填充内容
		if (this.noticeText == null)
			initNoticeView();
		this.noticeText.setText(noticeMsg);

		// 显示提示
		setVisibility(View.VISIBLE);

		// 定义动画
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation inAnim = new AlphaAnimation(0, 1);
		inAnim.setDuration(1000);
		AlphaAnimation outAnim = new AlphaAnimation(1, 0);
		outAnim.setDuration(1000);
		outAnim.setStartOffset(3000);
		outAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// 隐藏提示
				setVisibility(View.GONE);
			}
		});
		
		set.addAnimation(inAnim);
		set.addAnimation(outAnim);
		
		//执行动画
		this.startAnimation(set);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}
}
