/*
 * Base for second-level screens that have a pull-down refresh header and a load-more footer on a
 * list. A subclass calls initPullRefresh after setContentView, since it looks up the refresh
 * container and note views in the layout, and calls addLoadMoreFooter before attaching
 * scrollListener to its list. A refresh starts from the swipe layout or a pull action, sets
 * isRefreshing and calls onRefreshStart. stopRefresh is the only place that clears the flag,
 * resets the note and timestamp and swaps the header titles back. scrollListener shows or hides
 * the footer and calls loadData at the list end when both canRefresh and canLoadMore are true.
 */
package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.RefreshFramLayout;

import java.util.Date;

public abstract class SecondLevelBaseActivity extends SecondLevelActivity {
	/**
	 * Set to this in onCreate; every view lookup and inflation below goes through it, so none of
	 * them may run before onCreate.
	 */
	protected BaseActivity activity = null;
	protected HeadView headView;
	RefreshFramLayout refreshLayout;
	TextView pullNoteText;
	private TextView refreshTimeText;
	private Animation refreshUpEnterAnim;
	private Animation refreshUpExitAnim;
	Animation refreshDownEnterAnim;
	Animation refreshDownExitAnim;
	/**
	 * While true, new pulls are ignored and the pull callbacks keep the note on the refreshing
	 * text.
	 */
	boolean isRefreshing = false;

	private View footerView;
	private ProgressBar footerProgress;
	private TextView loadMoreText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = SecondLevelBaseActivity.this;
	}

	protected void initPullRefresh() {
		headView = new HeadView(activity);
		initAnimations();
		refreshLayout = (RefreshFramLayout) activity.findViewById(R.id.refresh_pull_container);
		refreshLayout.setOnActionPullListener(pullActionListener);
		refreshLayout.setOnPullStateChangeListener(pullStateListener);
		pullNoteText = (TextView) activity.findViewById(R.id.pull_note);
		refreshTimeText = (TextView) activity
				.findViewById(R.id.refresh_time);
		refreshTimeText.setText(R.string.note_not_update);
		pullNoteText.setText(R.string.note_pull_down);
	}

	private void initAnimations() {
		headView.swipe_refresh
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						isRefreshing = true;
						onRefreshStart();
					}
				});
		// 颜色
		headView.swipe_refresh.setColorScheme(
				R.color.refresh_bar_color1, 
				R.color.refresh_bar_color1,
				R.color.refresh_bar_color2, 
				R.color.refresh_bar_color3);
		// fillAfter keeps each title at the end position of its animation instead of snapping
		// back.
		refreshUpEnterAnim = AnimationUtils.loadAnimation(activity,
				R.anim.refresh_up_enter);
		refreshUpEnterAnim.setFillAfter(true);
		refreshDownExitAnim = AnimationUtils.loadAnimation(activity,
				R.anim.refresh_down_exit);
		refreshDownExitAnim.setFillAfter(true);
		refreshDownEnterAnim = AnimationUtils.loadAnimation(activity,
				R.anim.refresh_down_enter);
		refreshDownEnterAnim.setFillAfter(true);
		refreshUpExitAnim = AnimationUtils.loadAnimation(activity,
				R.anim.refresh_up_exit);
		refreshUpExitAnim.setFillAfter(true);
	}

	protected abstract void loadData();

	public void stopRefresh() {
		if (isRefreshing) {
			isRefreshing = false;
			refreshLayout.setEnableStopInActionView(false);
			refreshLayout.hideActionView();

			// The note shows whether the user is still holding the layout pulled out when the
			// refresh ends.
			if (refreshLayout.isPullOut()) {
				pullNoteText.setText(R.string.note_pull_refresh);
			} else {
				pullNoteText.setText(R.string.note_pull_down);
			}
			// The timestamp is the current time in the device's locale time format.
			if (activity != null)
				refreshTimeText.setText(activity
						.getResources()
						.getString(
								R.string.note_update_at,
								DateFormat.getTimeFormat(activity).format(
										new Date(System.currentTimeMillis()))));

			headView.swipe_refresh.setRefreshing(false);
			headView.h_title.clearAnimation();
			headView.h_title1.clearAnimation();
			// Up-enter on h_title with up-exit on h_title1 swaps the two header rows back;
			// onPullOut plays the downward pair to swap them the other way.
			headView.h_title.startAnimation(refreshUpEnterAnim);
			headView.h_title1.startAnimation(refreshUpExitAnim);
		}
	}

	/*
	 * refresh动画控制区域
	 */
	private RefreshFramLayout.PullActionListener pullActionListener = new RefreshFramLayout.PullActionListener() {

		@Override
		public void onActionCancel() {
			// Cancel and finish behave alike: while a refresh runs, the action view is kept from
			// stopping and the note reads refreshing.
			if (isRefreshing) {
				refreshLayout.setEnableStopInActionView(false);
				pullNoteText.setText("正在刷新...");
			}
		}

		@Override
		public void onActionFinish() {
			if (isRefreshing) {
				refreshLayout.setEnableStopInActionView(false);
				pullNoteText.setText("正在刷新...");
			}
		}

		@Override
		public void onActionPull() {
			// A pull starts a refresh only when none is running.
			if (!isRefreshing) {
				headView.swipe_refresh.setEnabled(true);
				refreshLayout.setEnableStopInActionView(false);
				// The titles are swapped back only if h_title is hidden, so the animation is not
				// replayed when it already shows.
				if (headView.h_title.getVisibility() == View.GONE) {
					headView.h_title.clearAnimation();
					headView.h_title1.clearAnimation();
					headView.h_title.startAnimation(refreshUpEnterAnim);
					headView.h_title1.startAnimation(refreshUpExitAnim);
				}
				pullNoteText.setText(R.string.note_pull_refresh);
				isRefreshing = true;
				onRefreshStart();
			}
		}
	};

	private RefreshFramLayout.PullStateListener pullStateListener = new RefreshFramLayout.PullStateListener() {
		@Override
		public void onPullOut() {
			// Plays the downward swap only when the layout is really pulled out and idle, and only
			// while h_title is still shown.
			if (refreshLayout.isPullOut() && !isRefreshing) {
				if (headView.h_title.getVisibility() == View.VISIBLE) {
					headView.h_title.clearAnimation();
					headView.h_title1.clearAnimation();
					headView.h_title1.startAnimation(refreshDownExitAnim);
					headView.h_title.startAnimation(refreshDownEnterAnim);
				}
				pullNoteText.setText(R.string.note_pull_refresh);
			}
		}

		@Override
		public void onPullIn() {
			if (!isRefreshing) {
				pullNoteText.setText(R.string.note_pull_down);
			}
		}
	};

	/**
	 * Hook called at the start of each refresh; it does nothing by default.
	 */
	protected void onRefreshStart() {

	}

	/**
	 * Both must be true for the scroll listener to call loadData.
	 */
	protected boolean canRefresh = false;
	protected boolean canLoadMore = false;
	// add more footer layout
	protected void addLoadMoreFooter(ListView listView) {
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.listfooter_more, null);
		footerView.setVisibility(View.VISIBLE);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pull_to_refresh_progress);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more);
		footerProgress.setVisibility(View.GONE);
		loadMoreText.setText(getResources().getString(R.string.more_data));
		listView.addFooterView(footerView);
		// The footer is added to the list and then hidden; scrollListener makes it visible once
		// the list no longer fits on screen.
		footerView.setVisibility(View.GONE);
	}

	// set load more footer state
	protected void setLoadMoreState(int footerVisible, int progressVisible,
			int moreTextVisible, String moreText) {
		// A negative visibility leaves that view unchanged, and a null or empty text keeps the
		// current text; for example (-1, View.GONE, -1, null) only hides the progress bar.
		if (footerVisible >= 0)
			footerView.setVisibility(footerVisible);
		if (progressVisible >= 0)
			footerProgress.setVisibility(progressVisible); 
		if (moreTextVisible >= 0)
			loadMoreText.setVisibility(moreTextVisible);
		if (!TextUtils.isEmpty(moreText))
			loadMoreText.setText(moreText);
		
	};

	// listview滚动监听listener
	protected AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// More data is loaded only when scrolling comes to rest with the last row, the
				// footer, visible.
				if (view.getLastVisiblePosition() == view.getCount() - 1
						&& canRefresh && canLoadMore) {
					// to load more
					loadData();
				}
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// When every row fits on screen, the footer is hidden entirely.
			if (visibleItemCount == totalItemCount) {
				setLoadMoreState(View.GONE, View.GONE, View.GONE, null);
			} else {
				int lastVisiblePosition = view.getLastVisiblePosition();
				int count = view.getCount();
				// getCount includes the footer, so with 20 items count is 21: last visible 19
				// shows progress and the more text, 20 (the footer) shows progress and keeps the
				// current text, and anything earlier shows the footer with neither.
				if (lastVisiblePosition == count - 2) {
					setLoadMoreState(View.VISIBLE,View.VISIBLE, View.VISIBLE, getString(R.string.more_data));
				}
				else if (lastVisiblePosition == count - 1)
				{
					setLoadMoreState(View.VISIBLE,View.VISIBLE, View.VISIBLE, null);
				} else {
					setLoadMoreState(View.VISIBLE,View.GONE, View.GONE, getString(R.string.more_data));
				}
			}
		}
	};
}
