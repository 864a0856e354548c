package com.cyrovio.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyrovio.ads.listener.AdEventListener;
import com.cyrovio.ads.listener.AdViewListener;
import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.manage.AdManager;

/**
 * 横幅控件
 * 
 */
public class YidaAdView extends AdBaseView {
	
	private AdViewListener listener = null;
	
	public YidaAdView(Context context, String adSpaceId) {
		this(context, adSpaceId, true, AdSize.FIT_SCREEN);
	}
	
	/**
	 * 构造方法
	 * @param context 上下文
	 * @param adSpaceId 广告位ID
	 * @param adSize 广告尺寸
	 * @param autoShow 是否自动展示
	 */
	public YidaAdView(Context context, String adSpaceId, boolean autoShow , AdSize adSize){
		super(context);
		this.adSpaceId = adSpaceId;
		this.autoShow = autoShow;
		this.adSize = adSize == null ? AdSize.FIT_SCREEN : adSize;
		
		loadAttributes(context, null);
	}
	
	/**
	 * xml布局调用的构造方法
	 * @param context
	 * @param attrs
	 */
	public YidaAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		loadAttributes(context, attrs);
	}
	
	/**
	 * xml布局调用的构造方法
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public YidaAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		loadAttributes(context, attrs);
	}
	
	/**
	 * 解析attributes
	 * @param context
	 * @param attrs
	 */
	private void loadAttributes(Context context, AttributeSet attrs) {
		boolean adCloseable = false, adTagVisible = true;
		
		if (null != attrs) {
			adSpaceId = attrs.getAttributeValue(null, "adSpaceId");
			adCustomData = attrs.getAttributeValue(null, "adCustomData");
			autoShow = attrs.getAttributeBooleanValue(null, "autoShow", false);
			
			String adTargetWidth = attrs.getAttributeValue(null, "adTargetWidth");
			String adTargetHeight = attrs.getAttributeValue(null, "adTargetHeight");
			int width = -1;
			int height = -1;
			if("match_parent".equals(adTargetWidth)){
				width = LayoutParams.MATCH_PARENT;
			}else if("wrap_content".equals(adTargetWidth)){
				width = LayoutParams.WRAP_CONTENT;
			}else{
				try{
					width = Integer.parseInt(adTargetWidth);
				}catch(NumberFormatException e){
					LogUtil.log("横幅xml资源期望宽度格式错误：" + e.getMessage());
				}
			}
			if("match_parent".equals(adTargetHeight)){
				height = LayoutParams.MATCH_PARENT;
			}else if("wrap_content".equals(adTargetHeight)){
				height = LayoutParams.WRAP_CONTENT;
			}else{
				try{
					height = Integer.parseInt(adTargetHeight);
				}catch(NumberFormatException e){
					LogUtil.log("横幅xml资源期望高度格式错误：" + e.getMessage());
				}
			}
			adSize = new AdSize(width, height);
			adCloseable = attrs.getAttributeBooleanValue(null, "adCloseable", true);
			adTagVisible = attrs.getAttributeBooleanValue(null, "adTagVisible", false);
		}
		
		contentView = new AdContentView(context, this, adSize, 6);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(contentView, params);
		
		setCloseable(adCloseable);
		setTagViewVisible(adTagVisible);
		
		adManager = new AdManager(context, adSpaceId, 6);
		adManager.setAdSize(adSize.getAdWidth(), adSize.getAdHeight());
		adManager.setAdListener(new ViewAdListener());
		
		setAdVisible(false);
	}
	
	/**
	 * 横幅事件监听设置
	 * @param listener 横幅广告事件监听
	 * @return
	 */
	public YidaAdView setAdViewListener(AdViewListener listener){
		this.listener = listener;
		return this;
	}
	
	/**
	 * 动态设置控件大小
	 * @param adTargetWidth match_parent/wrap_content/正整数
	 * @param adTargetHeight match_parent/wrap_content/正整数
	 */
	public void setAdTargetSize(String adTargetWidth, String adTargetHeight) {
		int width = -1;
		int height = -1;
		if("match_parent".equals(adTargetWidth)){
			width = LayoutParams.MATCH_PARENT;
		}else if("wrap_content".equals(adTargetWidth)){
			width = LayoutParams.WRAP_CONTENT;
		}else{
			try{
				width = Integer.parseInt(adTargetWidth);
			}catch(NumberFormatException e){
				LogUtil.log("横幅xml资源期望宽度格式错误：" + e.getMessage());
			}
		}
		if("match_parent".equals(adTargetHeight)){
			height = LayoutParams.MATCH_PARENT;
		}else if("wrap_content".equals(adTargetHeight)){
			height = LayoutParams.WRAP_CONTENT;
		}else{
			try{
				height = Integer.parseInt(adTargetHeight);
			}catch(NumberFormatException e){
				LogUtil.log("横幅xml资源期望高度格式错误：" + e.getMessage());
			}
		}
		adSize = new AdSize(width, height);
		contentView.setAdContentSize(adSize);
	}
	
	private class ViewAdListener implements AdEventListener{
		
		@Override
		public void onAdReceive(int status, String message) {
			cancelRequest();
			if (status == 1) {
				LogUtil.log("YidaAdView onAdReceive success");
				if (null!=listener) {
					listener.onReceiveAd(message);
				} else {
					LogUtil.log("YidaAdView no listener or listener recycle");
				}
				if (autoShow) {
					show();
				}
			} else {
				LogUtil.log("YidaAdView onAdReceive fail:" + message);
				setAdVisible(false);
				if (null!=listener) {
					listener.onReceiveFailed(status);
				} else {
					LogUtil.log("YidaAdView no listener or listener recycle");
				}
			}
		}
		
		@Override
		public void onAdClick() {
			LogUtil.log("AdView onAdClick");
			if (null!=listener) {
				listener.onClickAd();
			} else {
				LogUtil.log("YidaAdView no listener or listener recycle");
			}
		}
		
		@Override
		public void onAdDisplay() {
			LogUtil.log("YidaAdView onAdDisplay");
			if (null!=listener) {
				listener.onDisplayAd();
			} else {
				LogUtil.log("YidaAdView no listener or listener recycle");
			}
		}
		
		@Override
		public void onAdClose() {
			LogUtil.log("YidaAdView onAdClose");
			setAdVisible(false);
			if (null!=listener) {
				listener.onCloseAd();
			} else {
				LogUtil.log("YidaAdView no listener or listener recycle");
			}
		}
		
		@Override
		public void onAdClick(int downType, String apkUrl) {
			LogUtil.log("YidaAdView onAdClick:"+ downType);
			if (null!=listener) {
				listener.onClickAd(downType, apkUrl);
			} else {
				LogUtil.log("YidaAdView no listener or listener recycle");
			}
		}
		
		@Override
		public void setAdLogoVisibility(int visibility) {
			LogUtil.log("YidaAdView setAdLogoVisibility:"+ visibility);
			if (0 == visibility) {
				setTagViewVisible(false);
			} else {
				setTagViewVisible(true);
			}
		}
		
		@Override
		public void setCloseLogoVisibility(int visibility) {
			LogUtil.log("YidaAdView setCloseLogoVisibility:"+ visibility);
			if (0 == visibility) {
				setCloseable(false);
			} else {
				setCloseable(true);
			}
		}
		
	}
	
}
