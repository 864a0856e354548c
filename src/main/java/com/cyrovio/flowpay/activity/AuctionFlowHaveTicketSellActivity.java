/*
 * Shows a paged, pull-to-refresh list of the user's tickets offered for auction selling, and opens
 * the price-publishing screen for a tapped ticket. onCreate builds the views, asks for page one
 * and registers a broadcast receiver so other screens can force a reload through
 * sendFreshBroadcast. Each load goes through requestTickets, which starts a TicketInfoListTask on
 * the app's worker pool. Its TicketListCallback replaces or appends adapter rows, advances the
 * page counter and switches the loading overlay through showViewState.
 */
package com.cyrovio.flowpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.api.data.TicketInfoList;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.TicketInfoListTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.TicketListAdapter;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.List;

public class AuctionFlowHaveTicketSellActivity extends SecondLevelActivity implements OnClickListener{
	private HeadView headView;
	private PtrFrameLayout refreshLayout;
	private ListView listView;
	
	private LoadMoreListViewContainer loadMoreContainer;
	
	private TicketListAdapter adapter;
	private List<TicketInfo> ticketList;
	
	private int pageSize = 10;
	/**
	 * Number of the last page shown; a first-page request resets it to 1 and only a non-empty
	 * next-page result increments it.
	 */
	private int page = 1;
	
	private Context context;
	//刷新界面的广播
	private FreshHaveTicketListBroadcast freshReceiver=null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super .onCreate(savedInstanceState);
		setContentView(R.layout.fragment_common);
		context = this;
		initViews();
		//请求第一页数据
		loadFirstPage();
		
		initItemClickListener();
		// The request above has only been started, so the loading overlay is shown until the
		// callback hides it or replaces it with a message.
		showViewState(1, "");
		registerFreshReceiver();
	}
	
	protected void initViews() {
		//初始化导航栏
		headView = new HeadView(this);
		headView.h_title.setText(R.string.tv_auctionflow_have_ticket_sell_title);
		headView.h_right.setVisibility(View.GONE);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(this);
		//初始化ListView
		refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_pull_container);
		listView = (ListView) findViewById(R.id.refresh_list);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultHeader();
		adapter=new TicketListAdapter(context, 1);
		listView.setAdapter(adapter);
		//初始化下拉刷新
		refreshLayout.setLoadingMinTime(AppConstants.timeoutMillis);
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Checks the list itself rather than the content view, so a pull starts a refresh
				// only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadFirstPage();
			}
		});
		//初始化加载更多
		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreView) {
				if(AppCommonUtils.canLoad()){
					// Same filter arguments as loadFirstPage, but with loadDirection 1 so the next
					// page number is requested.
					requestTickets(1, 0, 0, 1, 0, 0,false);
				}
			}
		});
		
		// Must exist before showViewState runs; onCreate calls initViews first for this reason.
		mLoadingViewHelperController=new LoadingViewHelper(refreshLayout);
	}
	
	//加载一页数据
	private void loadFirstPage(){
		if(AppCommonUtils.canLoad()){
			requestTickets(0, 0, 0, 1, 0, 0,false);
		}
	}
	
	/**
	 * 获取流量券列表
	 * @param loadDirection		0:加载第一页, 1:加载下一页
	 * @param showLoading		是否显示加载进度条
	 */
	private void requestTickets(int loadDirection,int status,int ticketType  ,int startTime  ,int endTime  , int sortType  , boolean showLoading){
		// A task is started only when checkLogin returns true; otherwise nothing is requested.
		if(AppCommonUtils.checkLogin(context, onResumeListener)){
			int pageNum = 1;
			// Example: with page 2 loaded, a next-page call asks for pageNum 3. Because page
			// changes only on success, a failed next-page load asks for 3 again on the next try.
			if(loadDirection == 0){
				page = 1;
			}else if (loadDirection== 1) {
				pageNum = page+1;
			}
			new TicketInfoListTask(getAutoCancelController(), context, loadDirection, status, ticketType, 
					startTime, endTime, sortType, pageSize, pageNum,new TicketListCallback(),showLoading) .executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
		}
	}
	
	//设置item 的点击事件
	private void initItemClickListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps on footer rows at the end of the list, such as the load-more footer, are
				// ignored.
				if (position  >= parent.getCount() - listView.getFooterViewsCount())
					return;
				Intent i=new Intent(AuctionFlowHaveTicketSellActivity.this,AuctionFlowPublishPriceActivity.class);
				i.putExtra("ticketInfoIntent", adapter.getTicket(position));
				i.putExtra("auction_back_refresh", "back_refresh_haveticket_sell");
				startActivity(i);
				StatUtils.trackCustomEvent(context, "auction_ticket_sell", null);
			}
		});
	}
	
	// 请求网络数据的回调方法
	private class TicketListCallback implements TicketInfoListTask.Callback{
		@Override
		public void onSuccess(TicketInfoList resp ,int loadDirection, int actionType) {
			refreshLayout.refreshComplete();
			if(resp != null){
				// Holds only the page just returned, not the whole list, and is what the
				// loadMoreFinish call below inspects.
				ticketList = resp.getTicketList();
		        // Clears the overlay first; an empty first page then replaces it with the no-data
		        // message.
		        showViewState(0, "");
				if (ticketList == null || ticketList.size() <= 0) {
					if (loadDirection == 0) {
						showViewState(3, "");
					} else {
						showViewState(0, "");
					}
				}else {
					if (loadDirection == 0) {
						adapter.clear();
						adapter.addTickets(ticketList);
					} else {
						// The counter advances only when a next page actually brought rows.
						page++;
						adapter.addTickets(ticketList);
					}
				}
			}else{
				if (loadDirection == 0) {
					showViewState(3, "");
				} else {
					showViewState(0, "");
				}
			}
			// The second argument tells the container whether more pages may exist: 10 rows with
			// pageSize 10 means yes, 7 rows means no.
			loadMoreContainer.loadMoreFinish(ticketList != null && ticketList.isEmpty(), ticketList != null && ticketList.size() >= pageSize);
		}
		
		@Override
		public void onError(String errorMessage, int errorCode) {
			refreshLayout.refreshComplete();
			// Reports a non-empty result with more available, so the user can trigger load-more
			// again after a failure.
			loadMoreContainer.loadMoreFinish(false, true);
			// Rows already loaded stay visible; the error with retry is shown only when the list
			// is empty.
			if (adapter.getCount() != 0) {
				showViewState(0, "");
			} else {
				showViewState(2, errorMessage);
			}
		}
	}
	
	/**
	 * @param state	0:恢复内容, 1:加载中, 2:加载失败可重试, 3:无数据
	 */
	public void showViewState(int state, String errorMessage) {
		switch (state) {
		case 0:
			mLoadingViewHelperController.hideLoading();
			break;

		case 1:
			mLoadingViewHelperController.showLoading();
			break;

		case 2:
			// Falls back to the reload text when the task gave no message.
			String errorMsg = TextUtils.isEmpty(errorMessage) ? getString(R.string.reload) : errorMessage;
			mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, errorMsg, R.color.login_text_gray, retryClickListener);
			break;
		case 3:
			// No click listener is passed, so the no-data message offers no retry tap.
			mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, context.getResources().getString(R.string.no_data_sell), R.color.login_text_gray, null);
			StatUtils.trackCustomEvent(context, "auction_sell_ticket_nodata",null);
			break;
		default:
			break;
		}

	}

	//网络失败界面点击刷新按钮时，初始化数据
	private OnClickListener retryClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			showViewState(1, "");
			loadFirstPage();
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		// The receiver is registered in onCreate and must be unregistered here so it does not
		// outlive the screen.
		if(freshReceiver!=null)
			context.unregisterReceiver(freshReceiver);
		super.onDestroy();
	}
	private void registerFreshReceiver() {
		freshReceiver = new FreshHaveTicketListBroadcast();
		IntentFilter filter = new IntentFilter("flowpay.AuctionFlowHaveTicketSellActivity.fresh");
		context.registerReceiver(freshReceiver, filter);
	}
	
	public class FreshHaveTicketListBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter already limits the action; this check keeps other intents from reloading
			// the list.
			if ("flowpay.AuctionFlowHaveTicketSellActivity.fresh".equals(intent.getAction())) {
				loadFirstPage();
			}
		}
	}
	
	/**
	 * Any screen can call this to make a live instance of this list reload its first page.
	 */
	public static void sendFreshBroadcast(Context context) {
		Intent i = new Intent("flowpay.AuctionFlowHaveTicketSellActivity.fresh");
		context.sendBroadcast(i);
	}
	
	
}
