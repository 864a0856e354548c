package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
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
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.RefreshFramLayout;

import java.util.Date;

public abstract class SecondLevelBaseFragment extends BaseFragment  {

	protected BaseActivity activity = null;
	boolean isRefreshing = false;
	protected HeadView headView;
	protected LoadingViewHelper stateView;
	RefreshFramLayout refreshLayout;
	TextView pullNote;
	private TextView refreshTime;
	private View footerView;
	private ProgressBar footerProgress;
	private TextView loadMoreText;
	private Animation refreshUpEnter;
	private Animation refreshUpExit;
	Animation refreshDownEnter;
	Animation refreshDownExit;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseActivity) activity;
	}

	/**
	 * 初始化下拉刷新所需的View
	 *
	 * @param contentView 包含下拉刷新控件的根View
	 */
	protected void initHeadView(View contentView) {
		if (contentView == null)
			return;
		HeadView headView = new HeadView(contentView);
		initRefresh(contentView, headView);
	}

	protected void initRefresh(View contentView, HeadView headView) {
		if (contentView == null || headView == null)
			return;
		this.headView = headView;
		initRefreshAnimations();

		refreshLayout = (RefreshFramLayout) contentView.findViewById(R.id.refresh_pull_container);
		refreshLayout.setOnActionPullListener(pullActionListener);// 用于设置下拉刷新和上拉加载监听
		refreshLayout.setOnPullStateChangeListener(pullStateListener);// 用于设置下拉的状态
		pullNote = (TextView) contentView.findViewById(R.id.pull_note);
		refreshTime = (TextView) contentView.findViewById(R.id.refresh_time);
		refreshTime.setText(R.string.note_not_update);
		pullNote.setText(R.string.note_pull_down);
	}

	private void initRefreshAnimations() {
		headView.swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

			}
		});
		headView.swipe_refresh.setColorScheme(R.color.refresh_bar_color1,
				R.color.refresh_bar_color1, R.color.refresh_bar_color2,
				R.color.refresh_bar_color3);

		refreshUpEnter = AnimationUtils.loadAnimation(activity,
				R.anim.refresh_up_enter);
		refreshUpEnter.setFillAfter(true);
		refreshDownExit = AnimationUtils.loadAnimation(activity,
				R.anim.refresh_down_exit);
		refreshDownExit.setFillAfter(true);
		refreshDownEnter = AnimationUtils.loadAnimation(activity,
				R.anim.refresh_down_enter);
		refreshDownEnter.setFillAfter(true);
		refreshUpExit = AnimationUtils.loadAnimation(activity,
				R.anim.refresh_up_exit);
		refreshUpExit.setFillAfter(true);
	}

	private RefreshFramLayout.PullActionListener pullActionListener = new RefreshFramLayout.PullActionListener() {
		@Override
		public void onActionPull() {
			refreshLayout.setEnableStopInActionView(false);
			pullNote.setText(R.string.note_loading);
			if (!isRefreshing) {
				isRefreshing = true;
				onInitData();
			}
		}

		@Override
		public void onActionCancel() {
		}

		@Override
		public void onActionFinish() {
		}
	};

	private RefreshFramLayout.PullStateListener pullStateListener = new RefreshFramLayout.PullStateListener() {
		@Override
		public void onPullOut() {
			pullNote.setText(R.string.note_release_refresh);
		}

		@Override
		public void onPullIn() {
			pullNote.setText(R.string.note_pull_down);
			headView.h_title.clearAnimation();
			headView.h_title1.clearAnimation();
			headView.h_title.startAnimation(refreshUpEnter);
			headView.h_title1.startAnimation(refreshUpExit);
		}
	};

	/**
	 * 下拉刷新完毕
	 */
	protected void onRefreshComplete() {
		if (isRefreshing) {
			isRefreshing = false;
			refreshLayout.setEnableStopInActionView(false);
			refreshLayout.hideActionView();
			if (refreshLayout.isPullOut()) {
				pullNote.setText(R.string.note_pull_refresh);
			} else {
				pullNote.setText(R.string.note_pull_down);
			}
			if(activity != null){
				refreshTime.setText(activity.getResources().getString(
						R.string.note_update_at,
						DateFormat.getTimeFormat(activity).format(new Date(System.currentTimeMillis()))));
			}
			headView.swipe_refresh.setRefreshing(false);
			headView.h_title.clearAnimation();
			headView.h_title1.clearAnimation();
			headView.h_title.startAnimation(refreshUpEnter);
			headView.h_title1.startAnimation(refreshUpExit);
		}
	}

	protected boolean enableRefresh = false;
	protected boolean enableLoadMore = false;

	/**
	 * 给ListView添加上拉加载更多的尾部
	 *
	 * @param view 要添加尾部的ListView
	 */
	protected void addLoadMoreFooter(ListView view) {
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.listfooter_more, null);
		footerView.setVisibility(View.VISIBLE);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pull_to_refresh_progress);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more);
		footerProgress.setVisibility(View.GONE);
		loadMoreText.setText(getResources().getString(R.string.more_data));
		view.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
	}

	/**
	 * 设置加载更多的尾部的状态，小于0的可见性参数不做修改
	 *
	 * @param footer 显示或隐藏整个加载更多的尾部
	 * @param pg 显示或者隐藏加载更多尾部里面的进度条
	 * @param tv 显示或者隐藏加载更多尾部里面的TextView
	 * @param text 加载更多尾部里面的TextView显示的文字
	 */
	protected void setFooterState(int footer, int pg, int tv,String text) {
		if (footer >= 0)
			footerView.setVisibility(footer);
		if (pg >= 0)
			footerProgress.setVisibility(pg);
		if (tv >= 0)
			loadMoreText.setVisibility(tv);
		if (!TextUtils.isEmpty(text))
			loadMoreText.setText(text);
	}

	protected AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == SCROLL_STATE_IDLE && !isRefreshing && !enableLoadMore
					&& view.getLastVisiblePosition() == view.getCount() - 1) {
				setFooterState(View.VISIBLE, View.VISIBLE, View.GONE, "");
				onInitView();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	protected abstract void onInitView();

	protected abstract void onInitData();
}
