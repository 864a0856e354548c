package com.cyrovio.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.manage.AdController;
import com.cyrovio.ads.manage.AdManager;

public class BaseAdView extends RelativeLayout {
	/**
	 * 广告位ID
	 */
	protected String adSpaceId;
	/**
	 * 广告控制器，默认不会创建，由子类创建
	 */
	protected AdController adRequest = null;
	protected AdController displayRequest = null;
	/**
	 * 广告图层
	 */
	protected AdBannerLayout adContainer = null;
	/**
	 * 是否自动显示广告
	 */
	protected boolean autoShow = false;
	/**
	 * 自定义数据
	 */
	protected String customData = null;
	/**
	 * 广告尺寸
	 */
	protected AdSize adSize = AdSize.FIT_SCREEN;
	/**
	 * 广告请求状态
	 */
	private boolean running = false;

	public BaseAdView(Context context) {
		super(context);
	}

	public BaseAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setVisibility(int visibility) {
		//忽略外部设置，可见性由setContainerVisible控制
	}

	void setContainerVisible(boolean visible) {
		if (visible) {
			super.setVisibility(View.VISIBLE);
		} else {
			super.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求广告数据
	 */
	public void start() {
		start(customData);
	}

	/**
	 * 请求广告数据
	 */
	public void start(String customData) {
		if (adRequest != null) {
			if (isRunning()) {
				LogUtil.log("已经在请求广告数据中");
			} else {
				markRunning();
				adRequest.setSlotId(customData).loadAd();
			}
		}
	}

	/**
	 * 显示广告
	 */
	public void show() {
		LogUtil.log("广告base view show");
		if (adRequest != null) {
			adRequest.onNativeAdLoaded(adContainer);
		}
	}

	/**
	 * 设置广告是否可关闭
	 *
	 * @param closeable true为可关闭
	 */
	public void setCloseable(boolean closeable) {
		if (adContainer != null) {
			adContainer.setCloseButtonVisible(closeable);
		}
	}

	/**
	 * 设置缩放类型
	 */
	public void setScaleType(ImageView.ScaleType scaleType) {
		if (adRequest != null) {
			adRequest.setScaleType(scaleType);
		}
	}

	/**
	 * 设置广告事件确认代码
	 */
	public void setAdEventConfirm(int returnCode) {
		if (adRequest != null && AdManager.getInstance().isAdEventHandleByAccessParty()) {
			adRequest.onResultCode(returnCode);
		}
	}

	/**
	 * 设置标志可见性
	 */
	public void setTagViewVisible(boolean visible) {
		if (adContainer != null) {
			adContainer.setTagViewVisible(visible);
		}
	}

	public void setCustomData(String customData) {
		this.customData = customData;
	}

	protected boolean isRunning() {
		return running;
	}

	protected void markRunning() {
		LogUtil.log("设置控制器开始运行");
		running = true;
	}

	protected void markStopped() {
		LogUtil.log("设置控制器运行结束");
		running = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		LogUtil.log("广告组件 attach to window");
		if (autoShow) {
			start(customData);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LogUtil.log("广告组件 detach to window");
		//释放资源
		if (adRequest != null) {
			adRequest.destroy();
		}
	}
}
