/*
 * Shows a paged list of puzzles for the user id passed in the intent. Pages are fetched with
 * PuzzleListTask and come back through the PuzzleListCallback methods. onCreate and pull-down
 * refresh load page 1, which replaces both the adapter contents and the DAO cache. Scrolling near
 * the bottom appends page + 1, minus any ids that PuzzleStatusListener has recorded in removedIds
 * since the last full load. showState picks which of five panels is visible, and the login button
 * either runs TelecomLoginTask with a broadcast receiver or opens LoginActivity.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.chinatelecom.account.lib.apk.MsgBroadcastReciver;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.PuzzleItem;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.dao.PuzzleStatusCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.net.PuzzleListTask;
import com.cyrovio.flowpay.net.PuzzleReloadTask;
import com.cyrovio.flowpay.net.ReloginManager;
import com.cyrovio.flowpay.net.TelecomLoginTask;
import com.cyrovio.flowpay.utils.AppUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.view.PuzzleListAdapter;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.RefreshFramLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 活动列表页面
 */
public class PuzzlePersonListActivity extends SecondLevelActivity implements View.OnClickListener,
		PuzzleListTask.PuzzleListCallback, RefreshFramLayout.PullActionListener, RefreshFramLayout.PullStateListener {
	
	ListView listView;

	private View loginLayout; 
	private Button loginButton; 
	private Button registButton; 
	
	private LoadingView loadingView;
	private RelativeLayout failureContainer;
	PuzzleListAdapter adapter;
	private RelativeLayout noneDataArea;
	private Button noneDataButton;
	private HeadView headView;
    
    View footerView;
    ProgressBar footerProgress;
    TextView loadMoreText;
    /**
     * firstPage and nextPage are passed as the listType argument of PuzzleListTask; firstPage (0)
     * is also subtracted in the scroll check, where it does not change the count.
     */
    private final int firstPage = 0;
    private final int nextPage = 1;
    private final int defaultLoadFlag = 1;
    
    /**
     * True from onActionPull until finishRefresh; it blocks a second pull refresh and stops the
     * scroll listener from loading a next page meanwhile.
     */
    private boolean refreshing = false;
    private TextView pullNoteView;
    private TextView refreshTimeView;
	private RefreshFramLayout refreshLayout;
	
	/**
	 * Last page number merged into the adapter: set to 1 by loadFirstPage and by first-page or
	 * refresh results, and incremented only in onNextPageLoaded.
	 */
	private int page = 1;
	/**
	 * Set once a next page returns fewer than pageSize items, after which the scroll listener
	 * stops requesting; reset by first-page and refresh results.
	 */
	boolean noMoreData = false;
	/**
	 * Set in loadNextPage and cleared in onNextPageLoaded or onLoadFailed, so at most one
	 * next-page request is in flight.
	 */
	private boolean loadingNextPage = false;
	private int pageSize = 10;
	private String friendUserId;
	private String userName;
	Context context = null;
	
	private ReloginManager.ReloginCallback reloginListener;
	
	//标记状态有变化的Puzzle，加载下一页时过滤掉
	private List<String> removedIds = new ArrayList<String>();

	public static boolean sActive = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		// Both extras are read before initViews, which puts userName in the title; friendUserId is
		// forwarded unchanged to every list request.
		friendUserId = getIntent().getStringExtra("friendUserId");
		userName = getIntent().getStringExtra("userName");

		setContentView(R.layout.fragment_puzzle_native_detail);

		initViews();
		bindEvents();
		loadFirstPage();
		// The request above runs asynchronously, so the loading panel shown here stays up until a
		// result or failure callback switches the state.
		showState(2);

	}

	/**
	 * Only loadFlag 1 starts a task and any other value does nothing; all callers here pass 1.
	 */
	private void fetchPuzzles(int loadFlag, int listType, int page, int pageSize,String Friendid){
		if (loadFlag == 1){
			new PuzzleListTask(getAutoCancelController(), context, this,
					listType, false,page, pageSize,Friendid).execute();
		}
	}
	
	private void bindEvents() {
		noneDataButton.setOnClickListener(this);
		listView.setOnItemClickListener(itemClickListener);
		loginButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
		headView.h_left.setOnClickListener(this);
	}

	/**
	 * headView must exist before initRefresh, which wires its swipe_refresh; initFooter runs after
	 * the ListView is found and before setAdapter, since older Android versions reject
	 * addFooterView after an adapter is set.
	 */
	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText(userName);
		headView.h_right_txt.setText("");

		loadingView = (LoadingView) findViewById(R.id.puzzle_loadingview);
		failureContainer = (RelativeLayout) findViewById(R.id.LoadingFailure_container);
		loginLayout = findViewById(R.id.common_loging_layout);
		loginButton = (Button) findViewById(R.id.to_login_btn); 
		registButton = (Button) findViewById(R.id.to_regist_btn);
		noneDataArea = (RelativeLayout) findViewById(R.id.puzzle_nonedata_area);
		noneDataButton = (Button) findViewById(R.id.puzzle_nonedata_tv2);
		adapter = new PuzzleListAdapter(context);
		
		initRefresh();

		refreshLayout = (RefreshFramLayout) findViewById(R.id.refresh_pull_container);
		refreshLayout.setOnActionPullListener(this);
		refreshLayout.setOnPullStateChangeListener(this);

		pullNoteView = (TextView) findViewById(R.id.pull_note);
		refreshTimeView = (TextView) findViewById(R.id.refresh_time);
		refreshTimeView.setText(R.string.note_not_update);

		pullNoteView.setText(R.string.note_pull_down);
		listView = (ListView) findViewById(R.id.refresh_list);
		initFooter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);
	}
	
	private void initRefresh(){
		headView.swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
			}
		});
		// setFillAfter(true) on each animation below keeps a title in its end position once the
		// animation stops, so the enter/exit pairs leave the header swapped.
		headView.swipe_refresh.setColorScheme(R.color.refresh_bar_color1, R.color.refresh_bar_color1, R.color.refresh_bar_color2, R.color.refresh_bar_color3);

		refreshUpEnterAnim = AnimationUtils.loadAnimation(context, R.anim.refresh_up_enter);
		refreshUpEnterAnim.setFillAfter(true);

		refreshDownExitAnim = AnimationUtils.loadAnimation(context, R.anim.refresh_down_exit);
		refreshDownExitAnim.setFillAfter(true);

		refreshDownEnterAnim = AnimationUtils.loadAnimation(context, R.anim.refresh_down_enter);
		refreshDownEnterAnim.setFillAfter(true);

		refreshUpExitAnim = AnimationUtils.loadAnimation(context, R.anim.refresh_up_exit);
		refreshUpExitAnim.setFillAfter(true);
	}

	/**
	 * The footer is inflated, added, then hidden; the scroll listener shows it while a next page
	 * loads, and onNextPageLoaded shows it with end text once paging stops.
	 */
	private void initFooter() {
	    footerView = LayoutInflater.from(context).inflate(R.layout.listfooter_more, null);
	    footerView.setVisibility(View.VISIBLE);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more);
        footerProgress.setVisibility(View.GONE);
        loadMoreText.setText(getResources().getString(R.string.more_data));
		listView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
	}

	/**
	 * 初始化列表UI显示状态
	 * 0列表显示，1加载错误，2进入时加载， 
	 * 3无数据，4未登录
	 */
	public void showState(int state) {
		// Each case sets all five panels; state 3 is also used for an empty list after a failed
		// load and for a failed login validation, and any other value leaves visibility unchanged.
		switch (state) {
		case 0:
			loginLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE); 
			failureContainer.setVisibility(View.GONE); 
			noneDataArea.setVisibility(View.GONE);
			break;
		case 1:
			loginLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE); 
			failureContainer.setVisibility(View.VISIBLE); 
			noneDataArea.setVisibility(View.GONE);
			break;
		case 2:
			loginLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE); 
			failureContainer.setVisibility(View.GONE);
			noneDataArea.setVisibility(View.GONE);
			break;
		case 3:
			loginLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE); 
			failureContainer.setVisibility(View.GONE); 
			listView.setVisibility(View.GONE);
			noneDataArea.setVisibility(View.VISIBLE);
			break;
		case 4:
			loginLayout.setVisibility(View.VISIBLE); 
			loadingView.setVisibility(View.GONE); 
			failureContainer.setVisibility(View.GONE); 
			listView.setVisibility(View.GONE);
			noneDataArea.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.to_login_btn:
			// 添加天翼账号登陆
			if(PrefsHelper.getPrefs(context).getBoolean("tianYiKit", false)){
				reloginListener = new ReloginListener();
				if (!msgReceiver.Registered) {
					IntentFilter filter = new IntentFilter("TelecomAccount");
					context.registerReceiver(msgReceiver, filter);
					msgReceiver.Registered = true;
					new TelecomLoginTask(((BaseActivity) context).getAutoCancelController(), context, msgReceiver,reloginListener).executeOnExecutor(
							AppApplication.instance.getNetworkPool());
				}
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.to_regist_btn:
			Intent intent2 = new Intent(context,RegistActivity.class);
			startActivity(intent2);
			break;
		case R.id.puzzle_nonedata_tv2:
		// Both ids open JigsawEngineActivity.
		case R.id.send_puzzle:
			startActivity(new Intent(context, JigsawEngineActivity.class));
			break;
		case R.id.m_head_left:
			// Quick repeated taps on the back button are ignored rather than each calling finish.
			if (AppUtils.isFastDoubleClick() == true){
				return;
			}
			finish();
			break;
		}
	}
	
	/**
	 * Handles one broadcast per registration: success reloads page 1 and runs PuzzleReloadTask,
	 * failure shows the no-data panel, and any other type only unregisters.
	 */
	private MsgBroadcastReciver msgReceiver = new MsgBroadcastReciver() {
		
		@Override
		public void doReceive(Context context, Intent intent) {
			// Broadcasts arriving after the receiver has been marked unregistered are ignored.
			if (!Registered) {
				return;
			}
						
			int actionType = intent.getIntExtra("type", -9999);
			if (MsgBroadcastReciver.ACTION_VALIDATION == actionType) {
				
				showState(2);	
				loadFirstPage();
				new PuzzleReloadTask(getAutoCancelController(), context).executeOnExecutor(
						AppApplication.instance.getWorkerPool());
			} else if (MsgBroadcastReciver.Validation_Failure == actionType) {
				showState(3);
			}

			context.unregisterReceiver(this);
			Registered = false;
		}
	};
		
	private Animation refreshUpEnterAnim;
	private Animation refreshDownExitAnim;
	private Animation refreshDownEnterAnim;
	private Animation refreshUpExitAnim;
	
	/**
	 * Does nothing unless a pull refresh is running, so results of the initial load or a next page
	 * leave the pull header alone; otherwise it resets the note, stamps the update time and plays
	 * the reverse of onActionPull's title animations.
	 */
	protected void finishRefresh() {
		if (refreshing) {
			refreshing = false;

			refreshLayout.setEnableStopInActionView(false);
			refreshLayout.hideActionView();
			if (refreshLayout.isPullOut()) {
				pullNoteView.setText(R.string.note_pull_refresh);
			} else {
				pullNoteView.setText(R.string.note_pull_down);
			}
			if (context != null) {
				refreshTimeView.setText(context.getResources()
						.getString(R.string.note_update_at,
								DateFormat.getTimeFormat(context).format(
										new Date(System.currentTimeMillis())))
						);
			}
			
			headView.swipe_refresh.setRefreshing(false);
			headView.h_title.clearAnimation();
			headView.h_title1.clearAnimation();         
			headView.h_title.startAnimation(refreshUpEnterAnim);
			headView.h_title1.startAnimation(refreshUpExitAnim); 
		}
	}

	@Override
	public void onPullOut() {
		if (!refreshing) {
			pullNoteView.setText(R.string.note_pull_refresh);
		}
	}

	@Override
	public void onPullIn() {
		if (!refreshing) {
			pullNoteView.setText(R.string.note_pull_down);
		}
	}

	@Override
	public void onActionPull() {
		if (!refreshing) {
			refreshing = true;
			refreshLayout.setEnableStopInActionView(false);
			pullNoteView.setText(R.string.note_pull_loading);
			headView.swipe_refresh.setRefreshing(true);
			headView.h_title.clearAnimation();
			headView.h_title1.clearAnimation();
			headView.h_title.startAnimation(refreshDownExitAnim);
			headView.h_title1.startAnimation(refreshDownEnterAnim);
			loadFirstPage();
		}
	}

	@Override
	public void onActionCancel() {
		// DO Nothing
	}

	@Override
	public void onActionFinish() {
		// DO Nothing
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// List positions count header views, so the header count is subtracted to get the
			// adapter index; a null item is skipped.
			PuzzleItem puzzleItem = adapter
					.getItem(position - listView.getHeaderViewsCount());
			if (null != puzzleItem) {
				// The status listener is handed over before the game starts, so changes made there
				// come back through PuzzleStatusListener.onRefresh.
				JigsawGameActivity.setSharedData(new PuzzleStatusListener());
				JigsawGameActivity.start(context, puzzleItem.getPuzzleId(), userName, puzzleItem.getIsClose());
			}
		}
	};
	
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
              // Paging continues only while the item count is a whole multiple of pageSize: 20
              // items passes, 17 means the last page was short and returns (an empty list, 0, also
              // passes).
              if((adapter.getCount() - firstPage) % pageSize != 0) {
                  return;
              }
              if(noMoreData) {
            	  return;
              }
              if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            		int visibleLastIndex = listView.getLastVisiblePosition();

            		// 表示加载时机的，本次从离列表底部还有1页数据开始加载
            		int prepareLoadPageNum = pageSize;

            		// With 20 items and pageSize 10, the next page is requested once the last
            		// visible position reaches 10, a full page before the bottom.
            		if ((visibleLastIndex + prepareLoadPageNum) >= adapter.getCount() - firstPage) {
            			// No next page is requested while a pull refresh is reloading page 1.
            			if(!refreshing){
	        			footerView.setVisibility(View.VISIBLE);
	        			loadNextPage();
            			}
            		}
              }
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	private void loadFirstPage() {
		// page is reset before the request so the page-1 fetch and later next-page numbers start
		// from 1.
		page = 1;
		fetchPuzzles(1, firstPage, page, pageSize,friendUserId);
	}

	final void loadNextPage() {
		if (loadingNextPage) {
			return;
		}
		loadingNextPage = true;
		// page is not changed here; it advances only when onNextPageLoaded runs, so after a
		// failure the same page number is requested again.
		fetchPuzzles(1, nextPage, page + 1,pageSize,friendUserId);
	}

	@Override
	public void onFirstPageLoaded(List<PuzzleItem> puzzleList) {
		// Replaces the list and the cache wholesale, shows no-data when empty, and resets paging
		// so scrolling can load again.
		removedIds.clear();
		footerView.setVisibility(View.GONE);
		if (adapter != null) {
			adapter.clearItems();
			adapter.addItems(puzzleList);
		}
		
		DaoFactory.AppRecommendDao dao = DaoFactory.AppRecommendDao
				.getInstance();
		// The cache is cleared before saving, so it mirrors the newest list; a null list leaves it
		// empty.
		dao.clearAll();
		if(puzzleList!=null){
			dao.saveAll(puzzleList);
		}
		if (adapter == null || adapter.getCount() <= 0) {
			showState(3);
		} else {
			showState(0);
		}
		finishRefresh();
		page = 1;
		noMoreData = false;
	}
	
	@Override
    public void onNextPageLoaded(List<PuzzleItem> puzzleList) {
		loadingNextPage = false;
		// page advances even for an empty result, keeping it equal to the last page requested.
		page++;
		footerView.setVisibility(View.GONE);
		
		// An empty or short page ends paging and shows the footer with its end text instead of the
		// progress bar.
		if ((puzzleList == null) || (puzzleList.size() <= 0)) {
			noMoreData = true;
			footerView.setVisibility(View.VISIBLE);
			loadMoreText.setText("没有更多了");
			footerProgress.setVisibility(View.GONE);
		} else {
			if (puzzleList.size() < pageSize) {
				noMoreData = true;
				footerView.setVisibility(View.VISIBLE);
				loadMoreText.setText("没有更多了");
				footerProgress.setVisibility(View.GONE);
			}
		}
		if (adapter != null) {
			// Incoming items whose ids are in removedIds are dropped before appending.
			if(puzzleList != null && puzzleList.size()>0 && removedIds != null && removedIds.size()>0)
			{
				// 根据已记录的puzzleid过滤本次待加入的数据
				for (int i = 0; i < removedIds.size(); i++) {
					for (int j = 0; j < puzzleList.size(); j++) {
						if (puzzleList.get(j).getPuzzleId().equals(removedIds.get(i))) {
							puzzleList.remove(j);
						}
					}
				}
			} 
			adapter.addItems(puzzleList);
		}
		// The list panel is shown after any next page, even an empty one.
		showState(0);
		finishRefresh();
	}

	@Override
	public void onCacheLoaded(List<PuzzleItem> puzzleList) {
		removedIds.clear();
		footerView.setVisibility(View.GONE);
		if (adapter != null) {
			adapter.clearItems();
			adapter.addItems(puzzleList);
		}
		DaoFactory.AppRecommendDao dao = DaoFactory.AppRecommendDao.getInstance();
		dao.clearAll();
		if(puzzleList!=null){
			dao.saveAll(puzzleList);
		}
		
		if (adapter == null || adapter.getCount() <= 0) {
			showState(3);
		} else {
			showState(0);
		}
		finishRefresh();
	}

	@Override
	public void onRefreshLoaded(List<PuzzleItem> puzzleList) {
		removedIds.clear();
		footerView.setVisibility(View.GONE);
		if (adapter != null) {
			adapter.clearItems();
			adapter.addItems(puzzleList);
		}
		
		DaoFactory.AppRecommendDao dao = DaoFactory.AppRecommendDao
				.getInstance();
		dao.clearAll();
		if(puzzleList!=null){
			dao.saveAll(puzzleList);
		}
		if (adapter == null || adapter.getCount() <= 0) {
			showState(3);
		} else {
			showState(0);
		}
		finishRefresh();
		
		page = 1;
		noMoreData = false;
	}

	@Override
	public void onLoadFailed(String error) {
		loadingNextPage = false;
		footerView.setVisibility(View.GONE);
		if (adapter == null || adapter.getCount() <= 0) {
			showState(3);
		} else {
			showState(0);
		}
		finishRefresh();
		DialogFactory.showNoticeDialog(context, R.style.myDialog, "", error);
	}
	
	/**
	 * Records the id in removedIds, then updates the shown item and its DAO row: status 0 sets
	 * isClose to 1, status 1 sets rushCoin to "1", adds one to rushCounts and passes true as the
	 * DAO's last argument, and status 2 adds one to a non-empty goods count, e.g. "4" becomes "5".
	 */
	class PuzzleStatusListener implements PuzzleStatusCallback {

		@Override
		public void onRefresh(String puzzleId,int puzzleStatus) {
			if (!TextUtils.isEmpty(puzzleId)) {
				removedIds.add(puzzleId);
				PuzzleItem puzzleItem = (PuzzleItem) adapter.findItemById(puzzleId);
				// An id not found in the current list is still recorded in removedIds, but nothing
				// else changes.
				if(puzzleItem!=null){
					int is_close = puzzleItem.getIsClose();
					String rush_coin = puzzleItem.getRushCoin();
					String goods = puzzleItem.getGoods();
					
					int stateValue = 0;
					if(puzzleStatus == 0){
						is_close = 1;
						puzzleItem.setIsClose(is_close);
					}
					if(puzzleStatus == 1){
						rush_coin = "1";
						stateValue = 1;
						puzzleItem.setRushCoin(rush_coin);
						puzzleItem.setRushCounts(puzzleItem.getRushCounts() + 1);
					}
					
					if(puzzleStatus == 2 && !TextUtils.isEmpty(goods)){
						goods = "" + (Integer.valueOf(goods) + 1);
						puzzleItem.setGoods(goods);
					}
					DaoFactory.AppRecommendDao dao = DaoFactory.AppRecommendDao.getInstance();
					// Fields not touched by the status are written back with their current values,
					// so the DAO row gets all three each time.
					dao.updateStatus(puzzleId, "" + is_close, rush_coin, goods, stateValue == 0? false:true);
					adapter.notifyDataSetChanged();
				}
			}
		}
		
	}
	/**
	 * Both overloads do the same reload, only when the account has a non-empty userId; dataSource
	 * is not used.
	 */
	private class ReloginListener implements ReloginManager.ReloginCallback{

		@Override
		public void onRelogin(int dataSource) {
			if(AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.userId)){
				showState(2);	
				loadFirstPage();
				new PuzzleReloadTask(((BaseActivity) context).getAutoCancelController(), context).executeOnExecutor(
						AppApplication.instance.getWorkerPool());
			}
		}

		@Override
		public void onRelogin() {
			if(AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.userId)){
				showState(2);	
				loadFirstPage();
				new PuzzleReloadTask(((BaseActivity) context).getAutoCancelController(), context).executeOnExecutor(
						AppApplication.instance.getWorkerPool());
			}
			
		}
		
	}

}
