/*
 * Shows the signed-in user's received lucky bags for one chosen year: a summary header (coins, bag
 * count, ranking, best luck) above a paged list of records. Every start of the fragment, a
 * pull-down or a year change goes through loadRecords with loadType 0, which clears the screen and
 * asks the presenter for the first page. Load-more uses loadType 1 to ask for the following page.
 * The presenter answers through the RedPkgCallback methods below, which fill the header, replace
 * or extend the list, and move pageIndex. The selected year lives only in timeView's text, and
 * every request reads it from there.
 */
package com.cyrovio.flowpay.redpackage.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.DialogFactory.DialogActionListener;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.BaseFragment;
import com.cyrovio.flowpay.redpackage.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpackage.bean.RedInfoBean;
import com.cyrovio.flowpay.redpackage.bean.RedPkgRecordList;
import com.cyrovio.flowpay.redpackage.presenter.RedPkgStatPresenter;
import com.cyrovio.flowpay.redpackage.ui.view.RedPkgDetailAdapter;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.Calendar;
import java.util.List;

/**
 * 
 * 我的福袋->收到的福袋、抽中福袋
 * 
 *
 */
public class MyRedPkgGetFragment extends BaseFragment implements OnClickListener, RedPkgCallback{

	/** 上下文对象 */
	private Context context;

	private View rootView;
	private View yearDialogView;
	private Dialog yearDialog;
	/**
	 * Created in onCreate with the context saved in onAttach, which Android calls first;
	 * loadRecords recreates it if it is still null.
	 */
	private RedPkgStatPresenter recordPresenter;// 福袋统计信息数据显示

	private ListView listView;

	private RedPkgDetailAdapter adapter;

	private PtrFrameLayout refreshLayout;

	private LoadMoreListViewContainer loadMoreContainer;

	private RelativeLayout midView;// 福袋总数、金币总数、时间条
	private View accountView;// 福袋总数、金币总数、时间条

	private TextView timeView;// 时间显示条
	private ImageView headPic;// 用户头像

	private TextView getCoinView;
	private TextView coinView;

	private TextView bestLuckView;// 最佳运气
	private TextView luckNumView;// 最佳运气数值

	private TextView redPkgNumView;
	private RelativeLayout noDataView;
	private TextView getRedPkgView;
	private TextView rankingView;

	/**
	 * Number of the last page shown. A full reload resets it to 1, load-more asks for pageIndex +
	 * 1, and it only advances in onResult once that page has arrived.
	 */
	public int pageIndex = 1;// 当前所在的页数

	/**
	 * 当前年份
	 */
	private String currentYear = "";

	/**
	 * 重试监听器
	 */
	private View.OnClickListener retryListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Puts the loading overlay back before retrying, so the failure message from state 2
			// is replaced.
			showState(1);
			refreshByYear();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recordPresenter = new RedPkgStatPresenter(context, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// reuse the cached view; detach it from its old parent first
		if (rootView != null) {
			// The cached view may still belong to the previous container; Android throws if a view
			// with a parent is added again, so it is detached first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			//采用了缓存策略，所以第一次用inflate方法加载，之后不用加载了
			rootView = inflater.inflate(R.layout.myredpkg_detail_layout, null);
			// The header and the year dialog layout are inflated once, together with rootView;
			// initViews reads both, so they must exist before it runs.
			accountView = inflater.inflate(R.layout.redpkg_account_detail, null);
			yearDialogView = inflater.inflate(R.layout.dialog_choose_year2, null);
			initViews(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	protected void initViews(View view) {
		Calendar calendar = Calendar.getInstance();
		// The year is never earlier than 2015: a device clock set to 2014 still shows "2015".
		currentYear = (calendar.get(Calendar.YEAR)) >= 2015 ?
				(calendar.get(Calendar.YEAR)) + "" : "2015";
		listView = (ListView) view.findViewById(R.id.refresh_list);
		midView = (RelativeLayout) accountView.findViewById(R.id.rad_mid_view);
		noDataView = (RelativeLayout) accountView.findViewById(R.id.rad_mid_nodata_view);
		timeView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_time);
		timeView.setText(currentYear);
		timeView.setOnClickListener(this);
		headPic = (ImageView) accountView.findViewById(R.id.iv_redpkg_account_headpic);
		getCoinView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_getcoin);
		coinView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_coin);
		luckNumView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_lucknum);
		bestLuckView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_bestluck);
		redPkgNumView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_redpkgnum);
		getRedPkgView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_getredpkg);
		rankingView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_ranking);
		
		// The header is added before setAdapter at the end of this setup, the order older ListView
		// versions require.
		listView.addHeaderView(accountView);
		yearDialogView.findViewById(R.id.choose_year_cancel).setOnClickListener(this);

		loadUserIcon();
		// The adapter is not created yet, which is why resetViews checks it for null.
		resetViews();
		adapter = new RedPkgDetailAdapter(context, "1");
		listView.setAdapter(adapter);

		loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultHeader();

		refreshLayout = (PtrFrameLayout) view.findViewById(R.id.refresh_pull_container);
		refreshLayout.setLoadingMinTime(1000);
		// The loading overlay wraps the refresh layout; showState drives it.
		progressView = new LoadingViewHelper(refreshLayout);

		refreshLayout.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull-down refresh can start only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Reloads page 1 for the shown year without the full-screen loader, since the pull
				// header already shows progress; it runs only when checkLogin returns true.
				if (AppCommonUtils.checkLogin(context, resumeListener)) {
					loadRecords(timeView.getText().toString(),0,false);
				}
			}
		});

		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {

			@Override
			public void onLoadMore(LoadMoreContainer listViewContainer) {
				if (AppCommonUtils.checkLogin(context, resumeListener)) {
					// Asks for the page after pageIndex for the shown year.
					loadRecords(timeView.getText().toString(),1,false);
				}
			}
		});
	}

	/**
	 * 载入用户头像
	 */
	private void loadUserIcon() {

		// Falls back to the default icon when there is no account or its icon URL is empty.
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.userIconUrl)) {
			if (headPic != null) {
				ImageLoaderHelper.getInstance().displayImageWithResource(AppApplication.account.userIconUrl, headPic, R.drawable.mine_user_icon,
						-1);
			}
		} else {
			if (headPic != null)
				headPic.setImageResource(R.drawable.mine_user_icon);
		}
	}

	/**
	 * Puts the header back to zeros and empties the list. Both the summary and the no-data panel
	 * stay hidden until a callback picks one.
	 */
	private void resetViews() {
		getCoinView.setText(getResources().getString(R.string.redpkg_account_getcoin_title));
		coinView.setText(getString(R.string.redpkg_coin, "0"));
		redPkgNumView.setText("0");
		getRedPkgView.setText(getResources().getString(R.string.redpkg_account_get_redpkg));
		luckNumView.setText("0");
		rankingView.setText("0");
		if (adapter != null) {
			adapter.clearItems();
			adapter.notifyDataSetChanged();
		}
		midView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to this screen reloads page 1.
		refreshData();
	}

	/**
	 * 刷新数据
	 */
	public void refreshData() {
		if (!this.isAdded()) {
			// not attach to Activity
			return;
		}
		if (listView != null && listView.getCount() > 0) {
			listView.setSelection(0);
		}
		
		if (AppCommonUtils.checkLogin(context, resumeListener)) {
			// Used only when timeView is missing or empty. Unlike initViews it is not raised to
			// 2015.
			String defaultYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
			if (timeView != null && !StringUtils.isEmpty(timeView.getText().toString())){
				defaultYear = timeView.getText().toString();
			} 
			loadRecords(defaultYear,0,true);
		}
	}

	/**
	 * month receives the year string. loadType 0 means reload from page 1, and 1 means load the
	 * next page.
	 */
	private void loadRecords(String month,int loadType ,boolean showLoading) {
		if (showLoading){
			showState(1);
		}
		if (recordPresenter == null){
			recordPresenter = new RedPkgStatPresenter(context, this);
		}
		
		if (loadType == 0){
			// Clears the UI before asking for statistics with a page size of 10, the same size the
			// list callbacks test against.
			pageIndex = 1;
			resetViews();
			//入参：  String type, String month, int size
			recordPresenter.loadStat("1",month, 10);
		} else if (loadType == 1){
			// Example: with pageIndex 2 this asks for page 3. If that load fails, pageIndex stays
			// 2, so the next attempt asks for page 3 again.
			int loadPageIndex = pageIndex + 1;
			if (AppCommonUtils.checkLogin(context, resumeListener)) {
				
				recordPresenter.loadRecords(loadType,"1",false, month, 10, loadPageIndex);
			}
		}
	}

	/**
	 * 点击重试后重新加载各个列表数据
	 */
	private void refreshByYear() {
		if (AppCommonUtils.checkLogin(context, resumeListener)) {
			loadRecords(timeView.getText().toString(),0,true);
		}
	}
	
	/**
	 * 0：显示内容，1：加载中，2：加载失败，3：无数据
	 */
	public void showState(int type) {
		// State 2 shows a retry message wired to retryListener. State 3 also hides the summary
		// panel.
		switch (type) {
		case 2:
			noDataView.setVisibility(View.GONE);
			progressView.showMessage(R.drawable.no_app_data_task, getString(R.string.reload), R.color.login_text_gray, retryListener);
			break;
		case 0:
			noDataView.setVisibility(View.GONE);
			progressView.hideLoading();
			break;
		case 1:
			noDataView.setVisibility(View.GONE);
			progressView.showLoading();
			break;
		case 3:
			midView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			progressView.hideLoading();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_redpkg_account_time:
			// The dialog is built once and reused. The chosen year is read from the tag of the
			// dialog's root view when the positive button is pressed.
			if (yearDialog == null) {
				yearDialog =
						DialogFactory.showYearChooserDialog(context, false, R.style.myDialog, LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, new DialogActionListener() {
									@Override
									public void positiveClicked(View rootView, Dialog dialog) {
										timeView.setText(rootView.getTag().toString());
										 // Reloads page 1 for the new year with the full-screen
										 // loader.
										 refreshByYear();
									}

									@Override
									public void negativeClicked(View rootView, Dialog dialog) {

									}
								});
				yearDialog.show();
			} else {
				if (!yearDialog.isShowing()) {
					yearDialog.show();
				}
			}
			break;
		case R.id.choose_year_cancel:
			// This id is registered on yearDialogView in initViews.
			yearDialog.dismiss();
			break;
		default:
			break;
		}

	}

	@Override
	public void onDetail(String coins, int Total, String place) {
		coinView.setText(getString(R.string.redpkg_coin, coins));
		// String.valueOf of an int is never blank, so this shows the number itself, such as "0".
		redPkgNumView.setText(StringUtils.defaultIfBlank(String.valueOf(Total), ""));
		rankingView.setText(place);
		// With Total 0 the summary panel keeps the hidden state set by resetViews.
		if (Total>0)
			midView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onMessage(String maxlucky) {
		// Shows the best-luck label and value again after hideLuckStats has hidden them.
		luckNumView.setVisibility(View.VISIBLE);
		luckNumView.setText(maxlucky);
		bestLuckView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLuckStats() {
		// INVISIBLE keeps their space in the header, so the layout does not shift.
		luckNumView.setVisibility(View.INVISIBLE);
		bestLuckView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onFinish() {
		// resetViews already empties the adapter whenever it exists; the next lines repeat that
		// and set pageIndex back to the first page.
		resetViews();
		adapter.clearItems();
		adapter.notifyDataSetChanged();
		pageIndex = 1;
	}

	@Override
	public void onFailed(Object object, int loadType) {
		// Ends the pull-down animation and replaces the list with the first page, showing either
		// the list or the no-data panel.
		refreshLayout.refreshComplete();
		pageIndex = 1;
		RedPkgRecordList recordList = (RedPkgRecordList) object;
		List<RedInfoBean> list = recordList.getRecordList();
		if (adapter != null) {
			adapter.clearItems();
			adapter.addItems(list);
		}
		if (null != list && !list.isEmpty()) {
			showState(0);
		} else {
			showState(3);
		}
		// The first argument says the page was empty. The second says more may follow, true only
		// for a full page of 10: 7 items stop further loading, 10 items allow another request.
		loadMoreContainer.loadMoreFinish(null == list || list.isEmpty(), null == list || list.size() < 10 ? false : true);
	}

	@Override
	public void onResult(Object object, int loadType) {
		RedPkgRecordList recordList = (RedPkgRecordList) object;
		List<RedInfoBean> list = recordList.getRecordList();
		if (adapter != null) {
			// Appends the next page. pageIndex only moves when the adapter exists, keeping it in
			// step with what is shown.
			adapter.addItems(list);
			pageIndex++;
		}
		// Same rule as for the first page: only a full page of 10 keeps load-more enabled.
		loadMoreContainer.loadMoreFinish(null == list || list.isEmpty(), null == list || list.size() < 10 ? false : true);
		
	}

	@Override
	public void onMessageCode(String code, int loadType) {
		// Ends the pull-down animation whatever the load type.
		refreshLayout.refreshComplete();
		// A failed load-more shows its error in the list footer and leaves the current items in
		// place.
		if (loadType == 1) {
			if (adapter != null && adapter.getCount() > 0) {
				loadMoreContainer.loadMoreError(0, "");
			} else {
				loadMoreContainer.loadMoreError(0, "");
			}
		} else if (adapter != null && adapter.getCount() > 0) {
			showState(0);
		} else {
			showState(2);
		}
		
	}
}
