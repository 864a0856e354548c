package com.cyrovio.flowpay.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn21.android.util.AsyncFramework;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.AppRecommendActivity;
import com.cyrovio.flowpay.activity.CaptureActivity;
import com.cyrovio.flowpay.activity.ExerciseEmbeddedFragmentActivity;
import com.cyrovio.flowpay.activity.GameFragmentActivity;
import com.cyrovio.flowpay.activity.NiuBExchangeActivity;
import com.cyrovio.flowpay.activity.WatchAdvertisementWebActivity;
import com.cyrovio.flowpay.api.data.ExchangeFunctionBean;
import com.cyrovio.flowpay.api.data.FunctionVisibleBean;
import com.cyrovio.flowpay.callback.StringErrorCallback;
import com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity;
import com.cyrovio.flowpay.api.data.ActivityTaskInfo;
import com.cyrovio.flowpay.api.data.AppInfo;
import com.cyrovio.flowpay.api.data.RecommendApp;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.PageInfo;
import com.cyrovio.flowpay.api.data.RedDot;
import com.cyrovio.flowpay.api.data.RedDotList;
import com.cyrovio.flowpay.api.data.UpFunction;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dao.local.ActivityDao;
import com.cyrovio.flowpay.dao.DaoFactory.AppRecommendDao;
import com.cyrovio.flowpay.dao.local.FlowCheckDao;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.net.ActivityListTask;
import com.cyrovio.flowpay.net.AppListLoader;
import com.cyrovio.flowpay.net.FilterTask;
import com.cyrovio.flowpay.net.NetworkAppLoader;
import com.cyrovio.flowpay.net.PageListTask;
import com.cyrovio.flowpay.net.PersonLevelTask;
import com.cyrovio.flowpay.net.RedDotTask;
import com.cyrovio.flowpay.task.ExchangeFunctionTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.view.DefaultVideosAdapter;
import com.cyrovio.flowpay.view.widget.FVActivityRecommend;
import com.cyrovio.flowpay.view.widget.FVCardItemTitle;
import com.cyrovio.flowpay.view.widget.FVFunctionView;
import com.cyrovio.flowpay.view.widget.FVGuess;
import com.cyrovio.flowpay.view.widget.FVInstallApp;
import com.cyrovio.flowpay.view.widget.FVVideo;
import com.cyrovio.flowpay.view.widget.FlowPayMainCommonView;
import com.cyrovio.flowpay.view.widget.FlowPayMainViewPagerLayout;
import com.cyrovio.flowpay.view.widget.NoticeMsgView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the inherited members activity, headView, initHeadView, onRefreshComplete, onInitData and
 * onInitView from SecondLevelBaseFragment; activity must be set in onCreate before any view or
 * loader code runs, since every loader takes its AutoCancelController from it.
 */
public class FlowPayMainFragment extends SecondLevelBaseFragment
{
	/**
	 * Kept for the fragment's lifetime, so a second onCreateView call reuses the inflated tree
	 * instead of inflating again and restarting every loader.
	 */
	private View rootView;
	//头部
	LinearLayout redPkgArea;
	/**
	 * Sits inside redPkgArea and is filled twice: first by BannerLoader from the cached function
	 * list, then by FlowPayMainRedPkgBannerCallback from the network result.
	 */
	ImageView bannerImage;
	//头部-流量类型
	private FlowPayMainViewPagerLayout viewPager;
	//头部-功能入口区
	FVFunctionView functionView;
	//头部-不同流量包信息
	FlowPayMainCommonView commonView;
	//头部-流量币
	FVCardItemTitle coinTitle;
	
	//底部区域
	//落地页推荐
	private FVActivityRecommend activityView;
	//应用推荐
	FVInstallApp appView;
	//流量换流量
	private FVGuess guessView;
	//视频入口区域
	FVVideo videoView;
	
	//公告条
	private NoticeMsgView noticeView;
	
	//标题
	private FVCardItemTitle videoTitle;
	private FVCardItemTitle guessTitle;
	FVCardItemTitle appTitle;
	private FVCardItemTitle activityTitle;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired on the
	 * same activity.
	 */
	private MsgReceiver msgReceiver = null;
	
	private ImageView msgIcon;
	private ImageView scanIcon;
	private TextView msgCountText;
	private RelativeLayout msgCountArea;
	
	/**
	 * Passed as the string "9" to the AppListLoader started in loadFlowTypes; setViewPagerData
	 * starts its own AppListLoader with an empty type string instead.
	 */
	private final int flowType = 9;
	
	//请求任务
	private AppListLoader flowTypeTask;
	/**
	 * functionTaskA fetches the red-packet entry config with type "2"; functionTaskB fetches the
	 * common function config for the typeId handed over by FunctionLoader.
	 */
	private ExchangeFunctionTask functionTaskA;
	private ExchangeFunctionTask functionTaskB;
	/**
	 * One network task per product card: A for type "1" (app recommendation), B for type "2"
	 * (traffic exchange), C for the empty type (guess list); setProductData picks the field by the
	 * type string.
	 */
	private NetworkAppLoader productTaskA;
	private NetworkAppLoader productTaskB;
	private NetworkAppLoader productTaskC;
	private ActivityListTask activityListTask;
	private RedDotTask redDotTask;
	//个人等级、流量币数量
	private PersonLevelTask userInfoTask;
	//轮播图
	private PageListTask pageListTask;
	
	/**
	 * Cache-stage loaders. A field that is non-null and whose task has not reached FINISHED blocks
	 * a new start, so a second request made while one runs is dropped, not queued.
	 */
	private FunctionLoader functionLoader;
	private BannerLoader bannerLoader;
	
	private ProductLoader productLoaderA;
	private ProductLoader productLoaderB;
	private ProductLoader productLoaderC;
	private PageInfoLoader pageListLoader;
	private ViewPagerLoader viewPagerLoader;
	private ActivityTaskLoader activityTaskLoader;
	private RedDotLoader redDotLoader;
	
	//请求监听
	private PersonLevelTask.PersonLevelCallback userInfoListener = new FlowPayMainUserInfoCallback(this);
	/**
	 * flowTypeListener and viewPagerListener behave the same, since FlowPayMainFlowTypeCallback
	 * only inherits from FlowPayMainViewPagerCallback.
	 */
	private AppListLoader.AppListLoadCallback flowTypeListener = new FlowPayMainFlowTypeCallback(this);
	private FilterTask.FilterCallback functionListener = new FlowPayMainAppFilterCallback(this);
	private ActivityListTask.ActivityListListener activityListener = new FlowPayMainActivityListCallback(this);
	private PageListTask.PageListCallback pageListListener = new FlowPayMainPageListCallback(this);
	/**
	 * Shared by all three product network tasks; a success from any of them reloads all three
	 * cards from the cache.
	 */
	private NetworkAppLoader.AppLoadListener productListener = new FlowPayMainProductCallback(this);
	private AppListLoader.AppListLoadCallback viewPagerListener = new FlowPayMainViewPagerCallback(this);
	private RedDotTask.RedDotCallback redDotListener = new FlowPayMainRedDotCallback(this);
	//监听器
	private FVFunctionView.FunctionClickListener functionClickListener = new FlowPayMainFunctionClickListener(this);
	/**
	 * One listener for the message icon, the scan icon and the red-packet area; it picks the
	 * action by the clicked view's id.
	 */
	private View.OnClickListener headClickListener = new FlowPayMainHeadClickListener(this);
	
	/**
	 * Static, so it is shared by every instance and can be set without a reference to the
	 * fragment; refresh consumes it by running loadAll(0) once and clearing it.
	 */
	public static boolean needsRefresh = false;
	
	// 供同包回调类调用的私有方法入口
	static String access$3900(FlowPayMainFragment fragment, String ticketNum, int flag)
	{
		// Called by FlowPayMainFunctionClickListener with flag 1, which marks the newest ticket
		// count as seen.
		return fragment.ticketCount(ticketNum, flag);
	}
	
	static Map access$4000(FlowPayMainFragment fragment, RedDotList redDotList)
	{
		// Called by FlowPayMainRedDotCallback to turn the server red-dot list into the map handed
		// to functionView.
		return fragment.buildRedDotMap(redDotList);
	}
	
	static void access$4200(FlowPayMainFragment fragment, List list)
	{
		// Called by FlowPayMainActivityListCallback to show the activity list it has just cached.
		fragment.setActivityList(list);
	}
	
	static void access$4300(FlowPayMainFragment fragment, List list, String type)
	{
		// Forwards to setInstallAppList, which writes app recommendation (type 1) or traffic
		// exchange (type 2) data into the app card.
		fragment.setInstallAppList(list, type);
	}
	
	static void access$4600(FlowPayMainFragment fragment, List list)
	{
		// Called by FlowPayMainViewPagerCallback to put the fetched flow types into the header
		// pager.
		fragment.setViewPagerList(list);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before onCreateView runs, because initHeadView and every loader read activity.
		activity = (BaseActivity)getActivity();
		msgReceiver = new MsgReceiver();
		IntentFilter intent = new IntentFilter();
		// The action must match the one sent by sendMsgBroadcast and checked in
		// MsgReceiver.onReceive.
		intent.addAction("flowpaymain_msgbroacast");
		activity.registerReceiver(msgReceiver, intent);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, including the first one right after onCreateView, so
		// account-dependent parts are refreshed whenever the screen comes back.
		refresh();
	}
	
	private void refresh()
	{
		// 应用推荐
		checkAppVisibilityFlag(true);

		if (needsRefresh)
		{
			// A pending full reload runs with no delay and is consumed here, so the next resume
			// does not repeat it.
			loadAll(0);
			needsRefresh = false;
		}
		if (AppApplication.account != null && AppApplication.account.isAccountEffective()) 
		{
			// Starts RedDotLoader with isEmpty false, which reads the stored check-flow state for
			// the current user name.
			loadRedDotFlag(false);
			loadRedDots();
			FlowPayUserInfo userInfo = null;
			try
			{
				// A reflection failure in loadObject is only logged; userInfo stays null and the
				// coin bar keeps its current text.
				userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
			}
			catch (java.lang.InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			if (userInfo != null) {
				
				// Shows the cached coin count at once; initRefreshAnimations then fetches a fresh
				// value and its callback overwrites this text.
				coinTitle.setLeftTv(Html.fromHtml(getString(R.string.main_coin_left_name, userInfo.getCoin())));
			}
			//刷新通知条
			loadNotice();
			initRefreshAnimations();
		}
		else 
		{
			// Logged out: buildFlowMap(false, false, ...) returns ticket "0" and gainflow "0" and
			// also starts RedDotLoader with isEmpty true, which sets the check-flow entry to an
			// empty string.
			functionView.setFunctionRedDotInfo(buildFlowMap(false, false, "", ""), false);
			coinTitle.setLeftTv(Html.fromHtml(getString(R.string.main_coin_left_name, 0)));
			if (noticeView != null) 
			{
				// Nulling the notice view makes the next logged-in resume build a new one and
				// fetch the notice again.
				noticeView.clear();
				noticeView = null;
			}
		}
		 // The unread badge reads AppConstants.errorCount; showMsgCount hides it when no account
		 // is logged in.
		 showMsgCount(AppConstants.errorCount);
		 if (viewPager != null)
		 {
			// Restarts the pager's auto-scroll runnable, which onPause stops.
			viewPager.reStartRunnable();
		 }
		 
	}
	/**
	 * 获取用户等级和流量币数量
	 */
	public void initRefreshAnimations()
	{
		// Starts a PersonLevelTask on the network pool unless one is still running; its callback
		// re-reads FlowPayUserInfo from preferences and rewrites the coin bar.
		if(userInfoTask == null || userInfoTask.getStatus() == AsyncFramework.Status.FINISHED)
		{
			userInfoTask = new PersonLevelTask(activity.getAutoCancelController(), activity, userInfoListener);
			userInfoTask.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
		}
		
	}
	@Override
	public void onPause()
	{
		super.onPause();
		if (viewPager != null)
		{
			// Stops the pager runnable while the fragment is not visible; onResume restarts it.
			viewPager.destroyRunnable();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		 AppCommonUtils.clearInputMethodLeak(activity);
		// Unregistering needs the same activity that registered the receiver in onCreate.
		if (activity != null && msgReceiver != null)
		{
			activity.unregisterReceiver(msgReceiver);
		}
		if (viewPager != null)
		{
			// Both stops the runnable and drops the pager, so setViewPagerList ignores results
			// that arrive after destruction.
			viewPager.destroyRunnable();
			viewPager = null;
		}
		// Nulling these fields does not stop tasks already running; it only makes the next guard
		// check see no task and start a fresh one.
		pageListLoader = null;
		viewPagerLoader = null;
		activityTaskLoader=null;
		productLoaderA = null;
		productLoaderB = null;
		productLoaderC = null;
		bannerLoader = null;
		functionLoader = null;
		pageListTask = null;
		productTaskA = null;
		productTaskB = null;
		productTaskC=null;
		activityListTask = null;
		redDotTask = null;
		flowTypeTask = null;
		functionTaskB=null;
		functionTaskA=null;
	}

	/**
	 * 组拼流量检测和奖券红点的Map
	 *
	 * @param hasTicket
	 * @param skip 为true时返回空Map
	 * @param ticketNum
	 * @param gainFlow
	 * @return
	 */
	private Map<String, String> buildFlowMap(boolean hasTicket, boolean skip, String ticketNum, String gainFlow)
	{
		// skip true returns an empty map and starts no loader. With hasTicket true the ticket
		// value comes from ticketCount(..., 2): stored new count 5 and seen count 3 give "2".
		Map<String, String> map = new HashMap<String, String>();
		if (!skip)
		{
			if (hasTicket)
			{
				// Flag 2 ignores ticketNum and computes the unseen count from the two stored
				// preference values.
				map.put("ticket", ticketCount(ticketNum, 2));
				loadRedDotFlag(false);
			}
			else
			{
				map.put("ticket", "0");
				map.put("gainflow", "0");
				// isEmpty true makes RedDotLoader put an empty "checkflow" entry instead of
				// querying FlowCheckDao.
				loadRedDotFlag(true);
			}
		}
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A reused rootView may still belong to the container of an earlier view creation.
		if (rootView != null) 
		{
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) 
			{
				// A View can have only one parent, so it must be detached before the framework
				// adds it to the new container, or that add throws IllegalStateException.
				parent.removeView(rootView);
			}
		}
		else 
		{
			rootView = inflater.inflate(R.layout.fragment_flowpaymain, container, false);
			
			// initHeadView must come before loadAll, because the loaders' completion steps write
			// into the views it binds.
			initHeadView(rootView);
			loadAll(0);
		}
		return rootView;
	}

	/**
	 * delay is handed to the cache-stage loaders, which sleep that many milliseconds off the main
	 * thread before delivering; loadRedDots and loadFlowTypes ignore it. onInitData passes 800,
	 * and refresh and onCreateView pass 0.
	 */
	private void loadAll(int delay)
	{
		// 加载轮播图
		loadUserBanner(true, delay);
		// 加载流量分类
		loadViewPager(true, delay);
		// 加载流量币参加的活动
		loadActivityTasks(true, delay);
		// 获取应用推荐
		loadProductListA(4, 1, "1", 2, true, delay);
		// 流量换流量
		loadProductListB(4, 1, "2", 2, true, delay);
		// 我们猜你想要
		loadProductListC(4, 1, "", 4, true, delay);
		// 获取红点标识
		loadRedDots();
		// 初始化所有功能入口的图标
		loadFunctionsAndBanner(delay);
		// 加载流量类型
		loadFlowTypes();
	}

	private void loadFlowTypes()
	{
		// Not guarded by a field: each call starts a new loader, and the result goes to
		// flowTypeListener, which fills the pager and ends the pull-to-refresh.
		AppListLoader appListLoader = new AppListLoader(activity.getAutoCancelController(), activity, String.valueOf(flowType), flowTypeListener);
		appListLoader.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
	}

	/**
	 * 状态栏之后初始化头部和主页视图
	 * 
	 * @param root
	 */
	@Override
	protected void initHeadView(View root)
	{
		// The base class binds headView here, and initHeadArea below writes into it, so this call
		// must come first.
		super.initHeadView(root);
		initHeadArea(root);
		initViewPagerArea(root);
		initFunctionArea(root);
		initActivityArea(root);
		initAppArea(root);
		initGuessArea(root);
		initVideoArea(root);
		// Created last, after the function area; FunctionLoader and
		// FlowPayMainFunctionListCallback both check it for null before calling setData.
		commonView = new FlowPayMainCommonView(activity,root);
	}

	/**
	 * 绑定专区类型的图标和名称
	 * 
	 * @param root
	 */
	private void initFunctionArea(View root) {
		// Clicks on function entries go to functionClickListener, which only reacts to the ticket
		// entry.
		functionView = (FVFunctionView) root.findViewById(R.id.main_function_area);
		functionView.setFlowPayMainFunctionOnclick(functionClickListener);
		
	}

	/**
	 * 绑定头部类型和数量
	 * 
	 * @param root
	 */
	private void initViewPagerArea(View root) {
		// Binds only the pager; its data comes later from ViewPagerLoader and the flow-type
		// callbacks.
		viewPager = (FlowPayMainViewPagerLayout) root.findViewById(R.id.main_view_pager);
	}
	/**
	 * 绑定视频推荐区
	 * 
	 * @param root
	 */
	private void initVideoArea(View root) {
		videoTitle = (FVCardItemTitle) root.findViewById(R.id.main_video_title);
		videoTitle.setLeftTv(activity.getResources().getString(R.string.main_video_title_left_name));
		videoTitle.setRightTv(activity.getResources().getString(R.string.main_video_title_right_name));

		videoView = (FVVideo) root.findViewById(R.id.main_video_content);
		// Starts with an empty list; setVideoList later swaps in the PageInfo list from the cache
		// or the network.
		videoView.setAdapter(new DefaultVideosAdapter(activity, R.layout.listview_item_flowpaymain_video, 
				new ArrayList<PageInfo>()));
		
		// Opens the web activity with the video list URL as the "Url" extra, not the plain target
		// class.
		videoTitle.getRightArea().setOnClickListener(new FlowPayMainVideoTitleClickListener(this));
	}

	/**
	 * 绑定猜你想要
	 * 
	 * @param root
	 */
	private void initGuessArea(View root)
	{
		guessTitle = (FVCardItemTitle) root.findViewById(R.id.main_guess_title);
		guessTitle.setLeftTv(activity.getResources().getString(R.string.main_guess_title_left_name));
		guessTitle.setRightTv(activity.getResources().getString(R.string.main_guess_title_right_name));
		guessView = (FVGuess) root.findViewById(R.id.main_guess_content);
		// The "more" area of the guess card opens GameFragmentActivity.
		guessTitle.getRightArea().setOnClickListener(new FlowPayMainGuessTitleClickListener(this));
	}

	/**
	 * 绑定应用推荐
	 * 
	 * @param root
	 */
	private void initAppArea(View root)
	{
		appTitle = (FVCardItemTitle) root.findViewById(R.id.main_install_app_title);
		appTitle.setLeftTv(activity.getResources().getString(R.string.main_app_title_left_name));
		appTitle.setRightTv(activity.getResources().getString(R.string.main_app_title_right_name));
		appView = (FVInstallApp) root.findViewById(R.id.main_install_app_content);
		// The "more" area of the app card opens AppRecommendActivity.
		appTitle.getRightArea().setOnClickListener(new FlowPayMainAppTitleClickListener(this));
	}

	/**
	 * 绑定流量币可参加活动
	 * 
	 * @param root
	 */
	private void initActivityArea(View root)
	{
		activityTitle = (FVCardItemTitle) root.findViewById(R.id.flowpaymain_activity_title);
		activityTitle.setLeftTv(activity.getResources().getString(R.string.main_activity_title_left_name));
		activityTitle.setRightTv(activity.getResources().getString(R.string.main_activity_title_right_name));
		activityView = (FVActivityRecommend) root.findViewById(R.id.flowpaymain_activity_content);
		// The "more" area of the activity card opens ExerciseEmbeddedFragmentActivity.
		activityTitle.getRightArea().setOnClickListener(new FlowPayMainActivityTitleClickListener(this));
	}

	/**
	 * 检查应用推荐是否展示
	 */
	public Boolean checkAppVisibilityFlag(Boolean mflag) {
		// With mflag false nothing changes. With true, the stored status "1" shows the app card;
		// any other value hides it and starts a FilterTask whose callback can show it again when
		// the server reports it visible.
		if(mflag)
		{
			// The same preferences file is used by checkAppVisibility and ticketCount.
			SharedPreferences mPreferences = activity.getSharedPreferences("com.cyrovio.flowpay.rebpoint", Context.MODE_PRIVATE);
			// When the key is missing the default from AppConstants decides, so first-run
			// visibility depends on that constant.
			String appVisibleStatus = mPreferences.getString("applistvisiblestatus",AppConstants.DEFAULT_APP_LIST_VISIBLE_STATUS);
			if ("1".equals(appVisibleStatus)) 
			{
				appTitle.setVisibility(View.VISIBLE);
				appView.setVisibility(View.VISIBLE);
			}
			else
			{
				appTitle.setVisibility(View.GONE);
				appView.setVisibility(View.GONE);
				//过滤应用列表
				 FilterTask mTask = new FilterTask(activity.getAutoCancelController(), activity, functionListener);
				 mTask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);	 
			}
			// Runs after the status check, so when FILTER_FLOW_ALLIANCE is set the time rule has
			// the final say on this pass; the FilterTask callback may apply it again later.
			checkAppVisibility();
		}
		return null;
		}
	final void checkAppVisibility() 
	{
		// The time-based rule applies only when this constant is true; otherwise visibility stays
		// as the caller left it.
		if (AppConstants.FILTER_FLOW_ALLIANCE)
		{
			SharedPreferences mPreferences = activity.getSharedPreferences("com.cyrovio.flowpay.rebpoint", Context.MODE_PRIVATE);
			long mStart = mPreferences.getLong("appFirstStart", 0L);
			int visibleDelayDay = mPreferences.getInt("appVisibleDelayDay", -1);
			long nowTime = System.currentTimeMillis();
			// On the first check the current time is stored as the start, and the card stays
			// hidden.
			if (mStart == 0) 
			{
				appTitle.setVisibility(View.GONE);
				appView.setVisibility(View.GONE);
				AppCommonUtils.putPreference(mPreferences, "appFirstStart", nowTime);
			}
			else
			{
				// The default wait comes from DEFAULT_VISIBLE_DELAY_DAY; a stored
				// appVisibleDelayDay of 0 or more replaces it. With 2 stored, the wait is
				// 2*24*3600*1000 = 172800000 ms; the stored default of -1 keeps the constant.
				long delayRefMillis = AppConstants.DEFAULT_VISIBLE_DELAY_DAY * 24 * 3600 * 1000;
				if (visibleDelayDay >= 0) 
				{
					delayRefMillis = visibleDelayDay * 24 * 3600 * 1000;
				}

				// Strictly greater: the card appears only once more time than the wait has passed
				// since the recorded first start.
				if (nowTime - mStart > delayRefMillis) 
				{
					appTitle.setVisibility(View.VISIBLE);
					appView.setVisibility(View.VISIBLE);
				}
				else
				{
					appTitle.setVisibility(View.GONE);
					appView.setVisibility(View.GONE);
				}
			}
		}
		
	}

	/**
	 * 获取通知紧急公告和通用公告
	 */
	private void loadNotice() {
		
		// The notice view is created lazily and fetches notice type "1" once per instance; every
		// later call only refreshes it.
		if (noticeView == null) 
		{
			noticeView = new NoticeMsgView(activity, rootView);
			noticeView.getNoticeInfo("1");
		}
		noticeView.refreshNotice();
		if(noticeView != null)
		{
			noticeView.m_notice_content.requestFocus();
		}
	}

	/**
	 * 初始化/BaseActivity/SecondLevelBaseActivity头部区域
	 * 
	 * @param view
	 */
	private void initHeadArea(View view)
	{
		// The shared title bar shows the tab title here, with its left and right controls hidden.
		headView.h_title.setText(getResources().getString(R.string.tab_1_title));
		headView.h_left.setVisibility(View.GONE);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_right.setVisibility(View.GONE);
		msgIcon = (ImageView) view.findViewById(R.id.flowpaymain_head_msg);
		msgIcon.setOnClickListener(headClickListener);
		
		scanIcon = (ImageView) view.findViewById(R.id.flowpaymain_head_scan);
		scanIcon.setOnClickListener(headClickListener);
		
		msgCountArea = (RelativeLayout)view.findViewById(R.id.flowpaymain_msg_count_area);
		msgCountText = (TextView)view.findViewById(R.id.flowpaymain_msg_count);
		redPkgArea=(LinearLayout)view.findViewById(R.id.flowpaymain_redpkgm_area);
		// All three header entries share headClickListener, which tells them apart by view id.
		redPkgArea.setOnClickListener(headClickListener);
		
		coinTitle = (FVCardItemTitle)view.findViewById(R.id.main_coin_area);
		// Starts at 0 until refresh or the PersonLevelTask callback writes the real coin count.
		coinTitle.setLeftTv(Html.fromHtml(getString(R.string.main_coin_left_name, 0)));
		coinTitle.setRightTv(getString(R.string.main_coin_right_name));
		coinTitle.getRightArea().setOnClickListener(new FlowPayMainCoinTitleClickListener(this));
		bannerImage=(ImageView)view.findViewById(R.id.redpkg_trance_banner_img);
	}
	
	/**
	 * 轮播图
	 * @param isLoad
	 * @param delay
	 */
	private void loadUserBanner(boolean isLoad,int delay)
	{
		// Reads cached PageInfo rows through ActivityDao on the serial pool, then calls
		// setPageList with isLoad.
		if(pageListLoader == null || pageListLoader.getStatus() == AsyncFramework.Status.FINISHED)
		{
			pageListLoader = new PageInfoLoader(activity.getAutoCancelController(), activity, isLoad,delay);
			pageListLoader.executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
		}
	}
	
	/**
	 * 设置轮播图数据
	 * 
	 * @param result
	 * @param loadEnable
	 */
	public void setPageList(List<PageInfo> result, boolean loadEnable)
	{
		// The cached pages go into the video card. With loadEnable true a PageListTask fetches
		// them from the network; its callback calls this method again with false, so the fresh
		// list is shown without starting another fetch.
		setVideoList(result);
		// 是否直接加载数据
		if (loadEnable)
		{
			if (pageListTask == null || pageListTask.getStatus() == AsyncFramework.Status.FINISHED)
			{
				pageListTask = new PageListTask(activity.getAutoCancelController(), activity, pageListListener);
				pageListTask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
			}
		}
	}
	
	/**
	 * 视频推荐列表
	 * 
	 * @param result
	 */
	private void setVideoList(List<PageInfo> result)
	{
		if (videoView != null)
		{
			videoView.setDataList(result);
		}
	}
	
	private void loadViewPager(boolean flag,int delay)
	{
		// Reads the cached flow types on the serial pool and passes them to setViewPagerData with
		// flag.
		if(viewPagerLoader == null || viewPagerLoader.getStatus() == AsyncFramework.Status.FINISHED)
		{
			viewPagerLoader = new ViewPagerLoader(activity.getAutoCancelController(), activity,flag,delay);
			viewPagerLoader.executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
		}
	}
	
	/**
	 * 流量类型集合
	 * 
	 * @param appList
	 * @param mLoadFVList
	 */
	public void setViewPagerData(List<RecommendApp> appList, boolean mLoadFVList)
	{
		// Shows the cached list first. With mLoadFVList true, a flow-type fetch still running just
		// ends the refresh; otherwise a new AppListLoader with an empty type is started and
		// viewPagerListener fills the pager.
		setViewPagerList(appList);
		// 是否直接加载数据
		if (mLoadFVList)
		{
				// Only this method assigns flowTypeTask; the loader started in loadFlowTypes is a
				// local variable and does not count here.
				if (flowTypeTask != null && (flowTypeTask.getStatus() != AsyncFramework.Status.FINISHED))
				{
					onRefreshComplete();
				}
				else
				{
					//获取流量分类列表
					flowTypeTask = new AppListLoader(activity.getAutoCancelController(), activity, "", viewPagerListener);
					flowTypeTask.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
				}
		}
	}
	
	/**
	 * 流量分类集合
	 * 
	 * @param viewPageInfos
	 */
	private void setViewPagerList(List<RecommendApp> viewPageInfos)
	{
		if(viewPager!=null)
		{
			// viewPager is null after onDestroy, so results that arrive late are dropped.
			viewPager.setViewPagerInfo(viewPageInfos);
		}
	}
	
	/**
	 * 加载落地页推荐活动
	 * 
	 * @param needs
	 * @param delay
	 */
	private void loadActivityTasks(boolean needs,int delay)
	{
		if (activityTaskLoader == null || activityTaskLoader.getStatus() == AsyncFramework.Status.FINISHED)
		{
			// Reads up to the cached activity tasks on the serial pool and calls setActivityData
			// with needs.
			activityTaskLoader = new ActivityTaskLoader(activity.getAutoCancelController(), needs, delay);
			activityTaskLoader.executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
		}
	}
	
	/**
	 * 设置落地页推荐活动
	 *
	 * @param atinfos
	 * @param needActivity
	 */
	public void setActivityData(List<ActivityTaskInfo> atinfos, boolean needActivity)
	{
		// Cached tasks are shown first; the network result replaces them through
		// FlowPayMainActivityListCallback.
		setActivityList(atinfos);
		if (needActivity)
		{
			if (activityListTask == null || activityListTask.getStatus() == AsyncFramework.Status.FINISHED)
			{
				//获取流量币可参加活动
				activityListTask = new ActivityListTask(activity.getAutoCancelController(), activity, activityListener, 0, 1, 4, 2, 0, 1);
				activityListTask.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
			}
		}
		
	}
	
	/**
	 *  设置落地页推荐活动
	 *
	 * @param vpInfos
	 */
	private void setActivityList(List<ActivityTaskInfo> vpInfos)
	{
		if(activityView != null)
		{
			activityView.setAdapter(vpInfos);
		}
	}

	/**
	 * 获取功能入口和头部功能入口的图标
	 * @param delay
	 */
	private void loadFunctionsAndBanner(int delay)
	{
		// Two independent serial-pool loaders read the same cached function list. When they
		// finish, BannerLoader starts loadRedPkgBanner and FunctionLoader starts
		// loadFunctionsByType, so each cache read is followed by a network fetch.
		if (bannerLoader == null || bannerLoader.getStatus() == AsyncFramework.Status.FINISHED)
		{
			bannerLoader = new BannerLoader(activity.getAutoCancelController(), activity,delay);
			bannerLoader.executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
		}
		
		if (functionLoader == null || functionLoader.getStatus() == AsyncFramework.Status.FINISHED)
		{
			functionLoader = new FunctionLoader(activity.getAutoCancelController(), activity,delay);
			functionLoader.executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
		}
		
	}

	private void loadRedPkgBanner()
	{
		if (functionTaskA == null || functionTaskA.getStatus() == AsyncFramework.Status.FINISHED)
		{
			// Type "2": the callback saves the list under "2" and shows the first icon, and
			// BannerLoader reads that same key from the cache on its next run.
			functionTaskA = new ExchangeFunctionTask(activity.getAutoCancelController(), "2", activity, false, new FlowPayMainRedPkgBannerCallback(this));
			functionTaskA.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
		}
	}

	private void loadFunctionsByType(int typeId)
	{
		if (functionTaskB == null || functionTaskB.getStatus() == AsyncFramework.Status.FINISHED)
		{
			// The callback saves the list under String.valueOf(typeId) and passes the first entry
			// to commonView; FunctionLoader always passes 2.
			functionTaskB = new ExchangeFunctionTask(activity.getAutoCancelController(), "" + typeId, activity, false, new FlowPayMainFunctionListCallback(this, typeId));
			functionTaskB.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
		}
	}
	
	/**
	 * The arguments are stored under other names: flag becomes paramA, index paramB, typeId type
	 * and num mode. loadAll's (4, 1, "1", 2) gives mode 2, paramA 4 and paramB 1, so
	 * setProductData later gets flag 2, depth 4 and number 1.
	 */
	private void loadProductListA(int flag,int index,String typeId,int num,boolean refFlag,int delay)
	{
		if (productLoaderA == null || productLoaderA.getStatus() == AsyncFramework.Status.FINISHED)
		{
			productLoaderA = new ProductLoader(activity.getAutoCancelController(), activity,flag,index,typeId,num,refFlag,delay);
			productLoaderA.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
		}
	}
	
	/**
	 * Same path as A with type "2"; A and B both render into appView, so whichever finishes last
	 * sets the card's content and adapter mode.
	 */
	private void loadProductListB(int flag,int index,String typeId,int num,boolean refFlag,int delay)
	{
		if (productLoaderB == null || productLoaderB.getStatus() == AsyncFramework.Status.FINISHED)
		{
			productLoaderB = new ProductLoader(activity.getAutoCancelController(), activity,flag,index,typeId,num,refFlag,delay);
			productLoaderB.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
		}
	} 
	
	/**
	 * With mode 4 and an empty type, the result goes to the guess card and the network fetch goes
	 * to productTaskC.
	 */
	private void loadProductListC(int flag,int index,String typeId,int num,boolean refFlag,int delay)
	{
		if (productLoaderC == null || productLoaderC.getStatus() == AsyncFramework.Status.FINISHED)
		{
			productLoaderC = new ProductLoader(activity.getAutoCancelController(), activity,flag,index,typeId,num,refFlag,delay);
			productLoaderC.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
		}
	}

	/**
	 * 根据type设置产品数据集合
	 * 
	 * @param appInfos
	 * @param type
	 * @param flag
	 * @param depth
	 * @param number
	 * @param refFlag
	 */
	public void setProductData(List<AppInfo> appInfos, String type, int flag, int depth, int number, boolean refFlag)
	{
		// flag 2 fills the app card and flag 4 the guess card; any other value shows nothing but
		// can still start a network fetch below.
		if (flag == 2)
		{
			setInstallAppList(appInfos, type);
		}
		else if (flag == 4)
		{
			setGuessList(appInfos);
		}
		// 是否直接加载数据
		if (refFlag)
		{
			// 加载应用推荐
			if (!TextUtils.isEmpty(type) && "1".equals(type))
			{
				if (productTaskA == null || productTaskA.getStatus() == AsyncFramework.Status.FINISHED)
				{
					// flag, number and depth are the mode, paramB and paramA values the cache
					// loader used, so the network request matches the cached query; from loadAll's
					// A call this is (0, 2, 1, 4, 0, "1", "").
					productTaskA = new NetworkAppLoader(activity.getAutoCancelController(), activity, productListener, 0, flag, number, depth, 0, type, "");
					productTaskA.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
				}

			}
			// 加载流量换流量
			else if (!TextUtils.isEmpty(type) &&"2".equals(type))
			{
				if (productTaskB == null || productTaskB.getStatus() == AsyncFramework.Status.FINISHED)
				{
					productTaskB = new NetworkAppLoader(activity.getAutoCancelController(), activity, productListener, 0, flag, number, depth, 0, type, "");
					productTaskB.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
				}
			}
			// 加载猜你想要
			else
			{
				// Any other non-empty type, such as "3", starts no network task.
				if (TextUtils.isEmpty(type))
				{
					if (productTaskC == null || productTaskC.getStatus() == AsyncFramework.Status.FINISHED)
					{
						productTaskC = new NetworkAppLoader(activity.getAutoCancelController(), activity, productListener, 0, flag, number, depth, 0, type, "");
						productTaskC.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
					}
				}
			}
		}
	}
	
	/**
	 * 应用推荐/流量换流量
	 * 
	 * @param appInfos
	 * @param type
	 */
	private void setInstallAppList(List<AppInfo> appInfos,String type)
	{
		if(appView!=null)
		{
			if(!TextUtils.isEmpty(type))
			{
				// type must be numeric: a non-empty value such as "x" makes Integer.parseInt throw
				// NumberFormatException. Callers here pass "1", "2" or "".
				if(Integer.parseInt(type)==1)
				{
					//应用推荐
					appView.setAdapter(appInfos,1);
					return;
				}
			}
			if(!TextUtils.isEmpty(type)&&Integer.parseInt(type)==2)
			{
				//流量换流量
				appView.setAdapter(appInfos,2);
			}
		}
	}
	/**
	 * 猜你想要
	 * 
	 * @param gInfos
	 */
	protected void setGuessList(List<AppInfo> gInfos)
	{
		if(guessView != null)
		{
			guessView.setAdapter(gInfos);
		}
		
	}
	
	private void loadRedDots()
	{
		// Guarded on the network pool; the result goes to FlowPayMainRedDotCallback and then to
		// buildRedDotMap.
		if (redDotTask == null || redDotTask.getStatus() == AsyncFramework.Status.FINISHED)
		{
			redDotTask = new RedDotTask(activity.getAutoCancelController(), activity, redDotListener);
			redDotTask.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
		}
	}
	
	
	/**
	 * 组拼Map，并显示奖券数量，消息数量
	 * @param redDotList
	 * @return
	 */
	private Map<String, String> buildRedDotMap(RedDotList redDotList)
	{
		// undoMessage sets the unread badge; Integer.valueOf throws on a non-numeric value. Only
		// dot type "2" adds an entry: its content goes through ticketCount(content, 0), so content
		// "7" stores 7 as the new ticket count and maps "ticket" to "7". Types "1", "3", "4" and
		// any others add nothing.
		Map<String, String> map = new HashMap<String, String>();
		if(activity != null && redDotList != null)
		{
			String undoMessage = redDotList.undoMessage;
			if(!TextUtils.isEmpty(undoMessage))
			{
				showMsgCount(Integer.valueOf(undoMessage));
			}
			List<RedDot> redlist = redDotList.getRedDotList();
			if(redlist != null)
			{
				for (int i = 0; i < redlist.size(); i++)
				{
					String type = redlist.get(i).getDotType();
					String content = redlist.get(i).getContent();
					if ("1".equals(type))
					{
					}
					else if ("2".equals(redlist.get(i).getDotType()))
					{
						map.put("ticket", ticketCount(content, 0));
					}
					else if ("3".equals(redlist.get(i).getDotType()))
					{
					}
					else if ("4".equals(redlist.get(i).getDotType()))
					{
					}
				}
			}
		}
		return map;
		
	}
	/**
	 * 获取流量检测红点标识
	 */
	private void loadRedDotFlag(boolean isEmpty)
	{
		// isEmpty true skips the FlowCheckDao query and sends an empty check-flow value.
		loadRedDotTask(isEmpty);
	}
	private void loadRedDotTask(boolean isEmpty)
	{
		// While a RedDotLoader runs, a new request is dropped even if its isEmpty value differs,
		// so the running task's flag decides what is shown.
		if (redDotLoader == null || redDotLoader.getStatus() == AsyncFramework.Status.FINISHED)
		{
			redDotLoader = new RedDotLoader(activity.getAutoCancelController(), activity,isEmpty);
			redDotLoader.executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
		}
	}
	
	
	/**
	 * Logged out, or a count of 0 or less, hides the badge. Counts above 99 show "99+": 120 gives
	 * "99+", 5 gives "5".
	 */
	private void showMsgCount(int unReadMsgCount)
	{
		if (AppApplication.account != null && AppApplication.account.isAccountEffective()) 
		{
			if (unReadMsgCount > 0)
			{
				if(msgCountArea != null && msgCountText != null)
				{
					String msgUnreadCount = String.valueOf(unReadMsgCount);
					if(unReadMsgCount > 99)
					{
						msgUnreadCount = "99+";
					}
					msgCountText.setText(msgUnreadCount);
					msgCountArea.setVisibility(View.VISIBLE);
					
				}
			}
			else
			{
				if (msgCountArea != null) 
				{
					msgCountArea.setVisibility(View.GONE);
				}
			}
		}
		else
		{
			if (msgCountArea != null)
			{
				msgCountArea.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 奖券数量
	 * @param ticketNum
	 * @param flag 0为初始状态；1为未上网时置为已查看；2为已上网未查看时点击KEY时设置为NEW值
	 */
	private String  ticketCount(String ticketNum,int flag)
	{
		// Mode 0 equals Context.MODE_PRIVATE; this is the same file that holds the app-card
		// visibility keys.
		SharedPreferences mPreferences = activity.getSharedPreferences("com.cyrovio.flowpay.rebpoint", 0);
		// Every key is prefixed with the user key, so each account keeps its own seen and new
		// ticket counts.
		String ticket = AppUtils.getUserKey();
		String num = null;
		
		// Flag 0 records the server count as the new count and returns it: "7" stores "7" and
		// returns "7". Empty or negative input returns "0" and stores nothing; non-numeric input
		// throws NumberFormatException.
		if (flag == 0)
		{
			if (!TextUtils.isEmpty(ticketNum) && Integer.parseInt(ticketNum) >= 0)
			{
				num = ticketNum;
				int oldFlag = Integer.parseInt(mPreferences.getString(ticket + "FlowTicketNum_flag", "0"));
				int newFlag = Integer.parseInt(num);
				mPreferences.edit().putString(ticket + "FlowTicketNewNum_flag", num).commit();
			}
			else
			{
				num = "0";
			}
		}
		else if (flag == 1)
		{
			// Flag 1 copies the new count into the seen count, so a later flag 2 call returns "0"
			// until the server reports a higher number.
			mPreferences.edit().putString(ticket + "FlowTicketNum_flag", mPreferences.getString(ticket + "FlowTicketNewNum_flag", "0")).commit();
			num = "0";
		}
		else if (flag == 2)
		{
			// Flag 2 returns new minus seen when new is higher: new 5 and seen 3 give "2"; new 3
			// and seen 3 give "0".
			int oldFlag = Integer.parseInt(mPreferences.getString(ticket + "FlowTicketNum_flag", "0"));
			int newFlag = Integer.parseInt(mPreferences.getString(ticket + "FlowTicketNewNum_flag", "0"));
			if (newFlag > oldFlag)
			{
				int sum = newFlag - oldFlag;
				num = String.valueOf(sum);
			}
			else
			{
				num = "0";
			}
		}
		else 
		{
			// Any flag other than 0, 1 or 2 returns "0" without touching preferences.
			num = "0";
		}
		return num;
	}
	
	
	@Override
	protected void onInitData()
	{
		// Every cache loader sleeps 800 ms before delivering, so the cached data appears after
		// that delay.
		loadAll(800);
	}

	@Override
	protected void onInitView()
	{
		
	}
	
	protected void refreshFlowType(String type)
	{
		// Ends the pull-to-refresh through the base class, then shows a notice dialog built from
		// the given type string.
		super.onRefreshComplete();
		openUrl(type);
	}
	
	/**
	 * No broadcast is sent while the application reports itself paused; the receiver only re-reads
	 * AppConstants.errorCount, so the badge is corrected on the next refresh anyway.
	 */
	public static void sendMsgBroadcast(Context context) {
		if(AppApplication.instance != null && !AppApplication.instance.isPaused())
		{
			 context.sendBroadcast(new Intent("flowpaymain_msgbroacast"));
		}
		
	}
private void openUrl(String flowType)
	{
		DialogFactory.showNoticeDialog(activity, R.style.myDialog, "", flowType);
	}
	
	/**
	 * Registered for the same action that sendMsgBroadcast sends; on receipt it redraws the unread
	 * badge from AppConstants.errorCount.
	 */
	private class MsgReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("flowpaymain_msgbroacast".equals(action))
			{
				showMsgCount(AppConstants.errorCount);
			}
		}
	}
	
	/**
	 * Reads the stored check-flow state for the current user off the main thread and hands it to
	 * functionView as a one-entry map under "checkflow", passing true as the second argument,
	 * where the ticket map uses false.
	 */
	private class RedDotLoader extends BaseAsyncTask
	{
		private AutoCancelController host;
		private Context context;
		private boolean emptyFlag;
		/**
		 * Written in doInBackground and read in onPostExecute; it holds an entry whenever
		 * emptyFlag is true or context is non-null.
		 */
		private Map<String, String> flowMap = new HashMap<String, String>();
		
		public RedDotLoader(AutoCancelController host, Context context,boolean flag)
		{
			super(host);
			if (host != null)
			{
				this.host = host;
				// Registers the task with the host controller; ViewPagerLoader is the only loader
				// here that also calls removeTask when it completes.
				this.host.addTask(this);
			}
			this.context = context;
			emptyFlag = flag;
		}
		
		@Override
		protected Object doInBackground(Object[] params)
		{
			
			return loadRedDotInfo((Void[]) params);
		}
		
		protected Void loadRedDotInfo(Void... params)
		{
			if (emptyFlag) 
			{
				flowMap.put("checkflow", "");
			}
			else
			{
				if (context != null)
				{
					FlowCheckDao dao = new FlowCheckDao(context);
					// With no account or an empty user name the query uses "".
					String u = (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.getUserName())) ? AppApplication.account.getUserName() : "";
					String str = dao.queryCheckFlow(u);
					flowMap.put("checkflow", str);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			// The result is always null; the data travels in flowMap instead.
			applyRedDotInfo((Void) result);
		}
		
		protected void applyRedDotInfo(Void result)
		{
			super.onPostExecute(result);
			// An empty map, such as when context was null, leaves the function view's red dots
			// unchanged.
			if (flowMap != null && flowMap.size()>0)
			{
				functionView.setFunctionRedDotInfo(flowMap, true);
			}
			
		}
		
	}
	
	private class ProductLoader extends BaseAsyncTask
	{
		private AutoCancelController host;
		private Context context;
		private int mode;
		private int paramA;
		private int paramB;
		private boolean load;
		private String type;
		private int delay;
		
		
		/**
		 * Note the remapping: num goes to mode, flag to paramA and index to paramB.
		 */
		public ProductLoader(AutoCancelController host, Context context,int flag,int index,String type,int num,boolean refFlag,int delay)
		{
			super(host);
			if (host != null)
			{
				this.host = host;
				this.host.addTask(this);
			}
			this.context = context;
			this.type = type;
			this.mode = num;
			this.paramA = flag;
			this.paramB = index;
			this.load = refFlag;
			this.delay = delay;
		}
		
		@Override
		protected Object doInBackground(Object[] params)
		{
			return loadProducts((Void[]) params);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Object result)
		{
			applyProducts((List) result);
		}

		protected List<AppInfo> loadProducts(Void... params)
		{
			List<AppInfo> productList = null;
			AppRecommendDao dao = AppRecommendDao.getInstance();
			// Mode 2 with type 1 or 2 runs the same query with the same arguments, and any other
			// type yields null. Mode 4 queries AppRecommendDao.LIST_GAME. Any other mode returns
			// null.
			if (mode == 2) 
			{
				//应用推荐
				if (!TextUtils.isEmpty(type) && (Integer.parseInt(type) == 1))
				{
					productList = dao.queryList(1, -1, paramA, paramB, 0);
				}
				else if(!TextUtils.isEmpty(type) && (Integer.parseInt(type) == 2))
				{
					productList = dao.queryList(1, -1, paramA, paramB, 0);
				}
			}
			else if (mode == 4)
			{
				productList = dao.queryList(AppRecommendDao.LIST_GAME, -1, paramA, paramB, 0);
			}
			// The sleep runs on the pool thread, so it delays delivery without blocking the UI; an
			// interrupt is only logged and the list is still returned.
			if (delay != 0)
			{
				try
				{
					Thread.sleep(delay);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			return productList;
		}

		protected void applyProducts(List<AppInfo> result)
		{
			// Argument order for setProductData: mode becomes flag, paramA becomes depth and
			// paramB becomes number, with load deciding whether a network fetch follows.
			setProductData(result, type, mode, paramA, paramB, load);
			super.onPostExecute(result);
		}
		
		
	}
	
	private class FunctionLoader extends BaseAsyncTask
	{
		private AutoCancelController host;
		private Context context;
		private int delay;
		
		/**
		 * Fixed at 2, the same key BannerLoader queries, so both loaders read the same cached list
		 * and each uses only its first entry.
		 */
		private int typeId = 2;
		
		public FunctionLoader(AutoCancelController host, Context context,int delay)
		{
			super(host);
			if (host != null)
			{
				this.host = host;
				this.host.addTask(this);
			}
			this.context = context;
			this.delay = delay;
		}
		
		@Override
		protected Object doInBackground(Object[] params)
		{
			return loadFunctions((Void[]) params);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Object result)
		{
			applyFunctions((List) result);
		}
		
		protected List<UpFunction> loadFunctions(Void... params)
		{
			AppRecommendDao dao = AppRecommendDao.getInstance();
			List<UpFunction> functions = dao.queryFunctions(this.typeId);
			if (delay != 0)
			{
				try
				{
					Thread.sleep(delay);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			return functions;
		}

		protected void applyFunctions(List<UpFunction> result)
		{
			// An empty or null cache leaves commonView unchanged, but the network fetch below
			// still runs.
			if (result != null && result.size() > 0)
			{
				UpFunction upFunction = result.get(0);
				if (commonView != null)
				{
					commonView.setData(upFunction);
				}
			}
			 // Always starts the network fetch for this typeId; its callback saves the result
			 // under the same key and updates commonView.
			 loadFunctionsByType(typeId);
			super.onPostExecute(result);
		
		}
		
	}
	private class BannerLoader extends BaseAsyncTask
	{
		private AutoCancelController host;
		private Context context;
		private int delay;
		
		public BannerLoader(AutoCancelController host, Context context,int delay)
		{
			super(host);
			if (host != null)
			{
				this.host = host;
				this.host.addTask(this);
			}
			this.context = context;
			this.delay = delay;
		}
		
		@Override
		protected Object doInBackground(Object[] params)
		{
			return loadBanner((Void[]) params);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Object result)
		{
			applyBanner((List) result);
		}
		
		protected List<UpFunction> loadBanner(Void... params)
		{
			AppRecommendDao dao = AppRecommendDao.getInstance();
			List<UpFunction> banners = dao.queryFunctions(2);
			if (delay != 0)
			{
				try
				{
					Thread.sleep(delay);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			return banners;
		}

		protected void applyBanner(List<UpFunction> result)
		{
			// A non-null first entry shows the red-packet area with its icon, or the built-in
			// drawable when the icon URL is empty; an empty list or a null first entry hides the
			// area.
			if (result != null && result.size() > 0)
			{
				UpFunction upFunction = result.get(0);
				if (upFunction != null)
				{
					redPkgArea.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(upFunction.getIcon())) 
					{
						ImageLoaderHelper.getInstance().displayImageWithResource(upFunction.getIcon(), bannerImage, R.drawable.redpkgm_entrance_banner_icon, 0);
					}
					else
					{
						bannerImage.setImageResource(R.drawable.redpkgm_entrance_banner_icon);
					}
				}
				else
				{
					redPkgArea.setVisibility(View.GONE);
				}
				
			}
			else
			{
				redPkgArea.setVisibility(View.GONE);
			}
			//加载红包大派送入口广告
			loadRedPkgBanner();
			super.onPostExecute(result);
		}
		
	}
	
	private class ActivityTaskLoader extends BaseAsyncTask
	{
		private AutoCancelController host;
		private boolean needActivities;
		private int delay;
		
		public ActivityTaskLoader(AutoCancelController host,boolean needs,int delay)
		{
			super(host);
			if (host != null)
			{
				this.host = host;
				this.host.addTask(this);
			}
			this.needActivities = needs;
			this.delay = delay;
		}
		
		@Override
		protected Object doInBackground(Object[] params)
		{
			return loadActivities((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			applyActivities((List) result);
		}

		protected List<ActivityTaskInfo> loadActivities(Void... params)
		{
			AppRecommendDao dao = AppRecommendDao.getInstance();
			// The query values are passed as they stand; the network result replaces this cache
			// through FlowPayMainActivityListCallback.
			List<ActivityTaskInfo> atinfos = dao.getActivityTasks(4, 1);
			if(delay != 0)
			{
				try
				{
					Thread.sleep(delay);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			
			return atinfos;
		}

		protected void applyActivities(List<ActivityTaskInfo> result)
		{
			// needActivities decides whether setActivityData also starts the network fetch.
			setActivityData(result, needActivities);
			super.onPostExecute(result);
		}
		
	}
	
	private class ViewPagerLoader extends BaseAsyncTask
	{
		private AutoCancelController host;
		private Context context;
		private boolean needFlowTypes;
		private int delay;
		
		public ViewPagerLoader(AutoCancelController host,Context context,boolean needs,int delay)
		{
			super(host);
			if (host != null)
			{
				this.host = host;
				this.host.addTask(this);
			}
			this.context = context;
			this.needFlowTypes = needs;
			this.delay = delay;
		}

		@Override
		protected Object doInBackground(Object[] params)
		{
			return loadViewPagerInfo((Void[]) params);
		}

		protected List<RecommendApp> loadViewPagerInfo(Void... params)
		{
			AppRecommendDao dao = AppRecommendDao.getInstance();
			// Reads cached flow types with an empty type string, the same type the network
			// AppListLoader in setViewPagerData uses.
			List<RecommendApp> vpinfos =dao.getApps("");
			if(delay != 0)
			{
				try
				{
					Thread.sleep(delay);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			return vpinfos;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			applyViewPagerInfo((List) result);
		}
		
		protected void applyViewPagerInfo(List<RecommendApp> result)
		{
			if(host != null){
				// Removes itself from the host controller before updating the views.
				host.removeTask(this);
			}
			setViewPagerData(result, needFlowTypes);
			super.onPostExecute(result);
		}
		
	}
		private class PageInfoLoader extends BaseAsyncTask
		{
			private AutoCancelController host;
			private Context context;
			private boolean needPageList;
			private int delay;
			
			public PageInfoLoader(AutoCancelController host,Context context,boolean needs,int delay)
			{
				super(host);
				if (host != null)
				{
					this.host = host;
					this.host.addTask(this);
				}
				this.context = context;
				this.needPageList = needs;
				this.delay = delay;
			}

			@Override
			protected Object doInBackground(Object[] params)
			{
				return loadPageInfo((Void[]) params);
			}
			
			protected List<PageInfo> loadPageInfo(Void... params)
			{
				ActivityDao dao = ActivityDao.getInstance();
				// Cached pages come from ActivityDao, unlike the other loaders, which use
				// AppRecommendDao.
				List<PageInfo> pageInfos = dao.queryPageInfos();
				if(delay != 0)
				{
					try
					{
						Thread.sleep(delay);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				return pageInfos;
			}
			
			@Override
			protected void onPostExecute(Object result)
			{
				applyPageInfo((List) result);
			}

			protected void applyPageInfo(List<PageInfo> result)
			{
				// needPageList true makes setPageList start the network PageListTask after showing
				// the cache.
				setPageList(result, needPageList);
				super.onPostExecute(result);
			}
		}

	/** 等级和牛币数取回后刷新牛币栏 */
	private static class FlowPayMainUserInfoCallback implements PersonLevelTask.PersonLevelCallback {
		private final FlowPayMainFragment fragment;

		FlowPayMainUserInfoCallback(FlowPayMainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPersonLevelGetFinish(int result, String msg) {
			// Failures are ignored, and a detached fragment is skipped because getString needs an
			// attached fragment and throws otherwise.
			if (result != RESULT_SUCCESS || !fragment.isAdded()) {
				return;
			}
			try {
				// The coin count is read from the FlowPayUserInfo stored in preferences, not from
				// msg.
				FlowPayUserInfo info = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
				if (info != null) {
					fragment.coinTitle.setLeftTv(Html.fromHtml(fragment.getString(R.string.main_coin_left_name, info.getCoin())));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 流量分类取回后换掉头部轮播 */
	private static class FlowPayMainViewPagerCallback implements AppListLoader.AppListLoadCallback {
		protected final FlowPayMainFragment fragment;

		FlowPayMainViewPagerCallback(FlowPayMainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onAppListLoadSuccess(List<RecommendApp> apps, int type) {
			// Success replaces the pager data; both success and failure end the pull-to-refresh.
			access$4600(fragment, apps);
			fragment.onRefreshComplete();
		}

		@Override
		public void onAppListLoadFailed() {
			fragment.onRefreshComplete();
		}
	}

	/**
	 * Adds nothing to its parent, so flow-type results are handled exactly like view-pager
	 * results.
	 */
	private static class FlowPayMainFlowTypeCallback extends FlowPayMainViewPagerCallback {
		FlowPayMainFlowTypeCallback(FlowPayMainFragment fragment) {
			super(fragment);
		}
	}

	/** 应用列表状态取回：开放时显示应用推荐 */
	private static class FlowPayMainAppFilterCallback implements FilterTask.FilterCallback {
		private final FlowPayMainFragment fragment;

		FlowPayMainAppFilterCallback(FlowPayMainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFilter(FunctionVisibleBean filter) {
			// Server value 1 shows the app card and re-applies the time rule, which may hide it
			// again; any other value hides it.
			int visibility = filter.getFunctionVisible() == 1 ? View.VISIBLE : View.GONE;
			fragment.appTitle.setVisibility(visibility);
			fragment.appView.setVisibility(visibility);
			if (visibility == View.VISIBLE) {
				fragment.checkAppVisibility();
			}
		}
	}

	/** 活动取回：显示并存入缓存 */
	private static class FlowPayMainActivityListCallback implements ActivityListTask.ActivityListListener {
		private final FlowPayMainFragment fragment;

		FlowPayMainActivityListCallback(FlowPayMainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onTasksResult(List<ActivityTaskInfo> tasks) {
			// Clearing before saving makes the cache hold exactly the latest list; a null list
			// leaves the cache empty and is still passed on to setActivityList.
			AppRecommendDao dao = AppRecommendDao.getInstance();
			dao.clearActivityTasks();
			if (tasks != null) {
				dao.saveActivityTasks(tasks);
			}
			access$4200(fragment, tasks);
			fragment.onRefreshComplete();
		}

		@Override
		public void onLoadMoreResult(List<ActivityTaskInfo> tasks) {
			// Load-more, refresh and reload results are all handled the same way as a first
			// result.
			onTasksResult(tasks);
		}

		@Override
		public void onRefreshResult(List<ActivityTaskInfo> tasks) {
			onTasksResult(tasks);
		}

		@Override
		public void onReloadResult(List<ActivityTaskInfo> tasks) {
			onTasksResult(tasks);
		}

		@Override
		public void onLoadFailed(String msg) {
			fragment.onRefreshComplete();
		}
	}

	private static class FlowPayMainPageListCallback implements PageListTask.PageListCallback {
		private final FlowPayMainFragment fragment;

		FlowPayMainPageListCallback(FlowPayMainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPageListLoaded(List<PageInfo> pages) {
			// Passing false shows the fetched pages without starting another PageListTask, which
			// would otherwise call back here again.
			fragment.setPageList(pages, false);
		}

		@Override
		public void onPageListFailed(String msg) {
		}
	}

	/** 推荐应用取回后已存入缓存：三块推荐都从缓存重读一遍 */
	private static class FlowPayMainProductCallback implements NetworkAppLoader.AppLoadListener {
		private final FlowPayMainFragment fragment;

		FlowPayMainProductCallback(FlowPayMainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onLoadSuccess(List<AppInfo> apps) {
			// Re-reads all three cards from the cache with network loading off and no delay, so
			// this callback cannot trigger another fetch.
			fragment.loadProductListA(4, 1, "1", 2, false, 0);
			fragment.loadProductListB(4, 1, "2", 2, false, 0);
			fragment.loadProductListC(4, 1, "", 4, false, 0);
		}

		@Override
		public void onLoadMoreSuccess(List<AppInfo> apps) {
			onLoadSuccess(apps);
		}

		@Override
		public void onLoadFailed(String msg) {
		}
	}

	private static class FlowPayMainRedDotCallback implements RedDotTask.RedDotCallback {
		private final FlowPayMainFragment fragment;

		FlowPayMainRedDotCallback(FlowPayMainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onRedDotLoaded(RedDotList redDots) {
			// The ticket map goes in with false, while RedDotLoader's check-flow map uses true.
			fragment.functionView.setFunctionRedDotInfo(access$4000(fragment, redDots), false);
		}

		@Override
		public void onRedDotFailed(String msg) {
		}
	}

	/** 点了抵用券入口：新到的券记为已看 */
	private static class FlowPayMainFunctionClickListener implements FVFunctionView.FunctionClickListener {
		private final FlowPayMainFragment fragment;

		FlowPayMainFunctionClickListener(FlowPayMainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFunctionClick(int resId) {
			// Only the ticket entry reacts: flag 1 copies the new ticket count into the seen
			// count.
			if (resId == R.id.flowpaymain_function_ticket) {
				access$3900(fragment, "", 1);
			}
		}
	}

	private static class FlowPayMainHeadClickListener implements View.OnClickListener {
		private final FlowPayMainFragment fragment;

		FlowPayMainHeadClickListener(FlowPayMainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Dispatches on the ids of the three views that share this listener; any other id does
			// nothing.
			switch (v.getId()) {
			case R.id.flowpaymain_head_msg:
				AppCommonUtils.openMainTabMessage(fragment.activity);
				break;
			case R.id.flowpaymain_head_scan:
				fragment.startActivity(new Intent(fragment.activity, CaptureActivity.class));
				break;
			case R.id.flowpaymain_redpkgm_area:
				RedPkgMainActivity.launch(fragment.activity);
				break;
			default:
				break;
			}
		}
	}

	/** 红包大派送入口的配置：存入缓存，有图时换上 */
	private static class FlowPayMainRedPkgBannerCallback implements StringErrorCallback {
		private final FlowPayMainFragment fragment;

		FlowPayMainRedPkgBannerCallback(FlowPayMainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onSuccess(Object result) {
			// The result is cast to ExchangeFunctionBean. The list is saved under "2" even when
			// null or empty, but the area is only shown, never hidden, here.
			List<UpFunction> functions = ((ExchangeFunctionBean) result).getExchangeFunctionList();
			AppRecommendDao.getInstance().saveFunctions("2", functions);
			if (functions != null && !functions.isEmpty()) {
				fragment.redPkgArea.setVisibility(View.VISIBLE);
				ImageLoaderHelper.getInstance().displayImageWithResource(functions.get(0).getIcon(), fragment.bannerImage,
						R.drawable.redpkgm_entrance_banner_icon, 0);
			}
		}

		@Override
		public void onError(Exception e, String message) {
		}
	}

	/** 常用功能的配置：存入缓存，交给常用功能视图 */
	private static class FlowPayMainFunctionListCallback implements StringErrorCallback {
		private final FlowPayMainFragment fragment;
		private final int typeId;

		FlowPayMainFunctionListCallback(FlowPayMainFragment fragment, int typeId) {
			this.fragment = fragment;
			this.typeId = typeId;
		}

		@Override
		public void onSuccess(Object result) {
			// Saves under the typeId given at construction, the same key FunctionLoader reads next
			// time.
			List<UpFunction> functions = ((ExchangeFunctionBean) result).getExchangeFunctionList();
			AppRecommendDao.getInstance().saveFunctions(String.valueOf(typeId), functions);
			if (functions != null && !functions.isEmpty() && fragment.commonView != null) {
				fragment.commonView.setData(functions.get(0));
			}
		}

		@Override
		public void onError(Exception e, String message) {
		}
	}

	/** 卡片标题右边的“更多” */
	private static class FlowPayMainTitleClickListener implements View.OnClickListener {
		protected final FlowPayMainFragment fragment;
		private final Class<?> target;

		FlowPayMainTitleClickListener(FlowPayMainFragment fragment, Class<?> target) {
			this.fragment = fragment;
			this.target = target;
		}

		@Override
		public void onClick(View v) {
			// Subclasses only supply the target class; the video subclass overrides this to add a
			// URL extra.
			fragment.startActivity(new Intent(fragment.activity, target));
		}
	}

	private static class FlowPayMainVideoTitleClickListener extends FlowPayMainTitleClickListener {
		FlowPayMainVideoTitleClickListener(FlowPayMainFragment fragment) {
			super(fragment, WatchAdvertisementWebActivity.class);
		}

		@Override
		public void onClick(View v) {
			// Ignores the stored target and adds the video list URL under the "Url" key.
			fragment.startActivity(new Intent(fragment.activity, WatchAdvertisementWebActivity.class).putExtra("Url",
					fragment.getString(R.string.video_list_url)));
		}
	}

	private static class FlowPayMainGuessTitleClickListener extends FlowPayMainTitleClickListener {
		FlowPayMainGuessTitleClickListener(FlowPayMainFragment fragment) {
			// Guess card: opens GameFragmentActivity.
			super(fragment, GameFragmentActivity.class);
		}
	}

	private static class FlowPayMainAppTitleClickListener extends FlowPayMainTitleClickListener {
		FlowPayMainAppTitleClickListener(FlowPayMainFragment fragment) {
			// App card: opens AppRecommendActivity.
			super(fragment, AppRecommendActivity.class);
		}
	}

	private static class FlowPayMainActivityTitleClickListener extends FlowPayMainTitleClickListener {
		FlowPayMainActivityTitleClickListener(FlowPayMainFragment fragment) {
			// Activity card: opens ExerciseEmbeddedFragmentActivity.
			super(fragment, ExerciseEmbeddedFragmentActivity.class);
		}
	}

	private static class FlowPayMainCoinTitleClickListener extends FlowPayMainTitleClickListener {
		FlowPayMainCoinTitleClickListener(FlowPayMainFragment fragment) {
			// Coin bar: opens NiuBExchangeActivity.
			super(fragment, NiuBExchangeActivity.class);
		}
	}
}
