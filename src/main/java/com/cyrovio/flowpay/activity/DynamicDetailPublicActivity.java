/*
 * Shows the public-account message list: the local database is read first through
 * LoadDynamicListTask, and a server fetch through PublicAccountTask can follow when the load's
 * cancelled flag is set. Local results land on the main thread in onLoadFinished or
 * onLoadMoreFinished. Server results arrive through LoadResultCallback in onRefreshResult or
 * onLoadMoreResult. Each of these refills or extends the adapter and updates the status overlay
 * and the load-more footer. pageIndex and pageSize are shared by all paths: a server refresh
 * resets pageIndex to 1 and each successful server load-more advances it. Pull-to-refresh,
 * load-more, a reload tap and a local broadcast each start one of these loads.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cn21.android.util.BaseAsyncTask;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.DynamicItem;
import com.cyrovio.flowpay.dao.local.DynamicDao;
import com.cyrovio.flowpay.data.DynamicInfo;
import com.cyrovio.flowpay.task.PublicAccountTask;
import com.cyrovio.flowpay.view.DynamicListAdapter;
import com.cyrovio.flowpay.utils.ToastUtils;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;
import com.cyrovio.flowpay.view.widget.SlideItemListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DynamicListAdapter.DataChangeListener so the adapter can report changes through
 * onListChanged, which re-derives the status overlay from the row count.
 */
public class DynamicDetailPublicActivity extends SecondLevelActivity implements
		DynamicListAdapter.DataChangeListener {

	// 是否需要刷新入口
	public static boolean needRefresh = false;
	// 是否需要入口自动刷新
	public static boolean autoRefresh = true;

	Activity activity = null;

	private HeadView headView;

	// 把通知全部标记为已读
	private TextView readAllButton;

	SlideItemListView listView;

	DynamicListAdapter adapter;

	PtrFrameLayout refreshLayout;

	// 列表加载更多容器
	private LoadMoreListViewContainer loadMoreContainer;

	private LoadingViewHelper statusView;

	// 最新通知Type
	private final int typeLatest = 0;

	// 较早前的通知Type
	private final int typeOlder = 1;

	// 是否需要出现内容
	Boolean needShowContent = false;

	/**
	 * Registered in onCreate, then unregistered and cleared in onDestroy; the null check there
	 * prevents a second unregister.
	 */
	private DynamicRefreshUndoMsgBrocast undoMsgReceiver = null;

	// 每页数据量
	int pageSize = 50;

	// 页签
	int pageIndex = 1;

	/**
	 * Holds only the most recent server task so onDestroy can cancel it; each new server load
	 * replaces the reference.
	 */
	private PublicAccountTask loadTask = null;

	/**
	 * onLoadMoreFinished advances pageIndex only when this equals 1; no shown code changes it from
	 * 0.
	 */
	int loadMode = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_native);
		activity = this;

		((NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(11);

		// initViews must run before updateStatusView, because it creates statusView.
		initViews();
		bindListeners();

		updateStatusView(2);

		// Mode 0 fills the empty list with the first local page; with autoRefresh true,
		// onLoadFinished then fetches the same page from the server.
		loadDynamicList(0, pageIndex,
				pageSize, autoRefresh, 0);

		registerUndoMsgReceiver();
	}

	/**
	 * 从服务器上加载最新动态列表
	 */
	private void loadPageFromServer(int mode, String type, int pageno,
			int pageSize) {

		// A server fetch needs an effective account and a non-empty flpToken; otherwise the
		// no-data message is shown and no task starts.
		if (AppApplication.account == null
				|| !AppApplication.account.isAccountEffective()
				|| TextUtils.isEmpty(AppApplication.account.flpToken)) {
			updateStatusView(0);
			return;
		}
		// pageSize is passed before pageno here. Completion goes through loadCallback, which
		// dispatches on mode: 0 replaces the list, anything else appends.
		loadTask = new PublicAccountTask(((BaseActivity) activity).getAutoCancelController(), activity, loadCallback, mode,
				type, pageSize, pageno, true);
		loadTask.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
	}

	/**
	 * 加载符合条件的本地通知
	 */
	private void loadDynamicList(int mode, int startIndex, int count,
			boolean cancelled, int delayInterval) {

		// Unlike the server path, a local load needs no token, only an effective account.
		if (AppApplication.account == null
				|| !AppApplication.account.isAccountEffective()) {
			updateStatusView(0);
			return;
		}

		LoadDynamicListTask task = new LoadDynamicListTask(((BaseActivity) activity).getAutoCancelController(), activity, mode,
				startIndex, count, cancelled, delayInterval);

		// Local reads run on the application's serial pool, while server fetches use its network
		// pool.
		task.executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
	}

	private void onLoadFinished(int mode, List<DynamicInfo> newData,
			int startIndex, int count, boolean cancelled) {
		refreshLayout.refreshComplete();

		if (adapter != null) {
			adapter.clearData();
			adapter.addData(newData);
		}

		if (newData == null || newData.isEmpty()) {
			// 如果数据为空，通知用户数据为空
			updateStatusView(4);
		} else {
			updateStatusView(1);
		}

		// The first argument says the result was empty and the second that more may follow; more
		// is assumed only for a full page, e.g. count 50 with 50 rows gives true and 30 rows gives
		// false, while null counts as empty with no more.
		loadMoreContainer.loadMoreFinish(newData == null ? true
				: newData.isEmpty(), newData == null ? false : newData.size() < count ? false : true);

		// When the flag named cancelled is true, a server load of the same page follows in mode 0,
		// and its result replaces these local rows in onRefreshResult.
		if (cancelled) {
			loadPageFromServer(mode, "1", startIndex, count);
		}
	}

	private void onLoadMoreFinished(List<DynamicInfo> newData) {
		if (adapter != null) {
			adapter.addData(newData);
		}

		// While loadMode stays 0, a local load-more leaves pageIndex unchanged; a server load-more
		// advances it in onLoadMoreResult instead.
		if (loadMode == 1) {
			++pageIndex;
		}
		loadMoreContainer.loadMoreFinish(newData == null ? true
				: newData.isEmpty(), newData == null ? false : newData.size() < pageSize ? false : true);
	}

	// 1: 显示内容 2: 加载中 3: 需重新加载 4: 无数据
	private void updateStatusView(int status) {
		// Codes 0 and 4 show the same no-data message with no click action; only code 3 attaches
		// reloadClickListener, so a tap retries.
		switch (status) {
		case 1:
			statusView.hideLoading();
			break;
		case 2:
			statusView.showLoading();
			break;
		case 3:
			statusView.showMessage(R.drawable.no_app_data_task, getString(R.string.reload),
					R.color.login_text_gray, reloadClickListener);
			break;
		case 0:
		case 4:
			statusView.showMessage(R.drawable.no_app_data_task,
					getString(R.string.no_data_msg), R.color.login_text_gray,
					null);
			break;
		}
	}

	/**
	 * 判断是否已经登录
	 */
	private Boolean isLoggedIn() {
		if (AppApplication.account != null
				&& AppApplication.account.isAccountEffective()) {
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Login state is checked on every resume, so the mark-all-read button and the status view
		// follow account changes made while this screen was hidden.
		if (isLoggedIn()) {
			readAllButton.setVisibility(View.VISIBLE);
			// needRefresh is reset after use, so a later resume does not reload again; this reload
			// reads local data only and starts no server fetch.
			if (needRefresh) {
				updateStatusView(2);
				loadDynamicList(0, pageIndex,
						pageSize, false, 0);
				needRefresh = false;
			}

			if (needShowContent) {
				updateStatusView(1);
			}
		} else {
			readAllButton.setVisibility(View.GONE);
			updateStatusView(0);
		}
	}

	@Override
	public void onDestroy() {
		// The receiver calls loadDynamicList, so it is removed here before super.onDestroy.
		if (undoMsgReceiver != null) {
			activity.unregisterReceiver(undoMsgReceiver);
			undoMsgReceiver = null;
		}
		if (loadTask != null) {
			loadTask.cancel();
		}

		super.onDestroy();
	}

	protected void initViews() {
		headView = new HeadView(this);

		headView.h_title.setText("公众号");
		headView.h_right_txt.setText("");

		refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_pull_container);

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultHeader();

		readAllButton = (TextView) findViewById(R.id.action_bar_setread);
		if (!isLoggedIn()) {
			readAllButton.setVisibility(View.GONE);
		} else {
			readAllButton.setVisibility(View.VISIBLE);
		}

		// The adapter starts with no data; onLoadFinished or onRefreshResult fills it later.
		adapter = new DynamicListAdapter(activity, null);
		listView = (SlideItemListView) findViewById(R.id.refresh_list);

		listView.setType(0);
		listView.setAdapter(adapter);

		// Keeps the refresh header up for at least 1000 ms even when results return sooner.
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setPtrHandler(new RefreshHandler(this));

		// statusView wraps refreshLayout, so refreshLayout must be found before this line.
		statusView = new LoadingViewHelper(refreshLayout);
		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler(this));

	}

	private void bindListeners() {
		readAllButton.setOnClickListener(actionClickListener);
		headView.h_left.setOnClickListener(actionClickListener);

		listView.setOnItemLongClickListener(new ConsumeLongClickListener());
		// 设置点击监听器
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * 现场返回的点击事件监听器
	 */
	private View.OnClickListener reloadClickListener = new ReloadClickListener(this);

	/**
	 * 长按Item时直接消费事件的监听器
	 * 
	 */
	public class ConsumeLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
			// Returning true marks every long press on a row as handled.
			return true;
		}

	}

	/**
	 * 为Action按钮注册点击事件监听器
	 */
	public View.OnClickListener actionClickListener = new ActionClickListener(this);

	private void registerUndoMsgReceiver() {
		undoMsgReceiver = new DynamicRefreshUndoMsgBrocast();
		// This action string must match the one checked in DynamicRefreshUndoMsgBrocast.onReceive.
		IntentFilter filter = new IntentFilter("com.cyrovio.flowpay.dynamicnative.refreshUndoMsg");
		activity.registerReceiver(undoMsgReceiver, filter);
	}

	/**
	 * 加载数据的任务
	 * 
	 * 
	 */
	private class LoadDynamicListTask extends BaseAsyncTask {
		/**
		 * When true, the finished local load triggers a server fetch of the same page.
		 */
		private boolean cancelled = false;
		private int delayMillis = 0;

		private int mode;

		private int startIndex;

		private int count;

		public LoadDynamicListTask(AutoCancelController controller, Context context, int mode,
				int startIndex, int count, boolean cancelled, int delayMillis) {
			super(controller);

			this.mode = mode;
			this.startIndex = startIndex;
			this.count = count;
			this.cancelled = cancelled;
			this.delayMillis = delayMillis;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * 读取数据的具体实现
		 * 
		 */
		protected List<DynamicInfo> queryDynamics(Void... args) {
			DynamicDao dao = DynamicDao.getInstance();
			List<DynamicItem> list = new ArrayList<DynamicItem>();
			// Mode 0 concatenates two DAO queries, the second capped at count - 1 rows, e.g. count
			// 50 asks for up to 49; other modes make a single query for count rows from
			// startIndex.
			if (mode == 0) {
				list.addAll(dao.queryDynamics("-1", "", "", 0,
						startIndex, 0, false));
				list.addAll(dao.queryMoreDynamics("-", "", "", count - 1,
						startIndex, 1, true));
			} else {
				list = dao.queryMoreDynamics("-", "", "", count,
						startIndex, 1, true);
			}

			// The conversion runs on the background thread, so only finished DynamicInfo objects
			// reach the main thread.
			List<DynamicInfo> newData = DynamicListAdapter.toDynamicInfoList(
					activity, list);

			// 延时加载最近通知
			if (0 != delayMillis) {
				// Sleeps on the worker thread, not the UI thread; an interrupt only prints the
				// stack trace and the data is still returned.
				try {
					Thread.sleep(delayMillis);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return newData;
		}

		protected void deliverResult(List<DynamicInfo> result) {
			// Mode 0 replaces the list and may chain a server fetch; any other mode appends.
			if (mode == 0) {
				onLoadFinished(mode, result, startIndex, count, cancelled);
			} else {
				onLoadMoreFinished(result);
			}

			super.onPostExecute(result);
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return queryDynamics((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult((List<DynamicInfo>) result);
		}
	}

	public class DynamicRefreshUndoMsgBrocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// A null action is compared as an empty string. The reload starts at page 1 with count
			// pageIndex * pageSize, so every page already shown is re-read in one query, e.g.
			// pageIndex 3 and pageSize 50 give 150 rows; false means no server fetch follows.
			if ("com.cyrovio.flowpay.dynamicnative.refreshUndoMsg".equals(action == null ? ""
					: action))
				loadDynamicList(0, 1,
						pageIndex * pageSize, false, 0);
		}

	}

	/**
	 * Receives every PublicAccountTask result for this screen and routes it by mode to
	 * onRefreshResult or onLoadMoreResult.
	 */
	private PublicAccountTask.LoadCallback loadCallback = new LoadResultCallback(this);

	private void onRefreshResult(Object data) {
		refreshLayout.refreshComplete();
		// A server refresh restarts paging, so the next load-more asks for page 2.
		pageIndex = 1;
		// Calls cancelAll on the same controller that both task types were built with, before the
		// adapter is refilled with the server rows.
		getAutoCancelController().cancelAll();

		List<DynamicInfo> list = data != null ? (List<DynamicInfo>) data
				: null;

		if (adapter != null) {
			adapter.clearData();
			adapter.addData(list);
		}
		if (list == null || list.isEmpty()) {
			// 如果数据为空，通知用户数据为空
			updateStatusView(4);
		} else {
			updateStatusView(1);
		}

		// More is assumed only when at least pageSize rows arrived, e.g. 50 of 50 gives true and
		// 20 gives false.
		loadMoreContainer.loadMoreFinish(list == null ? true : list.isEmpty(),
				list == null ? false : list.size() >= pageSize ? true : false);
	}

	final void onLoadMoreResult(Object data) {
		List<DynamicInfo> list = data != null ? (List<DynamicInfo>) data
				: null;

		if (adapter != null) {
			adapter.addData(list);
			// pageIndex moves only after rows are appended. LoadMoreHandler asks for pageIndex +
			// 1, so after a refresh page 2 is requested, success sets pageIndex to 2, and page 3
			// is requested next.
			++pageIndex;
		}

		loadMoreContainer.loadMoreFinish(list == null ? true : list.isEmpty(),
				list == null ? false : list.size() >= pageSize ? true : false);
	}

	class RefreshHandler implements PtrHandler {
		RefreshHandler(DynamicDetailPublicActivity activity) {
		}

		@Override
		public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
			// Tests listView rather than the content argument, so a pull starts a refresh only
			// while the list cannot scroll further up.
			return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
		}

		@Override
		public void onRefreshBegin(PtrFrameLayout frame) {
			// A refresh always fetches server page 1 in mode 0, and onRefreshResult replaces the
			// list with it.
			loadPageFromServer(0, "1", 1, pageSize);
		}
	}

	class LoadMoreHandler implements in.srain.cube.views.loadmore.LoadMoreHandler {
		LoadMoreHandler(DynamicDetailPublicActivity activity) {
		}

		@Override
		public void onLoadMore(LoadMoreContainer container) {
			loadPageFromServer(1, "1", pageIndex + 1, pageSize);
		}
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		ItemClickListener(DynamicDetailPublicActivity activity) {
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions at or past the adapter count, such as a footer row, are ignored, so
			// getItem is never called out of range.
			if (position >= adapter.getCount()) {
				return;
			}
			DynamicInfo info = adapter.getItem(position);
			// Rows without a URL do nothing when tapped; otherwise the URL and title go to
			// NavigationWebActivity under the extras "Url" and "name".
			if (!TextUtils.isEmpty(info.url)) {
				Intent intent = new Intent(activity, NavigationWebActivity.class);
				intent.putExtra("Url", info.url);
				intent.putExtra("name", info.title);
				startActivity(intent);
			}
		}
	}

	class ReloadClickListener implements View.OnClickListener {
		ReloadClickListener(DynamicDetailPublicActivity activity) {
		}

		@Override
		public void onClick(View v) {
			updateStatusView(2);
			// The true flag makes this local reload follow up with a server fetch of page 1.
			loadDynamicList(0, 1, pageSize, true, 0);
		}
	}

	class ActionClickListener implements View.OnClickListener {
		ActionClickListener(DynamicDetailPublicActivity activity) {
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.m_head_left:
				finish();
				break;
			case R.id.action_bar_setread:
				// Rows are first marked read in memory so the list redraws at once, then the
				// change is stored through DynamicDao.setAllRead.
				for (DynamicInfo info : adapter.getItems()) {
					info.readFlag = "0";
				}
				adapter.notifyDataSetChanged();
				DynamicDao.getInstance().setAllRead("");
				ToastUtils.showShort(activity, getString(R.string.msg_set_read));
				break;
			}
		}
	}

	class LoadResultCallback implements PublicAccountTask.LoadCallback {
		LoadResultCallback(DynamicDetailPublicActivity activity) {
		}

		@Override
		public void onLoadSuccess(int mode, List<DynamicInfo> data) {
			if (mode == 0) {
				onRefreshResult(data);
			} else {
				onLoadMoreResult(data);
			}
		}

		@Override
		public void onLoadFailed(int mode, String msg) {
			refreshLayout.refreshComplete();
			// The retry message appears only when nothing is listed, so a failed refresh or
			// load-more keeps the rows already shown.
			if (adapter.getCount() == 0) {
				updateStatusView(3);
			}
			// loadMoreError is called for failures in both modes, refresh as well as load-more.
			loadMoreContainer.loadMoreError(0, msg);
		}
	}

	@Override
	public void onListChanged() {
		// A null adapter or zero rows shows the no-data message; otherwise the content is shown.
		if (adapter != null && adapter.getCount() > 0) {
			updateStatusView(1);
		} else {
			updateStatusView(4);
		}
	}
}
