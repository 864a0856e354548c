/*
 * Builds a pager page whose width is a global screen width minus a spacing read from XML, with a
 * fixed 120dp height. The XML constructors read the spacing, size the view from it, then inflate
 * content into it.
 */
package com.cyrovio.flowpay.view;

import android.content.Context;
import com.cyrovio.flowpay.config.AppConstants;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConfig;
import com.cyrovio.flowpay.utils.AppCommonUtils;

/**
 * 带有左右间距的ViewPager Item
 * item的宽度等于手机宽度减去左右间距的值
 *
 */
public class SpaceViewPagerItem extends LinearLayout {

	/**
	 * Item的子元素放置区域
	 */
	private LinearLayout itemArea;
	/**
	 * 左右间距值
	 */
	private int itemSpacing = 0;

	private LayoutInflater inflater;

	private Context context;

	/**
	 * This constructor skips init, so no content is inflated and getItemArea returns null.
	 */
	public SpaceViewPagerItem(Context context) {
		super(context);
		this.context = context;
		initDefaults();
	}

	public SpaceViewPagerItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context, attrs);
	}

	public SpaceViewPagerItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context, attrs);
	}

	/**
	 * The spacing must be read before the layout params are applied, because the width is computed
	 * from it.
	 */
	private void init(Context context, AttributeSet attrs) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 读取自定义配置信息
		readAttributes(context, attrs);

		// 解析计算出当前View的宽度
		applyLayoutParams();

		// 添加容器进布局
		inflateContent();
	}

	private void initDefaults() {
	}

	private void inflateContent() {
		// With this view as root, inflate attaches the layout here and returns this view itself.
		this.itemArea = (LinearLayout) inflater.inflate(
				R.layout.include_space_viewpager_item_content, this);
	}

	public LinearLayout getItemArea() {
		return itemArea;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// Index 0 is read as the spacing; if unset it stays 0, giving full screen width.
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.SpaceViewPagerItem);

		// 获取配置的左右边距
		itemSpacing = (int) attributes.getDimension(
				0, 0.0f);

		// 回收TypedArray
		attributes.recycle();
	}

	private void applyLayoutParams() {
		// 设置当前view的宽度为屏幕宽度减左右边距
		this.setLayoutParams(new LinearLayout.LayoutParams(
				getScreenExtendWidth(), AppCommonUtils.dp2px(context, 120.0f)));
	}

	/**
	 * Example: a width of 1080 minus a spacing of 60 gives 1020 pixels.
	 */
	private int getScreenExtendWidth() {
		return AppConstants.screenWidth - itemSpacing;
	}
}
