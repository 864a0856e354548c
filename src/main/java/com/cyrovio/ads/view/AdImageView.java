package com.cyrovio.ads.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.cyrovio.ads.listener.AdEventListener;

/**
 * 图片广告控件
 */
public class AdImageView extends ImageView implements View.OnClickListener {

	private AdEventListener listener;

	public AdImageView(Context context, int style) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
		setOnClickListener(this);
	}

	public void setListener(AdEventListener listener) {
		this.listener = listener;
	}

	/** 显示已下载到本地的素材 */
	public void load(String path) {
		setImageBitmap(BitmapFactory.decodeFile(path));
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onAdClick();
		}
	}
}
