/*
 * A fragment that lists up to three Wi-Fi providers, shows each one's remaining time and hotspot
 * signal, and starts a connection when a row is tapped. Rows first appear from provider flags
 * cached in SharedPreferences, and are then refreshed from a network card query whose callback
 * objects receive this fragment and the cached count. Tapping a row without an effective
 * AppApplication.account opens LoginActivity instead, and onResume resumes that connection after
 * login through selectedProvider and LoginActivity.loggingIn. context must be set in onCreate
 * before onCreateView, because initHeader uses it to register the connectivity receiver that
 * onDestroy unregisters.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.LoginActivity;
import com.cyrovio.flowpay.activity.WiFiHotRadarListActivity;
import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.api.wificard.data.WifiCardInfo;
import com.cyrovio.flowpay.api.wificard.data.WifiCardTypeRep;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardApi;
import com.cyrovio.flowpay.config.WifiCardHolder;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PreferenceUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.utils.WifiHelper;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.AlwaysMarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class WifiChooseOperatorFragment extends WifiBaseFragment {
    public static boolean sSkipNoticeOnce = false;
    protected Dialog dialog;
    /**
     * Set in onCreate and cleared only after the Wi-Fi hint is shown, so the hint can still appear
     * on a later onCreateView if its other conditions failed the first time.
     */
    private boolean firstLaunch = false;
    private View contentView;
    /**
     * Remembers the tapped provider, so that returning from LoginActivity can continue the same
     * connection in onResume.
     */
    private String selectedProvider;
    private HeadView headView2;
    OnFinishListener callback;
    ProgressDialog progressDialog;
    protected ConnectivityManager connectivityManager;
    protected NetworkInfo networkInfo;
    private TextView chinaNetTipText;
    private TextView cmccTipText;
    private AlwaysMarqueeTextView chinaUnicomTipText;
	private LinearLayout layoutChinaNet;
	private LinearLayout layoutCMCC;
	private LinearLayout layoutChinaUnicom;
	private LinearLayout layoutProvider;
	private Button chinaNetConnButton;
	private Button cmccConnButton;
	private Button chinaUnicomConnButton;
	private ImageView chinaNetTopSignal;
	private ImageView cmccTopSignal;
	private ImageView chinaUnicomTopSignal;
	boolean pendingRefresh = false;
	boolean pendingLoad = false;
	/**
	 * Records whether initHeader registered connectionReceiver, so onDestroy only unregisters a
	 * receiver that was registered.
	 */
	private boolean receiverRegistered = false;
	private ExceptionView errorView;
	
	private View noticeDividerView;
	/**
	 * The value -1 means nothing is stored. The field is static, so a visibility requested before
	 * any view exists is applied by the initHeader of any later instance, not only this one.
	 */
	private static int noticeDividerVisibility = -1;
	
	/**
	 * Android recreates fragments through the no-argument constructor, so targetFragment set here
	 * is lost on re-creation; the lint suppression only silences that warning.
	 */
	@SuppressLint("ValidFragment")
	public WifiChooseOperatorFragment(Fragment fragment){
		targetFragment = fragment;
	}
	
	public WifiChooseOperatorFragment(){
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initHeader and the other helpers read this field, so it must be set before onCreateView
		// runs.
		context = getActivity();
		firstLaunch = true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation; if it is still attached to the old
        // container, it is detached first, because adding a view that already has a parent throws
        // IllegalStateException.
        if (contentView != null) {  
            ViewGroup parent = (ViewGroup) contentView.getParent();  
            if (parent != null) {  
                parent.removeView(contentView);  
            }  
        } else {
    		contentView = inflater.inflate(
    				R.layout.wifi_operator_choose, null);
    		initHeader(contentView);
        }
		
		// Runs on every view creation, so the cached provider rows are shown at once, before any
		// network result arrives.
		showEnableWifiHint();
		
		loadSavedProviders();
		
		return contentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	
	@Override
	protected void initHeader(View rootView) {
		headView2 = new HeadView(rootView);
		headView2.setHeadBgColor(ContextCompat.getColor(context, R.color.header_bg_color));
		headView2.h_left.setVisibility(View.VISIBLE);
		headView2.h_left.setOnClickListener(this);
		
		headView2.h_right_txt.setVisibility(View.GONE);
		
		headView2.h_title.setText(getString(R.string.wifi_list_title));
		headView2.h_right.setImageResource(R.drawable.header_location_selector);
		headView2.h_right.setOnClickListener(this);
		headView2.h_right.setVisibility(View.VISIBLE);
		
		noticeDividerView = rootView.findViewById(R.id.notice_divider_view);
		// Applies a visibility stored by setNoticeDividerVisible while no view existed.
		if(noticeDividerVisibility >= 0){
			noticeDividerView.setVisibility(noticeDividerVisibility);
		}
		
		layoutChinaNet = (LinearLayout)rootView.findViewById(R.id.layoutChinaNet);
		layoutCMCC = (LinearLayout)rootView.findViewById(R.id.layoutCMCC);
		layoutChinaUnicom = (LinearLayout)rootView.findViewById(R.id.layoutChinaUnicom);
		
		layoutChinaNet.setOnClickListener(this);
		layoutCMCC.setOnClickListener(this);
		layoutChinaUnicom.setOnClickListener(this);
		
		layoutProvider = (LinearLayout) rootView.findViewById(R.id.layoutprovider);
		errorView = (ExceptionView) rootView.findViewById(R.id.error_view);
		errorView.setOnClickListener(this);
		
		chinaNetTipText = (TextView)rootView.findViewById(R.id.goChinanetConn_tip);
    	cmccTipText = (TextView)rootView.findViewById(R.id.goCMCCConn_tip);
    	chinaUnicomTipText = (AlwaysMarqueeTextView)rootView.findViewById(R.id.goChinaUnicomConn_tip);
    	
		chinaNetTopSignal = (ImageView)rootView.findViewById(R.id.layoutChinaNet_top_signal);
		cmccTopSignal = (ImageView)rootView.findViewById(R.id.layoutCMCC_top_signal);
		chinaUnicomTopSignal = (ImageView)rootView.findViewById(R.id.layoutChinaUnicom_top_signal);
		
		chinaNetConnButton = (Button)rootView.findViewById(R.id.goChinanetConn);
		cmccConnButton = (Button)rootView.findViewById(R.id.goCMCCConn);
		chinaUnicomConnButton = (Button)rootView.findViewById(R.id.goChinaUnicomConn);
		// connectionReceiver is set by a field initializer at construction, so this branch runs
		// normally; because initHeader runs only on first inflation, registration happens once per
		// instance, matching the single unregister in onDestroy.
		if (connectionReceiver != null) {
			//注册网络broadcast
	    	IntentFilter filter = new IntentFilter();
	    	filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	    	context.registerReceiver(connectionReceiver,filter);
	    	receiverRegistered = true;
		}
		updateNeedCoin();
	}
	
	protected BroadcastReceiver connectionReceiver  = new ConnectivityChangeReceiver(this);
	
	
    /**
     * Only configures a spinner-style progress dialog; nothing in this class shows it, so the code
     * that shows it must call show() itself.
     */
    void updateNeedCoin() {
		progressDialog = new ProgressDialog(context); 
		progressDialog.setIcon(android.R.drawable.ic_menu_info_details); 
		progressDialog.setTitle("正在联网");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
		progressDialog.setMessage("正在为您开启移动网络……");
    }
    
    /**
     * 仅在onCreateView已被调用，则立即生效，否则使用noticeDividerVisibility
     */
    public void setNoticeDividerVisible(boolean visible) {
    	// The static fallback is written only while no view exists; once the view exists, calls
    	// change the view directly and leave an earlier stored value as it was.
    	if (noticeDividerView == null) {
    		if (visible) {
    			noticeDividerVisibility = View.VISIBLE;
    		} else {
    			noticeDividerVisibility = View.GONE;
    		}
    	} else {
    		if (visible) {
    			noticeDividerView.setVisibility(View.VISIBLE);
    		} else {
    			noticeDividerView.setVisibility(View.GONE);
    		}
    	}
    }
	
	private void initProgressBar(){
		// Clears the current provider before balances and signals are refreshed;
		// sendProviderBroadcast sets it again when a provider is chosen.
		WifiCardManager.getInstance().setCurrentProvider(null);
		startQueryAccount();
		updateSignalIcons();
	}
	
	private void startQueryAccount() {
		// Without an effective account, all three tips fall back to the generic text and the local
		// database is not queried.
		if (AppApplication.account == null || !AppApplication.account.isAccountEffective()) {
			this.chinaNetTipText.setText(this.getString(R.string.wifi_list_common_tip, "ChinaNet"));
			this.cmccTipText.setText(this.getString(R.string.wifi_list_common_tip, "CMCC"));
			this.chinaUnicomTipText.setText(this.getString(R.string.wifi_list_common_tip, "ChinaUnicom"));
			return;
		}
		SQLiteDbDao daoImp = DaoFactory.getSQLiteDbDao();
		//中国电信wifi卡
		List<WifiAccountInfo> chinaNetInfoList = daoImp.queryAccounts(AppApplication.account.userId, "ChinaNet");
		// Only the first stored account record for a provider is used. The integer division
		// truncates, so leftTimeNumber 3599 shows as 59 minutes and 59 shows as 0.
		if (chinaNetInfoList != null && chinaNetInfoList.size() > 0) {
			WifiAccountInfo info = chinaNetInfoList.get(0);
			this.chinaNetTipText.setText("剩余" + info.leftTimeNumber / 60 + "分钟上网时长");
		} else {
			this.chinaNetTipText.setText(this.getString(R.string.wifi_list_common_tip, "ChinaNet"));
		}
		//中国移动wifi卡
		List<WifiAccountInfo> cmccInfoList = daoImp.queryAccounts(AppApplication.account.userId, "CMCC");
		if (cmccInfoList != null && cmccInfoList.size() > 0) {
			WifiAccountInfo info = cmccInfoList.get(0);
			this.cmccTipText.setText("剩余" + info.leftTimeNumber / 60 + "分钟上网时长");
		} else {
			this.cmccTipText.setText(this.getString(R.string.wifi_list_common_tip, "CMCC"));
		}
		//中国联通wifi卡
		List<WifiAccountInfo> unicomInfoList = daoImp.queryAccounts(AppApplication.account.userId, "ChinaUnicom");
		if (unicomInfoList != null && unicomInfoList.size() > 0) {
			WifiAccountInfo info = unicomInfoList.get(0);
			this.chinaUnicomTipText.setText("剩余" + info.leftTimeNumber / 60 + "分钟上网时长");
		} else {
			this.chinaUnicomTipText.setText(this.getString(R.string.wifi_list_common_tip, "ChinaUnicom"));
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
     	// Resets the shared query page counter before this screen queries cards again.
     	WifiCardApi.queryPage = 0;
     	// Runs on every resume, so balances and signal icons are current after returning from
     	// login or another screen.
     	initProgressBar();//更新账户信息
     	
     	if (WifiCardHolder.showDelayedNotice) {
     		// The flag is cleared as soon as the task is posted, so each time it is set, only one
     		// delayed notice is scheduled, about four seconds later, on the main-thread Handler.
     		new Handler().postDelayed(new DelayedNoticeTask(this), 4000L);
     		WifiCardHolder.showDelayedNotice = false;
     	}
     	
     	// 登录返回后继续连接之前选中的运营商
     	if (!StringUtils.isEmpty(selectedProvider) && LoginActivity.loggingIn && AppApplication.account != null && AppApplication.account.isAccountEffective()) {
     		LoginActivity.loggingIn = false;
     		connectProvider(selectedProvider);
		}
     	
     	// Shows the cached rows, then asks the server for the current provider list, passing along
     	// how many rows the cache produced.
     	restoreProviderState();
	}
	
	private void updateSignalIcons() {
		String wifiProvider = "ChinaNet";
		WLANStatusManager wLANStatusManager = WLANStatusManager.getInstance(wifiProvider);
		WLANStatusManager.HotspotStatus hotspotStatus = wLANStatusManager.getHotspotStatus();
		// Only HOTSPOTSTATUS_HASSIGNAL gives the signal icon and the orange button; every other
		// status, including unknown ones, gets the no-signal style. The same rule is repeated for
		// each provider below.
		switch (hotspotStatus) {
		case HOTSPOTSTATUS_HASSIGNAL:
			chinaNetTopSignal.setBackgroundResource(R.drawable.wifi_signal);
			chinaNetConnButton.setBackgroundResource(R.drawable.btn_orange_selector);
			break;
		default:
			chinaNetTopSignal.setBackgroundResource(R.drawable.no_wifi_signal);
			chinaNetConnButton.setBackgroundResource(R.drawable.wifi_enter_btn_selector);
			break;
		}
		
		wifiProvider = "CMCC";
		wLANStatusManager = WLANStatusManager.getInstance(wifiProvider);
		hotspotStatus = wLANStatusManager.getHotspotStatus();
		switch (hotspotStatus) {
		case HOTSPOTSTATUS_HASSIGNAL:
			cmccTopSignal.setBackgroundResource(R.drawable.wifi_signal);
			cmccConnButton.setBackgroundResource(R.drawable.btn_orange_selector);
			break;
		default:
			cmccTopSignal.setBackgroundResource(R.drawable.no_wifi_signal);
			cmccConnButton.setBackgroundResource(R.drawable.wifi_enter_btn_selector);
			break;
		}
		
		wifiProvider = "ChinaUnicom";
		wLANStatusManager = WLANStatusManager.getInstance(wifiProvider);
		hotspotStatus = wLANStatusManager.getHotspotStatus();
		switch (hotspotStatus) {
		case HOTSPOTSTATUS_HASSIGNAL:
			chinaUnicomTopSignal.setBackgroundResource(R.drawable.wifi_signal);
			chinaUnicomConnButton.setBackgroundResource(R.drawable.btn_orange_selector);
			break;
		default:
			chinaUnicomTopSignal.setBackgroundResource(R.drawable.no_wifi_signal);
			chinaUnicomConnButton.setBackgroundResource(R.drawable.wifi_enter_btn_selector);
			break;
		}
	}
	
	@Override
	protected void onWifiStateChanged(Intent intent) {
		super.onWifiStateChanged(intent);
		// Each Wi-Fi state change re-evaluates all three hotspot statuses, not only the provider
		// that changed.
		updateSignalIcons();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.m_head_left:
				((BaseActivity)context).finish();
				break;
			case R.id.m_head_right:
				// The location button also requires an effective account; without one, it goes to
				// login and does not open the radar list afterwards.
				if(AppApplication.account == null || !AppApplication.account.isAccountEffective()){
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
					break;
				}
				
				startActivity(new Intent(context, WiFiHotRadarListActivity.class));
				break;
			case R.id.layoutChinaNet:
				// The provider is stored before the login check, so it survives the trip through
				// LoginActivity. The same holds for the other two rows.
				this.selectedProvider = "ChinaNet";
				if(AppApplication.account == null || !AppApplication.account.isAccountEffective()){
					//直接去登陆
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}else{
					connectProvider("ChinaNet");
				}
				break;
			case R.id.layoutCMCC:
				this.selectedProvider = "CMCC";
				if(AppApplication.account == null || !AppApplication.account.isAccountEffective()){
					//直接去登陆
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
					
				}else{
					connectProvider("CMCC");
				}
				break;
			case R.id.layoutChinaUnicom:
				this.selectedProvider = "ChinaUnicom";
				if(AppApplication.account == null || !AppApplication.account.isAccountEffective()){
					//直接去登陆
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}else{
					connectProvider("ChinaUnicom");
				}
				break;
			case R.id.error_view:
				// Reached only while showReloadError has enabled the view; the retry passes 0 as
				// the cached count.
				errorView.setVisibility(View.GONE);
				loadProviderCards(0);
				break;
		}
	}
	
	private void connectProvider(final String providerName) {
		// Without a network, nothing is queried and only a toast is shown; otherwise the card
		// query callback is given the provider name to connect to.
		if (AppCommonUtils.isNetworkAvailable(context)) {
			WifiCardManager.getInstance().queryCards(context, new ProviderConnectCallback(this, providerName));
		} else {
			ToastUtils.showShortRes(context, R.string.toast_text_check_network);
		}
	}
	
	private void restoreProviderState() {
		int cardCount = this.loadSavedProviders();
		this.loadProviderCards(cardCount);
	}
	
	void loadProviderCards(int cardCount) {
		// cardCount is the number of rows shown from the preference cache, which the callback can
		// compare with the server result.
		if (AppCommonUtils.isNetworkAvailable(context)) {
			WifiCardManager.getInstance().queryCards(context, new CardQueryCallback(this, cardCount));
		} else {
			ToastUtils.showShortRes(context, R.string.toast_text_check_network);
		}
	}
	/**
	 * 从SharedPreference加载运营商标记
	 * @return 有几种运营商
	 */
	private int loadSavedProviders() {
		// Turns the three stored booleans into the codes "1", "2" and "3" in that fixed order. For
		// example, flags set only for the first and third providers give ["1", "3"] and return 2.
		List<String> card_list = new ArrayList<String>();
		PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(context);
		SharedPreferences preferences = preferenceUtils.getPreferences(context, "com.cyrovio.flowpay.common");
		
		boolean haveChinaNet = preferences.getBoolean("haveChinaNet", false);
		boolean haveCMCC = preferences.getBoolean("haveCMCC", false);
		boolean haveChinaUnicom = preferences.getBoolean("haveChinaUnicom", false);
		if (haveChinaNet) {
			card_list.add("1");
		}
		if (haveCMCC) {
			card_list.add("2");
		}
		if (haveChinaUnicom) {
			card_list.add("3");
		}
		// With no flags set, the rows are left as they are and no no-data view is shown here; the
		// count of 0 is returned for the server refresh.
		if (card_list.size() > 0) {
			showProviderLayouts(card_list);
		}
		
		return card_list.size();
	}

	List<String> extractProviderNames(WifiCardTypeRep result) {
		List<String> card_list = new ArrayList<String>();
    	// A null result or a null list gives an empty list. Otherwise every provider value is
    	// copied in order, including null or empty ones, which the code reading the list skips.
    	if (result != null) {
			List<WifiCardInfo> list = result.list;
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					WifiCardInfo wifiCardInfo = list.get(i);
					
					card_list.add(wifiCardInfo.provider);
				}
			}
		}
    	return card_list;
	}
	/**
	 * 保存运营商标记到SharedPreference
	 */
	void saveProviderFlags(List<String> card_list) {
		PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(context);
		SharedPreferences preferences = preferenceUtils.getPreferences(context, "com.cyrovio.flowpay.common");
		
		
		// All three flags are cleared first, so a provider missing from the new list loses its
		// flag. For example, ["2"] leaves only haveCMCC true, and codes other than "1" to "3" are
		// ignored.
		preferenceUtils.putBoolean(preferences, "haveChinaNet", false);
		preferenceUtils.putBoolean(preferences, "haveCMCC", false);
		preferenceUtils.putBoolean(preferences, "haveChinaUnicom", false);
		
		for (int i = 0; i < card_list.size(); i++) {
			String provider = card_list.get(i);
			if (TextUtils.isEmpty(provider)) {
				continue;
			}
			if ("1".equals(provider)) {
				preferenceUtils.putBoolean(preferences, "haveChinaNet", true);
			} else if ("2".equals(provider)) {
				preferenceUtils.putBoolean(preferences, "haveCMCC", true);
			} else if ("3".equals(provider)) {
				preferenceUtils.putBoolean(preferences, "haveChinaUnicom", true);
			}
		}
	}
	
    void showProviderLayouts(List<String> card_list) {
    	// Every row is hidden first, so only the providers in this list remain visible.
    	layoutChinaNet.setVisibility(View.GONE);
        layoutCMCC.setVisibility(View.GONE);
        layoutChinaUnicom.setVisibility(View.GONE);

    	
		// count counts recognized codes only; a duplicate code is counted twice but only matters
		// for the zero test. For example, ["4", ""] gives 0 and shows the no-data view.
		int count = 0;
		for (int i = 0; i < card_list.size(); i++) {
			String provider = card_list.get(i);
			if (TextUtils.isEmpty(provider)) {
				continue;
			}
			if ("1".equals(provider)) {
				count++;
				layoutChinaNet.setVisibility(View.VISIBLE);
			} else if ("2".equals(provider)) {
				count++;
				layoutCMCC.setVisibility(View.VISIBLE);
			} else if ("3".equals(provider)) {
				count++;
				layoutChinaUnicom.setVisibility(View.VISIBLE);
			}
		}
		
		if(count == 0){
			showNoData();
		}else{
			showProviderList();
		}
    }
	/**
	 * 显示结果列表
	 */
	private void showProviderList() {
		layoutProvider.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}
	
	/**
	 * Unlike showNoData, this state leaves the error view clickable, so a tap reaches onClick and
	 * reloads the provider cards.
	 */
	final void showReloadError() {
		layoutProvider.setVisibility(View.GONE);
		errorView.setContentVisiable(View.VISIBLE);
		errorView.setVisibility(View.VISIBLE);
		errorView.setEnabled(true);
		errorView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
		errorView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
		errorView.setExceptionText(context.getResources().getString(R.string.reload));
	}
	
    private void showNoData() {
    	layoutProvider.setVisibility(View.GONE);
    	errorView.setContentVisiable(View.VISIBLE);
		errorView.setVisibility(View.VISIBLE);
		// The view is disabled here, so the no-data state cannot trigger a reload.
		errorView.setEnabled(false);
		errorView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
		errorView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
		errorView.setExceptionText(context.getResources().getString(R.string.no_data));
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Unregisters with the same context used in initHeader; any exception is swallowed so
    	// teardown continues, and the flag is reset afterwards.
    	if (connectionReceiver != null && receiverRegistered) {
    		//取消注册网络broadcast
    		try{
    			context.unregisterReceiver(connectionReceiver);
    		} catch (Exception e) {}
    		receiverRegistered = false;
    	}
    }
    
    //连接wifi供应商
	void handleProviderSelected(final String provider) {
	    sendProviderBroadcast(provider);
	}
	private void sendProviderBroadcast(final String provider) {
		// A null or empty provider is ignored, and the current provider is left unchanged.
		if (provider == null || "".equals(provider)) {
			return;
		}
		WifiCardManager.getInstance().setCurrentProvider(provider);
		Intent intent = null;
		// The broadcast action depends on whether isAccountAvailable finds an account for this
		// provider; both actions carry the provider under the "WiFi_Provider" extra.
		if (isAccountAvailable(provider)) {
			intent = new Intent("wlanstatus_accountinuse");
		} else {
			intent = new Intent("wlanstatus_noaccount");
		}
		intent.putExtra("WiFi_Provider", provider);
		context.sendBroadcast(intent);
	}
	
	@Override
	protected void onWifiScanResult(android.content.Intent intent) {
		super.onWifiScanResult(intent);
	}

    private void showEnableWifiHint() {
    	// The hint needs all three conditions: first launch, Wi-Fi disabled, and a non-null
    	// account; the account's effectiveness is not checked here.
    	if (firstLaunch && !WifiHelper.getInstance(context).isWifiEnabled() && AppApplication.account != null) {
			ToastUtils.showShort(context, context.getString(R.string.wifi_enable_hint));
    		firstLaunch = false;
		}
	}
    
    /**
     * The message is wrapped in newlines and shown in a TextView with double top padding, inside a
     * vertical LinearLayout. The dialog's title and cancel text are fixed, and its size comes from
     * dimension resources.
     */
    protected Dialog createNoticeDialog(Context context, String message,
    		String title, DialogFactory.DialogActionListener listener, String positiveText,
    		OnFinishListener callback) {
        TextView notice = new TextView(context);
        notice.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notice.setTextColor(Color.parseColor("#333333"));
        notice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        int paddingLR = AppCommonUtils.dp2px(context, 8);
        notice.setPadding(paddingLR, AppCommonUtils.dp2px(context, 8)*2, paddingLR, paddingLR);
        notice.setText("\n" + message + "\n");
        
        LinearLayout content = new LinearLayout(this.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(notice);
        
        // When no listener is given, a DialogCancelListener built from this fragment and callback
        // handles the dialog's buttons.
        if (listener == null) {
        	listener = new DialogCancelListener(this, callback);
        }
        
        Dialog dialog = DialogFactory.showCustomDialog(context,
    			R.style.myDialog, "提示", content, "取消", positiveText,
    			context.getResources().getDimensionPixelSize(R.dimen.dialog_width1),
    			context.getResources().getDimensionPixelSize(R.dimen.dialog_height1),
    			Gravity.CENTER, listener);
        return dialog;
    }

	final void showNetworkStatusToast() {
        // Reports the network state at the moment of the call, so it fits right after a
        // connectivity change.
        if (AppCommonUtils.isNetworkAvailable(context)) {
        	ToastUtils.showShort(context, "网络已连接");
        } else {
        	ToastUtils.showShort(context, "网络连接失败");
        }
	}

}
