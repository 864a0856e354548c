/*
 * Shows a game screen: a list topped by a banner pager and two fixed game entries, filled from two
 * sources picked by type codes. Each load first reads stored recommendations in LoadAppsTask. It
 * then hands them to onBannerLoaded for typeLocal or to refreshApps for any other type. Both of
 * those start an AppListLoader whose results come back through loadCallback and end in
 * onRefreshComplete. The apps list mirrors what the adapter holds and is the index space for
 * positionByPackage and the download listeners, while the refreshing flag links onActionPull to
 * onRefreshComplete.
 */
package com.cyrovio.flowpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AppDetailPicList;
import com.cyrovio.flowpay.api.data.RecommendApp;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.task.AppDetailTask;
import com.cyrovio.flowpay.net.AppListLoader;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.DownloadService;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.AppListAdapter;
import com.cyrovio.flowpay.view.BannerPagerAdapter;
import com.cyrovio.flowpay.view.widget.FlowIndicator;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.RefreshFramLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameActivity extends SecondLevelActivity {
	/**
	 * Title swap animations: onActionPull plays the down pair and onRefreshComplete the up pair.
	 * All four are loaded in initRefresh with fill-after, so the titles keep their end positions.
	 */
	Animation refreshDownExitAnim;
	Animation refreshDownEnterAnim;
	private Animation refreshUpEnterAnim;
	private Animation refreshUpExitAnim;

	
	Context context;

	ListView listView;
	AppListAdapter adapter;

	private LoadingView loadingView;

	HeadView headView;

	private View footerView; // 没有更多一页数据的footer
	private ProgressBar footerProgress;
	private TextView loadMoreText;

	FlowIndicator flowIndicator;
	RefreshFramLayout pullContainer;
	TextView pullNoteText;
	private TextView refreshTimeText;

	/**
	 * Built by onBannerLoaded from the banner apps and rebuilt from scratch on every banner load.
	 */
	List<String> bannerUrls;
	/**
	 * Holds the last non-empty banner list; a load that returns nothing leaves it unchanged.
	 */
	List<RecommendApp> bannerApps;
	private BannerPagerAdapter pagerAdapter;

	private ImageView activityIcon;
	private TextView activityName;
	private TextView activityEndTime;
	
	private ImageView gameIcon;
	private TextView gameName;
	private TextView gameEndTime;

	/**
	 * Holds the same items as the adapter in the same order, so a position in it matches an
	 * adapter item; the download callbacks index into it.
	 */
	List<RecommendApp> apps;
	/**
	 * Type codes passed as strings to the DAO and to AppListLoader: typeLocal results drive the
	 * banner and typeRemote results replace the list. Because they are final fields with constant
	 * values, they can serve as case labels in loadCallback.
	 */
	private final int typeLocal = 5;
	private final int typeRemote = 2;
	private View installHeaderView = null;
	private View firstItemHeaderView = null;
	private View secondItemHeaderView = null;
	private ViewPager viewPager = null;
	/**
	 * Set only by onActionPull and cleared only by onRefreshComplete. A second pull while loading
	 * is therefore ignored, and only the first loader callback after a pull finishes the refresh
	 * UI.
	 */
	boolean refreshing = false;
	/**
	 * Maps a package name to its index in apps for the download listeners; an entry is removed
	 * only when its download fails.
	 */
	public Map<String, Integer> positionByPackage = new HashMap<String, Integer>();

	private BootReceiver bootReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		context = this;

		apps = new ArrayList<RecommendApp>();
		initViews();
		// The receiver registered here is unregistered in onDestroy.
		registerPackageReceiver();

		// 显示loadinganime
		showState(1);
		// 读取本地推荐数据
		loadApps(typeRemote, 500);
		// Both tasks go to the same executor, remote first. Each sleeps 500 ms after reading, so
		// the loading view stays up briefly. refreshApps clears apps for the remote result, so
		// anything appended before it runs is dropped.
		loadApps(typeLocal, 500);

	}

	private void initViews() {

		LayoutInflater mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		headView = new HeadView(this);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_title.setText("游戏");
		headView.h_left.setOnClickListener(headClickListener);

		loadingView = (LoadingView) findViewById(R.id.game_loadingview);

		// initRefresh uses headView, so it must follow the HeadView creation above.
		initRefresh();

		pullContainer = (RefreshFramLayout) findViewById(R.id.refresh_pull_container);
		pullContainer.setOnActionPullListener(pullActionListener);
		pullContainer.setOnPullStateChangeListener(pullStateListener);
		pullNoteText = (TextView) findViewById(R.id.pull_note);
		refreshTimeText = (TextView) findViewById(R.id.refresh_time);
		refreshTimeText.setText(R.string.note_not_update);
		pullNoteText.setText(R.string.note_pull_down);
		adapter = new AppListAdapter(this);

		// 应用
		installHeaderView = mInflater.inflate(R.layout.installapp_headview1,
				null);

		// 活动
		firstItemHeaderView = mInflater.inflate(
				R.layout.listview_item_activity, null);
		bindActivityHeader(firstItemHeaderView);
		
		// 游戏
		secondItemHeaderView = mInflater.inflate(
				R.layout.listview_item_activity, null);
		bindGameHeader(secondItemHeaderView);
		
		listView = (ListView) findViewById(R.id.refresh_list);

		// initFooter adds the footer to listView, so it needs the lookup just above.
		initFooter();
		// Headers and footer go in before setAdapter, because older ListView versions reject
		// additions once an adapter is set. The headers appear in this order: banner, puzzle
		// entry, guess entry.
		listView.addHeaderView(installHeaderView);
		// 活动
		listView.addHeaderView(firstItemHeaderView);
		// 游戏
				listView.addHeaderView(secondItemHeaderView);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		// The banner pager and its indicator live inside the first header and are used later by
		// onBannerLoaded and updateBanner.
		flowIndicator = (FlowIndicator) installHeaderView
				.findViewById(R.id.myView);
		viewPager = (ViewPager) installHeaderView
				.findViewById(R.id.installapp_viewpager);
	}


	private void initRefresh() {
		headView.swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Swipe refresh reloads both sources with no delay; unlike onActionPull, it does
				// not set refreshing.
				loadApps(typeLocal, 0);
				loadApps(typeRemote, 0);
			}
		});
		headView.swipe_refresh.setColorScheme(R.color.refresh_bar_color1,
				R.color.refresh_bar_color1, R.color.refresh_bar_color2,
				R.color.refresh_bar_color3);

		// context is assigned in onCreate before initViews runs, so it is set here.
		refreshUpEnterAnim = AnimationUtils.loadAnimation(context,
				R.anim.refresh_up_enter);
		refreshUpEnterAnim.setFillAfter(true);
		refreshDownExitAnim = AnimationUtils.loadAnimation(context,
				R.anim.refresh_down_exit);
		refreshDownExitAnim.setFillAfter(true);
		refreshDownEnterAnim = AnimationUtils.loadAnimation(context,
				R.anim.refresh_down_enter);
		refreshDownEnterAnim.setFillAfter(true);
		refreshUpExitAnim = AnimationUtils.loadAnimation(context,
				R.anim.refresh_up_exit);
		refreshUpExitAnim.setFillAfter(true);
	}

	/**
	 * 设置拼图游戏的item属性
	 * 
	 * @param v
	 */
	private void bindActivityHeader(View v) {

		activityIcon = (ImageView) v
				.findViewById(R.id.activity_icon_iv);
		activityName = (TextView) v
				.findViewById(R.id.activity_name_tv);
		activityEndTime = (TextView) v
				.findViewById(R.id.activity_endtime_tv);
		
		activityIcon
				.setImageResource(R.drawable.game_puzzle_icon);
		activityName.setText("疯狂拼图");
		activityEndTime
				.setText("上传照片,考考你的好朋友");

		// The start button and the whole row both open the jigsaw screen only when external
		// storage reports MEDIA_MOUNTED. Any other state, such as removed or read-only, shows a
		// toast instead.
		Button goBackup = (Button) v.findViewById(R.id.btn_start);
		goBackup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 挂载扩展卡
				String status = Environment.getExternalStorageState();
				if (status.equals(Environment.MEDIA_MOUNTED)) {// 如果有sdcard
					startActivity(new Intent(GameActivity.this, JigsawManagerActivity.class));
				} else {
					ToastUtils.showShortRes(GameActivity.this, R.string.sdcard_unuseable);
				}
			}
		});
		
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String status = Environment.getExternalStorageState();
				if (status.equals(Environment.MEDIA_MOUNTED)) {// 如果有sdcard
					startActivity(new Intent(GameActivity.this, JigsawManagerActivity.class));
				} else {
					ToastUtils.showShortRes(GameActivity.this, R.string.sdcard_unuseable);
				}
			}
		});

	}
	
	private void bindGameHeader(View v) {
		gameIcon = (ImageView) v
				.findViewById(R.id.activity_icon_iv);
		gameName = (TextView) v
				.findViewById(R.id.activity_name_tv);
		gameEndTime = (TextView) v
				.findViewById(R.id.activity_endtime_tv);
		
		gameIcon
		.setImageResource(R.drawable.game_icon);
		gameName.setText("猜一猜");
		gameEndTime
		.setText("好难,好难,谁出的题");
		
		// The start button and the whole row both launch GameFragmentActivity.
		Button goBackup = (Button) v.findViewById(R.id.btn_start);
		goBackup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String result = AppConstants.GUESSGAMECOMPLETE;
				String coin = "int";
				String exp = "int";
				GameFragmentActivity.launch(GameActivity.this);
			}
		});
		
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String result = AppConstants.GUESSGAMECOMPLETE;
				String coin = "int";
				String exp = "int";
				GameFragmentActivity.launch(GameActivity.this);
			}
		});

	}


	private void initFooter() {
		footerView = LayoutInflater.from(this).inflate(R.layout.listfooter_more,
				null);
		// The footer is visible while it is set up and added, then hidden at the end; it starts
		// with its progress bar gone and the more-data text shown.
		footerView.setVisibility(View.VISIBLE);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pull_to_refresh_progress);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more);
		footerProgress.setVisibility(View.GONE);
		loadMoreText.setText(getResources().getString(R.string.more_data));
		listView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
	}
	// ------------------------------------data load-----------------------------------------

	/**
	 * 显示view状态
	 * 
	 * @param state
	 */
	public void showState(final int state) {

		// Only 0 (list shown, loading hidden) and 1 (the reverse) are handled; other values leave
		// both views as they are.
		switch (state) {
		case 0:// 加载完成
			listView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			break;
		case 1:// 加载中
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 加载本地app
	 * 
	 * @param type
	 *            推荐来源
	 * @param delay
	 *            加载本地数据时延时
	 */
	private void loadApps(int type, int delay) {
		// The task runs on the pool from getSerialPool, while the follow-up AppListLoader calls
		// use the network pool.
		new LoadAppsTask(getAutoCancelController(), context, type, delay).executeOnExecutor(
				AppApplication.instance.getSerialPool());
	}
	
	

	/**
	 * 获取内容后，填充view
	 * 
	 * @param list
	 *            获取的数据源
	 * @param type
	 *            推荐来源
	 */
	private void refreshApps(List<RecommendApp> list, int type) {
		// The loading view is dismissed here only for a non-empty list. With null or empty input
		// the list is still cleared and the loader still starts.
		if (list != null && list.size() > 0) {
			showState(0);
		}
		// The adapter and apps are cleared and refilled together so their indices stay aligned.
		adapter.clearApps();
		apps.clear();
		if (list != null) {
			adapter.addApps(list);
			apps.addAll(list);
		}
		// The cast assumes the activity is a BaseActivity; the loader reports back through
		// loadCallback.
		new AppListLoader(((BaseActivity) context).getAutoCancelController(), context,
				String.valueOf(type), loadCallback).executeOnExecutor(
				AppApplication.instance.getNetworkPool());

	}

	/**
	 * 获取bannner数据成功后，开始加载应用列表
	 * 
	 * @param list
	 */
	public void onBannerLoaded(List<RecommendApp> list, int type) {
		bannerUrls = new ArrayList<String>();
		boolean flag = false;
		// Example: 3 apps give 3 URLs, and the loop below appends them again for 6, while the
		// indicator count stays 3. A list of 1 or of 4 or more is not doubled, and a null or empty
		// list gives the single placeholder entry.
		if ((list != null) && (list.size() > 0)) {
			bannerApps = list;
			flowIndicator.setCount(bannerApps.size());
			for (int i = 0; i < bannerApps.size(); i++) {
				bannerUrls.add(bannerApps.get(i).getInfoUrl());
			}
			// 当 个数大于1且个数小于4的时候复制一份二倍的图到banner
			if (bannerApps.size() > 1 && bannerApps.size() < 4) {
				for (int i = 0; i < bannerApps.size(); i++) {
					bannerUrls.add(bannerApps.get(i).getInfoUrl());
				}
				flag = true;
			}
		} else {
			bannerUrls.add("gamedefault");
		}
		updateBanner(list, flag);
		// Starts the network loader for the same type; for typeLocal its result is appended to the
		// list in loadCallback.
		new AppListLoader(((BaseActivity) context).getAutoCancelController(), context,
				String.valueOf(type), loadCallback).executeOnExecutor(
				AppApplication.instance.getNetworkPool());
	}

	private void updateBanner(List<RecommendApp> list, boolean duplicate) {
		// The pager adapter is created on the first banner load and reused afterwards. The
		// lifecycle methods null-check it because it does not exist until that load.
		if (pagerAdapter == null) {
			pagerAdapter = new BannerPagerAdapter(context, viewPager,
					flowIndicator, list, "GameActivity");
			viewPager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.setApps(list);
		}
		// start is called on every load, whether the adapter is new or reused.
		pagerAdapter.start();
	}

	/**
	 * Returns false if dir or fileName is null, and true without reading the file if checkCode is
	 * null or empty. Otherwise the file's MD5 from AppCommonUtils must equal checkCode exactly
	 * (case-sensitive), and a null digest gives false.
	 */
	private boolean verifyFile(String dir, String fileName, String checkCode) {
		boolean isCorrect = true;
		if ((dir == null) || (fileName == null)) {
			isCorrect = false;
		} else {
			if (!TextUtils.isEmpty(checkCode)) {
				File file = new File(dir, fileName);
				String code = AppCommonUtils.getFileMd5(file);
				isCorrect = (code != null) && (checkCode != null)
						&& code.equals(checkCode) ? true : false;
			}
		}
		return isCorrect;
	}

	/**
	 * 下拉刷新
	 */
	protected void onRefreshComplete() {
		// This runs after every loader callback, but the flag lets only the first call after a
		// pull do the work.
		if (refreshing) {
			refreshing = false;
			pullContainer.setEnableStopInActionView(false);
			pullContainer.hideActionView();
			// The note text depends on whether the container is still pulled out when loading
			// ends.
			if (pullContainer.isPullOut()) {
				pullNoteText.setText(R.string.note_pull_refresh);
			} else {
				pullNoteText.setText(R.string.note_pull_down);
			}
			if (context != null) {
				// Shows the current time in the device's time format.
				refreshTimeText.setText(context.getResources().getString(
						R.string.note_update_at,
						DateFormat.getTimeFormat(context).format(
								new Date(System.currentTimeMillis()))));
			}
			// 下拉后刷新完成设置标题栏动画和swide动画
			headView.swipe_refresh.setRefreshing(false);
			headView.h_title.clearAnimation();
			headView.h_title1.clearAnimation();
			// The up pair reverses the down pair started in onActionPull.
			headView.h_title.startAnimation(refreshUpEnterAnim);
			headView.h_title1.startAnimation(refreshUpExitAnim);
		}

	}

	/**
	 * 按类型加载本地app列表的异步task
	 * 
	 */
	private class LoadAppsTask extends BaseAsyncTask<Void, Void, List<RecommendApp>> {

		private Context context;
		private int type = 0;
		private int delay = 0;

		public LoadAppsTask(AutoCancelController host, Context context, int type,
				int delay) {
			super(host);
			this.context = context;
			this.type = type;
			this.delay = delay;
		}

		@Override
		protected List<RecommendApp> doInBackground(Void... params) {
			// The DAO is queried by the type code as a string. The sleep comes after the read, so
			// delay only postpones delivery, in milliseconds.
			List<RecommendApp> list = DaoFactory.AppRecommendDao.getInstance().getApps(
					String.valueOf(type));
			if (delay != 0) {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return list;
		}

		@Override
		protected void onPostExecute(List<RecommendApp> list) {
			// typeLocal goes to the banner and any other type replaces the list; both paths then
			// start a network load.
			if (type == typeLocal) {
				onBannerLoaded(list, type);
			} else {
				refreshApps(list, type);
			}
			super.onPostExecute(list);
		}

	}

	// ------------------------------------inner class-----------------------------------------
	/**
	 * 下拉刷新状态改变监听器
	 */
	private RefreshFramLayout.PullStateListener pullStateListener = new RefreshFramLayout.PullStateListener() {
		@Override
		public void onPullOut() {
			pullNoteText.setText(R.string.note_pull_refresh);
		}

		@Override
		public void onPullIn() {
			pullNoteText.setText(R.string.note_pull_down);
		}
	};

	/**
	 * 下拉监听器
	 */
	private RefreshFramLayout.PullActionListener pullActionListener = new RefreshFramLayout.PullActionListener() {
		@Override
		public void onActionPull() {
			// Guarded by refreshing, so repeated pulls during a load start no extra tasks; the
			// title swap here is undone in onRefreshComplete.
			if (!refreshing) {
				refreshing = true;
				headView.swipe_refresh.setRefreshing(true);
				headView.h_title.startAnimation(refreshDownExitAnim);
				headView.h_title1.startAnimation(refreshDownEnterAnim);
				headView.h_title1.setVisibility(View.VISIBLE);
				loadApps(typeLocal, 0);
				loadApps(typeRemote, 0);
			}
		}

		@Override
		public void onActionCancel() {
		}

		@Override
		public void onActionFinish() {
		}
	};

	/**
	 * 列表项点击
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	};

	private View.OnClickListener headClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the left head button is handled, and it closes the activity.
			switch (v.getId()) {
			case R.id.m_head_left:
				finish();
				break;
			}
		}
	};

	/**
	 * 监听获取app活动和 已安装列表是否成功
	 */
	private AppListLoader.AppListLoadCallback loadCallback = new AppListLoader.AppListLoadCallback() {

		@Override
		public void onAppListLoadSuccess(List<RecommendApp> list, int type) {
			switch (type) {
			// Network results for typeLocal are appended after the items already in the list;
			// typeRemote results are not used here.
			case typeLocal:
				if (list != null && list.size() > 0) {
					apps.addAll(list);
					adapter.addApps(list);
					showState(0);
				}
				break;
			case typeRemote:
				break;
			}
			// A success of either type ends the pull refresh.
			onRefreshComplete();
		}

		@Override
		public void onAppListLoadFailed() {
			// A failure still reveals the list, so items already loaded stay visible, then ends
			// the refresh.
			showState(0);
			ToastUtils.showShort(GameActivity.this, "网络请求失败，请重试");
			onRefreshComplete();
		}
	};

	// ---------------------------------包安装卸载监听------------------------------------

	/**
	 * 包安装卸载监听
	 * 
	 */
	private void registerPackageReceiver() {
		bootReceiver = new BootReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI, so the filter would not match them without this
		// data scheme.
		filter.addDataScheme("package");
		registerReceiver(bootReceiver, filter);
	}

	public class BootReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only additions are acted on: the adapter is rebuilt from apps so its rows render
			// again. Removals match the filter but change nothing.
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				adapter.clearApps();
				adapter.addApps(apps);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pagerAdapter != null) {
			pagerAdapter.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pagerAdapter != null) {
			pagerAdapter.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bootReceiver != null) {
			 unregisterReceiver(bootReceiver);
		}
		if (pagerAdapter != null) {
			pagerAdapter.stop();
		}
	}

	// ---------------------------------应用下载监听------------------------------------

	class InstallResultListener implements
			AppDetailTask.PicDownloadCallback {
		@Override
		public void onDownloaded(AppDetailPicList details, int position) {
			// The APK is expected at the download directory as packageName.apk. It must pass the
			// validity check and verifyFile before apps at position gets status 2, the same value
			// onDownloadFinish sets.
			String directory = StorageUtil.getDownloadDir().getAbsolutePath() + "/";
			String filename = details.packageName + ".apk";
			if (!AppCommonUtils.isApkValid(
					GameActivity.this, directory, filename,
					details.packageName)) {
				return;
			}
			// md5校验
			if (!verifyFile(directory, filename, details.md5)) {

				return;
			}
			// position indexes apps as it stands when the callback arrives.
			RecommendApp localDetail = apps.get(position);
			localDetail.setStatus(2);
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onError(String message) {

		}

	}

	class DownloadStateListener implements DownloadService.DownloadListener {

		@Override
		public void onDownloadStart(String packageName) {
		}

		@Override
		public void onDownloadProgress(String packageName, int progress) {
			// The loop repeats the same lookup positionByPackage.size() times with the same
			// result, so an empty map means no change. A mapped package gets status 1 while it is
			// downloading.
			for (int i = 0; i < positionByPackage.size(); i++) {
				if (positionByPackage.containsKey(packageName)) {
					int position = positionByPackage.get(packageName);
					apps.get(position)
							.setStatus(1);
				}
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onDownloadFinish(String packageName) {
			for (int i = 0; i < positionByPackage.size(); i++) {
				if (positionByPackage.containsKey(packageName)) {
					// A finished download sets status 2.
					int position = positionByPackage.get(packageName);
					apps.get(position).setStatus(
							2);
				}
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onDownloadFail(String packageName) {
			// 设置状态
			for (int i = 0; i < positionByPackage.size(); i++) {
				if (positionByPackage.containsKey(packageName)) {
					// A failure resets status to 0, and the package's mapping is then dropped
					// below.
					int position = positionByPackage.get(packageName);
					apps.get(position).setStatus(
							0);
				}
			}
			adapter.notifyDataSetChanged();
			if (positionByPackage.containsKey(packageName)) {
				positionByPackage.remove(packageName);
			}
		}

	}

}
