package com.cyrovio.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyrovio.ads.listener.AdAllianceListener;
import com.cyrovio.ads.listener.AdViewListener;
import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.manage.AllianceQueueController;

/**
 * 自定义广告组件
 */
public class AdView extends BaseAdView {
	/**
	 * 事件监听器
	 */
	private AdViewListener adViewListener = null;

	/**
	 * 构造函数（使用代码创建）
	 */
	public AdView(Context context, String adSpaceId) {
		this(context, adSpaceId, true, AdSize.FIT_SCREEN);
	}

	public AdView(Context context, String adSpaceId, boolean autoShow, AdSize adSize) {
		super(context);
		this.adSpaceId = adSpaceId;
		this.autoShow = autoShow;
		this.adSize = adSize == null ? AdSize.FIT_SCREEN : adSize;
		readAttributes(context, null);
	}

	/**
	 * 构造函数（使用xml创建）
	 * 调用时机为xml定义中创建
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	/**
	 * 构造函数（使用xml创建）
	 * 调用时机为xml定义中创建
	 */
	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		boolean closeable = true;
		boolean tagVisible = false;
		if (attrs != null) {
			adSpaceId = attrs.getAttributeValue(null, "adSpaceId");
			customData = attrs.getAttributeValue(null, "adCustomData");
			autoShow = attrs.getAttributeBooleanValue(null, "autoShow", false);
			String widthStr = attrs.getAttributeValue(null, "adTargetWidth");
			String heightStr = attrs.getAttributeValue(null, "adTargetHeight");
			int width = -1;
			int height = -1;
			if ("match_parent".equals(widthStr)) {
				width = -1;
			} else if ("wrap_content".equals(widthStr)) {
				width = -2;
			} else {
				try {
					width = Integer.parseInt(widthStr);
				} catch (NumberFormatException e) {
					LogUtil.log("横幅xml资源期望宽度格式错误：" + e.getMessage());
				}
			}
			if ("match_parent".equals(heightStr)) {
				height = -1;
			} else if ("wrap_content".equals(heightStr)) {
				height = -2;
			} else {
				try {
					height = Integer.parseInt(heightStr);
				} catch (NumberFormatException e) {
					LogUtil.log("横幅xml资源期望高度格式错误：" + e.getMessage());
				}
			}
			adSize = new AdSize(width, height);
			closeable = attrs.getAttributeBooleanValue(null, "adCloseable", true);
			tagVisible = attrs.getAttributeBooleanValue(null, "adTagVisible", false);
		}
		adContainer = new AdBannerLayout(context, this, adSize, 6);
		RelativeLayout.LayoutParams adContainerLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adContainerLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(adContainer, adContainerLp);
		setCloseable(closeable);
		setTagViewVisible(tagVisible);
		//初始化请求
		adRequest = new AllianceQueueController(context, adSpaceId, 6);
		adRequest.setSize(adSize.getAdWidth(), adSize.getAdHeight());
		adRequest.setListener(new AdEventForwarder());
		setContainerVisible(false);
	}

	public AdView setAdViewListener(AdViewListener adViewListener) {
		this.adViewListener = adViewListener;
		return this;
	}

	public void setAdTargetSize(String width, String height) {
		int w = -1, h = -1;
		if ("match_parent".equals(width)) {
			w = -1;
		} else if ("wrap_content".equals(width)) {
			w = -2;
		} else {
			try {
				w = Integer.parseInt(width);
			} catch (NumberFormatException e) {
				LogUtil.log("横幅xml资源期望宽度格式错误：" + e.getMessage());
			}
		}
		if ("match_parent".equals(height)) {
			h = -1;
		} else if ("wrap_content".equals(height)) {
			h = -2;
		} else {
			try {
				h = Integer.parseInt(height);
			} catch (NumberFormatException e) {
				LogUtil.log("横幅xml资源期望高度格式错误：" + e.getMessage());
			}
		}
		adSize = new AdSize(w, h);
		adContainer.setAdSize(adSize);
	}

	private class AdEventForwarder implements AdAllianceListener {

		@Override
		public void onAdReceive(int code, String msg) {
			markStopped();
			if (code == 1) {
				LogUtil.log("AdView onAdReceive success");
				if (adViewListener != null) {
					adViewListener.onReceiveAd(msg);
				} else {
					LogUtil.log("no listener or listener recycle");
				}
				//自动显示时直接展示广告
				if (autoShow) {
					show();
				}
			} else {
				LogUtil.log("AdView onAdReceive fail:" + msg);
				//如果没有广告需要隐藏容器
				setContainerVisible(false);
				if (adViewListener != null) {
					adViewListener.onReceiveFailed(code);
				} else {
					LogUtil.log("no listener or listener recycle");
				}
			}
		}

		@Override
		public void onAdClick() {
			LogUtil.log("AdView onAdClick");
			if (adViewListener != null) {
				adViewListener.onClickAd();
			} else {
				LogUtil.log("no listener or listener recycle");
			}
		}

		@Override
		public void onAdDisplay() {
			LogUtil.log("AdView onAdDisplay");
			if (adViewListener != null) {
				adViewListener.onDisplayAd();
			} else {
				LogUtil.log("no listener or listener recycle");
			}
		}

		@Override
		public void onAdClose() {
			LogUtil.log("AdView onAdClose");
			setContainerVisible(false);
			if (adViewListener != null) {
				adViewListener.onCloseAd();
			} else {
				LogUtil.log("no listener or listener recycle");
			}
		}

		@Override
		public void onAdClickWithCode(int code, String data) {
			LogUtil.log("AdView onAdClick:" + code);
			if (adViewListener != null) {
				adViewListener.onClickAd(code, data);
			} else {
				LogUtil.log("no listener or listener recycle");
			}
		}
	}
}
