/*
 * Shows a paged list of red-packet requests that friends sent to the current user, and lets the
 * user check entries and send to all checked friends in one batch. onCreateView inflates the
 * layout once and caches it. loadData fetches the first page, refreshData (pull-down or retry
 * taps) restarts at page 1, and loadMore (scrolling to the footer) asks for the next page. All
 * three requests report to one shared RedPkgMineCallback, which either replaces or appends adapter
 * rows depending on the refreshing flag, then picks one of five view states and the footer state.
 * Selection is tracked in allSelected and selectedCount, which row taps, the select-all row,
 * refresh success and onResume keep in step.
 */
package com.cyrovio.flowpay.redpkg.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.fragment.BaseFragment;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpkg.bean.DemandRedInfo;
import com.cyrovio.flowpay.redpkg.bean.GetDemandRedListResult;
import com.cyrovio.flowpay.redpkg.bean.RedPkgItem;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpkg.task.DemandRedListTask;
import com.cyrovio.flowpay.redpkg.ui.RedPkgSendGeneralActionActivity;
import com.cyrovio.flowpay.redpkg.ui.view.DemandRedAdapter;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.RefreshFramLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RedPkgMineRequestFragment extends BaseFragment implements View.OnClickListener, RefreshFramLayout.PullActionListener, RefreshFramLayout.PullStateListener {

    /**
     * True from onActionPull until finishRefresh; the pull-header listeners leave the note text
     * alone while it is set.
     */
    private boolean pullRefreshing = false;
    /**
     * Becomes true when every row is checked, either through the select-all row or through taps
     * that bring selectedCount up to the adapter count.
     */
    boolean allSelected;
    /**
     * Number of checked rows as counted by taps and select-all. The batch send reads each row's
     * check flag instead of this count.
     */
    int selectedCount = 0;
    Context context = null;
    private ListView listView;
    View footerView;
    /**
     * Set by refreshData and cleared by loadMore and by a successful refresh; the callback uses it
     * to choose replace versus append, and to decide whether to roll back pageIndex on failure.
     */
    boolean refreshing;
    private View rootView;
    private TextView loadMoreText;
    private RedPkgCallback requestCallback;
    private LoadingView loadingView;
    private RelativeLayout failureContainer;
    private TextView reloadHint;
    private ExceptionView exceptionView;
    private RefreshFramLayout refreshLayout;
    private TextView pullNote;
    private View arrowIcon;
    private View progressView;
    private TextView refreshTimeText;
    RadioButton allCheckBox;
    private Button givenButton;
    private LinearLayout selectAllLayout;
    private RelativeLayout requestLayout;
    DemandRedAdapter adapter;
    private GetDemandRedListResult listResult;
    /**
     * Starts as the empty list given to the adapter, but onSuccess reassigns it to each returned
     * page, so afterwards it holds only the latest page, not the adapter's rows.
     */
    private List<DemandRedInfo> redInfos = new ArrayList<DemandRedInfo>();
    /**
     * One-based page number sent with each request; loadMore raises it before requesting and a
     * failed non-refresh request lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Set when a page returns fewer than pageSize rows, e.g. 7 rows with pageSize 10 marks the
     * end, while exactly 10 keeps paging open.
     */
    boolean noMoreData = false;
    private int pageSize = 10;
    private ProgressBar footerProgress;
    /**
     * Guards the scroll listener against starting a second load-more while the list rests at the
     * footer.
     */
    boolean loadingMore = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Kept from onCreate because initViews, setViewState and every request use it; each
    	// request casts it to BaseActivity, so the host activity must be one.
    	context = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	// On a later onCreateView the cached view is detached from its old parent, since a view
    	// can have only one parent; nothing is reloaded, so the list and selections survive.
    	if(rootView!=null){
    		ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
    	}else{
    		// initViews must run before loadData, because loadData calls setViewState, which
    		// touches the views found there.
    		rootView = inflater.inflate(R.layout.redpkg_mine_request, null);
    		initViews(rootView);
    		loadData();
    		bindListeners();
    	}
    	
    	return rootView;
    }
    
    private void initViews(View mainView){
    	loadingView = (LoadingView)mainView.findViewById(R.id.redpkg_mine_rec_loading);
		failureContainer = (RelativeLayout)mainView.findViewById(R.id.LoadingFailure_container);
		reloadHint = (TextView)mainView.findViewById(R.id.LoadingFailure_hint_reload);
		// Looked up on rootView instead of mainView; this works because initViews is only called
		// with rootView after it is assigned.
		exceptionView = (ExceptionView)rootView.findViewById(R.id.error_view);
		refreshLayout = (RefreshFramLayout)mainView.findViewById(R.id.refresh_pull_container);
		adapter = new DemandRedAdapter(context, redInfos, R.layout.listview_item_redpkg_mine_request);
		refreshLayout.setOnActionPullListener(this);
		refreshLayout.setOnPullStateChangeListener(this);
		progressView = mainView.findViewById(android.R.id.progress);
        arrowIcon = mainView.findViewById(android.R.id.icon);
        // The pull arrow stays hidden from the start; onActionPull and finishRefresh keep it
        // hidden.
        arrowIcon.setVisibility(View.INVISIBLE);
        pullNote = (TextView) mainView.findViewById(R.id.pull_note);
        refreshTimeText = (TextView) mainView.findViewById(R.id.refresh_time);
        refreshTimeText.setText(R.string.note_not_update);
        pullNote.setText(R.string.note_pull_down);
        listView = (ListView)mainView.findViewById(R.id.refresh_list);
        allCheckBox = (RadioButton)mainView.findViewById(R.id.redpkg_check);
        allCheckBox.setChecked(allSelected);
        givenButton = (Button)mainView.findViewById(R.id.redpkg_given);
        selectAllLayout = (LinearLayout)mainView.findViewById(R.id.redpkg_mine_allseletor_layout);
        requestLayout = (RelativeLayout)mainView.findViewById(R.id.redpkg_mine_request);
        addFooter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
    }
    
    private void bindListeners(){
    	listView.setOnItemClickListener(itemClickListener);
    	reloadHint.setOnClickListener(this);
        exceptionView.setOnClickListener(this);
        givenButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
    }
    
    /**加载好友索要红包的列表信息**/
    public void loadData(){
    	// A fresh callback is created here, and refreshData and loadMore reuse whatever this
    	// method last stored, so they rely on loadData having run first.
    	requestCallback = new RedPkgMineCallback();
    	setViewState(2);
		// refreshing is false on the first load, so the result goes through the append branch, and
		// a failure drops pageIndex to 0 until refreshData resets it to 1.
		new DemandRedListTask(((BaseActivity)context).getAutoCancelController(), AppApplication.account.userId, AppApplication.account.flpToken, ""+pageSize, ""+pageIndex, requestCallback).executeOnExecutor( AppApplication.instance.getWorkerPool() );
	}
    
    /**
     * Acts only after a pull-down started the refresh, so reloads from retry taps leave the header
     * untouched. The note text depends on whether the layout is still pulled out, and the time
     * stamp uses the device's time format.
     */
    protected void finishRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            refreshLayout.setEnableStopInActionView(false);
            refreshLayout.hideActionView();
            arrowIcon.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.GONE);
            pullNote.setVisibility(View.VISIBLE);
            if (refreshLayout.isPullOut()) {
                pullNote.setText(R.string.note_pull_refresh);
            } else {
                pullNote.setText(R.string.note_pull_down);
            }
            if(context != null) {
                refreshTimeText.setText(context.getResources().getString(R.string.note_update_at,
                        DateFormat.getTimeFormat(context).format(new Date(System.currentTimeMillis()))));
                
            }
            
        }
    }
	
    private void addFooter() {
        footerView = LayoutInflater.from(context).inflate(R.layout.listfooter_more, null);
        footerView.setVisibility(View.VISIBLE);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more);
        footerProgress.setVisibility(View.GONE);
        loadMoreText.setText(getResources().getString(R.string.more_data));
        // listView.addFooterView会对listView的状态产生影响，例如：listView的高度等！(必须在setAdapter之前addFooterView)
        listView.addFooterView(footerView);
        // 这里对footerView进行隐藏，在调用setFooterState时，会调用将该界面显示出来
        footerView.setVisibility(View.GONE);
    }
    
    /**
     * A negative visibility argument leaves that part unchanged and empty text keeps the current
     * label; e.g. (GONE, -1, -1, "") in onFailure hides only the footer container.
     */
    final void setFooterState(int visibleState, int progressState,
            int textState, String text) {
        if (visibleState >= 0) {
            footerView.setVisibility(visibleState);
        }
        if (progressState >= 0) {
            footerProgress.setVisibility(progressState);
        }
        if (textState >= 0) {
            loadMoreText.setVisibility(textState);
        }
        if (!TextUtils.isEmpty(text)) {
            loadMoreText.setText(text);
        }
    }
    
    /**
     * States: 0 list, 1 failure hint, 2 loading, 3 empty list, 4 no network; any other value
     * changes nothing.
     */
    public void setViewState(int viewState) {
        switch (viewState) {
            case 0:
                // 完成状态：显示列表，隐藏加载、失败和异常视图
                listView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                failureContainer.setVisibility(View.GONE);
                exceptionView.setContentVisiable(View.GONE);
                exceptionView.setVisibility(View.GONE);
                break;
            case 1:
                // 失败状态：显示失败提示，隐藏列表、加载和异常视图
                listView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                failureContainer.setVisibility(View.VISIBLE);
                exceptionView.setContentVisiable(View.GONE);
                exceptionView.setVisibility(View.GONE);
                break;
            case 2:
                // 加载状态：显示加载视图，隐藏列表、失败和异常视图
                listView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                failureContainer.setVisibility(View.GONE);
                exceptionView.setContentVisiable(View.GONE);
                exceptionView.setVisibility(View.GONE);
                break;
            case 3:
                // 空数据：显示异常视图，隐藏列表、加载和失败视图
                listView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                failureContainer.setVisibility(View.GONE);
                exceptionView.setContentVisiable(View.VISIBLE);
                exceptionView.setVisibility(View.VISIBLE);
                // Disabled so tapping the empty-list picture does not trigger the error_view
                // reload in onClick.
                exceptionView.setEnabled(false);
                exceptionView.setExceptionIconImageSrc(R.drawable.redpkg_mine_request_empty);
                exceptionView.setExceptionTextColor(context.getResources().getColor(R.color.login_text_gray));
                exceptionView.setExceptionText("没人讨也挺惨的");
                break;
            case 4:
                // 无网络连接状态：显示可点击的异常视图，隐藏列表、加载和失败视图
                listView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                failureContainer.setVisibility(View.GONE);
                exceptionView.setContentVisiable(View.VISIBLE);
                exceptionView.setVisibility(View.VISIBLE);
                // Enabled here so a tap reaches onClick and starts refreshData.
                exceptionView.setEnabled(true);
                exceptionView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
                exceptionView.setExceptionTextColor(context.getResources().getColor(R.color.login_text_gray));
                exceptionView.setExceptionText("轻点屏幕 重新加载");
                break;
            default:
                break;
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.error_view://点击屏幕重新加载
				// refreshData does not switch to the loading state, so after this the screen shows
				// nothing new until the callback picks a state.
				exceptionView.setVisibility(View.GONE);
				refreshData();
				break;
			case R.id.LoadingFailure_hint_reload://网络错误，点击重新加载
				refreshData();
			break;
			case R.id.redpkg_mine_allseletor_layout://全选图标
				//全选当前好友发来的需索列表！
				allSelected = !allSelected;
				selectAllItems();
				break;
			case R.id.redpkg_given://向好友发包(批量)
				List<RedPkgItem> givenFriends = new ArrayList<RedPkgItem>();
				//记录被选中的好友列表
				for(int i = 0; i < adapter.getCount(); i++){
					DemandRedInfo vo = adapter.getItem(i);
					if(vo.isCheck()){
						RedPkgItem item = new RedPkgItem();
						item.setName(vo.getFriendName());
						item.setMobile(vo.getFriendMobile());
						givenFriends.add(item);
					}
				}
				if(givenFriends.size() != 0)
					RedPkgSendGeneralActionActivity.start(context, givenFriends, 1, null);
				else
					ToastUtils.showShort(context, "请选择好友");
				break;
			default:
				break;
		}
	}
    
    private class RedPkgMineCallback implements RedPkgCallback{

		@Override
		public void onFailure(FPAPIException e) {
			// Hides the footer spinner left visible by a load-more request; the progress and text
			// parts keep their current state.
			setFooterState(View.GONE, -1, -1, "");
			// Only load-more failures roll back, so the next scroll asks for the same page again;
			// e.g. a failed page 3 sets pageIndex back to 2, and loadMore raises it to 3 again.
			if (!refreshing) {
                pageIndex--;
			}
			// Rows already shown stay visible on failure. With no rows, the code checks
			// connectivity to choose between the failure hint and the tap-to-reload view.
			if(adapter != null && adapter.getCount() > 0) {
				setViewState(0);
				requestLayout.setVisibility(View.VISIBLE);
            } else {
            	if(AppCommonUtils.isNetworkAvailable(context)){
            		setViewState(1);
                    requestLayout.setVisibility(View.GONE);
            	}else{
            		setViewState(4);
                    requestLayout.setVisibility(View.GONE);
            	}
            }
			finishRefresh();
            DialogFactory.showNoticeDialog(context, R.style.myDialog, "", e.getMessage());
		}

		@Override
		public void onSuccess(Object results) {
			// The task must deliver a GetDemandRedListResult, or this cast throws.
			listResult = (GetDemandRedListResult) results;
			redInfos = listResult.getList();
			// A refresh discards old rows and clears all selection, since the checked flags
			// belonged to the replaced rows.
			if (refreshing) {
				finishRefresh();
				refreshing = false;
				allSelected = false;
				allCheckBox.setChecked(allSelected);
				if(selectedCount != 0)
					selectedCount = 0;
				// Cleared even when the new page is empty, so an empty refresh leaves no rows and
				// the code below shows the empty state.
				adapter.clearData();//清空适配器中的数据
				if (redInfos != null && redInfos.size() > 0) {
					adapter.clearData();//清空适配器中的数据
					adapter.addData(redInfos);
					if(redInfos.size() < pageSize)
						noMoreData = true;
					else	
						noMoreData = false;
				}
            } else {
            	// Appending page results: a null or empty page marks the end of the data.
            	if (redInfos != null && redInfos.size() > 0) {
                    adapter.addData(redInfos);
                    if(redInfos.size() < pageSize)
                    	noMoreData = true;
                    else	
                    	noMoreData = false;
                } else {
                    noMoreData = true;
                }
            }
            // requestLayout is shown only while there are rows and is hidden for the empty state.
            if (adapter.getCount() > 0) {
            	requestLayout.setVisibility(View.VISIBLE);
                setViewState(0);
            } else {
            	requestLayout.setVisibility(View.GONE);
                setViewState(3);
            }
            // The end label appears only with at least 5 rows; e.g. 3 rows with no more data hide
            // the footer, while 12 rows show it.
            if (noMoreData) {
                if (adapter.getCount() < 5) {
                    setFooterState(View.GONE, View.GONE, View.GONE, "");
                } else {
                    setFooterState(View.VISIBLE, View.GONE, View.VISIBLE, "没有更多了");
                }
            } else {
                // While more pages remain, the footer stays hidden until the list next rests at
                // the bottom.
                setFooterState(View.GONE, View.GONE, View.GONE, "");
            }
		}
    	
    }
    
    /**
     * 全选
     */
    public void selectAllItems(){
    	// With no rows nothing changes, not even the check box, though allSelected may already
    	// have been flipped. Otherwise every row gets the same flag and selectedCount becomes the
    	// full count or 0.
    	if (adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).setCheck(allSelected);
            }
            adapter.notifyDataSetChanged();
            if (allSelected) {
                selectedCount = adapter.getCount();
            } else {
                selectedCount = 0;
            }
            allCheckBox.setChecked(allSelected);
        }
    }
    
	/**下拉刷新时的动作监听*/
	@Override
	public void onPullOut() {
        if (!pullRefreshing) {
            // 提示松开立即刷新(下拉到一定高度)
            pullNote.setText(R.string.note_pull_refresh);
        }
	}

	@Override
	public void onPullIn() {
		if (!pullRefreshing) {
            // 继续下拉
            pullNote.setText(R.string.note_pull_down);
        }
	}

	@Override
	public void onActionPull() {
		// The guard ignores repeated pulls while a refresh runs. Setting pullRefreshing makes
		// finishRefresh restore the header when the callback returns.
		if (!pullRefreshing) {
            pullRefreshing = true;
            refreshLayout.setEnableStopInActionView(false);
            arrowIcon.clearAnimation();
            arrowIcon.setVisibility(View.GONE);
            progressView.setVisibility(View.INVISIBLE);
            pullNote.setText(R.string.note_pull_loading);
            pullNote.setVisibility(View.INVISIBLE);
            refreshData();
        }
	}

	@Override
	public void onActionFinish() {
	}

	@Override
	public void onActionCancel() {
		
	}
	
	/**
	 * Called only from refreshData, so the next request asks for page 1 and scrolling may load
	 * more again.
	 */
	private void resetPaging() {
        pageIndex = 1;
        noMoreData = false;
        loadingMore = false;
    }
	
	final void loadMore() {
        // Cleared so the callback appends this page and rolls pageIndex back if it fails.
        refreshing = false;
        // Raised before the noMoreData check, so the index keeps growing even when no request is
        // sent.
        pageIndex++;
        if (!noMoreData) {
    		new DemandRedListTask(((BaseActivity)context).getAutoCancelController(), AppApplication.account.userId, AppApplication.account.flpToken, ""+pageSize, ""+pageIndex, requestCallback).executeOnExecutor( AppApplication.instance.getWorkerPool() );
        }
    }
	
	/**重新加载列表**/
    private void refreshData(){
    	// Paging is reset before setting refreshing, so the request below always asks for page 1
    	// and its result replaces the list.
    	resetPaging();
        refreshing = true;
    	new DemandRedListTask(((BaseActivity)context).getAutoCancelController(), AppApplication.account.userId, AppApplication.account.flpToken, ""+pageSize, ""+pageIndex, requestCallback).executeOnExecutor( AppApplication.instance.getWorkerPool() );
    }
	
    private AbsListView.OnScrollListener scrollListener =
            new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    switch (scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            view.setDrawingCacheEnabled(true);
                            view.setScrollingCacheEnabled(true);
                    	    // getLastVisiblePosition counts the footer but adapter.getCount()
                    	    // counts only data rows, so equality means the footer is on screen;
                    	    // e.g. with 10 rows the footer sits at position 10.
                    	    if (view.getLastVisiblePosition() == adapter.getCount() && !loadingMore) {
                                // 提示加载更多
                                loadingMore = true;
                                // 设置底部View的状态
                                setFooterState(View.VISIBLE, View.VISIBLE, View.GONE, "");
                                // 加载更多
                                loadMore();
                            } else {
                                // Reached when stopping away from the bottom, or when stopping at
                                // the bottom again while loadingMore is still set; either way the
                                // flag clears and the footer hides.
                                loadingMore = false;
                                // 底部View隐藏
                                footerView.setVisibility(View.GONE);
                            }
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {
                }

            };
    
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			//处理RadioButton选中状态的显示！
			if (position >= adapter.getCount())
				return;
			DemandRedInfo vo = adapter.getItem(position);
			boolean checked = vo.isCheck();
			// The count is adjusted from the row's old state before the flag is flipped.
			if(checked)
				selectedCount--;
			else
				selectedCount++;
			vo.setCheck(!checked);
			adapter.notifyDataSetChanged();
			// All-selected is derived from the count; e.g. with 4 rows, checking each one by
			// tapping brings the count to 4 and sets the check box.
			allSelected = selectedCount == adapter.getCount();
			allCheckBox.setChecked(allSelected);
		}
	};
	
	/**
	 * 重置全选状态
	 * */
	@Override
	public void onResume() {
		super.onResume();
		// Every resume unchecks all rows and resets the count, so selections never persist across
		// returns to this screen.
		allSelected = false;
        selectAllItems();
	}
	
}
