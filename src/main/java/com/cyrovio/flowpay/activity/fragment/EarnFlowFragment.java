/*
 * Shows two lists of recommended apps: a grid of at most six "hot" apps placed as the header of a
 * list of "recent" apps. Each type is first read from the local cache by a FlowLoadTask.
 * onListLoaded fills the matching adapter and then starts a network AppListLoader of the same
 * type. Its results reach loadCallback, which replaces the adapter contents. showState switches
 * between loading, content and a tappable error view that reloads from the network. Hot apps pass
 * through filterAppList, which hides entries with jump type "11" according to a stored status and
 * the time since first start.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.ADPromotionActivity;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.OpenApiClient;
import com.cyrovio.flowpay.api.data.AppFlowResponse;
import com.cyrovio.flowpay.api.data.RecommendApp;
import com.cyrovio.flowpay.api.data.FunctionVisibleBean;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dao.DaoFactory.AppRecommendDao;
import com.cyrovio.flowpay.net.AppListLoader;
import com.cyrovio.flowpay.net.FilterTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.TaskRunner;
import com.cyrovio.flowpay.utils.TaskRunnerCallback;
import com.cyrovio.flowpay.view.EarnFlowAdapter;
import com.cyrovio.flowpay.view.EarnGridAdapter;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class EarnFlowFragment extends SecondLevelBaseFragment implements
		View.OnClickListener {
	/**
	 * 获取赚流量接口分类type：最近安装。
	 */
	private final int typeRecent = 7;

	/**
	 * 获取赚流量接口分类type：热门应用。
	 */
	private final int typeHot = 8;
	
	/**
	 * Holds the recent apps; position 0 is headerView, which contains the hot-app grid.
	 */
	ListView listView;
	EarnFlowAdapter listAdapter;
	EarnGridAdapter gridAdapter;
	private GridView gridView;
	private LoadingView loadingView;
	private ExceptionView exceptionView;
	/**
	 * Set in onAttach and cast to BaseActivity for every loader, so the host activity must be a
	 * BaseActivity or these calls throw ClassCastException.
	 */
	Context context= null;
	private View rootView;
	private HeadView headView4;
	private View headerView =null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppCommonUtils.clearInputMethodLeak(context);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept across view recreation; a view can have only one parent, so it is
		// detached from the old one before being returned again.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// initHeadView must run first: it creates listView and the other views that
			// bindListeners and showState use.
			rootView = inflater.inflate(R.layout.activity_earn_flow, container, false);
			initHeadView(rootView);
			bindListeners();
			//首次进入，设定加载中界面
			showState(1);
			// Runs only the first time the view is built; later recreations reuse the already
			// loaded adapters.
			loadInitialData();
		}
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clears the list's selected row and restarts the loading animation if the loading view is
		// still showing.
		initRefreshAnimations();
	}
	
	/**
	 * 加载初始数据。
	 */
	private void loadInitialData() {
		requestFlowLists();
	}
	
	private void initRefreshAnimations() {
		if (listAdapter != null) {
			listAdapter.selectedPosition = -1;
		}
		if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
			loadingView.startAnimation();
		}
	}
	
	@Override
	protected void initHeadView(View contentView) {
		// When called from onCreateView, rootView is already assigned, so the base class receives
		// the same view as contentView.
		super.initHeadView(rootView);
		headView4 = new HeadView(contentView);
		headView4.h_title.setText(getResources().getString(R.string.tab_2_title));
		headView4.h_right_txt.setVisibility(View.GONE);
		headView4.h_left.setVisibility(View.GONE);
		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		loadingView = (LoadingView) contentView.findViewById(R.id.installapp_loadingview);
		listAdapter =  new EarnFlowAdapter(context);
		gridAdapter = new EarnGridAdapter(context);
		exceptionView = (ExceptionView) contentView.findViewById(R.id.no_earn_flow_view);
		exceptionView.setOnClickListener(this);
		
		// Inflated without a parent, because the ListView takes it as a header at the next step.
		headerView = mInflater.inflate(R.layout.listview_earn_flow_sort_head, null);
		gridView = (GridView) headerView.findViewById(R.id.earn_flow);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(gridItemClickListener);
		
		listView = (ListView) contentView.findViewById(R.id.refresh_list);
		// The header is added before the adapter is set, as older Android versions require.
		listView.addHeaderView(headerView);
		listView.setAdapter(listAdapter);

	}
			
	/**
	 * 从本地缓存读取赚流量列表。
	 */
	private void requestFlowLists() {
		//获取缓存中的最近安装和热门应用
		new FlowLoadTask(((BaseActivity) context).getAutoCancelController(),context, typeHot).executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
		// Both reads go to the serial pool, so the hot read finishes before the recent read
		// starts; each result arrives in onListLoaded.
		new FlowLoadTask(((BaseActivity) context).getAutoCancelController(),context,typeRecent).executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
	}
	
	/**
	 * 本地数据加载成功的回调，随后向接口请求同类型的列表。
	 * @param apps
	 * @param type
	 */
	public void onListLoaded(List<RecommendApp> apps,int type) {
		// Cached data is shown first, then a network load of the same type is started so
		// loadCallback can replace it with fresh data.
		if (type == typeRecent) {
			if (listAdapter != null) {
				listAdapter.clearData();
				listAdapter.addData(apps);
			}
						
			AppListLoader loader = new AppListLoader(((BaseActivity) context).getAutoCancelController(),context, String.valueOf(type), loadCallback);
			loader.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
		} else if (type == typeHot) {
			if (gridAdapter != null) {
				gridAdapter.clearData();
				List<RecommendApp> appList = filterAppList(apps);
				
				List<RecommendApp> app6 = new ArrayList<RecommendApp>();
				if (appList != null) {
					// Only the first six filtered apps reach the grid: with 9 cached apps, indices
					// 0–5 are copied and the rest are dropped.
					if (appList.size() > 6) {
						for (int i = 0; i < 6; i++) {
							app6.add(appList.get(i));
						}
						gridAdapter.addData(app6);
					} else {
						gridAdapter.addData(appList);
					}
				}
			}
			
			AppListLoader loader = new AppListLoader(((BaseActivity) context).getAutoCancelController(),context, String.valueOf(type), loadCallback);
			loader.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
		}
		// Leaves the loading state set in onCreateView in place until either adapter holds data;
		// if both caches are empty, only loadCallback can change the state.
		if (!listAdapter.isEmpty() || !gridAdapter.isEmpty()) {
			showState(0);
		}
	}

	@Override
	protected void onInitData() {
		// Requests both types from the network directly and skips the cache.
		requestEarnFlowLists();
		
	}

	@Override
	protected void onInitView() {
		
	}
	
	private void bindListeners() {
		listView.setOnItemClickListener(listItemClickListener);
	}
	
	/**
	 * 应用列表条目被点击的回调。
	 */
	private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long id) {
			// 第 0 项是网格头部
			if ((position - 1) < 0){
				return;
			}
			// getItemAtPosition goes through the ListView's header-aware adapter, so position 1
			// yields the first recent app.
			RecommendApp item = (RecommendApp) parent.getItemAtPosition(position);
			onFlowItemClick(item);
		}
	};
	
	/**
	 * 应用网格条目被点击的回调。
	 */
	private AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long id) {
			// The grid has no header, so positions map directly to grid items.
			RecommendApp item = (RecommendApp) parent.getItemAtPosition(position);
			onFlowItemClick(item);
		}
	};
	
	/**
	 * 列表条目被单击时的回调，有网络时获取跳转链接，否则提示错误。
	 * @param item
	 */
	private void onFlowItemClick(RecommendApp item) {
		// Without a network connection, no request is made and the -404 error message is shown
		// instead.
		if (AppCommonUtils.isNetworkAvailable(context)) {
			// The runner is given a callback bound to the clicked app; that callback fetches the
			// link and opens the page.
			new TaskRunner(context, new GetAppCallbackImpl(item));
		} else {
			SmsErrorMessages.getErrorMessage(context, -404, "");
		}
	}
	
	/**
	 * 页面状态改变。包括加载中、内容和加载失败状态。
	 * @param state 0 内容，1 加载中，2 加载失败。
	 */
	public void showState(int state) {
		switch (state) {
		case 0:
			listView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			exceptionView.setVisibility(View.GONE);
			break;
		case 1:
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			exceptionView.setVisibility(View.GONE);
			break;
		case 2:
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			// Enabling the view lets taps on it reach onClick, which retries the load.
			exceptionView.setEnabled(true);
			exceptionView.setVisibility(View.VISIBLE);
			exceptionView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
			exceptionView.setExceptionTextColor(context.getResources().getColor(R.color.login_text_gray));
			exceptionView.setExceptionText("加载失败\n轻点屏幕重试");
			break;
		default:
			break;

		}
	}
	
	/**
	 * 获取应用的跳转链接并打开推广页面。
	 */
	private class GetAppCallbackImpl implements TaskRunnerCallback<AppFlowResponse> {
		private RecommendApp app;
		public GetAppCallbackImpl(RecommendApp app){
			this.app = app;
		}
		@Override
		public AppFlowResponse getData() throws Exception {
			OpenApiClient client = OpenApiClient.getInstance(context.getApplicationContext());
			// Looks up the promotion link for the app by its sid.
			return client.getApp(app.getSid());
		}

		@Override
		public void afterGetData(AppFlowResponse resp) {
			// Only responseCode "0" counts as success; a null response or any other code shows the
			// -404 error message.
			if(resp != null && "0".equalsIgnoreCase(resp.responseCode)){
				Intent intent = new Intent(context,
						ADPromotionActivity.class);
				intent.putExtra("linkurl", resp.redirectUrl);
				intent.putExtra("name", app.getTitle());
				context.startActivity(intent);
			}else{
				SmsErrorMessages.getErrorMessage(context, -404, "");
			}
		}
	}
	
	/**
	 * 点击失败页面的事件处理。
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_earn_flow_view:
			// The retry shows the loading view and then asks the network for both types; the cache
			// is not read again.
			showState(1);
			requestEarnFlowLists();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 请求赚流量列表。
	 */
	private void requestEarnFlowLists() {
		// Both loaders run on the worker pool, so their callbacks may arrive in either order.
		AppListLoader listLoader = new AppListLoader(((BaseActivity) context).getAutoCancelController(),context, String.valueOf(typeRecent), loadCallback);
		listLoader.executeOnExecutor(AppApplication.instance.getWorkerPool(),
				new Void[0]);
		
		AppListLoader gridLoader = new AppListLoader(((BaseActivity) context).getAutoCancelController(),context, String.valueOf(typeHot), loadCallback);
		gridLoader.executeOnExecutor(AppApplication.instance.getWorkerPool(),
				new Void[0]);
	}

	/**
	 * 从本地缓存读取流量应用列表，分最近安装和热门应用。
	 * type: 7 最近安装 8 热门应用
	 */
	private class FlowLoadTask extends BaseAsyncTask {
		/**
		 * Shadows the fragment's context field; it holds the same activity passed from
		 * requestFlowLists.
		 */
		private Context context;
		private int type;

		public FlowLoadTask(AutoCancelController host,Context context, int type) {
			super(host);
			this.context = context;
			this.type = type;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return queryLocal((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onResult((List<RecommendApp>) result);
		}

		protected List<RecommendApp> queryLocal(Void... arg0) {
			// Reads cached apps stored under the type's decimal string, "7" or "8".
			return AppRecommendDao.getInstance().getApps(String.valueOf(type));
		}

		protected void onResult(List<RecommendApp> result) {
			// Hands the list to the fragment before the base class's post-execute step runs.
			onListLoaded(result,type);
			super.onPostExecute(result);
		}

	}

	/**
	 * 接口返回应用列表的回调。
	 */
	private AppListLoader.AppListLoadCallback loadCallback = new AppListLoader.AppListLoadCallback() {
		@Override
		public void onAppListLoadFailed() {
			// A failed load shows the error view only when neither adapter has anything to show;
			// existing content from the other type or the cache stays visible.
			if (listAdapter.isEmpty() && gridAdapter.isEmpty()) {
				showState(2);
			}
		}

		@Override
		public void onAppListLoadSuccess(List<RecommendApp> apps, int type) {
			if (type == typeHot) {
				//过滤掉流量联盟的应用
				apps = filterAppList(apps);
				
				// subList keeps the first six items as a view of the filtered list: 10 apps become
				// indices 0–5.
				if (apps != null && apps.size() > 6) {
					apps = apps.subList(0, 6);
				}
				
				gridAdapter.clearData();
				gridAdapter.addData(apps);
				
			} else if (type == typeRecent) {	
				listAdapter.clearData();
				listAdapter.addData(apps);
			}
			
			// Re-evaluated after every load, so an empty result for one type keeps content visible
			// if the other type has items.
			if (listAdapter.isEmpty() && gridAdapter.isEmpty()) {
				showState(2);
			} else {
				showState(0);
			}
		}
	};

	/**
	 * 过滤跳转类型为 11 的流量联盟入口应用：<br>
	 * 列表状态未开启时先将其全部移除，并查询应用列表状态接口；<br>
	 * 然后按首次启动时间再做过滤。<br>
	 * 
	 * @param apps
	 *            要从中过滤的应用列表。
	 * @return
	 */
	public List<RecommendApp> filterAppList(List<RecommendApp> apps) {
		// The visibility status comes from a private preferences file; when no value is stored,
		// the constant default is used.
		String applistvisibleStatus = context.getSharedPreferences("com.cyrovio.flowpay.rebpoint",
				Context.MODE_PRIVATE).getString("applistvisiblestatus", AppConstants.DEFAULT_APP_LIST_VISIBLE_STATUS);
		// Any value other than "1" hides jump-type "11" entries now and asks the server for the
		// status.
		if (!"1".equals(applistvisibleStatus)) {
			// 若未获取到状态，先将所有的流量联盟列表入口屏蔽掉。使用接口获取
			if (apps != null) {
				for (int i = 0; i < apps.size(); i++) {
					RecommendApp appInfo = apps.get(i);
					// Removes the entry in place and steps i back so the element that moved into
					// slot i is checked. For [A(11), B(11), C], A is removed, i returns to 0, B is
					// removed next, and C is kept.
					if (appInfo.getJumpType().equals("11")) {
						apps.remove(i);
						i--;
					}
				}
			}
			// 查询应用列表状态接口
			FilterTask filterTask = new FilterTask(((BaseActivity) context).getAutoCancelController(),
					context, filterCallback);
			filterTask.executeOnExecutor(AppApplication.instance.getWorkerPool(),
					new Void[0]);
		}

		// The same list is passed as both arguments, so either return path in filterByFirstStart
		// yields this list, filtered or not.
		apps = filterByFirstStart(apps, apps);
		return apps;
	}
	
	/**
	 * 根据是否小于首次启动时间+间隔天数来判断是否过滤流量联盟入口。
	 * @param defaultApps
	 * @param filterApps
	 * @return
	 */
	private List<RecommendApp> filterByFirstStart(List<RecommendApp> defaultApps,List<RecommendApp> filterApps) {
		// With the constant switched off, the list is returned untouched.
		boolean filterFlowAlliance = AppConstants.FILTER_FLOW_ALLIANCE;
		if(filterFlowAlliance){
			long oneDay = 24 * 3600 * 1000;
			SharedPreferences prefs = context.getSharedPreferences("com.cyrovio.flowpay.rebpoint",Context.MODE_PRIVATE);
			long firstStartTime = prefs.getLong("appFirstStart", 0);
			int visibleDelayDay = prefs.getInt("appVisibleDelayDay", -1); //小于0时使用默认的间隔天数
			// The stored day count is used when it is 0 or more, otherwise the default; 3 days
			// gives 3 × 86,400,000 = 259,200,000 ms.
			long gap = visibleDelayDay >= 0 ? visibleDelayDay * oneDay : AppConstants.DEFAULT_VISIBLE_DELAY_DAY * oneDay;
			long curTime = System.currentTimeMillis();
			// On the first run only the start time is saved, and the list is returned without
			// removing anything.
			if (firstStartTime == 0) {
				//首次设置时间戳
				AppCommonUtils.putPreference(prefs, "appFirstStart", curTime);
			} else if (curTime - firstStartTime > gap) {
				// Once more time than the gap has passed since first start, jump-type "11" entries
				// are kept.
				return defaultApps;
			} else {
				// Within the gap, jump-type "11" entries are removed in place, using the same
				// step-back pattern as filterAppList.
				if (filterApps != null) {
					//屏蔽流量联盟列表入口
					for (int i = 0; i < filterApps.size(); i++) {
						RecommendApp appInfo = filterApps.get(i);
						if (appInfo.getJumpType().equals("11")) {
							filterApps.remove(i);
							i--;
						}
					}
				}
			}
		}
		return filterApps;
	}
		
	/**
	 * 应用列表状态接口回调。
	 */
	private FilterTask.FilterCallback filterCallback = new FilterTask.FilterCallback() {
		@Override
		public void onFilter(FunctionVisibleBean filter) {
			// The returned status bean is not read; the callback only triggers a fresh network
			// load of both types.
			AppListLoader listLoader = new AppListLoader(((BaseActivity) context).getAutoCancelController(),context, String.valueOf(typeRecent), loadCallback);
			listLoader.executeOnExecutor(AppApplication.instance.getWorkerPool(),
					new Void[0]);
			
			AppListLoader gridLoader = new AppListLoader(((BaseActivity) context).getAutoCancelController(),context, String.valueOf(typeHot), loadCallback);
			gridLoader.executeOnExecutor(AppApplication.instance.getWorkerPool(),
					new Void[0]);
		}
		
	};
	

}
