/*
 * Lazily fills a pull-to-refresh list of recharge records, fetched page by page, with a load-more
 * footer. onCreateView inflates and wires the layout once and reuses it afterwards. loadData fires
 * the first request only after the view exists and the fragment is visible. Every request runs as
 * a BillQueryTask on the app worker pool and reports to one shared callback. That callback updates
 * the adapter, the page counter, the list of shown ids used to drop duplicates, and the
 * loading/empty/error overlay. Tapping a row opens the detail screen once the login check passes.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.RechargeFlowHistoryDetailActivity;
import com.cyrovio.flowpay.api.data.RechargeFlowRecord;
import com.cyrovio.flowpay.api.data.ItemListResponse;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.BillQueryTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.ExchangeHistoryAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class RechargeFlowHistoryFragment extends LazyFragment {
	private boolean viewCreated;//view是否已经创建完毕
	private boolean firstLoad = true;//是否尚未首次加载数据

	private Context context;
	private View contentView;
	private ListView listView;
	private ExchangeHistoryAdapter adapter;

	/**
	 * pageIndex is the last page appended. A refresh resets it to 1, and load-more asks for
	 * pageIndex + 1. It only advances when that page returns records: after a refresh page 2 is
	 * requested, and success makes pageIndex 2.
	 */
	private int pageSize = 10;
	private int pageIndex = 1;

	private List<RechargeFlowRecord> flowList = new ArrayList<RechargeFlowRecord>();
	LoadMoreListViewContainer loadMoreContainer;
	private PtrFrameLayout refreshLayout;
	private boolean hasMoreData = false;

	/**
	 * Ids of records already in the adapter. A refresh clears them, and later pages are filtered
	 * against them.
	 */
	private List<String> loadedIds = new ArrayList<String>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// A reused view may still be attached to the previous container, and Android throws if a
		// view with a parent is added again, so it is detached first.
		if(contentView != null){
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if(parent != null){
				parent.removeView(contentView);
			}
		}else{
			contentView = inflater.inflate(R.layout.fragment_refreshload_no_head, null);
			initView(contentView);
			this.viewCreated = true;

			// Must follow initView, because progressView is only created there. The loading
			// overlay stays up until the first response.
			showStatus(1);
		}
		return contentView;
	}

	@Override
	protected void loadData() {
		// All three conditions must hold, so the request waits for both the view and visibility.
		// Clearing firstLoad makes later calls do nothing.
		if (viewCreated && isVisibleToUser && firstLoad) { // 第一次可以加载数据了
			loadInitial();
			firstLoad = false;
		}
	}

	private void initView(View contentView) {
		refreshLayout = (PtrFrameLayout) contentView.findViewById(R.id.refresh_pull_container);
		loadMoreContainer = (LoadMoreListViewContainer) contentView.findViewById(R.id.load_more_list_view_container);
		listView = (ListView) contentView.findViewById(R.id.refresh_list);
		adapter = new ExchangeHistoryAdapter(context, flowList);
		loadMoreContainer.useDefaultHeader();
		listView.setAdapter(adapter);
		refreshLayout.setLoadingMinTime(AppConstants.timeoutMillis);
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pulling down starts a refresh only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				requestFlowHistory(0, false);
			}
		});

		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainerView) {
				requestFlowHistory(1, false);
			}
		});

		listView.setOnItemClickListener(itemClickListener);

		// progressView is inherited; showStatus depends on it.
		progressView = new LoadingViewHelper(refreshLayout);
	}

	private void loadInitial() {
		requestFlowHistory(0, false);
	}

	/*0：隐藏，1：加载中，2：加载失败，3：无数据*/
	public void showStatus(int status) {
        switch (status) {
            case 0:
                progressView.hideLoading();
                break;
            case 1:
                progressView.showLoading();
                break;
            case 2:
				// The failure message carries retryListener so the user can reload. The empty
				// message in case 3 has no action.
				progressView.showMessage(R.drawable.no_app_data_task, context.getResources().getString(R.string.reload),
						R.color.login_text_gray, retryListener);
                break;
            case 3:
				progressView.showMessage(R.drawable.no_app_data_task, context.getResources().getString(R.string.rechange_flow_nodata),
						R.color.login_text_gray, null);
                break;
        }
    }

	private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
			showStatus(1);
			requestFlowHistory(0, false);
        }
    };

	/*loadAction 0：刷新，1：加载下一页*/
	private void requestFlowHistory(int loadAction, boolean hasProgressDialog) {
		// A refresh resets paging; load-more asks for the next page. Any other loadAction requests
		// page 1 and leaves the state as it is.
		int requestPage = 1;
		if (loadAction == 0) {
			pageIndex = 1;
			hasMoreData = false;
		} else if (loadAction == 1) {
			requestPage = pageIndex + 1;
		}

		//登陆成功且session有效才发起请求
		if (AppCommonUtils.isSessionValid()) {
			// context must be a BaseActivity or this cast throws. loadAction is passed through so
			// the callback can tell a refresh from a load-more.
			BillQueryTask task = new BillQueryTask(((BaseActivity) context).getAutoCancelController(),
					context, AppApplication.account.getUserName(), pageSize, requestPage,
					loadAction, hasProgressDialog, getLoadListener());

			task.executeOnExecutor(AppApplication.instance.getWorkerPool());
		} else {
			getLoadListener().onQueryFailed(null);
		}
	}

	private BillQueryTask.BillQueryCallback loadListener;

	/**
	 * Created on first use and shared by every request.
	 */
	public BillQueryTask.BillQueryCallback getLoadListener() {
		if (loadListener == null) {
			/*load的回调*/
			loadListener = new BillQueryTask.BillQueryCallback() {

				@Override
				public void onQuerySucceeded(ItemListResponse result, int loadAction) {
					// A null result leaves every view untouched.
					if (result != null) {
						refreshLayout.refreshComplete();
						flowList = result.getObj();
						// Counted before duplicates are removed, so the page-size check at the end
						// uses what the server sent.
						int receivedCount = flowList == null ? 0 : flowList.size();

						if (flowList != null && flowList.size() > 0) {
							showStatus(0);
							// A refresh replaces the adapter contents and restarts the id
							// tracking.
							if (loadAction == 0) {
								loadedIds.clear();
								adapter.clear();
								adapter.addOrders(flowList);
							} else {
								pageIndex++;
								//去重
								int filterSize = loadedIds.size();
								if (filterSize > 0) {
									for (int k = 0; k < filterSize; k++) {
										for (int i = 0; i < flowList.size(); i++) {
											RechargeFlowRecord flow = flowList.get(i);
											if (flow.getId().equals(loadedIds.get(k))) {
												flowList.remove(i);
											}
										}
									}
								}
								adapter.addOrders(flowList);
								loadMoreContainer.loadMoreFinish(flowList.size() > 0, hasMoreData);
							}
							// Records the ids just shown so the next page can be filtered.
							for (RechargeFlowRecord flow : flowList) {
								loadedIds.add(flow.getId());
							}

						} else if (loadAction == 0) {
							showStatus(3);
						} else {
							showStatus(0);
							adapter.notifyDataSetChanged();
						}

						// The second argument is true when a full page arrived: with pageSize 10,
						// receiving 10 records means more may follow, and receiving 7 means the
						// end.
						loadMoreContainer.loadMoreFinish((flowList != null && flowList.isEmpty()), receivedCount >= pageSize);
					}
				}

				@Override
				public void onQueryFailed(String error) {
					// Both spinners stop. Existing rows stay visible; with no rows the reload
					// message appears.
					refreshLayout.refreshComplete();
					loadMoreContainer.loadMoreFinish(false, true);
					if (adapter.getCount() != 0) {
						showStatus(0);
						adapter.notifyDataSetChanged();
					} else {
						showStatus(2);
					}
				}
			};
		}
		return loadListener;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			// Positions at or beyond the count minus the footers are footer rows and are ignored.
			if (position < adapter.getCount() - listView.getFooterViewsCount()) {
				if (RechargeFlowHistoryFragment.this.adapter != null && RechargeFlowHistoryFragment.this.adapter.getItem(position) != null) {
					RechargeFlowRecord exchangeRecord = (RechargeFlowRecord) RechargeFlowHistoryFragment.this.adapter.getItem(position);

					// The detail screen opens only when checkLogin returns true. resumeListener is
					// an inherited field.
					if (AppCommonUtils.checkLogin(context, RechargeFlowHistoryFragment.this.resumeListener)) {
						RechargeFlowHistoryDetailActivity.start(context, exchangeRecord);
					}
				}
			}
		}
	};
}
