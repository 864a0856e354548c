package com.cyrovio.ads.manage;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.cyrovio.ads.listener.AdAllianceListener;
import com.cyrovio.ads.listener.AdEventListener;
import com.cyrovio.ads.util.NetUtil;
import com.cyrovio.ads.view.AdBannerLayout;
import com.cyrovio.ads.view.AdDialog;
import com.cyrovio.ads.view.AdImageView;
import com.cyrovio.ads.view.AdPagerView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告控制器基类：请求任务调度、网络恢复重试以及展示控件事件的处理
 */
public abstract class AdController implements AdEventListener {

	public interface ConfirmCallback {
		void onConfirm();

		void onCancel();
	}

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	protected Context context;
	/** 广告位ID */
	protected String placementId;
	/** 广告类型 6:横幅 7:插屏 8:全屏 9:进屏 */
	protected int adPlatform;
	/** 自定义数据 */
	protected String slotId;
	protected int adWidth = 0;
	protected int adHeight = 0;
	protected boolean cacheEnabled = true;
	/** 是否由SDK处理点击 */
	protected boolean autoLoad = true;
	protected AdAllianceListener listener;
	private ImageView.ScaleType scaleType;
	private BroadcastReceiver networkReceiver;

	protected final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onMessage(msg);
		}
	};

	public AdController(Context context, String placementId, int type) {
		this.context = context;
		this.placementId = placementId;
		this.adPlatform = type;
	}

	public AdController setSlotId(String slotId) {
		this.slotId = slotId;
		return this;
	}

	public void setListener(AdAllianceListener listener) {
		this.listener = listener;
	}

	/** 关闭缓存时只请求平台的最新广告 */
	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	protected void applyScaleType(AdImageView view) {
		if (view != null && scaleType != null) {
			view.setScaleType(scaleType);
		}
	}

	protected void applyScaleType(AdPagerView view) {
		if (view != null && scaleType != null) {
			view.setScaleType(scaleType);
		}
	}

	protected Context getContext() {
		return context;
	}

	protected Context getAppContext() {
		return context.getApplicationContext();
	}

	protected void executeTask(Runnable task) {
		executor.execute(task);
	}

	/** 等待网络恢复后执行 onNetworkRestored */
	protected void waitForNetwork() {
		if (networkReceiver != null) {
			return;
		}
		networkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				if (NetUtil.isNetworkAvailable(c)) {
					unregisterNetwork();
					onNetworkRestored();
				}
			}
		};
		getAppContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private void unregisterNetwork() {
		if (networkReceiver != null) {
			getAppContext().unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
	}

	protected abstract void onNetworkRestored();

	protected abstract void onMessage(Message message);

	protected void showConfirmDialog(String title, String message, final ConfirmCallback callback) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirm();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancel();
					}
				}).show();
	}

	public abstract void loadAd();

	public abstract void onNativeAdLoaded(AdBannerLayout layout);

	public abstract void onBannerAdLoaded(AdDialog adDialog);

	/** 接入方处理广告事件后的确认结果 */
	public abstract void onResultCode(int code);

	@Override
	public void onAdDetach() {
		unregisterNetwork();
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		unregisterNetwork();
		resetClickState();
	}
}
