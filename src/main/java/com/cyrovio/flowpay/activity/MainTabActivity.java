/*
 * Hosts the app's main tabbed screen, built around a CenterContainerFragment that every later tab
 * switch goes through. onCreate starts a count task, installs or recovers that fragment, seeds
 * startup preferences, starts the invite content task when an account exists, stores channel and
 * scheme values in static fields, checks free storage and registers a receiver. Each onResume
 * reads string extras from the current Intent, selects a tab, may open an activity after network
 * and login checks, and writes extras back into that Intent. onNewIntent swaps the Intent in first
 * so onResume sees the newest one, and onDestroy undoes the receiver registration and app-wide
 * flags.
 */
package com.cyrovio.flowpay.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.cn21.android.util.AsyncFramework;
import com.cn21.cb.report.ChannelConfigLoader;
import com.cn21.flowcon.vpn.ICGVpnProxyManager;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.activity.fragment.CenterContainerFragment;
import com.cyrovio.flowpay.activity.fragment.EarnFlowMainFragment;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.dialog.PushNotifier;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.shareFlow.PixelActivity;
import com.cyrovio.flowpay.task.InviteContentTask;
import com.cyrovio.flowpay.task.LocalCountTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppInfoUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

import io.michaelrocks.paranoid.Obfuscate;

import java.util.Timer;
import java.util.TimerTask;

@Obfuscate
public class MainTabActivity extends FirstLevelActivity {

	public final static String LOG_TAG = io.michaelrocks.paranoid.Deobfuscator.getString(246);

	private boolean stateFlag = false;
	
	/**
	 * Set in initContent during onCreate; onResume, onNewIntent and the push dispatch all
	 * dereference it, so it must be assigned before the first resume.
	 */
	public CenterContainerFragment centerFragment;

	public final HomeConfig homeConfig = new HomeConfig();

	/**
	 * With no saved state a new fragment is committed into content_frame; after recreation the
	 * fragment manager has already restored the old one there, so it is looked up instead, because
	 * replacing it would create a second instance and drop the restored state.
	 */
	private void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.content_frame);
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			centerFragment = new CenterContainerFragment();
			transaction.replace(R.id.content_frame, centerFragment);
			transaction.commit();
		} else {
			centerFragment = (CenterContainerFragment) getSupportFragmentManager()
					.findFragmentById(R.id.content_frame);
		}

		ensureDefaultPrefs();
	}

	/**
	 * Writes the first-start version and time only while they are empty, so later launches keep
	 * the first values; any exception is caught and ignored, so this never stops onCreate.
	 */
	private void ensureDefaultPrefs() {
		try {
			String firstStartVersion = PrefsHelper.getString(MainTabActivity.this, io.michaelrocks.paranoid.Deobfuscator.getString(196));
			if (TextUtils.isEmpty(firstStartVersion)) {
				PrefsHelper.putString(MainTabActivity.this, io.michaelrocks.paranoid.Deobfuscator.getString(197),
						AppConstants.appVersion);
				PrefsHelper.putString(MainTabActivity.this, AppConstants.firstStartUp,
						AppCommonUtils.getNowDateTime());
			}
			// Checked again on its own so that a stored version with an empty first-start time
			// still gets a time.
			String firstStartTime = PrefsHelper.getString(MainTabActivity.this, AppConstants.firstStartUp);
			if (TextUtils.isEmpty(firstStartTime)) {
				PrefsHelper.putString(MainTabActivity.this, AppConstants.firstStartUp,
						AppCommonUtils.getNowDateTime());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView; the count task reports back asynchronously, and its result
		// only reaches the UI through the refresh broadcast.
		initEarnFlow();
		initContent(savedInstanceState);
		
		AppApplication.instance.setPaused(false);
		// Without an account the invite content task is not started here; startStartupTask is
		// public, so it can be triggered later.
		if (AppApplication.account != null) {
			startStartupTask();
		}

		if (!AppCommonUtils.hasNetworkInfo(this)) {
			ToastUtils.showShortRes(MainTabActivity.this, R.string.toast_text_check_network);
		}
		createShortcutOnce();
		
		// Stored in static AppConstants fields, so code that reads them must run after this
		// activity has been created.
		AppConstants.appTag = new ChannelConfigLoader(this).getReport();
		AppConstants.appScheme = AppInfoUtils.getScheme(AppApplication.instance);
		AppCommonUtils.initDeviceInfo();
		disableFirstRunPref();
		clearCacheIfLow();
		// Paired with unregisterPixelReceiver in onDestroy; unregistering a receiver that was
		// never registered makes Android throw IllegalArgumentException, so both calls must stay
		// matched.
		registerPixelReceiver();
	}
	
	private PixelReceiver pixelReceiver;
	
	/**
	 * Does nothing unless the VPN manager stage equals FC_STAGE_OPEN; on screen off it starts
	 * PixelActivity as a new task, on screen on it broadcasts the action "finish", and it ignores
	 * any other action.
	 */
	public class PixelReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (ICGVpnProxyManager.getInstance().getManagerStage() == ICGVpnProxyManager.FC_STAGE_OPEN) {
				if (context != null && intent != null && !TextUtils.isEmpty(intent.getAction())) {
					if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
						Intent pixelIntent = new Intent(context, PixelActivity.class);
						pixelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(pixelIntent);
					} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
						Intent finishIntent = new Intent("finish");
						context.sendBroadcast(finishIntent);
					}
				}
			}
		}
	}
	
	public void registerPixelReceiver() {
		pixelReceiver = new PixelReceiver();
		// Built from three action strings looked up by index; onReceive only reacts to the two
		// screen actions among whatever arrives.
		IntentFilter filter = new IntentFilter();
		filter.addAction(io.michaelrocks.paranoid.Deobfuscator.getString(198));
		filter.addAction(io.michaelrocks.paranoid.Deobfuscator.getString(199));
		filter.addAction(io.michaelrocks.paranoid.Deobfuscator.getString(200));
		registerReceiver(pixelReceiver, filter);
	}
	
	public void unregisterPixelReceiver() {
		unregisterReceiver(pixelReceiver);
	}

	/**
	 * 5242880 is 5 × 1024 × 1024; below that value only a dialog is shown and nothing is deleted.
	 */
	private void clearCacheIfLow() {
		// 可用存储空间不足5M时弹出提示
		if (StorageUtil.getAvailableStorageSize() < 5242880L) {
			DialogFactory.showSpaceNotEnoughDialog(MainTabActivity.this);
		}
	}

	/**
	 * commit() writes synchronously on the main thread, and this runs on every creation, not only
	 * the first.
	 */
	private void disableFirstRunPref() {
		SharedPreferences.Editor editor = PrefsHelper.getPrefs(this)
				.edit();
		editor.putBoolean(io.michaelrocks.paranoid.Deobfuscator.getString(201), false);
		editor.commit();
	}

	private InviteContentTask startupTask;

	/**
	 * A new task starts only when none exists or the previous one has FINISHED; a pending or
	 * running task is left alone, so repeated calls never run two requests at once.
	 */
	public void startStartupTask() {
		if (startupTask == null
				|| startupTask.getStatus() == AsyncFramework.Status.FINISHED) {
			startupTask = new InviteContentTask(getAutoCancelController(),
					MainTabActivity.this,false);
			startupTask.executeOnExecutor(AppApplication.instance.getNetworkPool());
		}
	}

	private void initEarnFlow() {
		fetchEarnFlowData();
	}

	/**
	 * Runs on the serial pool; on success the count is stored in the static
	 * AppConstants.errorCount and a refresh broadcast is sent, while onError leaves the old value
	 * in place.
	 */
	private void fetchEarnFlowData() {
		LocalCountTask countTask = new LocalCountTask(getAutoCancelController(), new ResultCallback<Integer>() {

			@Override
			public void onSuccess(Integer result) {
			
				AppConstants.errorCount = result;
				EarnFlowMainFragment.sendRefreshBroadcast(MainTabActivity.this);
			
			}

			@Override
			public void onError(Exception ex, int errorCode) {
		
			}
		});
		countTask.executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[] {});

	}

	/**
	 * 是否需要创建一次桌面快捷方式. 使用SharedPreference检测只需创建一次.
	 */
	private void createShortcutOnce() {
		// The preference is set to true before the broadcast is sent, so the shortcut request is
		// made at most once even if the launcher ignores it.
		if (!PrefsHelper.getBoolean(this, io.michaelrocks.paranoid.Deobfuscator.getString(202)))
		{
			PrefsHelper.putBoolean(this, io.michaelrocks.paranoid.Deobfuscator.getString(203), true);
			createShortcut();
		}
	}

	/**
	 * 在桌面创建快捷方式
	 */
	private void createShortcut() {
		// 创建快捷方式的Intent
		Intent shortcutIntent = new Intent(io.michaelrocks.paranoid.Deobfuscator.getString(204));
		// The launcher shows the app_name string as the shortcut label.
		shortcutIntent.putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(205), getString(R.string.app_name));
		shortcutIntent.putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(206), false);

		Intent intent = new Intent(io.michaelrocks.paranoid.Deobfuscator.getString(207));
		// setClass makes the launch Intent explicit, so tapping the shortcut always opens
		// MainActivity whatever action it carries.
		intent.setClass(this, MainActivity.class);
		intent.addCategory(io.michaelrocks.paranoid.Deobfuscator.getString(208));

		shortcutIntent.putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(209), intent);

		shortcutIntent.putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(210), Intent.ShortcutIconResource
				.fromContext(this, R.drawable.icon));

		// 发送广播，完成快捷方式的创建
		sendBroadcast(shortcutIntent);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		stateFlag = savedInstanceState.getBoolean(io.michaelrocks.paranoid.Deobfuscator.getString(211));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The flag is written before super so it is inside the Bundle that the framework saves.
		outState.putBoolean(io.michaelrocks.paranoid.Deobfuscator.getString(212), stateFlag);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 根据Intent中的参数切换页签或打开对应页面
	 */
	@Override
	protected void onResume() {
		// The tab blocks run in sequence: each compares one extra with its expected value, selects
		// tab 1, 2, 3 or 5, and writes an extra back into the Intent. If several match, the last
		// selectTab wins; for example, calendar selects 3 and then flow monitor selects 1.
		String firstTabAction = getIntent().getStringExtra(io.michaelrocks.paranoid.Deobfuscator.getString(213));
		if (firstTabAction != null
				&& firstTabAction.equals(io.michaelrocks.paranoid.Deobfuscator.getString(214))) {
			centerFragment.getTabsFragment().selectTab(1);
			getIntent().putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(215), io.michaelrocks.paranoid.Deobfuscator.getString(216));
		}
		
		String secondTabAction = getIntent()
				.getStringExtra(io.michaelrocks.paranoid.Deobfuscator.getString(217));
		if (secondTabAction != null
				&& secondTabAction.equals(io.michaelrocks.paranoid.Deobfuscator.getString(218))) {
			StatUtils.trackCustomEvent(this, io.michaelrocks.paranoid.Deobfuscator.getString(219), null);
			centerFragment.getTabsFragment().selectTab(2);
			getIntent().putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(220), io.michaelrocks.paranoid.Deobfuscator.getString(221));
		}
		String thirdTabAction = getIntent().getStringExtra(io.michaelrocks.paranoid.Deobfuscator.getString(222));
		if (thirdTabAction != null
				&& thirdTabAction.equals(io.michaelrocks.paranoid.Deobfuscator.getString(223))) {
			StatUtils.trackCustomEvent(this, io.michaelrocks.paranoid.Deobfuscator.getString(224), null);
			centerFragment.getTabsFragment().selectTab(3);
			getIntent().putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(225), io.michaelrocks.paranoid.Deobfuscator.getString(226));
		}
		String fifthTabAction = getIntent().getStringExtra(io.michaelrocks.paranoid.Deobfuscator.getString(227));
		if (fifthTabAction != null
				&& fifthTabAction.equals(io.michaelrocks.paranoid.Deobfuscator.getString(228))) {
			StatUtils.trackCustomEvent(this, io.michaelrocks.paranoid.Deobfuscator.getString(229), null);
			centerFragment.getTabsFragment().selectTab(5);
			getIntent().putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(230), io.michaelrocks.paranoid.Deobfuscator.getString(231));
		}

		String calendarAction = getIntent().getStringExtra(io.michaelrocks.paranoid.Deobfuscator.getString(232));
		if (calendarAction != null
				&& calendarAction.equals(io.michaelrocks.paranoid.Deobfuscator.getString(233))) {
			// CalendarActivity opens only with a network and when checkLogin returns true; tab 3
			// is selected either way.
			if (AppCommonUtils.isNetworkAvailable(MainTabActivity.this)) {
				if (AppCommonUtils.checkLogin(MainTabActivity.this, onResumeListener)) {
					startActivity(new Intent(MainTabActivity.this,
							CalendarActivity.class));
				}
			} else {
			
				ToastUtils.showShortRes(MainTabActivity.this, R.string.toast_text_check_network);
			}
			centerFragment.getTabsFragment().selectTab(3);
			getIntent().putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(234), io.michaelrocks.paranoid.Deobfuscator.getString(235));
		}
		
		// Runs on every resume, after the tab and calendar handling and before the flow-monitor
		// check, with the same listener used for the login checks.
		PushNotifier.getInstance(this, onResumeListener)
				.dispatchPendingNotification(this, centerFragment);

		String flowMonitorAction = getIntent().getStringExtra(io.michaelrocks.paranoid.Deobfuscator.getString(236));

		if (flowMonitorAction != null
				&& flowMonitorAction.equals(io.michaelrocks.paranoid.Deobfuscator.getString(237))) {
			if (AppCommonUtils.isNetworkAvailable(MainTabActivity.this)) {
				if (AppCommonUtils.checkLogin(MainTabActivity.this, onResumeListener)) {
					startActivity(new Intent(
							MainTabActivity.this,
							FlowMonitorActivity.class));
				}
			} else {
				ToastUtils.showShortRes(MainTabActivity.this, R.string.toast_text_check_network);
			}
			centerFragment.getTabsFragment().selectTab(1);
			getIntent().putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(238),io.michaelrocks.paranoid.Deobfuscator.getString(239));
			// -1 is the default, meaning no id was sent; any other value is the id of a
			// notification to cancel once the flow-monitor request has been handled.
			int notify_id=getIntent().getIntExtra(io.michaelrocks.paranoid.Deobfuscator.getString(240), -1);
			if(notify_id!=-1){
				NotificationManager notificationManager = (NotificationManager)getSystemService(io.michaelrocks.paranoid.Deobfuscator.getString(241));
				notificationManager.cancel(notify_id);
			}
		}

		// Called only after all the Intent handling, so the tab changes are made before the base
		// class resumes.
		super.onResume();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);//保证onResume能拿到最新的Intent
		// This action selects tab 1 at once, before onResume runs its own extra checks on the same
		// Intent.
		if (intent != null && io.michaelrocks.paranoid.Deobfuscator.getString(242).equals(intent.getAction()))
			centerFragment.getTabsFragment().selectTab(1);
	}

	private boolean backPressedOnce = false;

	@Override
	public void onBackPressed() {
		
		
		// The first press sets the flag, shows a toast for 3000 ms and schedules a reset after
		// 3000 ms, so only a second press inside that window acts. Then, if the VPN stage is 5, an
		// activity is started in a new task instead of finishing; otherwise exit stats are sent
		// and the activity finishes.
		if (this.backPressedOnce) {
			if (5 == ICGVpnProxyManager.getInstance()
					.getManagerStage()) {
				Intent intent = new Intent(io.michaelrocks.paranoid.Deobfuscator.getString(243));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(io.michaelrocks.paranoid.Deobfuscator.getString(244));
				startActivity(intent);
			} else {
				StatUtils.exitStat();
				super.onBackPressed();
			}
		} else {
			this.backPressedOnce = true;
			ToastUtils.showToast(getApplicationContext(), io.michaelrocks.paranoid.Deobfuscator.getString(245),
					3000);
			// Each first press creates a new Timer whose thread clears the flag after 3000 ms.
			new Timer().schedule(new TimerTask() {

				@Override
				public void run() {
					MainTabActivity.this.backPressedOnce = false;
				}
			}, 3000);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// The shared static helper is cancelled and set to null on every pause, so code that runs
		// later must create it again.
		if (AppApplication.cloudHelper != null) {
			AppApplication.cloudHelper.cancelAll();
			AppApplication.cloudHelper = null;
		}
		
	}

	@Override
	public void onDestroy() {
		// Frees image loader memory, sets a guide preference, cancels any remaining toast,
		// unregisters the receiver registered in onCreate, and clears the app's foreground flag
		// and state.
		super.onDestroy();
		ImageLoaderHelper.getInstance().release(true);
		AppCommonUtils.putBooleanPreference(MainTabActivity.this,
				AppConstants.freshFirstGuideText, true);
		Toast lastToast = ToastUtils.getToast();
		if (lastToast != null) {
			lastToast.cancel();
		}
		unregisterPixelReceiver();
		AppApplication.appForeground = false;
		AppApplication.instance.resetState();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 导航首页配置
	 */
	public static class HomeConfig {
		/**
		 * Default navigation home address; each activity holds its own HomeConfig, so changing it
		 * here does not affect another instance.
		 */
		public String url = "http://nav.example/zy/daohang/";
	}
}
