/*
 * Shows a paged list of AppStarsInfo entries loaded by EarnFlowLoader, with loading, failure and
 * empty states. A first-page request (typeLocal) replaces the adapter contents and a next-page
 * request (typeRemote) appends to them; the type passes through the loader and back to
 * loadCallback to pick the branch. The page counter advances only when a next page returns items.
 * onLoadComplete turns load-more back on and stops the pull refresh after resetPaging has turned
 * them off.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AppStarsInfo;
import com.cyrovio.flowpay.task.EarnFlowLoader;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.PublicNumListAdapter;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.util.List;

public class IntegralWallOpenActivity extends SecondLevelBaseActivity implements View.OnClickListener {
	private HeadView headView3;
	/**
	 * Type codes returned in loadCallback: typeLocal marks a first-page load and typeRemote a
	 * next-page load. Being constant finals, they work as case labels.
	 */
	private final int typeLocal = 0;
	private final int typeRemote = 1;
	private Context context = null;
	private LoadingView loadingView;
	private ListView listView;
	private ExceptionView exceptionView;
	PublicNumListAdapter adapter;
	private View headerView = null;
	
	/**
	 * The last page shown; a next-page request asks for page + 1.
	 */
	int page = 1;
	int pageSize = 10;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before initPullRefresh, which uses it for the inflater and the
		// adapter.
		context = this;
		setContentView(R.layout.activity_wall_open);
		// 下拉布局初始化
		initPullRefresh();
		// 显示获取新闻流加载动画
		showState(1);
		// 获取信息
		loadFirstPage();
	}
	
	@Override
	protected void initPullRefresh() {
		super.initPullRefresh();
		// 标题栏
		headView3 = new HeadView(this);
		headView3.h_title.setText("关注公众号赚流量");
		headView3.h_left.setOnClickListener(this);
		headView3.h_right_txt.setVisibility(View.GONE);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		loadingView = (LoadingView) findViewById(R.id.installapp_loadingview);
		adapter = new PublicNumListAdapter(context);
		exceptionView = (ExceptionView) findViewById(R.id.no_earn_flow_view);
		exceptionView.setOnClickListener(this);

		headerView = mInflater.inflate(R.layout.listview_earn_flow_wall_head,
				null);
		listView = (ListView) findViewById(R.id.refresh_list);
		// The footer and header are added before setAdapter, as older ListView versions require.
		addLoadMoreFooter(listView);
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);

	}
	
	private void loadPage(int type, int page, int pageSize) {
		new EarnFlowLoader(((BaseActivity) context).getAutoCancelController(), this, type, page, pageSize,
				loadCallback).executeOnExecutor(AppApplication.instance.getNetworkPool());
	}
	
	/**
	 * 显示view状态
	 * 
	 * @param state
	 */
	public void showState(final int state) {

		// States: 0 list, 1 loading, 2 failure with a tap-to-retry view, 3 empty, where the list
		// stays visible along with the message.
		switch (state) {
		case 0:// 加载完成
			listView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			exceptionView.setVisibility(View.GONE);
			break;
		case 1:// 加载中
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			exceptionView.setVisibility(View.GONE);
			break;
		case 2:// 加载失败
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			exceptionView.setEnabled(true);
			exceptionView.setVisibility(View.VISIBLE);
			exceptionView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
			exceptionView.setExceptionTextColor(context.getResources().getColor(
					R.color.login_text_gray));
			exceptionView.setExceptionText("加载失败\n轻点屏幕重试");
			break;
		case 3:// 无数据
			listView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			exceptionView.setVisibility(View.VISIBLE);
			exceptionView.hideExceptionIcon();
			exceptionView.setExceptionTextColor(context.getResources().getColor(
					R.color.guess_task_color));
			exceptionView.setExceptionTextSize(13);
			exceptionView
					.setExceptionText("暂无赚币任务，先去其他地方逛逛吧");
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_earn_flow_view:
			// The exception view is visible with the list hidden only in state 2. In state 3 the
			// list is visible, so a tap there does not reload.
			if (listView.getVisibility() == View.GONE) {
				showState(1);
				loadFirstPage();
			}
			break;
		case R.id.m_head_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRefreshStart() {
		loadFirstPage();
	}

	@Override
	public void loadData() {
		loadNextPage();
	}
	
	// 初始化分页信息
	private void resetPaging() {
		page = 1;

		// Load-more and refresh stay off until onLoadComplete turns load-more back on.
		canLoadMore = false;
		canRefresh = false;
	}
	// 加载第一页
	private void loadFirstPage() {
		resetPaging();
		loadPage(typeLocal, page, pageSize);
	}
	// 加载下一页
	private void loadNextPage() {
		// Example: with page 1 this asks for page 2, and page becomes 2 only if items come back.
		// An empty or failed page is requested again next time.
		loadPage(typeRemote, page + 1, pageSize);
	}
	
	
	
	
	private EarnFlowLoader.EarnFlowLoadCallback loadCallback = new EarnFlowLoader.EarnFlowLoadCallback() {

		@Override
		public void onAppListLoadSuccess(List<AppStarsInfo> list, int type) {
			switch (type) {
			case typeLocal:
				if (list != null && list.size() > 0) {
					page = 1;
					adapter.setApps(list);
					showState(0);
				} else {
					// An empty or null first page shows the no-data message instead of the list.
					showState(3);
				}
				break;
			case typeRemote:
				if (list != null && list.size() > 0) {
					page++;
					adapter.addAppInfo(list);
				}
				break;
			}
		}

		@Override
		public void onAppListLoadFailed() {
			// Both request types land here, so a failed next page also hides the list behind the
			// failure view.
			showState(2);
			ToastUtils.showShort(IntegralWallOpenActivity.this, "网络请求失败，请重试");
		}
		
		@Override
		public void onLoadComplete() {
			// 释放下拉刷新和加载更多的状态
			canLoadMore = true;
			stopRefresh();
		}
	};
}
