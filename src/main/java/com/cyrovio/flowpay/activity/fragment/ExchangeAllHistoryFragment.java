/*
 * Shows a paged list of exchange records for an exchange type read from the fragment arguments,
 * with pull-to-refresh, load-more paging and loading, error and empty overlays. requestData starts
 * an ExchangeTraceTask on the application's worker pool. Its TraceListCallback either replaces the
 * adapter contents (load mode 0) or appends a filtered next page (mode 1), updating mPage,
 * mHasMore and mLoadedIds. The nested handler classes hold an explicit reference to the fragment
 * and route pulls, load-more, retry and item taps back into it. The root view is inflated once and
 * reused when the view is recreated.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConfig;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.ExchangeTraceInfoList;
import com.cyrovio.flowpay.activity.ExchangeTraceActivity;
import com.cyrovio.flowpay.api.data.ExchangeRecord;
import com.cyrovio.flowpay.task.ExchangeTraceTask;
import com.cyrovio.flowpay.task.ExchangeTraceTask.ExchangeTraceCallback;
import com.cyrovio.flowpay.view.TicketExchangeRecordAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAllHistoryFragment extends BaseFragment {
	private View mRootView;
	private Context mContext;

	private PtrFrameLayout mRefreshLayout;
	LoadMoreListViewContainer mLoadMoreContainer;
	ListView mListView;
	private TicketExchangeRecordAdapter mAdapter;
	private LoadingViewHelper mPageState;

	/**
	 * Page size sent with each request, and also the threshold updateHasMore uses to decide
	 * whether another page may exist.
	 */
	private int mPageSize = 10;
	/**
	 * Last page successfully appended; requestData resets it to 1 for a refresh, and only
	 * onSuccess advances it.
	 */
	private int mPage = 1;

	private List<ExchangeRecord> mItems = new ArrayList<ExchangeRecord>();
	private boolean mHasMore = false;
	int mExchangeType = 0;

	/**
	 * Exchange ids already handed to the adapter, used to drop repeats from later pages; cleared
	 * on each refresh.
	 */
	private List<Integer> mLoadedIds = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On later calls the cached view is detached from its old parent, because a view with a
		// parent cannot be added to the new container.
		if (mRootView != null) {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		} else {
			mRootView = inflater.inflate(
					R.layout.fragment_refreshload_no_head, null);
			bindViews(mRootView);
			// initData starts the first request, and the loading overlay is then shown until the
			// callback changes the state.
			initData();
			showState(1);
		}
		return mRootView;
	}

	private void bindViews(final View mRootView) {
		mRefreshLayout = (PtrFrameLayout) mRootView
				.findViewById(R.id.refresh_pull_container);
		mLoadMoreContainer = (LoadMoreListViewContainer) mRootView
				.findViewById(R.id.load_more_list_view_container);
		mListView = (ListView) mRootView.findViewById(R.id.refresh_list);
		mAdapter = new TicketExchangeRecordAdapter(mContext, mItems);

		mLoadMoreContainer.useDefaultHeader();
		mListView.setAdapter(mAdapter);

		mRefreshLayout.setLoadingMinTime(AppConfig.LOADING_MIN_TIME);
		mRefreshLayout.setPtrHandler(new RefreshHandler(this));

		mLoadMoreContainer.setLoadMoreHandler(new LoadMoreHandler(this));

		mListView.setOnItemClickListener(mItemClickListener);
		// 多状态布局控制器
		mPageState = new LoadingViewHelper(mRefreshLayout);
	}

	private void initData() {
		Bundle args = getArguments();
		if (args != null) {
			// A missing key gives 0, which is the value the field already holds.
			mExchangeType = args.getInt("Exchangetype");
		}
		requestData(mExchangeType, 0, false);
	}

	final void resetPage() {
		mPage = 1;
	}

	/**
	 * 根据不同状态显示不同页面
	 * 
	 * @param state
	 *            0-内容，1-加载中，2-错误，3-无数据
	 */
	public void showState(int state) {
		switch (state) {
		case 1:
			mPageState.showLoading();
			break;
		case 2:
			// The error state attaches mRetryListener so a tap reloads; the no-data state in case
			// 3 passes null and offers no action.
			mPageState.showMessage(R.drawable.no_app_data_task, mContext
					.getResources().getString(R.string.reload),
					R.color.login_text_gray, mRetryListener);
			break;
		case 3:
			mPageState.showMessage(R.drawable.no_app_data_task, mContext
					.getResources().getString(R.string.no_data),
					R.color.login_text_gray, null);
			break;
		case 0:
			mPageState.hideLoading();
			break;
		default:
			break;
		}
	}

	/**
	 * As a field initializer this is assigned when the fragment is constructed, before any view
	 * exists.
	 */
	private View.OnClickListener mRetryListener = new RetryClickListener(this);

	// 列表刷新到加载模式等调用的方法
	final void requestData(final int exchangetype, final int loadMode,
			boolean showLoading) {
		int page = 1;
		// Mode 1 asks for mPage + 1 without changing mPage, so a failed load-more leaves mPage
		// alone and the next pull-up asks for the same page. Any mode other than 0 or 1 requests
		// page 1 without resetting state.
		if (loadMode == 0) {
			mPage = 1;
			mHasMore = false;
		} else if (loadMode == 1) { // 加载更多
			page = mPage + 1;
		}
		ExchangeTraceTask memberOrderTask = new ExchangeTraceTask(
				((BaseActivity) mContext).getAutoCancelController(), mContext, exchangetype,
				mPageSize, page, loadMode, showLoading,
				new TraceListCallback());
		memberOrderTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	/**
	 * 根据本页返回的数据条数判断是否还有更多数据
	 * 
	 * @param Items
	 */
	private void updateHasMore(List<ExchangeRecord> Items) {
		// A full page means more may follow: with mPageSize 10, 10 records give true and 7 give
		// false. The count is the page as returned, before duplicates are removed.
		if (Items != null && Items.size() > 0
				&& Items.size() >= mPageSize) {
			mHasMore = true;
		} else {
			mHasMore = false;
		}
	}

	private AdapterView.OnItemClickListener mItemClickListener = new ItemClickListener(this);

	/**
	 * 下拉刷新：重新加载第一页
	 */
	private static class RefreshHandler implements PtrHandler {
		private final ExchangeAllHistoryFragment fragment;

		RefreshHandler(ExchangeAllHistoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
			// Checks mListView rather than the content argument, so a refresh can start only when
			// the list cannot scroll further up.
			return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.mListView, header);
		}

		@Override
		public void onRefreshBegin(PtrFrameLayout frame) {
			fragment.requestData(fragment.mExchangeType, 0, false);
		}
	}

	/**
	 * 上拉加载下一页
	 */
	private static class LoadMoreHandler implements in.srain.cube.views.loadmore.LoadMoreHandler {
		private final ExchangeAllHistoryFragment fragment;

		LoadMoreHandler(ExchangeAllHistoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onLoadMore(LoadMoreContainer container) {
			fragment.requestData(fragment.mExchangeType, 1, false);
		}
	}

	/**
	 * 加载失败时点击重试
	 */
	private static class RetryClickListener implements View.OnClickListener {
		private final ExchangeAllHistoryFragment fragment;

		RetryClickListener(ExchangeAllHistoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			fragment.showState(1);
			fragment.requestData(fragment.mExchangeType, 0, false);
		}
	}

	/**
	 * 点击一条兑换记录：打开它的兑换进度
	 */
	private static class ItemClickListener implements AdapterView.OnItemClickListener {
		private final ExchangeAllHistoryFragment fragment;

		ItemClickListener(ExchangeAllHistoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions at or past the adapter's count, which are rows the list holds beyond the
			// records, are ignored.
			if (position < fragment.mAdapter.getCount()) {
				ExchangeRecord record = (ExchangeRecord) fragment.mAdapter.getItem(position);
				ExchangeTraceActivity.launch(fragment.mContext, record.getExchangeId() + "", 2, "", true);
			}
		}
	}

	/**
	 * 流水记录主页面数据回调
	 * 
	 */
	public class TraceListCallback implements ExchangeTraceCallback {

		@Override
		public void onSuccess(ExchangeTraceInfoList itemList, final int loadMode) {
			// Only a non-null result is processed, and the refresh indicator is closed inside this
			// branch.
			if (itemList != null) {
				mRefreshLayout.refreshComplete();// 关闭下拉刷新控件
				// mItems is rebound to the returned page; the adapter is filled through
				// clearRecords and addRecords rather than through this field.
				mItems = itemList.getmExchangeTraceInfo();
				if (mItems != null) {
					// 计算是否有更多的数据
					updateHasMore(mItems);
					if (mItems != null && mItems.size() > 0) {
						showState(0);
						if (loadMode == 0) {
							// A refresh replaces everything, so the known ids are cleared before
							// this page's ids are recorded below.
							mLoadedIds.clear();
							mAdapter.clearRecords();
							mAdapter.addRecords(mItems);
						} else { // 加载更多的情况
							// mPage advances only when a load-more returns records, keeping it
							// equal to the last page actually appended.
							mPage++;
							// Drops records whose id was already loaded: with ids [5, 6] loaded, a
							// page of [6, 7] leaves [7] to append.
							final int s = mLoadedIds.size();
							if (s > 0) {
								for (int i = 0; i < s; i++) {
									for (int j = 0; j < mItems.size(); j++) {
										if (mItems.get(j).getExchangeId() == mLoadedIds.get(i)) {
											mItems.remove(j);
										}
									}
								}
							}
							mAdapter.addRecords(mItems);
						}
						// The first argument is whether any records remain after filtering; the
						// second is mHasMore, taken from the unfiltered page size.
						mLoadMoreContainer.loadMoreFinish(
								mItems.size() > 0 ? true : false, mHasMore);
						// 保存已加载流水的id
						for (final ExchangeRecord item : mItems) {
							mLoadedIds.add(item.getExchangeId());
						}
					} else {
						// An empty first page shows the no-data state; an empty later page keeps
						// the current list and just ends the load-more.
						if (loadMode == 0) {
							showState(3);
						} else {
							showState(0);
							mAdapter.notifyDataSetChanged();
							mLoadMoreContainer.loadMoreFinish(false, mHasMore);
						}
					}
				}
			}
		}

		@Override
		public void onFailure(final String message) {
			// Both indicators are stopped whichever request failed, and mHasMore keeps its earlier
			// value.
			mRefreshLayout.refreshComplete();// 关闭下拉刷新控件
			mLoadMoreContainer.loadMoreFinish(false, mHasMore);
			// 刷新list
			if (mAdapter.getCount() != 0) {
				showState(0);
				mAdapter.notifyDataSetChanged();
			} else {
				showState(2);
			}
		}
	}

}
