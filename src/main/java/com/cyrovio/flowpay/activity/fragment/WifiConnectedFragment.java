/*
 * Shows the login, logoff, remaining-time and signal state of the current Wi-Fi hotspot SSID and
 * offers reconnect, logoff and continue actions. Each update method reads per-SSID statuses from
 * WLANStatusManager and switches views between a scanning panel and a countdown panel, sets button
 * texts and visibility, and adjusts header tips and colours. initHeader binds every view on the
 * first inflate, and the update methods dereference those views, so they must only run after it.
 * onResume and the base-class hook overrides re-run subsets of the updates whenever status
 * changes. Two static flags, pendingLogoff and pendingGprsClose, carry requests in from outside
 * and are cleared when consumed.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConfig;
import com.cyrovio.flowpay.config.WifiCardHolder;
import com.cyrovio.flowpay.activity.LoginActivity;
import com.cyrovio.flowpay.activity.MainTabActivity;
import com.cyrovio.flowpay.activity.WiFiHotRadarListActivity;
import com.cyrovio.flowpay.activity.WifiActivity;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardHandler;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;
import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.api.wificard.data.WifiCardInfo;
import com.cyrovio.flowpay.event.NoticeEvent;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.utils.WifiCardUtils;
import com.cyrovio.flowpay.utils.WifiTimeUtils;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager.LoginStatus;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager.LogoffStatus;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager.TimeAdjustStatus;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.TimeCountingView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WifiConnectedFragment extends WifiBaseFragment {

	/**
	 * Checked and cleared in onResume, which then starts a non-click logoff for the current SSID.
	 */
	public static boolean pendingLogoff = false;
	/**
	 * Consumed once by the LOGINSTATUS_FAILED branch of updateLoginStatus, which resets it to
	 * false whether or not the retry dialog is shown.
	 */
	public static boolean pendingGprsClose = false;
	protected ConnectivityManager connectivityManager;
	protected NetworkInfo networkInfo;

    private TimeCountingView timeCountingView;
    private TextView statusText;
    private View wifiTimeRotateView;
    TextView hourMinGap;
    RelativeLayout xushiLayout;
    private TextView xushiHintText;
    private ImageView headLeftImage;
    private Button reconnButton;
    private Button logoffButton;
    /**
     * Remaining time in seconds, as passed to TimeCountingView.setSeconds; below 60 the view
     * switches to its seconds-only layout.
     */
    private int leftTime;
    WifiBaseFragment.OnFinishListener onFinishListener;
    private ContinueListener continueListener;
    ProgressDialog progressDialog;
    
    SlidingDrawer slidingDrawer;
    ImageView handleImage;
    private LinearLayout handleLayout;
    
    private RelativeLayout scanLayout;
    private RelativeLayout countDownLayout;
    private ImageView scanLogo;
    private AnimationDrawable scanAnimDrawable;
    private TextView scanTip;
    private ImageView scanRotateImage;
    NoticeEvent wifiCardHelper;
    private ImageView safeLogo;
    private TextView safeTip;
    private ImageView speedLogo;
    private TextView speedTopTip;
    private ImageView signalLogo;
    private TextView signalTopTip;
    private View rootView;
    private WifiActivity wifiActivity;
    private boolean initialFlag = true;
    /**
     * Recomputed on every updateCountDownUi call; onClick only lets the header countdown start a
     * continue exchange while this is VISIBLE.
     */
    int continueVisibility = View.GONE;
    /**
     * Lets only the first LOGINED refresh schedule the delayed status refresh; set back to true in
     * the NOLOGIN branch so a later login schedules it again.
     */
    private boolean needsTimer = true;
    boolean loggingIn = false;

    /**
     * Created lazily on the first handleTimeAdjust call and reused after that.
     */
    private Dialog timeAdjustDialog = null;
    /**
     * Positive button broadcasts the time-adjust action and dismisses the dialog; negative button
     * routes to onTimeAdjustFailed.
     */
    DialogFactory.DialogActionListener adjustCallback = new DialogFactory.DialogActionListener() {

		@Override
		public void positiveClicked(View view, Dialog dialog) {
			String action = WifiConsts.WLAN_TIMEADJUST;
			Intent i = new Intent(action);
			context.sendBroadcast(i);
			if(null != dialog){
				dialog.dismiss();
			}
		}
    	
		@Override
		public void negativeClicked(View view, Dialog dialog) {
			onTimeAdjustFailed();
			if(null != dialog){
				dialog.dismiss();
			}
		}
	};

	/**
	 * Retry path for the mobile-data prompt: toasts the current network state, closes the dialog,
	 * then starts a new reconnect for this SSID.
	 */
	DialogFactory.DialogActionListener retryCallback = new DialogFactory.DialogActionListener() {
		
		@Override
		public void positiveClicked(View view, Dialog dialog) {
			showNetworkToast();
			dialog.dismiss();
			reconnect();
		}
		
		@Override
		public void negativeClicked(View view, Dialog dialog) {
			dialog.dismiss();
		}
	};

	boolean pendingGofree = false;

	protected BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	/**
	 * A fragment recreated by the framework goes through this no-arg constructor, so
	 * targetFragment is then not set.
	 */
	public WifiConnectedFragment() {
	}

	@SuppressLint("ValidFragment")
	public WifiConnectedFragment(Fragment fragment) {
		// Non-default constructor, hence the ValidFragment lint suppression above.
		this.targetFragment = fragment;
	}

	/**
	 * Builds a default remaining time in seconds: 120 * 60 = 7200 with no matching card, or
	 * timeNumber * 60 when one is found, so a timeNumber of "30" gives 1800. If timeNumber does
	 * not parse, the exception is printed and 7200 is kept. An int extra "wifiCardLeftTime" in the
	 * intent overrides the default when present.
	 */
	@Override
	protected void onWifiAccountIntent(Intent intent) {
		WifiCardInfo card = WifiCardUtils.findCard(WifiCardHolder.holder,
				this.ssid, accountType);
		int cardLeftTime = 120 * 60;
		if (card != null) {
			try {
				cardLeftTime = (Integer.parseInt(card.timeNumber)) * 60;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		leftTime = intent.getIntExtra("wifiCardLeftTime", cardLeftTime);
		updateLeftTime(leftTime);
	}

	@Override
	protected void onWifiCardIntent(Intent intent) {
		handleTimeAdjust();
	}

	@Override
	protected void onWifiConnected(Intent intent) {
		updateLoginStatus();
		updateCountDownUi();
	}

	@Override
	protected void onWifiDisconnected(Intent intent) {
		updateLoginStatus();
		updateCountDownUi();
		updateHeadLeftButton();
		// Only sets a flag in AppConfig; this class never reads it.
		AppConfig.disconnectHandled = true;
	}

	/**
	 * A logged-off status clears the current provider and broadcasts "wlanstatus_chooseoperator",
	 * the same path the header left button takes. The logoff button and countdown are refreshed
	 * either way.
	 */
	@Override
	protected void onWifiScanResult(Intent intent) {
		if (null != ssid) {
			LogoffStatus s = WLANStatusManager.getInstance(ssid)
					.getLogoffStatus();
			if (LogoffStatus.LOGOFFSTATUS_LOGOFFED == s) {

				WifiCardManager.getInstance().setCurrentProvider(null);
				Intent inte = new Intent("wlanstatus_chooseoperator");
				context.sendBroadcast(inte);
			}
		}
		updateLogoffButton();
		updateCountDownUi();
		AppConfig.scanHandled = true;
	}

	@Override
	protected void onWifiStateChanged(Intent intent) {
		updateLoginStatus();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Base-class context is taken from the host activity; the dialogs, toasts and broadcasts
		// below all go through it.
		context = getActivity();
        wifiCardHelper = new NoticeEvent();
	}
    
    

	/**
	 * Reuses rootView across view recreation. A kept view is detached from its old parent before
	 * being returned, and only a fresh inflate runs initHeader, so view binding, the receiver
	 * registration and the web fragment setup happen once per rootView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        // ssid is read before anything else so initHeader and the updates work on the current
        // SSID.
        ssid = WifiCardManager.getInstance().getCurrentSsid();
		
        registerReceiver();
		wifiActivity = (WifiActivity) getActivity();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.wifi_connected, container,
					false);
			initHeader(rootView);
		}
		return rootView;
	}

	/**
	 * Returns "" for a null info or a null expireTime; otherwise defers to formatExpireTime.
	 */
	private String buildExpireText(WifiAccountInfo info) {
		if (null == info) {
			return "";
		}
		if (null != info.expireTime) {
			String expireText = formatExpireTime(info.expireTime);
			return expireText;
		} else {
			return "";
		}
	}

	/**
	 * Compares the parsed expiry against a cutoff two days from now. Expiry before the cutoff
	 * gives a dated text: date and minutes when logged in, time only for a duration card,
	 * otherwise date and minutes with a different prefix. Expiry after the cutoff gives "" when
	 * logged in and a fixed hint otherwise. Empty input or a ParseException returns "".
	 */
	private String formatExpireTime(String expireDate) {
		String txt = "";
		if (!(null == expireDate || "".equals(expireDate))) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, 2);
			Date date1 = cal.getTime();
			// Input is expected as "yyyy-MM-dd HH:mm:ss"; sdf2 and sdf3 only shape the output.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
			try {
				Date date2 = sdf1.parse(expireDate);
				if (null != date2) {
					Calendar c = Calendar.getInstance();
					c.setTime(date2);
					Date date3 = c.getTime();
					WLANStatusManager m = WLANStatusManager.getInstance(ssid);
					LoginStatus status = null;
					if (null != m) {
						status = m.getLoginStatus();
					}

					// For example, an expiry one day from now is before the cutoff and takes this
					// branch, while one three days out takes the else branch.
					if (date3.before(date1)) {
						if (status == LoginStatus.LOGINSTATUS_LOGINED) {
							txt = "有效期至" + sdf2.format(date3);
						} else if (WifiTimeUtils.isDurationCard(expireDate)) {
							txt = "时长有效期至 " + sdf3.format(date3);
						} else {
							txt = "时长有效期至" + sdf2.format(date3);
						}

					} else {
						if (status == LoginStatus.LOGINSTATUS_LOGINED) {
							txt = "";
						} else {
							txt = "您还有可用的剩余上网时长";
						}

					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return txt;
	}

	/**
	 * Binds all views and listeners once per inflated rootView and registers the connectivity
	 * receiver. It also starts the embedded web fragment, then sets initial texts, remaining time
	 * and drawer state. Update methods called before this would hit unbound views.
	 */
	@Override
	protected void initHeader(View rootView) {
		super.initHeader(rootView);
		HeadView header = new HeadView(rootView);
		headLeftImage = header.h_left;
		header.h_right_txt.setVisibility(View.GONE);
		header.h_right.setVisibility(View.VISIBLE);
		header.h_right.setImageResource(R.drawable.header_location_selector);
		header.h_right.setOnClickListener(this);
		this.timeCountingView = new TimeCountingView(rootView);
		this.timeCountingView.setHeaderCountTimeLayout(header);
		this.statusText = (TextView) rootView
				.findViewById(R.id.wifi_connected_text);

		// cardData may still be null here, in which case the expire part is "".
		this.statusText.setText(String.format(
				context.getString(R.string.wifi_connected_hint), ssid,
				buildExpireText(cardData)));
		this.xushiLayout = (RelativeLayout) rootView
				.findViewById(R.id.xushi_lout);
		this.xushiHintText = (TextView) rootView
				.findViewById(R.id.xushi_hint_txt);

		this.button = (Button) rootView.findViewById(R.id.control_conn_btn);
		this.button.setOnClickListener(this);
		this.reconnButton = (Button) rootView
				.findViewById(R.id.control_reconn_btn);
		this.reconnButton.setOnClickListener(this);
		setReconnButtonStyle(R.drawable.btn_orange_selector, -1);
		this.logoffButton = (Button) rootView.findViewById(R.id.logoff_btn);
		this.logoffButton.setOnClickListener(this);
		this.wifiTimeRotateView = rootView
				.findViewById(R.id.wifi_time_rotate_view);
		header.h_count_down_time_layout.setOnClickListener(this);
		this.hourMinGap = (TextView) rootView.findViewById(R.id.hour_min_gap);
		this.scanLayout = (RelativeLayout) rootView
				.findViewById(R.id.wifi_scan_layout);
		this.countDownLayout = (RelativeLayout) rootView
				.findViewById(R.id.wifi_countDown_layout);
		this.scanLogo = (ImageView) rootView.findViewById(R.id.wifi_scan_logo);
		scanRotateImage = (ImageView) rootView
				.findViewById(R.id.wifi_scan_rotate_image);
		this.scanTip = (TextView) rootView.findViewById(R.id.wifi_scan_tip);

		this.safeLogo = (ImageView) rootView.findViewById(R.id.wifi_safe_logo);
		this.safeTip = (TextView) rootView.findViewById(R.id.wifi_safe_tip);
		this.speedLogo = (ImageView) rootView.findViewById(R.id.wifi_have_speed);
		this.speedTopTip = (TextView) rootView
				.findViewById(R.id.wifi_speed_top_tip);
		this.signalLogo = (ImageView) rootView
				.findViewById(R.id.wifi_signal_logo);
		this.signalTopTip = (TextView) rootView
				.findViewById(R.id.wifi_signal_top_tip);
		// Must follow the view lookups, since updateLeftTime writes into timeCountingView,
		// hourMinGap and the signal views.
		this.initLeftTime();

		final IntentFilter connectivityFilter = new IntentFilter();
		connectivityFilter
				.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered here, once per inflated rootView, and unregistered in onDetach.
		if (null != connectivityReceiver) {
			context.registerReceiver(connectivityReceiver, connectivityFilter);
		}

		initProgressDialog();

		slidingDrawer = (SlidingDrawer) rootView.findViewById(R.id.slidingdrawer);
		handleLayout = (LinearLayout) rootView.findViewById(R.id.handle);
		handleImage = (ImageView) rootView.findViewById(R.id.handleImage);

		slidingDrawer.setOnDrawerCloseListener(
				createDrawerCloseListener());
		slidingDrawer.setOnDrawerOpenListener(
				createDrawerOpenListener());
		handleLayout.setOnClickListener(this);
		startQueryAccount();
		
		// Only the three SSIDs checked in this chain get a custom label; any other SSID keeps the
		// layout's text.
		if(ssid.equals("CMCC")){
			scanTip.setText("中国移动CMCC");
		}else if(ssid.equals("ChinaNet")){
			scanTip.setText("中国电信ChinaNet");
		}else if(ssid.equals("ChinaUnicom")){
			scanTip.setText("中国联通ChinaUnicom");
		}
		// Loaded just before the first updateDrawerState so the closed-drawer branch has an
		// animation to start.
		slideUpAnim = AnimationUtils.loadAnimation(context,
				R.anim.slidingdrawer_down2up);
		updateDrawerState();
	}

	/**
	 * The drawer shows only when one of the three fixed SSIDs is connected. A closed drawer
	 * replays the slide-up animation each time this runs; an open one just has its animation
	 * cleared.
	 */
	private void updateDrawerState() {

		if (WifiCardUtils.isConnected("ChinaNet")
				|| WifiCardUtils.isConnected("CMCC") || WifiCardUtils.isConnected("ChinaUnicom")) {
			slidingDrawer.setVisibility(View.VISIBLE);
			if (slidingDrawer.isOpened()) {

				slidingDrawer.clearAnimation();
			} else {

				slidingDrawer.clearAnimation();
				slidingDrawer.startAnimation(slideUpAnim);

			}

		} else {
			slidingDrawer.clearAnimation();
			slidingDrawer.setVisibility(View.GONE);
		}
	}

	Animation slideUpAnim;

	/**
	 * Puts a new EmbedWebFragment into R.id.content and loads the home URL from the host
	 * MainTabActivity's homeConfig. Any exception, including a failed cast of the host activity,
	 * is swallowed without a trace.
	 */
	private void startQueryAccount() {
		try {
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction t = fm.beginTransaction();
			EmbedWebFragment f = new EmbedWebFragment();
			t.replace(R.id.content, f);
			// commitAllowingStateLoss lets the transaction proceed even if state has already been
			// saved, at the cost of the transaction possibly being lost on restore.
			t.commitAllowingStateLoss();
			f.loadUrl(((MainTabActivity)getActivity()).homeConfig.url,true);
		} catch (Exception e) {
		}
	}

	/**
	 * On close, plays the up-to-down animation; when it ends, updateDrawerState runs again, which
	 * replays the slide-up animation if a fixed SSID is still connected.
	 */
	private SlidingDrawer.OnDrawerCloseListener createDrawerCloseListener() {
		return new SlidingDrawer.OnDrawerCloseListener() {

			@Override
			public void onDrawerClosed() {
				slidingDrawer.clearAnimation();
				AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(
						context, R.anim.slidingdrawer_up2down);
				set.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						slidingDrawer.clearAnimation();
						updateDrawerState();
					}
				});
				slidingDrawer.startAnimation(set);
			}

		};

	}

	private SlidingDrawer.OnDrawerOpenListener createDrawerOpenListener() {

		return new SlidingDrawer.OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {

			}

		};
	}

	private void onLoggingIn() {
	}

	/**
	 * Restarts the frame-by-frame loading drawable and a continuous linear spin: 0 to 360 degrees
	 * around the view centre every 2500 ms, repeated indefinitely. The clearAnimation call keeps
	 * repeated calls from leaving an earlier rotation attached.
	 */
	private void startScanAnim() {
		scanLogo.setBackgroundResource(R.anim.wifi_scan_loading_anim);
		scanAnimDrawable = (AnimationDrawable) scanLogo.getBackground();
		if (!scanAnimDrawable.isRunning())
			scanAnimDrawable.start();

		RotateAnimation ra = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(2500);
		ra.setRepeatCount(Animation.INFINITE);
		ra.setRepeatMode(Animation.RESTART);
		ra.setFillAfter(true);
		ra.setInterpolator(new LinearInterpolator());
		scanRotateImage.clearAnimation();
		scanRotateImage.startAnimation(ra);

	}
	/**
	 * scanAnimDrawable is null until startScanAnim has run once, hence the check; the rotation is
	 * cleared unconditionally.
	 */
	private void stopScanAnim() {
		if (null != scanAnimDrawable) {
			scanAnimDrawable.stop();
		}
		scanRotateImage.clearAnimation();
	}

	private void onTimeAdjustFailed() {
	}

	/**
	 * Shows the hour/minute separator in both the body and the header while leftTime is above 60,
	 * and hides them and clears their animations otherwise. Exceptions are printed and ignored.
	 */
	private void updateHourMinGap() {
		try{
			ViewTreeObserver vto = hourMinGap.getViewTreeObserver();
			if (leftTime > 60) {
				this.hourMinGap.setVisibility(View.VISIBLE);
				headView.h_hour_min_gap.setVisibility(View.VISIBLE);
			} else {
				this.hourMinGap.setVisibility(View.GONE);
				headView.h_hour_min_gap.setVisibility(View.GONE);
				clearHourMinGapAnim();
			}
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@SuppressLint("NewApi")
				@Override
				public void onGlobalLayout() {
				}
			});
		}catch(Exception ex){
			ex.printStackTrace();
		}

		
	}

	/**
	 * Clears animations on both the body separator and its header copy; headView comes from the
	 * base class.
	 */
	private void clearHourMinGapAnim() {
		if (null != hourMinGap) {
			try{
				this.hourMinGap.clearAnimation();
				headView.h_hour_min_gap.clearAnimation();
			}catch(Exception ex){
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Whatever the status, a dialog that is showing is dismissed first, so only
	 * TIMEADJUSTSTATUS_ING shows it again. On the first call the loading dialog is created here.
	 */
	private void handleTimeAdjust() {
		TimeAdjustStatus status = WLANStatusManager.getInstance(ssid)
				.getTimeAdjustStatus();
		if (null == timeAdjustDialog) {
			timeAdjustDialog = DialogFactory.showLoadingDialog(
					context, getString(R.string.wifi_time_adjusting), true, false);
		}
		if(null != timeAdjustDialog && timeAdjustDialog.isShowing()){
			timeAdjustDialog.dismiss();
		}
		// FAILED goes to onTimeAdjustFailed; UNKNOWN only changes the UI while loggingIn is set;
		// every other status leaves the UI untouched.
		switch (status) {
		case TIMEADJUSTSTATUS_FAILED: {
			onTimeAdjustFailed();
			break;
		}
		case TIMEADJUSTSTATUS_UNKNOWN: {
			if (this.loggingIn) {
				slidingDrawer.clearAnimation();
				slidingDrawer.setVisibility(View.GONE);
				this.reconnButton.setText(R.string.wifi_reconn_hint);
				resetSignalIcons();
			}
			break;
		}

		case TIMEADJUSTSTATUS_ING: {
			if(null != timeAdjustDialog){
				timeAdjustDialog.show();
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Sets the logoff button text from the logoff status. The button shows when logged in, while
	 * logging off, or after a failed logoff while still logged in; the failed case also toasts. An
	 * unmatched status returns before touching visibility.
	 */
	private void updateLogoffButton() {
		// also shown while logging off, even when not logged in
		boolean show = false;
		LogoffStatus status = WLANStatusManager.getInstance(ssid)
				.getLogoffStatus();
		LoginStatus logginStatus = WLANStatusManager.getInstance(ssid)
				.getLoginStatus();
		switch (status) {
		case LOGOFFSTATUS_LOGOFFED:
			break;
		case LOGOFFSTATUS_FAILED:
			if (logginStatus == LoginStatus.LOGINSTATUS_LOGINED) {
				this.logoffButton
						.setText(context
								.getString(R.string.wifi_disconnect_again_hint));
				ToastUtils.showShort(context, String.format(
						context.getString(R.string.wifi_logoff_fail_hint), ssid));
				show = true;
			}

			break;
		case LOGOFFSTATUS_LOGOFFING:
			this.logoffButton.setText(context
					.getString(R.string.wifi_disconnecting_hint_two));
			show = true;
			break;
		case LOGOFFSTATUS_NOLOGOFF:
			this.logoffButton.setText(context
					.getString(R.string.wifi_disconnect_hint));
			break;
		case LOGOFFSTATUS_UNKNOWN:
			this.logoffButton.setText(context
					.getString(R.string.wifi_disconnect_hint));
			break;
		default:
			return;
		}
		this.logoffButton.setVisibility(logginStatus == LoginStatus.LOGINSTATUS_LOGINED || show ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Maps the SSID's login status onto the UI. WifiCardUtils reporting the SSID as connected
	 * overrides the manager and is treated as LOGINED. Each case sets texts and panels and decides
	 * whether the reconnect button (visible) and the logoff button (showlogoff) appear; both are
	 * applied after the switch. FAILED with pendingGprsClose, and the default case, return early
	 * and skip that step.
	 */
	private void updateLoginStatus() {
		boolean isConnected = WifiCardUtils.isConnected(this.ssid);
		LoginStatus status = WLANStatusManager.getInstance(ssid)
				.getLoginStatus();

		if (isConnected) {
			status = LoginStatus.LOGINSTATUS_LOGINED;
		}

		boolean visible = false;
		boolean showlogoff = true;
		switch (status) {
		case LOGINSTATUS_NOLOGIN: {

			// Re-reads account info so the expire text reflects the handler's current data.
			cardData = WifiCardHandler.getInstance(ssid).getAccountInfo();
			this.statusText.setText(String.format(
					this.getString(R.string.wifi_no_connect), ssid,
					buildExpireText(cardData)));
			int signalLeve = WifiCardUtils.getSignalStrength(ssid);
			// A nonzero signal is taken as the SSID being in range, so the text switches to a
			// logged-off hint; two of the SSIDs get their own variant.
			if (signalLeve != 0) {
				statusText.setText(String.format(
						context.getString(R.string.wifi_logoffed_hint), ssid,
						buildExpireText(cardData)));
				if (null != ssid && ssid.equals("ChinaNet")) {
					statusText.setText(String.format(
							context.getString(R.string.wifi_logoffed_hint), ssid,
							buildExpireText(cardData)));
				} else if (null != ssid && ssid.equals("CMCC")) {
					statusText.setText(String.format(
							context.getString(R.string.wifi_logoffed_hint_cmcc),
							ssid, buildExpireText(cardData)));
				} else if (null != ssid && ssid.equals("ChinaUnicom")) {
					statusText.setText(String.format(
							context.getString(R.string.wifi_logoffed_hint_chinaunicom),
							ssid, buildExpireText(cardData)));
				}

			}
			setReconnButtonStyle(R.drawable.btn_orange_selector, -1);
			this.reconnButton.setText(R.string.wifi_conn_hint);
			this.scanLayout.setVisibility(View.VISIBLE);
			this.countDownLayout.setVisibility(View.GONE);

			needsTimer = true;
			visible = true;
			showlogoff = false;
			break;
		}

		case LOGINSTATUS_ACCESSIBLE: {
			this.statusText.setText(R.string.wifi_connect_accessible_hint);
			visible = false;
			showlogoff = false;
			updateDrawerState();
			break;
		}
		case LOGINSTATUS_LOGINING: {
			setReconnButtonStyle(R.drawable.wifi_connectingbtn_selector, ContextCompat.getColor(context, R.color.flow_color));
			this.reconnButton.setText(R.string.wifi_conning_hint);
			this.statusText.setText(String.format(
					context.getString(R.string.wifi_conning_hint_txt), ssid,ssid));
			this.scanLayout.setVisibility(View.VISIBLE);
			this.countDownLayout.setVisibility(View.GONE);
			visible = true;
			showlogoff = false;
			onLoggingIn();
			startScanAnim();
			break;
		}
		case LOGINSTATUS_TRYLOGIN1:
		case LOGINSTATUS_TRYLOGIN2:
		case LOGINSTATUS_TRYLOGIN3: {
			// Maps the three try statuses to 1, 2 or 3; TRYLOGIN2 gives the button text
			// "第2次重新连接中…".
			int tryCount = status == LoginStatus.LOGINSTATUS_TRYLOGIN1 ? 1
					: status == LoginStatus.LOGINSTATUS_TRYLOGIN2 ? 2 : 3;
			setReconnButtonStyle(R.drawable.btn_orange_selector, -1);
			this.reconnButton.setText("第" + tryCount + "次重新连接中…");
			this.statusText.setText(String.format(
					context.getString(R.string.wifi_conning_hint_txt), ssid,ssid));
			this.scanLayout.setVisibility(View.VISIBLE);
			this.countDownLayout.setVisibility(View.GONE);
			visible = true;
			showlogoff = false;
			startScanAnim();
			break;
		}
		case LOGINSTATUS_LOGINED: {
			this.statusText.setText(String.format(
					context.getString(R.string.wifi_connected_hint), ssid,
					buildExpireText(cardData)));
			
			stopScanAnim();
			this.scanLayout.setVisibility(View.GONE);
			this.countDownLayout.setVisibility(View.VISIBLE);
			this.statusText.setVisibility(View.VISIBLE);
			// Logged in but without working network: grey countdown, reset icons and a no-signal
			// header tip; with network: connected icons and a black countdown.
			boolean hasConnection = WifiCardUtils.hasNetwork(ssid);
			if (!hasConnection) {
				this.statusText.setText(String.format(
						this.getString(R.string.wifi_not_connect_hint), ssid));
				this.statusText.setVisibility(View.VISIBLE);
				if(null != this.timeCountingView){
					resetSignalIcons();
					this.timeCountingView.setLeftTimeCnTxtColor(Color.parseColor("#c8c8ca"));
					if("ChinaUnicom".equals(ssid)){
						this.headView.setWifi_conn_tip("ChinaUnicom");
					}else{
						this.headView.setWifi_conn_tip(this.getString(R.string.wifi_no_connected_signal, ssid));
					}
					
				}
				

				
			} else {
				if(null != this.timeCountingView){
					setConnectedIcons();
					this.timeCountingView.setLeftTimeCnTxtColor(Color.parseColor("#000000"));
					
					if("ChinaUnicom".equals(ssid)){
						this.headView.setWifi_conn_tip("ChinaUnicom");
						// For this SSID a query task is started on every LOGINED refresh that has
						// network.
						new ChinaUnicomQueryTask(WifiConnectedFragment.this).execute();
					}else{
						this.headView.setWifi_conn_tip(this.getString(R.string.wifi_connected_signal, ssid));
					}
					
				}
				
			}
			updateDrawerState();
			visible = false;
			showlogoff = true;
			// The Handler binds to the calling thread's Looper; the refresh is posted 1000 ms
			// later and only once until needsTimer is set again.
			if (needsTimer) {
				Handler timer = new Handler();
				timer.postDelayed(new DelayedStatusRefresh(this, timer), 1000l);
				needsTimer = false;
			}
			break;
		}
		case LOGINSTATUS_FAILED: {
			
			setReconnButtonStyle(R.drawable.btn_orange_selector, -1);

			this.reconnButton.setText(R.string.wifi_reconn_hint);
			this.statusText.setText(context
					.getString(R.string.wifi_connect_error_hint));
			
			stopScanAnim();
			scanLogo.setBackgroundResource(R.drawable.wifi_scan_signal_zero);
			resetSignalIcons();
			visible = true;
			showlogoff = false;
			
			// When a GPRS close was requested and a data connection still exists, offers a retry.
			// The flag is cleared and the method returns before the shared visibility updates
			// below.
			if (pendingGprsClose) {
				ConnectivityManager connectManager = (ConnectivityManager) getActivity()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				connectManager.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE).getState();
				boolean dataConnected = WifiCardUtils.hasNetwork(ssid);
				if (dataConnected) {
					showConfirmDialog(context,
							getResources().getString(R.string.wifi_connect_close_gprs),
							"", retryCallback, "重试");
				}
				pendingGprsClose = false;
				return;
			}
			
			break;
		}
		// Unlisted statuses only touch the hour/minute separator and leave buttons and texts as
		// they were.
		default: {
			if (isConnected) {
				updateHourMinGap();
			} else {
				clearHourMinGapAnim();
			}
			return;
		}
		}

		this.reconnButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		this.logoffButton
				.setVisibility(showlogoff ? View.VISIBLE : View.GONE);
		this.statusText.setVisibility(View.VISIBLE);
		// The separator is driven by the raw connection result, not by the possibly overridden
		// status.
		if (isConnected) {
			updateHourMinGap();
		} else {
			clearHourMinGapAnim();
		}
	}

	/**
	 * Drives the continue (xushi) prompt and the header countdown tip from the account-load
	 * status. continueVisibility starts as GONE and only the NEEDMORETIME case with cards loaded
	 * makes it VISIBLE. Unlisted statuses return before xushiLayout is touched.
	 */
	private void updateCountDownUi() {
		this.continueVisibility = View.GONE;

		switch (WLANStatusManager.getInstance(ssid).getLoadAccountStatus()) {
		case LOADACCOUNTSTATUS_NEEDMORETIME: {
			LoginStatus logginStatus = WLANStatusManager.getInstance(ssid)
					.getLoginStatus();
			// Needing more time only matters while logged in or accessible; otherwise the break
			// leaves continueVisibility GONE.
			if (logginStatus != LoginStatus.LOGINSTATUS_LOGINED
					&& logginStatus != LoginStatus.LOGINSTATUS_ACCESSIBLE) {
				break;
			}
			if (WifiCardHolder.holder != null && WifiCardHolder.holder.list != null
					&& WifiCardHolder.holder.list.size() > 0) {
				WifiCardInfo card = WifiCardUtils.findCard(WifiCardHolder.holder,
						this.ssid, accountType);
				// With a matching card the button offers its timeNumber, e.g. "+30分钟"; without one
				// it shows a generic label, but the prompt is still shown.
				if (card != null) {
					this.continueVisibility = View.VISIBLE;
					this.button.setText("+" + card.timeNumber + "分钟");
					this.xushiHintText.setText(context.getString(R.string.wifi_xushi_hint_one));
				} else {
					this.continueVisibility = View.VISIBLE;
					this.button.setText("续时");
					this.xushiHintText.setText(context.getString(R.string.wifi_xushi_hint_one));
				}
				this.reconnButton.setVisibility(View.GONE);
				headView.h_count_down_time_tip.setText("点击续时");
				headView.h_count_down_time_tip.setTextColor(Color.parseColor("#FF7700"));
				this.timeCountingView.setLeftTimeCnTxtColor(Color.parseColor("#FF7700"));
			} else {
				this.xushiLayout.setVisibility(View.GONE);
			}
			// SlidingDrawer.close closes immediately, so the isOpened check after the switch sees
			// it closed and does not hide the prompt.
			slidingDrawer.close();
			headView.h_count_down_time_layout.setClickable(true);
			break;
		}
		// The countdown header is not clickable here; tip and countdown are black with network and
		// grey without.
		case LOADACCOUNTSTATUS_HADMORETIME: {
			if (WifiCardUtils.isConnected(ssid)) {
				WifiAccountInfo info = WifiCardHandler.getInstance(ssid).getAccountInfo();
				this.statusText.setText(String.format(
						context.getString(R.string.wifi_connected_hint), ssid,
						buildExpireText(info)));
			}
			headView.h_count_down_time_layout.setClickable(false);
			headView.h_count_down_time_tip.setText("剩余时间");
			if (WifiCardUtils.hasNetwork(ssid)) {
				this.timeCountingView.setLeftTimeCnTxtColor(Color.BLACK);
				headView.h_count_down_time_tip.setTextColor(Color.BLACK);
				break;
			}
			this.timeCountingView.setLeftTimeCnTxtColor(Color.parseColor("#c8c8ca"));
			headView.h_count_down_time_tip.setTextColor(Color.parseColor("#c8c8ca"));
			break;
		}
		case LOADACCOUNTSTATUS_NORMAL: {
			headView.h_count_down_time_tip.setText("剩余时间");
			if (WifiCardUtils.hasNetwork(ssid)) {
				headView.h_count_down_time_tip.setTextColor(Color.BLACK);
				this.timeCountingView.setLeftTimeCnTxtColor(Color.BLACK);
				break;
			}
			headView.h_count_down_time_tip.setTextColor(Color.parseColor("#c8c8ca"));
			this.timeCountingView.setLeftTimeCnTxtColor(Color.parseColor("#c8c8ca"));
			break;
		}
		default:
			return;
		}

		this.xushiLayout.setVisibility(this.continueVisibility);
		// An open drawer covers the prompt, so it is hidden regardless of continueVisibility.
		if (slidingDrawer.isOpened()) {
			this.xushiLayout.setVisibility(View.GONE);
		}
		// Fires on every refresh that leaves the prompt visible, not only on the first one.
		if (this.continueVisibility == View.VISIBLE && continueListener != null) {
			continueListener.onContinueAvailable();
		}
	}

	/**
	 * The header left image shows only for NOLOGIN and FAILED; every other status, including
	 * unlisted ones, hides it.
	 */
	private void updateHeadLeftButton() {
		LoginStatus logginStatus = WLANStatusManager.getInstance(ssid).getLoginStatus();
		switch (logginStatus) {
		case LOGINSTATUS_NOLOGIN:
		{
			this.headLeftImage.setVisibility(View.VISIBLE);
			break;
		}
		case LOGINSTATUS_LOGINED:
		{
			this.headLeftImage.setVisibility(View.GONE);
			break;
		}
		case LOGINSTATUS_LOGINING:
		{
			this.headLeftImage.setVisibility(View.GONE);
			break;
		}
		case LOGINSTATUS_FAILED:
		{
			this.headLeftImage.setVisibility(View.VISIBLE);
			break;
		}
		case LOGINSTATUS_TRYLOGIN1:
		{
			this.headLeftImage.setVisibility(View.GONE);
			break;
		}
		case LOGINSTATUS_TRYLOGIN2:
		{
			this.headLeftImage.setVisibility(View.GONE);
			break;
		}
		case LOGINSTATUS_TRYLOGIN3:
		{
			this.headLeftImage.setVisibility(View.GONE);
			break;
		}	
		case LOGINSTATUS_ACCESSIBLE:
		{
			this.headLeftImage.setVisibility(View.GONE);
			break;
		}
		default:
		{
			this.headLeftImage.setVisibility(View.GONE);
			break;
		}
		}
		
	}

	/**
	 * Sums the card's leftTimeNumber with WifiCardUtils.getRemainTime. A negative sum falls back
	 * to 7200 seconds for one fixed SSID and 1800 for the other two; any other SSID keeps the
	 * negative value, which updateLeftTime then does not pass on to setSeconds. With no cardData,
	 * leftTime keeps its previous value.
	 */
	private void initLeftTime() {
		if (null != cardData) {
			leftTime = cardData.leftTimeNumber
					+ WifiCardUtils.getRemainTime(context, ssid, cardData);
			if(leftTime < 0){
				if("ChinaNet".equals(ssid)){
					leftTime = 7200;
				}else if("CMCC".equals(ssid)){
					leftTime = 1800;
				}else if("ChinaUnicom".equals(ssid)){
					leftTime = 1800;
				}
				
			}
		}
		updateLeftTime(leftTime);
	}

	/**
	 * Dispatches clicks for the views bound in initHeader plus the header left image.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left: {
			// Clears the provider and asks for operator selection by broadcast, as
			// onWifiScanResult does after a logoff.
			WifiCardManager.getInstance().setCurrentProvider(null);
			Intent i = new Intent("wlanstatus_chooseoperator");
			context.sendBroadcast(i);
			break;
		}
		case R.id.m_head_right: {
			// Without an effective account the radar list is replaced by the login screen.
			if (AppApplication.account != null && AppApplication.account.isAccountEffective()) {
				Intent intent = new Intent(context, WiFiHotRadarListActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
			}
			break;
		}
		case R.id.count_down_time_layout: {
			if (this.continueVisibility == View.VISIBLE) {
				this.checkAndExchange("continue_card");
			}
			break;
		}
		case R.id.control_conn_btn: {
			this.checkAndExchange("continue_card");
			break;
		}

		case R.id.control_reconn_btn: {
			LoginStatus s = WLANStatusManager.getInstance(ssid).getLoginStatus();
			// Clicks during LOGINSTATUS_LOGINING are ignored so a running login is not started
			// again.
			if (s != LoginStatus.LOGINSTATUS_LOGINING) {
				onReconnectClick();
			}
			break;
		}

		case R.id.logoff_btn: {
			this.logoff(true);
			break;
		}
		
		case R.id.handle:{
			slidingDrawer.toggle();
			break;
		}
		default:
			break;
		}
	}

	private void onReconnectClick() {
			reconnect();
	}

	/**
	 * One SSID uses a separate reconnect call on the handler. The UI switches to the scan panel
	 * and starts the animation right away, without waiting for a status change.
	 */
	final void reconnect() {
		if ("ChinaUnicom".equals(ssid)) {
			WifiCardHandler.getInstance(ssid).reconnectUnicom();
		}else{
			
			WifiCardHandler.getInstance(ssid).reconnect();
		}
		

		scanLayout.setVisibility(View.VISIBLE);
		countDownLayout.setVisibility(View.GONE);
		startScanAnim();
		

	}

	/**
	 * onClick is true from the logoff button and false from the pending path in onResume. Without
	 * an available network no logoff is attempted and a dialog with the default listener is shown
	 * instead. Otherwise account info is refreshed before being handed to the handler's logoff.
	 */
	private void logoff(boolean onClick) {
		boolean pendingLogoff = !AppCommonUtils
				.isNetworkAvailable(context);
		if (pendingLogoff) {
			String save1 = context.getString(R.string.wifi_lose_singal);
			showConfirmDialog(context, save1, "", null, "开启", null);
			return;
		}
		cardData = WifiCardHandler.getInstance(ssid).getAccountInfo();
		WifiCardHandler.getInstance(ssid).logoff(cardData, onClick);
	}

	/**
	 * Under 60 seconds only the seconds layout shows, so 59 gives seconds and 3600 gives hours and
	 * minutes. Negative values change the layouts but are not passed to setSeconds. Nothing
	 * happens before initHeader has created timeCountingView.
	 */
	protected void updateLeftTime(int leftTime) {

		if (null != this.timeCountingView) {
			if (leftTime < 60) {
				this.timeCountingView.setHourMinLoutVisibility(View.GONE);
				this.timeCountingView.setSecondLoutVisibility(View.VISIBLE);
				this.hourMinGap.setVisibility(View.GONE);
				headView.h_hour_min_gap.setVisibility(View.GONE);
				clearHourMinGapAnim();
			} else {
				this.timeCountingView.setHourMinLoutVisibility(View.VISIBLE);
				this.timeCountingView.setSecondLoutVisibility(View.GONE);
				this.hourMinGap.setVisibility(View.VISIBLE);
				headView.h_hour_min_gap.setVisibility(View.VISIBLE);
			}
			if (leftTime >= 0) {
				this.timeCountingView.setSeconds(leftTime);
			}
			updateSignalIcon();
		}
	}

	/**
	 * Maps the signal reading to an icon and a strength word in bands: 0 means no reading; then
	 * [-40,0), [-60,-40), [-70,-60), [-80,-70), [-90,-80), [-100,-90) and below -100. For example,
	 * -85 falls in [-90,-80) and gives the two-signal icon with "弱". Positive values match no
	 * branch and leave the views unchanged.
	 */
	private void updateSignalIcon() {
		int signal = WifiCardUtils.getSignalStrength(ssid);
		
		if(signal == 0){
			signalLogo.setImageResource(R.drawable.wifi_no_signal);
			signalTopTip.setText("强");
		}else if(signal >=-40 && signal < 0){
			signalLogo.setImageResource(R.drawable.wifi_six_signal);
			signalTopTip.setText("强");
		}else if(signal >=-60 && signal < -40){
			signalLogo.setImageResource(R.drawable.wifi_five_signal);
			signalTopTip.setText("强");
		}else if(signal >=-70 && signal < -60){
			signalLogo.setImageResource(R.drawable.wifi_four_signal);
			signalTopTip.setText("中");
		
		}else if(signal >=-80 && signal < -70){
			signalLogo.setImageResource(R.drawable.wifi_three_signal);
			signalTopTip.setText("中");
		
		}else if(signal >=-90 && signal < -80){
			signalLogo.setImageResource(R.drawable.wifi_two_signal);
			signalTopTip.setText("弱");
		
		}else if(signal >=-100 && signal < -90){
			signalLogo.setImageResource(R.drawable.wifi_one_signal);
			signalTopTip.setText("弱");
		
		}else if(signal < -100){
			signalLogo.setImageResource(R.drawable.wifi_no_signal);
			signalTopTip.setText("无");
		
		}
		
	}

	@Override
	@Deprecated
	@SuppressLint("NewApi")
	public void onResume() {
		super.onResume();
		// ssid may still be unset if the view was created before a current SSID existed, so it is
		// read again here.
		if (TextUtils.isEmpty(this.ssid)) {
			this.ssid = WifiCardManager.getInstance().getCurrentSsid();
		}
		// Runs the full refresh only for a non-empty SSID, since every update looks up
		// WLANStatusManager by ssid.
		if (null != this.ssid && !this.ssid.equals("")) {
			this.updateLoginStatus();
			this.updateLogoffButton();
			this.updateCountDownUi();
			this.updateHeadLeftButton();
			if (pendingLogoff) {
				// Cleared before logoff runs so a later resume does not repeat the request.
				pendingLogoff = false;
				logoff(false);
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Undoes the registration made in initHeader; unregistering a receiver that is not
		// registered throws IllegalArgumentException, which is swallowed here.
		try {
			if (null != connectivityReceiver) {
				context.unregisterReceiver(connectivityReceiver);
			}
		} catch (Exception e) {
		
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void setContinueListener(ContinueListener continueListener) {
		this.continueListener = continueListener;
	}

	void initProgressDialog() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIcon(android.R.drawable.ic_menu_info_details);
		progressDialog.setTitle("正在联网");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在为您开启移动网络……");
	}

    /**
     * Builds a message view with 18dip dark text, 8dp side and bottom padding and 16dp top
     * padding. The message gets a blank line above and below. The dialog has a cancel button and
     * okText, and a null onOkListener is replaced by a DefaultDialogListener bound to this
     * fragment.
     */
    protected Dialog showConfirmDialog(Context context, String message, String message1,
            DialogFactory.DialogActionListener onOkListener, String okText, WifiBaseFragment.OnFinishListener onFinishListener) {

		TextView text = new TextView(context);
		text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		text.setTextColor(Color.parseColor("#333333"));
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

		int hor = AppCommonUtils.dp2px(context, 8);
		int ver = AppCommonUtils.dp2px(context, 8) * 2;
		text.setPadding(hor, ver, hor, hor);
		text.setText("\n" + message + "\n");

		LinearLayout layout = new LinearLayout(this.context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		
		layout.addView(text);
		
		DialogFactory.DialogActionListener callback = null == onOkListener
				? new DefaultDialogListener(this) : onOkListener;
        Dialog dlg = DialogFactory.showCustomDialog(context, R.style.myDialog, "提示", layout, "取消", okText,
				context.getResources().getDimensionPixelSize(R.dimen.dialog_width1),
				context.getResources().getDimensionPixelSize(R.dimen.dialog_height1),
				Gravity.CENTER,
				callback);
		return dlg;
	}

	/**
	 * Reports network availability at the moment of the call; retryCallback shows it just before
	 * reconnecting.
	 */
	final void showNetworkToast() {

		if (AppCommonUtils
				.isNetworkAvailable(context)) {

			ToastUtils.showShort(context, "网络已连接");

		} else {

			ToastUtils.showShort(context, "网络连接失败");
		}

	}

	/**
	 * Puts the safe, speed and signal icons into their empty state; used for failed and no-network
	 * states.
	 */
	private void resetSignalIcons() {
		safeLogo.setImageResource(R.drawable.wifi_none_saved);
		speedLogo.setImageResource(R.drawable.wifi_no_speed);
		signalLogo.setImageResource(R.drawable.wifi_no_signal);
	}

	/**
	 * Fixed connected icons, including full signal, set only in the LOGINED branch when network
	 * works.
	 */
	private void setConnectedIcons() {
		safeLogo.setImageResource(R.drawable.wifi_have_saved);
		speedLogo.setImageResource(R.drawable.wifi_have_speed);
		signalLogo.setImageResource(R.drawable.wifi_six_signal);
	}

	/**
	 * A color of -1 is the ARGB int 0xFFFFFFFF, i.e. opaque white text.
	 */
	private void setReconnButtonStyle(int resId, int color) {
		reconnButton.setBackgroundResource(resId);
		reconnButton.setTextColor(color);

	}

	/**
	 * Notified from updateCountDownUi whenever the continue prompt ends up visible.
	 */
	public interface ContinueListener {
		void onContinueAvailable();
	}
}
