/*
 * Shows a paged market list of auction tickets for sale, filtered by one area and ordered by a
 * chosen field and direction. On create it starts two independent requests: one for the area list,
 * which picks the first area and triggers the first list load, and one for the user's own tickets,
 * which drives the "you can sell" banner and the header red dot. Every list request goes through
 * loadSellTickets, and SellListCallback either replaces or appends the rows, using the shared
 * areaId, sortField, sortOrder and pageIndex. showState switches the screen between numbered
 * loading, error, empty and content states. After the first area response, each onResume repeats
 * all three requests.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfoList;
import com.cyrovio.flowpay.api.data.AuctionFlowMartetPositionInfo;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.api.data.TicketInfoList;
import com.cyrovio.flowpay.net.PositionListTask;
import com.cyrovio.flowpay.task.TicketInfoListTask;
import com.cyrovio.flowpay.task.TicketListTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.AreaPopup;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.AuctionMarketMenuPopup;
import com.cyrovio.flowpay.view.AuctionTicketAdapter;
import com.cyrovio.flowpay.view.PricePopup;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 用户拍卖市场
 * 
 */
public class AuctionFlowSellActivity extends SecondLevelBaseActivity implements View.OnClickListener{
	/* UI */
	private RelativeLayout			 contentView;
	private RelativeLayout			 positionLayout;
	private RelativeLayout			 priceLayout;
	private LoadingView				 loadingView;
	private ExceptionView			 noFlowView;
	private ExceptionView			 noTicketView;
	private LinearLayout			 selectLayout;
	private AreaPopup				 areaPopup;
	private PricePopup				 pricePopup;
	private AuctionMarketMenuPopup	 marketPopup;
	private RelativeLayout			 marketPopLayout;
	private RelativeLayout			 noticeLayout;
	private TextView				 noticeText;
	private ImageView				 noticeClose;
	public HeadView					 headView2;
	/**
	 * Declared public static, so other classes can reach these views without an instance;
	 * initPullRefresh reassigns them each time an instance is created.
	 */
	public static ImageView			 positionArrow;
	private ImageView				 sortArrow;
	public static ImageView			 priceArrow;
	public static TextView			 priceText;
	public static TextView			 positionText;
	public static ImageView			 redTip;
	public static View				 popupBgView;
	/**
	 * adapter and listedTicketInfos are kept in step: a refresh clears both and each page appends
	 * the same list to both, so itemClickListener can use the clicked row position as an index
	 * into listedTicketInfos.
	 */
	ListView						 listView;
	AuctionTicketAdapter			 adapter;
	private Context					 context;
	/* 数据 */
	private List<Map<Integer, String>> areas = new ArrayList<Map<Integer, String>>();
	/**
	 * areaIds and areaNames are parallel lists built by flattening every map entry in areas, so
	 * index i of one matches index i of the other; AreaPopup positions index both.
	 */
	private List<String>             areaNames = new ArrayList<String>();
	private List<Integer>            areaIds = new ArrayList<Integer>();
	/**
	 * tickets is the user's latest ticket list. sellableTickets keeps those whose getForSell() is
	 * 1; InitialTicketCallback appends to it, and SellTicketsCallback clears it before refilling.
	 */
	private List<TicketInfo>		 tickets;
	private List<TicketInfo> 		 sellableTickets = new ArrayList<TicketInfo>();
	private List<AuctionFlowBaseTicketInfo>  ticketInfos;
	private List<AuctionFlowBaseTicketInfo>  listedTicketInfos = new ArrayList<AuctionFlowBaseTicketInfo>();
	/**
	 * Auction ids already appended in the current list session; a refresh clears it, and a
	 * load-more uses it to drop rows that were already shown.
	 */
	private List<String>			 shownAuctionIds = new ArrayList<String>();
	/**
	 * Stays true until InitialAreaCallback.onAreasLoaded runs; while it is true, onResume skips
	 * its reloads because onCreate has already started them.
	 */
	private Boolean					 firstLoad = true;

	private int 					 pageSize = 10;  // 每页条目
	/**
	 * Last page number appended successfully. A load-more asks for pageIndex + 1, and only a
	 * non-empty load-more result advances it: after page 1, the request sends "2", and a reply
	 * with rows moves pageIndex to 2.
	 */
	private int 					 pageIndex = 1;
	
	private String 					 areaName = "";
	private int 					 areaId;
	/**
	 * sortField is sent to the server as one of "price", "fixprice", "value" or "leftTime" (set by
	 * PriceSortListener); sortOrder switches between descOrder and ascOrder from the sort arrow.
	 */
	private String 					 sortField = "price";// 默认按出价排序
	private String 					 sortOrder = "d";    // 默认按降序排列		        
	private final String 			 descOrder = "d";
	private final String 			 ascOrder = "a";
	
	/**
	 * The mode passes through TicketListTask and comes back in SellListCallback.onSuccess, which
	 * is how the callback knows whether to replace the list or append to it.
	 */
	private final int				 modeRefresh = 0;
	private final int				 modeLoadMore = 1;
	
	/**
	 * Starts this activity from any Context with no extras, because nothing here reads the intent.
	 */
	public static void launch(Context from) {
		Intent newIntent = new Intent(from, AuctionFlowSellActivity.class);
		from.startActivity(newIntent);
	}
	
	@Override
	protected void onCreate(Bundle e) {
		super.onCreate(e);
		setContentView(R.layout.activity_auction_flow_market);
		context = this;
		StatUtils.trackCustomEvent(AuctionFlowSellActivity.this, "flow_market_main_page", null);
		// initPullRefresh has to run before the requests start, because their callbacks write to
		// the views it looks up; showState(1) then hides the content behind the loading view until
		// a result arrives.
		initPullRefresh();
		loadAreasAndSellableTickets();
		showState(1);
	}
	@Override
	protected void initPullRefresh() {
		super.initPullRefresh();
		headView2 = new HeadView(this);
		headView2.h_title.setText(R.string.auction_title);
		headView2.h_right.setVisibility(View.GONE);
		headView2.h_right_txt.setVisibility(View.GONE);
		
		redTip = (ImageView) findViewById(R.id.auction_red_tip);
		loadingView    = (LoadingView)      findViewById(R.id.auction_loadingview);
		noFlowView     = (ExceptionView)    findViewById(R.id.no_flow_view);
		noTicketView   = (ExceptionView)    findViewById(R.id.no_ticket_view);
		contentView    = (RelativeLayout) 	findViewById(R.id.auction_view);
		positionLayout = (RelativeLayout) 	findViewById(R.id.auction_position);
		marketPopLayout = (RelativeLayout) findViewById(R.id.auction_market_pop);
		priceLayout    = (RelativeLayout)   findViewById(R.id.auction_price);
		selectLayout   = (LinearLayout) 	findViewById(R.id.auction_select);
		positionArrow  = (ImageView)        findViewById(R.id.auction_select_position);
		priceArrow     = (ImageView)        findViewById(R.id.auction_select_price);
		sortArrow      = (ImageView)        findViewById(R.id.auction_select_sort);
		positionText   = (TextView)         findViewById(R.id.position);
		priceText	   = (TextView)         findViewById(R.id.price);
		popupBgView    = findViewById(R.id.popup_bg_view);
		noticeLayout   = (RelativeLayout)	findViewById(R.id.notice_ryt);
		noticeText	   = (TextView)			findViewById(R.id.notice_content_tv);
		noticeClose	   = (ImageView)		findViewById(R.id.notice_close);
		listView 	   = (ListView)         findViewById(R.id.auction_list);
		addLoadMoreFooter(listView);
        adapter  = new AuctionTicketAdapter(context, onResumeListener);
		listView.setAdapter(adapter);
		
		headView2.h_right.setOnClickListener(this);
		noFlowView.setOnClickListener(this);
		noTicketView.setOnClickListener(this);
		headView2.h_left.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		sortArrow.setOnClickListener(this);
		marketPopLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		noticeClose.setOnClickListener(this);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);
	}

	private void loadAreasAndSellableTickets() {
		InitialAreaCallback initCallback = new InitialAreaCallback();
		// The area request runs on the serial pool and the ticket request on the network pool, so
		// the banner and the list can arrive in either order.
		new PositionListTask(getAutoCancelController(), this, initCallback)
		    .executeOnExecutor(AppApplication.instance.getSerialPool());
		// 初始化可卖的流量包数量
		InitialTicketCallback ticketCallback = new InitialTicketCallback();
		new TicketInfoListTask(getAutoCancelController(), this, 0, 1, 0, 0, 0, 0, 0, 0, ticketCallback, false)
		    .executeOnExecutor(AppApplication.instance.getNetworkPool());
	}
	
	/**
	 * The mode picks the page: a refresh resets pageIndex to 1 and clears both inherited flags
	 * before the request, while a load-more asks for pageIndex + 1 and leaves pageIndex for the
	 * callback to advance. Every caller passes "1" and an empty mobile. With no network, no task
	 * is created and the failure path runs at once on this thread.
	 */
	private void loadSellTickets(String isOpMobile,
			String mobile, String areaId,
			String sortType, String sortOrder,
			int mode,
			boolean showProgressbar) {
		if (AppCommonUtils.isNetworkAvailable(AuctionFlowSellActivity.this)) {
			// Stays 1 for any mode other than the two constants.
			int currentIndex = 1;
			if (mode == modeRefresh) {
				pageIndex = 1;
				currentIndex = 1;
				canLoadMore = false;
				canRefresh = false;
			} else if (mode == modeLoadMore) {
				currentIndex = pageIndex + 1;
			}

			TicketListTask.TicketListCallback listener = new SellListCallback();
			new TicketListTask(getAutoCancelController(), this,
					mode, 
					"sell_ticket_list", 
					"", 
					isOpMobile, 
					mobile, 
					areaId, 
					"", 
					"", 
					sortType , 
					sortOrder, 
					pageSize + "", // page size
					currentIndex + "", // current index
					listener,showProgressbar
					).executeOnExecutor(AppApplication.instance.getNetworkPool());
		} else {
			new SellListCallback().onFailure("");
		}
	}
	
	
	
	@Override
	public void onClick(View view) {
		Intent intent;
		switch(view.getId()){
		case R.id.auction_market_pop://市场介绍
			marketPopup = new AuctionMarketMenuPopup(AuctionFlowSellActivity.this, onResumeListener);//实例化
			marketPopup.showAt(marketPopLayout);//弹出窗口
			// 显示对钩
			if (sellableTickets.size() >0) {//有可卖的流量包
				// The popup's own red tip appears only when there is at least one sellable ticket
				// and the separate key "auctionMarketSellDOT" is still at its default of 0.
				if (PrefsHelper.getPrefs(context).getInt("auctionMarketSellDOT", 0) == 0) {
					marketPopup.setRedTipVisibility(View.VISIBLE);
				}else{
					marketPopup.setRedTipVisibility(View.GONE);
				}
			}else{
				marketPopup.setRedTipVisibility(View.GONE);
			}
			//去除红点
			if (redTip.getVisibility() == View.VISIBLE) {
				redTip.setVisibility(View.GONE);
			}
			// Setting auctionMarketDot to 1 means InitialTicketCallback keeps the header red dot
			// hidden on later visits; commit writes it synchronously.
			SharedPreferences.Editor editMarketDot = PrefsHelper.getPrefs(context).edit();
			editMarketDot.putInt("auctionMarketDot", 1);
			editMarketDot.commit();
			break;
		case R.id.no_flow_view://加载失败
			// A retry happens only while the view shows the "load again" text set by state 2; in
			// state 3 (no areas) a click does nothing. Only the area request is repeated, and the
			// list load follows from InitialAreaCallback.
			if (noFlowView.getExceptionText().equals(context.getResources().getString(R.string.loading_fail_load_again))) {
				showState(1);//显示冒泡的加载框
				// 初始化地区
				InitialAreaCallback initCallback = new InitialAreaCallback();
				new PositionListTask(getAutoCancelController(), AuctionFlowSellActivity.this, initCallback)
				     .executeOnExecutor(AppApplication.instance.getSerialPool());
			}
			break;
		case R.id.notice_ryt://有可卖流量包
			StatUtils.trackCustomEvent(AuctionFlowSellActivity.this, "flow_market_sell_ticket_click", null);
			// With more than one sellable ticket it opens their list; otherwise it opens the
			// publish page for the first one. The banner is made visible only when sellableTickets
			// is non-empty.
			if (sellableTickets.size()>1) {//有多个可卖的流量包，跳到有可卖流量列表
				intent = new Intent(AuctionFlowSellActivity.this, AuctionFlowHaveTicketSellActivity.class);
				startActivity(intent);
			}else{//有一个流量包，跳到该流量包卖出页面
				intent = new Intent(AuctionFlowSellActivity.this, AuctionFlowPublishPriceActivity.class);
				intent.putExtra("ticketInfoIntent", sellableTickets.get(0));
				startActivity(intent);
			
			}
			noticeLayout.setVisibility(View.GONE);
			break;
		case R.id.notice_close://关闭有可卖流量框
			noticeLayout.setVisibility(View.GONE);
			break;
		case R.id.no_ticket_view://加载列表失败，进行重新加载
			// Same "load again" text check as above, but for the list: state 6 hides the list and
			// the error view, then page 1 is reloaded with the progress bar shown.
			if (noTicketView.getExceptionText().equals(context.getResources().getString(R.string.loading_fail_load_again))) {
				showState(6);
				loadSellTickets("1", "", "" + areaId, sortField , sortOrder, modeRefresh, true);
		}
			break;
		case R.id.auction_position://地区
			// The popup is built from areaNames; the position it reports indexes areaNames and
			// areaIds.
			areaPopup = new AreaPopup(this, this.areaNames, new AreaSelectListener());
			areaPopup.show(selectLayout);
			break;
		case R.id.auction_price://排序字段
			pricePopup = new PricePopup(this, new PriceSortListener());
			pricePopup.show(selectLayout);
			break;
		case R.id.auction_select_sort://排序方式
			// Any value other than ascOrder is treated as descending and flipped to ascending.
			// Both branches keep the area and the field and reload from page 1.
			if (sortOrder.equals(ascOrder)) {// 升序变为降序
				sortOrder = descOrder;
				StatUtils.trackCustomEvent(AuctionFlowSellActivity.this, "flow_market_rank_down", null);
				sortArrow.setBackgroundResource(R.drawable.auction_desc);
				// 重新加载数据
				loadSellTickets("1", "", "" + areaId, sortField , sortOrder, modeRefresh, true);
			} else {//降序变为升序
				sortOrder = ascOrder;
				sortArrow.setBackgroundResource(R.drawable.auction_asc);
				StatUtils.trackCustomEvent(AuctionFlowSellActivity.this, "flow_market_rank_up", null);
				// 重新加载数据
				loadSellTickets("1", "", "" + areaId, sortField , sortOrder, modeRefresh, true);
			}
			break;
		case R.id.m_head_left://点击返回
			finish();
			break;
		}
	}
	
	/**
	 * States: 0 content, 1 loading, 2 area request failed (tap to retry), 3 no areas, 4 list
	 * request failed (tap to retry), 5 empty list, 6 clearing before a list reload, 7 list shown.
	 * States 2 and 4 set the exact text that onClick compares to allow a retry. States 0, 1 and 6
	 * leave some views as they were, so the result depends on the previous state.
	 */
	public void showState(int state) {
		switch(state){
			case 0://查询成功，显示界面
				contentView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				noFlowView.setVisibility(View.GONE);
				break;
			case 1://正在加载
				contentView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);	
				noFlowView.setVisibility(View.GONE);
				break;
			case 2://查询失败（查询区域）
				contentView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				noFlowView.setEnabled(true);
				noFlowView.setVisibility(View.VISIBLE);
				noFlowView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
				noFlowView.setExceptionTextColor(context.getResources().getColor (R.color.login_text_gray));
				noFlowView.setExceptionText(context.getResources().getString(R.string.loading_fail_load_again));
				break;
			case 3://没有找到地区
				contentView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				noFlowView.setEnabled(true);
				noFlowView.setVisibility(View.VISIBLE);
				noFlowView.setExceptionIconImageSrc(R.drawable.no_ticket_type);
				noFlowView.setExceptionTextColor(context.getResources().getColor (R.color.login_text_gray));
				noFlowView.setExceptionText(context.getResources().getString(R.string.auction_no_data));
				break;
			case 4://列表加载不成功
				contentView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				noTicketView.setEnabled(true);
				noTicketView.setVisibility(View.VISIBLE);
				noTicketView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
				noTicketView.setExceptionTextColor(context.getResources().getColor (R.color.login_text_gray));
				noTicketView.setExceptionText(context.getResources().getString(R.string.loading_fail_load_again));
				break;
			case 5://加载成功，没有数据
				contentView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				noTicketView.setEnabled(true);
				noTicketView.setVisibility(View.VISIBLE);	
				noTicketView.setExceptionIconImageSrc(R.drawable.no_ticket_type);
				noTicketView.setExceptionTextColor(context.getResources().getColor (R.color.login_text_gray));
				noTicketView.setExceptionText(context.getResources().getString(R.string.auction_no_data));
				break;
			case 6://没有列表，正在加载
				listView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				noTicketView.setVisibility(View.GONE);
				break;
			case 7://有列表数据
				contentView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				noFlowView.setVisibility(View.GONE);	
				noTicketView.setVisibility(View.GONE);
				break;
		}
	}
	/**
	 * Pull-to-refresh entry. resetPaging runs here as well, so the paging reset still happens when
	 * loadSellTickets goes straight to its offline failure path and skips its own reset.
	 */
	@Override
	protected void onRefreshStart() {
		resetPaging();
		loadSellTickets("1", "", "" + areaId, sortField , sortOrder, modeRefresh, false);
	}

	/**
	 * Requests the next page with the current area, field and order and no progress bar.
	 */
	@Override
	public void loadData() {
		loadSellTickets("1", "", "" + areaId, sortField , sortOrder, modeLoadMore, false);
	}
	private void resetPaging() {
		pageIndex = 1;
		canRefresh = canLoadMore = false;
	}

	/***
	 * 根据数据查询结果设置数据状态
	 */
	private void updatePagingState(List<AuctionFlowBaseTicketInfo> ticketInfos) {
		// Only canLoadMore changes. With pageSize 10, 7 rows set it to true, 10 rows set it to
		// false, and a null or empty result sets it to true.
		if (ticketInfos != null && ticketInfos.size() > 0) {
			if (ticketInfos.size() < pageSize) {
				canLoadMore = true;
			} else {
				canLoadMore = false;
			}
		} else {
			canLoadMore = true;
		}
	}
	
	/**
	 * On later resumes, such as returning from the publish page, it reloads page 1, recounts the
	 * sellable tickets and refreshes the area lists, without changing the selected areaId or its
	 * label.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//非第一次进入
		if(!firstLoad){
			// 刷新流量包列表
			resetPaging();
			loadSellTickets("1", "", "" + areaId, sortField , sortOrder, modeRefresh, false);
			// 刷新顶部可卖流量包
			SellTicketsCallback sellCallback = new SellTicketsCallback();
			new TicketInfoListTask(getAutoCancelController(), this, 0, 1, 0, 0, 0, 0, 0, 0, sellCallback, false)
                .executeOnExecutor(AppApplication.instance.getNetworkPool());
			// 刷新地区
			AreaListCallback callback = new AreaListCallback();
			new PositionListTask(getAutoCancelController(), this, callback)
	            .executeOnExecutor(AppApplication.instance.getSerialPool());
		}
		
    }
	/**
	 * Stops the adapter's countdowns so they do not keep running after the activity is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.stopCountdowns();
		}
	}
	// -----------------------CallBacks
	private class InitialAreaCallback implements PositionListTask.Callback{
		/**
		 * Flattens the areas into the parallel lists, selects the first one and starts the first
		 * list load; a null info, a null area list or an empty area list shows state 3. firstLoad
		 * is cleared on every path of this method, but not in onFailed, so a failed first request
		 * keeps onResume from reloading.
		 */
		@Override
		public void onAreasLoaded(AuctionFlowMartetPositionInfo positionInfo) {
			if (positionInfo != null) {//位置信息存在
				areas = positionInfo.getAreas();
				if (areas != null) {
					if (areas.size() > 0) {//区域大小大于0，进行初始化赋值
						for (Map<Integer, String> item : areas) {
							for (Integer area : item.keySet()) {
			            		areaIds.add(area);
			            		areaNames.add(item.get(area));
			            	}
						}
						areaId = areaIds.get(0);
						areaName = areaNames.get(0);
						// When the server's country name comes back, a different client-side
						// country string is shown; the server name is still what areaNames holds.
						if (areaName.equals(context.getResources().getString(R.string.location_server_country))) {
							positionText.setText(context.getResources().getString(R.string.location_client_country));
						}else{
							positionText.setText(areaName);
						}
						//初次加载流量包
						loadSellTickets("1", "", "" + areaId, sortField , sortOrder, modeRefresh, false);
					}else{//区域为空，提示没有找到地区
						showState(3);
					}
				}else{//区域不存在，提示没有找到地区
					showState(3);
				}
			}else{//位置信息不存在，提示没有找到地区
				showState(3);
			}
			firstLoad = false;
		}
		@Override
		public void onFailed(String msg) {
			showState(2);// 显示点击重新加载
		}
	}
	
	/**
	 * Collects tickets whose getForSell() is 1. The header red dot appears only if
	 * auctionMarketDot is still 0, and the banner shows the count. Errors are ignored, so the
	 * banner and dot stay as they were.
	 */
	private class InitialTicketCallback implements TicketInfoListTask.Callback{
		@Override
		public void onSuccess(TicketInfoList ticketInfoList, int resultTag, int requestTag) {
	        if (ticketInfoList != null && ticketInfoList.getTicketList() != null) 
	        {
	        	if (ticketInfoList.getTicketList().size() > 0 ) {
	        		tickets = ticketInfoList.getTicketList();
	        		for (TicketInfo ticket:tickets) {
	        			if (ticket.getForSell() == 1) {
	        				sellableTickets.add(ticket);
	        			}
	        		}
	        	}		
	        }
	        // 是否显示可卖提醒
	        int auctionMarketDOT = PrefsHelper.getPrefs(context).getInt("auctionMarketDot", 0);
	        if (sellableTickets != null && sellableTickets.size() > 0) {
	        	//是否点击过，是否显示红色显点，提示用户可以卖流量包
	        	if (auctionMarketDOT == 0) {
	        		redTip.setVisibility(View.VISIBLE);
				}else{
					redTip.setVisibility(View.GONE);
				}
	        	// 可卖流量文本
	        	noticeLayout.setVisibility(View.VISIBLE);
				noticeText.setText(getString(R.string.auction_have_ticket_sell_msg, sellableTickets.size()));
			}else{
				//没有可卖流量包，不显示可卖流量包按钮
				redTip.setVisibility(View.GONE);
				noticeLayout.setVisibility(View.GONE);
			}
		}
		@Override
		public void onError(String errMsg, int requestTag) {
		}
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			// Opens the status page with the "flow_auctioning" flag and the ticket at the clicked
			// position.
			AuctionFlowSellActivity.this.
			       startActivity(new Intent(AuctionFlowSellActivity.this,
					AuctionFlowStatusActivity.class)
					.putExtra("intent_auction_flow_status_flag", "flow_auctioning")
					.putExtra("intent_auction_flow_status_ticketinfo", listedTicketInfos.get(position)));
		}
	};	
	
	// --------区域弹出
	private class AreaSelectListener implements AreaPopup.OnAreaSelectedListener {
		/**
		 * The position indexes both parallel lists. The country entry and the other areas log
		 * different events, and either choice reloads page 1 with the progress bar.
		 */
		@Override
		public void onAreaSelected(AdapterView<?> parent, View view,
				int position, long id) {
			areaName = areaNames.get(position);
			areaId = areaIds.get(position);
			if (areaName.equals(context.getResources().getString(R.string.location_server_country))) {
				positionText.setText(context.getResources().getString(R.string.location_client_country));
                StatUtils.trackCustomEvent(AuctionFlowSellActivity.this, "flow_market_rank_country", null);
			}else{
				StatUtils.trackCustomEvent(AuctionFlowSellActivity.this, "flow_market_rank_area", null);
				positionText.setText(areaName);
			}
			loadSellTickets("1", "",
					          "" + areaId, sortField , sortOrder, modeRefresh, true);
		}
	}
	
	// --------排序种类弹出
	private class PriceSortListener implements PricePopup.OnSortSelectedListener {
		/**
		 * Each option sets the server field, the label and an event, then reloads page 1 while
		 * keeping the current order; an unknown id is ignored.
		 */
		@Override
		public void onPriceSortSelected(int id) {
			switch (id){
			case R.id.price_bid:
				sortField = "price";// 按出价排序
				priceText.setText(getResources().getString(R.string.auction_price_bid));
				StatUtils.trackCustomEvent(AuctionFlowSellActivity.this, "flow_market_rank_auction_click", null);
				loadSellTickets("1", "",
						 "" + areaId, sortField , sortOrder, modeRefresh, true);
				break;
			case R.id.price_max:
				sortField = "fixprice";// 按一口价排序
				priceText.setText(getResources().getString(R.string.auction_price_max));
				StatUtils.trackCustomEvent(AuctionFlowSellActivity.this, "flow_market_rank_aprice_click", null);
				loadSellTickets("1", "",
						 "" + areaId, sortField , sortOrder, modeRefresh, true);
				break;
			case R.id.price_flow:
				sortField = "value";// 按流量额度排序
				priceText.setText(getResources().getString(R.string.auction_price_flow));
				StatUtils.trackCustomEvent(AuctionFlowSellActivity.this, "flow_market_rank_flow_quota_click", null);
				loadSellTickets("1", "",
						 "" + areaId, sortField , sortOrder, modeRefresh, true);
				break;
			case R.id.price_left_time:
				sortField = "leftTime";// 按截至时间
				priceText.setText(getResources().getString(R.string.auction_price_left_time));
				StatUtils.trackCustomEvent(AuctionFlowSellActivity.this, "flow_market_rank_time_click", null);
				loadSellTickets("1", "",
						 "" + areaId, sortField , sortOrder, modeRefresh, true);
				break;
			}
		}
	}
	
	/***
	 * 可卖流量包列表
	 */
	private class SellListCallback implements TicketListTask.TicketListCallback {
		/**
		 * The refresh indicator and the load-more footer are reset first on every reply. A null
		 * list object does nothing beyond that.
		 */
		@Override
		public void onSuccess(AuctionFlowBaseTicketInfoList ticketInfoList, int mode) {
			stopRefresh();
			setLoadMoreState(View.GONE, -1, -1, "");
			
			if (ticketInfoList != null) {
				ticketInfos = ticketInfoList.getTicketInfos();
				updatePagingState(ticketInfos);
				
				if (ticketInfos != null && ticketInfos.size() > 0) { //有数据
					showState(7);

					// A refresh replaces the adapter rows, listedTicketInfos and the shown-id set
					// together, so row positions and list indexes stay aligned.
					if (mode == modeRefresh) {//刷新操作
						//清空列表
						shownAuctionIds.clear();
						adapter.clear();
						listedTicketInfos.clear();
						adapter.addTickets(ticketInfos);
						listedTicketInfos.addAll(ticketInfos);
						adapter.notifyDataSetChanged();
						setLoadMoreState(View.GONE, -1, -1, "");
					} else {//上滑加载更多
						pageIndex++;
						//对应（1、界面滑动时，下一页中有已经显示的项；2、最后一页加载完毕，已经显示的第一项出现在新的一页中）
						//此时出现的是对已经显示过的项进行过滤
						int length = shownAuctionIds.size();
						// Drops rows whose auction id was already appended, for example when the
						// server's pages shift between requests. If page 2 returns 10 rows and one
						// id was shown before, 9 are appended.
						if(length > 0){
							for(int i = 0; i < length; i++){
								for(int j = 0; j < ticketInfos.size(); j++){
									if(ticketInfos.get(j).getAuctionId().equals(shownAuctionIds.get(i))){
										ticketInfos.remove(j);
									}
								}
							}
						}
						//对列表添加新流量包数据，刷新列表
						adapter.addTickets(ticketInfos);
						listedTicketInfos.addAll(ticketInfos);
						adapter.notifyDataSetChanged();
	                    // The check counts what is left after filtering, so in the 9-of-10 example
	                    // the "no more" footer appears.
	                    if (ticketInfos.size() < pageSize) {
	                    	setLoadMoreState(View.VISIBLE, View.GONE, View.VISIBLE, getResources().getString(R.string.no_more));
						}
					}
					//向已经显示的列表添加新流量包
					for (AuctionFlowBaseTicketInfo info:ticketInfos) {
						// Records the ids from both the refresh and the load-more paths, so the
						// next load-more can filter against them.
						shownAuctionIds.add(info.getAuctionId());
					}
				}else{//加载完毕，表示没有数据
					// 如果是加载更多，则显示“没有更多”
                    if (mode == modeRefresh) {
						// An empty first page shows the empty-list view; an empty later page keeps
						// the existing rows and shows the "no more" footer.
						showState(5);
					} else {
						showState(7);
						setLoadMoreState(View.VISIBLE, View.GONE, View.VISIBLE, getResources().getString(R.string.no_more));
					}
				}
			}
		}
		
		@Override
		public void onFailure(String errMsg) {
			stopRefresh();
			setLoadMoreState(View.GONE, -1, -1, "");
			// If rows are already shown, a failure keeps them visible.
			if (adapter.getCount() != 0 ) {//已经存在数据时
				showState(7);
			}else{
				// contentView is still hidden only when no area request has succeeded, so state 2
				// sends the retry back to the area request; otherwise state 4 retries the list.
				if (contentView.getVisibility() == View.GONE) {//没有获得地区
					showState(2);
				}else{
					showState(4);
				}
			}
		}
	}
	
	/**
	 * Used on later resumes to recount the sellable tickets. A null or empty ticket list leaves
	 * sellableTickets as it was; errors are ignored.
	 */
	private class SellTicketsCallback implements TicketInfoListTask.Callback{
		@Override
		public void onSuccess(TicketInfoList ticketInfoList, int resultTag, int requestTag) {
	        if (ticketInfoList != null && ticketInfoList.getTicketList() != null) 
	        {
	        	if (ticketInfoList.getTicketList().size() > 0 ) {
	        		tickets = ticketInfoList.getTicketList();
	        		// Cleared only here, so the recount does not pile on top of the previous
	        		// result.
	        		sellableTickets.clear();// 刷新数据前，清空可卖列表
	        		for (TicketInfo ticket:tickets) {
	        			if (ticket.getForSell() == 1) {
	        				sellableTickets.add(ticket);
	        			}
	        		}
	        	}		
	        }
	        // 是否显示可卖提醒
	        if (sellableTickets != null && sellableTickets.size() > 0) {
				// 可卖流量文本
	        	if (noticeLayout.getVisibility() == View.VISIBLE) {
	        		// The text is updated only while the banner is visible, so a banner the user
	        		// closed or tapped stays hidden; with no sellable tickets it is hidden.
	        		noticeText.setText(getString(R.string.auction_have_ticket_sell_msg, sellableTickets.size()));
				}
			}else{
				//没有可卖流量包，不显示可卖流量包按钮
				noticeLayout.setVisibility(View.GONE);
			}
		}
		@Override
		public void onError(String errMsg, int requestTag) {
		}
	}
	
	/**
	 * Rebuilds the parallel area lists only when non-empty area data arrives; the selected areaId
	 * and the label stay unchanged, and failures are ignored.
	 */
	private class AreaListCallback implements PositionListTask.Callback{
		@Override
		public void onAreasLoaded(
				AuctionFlowMartetPositionInfo auctionFlowMartetPositionInfo) {
			if (auctionFlowMartetPositionInfo != null) {
				areas = auctionFlowMartetPositionInfo.getAreas();
				if (areas != null) {
					if (areas.size() > 0) {
						// Both lists are cleared together so they stay parallel.
						areaIds.clear();// 刷新数据前，清空
						areaNames.clear();// 刷新数据前，清空
						for (Map<Integer, String> item : areas) {
							for (Integer area : item.keySet()) {
			            		areaIds.add(area);
			            		areaNames.add(item.get(area));
			            	}
						}	
					}
				}
			}
		}
		
		@Override
		public void onFailed(String errMsg) {
		}

	}
}
