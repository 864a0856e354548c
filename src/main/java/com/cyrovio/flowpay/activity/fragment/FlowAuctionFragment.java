/*
 * Shows a paged auction ticket list that the user can filter by provider and flow amount and sort
 * by price or time, with pull-to-refresh and load-more. onCreateView builds the views only once
 * and shows the loading state. Each onResume reads two persisted flags. It then either fetches
 * tickets directly or first fetches the amount options for the current provider, and that callback
 * picks an amount and then fetches tickets. The popup listeners change providerCode,
 * selectedAmount, sortField and sortOrderCode and request again. The ticket callbacks choose a
 * showState value and move pageIndex forward. A separate query of the user's tickets decides
 * whether the red tip image is shown.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.AuctionFlowAmountList;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfoList;
import com.cyrovio.flowpay.api.data.AuctionFlowMartetAmount;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.api.data.TicketInfoList;
import com.cyrovio.flowpay.api.data.UserCoinAndTicketInfo;
import com.cyrovio.flowpay.config.AppConfig;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.AmountListTask;
import com.cyrovio.flowpay.task.TicketInfoListTask;
import com.cyrovio.flowpay.task.TicketListTask;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.view.AmountPopup;
import com.cyrovio.flowpay.view.AuctionTicketAdapter;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.FilterPopup;
import com.cyrovio.flowpay.view.ProviderPopup;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.cyrovio.flowpay.view.SortPopup;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class FlowAuctionFragment extends BaseFragment {

	Context context;

	private View rootView;
	private HeadView headView;
	/**
	 * Static, so other classes can reach it without this fragment; each initViews call reassigns
	 * it, and so does every other public static view below.
	 */
	public static ImageView redTipImage;
	private LoadingView loadingView;
	ExceptionView noFlowView;
	ExceptionView noTicketView;
	private RelativeLayout auctionLayout;
	RelativeLayout marketPopLayout;
	private RelativeLayout priceLayout;
	private RelativeLayout providerLayout;
	private RelativeLayout positionLayout;
	/** 筛选 */
	LinearLayout selectLayout;
	public static ImageView providerIcon;
	public static ImageView priceIcon;
	public static ImageView positionIcon;
	private ImageView sortIcon;
	public static TextView priceText;
	public static TextView providerText;
	public static TextView positionText;

	/**
	 * "0" stands for all providers; ProviderPickListener sets "1", "2" or "3" for the three
	 * carriers. The value is sent both to the amount list query and to the ticket list query.
	 */
	private String providerCode = "0";
	/**
	 * The defaults, finishTime ascending, match the "bid time left shortest" choice in
	 * SortPickListener, which is also the sort icon's starting state.
	 */
	private String sortField = "finishTime";
	/**
	 * Replaced by the first amount the server returns, or by a built-in "all" entry with value 0
	 * when that list is empty; loadAuctions sends nothing unless its value is 0 or more.
	 */
	private AuctionFlowMartetAmount selectedAmount = new AuctionFlowMartetAmount();
	private String sortOrderCode = "a";
	private final String descOrderCode = "d";
	private final String ascOrderCode = "a";
	/**
	 * AmountListCallback clears and refills this same instance rather than assigning a new list,
	 * so it stays the one given to AmountPopup in initViews. AmountPickListener looks up the
	 * picked row here by position.
	 */
	List<AuctionFlowMartetAmount> amountList = new ArrayList<AuctionFlowMartetAmount>();

	private PtrFrameLayout refreshContainer;
	ListView auctionListView;
	private int pageSize = 10;
	/**
	 * The 1-based index of the last page loaded. A refresh resets it to 1. A load-more asks for
	 * pageIndex + 1 and only increments it on a non-empty reply. Example: after a refresh it is 1
	 * and load-more asks for page 2; 10 rows make it 2, but an empty page 2 leaves it at 1, so the
	 * next attempt asks for page 2 again.
	 */
	private int pageIndex = 1;
	LoadMoreListViewContainer loadMoreContainer;
	/**
	 * Passed to TicketListTask and handed back to SellTicketCallback, which uses it to decide
	 * between replacing and appending rows.
	 */
	private final int refreshMode = 0;
	private final int loadMoreMode = 1;

	AuctionTicketAdapter ticketAdapter;
	private List<AuctionFlowBaseTicketInfo> ticketInfos;

	public static View popupBgView;
	FilterPopup timePopup;
	AmountPopup amountPopup;
	SortPopup sortPopup;
	ProviderPopup providerPopup;

	private List<TicketInfo> ticketList;
	/**
	 * Rebuilt on each TicketInfoCallback success from the tickets whose for-sell value is 1; only
	 * its size is used, to drive the red tip.
	 */
	List<TicketInfo> sellableTickets = new ArrayList<TicketInfo>();

	private Dialog guideDialog = null;

	/**
	 * Both flags are reloaded from preferences on each onResume and written back as false after a
	 * non-null ticket reply.
	 */
	private boolean needRefresh = true;
	private boolean needReload = false;
	private FlowPayUserInfo userInfo = null;// 用户信息

	SharedPreferences preferences = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Other methods cast this to BaseActivity, so the host activity must be one.
		this.context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
		// The conditions short-circuit. The red-tip query runs only for a logged-in account with a
		// valid token, a cached ticket count other than "0", and a red-tip flag that is not 1.
		if (AppApplication.account != null && AppApplication.account.isFlowPayTokenVaid()
				&& !"0".equals(getTicketNumber())
				&& preferences.getInt(AppConfig.AUCTION_RED_TIP_FLAG, 0) != 1) {
			final TicketInfoListTask task = new TicketInfoListTask(((BaseActivity) context).getAutoCancelController(), context, 0, 1, 0,
					0, 0, 0, 0, 0, new TicketInfoCallback(), false);
			task.executeOnExecutor(AppApplication.instance.getWorkerPool());
		}
		if (preferences != null) {
			needRefresh = preferences.getBoolean(AppConfig.AUCTION_NEED_REFRESH, true);
			needReload = preferences.getBoolean(AppConfig.AUCTION_NEED_RELOAD, false);
		}
		// needReload skips the amount query and reuses the current filters. Otherwise amounts are
		// fetched first, and their callback then loads tickets.
		if (needRefresh) {
			refreshProviderName();
			if (needReload) {
				loadAuctions(false, refreshMode);
			} else {
				loadAmounts();
			}
		} else {
			// With nothing to refresh but the loading view still up, no request is pending to
			// replace it, so the reload screen is shown instead.
			if (loadingView.getVisibility() == View.VISIBLE) {
				showState(2);
			}
		}
	}

	/**
	 * Reads the cached coin and ticket info. A missing object or a reflection failure yields "0",
	 * which stops onResume's red-tip query.
	 */
	private String getTicketNumber() {
		UserCoinAndTicketInfo userCoinInfo = null;
		try {
			userCoinInfo = (UserCoinAndTicketInfo) PrefsHelper.loadObject(UserCoinAndTicketInfo.class);
		} catch (java.lang.InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		if (userCoinInfo != null) {
			return String.valueOf(userCoinInfo.getTicketNum());
		}
		return "0";
	}

	@Override
	public void onDestroy() {
		// Releases the adapter's resources and drops the dialog and preferences references.
		super.onDestroy();
		if (ticketAdapter != null) {
			ticketAdapter.release();
		}
		if (guideDialog != null) {
			guideDialog = null;
		}
		if (preferences != null) {
			preferences = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view tree is kept for the fragment's whole life. On later calls it only has to be
		// detached from its old parent, since a View can have only one parent. Setup runs once, so
		// the listeners and popups persist.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}

		} else {
			rootView = inflater.inflate(R.layout.activity_auction_flow_market, container, false);
			StatUtils.trackCustomEvent(context, "flow_market_main_page", null);
			// Order matters. initViews must run first because showState and refreshProviderName
			// use the views it finds. initPreferences must come before showGuide, which reads
			// preferences.
			initViews(rootView);
			showState(1);
			initPreferences();
			showGuide();
		}
		return rootView;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AuctionItemClickListener(this);

	private View.OnClickListener clickListener = new AuctionClickListener(this);

	protected void initViews(View view) {
		headView = new HeadView(view);
		headView.h_title.setText(R.string.auction_title);
		headView.h_left.setVisibility(View.GONE);
		headView.h_right.setVisibility(View.GONE);
		headView.h_right_txt.setVisibility(View.GONE);
		// Looked up through rootView rather than the view parameter, so rootView must already be
		// assigned, as onCreateView does.
		redTipImage = (ImageView) rootView.findViewById(R.id.auction_red_tip);

		loadingView = (LoadingView) rootView.findViewById(R.id.auction_loadingview);
		noFlowView = (ExceptionView) rootView.findViewById(R.id.no_flow_view);
		noTicketView = (ExceptionView) rootView.findViewById(R.id.no_ticket_view);

		auctionLayout = (RelativeLayout) rootView.findViewById(R.id.auction_view);
		marketPopLayout = (RelativeLayout) rootView.findViewById(R.id.auction_market_pop);
		priceLayout = (RelativeLayout) rootView.findViewById(R.id.auction_price);
		providerLayout = (RelativeLayout) rootView.findViewById(R.id.auction_provider);
		positionLayout = (RelativeLayout) rootView.findViewById(R.id.auction_position);
		selectLayout = (LinearLayout) rootView.findViewById(R.id.auction_select);
		providerIcon = (ImageView) rootView.findViewById(R.id.auction_select_provider);
		priceIcon = (ImageView) rootView.findViewById(R.id.auction_select_price);
		positionIcon = (ImageView) rootView.findViewById(R.id.auction_select_position);
		sortIcon = (ImageView) rootView.findViewById(R.id.auction_select_sort);
		providerText = (TextView) rootView.findViewById(R.id.provider);
		priceText = (TextView) rootView.findViewById(R.id.price);
		positionText = (TextView) rootView.findViewById(R.id.position);

		popupBgView = rootView.findViewById(R.id.popup_bg_view);
		timePopup = new FilterPopup((BaseActivity) context);
		// The list instance passed here is the amountList field, which AmountListCallback refills.
		amountPopup = new AmountPopup(context, amountList, new AmountPickListener());
		sortPopup = new SortPopup((BaseActivity) context, new SortPickListener());
		providerPopup = new ProviderPopup((BaseActivity) context, new ProviderPickListener());

		refreshContainer = (PtrFrameLayout) rootView.findViewById(R.id.refresh_pull_container);
		loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
		auctionListView = (ListView) rootView.findViewById(R.id.auction_list);
		loadMoreContainer.useDefaultHeader();

		ticketAdapter = new AuctionTicketAdapter(context);
		auctionListView.setAdapter(ticketAdapter);
		auctionListView.setOnItemClickListener(itemClickListener);

		refreshContainer.setLoadingMinTime(AppConfig.PTR_LOADING_MIN_TIME);
		// The pull-to-refresh and load-more handlers both receive this fragment instance.
		refreshContainer.setPtrHandler(new AuctionRefreshHandler(this));

		loadMoreContainer.setLoadMoreHandler(new AuctionLoadMoreHandler(this));

		// Every clickable area shares the single clickListener instance, including both exception
		// views, which showState enables.
		headView.h_right.setOnClickListener(clickListener);
		noFlowView.setOnClickListener(clickListener);
		noTicketView.setOnClickListener(clickListener);
		priceLayout.setOnClickListener(clickListener);
		providerLayout.setOnClickListener(clickListener);
		positionLayout.setOnClickListener(clickListener);
		sortIcon.setOnClickListener(clickListener);
		marketPopLayout.setOnClickListener(clickListener);

	}

	private void initPreferences() {
		// Must run before onResume, which reads these preferences.
		preferences = PrefsHelper.getPrefs(context);
		refreshProviderName();
	}

	/**
	 * Uses the stored user's provider code and name, falling back to "all" when the name is empty.
	 * Example: a stored provider 2 with an empty name gives code "0" and the "all" label. If no
	 * user info is stored, providerCode keeps its current value, but the label still shows "all".
	 * Reflection errors leave the "all" label.
	 */
	private String refreshProviderName() {
		String providerName = context.getResources().getString(R.string.auction_provider_all);
		try {
			userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
			if (userInfo != null) {
				providerCode = String.valueOf(userInfo.getProvider());
				providerName = userInfo.getProviderStr();
				if (StringUtils.isEmpty(providerName)) {
					providerCode = "0";
					providerName = context.getResources().getString(R.string.auction_provider_all);
				}
			}
		} catch (java.lang.InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		providerText.setText(providerName);
		return providerName;
	}

	/**
	 * 0 content, 1 loading, 2 reload, 3 no data, 4 list reload, 5 list no data, 6 hide list, 7 list
	 */
	public void showState(int state) {
		// States 0 to 3 switch the whole auction layout against the loading and no-flow views.
		// States 4 and 5 keep the layout but put noTicketView in place of the list. State 6 leaves
		// auctionLayout and noFlowView untouched. State 0 does not touch the list or noTicketView.
		switch (state) {
		case 0:
			auctionLayout.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			noFlowView.setVisibility(View.GONE);
			break;
		case 1:
			auctionLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			noFlowView.setVisibility(View.GONE);
			break;
		case 2:
			auctionLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			// Enabled so that a tap on the reload or no-data view reaches clickListener.
			noFlowView.setEnabled(true);
			noFlowView.setVisibility(View.VISIBLE);
			noFlowView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			noFlowView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
			noFlowView.setExceptionText(context.getResources().getString(R.string.reload));
			break;
		case 3:
			auctionLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			noFlowView.setEnabled(true);
			noFlowView.setVisibility(View.VISIBLE);
			noFlowView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			noFlowView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
			noFlowView.setExceptionText(context.getResources().getString(R.string.no_data));
			break;
		case 4:
			auctionLayout.setVisibility(View.VISIBLE);
			auctionListView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			noTicketView.setEnabled(true);
			noTicketView.setVisibility(View.VISIBLE);
			noTicketView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			noTicketView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
			noTicketView.setExceptionText(context.getResources().getString(R.string.reload));
			break;
		case 5:
			auctionLayout.setVisibility(View.VISIBLE);
			auctionListView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			noTicketView.setEnabled(true);
			noTicketView.setVisibility(View.VISIBLE);
			noTicketView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			noTicketView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
			noTicketView.setExceptionText(context.getResources().getString(R.string.no_data));
			break;
		case 6:
			auctionListView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			noTicketView.setVisibility(View.GONE);
			break;
		case 7:
			auctionLayout.setVisibility(View.VISIBLE);
			auctionListView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			noFlowView.setVisibility(View.GONE);
			noTicketView.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	private void showGuide() {
		// Does nothing while a guide is already showing. Otherwise the guide shows when
		// MARKET_GUIDE_KEY is true, which is also the default when the key is missing.
		if (guideDialog == null || !guideDialog.isShowing()) {
			boolean show = false;
			if (preferences != null) {
				// If preferences is null the guide is skipped.
				show = preferences.getBoolean(AppConfig.MARKET_GUIDE_KEY, true);
			}
			if (show) {
				guideDialog = DialogFactory.showGuideDialog(context, R.drawable.flowpay_market_guide,
						AppConfig.MARKET_GUIDE_KEY, 0, -6, 0, 0, 11);
			}
		}
	}

	final void loadAuctions(boolean isShowLoading, int mode) {
		// A null selection or a negative value sends no request, so no callback runs and the
		// current state stays on screen.
		if (selectedAmount != null && selectedAmount.getValue() >= 0) {
			requestTickets("1", providerCode, "", selectedAmount.getValue(), sortField,
					sortOrderCode, mode, isShowLoading);
		}
	}

	private void requestTickets(String flowType, String provider, String region, int flow, String sort, String sortType,
			int mode, boolean isShowLoading) {
		int startIndex = 1;
		// A refresh resets pageIndex before sending. A load-more asks for the next page but leaves
		// pageIndex for SellTicketCallback to advance. Any other mode value asks for page 1
		// without resetting pageIndex.
		if (mode == refreshMode) {
			startIndex = 1;
			pageIndex = startIndex;
		} else if (mode == loadMoreMode) {
			startIndex = pageIndex + 1;
		}
		// Every query value goes as a string. Flow type "1" and an empty region come from
		// loadAuctions.
		TicketListTask task = new TicketListTask(((BaseActivity) context).getAutoCancelController(), context, mode,
				"sell_ticket_list", "", flowType, provider, region, flow + "", "", "", sort, sortType,
				pageSize + "", startIndex + "", new SellTicketCallback(), isShowLoading);
		task.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	private class SellTicketCallback implements TicketListTask.TicketListCallback {

		@Override
		public void onSuccess(AuctionFlowBaseTicketInfoList flowInfoList, int mode) {
			// Ends any pull-to-refresh animation, whatever the reply holds.
			refreshContainer.refreshComplete();
			if (flowInfoList != null) {
				ticketInfos = flowInfoList.getTicketInfos();
				if (ticketInfos != null && ticketInfos.size() > 0) {
					showState(7);
					// A refresh replaces the rows and scrolls to the top. A load-more appends the
					// rows and counts the page.
					if (mode == refreshMode) {
						ticketAdapter.clearData();
						ticketAdapter.addData(ticketInfos);
						ticketAdapter.notifyDataSetChanged();
						auctionListView.setSelection(0);
					} else {
						pageIndex++;
						ticketAdapter.addData(ticketInfos);
						ticketAdapter.notifyDataSetChanged();
					}
				} else {
					// An empty page on refresh shows the list's no-data state. On load-more the
					// rows already loaded stay visible.
					if (mode == refreshMode) {
						showState(5);
					} else {
						showState(7);
					}
				}

				// The first argument is true only for an empty non-null page; the second is true
				// when the page is full. Example with pageSize 10: 10 rows give (false, true); 7
				// give (false, false); 0 give (true, false); a null list gives (false, false).
				loadMoreContainer.loadMoreFinish(ticketInfos == null ? false : ticketInfos.isEmpty(), ticketInfos == null ? false : ticketInfos.size() >= pageSize);
				// Clearing and saving both flags stops the next onResume from reloading until
				// something sets them true again. A null reply leaves them as they were.
				needRefresh = false;
				PrefsHelper.putBoolean(context, AppConfig.AUCTION_NEED_REFRESH, needRefresh);
				needReload = false;
				PrefsHelper.putBoolean(context, AppConfig.AUCTION_NEED_RELOAD, needReload);
			} else {
				if (mode == refreshMode) {
					showState(5);
				} else {
					showState(7);
				}
			}
		}

		@Override
		public void onFailure(String errMsg) {
			// Keeps load-more enabled so the same page can be retried.
			refreshContainer.refreshComplete();
			loadMoreContainer.loadMoreFinish(false, true);
			// Rows already shown stay up. Otherwise the full-screen reload appears if the layout
			// was never shown, or else the in-list reload view.
			if (ticketAdapter.getCount() != 0) {
				showState(7);
			} else {
				if (auctionLayout.getVisibility() == View.GONE) {
					showState(2);
				} else {
					showState(4);
				}
			}
		}
	}

	final void loadAmounts() {
		// Asks the task for its own loading indicator only when the full-screen loading view is
		// not up.
		boolean isShowLoading = loadingView.getVisibility() != View.VISIBLE;
		AmountListTask task = new AmountListTask(((BaseActivity) context).getAutoCancelController(), context, providerCode,
				isShowLoading, new AmountListCallback());
		task.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	private class AmountListCallback implements AmountListTask.Callback {

		@Override
		public void onSuccess(AuctionFlowAmountList amountList) {
			if (amountList != null && amountList.getFlows() != null && amountList.getFlows().size() >= 0) {
				// Cleared and refilled in place so AmountPickListener and the popup keep working
				// on the same instance.
				FlowAuctionFragment.this.amountList.clear();
				List<AuctionFlowMartetAmount> amounts = amountList.getFlows();
				for (AuctionFlowMartetAmount amount : amounts) {
					FlowAuctionFragment.this.amountList.add(amount);
				}
				if (FlowAuctionFragment.this.amountList != null && FlowAuctionFragment.this.amountList.size() > 0) {
					// The first amount becomes the selection; the "all" entry is shown with the
					// alternate auction_amount_all2 label.
					selectedAmount = FlowAuctionFragment.this.amountList.get(0);
					if (selectedAmount.getName()
							.equals(context.getResources().getString(R.string.auction_amount_all))) {
						positionText.setText(context.getResources().getString(R.string.auction_amount_all2));
					} else {
						positionText.setText(selectedAmount.getName());
					}
				} else {
					// An empty list still gets an "all" selection with value 0, which passes the
					// check in loadAuctions, so tickets still load.
					selectedAmount = new AuctionFlowMartetAmount();
					selectedAmount.setName(context.getResources().getString(R.string.auction_amount_all));
					selectedAmount.setValue(0);
					positionText.setText(context.getResources().getString(R.string.auction_amount_all2));
				}
				// Loads tickets as a refresh without the task's loading indicator.
				loadAuctions(false, refreshMode);
			}
		}

		@Override
		public void onFailure(String errMsg) {
			// An amount failure shows the full-screen reload view, whatever was on screen.
			showState(2);
		}
	}

	private class ProviderPickListener implements ProviderPopup.Listener {
		@Override
		public void onProviderSelected(int id) {
			switch (id) {
			case R.id.tv_auction_provider_all:
				providerCode = "0";
				providerText.setText(getResources().getString(R.string.auction_provider_all));
				StatUtils.trackCustomEvent(context, "flow_market_provider_all_click", null);
				break;
			case R.id.tv_auction_provider_ctcc:
				providerCode = "1";
				providerText.setText(getResources().getString(R.string.ctcc));
				StatUtils.trackCustomEvent(context, "flow_market_provider_ctcc_click", null);
				break;
			case R.id.tv_auction_provider_cmcc:
				providerCode = "2";
				providerText.setText(getResources().getString(R.string.cmcc));
				StatUtils.trackCustomEvent(context, "flow_market_provider_cmcc_click", null);
				break;
			case R.id.tv_auction_provider_cucc:
				providerCode = "3";
				providerText.setText(getResources().getString(R.string.cucc));
				StatUtils.trackCustomEvent(context, "flow_market_provider_cucc_click", null);
				break;
			default:
				break;
			}
			// Amounts are fetched again for the chosen provider. Their callback resets the
			// selection to the first amount and then reloads tickets.
			loadAmounts();
		}
	}

	private class SortPickListener implements SortPopup.Listener {
		@Override
		public void onSortSelected(int id) {
			// Sets the server sort field and direction and the matching icon. Only the
			// longest-time-left option sorts descending. An unknown id keeps the current sort but
			// still reloads.
			switch (id) {
			case R.id.auctionprice_bid_lowest:
				sortField = "price";
				sortOrderCode = ascOrderCode;
				sortIcon.setBackgroundResource(R.drawable.auction_asc);
				priceText.setText(getResources().getString(R.string.auction_price_bid_lowest));
				StatUtils.trackCustomEvent(context, "auction_price_bid_lowest_click", null);
				break;
			case R.id.auctionprice_max_lowest:
				sortField = "fixprice";
				sortOrderCode = ascOrderCode;
				sortIcon.setBackgroundResource(R.drawable.auction_asc);
				priceText.setText(getResources().getString(R.string.auction_price_max_lowest));
				StatUtils.trackCustomEvent(context, "auction_price_max_lowest_click", null);
				break;
			case R.id.auctionprice_lefttime_longest:
				sortField = "leftTime";
				sortOrderCode = descOrderCode;
				sortIcon.setBackgroundResource(R.drawable.auction_desc);
				priceText.setText(getResources().getString(R.string.auction_price_lefttime_longest));
				StatUtils.trackCustomEvent(context, "auction_price_lefttime_longest_click", null);
				break;
			case R.id.auctionprice_bidlefttime_shortest:
				sortField = "finishTime";
				sortOrderCode = ascOrderCode;
				sortIcon.setBackgroundResource(R.drawable.auction_asc);
				priceText.setText(getResources().getString(R.string.auction_flow_bidtime));
				StatUtils.trackCustomEvent(context, "auction_price_bidlefttime_shortest_click", null);
				break;
			default:
				break;
			}
			loadAuctions(true, refreshMode);
		}
	}

	private class AmountPickListener implements AmountPopup.Listener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes amountList, so the popup's rows must match its order.
			selectedAmount = amountList.get(position);
			if (context.getResources().getString(R.string.auction_amount_all).equals(selectedAmount.getName())) {
				positionText.setText(context.getResources().getString(R.string.auction_amount_all2));
				StatUtils.trackCustomEvent(context, "flow_market_all_amount", null);
			} else {
				// The amount's name is appended to the event key, so each amount is logged as its
				// own event.
				StatUtils.trackCustomEvent(context, "flow_market_amount" + selectedAmount.getName(), null);
				positionText.setText(selectedAmount.getName());
			}
			loadAuctions(true, refreshMode);
		}
	}

	private class TicketInfoCallback implements TicketInfoListTask.Callback {

		@Override
		public void onSuccess(TicketInfoList ticketInfos, int resultTag, int requestTag) {
			// Cleared first so tickets from an earlier reply do not remain. ticketList keeps its
			// old value when the reply is empty.
			sellableTickets.clear();
			if (ticketInfos != null && ticketInfos.getTicketList() != null && ticketInfos.getTicketList().size() > 0) {
				ticketList = ticketInfos.getTicketList();
				for (TicketInfo ticketInfo : ticketList) {
					if (ticketInfo.getForSell() == 1) {
						sellableTickets.add(ticketInfo);
					}
				}
			}

			int isFirst = 0;
			if (preferences != null) {
				isFirst = preferences.getInt(AppConfig.AUCTION_RED_TIP_FLAG, 0);
			}

			// The tip shows only when some ticket is for sale and the flag read now is 0. Any
			// other flag value hides it.
			if (sellableTickets != null && sellableTickets.size() > 0) {
				if (isFirst == 0) {
					redTipImage.setVisibility(View.VISIBLE);
				} else {
					redTipImage.setVisibility(View.GONE);
				}
			} else {
				redTipImage.setVisibility(View.GONE);
			}
		}

		@Override
		public void onError(String errMsg, int requestTag) {

		}

	}
}
