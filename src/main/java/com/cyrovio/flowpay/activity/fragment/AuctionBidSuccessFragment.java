/*
 * Shows the auctions the user won as a paged list, fetched from "buy_ticket_list" with state "2",
 * with pull-to-refresh and load-more. The first refresh starts when the view is first built; after
 * that, only a pull or the retry button reloads page 1, and scrolling requests pageIndex + 1.
 * TicketListTask runs on the app worker pool and reports to AuctionBidSuccessTicketCallback, which
 * replaces or extends the adapter's rows and tracks loaded auction ids to drop repeats.
 * progressView draws the loading, error and empty states, and a tap opens
 * AuctionFlowStatusActivity in detail mode, tagged as coming from a successful buy.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AuctionFlowStatusActivity;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfoList;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.TicketListTask;
import com.cyrovio.flowpay.task.TicketListTask.TicketListCallback;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.AuctionPriceAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量拍卖-竞拍流量拍卖成功
 * 
 */
public class AuctionBidSuccessFragment extends BaseFragment {

	/**
	 * Kept across view recreations; because the first load runs only when it is null, recreating
	 * the view does not reload the list.
	 */
	private View rootView;
	private ListView listView;
	private AuctionPriceAdapter adapter;
	private List<AuctionFlowBaseTicketInfo> ticketInfos;
	private Context context;
	private PtrFrameLayout pullRefreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	
	/**
	 * Sent as the page size and compared with each fetched page's size to decide whether more
	 * pages remain.
	 */
	private int pageSize = 10; // 每页数量
	/**
	 * The last page appended; load-more requests this plus one, and it grows only after a
	 * non-empty load-more page.
	 */
	private int pageIndex = 1; // 当前请求页
	/**
	 * Auction ids shown since the last refresh; later pages are filtered against them.
	 */
	private List<String> loadedAuctionIds = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be a BaseActivity, since requestTickets casts it to one to get its auto-cancel
		// controller.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.auction_buyer_list,
					null);
			initViews(rootView);
			// The request is asynchronous, so the spinner set next stays up until the callback
			// changes the state.
			refreshTickets();
			showState(1);
		}
		return rootView;
	}

	protected void initViews(View v) {
		pullRefreshLayout = (PtrFrameLayout) v
				.findViewById(R.id.refresh_pull_container);
		loadMoreContainer = (LoadMoreListViewContainer) v
				.findViewById(R.id.load_more_list_view_container);
		listView = (ListView) v
				.findViewById(R.id.refresh_list);
		loadMoreContainer.useDefaultHeader();
		adapter = new AuctionPriceAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(onItemClickListener);
		
		// Created before the first refresh, because showState and the callback both draw through
		// progressView.
		progressView = new LoadingViewHelper(pullRefreshLayout);
		pullRefreshLayout.setLoadingMinTime(AppConstants.timeoutMillis);
		pullRefreshLayout.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				// A pull starts a refresh only when the list is already at its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				resetPageIndex();
				refreshTickets();
			}
		});

		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				if (AppCommonUtils.checkNetworkAndShowError(context,
						resumeListener)) {
					requestTickets(AppApplication.account.userId, "2", "",
							"", context
									.getResources().getString(
											R.string.auctionBidTime), context
									.getResources().getString(
											R.string.auctionSort), 1, false);
				} else {
					// Offline: closes the load-more while still allowing another attempt.
					loadMoreContainer.loadMoreFinish(false, true);
				}
			}
		});
	}

	private void refreshTickets() {
		if (AppCommonUtils.checkNetworkAndShowError(context,
				resumeListener)) {
			requestTickets(AppApplication.account.userId, "2", "", "",
					context.getResources().getString(R.string.auctionBidTime),
					context.getResources().getString(R.string.auctionSort),
					0, false);
		} else {
			// Closes the refresh header, since no request will complete it.
			pullRefreshLayout.refreshComplete();
		}
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
			// Taps on the load-more footer fall past count minus footers and are ignored. With 10
			// rows and 1 footer, position 10 is skipped.
			if (position < parent.getCount() - listView.getFooterViewsCount()) {
				StatUtils.trackCustomEvent(getContext(), "auctionbidSuccessfragment_item", null);
				Intent intent = new Intent(context,
						AuctionFlowStatusActivity.class);
				intent.putExtra("intent_auction_flow_status_flag",
						"flow_auction_detail");
				intent.putExtra("intent_auction_flow_from_flag",
						"auction_flow_buy_success");
				intent.putExtra("intent_auction_flow_status_ticketinfo",
						adapter.getTicket(position));
				startActivity(intent);
			}
		}

	};

	// loadType: 0 刷新, 1 加载更多
	private void requestTickets(String userId, String state, String codeMin,
			String timeRange, String priceRange, String sortType, int loadType, boolean showProgress) {
		// With pageIndex 3, load-more requests page 4, while a refresh resets pageIndex to 1 and
		// requests page 1.
		int page = 1;
		if (loadType == 0) {
			pageIndex = 1;
			page = pageIndex;
		} else if (loadType == 1) {
			page = pageIndex + 1;
		}
		new TicketListTask(((BaseActivity) context).getAutoCancelController(),
				context, loadType, "buy_ticket_list", userId, state, codeMin,
				timeRange, "", "", priceRange, sortType, page + "", pageSize
						+ "", new AuctionBidSuccessTicketCallback(), showProgress).executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	private class AuctionBidSuccessTicketCallback implements TicketListCallback {

		@Override
		public void onSuccess(AuctionFlowBaseTicketInfoList ticketList, int loadType) {
			// The refresh header always closes before the result is examined.
			pullRefreshLayout.refreshComplete();
			if (ticketList != null) {
				ticketInfos = ticketList.getTicketInfos();
				if (ticketInfos != null) {
					// Taken before repeats are removed, so a full page of 10 still reports more
					// pages even if some rows are dropped.
					int fetchedSize = ticketInfos.size();
					if (ticketInfos.size() > 0) {
						showState(0);
						if (loadType == 0) {
							// A refresh clears the id list and the adapter so page 1 starts clean.
							loadedAuctionIds.clear();
							adapter.clearTickets();
							adapter.addTickets(ticketInfos);
							adapter.notifyDataSetChanged();
						} else {
							// Counts the page as consumed even when all of its rows turn out to be
							// repeats.
							pageIndex++;
							// 去掉已加载过的拍卖
							int count = loadedAuctionIds.size();
							if (count > 0) {
								for (int i = 0; i < count; i++) {
									for (int j = 0; j < ticketInfos.size(); j++) {
										if (ticketInfos.get(j).getAuctionId()
												.equals(loadedAuctionIds.get(i))) {
											ticketInfos.remove(j);
										}
									}
								}
							}
							adapter.addTickets(ticketInfos);
							adapter.notifyDataSetChanged();
						}
						// Runs for both refresh and load-more, so the ids always match the rows
						// added since the last refresh.
						for (AuctionFlowBaseTicketInfo ticketInfo : ticketInfos) {
							loadedAuctionIds.add(ticketInfo.getAuctionId());
						}
					} else {
						// An empty first page shows the no-data message; an empty later page keeps
						// the rows already shown.
						if (loadType == 0) {
							showState(3);
						} else {
							showState(0);
							adapter.notifyDataSetChanged();
						}
					}
					// loadMoreFinish(emptyResult, hasMore): a page shorter than pageSize, such as
					// 7 of 10, ends further loading.
					loadMoreContainer.loadMoreFinish(ticketInfos != null && ticketInfos.isEmpty(), fetchedSize >= pageSize);
				}
			}
		}

		@Override
		public void onFailure(String message) {
			// Existing rows stay visible after a failure; the error message with retry appears
			// only when the adapter is empty.
			pullRefreshLayout.refreshComplete();
			loadMoreContainer.loadMoreFinish(false, true);
			if (adapter.getCount() != 0) {
				showState(0);
				adapter.notifyDataSetChanged();
			} else {
				showStateMessage(2, message);
			}
		}
	}
	
	// state: 0 加载成功, 1 加载中, 2 加载失败, 3 无数据
	public void showStateMessage(int state, String message) {
		switch (state) {
		case 0:
			progressView.hideLoading();
			break;
		case 1:
			progressView.showLoading();
			break;
		case 2: {
			if (TextUtils.isEmpty(message)) {
				message = context.getResources().getString(R.string.reload);
			}
			
			progressView.showMessage(R.drawable.no_app_data_task, message,
					R.color.login_text_gray, retryClickListener);
			break;
		}
		case 3:
			progressView.showMessage(R.drawable.no_app_data_task,
					context.getResources().getString(R.string.buyandsell_nodata),
					R.color.login_text_gray, null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 0 hides the overlay, 1 shows the spinner, 2 shows the reload text with retry, 3 shows the
	 * no-data text with no click action.
	 */
	public void showState(int state) {
		switch (state) {
		case 0:
			progressView.hideLoading();
			break;
		case 1:
			progressView.showLoading();
			break;
		case 2: {
			progressView.showMessage(R.drawable.no_app_data_task,
					context.getResources().getString(R.string.reload),
					R.color.login_text_gray, retryClickListener);
			break;
		}
		case 3:
			progressView.showMessage(R.drawable.no_app_data_task,
					context.getResources().getString(R.string.buyandsell_nodata),
					R.color.login_text_gray, null);
			break;
		default:
			break;
		}
	}

	private View.OnClickListener retryClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The spinner stays up until the refresh's callback replaces it.
			showState(1);
			resetPageIndex();
			if (AppCommonUtils.checkNetworkAndShowError(context,
					resumeListener)) {
				requestTickets(AppApplication.account.userId, "2", "", "",
						context.getResources().getString(
								R.string.auctionBidTime), context
								.getResources().getString(R.string.auctionSort), 0, false);
			}
		}
	};

	private void resetPageIndex() {
		pageIndex = 1;
	}
}
