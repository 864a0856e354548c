package com.cyrovio.ads.view;

import android.content.Context;

import com.cyrovio.ads.listener.AdEventListener;
import com.cyrovio.ads.listener.AdViewListener;
import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.manage.AdManager;

/**
 * 插屏广告控件
 * 
 */
public class YidaAdInterspaceView extends AdContainerView {
	
	private AdViewListener listener = null;
	private AdSize adSize;

	/**
	 * 构造方法
	 * @param context 上下文
	 * @param adSpaceId 广告位ID
	 */
	public YidaAdInterspaceView(Context context, String adSpaceId) {
		this(context, adSpaceId, AdSize.SIZE_DIALOG_PORTRAIT);
	}
	
	/**
	 * 构造方法
	 * @param context 上下文
	 * @param adSpaceId 广告位ID
	 * @param adSize 广告尺寸
	 */
	public YidaAdInterspaceView(Context context, String adSpaceId, AdSize adSize) {
		super(adSpaceId);
		this.adSize = adSize;
		
		initAds(context);
	}
	
	private void initAds(Context context){
		adManager = new AdManager(context, adSpaceId, 7);
		adManager.setAdListener(new InterspaceAdListener());
		
		wrapperView = new AdWrapperView(context);
		wrapperView.setWrapperVisible(false);
		
		if (null != adSize)
		{
			adManager.setAdSize(adSize.getAdWidth(), adSize.getAdHeight());
			wrapperView.setSize(adSize.getAdLayoutWidth(context), adSize.getAdLayoutHeight(context));
		}
	}
	
	
	@Override
	public void destroy() {
		super.destroy();
		listener = null;
	}

	/**
	 * 插屏广告事件监听设置
	 * @param listener 插屏广告事件监听
	 * @return
	 */
	public YidaAdInterspaceView setAdInterspaceListener(AdViewListener listener) {
		this.listener = listener;
		return this;
	}
	
	private class InterspaceAdListener implements AdEventListener{
		
		@Override
		public void onAdReceive(int status, String message) {
			cancelRequest();
			if (null != listener) {
				if (status == 1) {
					LogUtil.log("YidaAdInterspaceView onAdReceive success");
					listener.onReceiveAd("self");
				} else {
					LogUtil.log("YidaAdInterspaceView onAdReceive fail:" + message);
					listener.onReceiveFailed(status);
				}
			} else {
				LogUtil.log("YidaAdInterspaceView no listener or listener recycle");
			}
		}
		
		@Override
		public void onAdClick() {
			LogUtil.log("YidaAdInterspaceView onAdClick");
			if (null != listener) {
				listener.onClickAd();
			} else {
				LogUtil.log("YidaAdInterspaceView no listener or listener recycle");
			}
		}
		
		@Override
		public void onAdDisplay() {
			LogUtil.log("YidaAdInterspaceView onAdDisplay");
			if (null != listener) {
				listener.onDisplayAd();
			} else {
				LogUtil.log("YidaAdInterspaceView no listener or listener recycle");
			}
		}
		
		@Override
		public void onAdClose() {
			LogUtil.log("YidaAdInterspaceView onAdClose");
			if (null != listener) {
				listener.onCloseAd();
			} else {
				LogUtil.log("YidaAdInterspaceView no listener or listener recycle");
			}
		}
		
		@Override
		public void onAdClick(int downType, String apkUrl) {
			LogUtil.log("YidaAdInterspaceView onAdClick:"+ downType);
			if (null != listener) {
				listener.onClickAd(downType, apkUrl);
			} else {
				LogUtil.log("YidaAdInterspaceView no listener or listener recycle");
			}
		}
		
		@Override
		public void setAdLogoVisibility(int visibility) {
			LogUtil.log("YidaAdInterspaceView setAdLogoVisibility:" + visibility);
			if (0 == visibility) {
				setTagViewVisible(false);
			} else {
				setTagViewVisible(true);
			}
		}
		
		@Override
		public void setCloseLogoVisibility(int visibility) {
			LogUtil.log("YidaAdInterspaceView setCloseLogoVisibility:" + visibility);
		}
		
	}
}
