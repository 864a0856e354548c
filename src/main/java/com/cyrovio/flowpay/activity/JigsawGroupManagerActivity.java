/*
 * Shows a paged list of friends who have published puzzles, and opens a friend's puzzle list when
 * a row is tapped. onCreate builds the views and requests page 1 through GroupPuzzleListTask.
 * GroupListLoadListener appends each page to the adapter and advances pageIndex, and
 * onScrollStateChanged asks for the next page once the list rests at its end. The last tapped row
 * is kept in pendingItemId, which is saved across recreation. onResume marks that row completed
 * when JigsawManagerActivity has set the static allCompleted flag.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.FriendItem;
import com.cyrovio.flowpay.api.data.FriendItemList;
import com.cyrovio.flowpay.task.GroupPuzzleListTask;
import com.cyrovio.flowpay.task.PuzzleTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.GroupPuzzleAdapter;

public class JigsawGroupManagerActivity extends SecondLevelActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * Set by JigsawManagerActivity.updateAllCompleted, and read and reset in onResume; being
	 * static, it is shared by every instance in the process.
	 */
	public static boolean allCompleted = false;
	/**
	 * User id of the friend row last opened; an empty value means no row is waiting to be marked.
	 */
	public String pendingItemId = "";

	private ImageButton backButton = null;
	private ImageButton newButton = null;
	private TextView nextStepText = null;
	private ListView listView = null;
	ExceptionView exceptionView = null;

	private TextView titleView = null;
	
	LinearLayout footerLayout = null;
	ProgressBar loadingProgress = null;
	TextView loadingText = null;

	/**
	 * Sent to the task as the page size, and also the hasMore threshold: a page of 15 or more
	 * items means another page may exist.
	 */
	private final int pageSize = 15;
	/**
	 * The 1-based page to request next; onSuccess increments it, and a value of 1 makes the result
	 * replace the list instead of being appended.
	 */
	int pageIndex = 1;
	
	GroupPuzzleAdapter adapter = null;
	/**
	 * Kept by onScroll; true while the last list position, footer included, is visible.
	 */
	private boolean atListEnd = false;
	boolean hasMore = true;
	/**
	 * Blocks a second page request while one is running; both callbacks clear it.
	 */
	private boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.jigsaw_manager);

		initViews();
		initData(true);
	}

	@Override
	protected void onResume() {
		// The flag is cleared before the check, so one completion marks at most one row, and only
		// the row whose id was saved at tap time.
		if (allCompleted) {
			allCompleted = false;
			if (adapter != null && !TextUtils.isEmpty(pendingItemId)) {
				FriendItem item = (FriendItem) adapter.findById(pendingItemId);
				item.setIsCompleted(1);
				adapter.notifyDataSetChanged();
				pendingItemId = "";
			}
		}
		super.onResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle icicle) {
		// Reads the id stored in onSaveInstanceState under the same key, so a completion reported
		// after the activity was recreated still finds its row.
		pendingItemId = icicle.getString("itemClickId");
		super.onRestoreInstanceState(icicle);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("itemClickId", pendingItemId);
		super.onSaveInstanceState(outState);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageButton) findViewById(R.id.back);
		newButton = (ImageButton) findViewById(R.id.xinjian);
		nextStepText = (TextView) findViewById(R.id.next_step);
		listView = (ListView) findViewById(R.id.jigsaw_manager_list);
		exceptionView = (ExceptionView) findViewById(R.id.exception_view);
		
		// The footer holds the loading spinner and text; it stays hidden until a next-page request
		// starts, and both load callbacks hide it again.
		View footer = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
		footerLayout = (LinearLayout) footer.findViewById(R.id.footer_layout);
		loadingProgress = (ProgressBar) footer.findViewById(R.id.loading_pro);
		loadingText = (TextView) footer.findViewById(R.id.loading_txt);
		footerLayout.setVisibility(View.GONE);
		listView.addFooterView(footer);
		listView.setOnScrollListener(this);
		
		backButton.setOnClickListener(this);
		newButton.setOnClickListener(this);
		nextStepText.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		
		adapter = new GroupPuzzleAdapter(this);
		listView.setAdapter(adapter);
	}

	private void initData(boolean showLoading) {
		titleView.setText("拼图任务");
		
		loadGroupList(showLoading);
		
		// The new button and the next-step text are hidden, so this screen only lists and opens
		// friends.
		newButton.setVisibility(View.INVISIBLE);
		newButton.setEnabled(false);
		nextStepText.setVisibility(View.GONE);
	}
	
	GroupPuzzleListTask loadTask;

	final void loadGroupList(final boolean showLoading) {
		// pageIndex is read when the task is built, so it must already point at the wanted page;
		// the field keeps only the latest task, which onDestroy cancels.
		loadTask = new GroupPuzzleListTask(getAutoCancelController(), this, showLoading, pageSize, pageIndex, new GroupListLoadListener(this, showLoading));
		loadTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	
	@Override
	public void onClick(View v) {
		// Taps within 200 ms of the last accepted tap are ignored; for example, a tap at 1150 ms
		// after one at 1000 ms is dropped.
		if (System.currentTimeMillis() - lastClickTime < 200) {
			return;
		}
		lastClickTime = System.currentTimeMillis();

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.xinjian:

			StatUtils.trackCustomEvent(this, "GoinPuzzleEngine", null);
			Intent intent = new Intent(this, JigsawEngineActivity.class);
			startActivity(intent);
			break;

		case R.id.next_step:
			
			// Resetting to page 1 and clearing the adapter makes the reload replace the list
			// rather than append to it.
			pageIndex = 1;
			adapter.clear();
			initData(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The footer row counts in getCount, so with 15 friends and one footer the count is 16,
		// and only positions 0 to 14 open a friend.
		if (position < (adapterView.getCount() - listView.getFooterViewsCount())) {
			FriendItem friend = adapter.getFriendItem(position);
			if (AppCommonUtils.isNetworkAvailable(this)) {
				// Remembered before leaving, so onResume can later mark this row completed.
				pendingItemId = friend.getUserId();
				StatUtils.trackCustomEvent(this, "GoinPuzzleGame", null);
				JigsawManagerActivity.start(this, "friends", friend);
			} else {
				ToastUtils.showShort(this, getString(R.string.toast_text_check_network));
			}
		} 
	}

	private long lastClickTime = 0;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Child indexes are relative to the first visible row, so this picks the last visible
			// child; a missing child is treated as bottom 0.
			View localView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
			int bottom = 0;
			if (localView == null) {
				bottom = 0;
			} else {
				bottom = localView.getBottom();
			}
			
			int listHeight = view.getBottom() - view.getTop();
			
			// Loads only when all of these hold: the list is idle at its end, no request is
			// running, the last page was full, the last child's bottom lies within the list
			// height, and the network is available.
			if (!loadingMore && atListEnd && hasMore && bottom <= listHeight && AppCommonUtils.isNetworkAvailable(this)) {
				footerLayout.setVisibility(View.VISIBLE);
				loadingProgress.setVisibility(View.VISIBLE);
				loadingText.setText("正在加载…");
				// Moves to the last adapter position, the footer, so the spinner is on screen.
				listView.setSelection(view.getAdapter().getCount() - 1);
				loadingMore = true;
				loadGroupList(false);
			}
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the last visible position reaches the total count, which includes the footer
		// row.
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			atListEnd = true;
		} else {
			atListEnd = false;
		}
	}

	/** 好友一页加载完：第一页替换列表，空时显示提示 */
	private static class GroupListLoadListener implements PuzzleTask.Callback<FriendItemList> {
		private final JigsawGroupManagerActivity activity;

		GroupListLoadListener(JigsawGroupManagerActivity activity, boolean showLoading) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(FriendItemList result) {
			activity.loadingMore = false;
			activity.footerLayout.setVisibility(View.GONE);
			// Page 1 replaces whatever the adapter held, such as rows from before a next-step
			// reload.
			if (activity.pageIndex == 1) {
				activity.adapter.clear();
			}
			// A null list counts as empty, which also sets hasMore to false and stops further
			// paging.
			List<FriendItem> friends = result.getFriendList() == null ? new ArrayList<FriendItem>() : result.getFriendList();
			activity.adapter.addItems(friends);
			activity.hasMore = friends.size() >= activity.pageSize;
			activity.pageIndex++;
			// The empty view appears only when no rows exist at all, not when a later page comes
			// back empty.
			activity.exceptionView.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			activity.exceptionView.setExceptionText("好友还没有发布拼图");
		}

		@Override
		public void onError(String msg) {
			activity.loadingMore = false;
			activity.footerLayout.setVisibility(View.GONE);
			// pageIndex is not advanced on failure, so the next scroll to the end requests the
			// same page again.
			ToastUtils.showShort(activity, TextUtils.isEmpty(msg) ? activity.getString(R.string.toast_text_check_network) : msg);
		}
	}
}
