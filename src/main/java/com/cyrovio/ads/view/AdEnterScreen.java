package com.cyrovio.ads.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.cyrovio.ads.listener.AdAllianceListener;
import com.cyrovio.ads.listener.AdViewListener;
import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.manage.SelfPlatformController;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 开机屏广告控件
 * 
 */
public class AdEnterScreen extends BaseAdView {

	private AdViewListener listener = null;
	private Context context;
	private Animation animation = null;
	
	private Object lock = new Object();
	private boolean adLoaded = false;
	private boolean fromCache = false;
	private int waitingDuration = 0;
	private Handler timeoutHandler = new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			if (32 == msg.what)
			{
				Log.i(">>", "isAdLoaded=" + isAdLoaded()+", isAdvanceResponse="+fromCache + ", mListener=" + String.valueOf(listener));
				if ( !isAdLoaded() )
				{
					setContainerVisible(false);
					if (listener != null)
					{
						listener.onReceiveFailed(32);
						fromCache = true;
					}
				}
			}
		}
	};

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param adSpaceId
	 *            广告位ID
	 */
	public AdEnterScreen(Context context, String adSpaceId) {
		this(context, adSpaceId, true);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param adSpaceId
	 *            广告位ID
	 * @param autoShow
	 *            是否自动展示
	 */
	public AdEnterScreen(Context context, String adSpaceId,
			boolean autoShow) {
		super(context);
		this.adSpaceId = adSpaceId;
		this.autoShow = autoShow;
		this.context = context;
		
		loadAttributes(context, null);
	}

	/**
	 * xml布局调用的构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public AdEnterScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		loadAttributes(context, attrs);
	}

	/**
	 * xml布局调用的构造方法
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public AdEnterScreen(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		loadAttributes(context, attrs);
	}

	/**
	 * 解析attributes
	 * 
	 * @param context
	 * @param attrs
	 */
	private void loadAttributes(Context context, AttributeSet attrs) {
		boolean adCloseable = false;
		boolean adTagVisible = true;
		if (null != attrs) {
			adSpaceId = attrs.getAttributeValue(null, "adSpaceId");
			autoShow = attrs.getAttributeBooleanValue(null, "autoShow", false);
			customData = attrs.getAttributeValue(null, "adCustomData");
			adCloseable = attrs.getAttributeBooleanValue(null, "adCloseable",
					true);
			adTagVisible = attrs.getAttributeBooleanValue(null, "adTagVisible",
					false);
		}

		adContainer = new AdBannerLayout(context, this, null, 9);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(adContainer, params);

		setCloseable(adCloseable);
		setTagViewVisible(adTagVisible);

		adRequest = new SelfPlatformController(context, adSpaceId, 9);
		adRequest.setListener(new EnterScreenAdListener());
		setContainerVisible(false);
	}

	/**
	 * 开机屏广告事件监听设置
	 * 
	 * @param listener
	 *            开机屏广告事件监听
	 * @return
	 */
	public AdEnterScreen setAdEnterScreenListener(
			AdViewListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * 设置广告控件动画
	 * 
	 * @param animation
	 *            动画
	 */
	public void setAnimation(Animation animation) {
		if (null != adContainer) {
			this.animation = animation;
			adContainer.setAnimation(animation);
		}
	}

	/**
	 * 设置默认动画
	 */
	public void setAnimationDefault() {
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setRepeatCount(0);
		animation.setDuration(1500);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		setAnimation(animation);
	}

	/**
	 * 开始广告请求
	 * 
	 * @param adSpaceId
	 *            广告位ID
	 */
	public void start(String adSpaceId) {
		
		fromCache = false;
		this.adLoaded = false;
		hasFromWeb = false;
		
		scheduleTimeout();
		super.start(adSpaceId);
	}

	/* 如果由缓存,程序会再去web获取该广告给平台 */
	private boolean hasFromWeb;

	private void startControllerToLoadLatest() {
		LogUtil.log("YidaAdEnterScreenView startControllerToLoadLastest" + " 只请求从平台获取的数据");
		displayRequest = new SelfPlatformController(context, adSpaceId, 9);
		displayRequest.setCacheEnabled(false);
		displayRequest.setListener(new AdAllianceListener() {

			@Override
			public void onAdReceive(int lastStatus, String desc) {
				markStopped();
			}

			@Override
			public void onAdClose() {
			}

			@Override
			public void onAdClick() {
			}

			@Override
			public void onAdClickWithCode(int downType, String apkUrl) {

			}

			public void setCloseLogoVisibility(int visibility) {
			}

			public void setAdLogoVisibility(int visibility) {
			}

			@Override
			public void onAdDisplay() {
			}
		});
		if (isRunning()) {
			LogUtil.log("已经在请求翼达广告开屏广告数据中");
		} else {
			markRunning();
			displayRequest.setSlotId(customData).loadAd();
		}
	};

	@Override
	void setContainerVisible(boolean visible) {
		super.setContainerVisible(visible);
		if (animation != null && visible) {
			animation.startNow();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void setWaitingDuration(int waitingDuration) {
		this.waitingDuration = waitingDuration;
	}
	
	private boolean isAdLoaded(){
		synchronized (lock) {
			return adLoaded;
		}
	}

	private void setIsAdLoaded(boolean AdLoaded){
		synchronized (lock) {
			this.adLoaded = AdLoaded;
		}
	}
	
	private void scheduleTimeout(){
		
		if ( waitingDuration > 0 )
		{
			try
			{
				TimerTask task = new TimerTask(){
					
					public void run() {
						timeoutHandler.sendEmptyMessage(32);
					}
				};
				Timer timer = new Timer(true);
				timer.schedule(task, waitingDuration);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	private class EnterScreenAdListener implements AdAllianceListener {
		@Override
		public void onAdDisplay() {
			LogUtil.log("YidaAdEnterScreen onAdDisplay");
			if (null != listener) {
				listener.onDisplayAd();
			} else {
				LogUtil.log("Yida no listener or listener recycle");
			}
		}

		@Override
		public void onAdReceive(int lastStatus, String message) {
			markStopped();

			int status = lastStatus;
			int fromWhere = 0;

			// 大于9000的状态码表示来自缓存,需减去10000
			if (lastStatus > 9000) {
				status = lastStatus - 10000;
				fromWhere = 1;
			}
			
			if (waitingDuration > 0) {
				if (status == -10) return;
			}

		if (!fromCache) {
				fromCache = true;
				setIsAdLoaded(true);
				if (status == 1) {
					LogUtil.log("YidaAdEnterScreen onAdReceive success");

					if (listener != null) {
						listener.onReceiveAd("self");
					} else {
						LogUtil.log("no listener or listener recycle");
					}

					if (autoShow) {
						setContainerVisible(true);
						show();
					}
				} else {
					LogUtil.log("YidaAdEnterScreen onAdReceive fail:" + message
							+ lastStatus + status);
					setContainerVisible(false);
					if (listener != null) {
						listener.onReceiveFailed(lastStatus);
					} else {
						LogUtil.log("no listener or listener recycle");
					}
				}
			}

			if (fromWhere != 0 && hasFromWeb == false) {
				if(status != -10){
					hasFromWeb = true;
					startControllerToLoadLatest();
				}
			}

			LogUtil.log("YidaAdenterscreen MyAdListener onAdReceive status "
					+ lastStatus + ", result " + status + ", hasFromWeb "
					+ hasFromWeb + ", isFromCache " + fromCache);
		}

		public void setCloseLogoVisibility(int visibility) {
			LogUtil.log("YidaAdEnterScreen setCloseLogoVisibility:" + visibility);
			if (0 == visibility) {
				setCloseable(false);
			} else {
				setCloseable(true);
			}
		}

		public void setAdLogoVisibility(int visibility) {
			LogUtil.log("YidaAdEnterScreen setAdLogoVisibility:" + visibility);
			if (0 == visibility) {
				setTagViewVisible(false);
			} else {
				setTagViewVisible(true);
			}
		}

		@Override
		public void onAdClose() {
			LogUtil.log("YidaAdEnterScreen onAdClose");
			setContainerVisible(false);
			if (null != listener) {
				listener.onCloseAd();
			} else {
				LogUtil.log("Yida no listener or listener recycle");
			}
		}

		@Override
		public void onAdClick() {
			LogUtil.log("YidaAdEnterScreen onAdClick");
			if (null != listener) {
				listener.onClickAd();
			} else {
				LogUtil.log("Yida no listener or listener recycle");
			}
		}

		@Override
		public void onAdClickWithCode(int downType, String apkUrl) {
			LogUtil.log("YidaAdEnterScreen onAdClick:" + downType);
			if (null != listener) {
				listener.onClickAd(downType, apkUrl);
			} else {
				LogUtil.log("Yida no listener or listener recycle");
			}
		}

	}
}
