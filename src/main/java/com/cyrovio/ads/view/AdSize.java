package com.cyrovio.ads.view;

import android.content.Context;

import com.cyrovio.ads.util.NetUtil;

/**
 * 广告尺寸，正数为dip，-1为match_parent，-2为wrap_content
 */
public class AdSize {

	public static final AdSize FIT_SCREEN = new AdSize(-1, -2);

	private int width;
	private int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getAdWidth() {
		return width;
	}

	public int getAdHeight() {
		return height;
	}

	public int getAdLayoutWidth(Context context) {
		return width > 0 ? NetUtil.dip2px(context, width) : width;
	}

	public int getAdLayoutHeight(Context context) {
		return height > 0 ? NetUtil.dip2px(context, height) : height;
	}
}
