/*
 * Hosts the app-recommendation screen: a header with pull-to-refresh, a sort bar and one tab
 * fragment, AppRecommendTabFragment, placed in apprecommend_content. Launch extras choose an
 * app-list mode and are passed on to the fragment as arguments. A FilterTask reports whether the
 * integral wall is visible, and AppListCallback stores that flag in preferences and stops the
 * refresh. SortChangeListener broadcasts a list type under the AppRecommendFragment action.
 * AppRecommendActivityBrocast, registered in onCreate and removed in onDestroy, maps a type
 * received under this activity's action back to a sort-bar index.
 */
package com.cyrovio.flowpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.AppRecommendTabFragment;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.data.AppCategory;
import com.cyrovio.flowpay.api.data.FunctionVisibleBean;
import com.cyrovio.flowpay.net.FilterTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.view.AppTabsView;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 赚流量—应用推广
 */
public class AppRecommendActivity extends SecondLevelActivity {

	public HeadView headView;
	private TextView tab1Text;
	RelativeLayout classifyArea;
	private final String tabTag = "tab1";

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private String currentTab;

	AppTabsView tabsView;
	Context context;

	/**
	 * Index of the selected sort, or -1 for none. Both SortChangeListener and the broadcast
	 * receiver set it.
	 */
	int filterType = -1;
	String visibleKey = "isIntegralWallVisible";

	private AppRecommendActivityBrocast mReceiver = null;

	/**
	 * A non-zero value switches to app-list mode: the title reads 装应用, the tab and classify area
	 * are hidden, and the fragment gets extra arguments.
	 */
	private int gotoAppList = 0;
	private int gotoOneTab = 0;

	private int listType = 0;
	private String homeId = "";

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as the
	 * application context.
	 */
	public static void start(Context context, int gotoAppList, int gotoOneTab, int listType, String homeId) {
		Intent intent = new Intent(context, AppRecommendActivity.class);
		intent.putExtra("gotoAppList", gotoAppList);
		intent.putExtra("gotoOneTab", gotoOneTab);
		intent.putExtra("listType", listType);
		intent.putExtra("homeId", homeId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apprecommend);
		context = this;

		// Extras are read first because initHeader and findOrCreateFragment use them. context is
		// set before loadAppList, and fragmentManager is set before switchTab.
		readIntentExtras();
		initHeader();
		loadAppList();
		bindClickListeners();

		fragmentManager = getSupportFragmentManager();
		switchTab(tabTag);

		registerBroadcast();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clearing the field after unregistering means the receiver is unregistered only once.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		gotoAppList = intent.getIntExtra("gotoAppList", 0);
		gotoOneTab = intent.getIntExtra("gotoOneTab", 0);
		listType = intent.getIntExtra("listType", 0);
		// getStringExtra returns null when homeId is absent, which replaces the empty default.
		homeId = intent.getStringExtra("homeId");
	}

	private void registerBroadcast() {
		mReceiver = new AppRecommendActivityBrocast();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cyrovio.flowpay.AppRecommendActivity");
		registerReceiver(mReceiver, filter);
	}

	/**
	 * 方法说明: (初始化UI,头部)
	 */
	private void initHeader() {
		headView = new HeadView(this);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_title.setVisibility(View.GONE);

		tab1Text = (TextView) findViewById(R.id.apprecommend_tab1);

		classifyArea = (RelativeLayout) findViewById(R.id.classify_img_area);
		if (gotoAppList != 0) {
			headView.h_title.setVisibility(View.VISIBLE);
			headView.h_title.setText("装应用");
			tab1Text.setVisibility(View.GONE);
			classifyArea.setVisibility(View.GONE);
		}

		// 刷新下拉
		setupRefresh();
		// 排序切换
		createTabsView();
	}

	private void bindClickListeners() {
		headView.h_left.setOnClickListener(clickListener);
		tab1Text.setOnClickListener(clickListener);
		classifyArea.setOnClickListener(clickListener);
	}

	private void loadAppList() {
		// With no network nothing starts, so the callback never runs for that attempt.
		boolean isNetworkConnected = AppCommonUtils.isNetworkAvailable(context);
		if (isNetworkConnected) { // 如果网络连接可用
			FilterTask task = new FilterTask(((BaseActivity) context).getAutoCancelController(),
					context, loadCallback);
			task.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
		}
	}

	/**
	 * 方法说明: (View点击事件监听器)
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.m_head_left:
				AppRecommendActivity.this.finish();
				break;
			case R.id.apprecommend_tab1:
				switchTab(tabTag);
				break;
			// Any other view, including classifyArea, falls through to here and does nothing.
			default:
				break;
			}
		}
	};

	/** 回调加载应用的类型 */
	private FilterTask.FilterCallback loadCallback = new AppListCallback(this);

	/**
	 * 方法说明: (给标题设置刷新)
	 */
	private void setupRefresh() {
		headView.swipe_refresh
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						loadAppList();
					}
				});
		headView.swipe_refresh.setColorScheme(R.color.refresh_bar_color1,
				R.color.refresh_bar_color1, R.color.refresh_bar_color2,
				R.color.refresh_bar_color3);
	}

	/**
	 * 方法说明: (初始化排序切换栏)
	 */
	private void createTabsView() {
		tabsView = new AppTabsView(this,
				buildSortItems(2)
				, sortListener, AppConstants.screenWidth,
				AppConstants.screenHeight, false);

	}

	/**
	 * 方法说明: (应用排序的文字和图标构造类)
	 */
	private List<AppCategory> buildSortItems(int defaultSort) {
		String[] letters = { "按奖励", "按日期", "按热度" };
		String[] imgResIds = { "2130837601", "2130837738", "2130837863" };

		List<AppCategory> sortCategories = new ArrayList<AppCategory>();

		// Pairs each label with the icon string at the same index, so both arrays must keep the
		// same length.
		for (int i = 0; i < letters.length; i++) {
			AppCategory c = new AppCategory();
			c.setName(letters[i]);
			c.setIconResId(imgResIds[i]);
			sortCategories.add(c);
		}
		return sortCategories;
	}

	private AppTabsView.SortListener sortListener = new SortChangeListener(
			this);

	private void applyTabStyle(String tag) {
		if (tag.equals(tabTag))
			tab1Text.setTextAppearance(this, R.style.appRecommendTabText1Style);
	}

	/**
	 * Does nothing when tag is already the current tab. Otherwise the detach of the old fragment
	 * and the attach or add of the new one are queued in one lazily started transaction, which
	 * addFragment commits.
	 */
	final void switchTab(String tag) {
		if (TextUtils.isEmpty(currentTab)
				|| !TextUtils.equals(currentTab, tag)) {
			if (!TextUtils.isEmpty(currentTab)) {
				Fragment existingFragment = findOrCreateFragment(currentTab);
				detachFragment(existingFragment);
			}
			addFragment(R.id.apprecommend_content,
					findOrCreateFragment(tag), tag);
			currentTab = tag;
			applyTabStyle(tag);
		}
	}

	/**
	 * Attaches a detached fragment, adds one that is not yet added, and leaves an added one alone.
	 * The pending transaction is committed with commitAllowingStateLoss, so it also goes through
	 * after state is saved, and is then cleared so the next switch starts a fresh one.
	 */
	private void addFragment(int layoutId, Fragment fragment, String tag) {
		if (fragment != null) {
			if (fragment.isDetached()) {
				beginTransactionIfNeeded();
				transaction.attach(fragment);
			} else {
				if (!fragment.isAdded()) {
					beginTransactionIfNeeded();
					transaction.add(layoutId, fragment, tag);
				}
			}

			if (transaction != null && !transaction.isEmpty()) {
				transaction.commitAllowingStateLoss();
				transaction = null;
			}
		}
	}

	/**
	 * Only queues the detach; nothing is committed until addFragment runs.
	 */
	private void detachFragment(Fragment fragment) {
		if (fragment != null && !fragment.isDetached()) {
			beginTransactionIfNeeded();
			transaction.detach(fragment);
		}
	}

	private FragmentTransaction beginTransactionIfNeeded() {
		if (this.transaction == null) {
			this.transaction = fragmentManager.beginTransaction();
		}
		return transaction;
	}

	/**
	 * Reuses a fragment already registered under tag, and only tabTag gets a new one. That
	 * fragment always receives gotoOneTab, and in app-list mode also gotoAppList=1, listType and
	 * homeId. Any other unregistered tag returns null.
	 */
	private Fragment findOrCreateFragment(String tag) {
		Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
		if (existingFragment == null && tag.equals(tabTag)) {
			existingFragment = new AppRecommendTabFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("gotoOneTab", gotoOneTab);
			if (gotoAppList != 0) {
				bundle.putInt("gotoAppList", 1);
				bundle.putInt("listType", listType);
				bundle.putString("homeId", homeId);
			}
			existingFragment.setArguments(bundle);
		}
		return existingFragment;
	}

	public class AppRecommendActivityBrocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			// A missing type reads as 0, which reaches the default branch and clears the selection
			// to -1.
			int type = intent.getExtras().getInt("type");

			if ("com.cyrovio.flowpay.AppRecommendActivity"
					.equals(action == null ? "" : action)) {
				// Maps a list type back to a sort index, the inverse of SortChangeListener.TYPES:
				// type 1 gives index 2, type 2 gives 0, and type 3 gives 1.
				switch (type) {
				case 1:
					tabsView.setSelectedIndex(2);
					filterType = 2;
					break;
				case 2:
					tabsView.setSelectedIndex(0);
					filterType = 0;
					break;
				case 3:
					tabsView.setSelectedIndex(1);
					filterType = 1;
					break;
				default:
					tabsView.setSelectedIndex(-1);
					filterType = -1;
					break;
				}

			}
		}
	}

	/** 用浏览器打开应用的推广地址 */
	public void goToBrowser(String url) {
		// Returns early on a null or empty url. If the viewer cannot start, for example because no
		// app handles the link, the exception is caught and printed.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 应用墙是否开放：记下状态，结束标题栏的刷新 */
	private static class AppListCallback implements FilterTask.FilterCallback {
		private final AppRecommendActivity activity;

		AppListCallback(AppRecommendActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFilter(FunctionVisibleBean filter) {
			// Stores true only when getFunctionVisible is 1. commit writes synchronously before
			// the refresh spinner is stopped.
			PrefsHelper.getPrefs(activity).edit().putBoolean(activity.visibleKey, filter.getFunctionVisible() == 1).commit();
			activity.headView.swipe_refresh.setRefreshing(false);
		}
	}

	/** 切换排序：通知当前列表按对应类型重新加载 */
	private static class SortChangeListener implements AppTabsView.SortListener {
		/** 排序下标对应的列表类型：按奖励、按日期、按热度 */
		private static final int[] TYPES = { 2, 3, 1 };
		private final AppRecommendActivity activity;

		SortChangeListener(AppRecommendActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSortChanged(int index) {
			// filterType holds the index, not the type: index 1 stores 1 and sends type 3. The
			// index must be 0 to 2, or the TYPES lookup throws ArrayIndexOutOfBoundsException.
			activity.filterType = index;
			Intent intent = new Intent("com.cyrovio.flowpay.AppRecommendFragment");
			intent.putExtra("type", TYPES[index]);
			activity.sendBroadcast(intent);
		}
	}
}
