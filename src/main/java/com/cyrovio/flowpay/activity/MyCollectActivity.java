/*
 * Shows the collected tasks in a swipe list with pull-to-refresh and a load-more footer, lets a
 * row be removed by swiping, and opens a row in the in-app browser. onStart shows the loading
 * state and asks for the first page. Pull-down, the footer and row removal all call loadPage. Its
 * results come back in ListLoadCallback, which replaces or extends the adapter, records the
 * moduleId+itemId keys it has shown and picks the visible screen via showState. The progress
 * dialog is shared by removal and reloads: dismissing it cancels every task held by the activity's
 * auto-cancel controller.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.CollectedTaskInfo;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.CollectedTaskListTask;
import com.cyrovio.flowpay.task.TaskResponseTask;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.CollectedTaskAdapter;
import com.cyrovio.flowpay.view.ExceptionView;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends SecondLevelActivity implements View.OnClickListener {
		private Context mContext;
		private RelativeLayout mMain;

		private LoadingView mLoadingView;
		private HeadView header;
		private ExceptionView mExceptionView;
		private ExceptionView mNoDataView;
		
		private PtrFrameLayout mRefreshLayout;
		private LoadMoreListViewContainer loadMoreListViewContainer;
		private SwipeListView mCollectList;
		private CollectedTaskAdapter mCollectedTasksAdapter;
		private Dialog mProgressDialog;
		/**
		 * Used three ways: to work out which page number loadPage requests, to decide after a
		 * removal whether to reload, and to decide whether the footer may offer more.
		 */
		private int mPageSize = 10;
		/** 记录已经加载的列表moduleid+itemid */
		private List<String> loadedKeys = new ArrayList<String>();
		
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as an
	 * application context.
	 */
	public static void start(Context context){
		Intent intent = new Intent(context, MyCollectActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}		
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_collect_layout);
		mContext = this;
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the activity comes back to the foreground, for example after
		// returning from the browser, so the list is shown as loading and refetched from page one
		// each time.
		showState(1);
		reload();
	}

	private void reload() {
		loadPage(0);
	}

	private void initViews(){
		header = new HeadView(this);
		header.h_title.setText(R.string.mine_collect_item_tv);
		header.h_right_txt.setVisibility(View.GONE);
		
		mLoadingView = (LoadingView) findViewById(R.id.collect_loadingview);
		mExceptionView = (ExceptionView) findViewById(R.id.collect_expview);
		mNoDataView = (ExceptionView) findViewById(R.id.no_expview);
		
		mMain = (RelativeLayout) findViewById(R.id.collect_main);
		mRefreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_pull_container);
		
        loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_lv_container);
        
        mCollectList = (SwipeListView) findViewById(R.id.collect_list);
		// The adapter starts empty and is filled only by ListLoadCallback. The list's right-view
		// width is passed so rows can size the area revealed by a swipe. onTaskClick is the
		// removal action for a swiped row.
		mCollectedTasksAdapter = new CollectedTaskAdapter(mContext, new ArrayList<CollectedTaskInfo>(), R.layout.collect_item_layout, mCollectList.getRightViewWidth(), new CollectedTaskAdapter.OnTaskClickListener() {
			@Override
			public void onTaskClick(View view, final CollectedTaskInfo task) {
				StatUtils.trackCustomEvent(mContext, "collection_del_by_move", null);
				
				// The dialog can be cancelled by the user. Any dismissal, whether a cancel or a
				// dismissProgress call, cancels all pending tasks on the controller, list loads
				// included.
				mProgressDialog = DialogFactory.showLoadingDialog(mContext, null, true, false);
				mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						getAutoCancelController().cancelAll();
					}
				});
				mProgressDialog.show();
				
				// The removal request is built from the row's itemId and moduleId. The captured
				// task object is what onSuccess later removes from the adapter.
				TaskResponseTask task1 = new TaskResponseTask(((BaseActivity) mContext).getAutoCancelController(), mContext,
						new TaskResponseTask.TaskResponseCallback() {
							@Override
							public void onSuccess(BaseResponse response) {
								mCollectedTasksAdapter.removeTask(task);
								mCollectList.hiddenRight();
								ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.cclecollect_success));
								
								// With mPageSize 10, removing a row that leaves 19 gives 19 % 10
								// == 9, so loadPage(0) runs and the dialog stays open until
								// ListLoadCallback dismisses it. That refresh replaces the list
								// with page one. Removing down to 14 gives 4, so only the dialog
								// closes.
								if(mCollectedTasksAdapter.getCount() == 0){
									dismissProgress();
									showState(4);
								}else if(mCollectedTasksAdapter.getCount() % mPageSize == mPageSize - 1){
									// one item short of a full page: reload to fill it up
									loadPage(0);
								}else{
									dismissProgress();
								}
							}

							@Override
							public void onError(String err) {
								dismissProgress();
								mCollectList.hiddenRight();
								ToastUtils.showShort(mContext, err);
							}
						}, task.itemId, task.moduleId, "2", false);
				task1.executeOnExecutor(AppApplication.instance.getWorkerPool());
			}
		});
		
		loadMoreListViewContainer.useDefaultHeader();
		mCollectList.setAdapter(mCollectedTasksAdapter);
       
		header.h_left.setOnClickListener(this);
		// The refresh header stays visible for at least 1000 ms, even when the response arrives
		// sooner.
		mRefreshLayout.setLoadingMinTime(1000);
		mRefreshLayout.setPtrHandler(new PtrHandler() {
           @Override
           public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
               // A pull only starts a refresh when the list is scrolled to its top.
               return PtrDefaultHandler.checkContentCanBePulledDown(frame,mCollectList,header);
           }

           @Override
           public void onRefreshBegin(PtrFrameLayout frame) {
               loadPage(0);
           }
       });
		loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
           @Override
           public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
               loadPage(1);
           }
       });
		mCollectList.setOnItemClickListener(itemClickListener);
	}

	  /**
	   * Does nothing if no dialog was ever created or it is already closed, so both callbacks can
	   * call it without checking.
	   */
	  private void dismissProgress() {
	      if(null != mProgressDialog && mProgressDialog.isShowing())
	          mProgressDialog.dismiss();
	  }
	  
	  /** loadMode: 0 = refresh from the start, 1 = load more after the current items */
	  private void loadPage(int loadMode) {
	      // Page numbers start at 1 and come from the number of rows already shown. With 20 rows,
	      // load-more asks for 20 / 10 + 1 = 3. With 25 rows integer division also gives page 3,
	      // which overlaps rows already shown, so append results are filtered through loadedKeys.
	      // An empty adapter or loadMode 0 gives page 1.
	      int LoadPageIndex = 0;
	      if (loadMode == 0) {
	          LoadPageIndex = 0;
	      } else if (loadMode == 1) {
	          if (mCollectedTasksAdapter != null && mCollectedTasksAdapter.getCount() > 0) {
	              LoadPageIndex = mCollectedTasksAdapter.getCount();
	          }
	      }

	      // loadMode travels with the task and comes back in the callback, which uses it to choose
	      // between replacing and appending.
	      CollectedTaskListTask taskListTask = new CollectedTaskListTask(((BaseActivity) mContext).getAutoCancelController(),
	              mContext, new ListLoadCallback(), 0, LoadPageIndex / mPageSize + 1, mPageSize, loadMode, false);
	      taskListTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
	  }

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
	
	private AdapterView.OnItemClickListener itemClickListener =  new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions at or past the data count belong to footer views, such as the load-more
			// footer, and are ignored.
			if (position < parent.getCount() - mCollectList.getFooterViewsCount()) {
				StatUtils.trackCustomEvent(mContext, "collection_item_click", null);
				CollectedTaskInfo taskInfo = (CollectedTaskInfo) mCollectedTasksAdapter.getItem(position);
            
            	// Rows whose state is 0 do nothing when tapped.
            	if(taskInfo.getState() != 0) {
            		// With no network or no URL, the error code -404 goes to SmsErrorMessages and
            		// nothing opens.
            		if(!AppCommonUtils.isNetworkAvailable(mContext) || TextUtils.isEmpty(taskInfo.getUrl())){
            			SmsErrorMessages.getErrorMessage(mContext, -404, "");
            			return;
            		}
                    
            		// The row's URL is both the page to load and the link to share. Description,
            		// icon and title fill the share fields, and itemId/moduleId go with the bean
            		// so the browser receives the row's identity.
            		BrowserTaskBean task = new BrowserTaskBean();
            		task.linkUrl = taskInfo.getUrl();
            		task.name = getString(R.string.collect_task_info);
            		task.shareUrl = taskInfo.getUrl();
            		task.shareMsg = taskInfo.getDescription();
            		task.shareIcon = taskInfo.getIcon();
            		task.shareTitle = taskInfo.getTitle();
            		
                    task.itemId = taskInfo.getItemId();
                    task.moduleId = taskInfo.getModuleId();
                    task.comeType = "0001";
                    BrowserLauncher.getInstance().open(MyCollectActivity.this,
                            new UniversalBrowserController(), task, UniversalBrowserController.class.getSimpleName());
            	}
			}
		}
	};

	/** state: 0 = list, 1 = loading, 2 = error with retry, 3 = empty (full screen), 4 = empty list */
	public void showState(int state) {
		// Only states 0 and 4 set mRefreshLayout, and only states 0 and 4 set mNoDataView. So
		// after state 4, the loading and error states leave those two views as they were until
		// state 0 restores them.
		switch (state) {
		case 0:
			mMain.setVisibility(View.VISIBLE);
			mRefreshLayout.setVisibility(View.VISIBLE);
			mLoadingView.setVisibility(View.GONE);
			mExceptionView.setVisibility(View.GONE);
			mNoDataView.setVisibility(View.GONE);
			break;
		case 1:
			mMain.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.VISIBLE);
			mExceptionView.setVisibility(View.GONE);
			break;
		case 2:
			mMain.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
			mExceptionView.setVisibility(View.VISIBLE);
			mExceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			mExceptionView.setExceptionTextColor(ContextCompat.getColor(mContext, R.color.login_text_gray));
			mExceptionView.setExceptionText(mContext.getString(R.string.reload));
			// Only this state enables the view and attaches the retry listener.
			mExceptionView.setEnabled(true);
			mExceptionView.setOnClickListener(retryClickListener);
			break;
		case 3:
			mMain.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
			mExceptionView.setVisibility(View.VISIBLE);
			mExceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			mExceptionView.setExceptionTextColor(ContextCompat.getColor(mContext, R.color.login_text_gray));
			mExceptionView.setExceptionText(mContext.getString(R.string.no_collect_main));
			// Disabling the view keeps a retry listener left from state 2 from responding to taps.
			mExceptionView.setEnabled(false);
			break;
		case 4:
			// Unlike state 3, the main container stays visible. Only the list area is swapped for
			// mNoDataView.
			mMain.setVisibility(View.VISIBLE);
			mRefreshLayout.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
			mNoDataView.setVisibility(View.VISIBLE);
			mNoDataView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			mNoDataView.setExceptionTextColor(ContextCompat.getColor(mContext, R.color.login_text_gray));
			mNoDataView.setExceptionText(mContext.getString(R.string.no_collect_main));
			mNoDataView.setEnabled(false);
			break;
		default:
			break;
		}
	}
	
	private View.OnClickListener retryClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// A retry restarts from the first page, just like onStart.
			showState(1);
			reload();
		}
	};
	
    private class ListLoadCallback implements CollectedTaskListTask.CollectedTaskCallback{
        @Override
        public void onSuccess(List<CollectedTaskInfo> result, int loadMode) {
			// Both outcomes close the dialog and end the pull-to-refresh animation first, so
			// neither is left showing whatever the result.
			dismissProgress();
            mRefreshLayout.refreshComplete();
            if (result != null && result.size() > 0) {
                showState(0);
                // A refresh clears the recorded keys and the adapter together so they stay in
                // step. It then jumps back to the first row if any rows are laid out.
                if (loadMode == 0) {
                	loadedKeys.clear();
                	if (mCollectedTasksAdapter != null) {
                		mCollectedTasksAdapter.clearTasks();
                		mCollectedTasksAdapter.addTasks(result);
                	}
                	if (mCollectList != null && mCollectList.getChildCount() > 0)
                		mCollectList.setSelection(0);
                } else {
                	// drop items that are already in the list
                	int tempSize = loadedKeys.size();
                	// A row counts as already shown when its moduleId concatenated with its itemId
                	// equals a recorded key. Those rows are removed from result before appending.
                	if (tempSize > 0) {
                		for (int i = 0; i < tempSize; i++) {
                			for (int j = 0; j < result.size(); j++) {
                				if ((result.get(j).getModuleId() + result.get(j).getItemId()).equals(loadedKeys.get(i)))
                					result.remove(j);
							}
                		}
                	}
                	mCollectedTasksAdapter.addTasks(result);
                }
                // Keys are recorded only for rows that reached the adapter, in both modes, so
                // later load-more pages can be checked against them.
                for (int i = 0; i < result.size(); i++) {
                    CollectedTaskInfo collectedTaskInfo = result.get(i);
                    loadedKeys.add(collectedTaskInfo.getModuleId() + collectedTaskInfo.getItemId());
                }
            } else {
                // An empty first page shows the empty-list screen. An empty load-more page keeps
                // the current rows visible.
                if (loadMode == 0) {
                    showState(4);
                } else {
                    showState(0);
                    mCollectedTasksAdapter.notifyDataSetChanged();
                }
            }
            // The footer is told whether this load came back empty and whether more may follow.
            // More is reported only when at least mPageSize rows remain, so 10 of 10 keeps the
            // footer active and 7 ends it.
            loadMoreListViewContainer.loadMoreFinish(result != null && result.isEmpty(), result != null && result.size() >= mPageSize);
        }

        @Override
        public void onError(String err, int loadMode) {
            dismissProgress();
            mRefreshLayout.refreshComplete();
            // A failed load reports "not empty, more available", so the footer still lets the user
            // try loading more.
            loadMoreListViewContainer.loadMoreFinish(false, true);
            // The full-screen retry appears only when there are no rows to keep showing. Otherwise
            // the list stays as it was.
            if (mCollectedTasksAdapter == null || mCollectedTasksAdapter.getCount() == 0) {
                showState(2);
            } else {
                showState(0);
                mCollectedTasksAdapter.notifyDataSetChanged();
            }
        }
    }

	@Override
	public void finish() {
		super.finish();
	}

}
