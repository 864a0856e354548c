/*
 * Shows a full-screen result card after a task ends, and picks one of four layouts in initTaskView
 * from Intent extras: a guess-picture card, a flow-card exchange confirmation, an invite card or a
 * generic reward card. The static helpers launch and showCompletionIfNeeded build those Intents,
 * and setPendingShare parks a pending share reward in AppConstants.cachedPosition. onCreate
 * registers a logo-complete receiver, binds the views and the WX API, builds the card, then wires
 * the clicks. For guess-picture tasks that carry a taskStatus, a Handler-driven dot animation runs
 * while GuessTaskListTask loads the task list, and guessTaskCallback stops the animation and then
 * either moves on or shows the reload layout.
 */
package com.cyrovio.flowpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.GuessTaskList;
import com.cyrovio.flowpay.api.data.MsgContent;
import com.cyrovio.flowpay.callback.GuessTaskCallback;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.config.TextPosition;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.smsintercepted.SmsRecharge;
import com.cyrovio.flowpay.task.GuessTaskListTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.InviteUtil;
import com.cyrovio.flowpay.utils.SoundPlayer;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Handles its own clicks; onClick dispatches on the view id, and each case matches one of the
 * listeners set in initViews, initCaituShareView or bindClickListeners.
 */
public class ShareAndCompleteActivity extends BaseActivity implements View.OnClickListener {

	private HeadView headView = null;

	private RelativeLayout shareRootLayout = null; // 外边控件
	private RelativeLayout guessShareLayout = null; // 里面控件
	private LinearLayout loadingFailLayout = null; // 加载失败布局
	private Button reloadButton = null; // 重新加载按钮
	private ScrollView scrollView = null;

	private String taskStatus;

	private LinearLayout shareLayout = null;
	private LinearLayout shareLayout1 = null;
	private ImageView topImage = null;
	private LinearLayout middleLayout = null;
	private TextView taskTitleView = null;
	private TextView niubContent = null;
	private TextView shareTextView = null;
	private LinearLayout taskContentLayout = null;
	private TextView experienceContent = null;
	private ImageView taskDivider = null;

	private LinearLayout caituContentLayout = null;
	private TextView caituContent = null;
	private TextView caituLoadingText = null; // "正在加载中"
	private TextView caituRightText = null;
	private TextView caituWrongText = null;
	private TextView caituNiubText = null;
	private TextView caituExpText = null;

	private View caituShareView = null;
	private ImageView caituLogoImage = null;
	private TextView visitWebsiteText = null;
	private View supplierLayout = null;
	private TextView supplierText = null;

	/**
	 * Both coin fields use -1 for an extra that was not supplied; the logo receiver sets logoCoin
	 * to 0 once the website visit has been rewarded.
	 */
	private int logoCoin = -1; // 访问官网可获得的牛币
	private int shareCoin = -1; // 分享获得的牛币
	private String logoUrl; // logo 地址
	private String logoLinkUrl; // 跳转地址
	private String supplierName; // 广告供应商名称
	private LogoCompleteReceiver receiver; // 广播接收者
	/**
	 * When true, a tap on the visit text closes the screen instead of opening WebActivity.
	 */
	private boolean linkEmpty = false; // 判断广告链接是否为空

	private String fromName = null;

	private LinearLayout bottomBar = null;
	private ImageButton weixinShareButton = null;

	private LinearLayout middleLayout1 = null;
	private TextView cardExchangeTitle = null;
	private Button cardExchangeButton = null;

	private TextView cancelText = null;

	/**
	 * The -1 defaults mark a missing extra; initTaskView hides a value's line when it stays
	 * negative, and treats flowCount != -1 as the card-exchange case.
	 */
	private int topResourceId = -1;
	private int middleResourceId = -1;
	private String taskName = null;
	private int resourceToken = -1;
	private int rightCount = -1;
	private int errorCount = -1;
	private int niub = -1;
	private int experience = -1;
	private int flowCount = -1;

	private String cardId = null;
	private String mobile = null;
	private String location = null;
	private int provider = 0;
	private int tag = -1;

	private IWXAPI wxApi;
	private Bitmap shareBitmap = null;
	private int backgroundColor = 0; // 背景颜色

	/**
	 * Cleared at the start of onClick and set again at its end, so a click that re-enters onClick
	 * while another is being handled is ignored.
	 */
	private boolean clickable = true;

	/**
	 * Compared with middleResourceId to choose the invite layout, share image, share link and
	 * share text.
	 */
	private static int inviteLayoutId = 0;

	private TextView inviteText = null;
	private String shareTitle = null;
	private String shareUrl = null;
	private String shareText = null;

	private String taskId;

	/**
	 * Always sends the blackboard middle resource, so initTaskView takes the guess-picture branch,
	 * and the task-list fetch follows because taskStatus is always supplied. taskStatus "1"
	 * selects the completed title and any other value selects the loading title. No Tag extra is
	 * sent, so the standard share layout stays visible. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
	 * context start it.
	 */
	public static void launch(Context context, String commitName, String taskId, String taskStatus) {
		Intent intent = new Intent(context, ShareAndCompleteActivity.class);
		intent.putExtra("middleResouceID", R.drawable.caitu_blackboard);
		if ("1".equals(taskStatus)) {
			intent.putExtra("topResouceID", R.drawable.caitu_loading_top);
			intent.putExtra("taskName", "你已完成任务");
		}else {
			intent.putExtra("topResouceID", R.drawable.caitu_loading_top);
			intent.putExtra("taskName", "题目读取中…");
		}
		intent.putExtra("taskId", taskId);
		intent.putExtra("taskStatus", taskStatus);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Returns true and starts this screen only when the message belongs to the current effective
	 * account and its businessType matches a known task code; every other case returns false. For
	 * example, businessType "12" with coin "5" opens the sign-in card with niub 5 and experience
	 * 0.
	 */
	public static boolean showCompletionIfNeeded(Context context, MsgContent msgContent){
		if (msgContent != null) {
			boolean showCompletion = false;
			int topResourceId = R.drawable.defalut_task_top;
			String taskName = "";
			if (AppApplication.account != null && AppApplication.account.isAccountEffective() && AppApplication.account != null) {
				if (msgContent.userId.equals(AppApplication.account.userId)) {
					int businessType = 0;
					try {
						// An unparseable businessType stays 0, which matches no case, so nothing
						// is shown.
						businessType = Integer.parseInt(msgContent.businessType);
					} catch (NumberFormatException e) {
					}
					switch (businessType) {
						case 1001: {
							taskName = "应用签到任务完成";
							topResourceId = R.drawable.caitu_loading_top;
							showCompletion = true;
							break;
						}
						case 1002: {
							taskName = "应用打开任务完成";
							topResourceId = R.drawable.caitu_loading_top;
							showCompletion = true;
							break;
						}
						case 27: {
							taskName = "恭喜获得邀请奖励";
							topResourceId = R.drawable.caitu_loading_top;
							showCompletion = true;
							break;
						}
						case 1000: {
							taskName = "应用激活任务完成";
							topResourceId = R.drawable.caitu_loading_top;
							showCompletion = true;
							break;
						}
						case 12: {
							taskName = "签到任务完成";
							topResourceId = R.drawable.sign_task_top;
							showCompletion = true;
							break;
						}
						case 13: {
							taskName = "每天赠送任务完成";
							topResourceId = R.drawable.defalut_task_top;
							showCompletion = true;
							break;
						}
						case 10: {
							taskName = "成长任务完成";
							topResourceId = R.drawable.defalut_task_top;
							showCompletion = true;
							break;
						}
						case 15: {
							taskName = "每天激活2个应用任务完成";
							topResourceId = R.drawable.defalut_task_top;
							showCompletion = true;
							break;
						}
						case 14: {
							taskName = "每天索要任务完成";
							topResourceId = R.drawable.defalut_task_top;
							showCompletion = true;
							break;
						}
						default:
							break;
					}
					if (showCompletion) {
						int coin = 0;
						String coinStr = msgContent.coin;
						// A blank or default value, or a parse failure, leaves the reward at 0,
						// and the task-completed branch then hides that line because it checks for
						// <= 0.
						if (!AppCommonUtils.isBlankOrDefault(coinStr)) {
							try{
								coin = Integer.parseInt(coinStr);
							}catch (NumberFormatException e){}
						}
						int exp = 0;
						String expStr = msgContent.exp;
						if (!AppCommonUtils.isBlankOrDefault(expStr)) {
							try{
								exp = Integer.parseInt(expStr);
							}catch (NumberFormatException e){}
						}
						// No flowCount and a task_reward_bg middle resource send initTaskView into
						// the generic task-completed branch.
						Intent intent = new Intent(context, ShareAndCompleteActivity.class);
						intent.putExtra("topResouceID", topResourceId);
						intent.putExtra("middleResouceID", R.drawable.task_reward_bg);
						intent.putExtra("taskName", taskName);
						intent.putExtra("experience", exp);
						intent.putExtra("niub", coin);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);

					}
				}
			}
			return showCompletion;
		}
		return false;
	}

	/** 添加答完题后点击分享的牛币数 */
	public static void setPendingShare(String taskId, int shareCoin) {
		TextPosition textPosition = new TextPosition();
		textPosition.text = taskId;
		textPosition.position = shareCoin;
		AppConstants.cachedPosition = textPosition;

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("niub", niub);
		outState.putInt("experience", experience);
		outState.putString("taskId", taskId);
		outState.putString("taskStatus", taskStatus);
		outState.putInt("Tag", tag);
		outState.putInt("shareCoin", shareCoin);
		if (tag == 1) {
			setPendingShare(taskId, shareCoin);
		}
		// 横竖屏切换时，调用此方法保存数据
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_complete_layout);

		// -1 is MATCH_PARENT, so the window fills the screen in both dimensions.
		getWindow().setLayout(-1, -1);
		SoundPlayer.getSoundPool(this);
		// onReceive runs on the main thread after onCreate returns, so visitWebsiteText is already
		// bound when a broadcast arrives.
		registerLogoReceiver(); // 注册广播接收者
		// Drops any pending share left by an earlier instance; initTaskView may set a new one when
		// shareCoin > 0.
		if(AppConstants.cachedPosition != null) {
			AppConstants.cachedPosition = null;
		}

		// Must run before initTaskView, which writes into every view found here.
		initViews();

		// The share cases in onClick need wxApi to be created and registered first.
		wxApi = WXAPIFactory.createWXAPI(this, AppConstants.sourceTag, false);
		wxApi.registerApp(AppConstants.sourceTag);

		initTaskView(savedInstanceState);

		bindClickListeners();
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.setHeadBgColor(ContextCompat.getColor(this,R.color.transparent));
		headView.h_title.setVisibility(View.GONE);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_divider_line.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(this);
		headView.h_left.setImageResource(R.drawable.red_back_press);

		scrollView = (ScrollView) findViewById(R.id.scrollview);
		// Delayed by 100 ms so the content has been laid out before scrolling to the bottom.
		scrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		},100);

		shareRootLayout = (RelativeLayout) findViewById(R.id.share_ryt);
		guessShareLayout = (RelativeLayout) findViewById(R.id.guess_share_common_rl);
		loadingFailLayout = (LinearLayout) findViewById(R.id.guess_loading_fail_ll);

		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		shareLayout1 = (LinearLayout) findViewById(R.id.share_layout_1);
		shareLayout1.setVisibility(View.VISIBLE);
		topImage = (ImageView) findViewById(R.id.top);
		middleLayout = (LinearLayout) findViewById(R.id.middle);
		taskContentLayout = (LinearLayout) findViewById(R.id.task_content);
		taskTitleView = (TextView) findViewById(R.id.task_title);
		niubContent = (TextView) findViewById(R.id.niub_content);
		taskDivider = (ImageView) findViewById(R.id.task_vertical_devider);
		experienceContent = (TextView) findViewById(R.id.experience_content);

		caituContentLayout = (LinearLayout) findViewById(R.id.caitu_content_layout);
		caituContent = (TextView) findViewById(R.id.caitu_content);
		caituLoadingText = (TextView) findViewById(R.id.caitu_content_loading);
		caituRightText = (TextView) findViewById(R.id.caitu_raight_tv);
		caituWrongText = (TextView) findViewById(R.id.caitu_wrong_tv);
		caituNiubText = (TextView) findViewById(R.id.caitu_niub_tv);
		caituExpText = (TextView) findViewById(R.id.caitu_exp_tv);
		inviteText = (TextView) findViewById(R.id.invite_tv);

		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		weixinShareButton = (ImageButton) findViewById(R.id.weixin_share);

		middleLayout1 = (LinearLayout) findViewById(R.id.middle1);
		cardExchangeTitle = (TextView) findViewById(R.id.card_exchange_title);
		cardExchangeButton = (Button) findViewById(R.id.card_exchange_button);

		cancelText = (TextView) findViewById(R.id.cancle_tv);
		cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		cancelText.getPaint().setAntiAlias(true);
		shareTextView = (TextView)this.findViewById(R.id.share_tv);
		reloadButton = (Button) findViewById(R.id.guess_reloading_btn);
		reloadButton.setOnClickListener(this);

		// Needs shareLayout1 to be bound already, because it may hide that layout.
		initCaituShareView();
	}

	/**
	 * Swaps the standard share layout for the guess-picture logo view only when the middle
	 * resource is the blackboard and Tag is 1. The supplier row starts hidden, and applyLogoExtras
	 * shows it when a supplier name is given.
	 */
	private void initCaituShareView() {
		Intent intent = getIntent();
		if (intent != null) {
			middleResourceId = intent.getIntExtra("middleResouceID", R.drawable.task_reward_bg);
			tag = intent.getIntExtra("Tag", -1);
			caituShareView = findViewById(R.id.caitu_share_view);
			caituLogoImage = (ImageView) caituShareView.findViewById(R.id.caitu_logo_iv);
			visitWebsiteText = (TextView) caituShareView.findViewById(R.id.visit_guanwang_tv);
			supplierLayout = caituShareView.findViewById(R.id.caitu_supplier_lyt);
			supplierText = (TextView) caituShareView.findViewById(R.id.caitu_supplier_tv);

			if (middleResourceId == R.drawable.caitu_blackboard && tag == 1) { // 猜图分享界面
				shareLayout1.setVisibility(View.GONE);
				caituShareView.setVisibility(View.VISIBLE);

				visitWebsiteText.setOnClickListener(this);

				supplierLayout.setVisibility(View.GONE);
			}

		}
	}

	/** 注册广播接收者 */
	private void registerLogoReceiver() {
		// Unregistered in onDestroy.
		receiver = new LogoCompleteReceiver();
		IntentFilter filter = new IntentFilter("com.cyrovio.flowpay.logo_complete");
		registerReceiver(receiver, filter);
	}

	/** logo 任务完成广播接收者 */
	 class LogoCompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				if (intent.getAction().equals("com.cyrovio.flowpay.logo_complete")) {
					logoCoin = 0;
					visitWebsiteText.setCompoundDrawables(null, null, null, null);
					visitWebsiteText.setText("访问官网");
				}
			}
		}

	}

	/**
	 * Reads the logo and share extras for the guess-picture card. The order matters: the coin
	 * label is set first, and an empty link then overrides it. For example, logoCoin 3 with a link
	 * shows "访问官网，再获3牛"; with an empty link it shows "猜图完成", and tapping it closes the screen.
	 */
	private void applyLogoExtras(Intent intent) {
		shareCoin = intent.getIntExtra("shareCoin", -1);
		logoCoin = intent.getIntExtra("logoCoin", -1);
		logoUrl = intent.getStringExtra("logoUrl");
		logoLinkUrl = intent.getStringExtra("logoLinkUrl");
		supplierName = intent.getStringExtra("supplierName");
		// An empty logo URL, or a failed load, falls back to the default logo drawable.
		if (TextUtils.isEmpty(logoUrl)) {
			if (caituLogoImage != null) {
				caituLogoImage.setImageResource(R.drawable.caitu_default_logo);
			}
		} else {
			if (caituLogoImage != null) {
				ImageLoaderHelper.getInstance().displayImageWithResource(logoUrl, caituLogoImage, R.drawable.caitu_default_logo, 0);
			}
		}

		if (logoCoin > 0) {
			visitWebsiteText.setText("访问官网，再获" + logoCoin + "牛");
		}

		if (TextUtils.isEmpty(logoLinkUrl)) {
			linkEmpty = true;
			visitWebsiteText.setText("猜图完成");
			visitWebsiteText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		if (!TextUtils.isEmpty(supplierName)) {
			supplierLayout.setVisibility(View.VISIBLE);
			supplierText.setText(supplierName);
		}
	}

	/**
	 * Picks the card layout: flowCount first, then the middle resource (invite, blackboard or
	 * anything else). When state was saved, an Intent value wins unless it is empty or negative.
	 * For example, a missing niub extra (-1) with a saved niub of 5 gives 5.
	 */
	private void initTaskView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (intent != null) {
			middleResourceId = intent.getIntExtra("middleResouceID", R.drawable.task_reward_bg);
			topResourceId = intent.getIntExtra("topResouceID", R.drawable.defalut_task_top);
			// Used both as the root background and as the fill colour when the share card is
			// captured as a bitmap.
			backgroundColor = 0xfff0c855;
			// An external launch forces the generic reward background, and so the task-completed
			// branch.
			if (intent.getBooleanExtra("externalInterface", false)) {
				middleResourceId = R.drawable.task_reward_bg;
				topResourceId = R.drawable.caitu_loading_top;
			}
			fromName = intent.getStringExtra("fromName");
			taskName = intent.getStringExtra("taskName");
			rightCount = intent.getIntExtra("rightCount", -1);
			errorCount = intent.getIntExtra("errorCount", -1);
			niub = intent.getIntExtra("niub", -1);
			experience = intent.getIntExtra("experience", -1);
			flowCount = intent.getIntExtra("flowCount", -1);
			cardId = intent.getStringExtra("cardId");
			mobile = intent.getStringExtra("mobile");
			location = intent.getStringExtra("location");
			provider = intent.getIntExtra("provider", 0);
			taskId = intent.getStringExtra("taskId");
			taskStatus = intent.getStringExtra("taskStatus");
			tag = intent.getIntExtra("Tag", -1);

			if (savedInstanceState != null) {
				taskId = TextUtils.isEmpty(taskId)? savedInstanceState.getString("taskId") : taskId;
				taskStatus = TextUtils.isEmpty(taskStatus) ? savedInstanceState.getString("taskStatus") : taskStatus;
				niub = niub < 0 ? savedInstanceState.getInt("niub") : niub;
				experience = experience < 0 ? savedInstanceState.getInt("experience") : experience;
				tag = tag < 0 ? savedInstanceState.getInt("Tag"): tag;
			}

			topImage.setImageResource(topResourceId);

			// Card-exchange case: flowCount 30, for example, shows "成功兑换30M流量卡" and hides the
			// reward layout.
			if (flowCount != -1) {
				resourceToken = SoundPlayer.playSound(this, 1, 0);
				middleLayout1.setVisibility(View.VISIBLE);

				cardExchangeTitle.setText("成功兑换" + flowCount + "M流量卡");
				middleLayout.setVisibility(View.GONE);
			} else {
				middleLayout.setVisibility(View.VISIBLE);
				middleLayout1.setVisibility(View.GONE);
				middleLayout.setBackgroundResource(middleResourceId);
				if (middleResourceId == inviteLayoutId) {//邀请
					findViewById(R.id.weixin_share).setVisibility(View.GONE);
					findViewById(R.id.weixin_friends_share).setVisibility(View.VISIBLE);
					inviteText.setVisibility(View.VISIBLE);
				} else if (middleResourceId == R.drawable.caitu_blackboard) {//猜图
					caituContentLayout.setVisibility(View.VISIBLE);
					taskContentLayout.setVisibility(View.GONE);
					taskTitleView.setVisibility(View.GONE);
					caituContent.setVisibility(TextUtils.isEmpty(taskName)?View.GONE:View.VISIBLE);
					caituContent.setText(taskName);
					// Counts of -1 mean the extra was missing, so those lines are hidden.
					caituRightText.setVisibility(rightCount < 0 ? View.GONE : View.VISIBLE);
					caituWrongText.setVisibility(errorCount < 0 ? View.GONE : View.VISIBLE);
					caituRightText.setText(rightCount + "对 ");
					caituWrongText.setText(errorCount + "错 ");

					// Only experience positive gives "分享就送10经验" for 10. Only niub positive gives
					// "分享就送5牛" for 5. In every other case each part is shown when non-negative, so
					// 5 and 10 read "分享就送5牛" followed by "，10经验", and both at -1 hides both.
					if (experience > 0 && niub <= 0) {
						caituNiubText.setVisibility(View.GONE);
						caituExpText.setVisibility(View.VISIBLE);
						caituExpText.setText("分享就送" + experience + "经验");
					} else if (niub > 0 && experience <= 0) {
						caituNiubText.setVisibility(View.VISIBLE);
						caituExpText.setVisibility(View.GONE);
						caituNiubText.setText("分享就送" + niub + "牛");
					} else {
						caituNiubText.setVisibility(niub < 0 ? View.GONE : View.VISIBLE);
						caituExpText.setVisibility(experience < 0 ? View.GONE : View.VISIBLE);
						caituNiubText.setText("分享就送" + niub + "牛");
						caituExpText.setText("，" + experience + "经验");
					}

					// The sound plays whenever niub was supplied, including 0.
					if(niub >= 0){
						resourceToken = SoundPlayer.playSound(this, 1, 0);
					}
					// removeCallbacks before post keeps a single animator running. The animator
					// reads taskStatus, so it is posted only when taskStatus is non-empty.
					if (!TextUtils.isEmpty(taskStatus)) {
						handler.removeCallbacks(loadingAnimator);
						handler.post(loadingAnimator);
						new GuessTaskListTask(this.getAutoCancelController(),guessTaskCallback,taskId).execute();
					}
					// Must run before the bottom-bar check, because it sets shareCoin.
					applyLogoExtras(intent);
					// The bar is hidden when shareCoin is missing. With 0 the bar shows without
					// the coin text, and only a positive value sets the text and parks the pending
					// share.
					bottomBar.setVisibility(shareCoin < 0 ? View.GONE : View.VISIBLE);
					if(shareCoin > 0){
						shareTextView.setText("分享可得" + shareCoin + "牛");
						setPendingShare(taskId,shareCoin);
					}
				} else {//任务完成
					resourceToken = SoundPlayer.playSound(this, 1, 0);
					taskContentLayout.setVisibility(View.VISIBLE);
					caituContentLayout.setVisibility(View.GONE);
					taskTitleView.setVisibility(TextUtils.isEmpty(taskName)?View.GONE:View.VISIBLE);
					taskTitleView.setText(taskName);
					niubContent = (TextView) findViewById(R.id.niub_content);
					taskDivider = (ImageView) findViewById(R.id.task_vertical_devider);
					experienceContent = (TextView) findViewById(R.id.experience_content);
					// The niub line is hidden at 0 or below, and the divider shows and hides
					// together with the experience line.
					niubContent.setVisibility(niub <= 0 ? View.GONE : View.VISIBLE);
					taskDivider.setVisibility(experience <= 0 ? View.GONE : View.VISIBLE);
					experienceContent.setVisibility(experience <= 0 ? View.GONE : View.VISIBLE);
					niubContent.setText("+ " + niub + "牛");
					experienceContent.setText("+ " + experience + "经验");
				}
			}
			shareRootLayout.setBackgroundColor(backgroundColor);
		}
	}

	/**
	 * The reload button, back button and visit text get their listeners in initViews and
	 * initCaituShareView instead.
	 */
	private void bindClickListeners() {
		taskTitleView.setOnClickListener(this);
		weixinShareButton.setOnClickListener(this);
		findViewById(R.id.weixin_friends_share).setOnClickListener(this);
		cardExchangeButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (clickable) {
			clickable = false;
			int id = v.getId();

			if (shareBitmap != null && !shareBitmap.isRecycled()) {
				shareBitmap.recycle();
				shareBitmap = null;
			}

			switch (id) {
			// Puts the content back in place of the failure layout and repeats the same fetch that
			// initTaskView starts.
			case R.id.guess_reloading_btn:
				guessShareLayout.setVisibility(View.VISIBLE);
				loadingFailLayout.setVisibility(View.INVISIBLE);
				if (!TextUtils.isEmpty(taskStatus)) {
					handler.removeCallbacks(loadingAnimator);
					handler.post(loadingAnimator);
					new GuessTaskListTask(this.getAutoCancelController(),
							guessTaskCallback, taskId).execute();
				}
				break;
			case R.id.m_head_left:
			case R.id.task_title:
				finish();
				break;
			case R.id.visit_guanwang_tv:

				if (linkEmpty) {
					finish();
				} else {
					Intent intent = new Intent(this, WebActivity.class);
					intent.putExtra("linkUrl", logoLinkUrl);
					intent.putExtra("title", supplierName);
					intent.putExtra("coin",logoCoin);
					startActivity(intent);
				}

				break;
			case R.id.weixin_share:
				prepareShareBitmap();
				if (WxPayHelper.checkWxSupported(this, wxApi)) {
					// The two share cases differ only in the last boolean passed to shareWebpage;
					// both send the same link and text.
					WxPayHelper.shareWebpage(wxApi, this, getShareUrl(), getShareText(false), AppCommonUtils.getDefaultPlaceholder(), shareBitmap, false);
				}
				break;
			case R.id.weixin_friends_share:
				prepareShareBitmap();
				if (WxPayHelper.checkWxSupported(this, wxApi)) {
					WxPayHelper.shareWebpage(wxApi, this, getShareUrl(), getShareText(false), AppCommonUtils.getDefaultPlaceholder(), shareBitmap, true);
				}
				break;
			case R.id.card_exchange_button:
				// Reads AppApplication.account.userId directly, so an account must be present.
				new SmsRecharge.RechargeTask(getAutoCancelController(), this, AppApplication.account.userId, cardId, mobile, location, provider).executeOnExecutor(AppApplication.instance.getWorkerPool());
				break;
			case R.id.cancle_tv:
				finish();
				break;
			}
			clickable = true;
		}
	}

	/**
	 * Builds an image only when no share URL is set. The invite card decodes the top drawable at
	 * 100 by 100, and other cards capture shareLayout over backgroundColor. With a share URL,
	 * shareBitmap stays null.
	 */
	private void prepareShareBitmap() {
		if (TextUtils.isEmpty(shareUrl)) {
			if (middleResourceId == inviteLayoutId) {
				shareBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.caitu_loading_top, 100, 100);
			} else {
				shareBitmap = BitmapUtils.captureView(this, shareLayout, backgroundColor);
			}
		}
	}

	private String getShareUrl() {
		// A set shareUrl wins; otherwise it returns one of two fixed links, chosen by whether the
		// invite layout is active.
		return !TextUtils.isEmpty(shareUrl) ? shareUrl : (middleResourceId == inviteLayoutId ? "https://invite.example/t/d" : "https://app.example/webapp/portable/wap/index.html");
	}

	/**
	 * Checks in this order: shareTitle, then the invite texts, then task-based text. For example,
	 * taskName "签到任务完成" with niub 5 gives "签到任务完成，赚到了5M手机流量，一起来玩吧！". Both callers in this class
	 * pass false.
	 */
	private String getShareText(boolean isWX) {
		if (!TextUtils.isEmpty(shareTitle)) {
			return shareTitle;
		} else {
			if (middleResourceId == inviteLayoutId) {
				if (isWX) {
					if (!TextUtils.isEmpty(InviteUtil.getInviteCode())) {
						return "流量宝邀请码：" + InviteUtil.getInviteCode() + "，注册登陆送5M流量。下载地址:https://invite.example/t/d";
					} else {
						return "邀请你一起来用流量宝，赚免费3G流量!下载地址:https://invite.example/t/d";
					}
				} else {
					String inviteText = InviteUtil.getInviteText();
					// The download line is appended only when the invite text does not already
					// contain one or a link.
					if (inviteText.contains("下载地址") || inviteText.contains("http")) {
						return inviteText;
					} else {
						return inviteText + "下载地址:https://invite.example/t/d";
					}
				}
			} else {
				if (TextUtils.isEmpty(taskName)) {
					return "流量宝玩任务，免费赚手机流量，马上加入吧！";
				} else {
					if (niub > 0) {
						return taskName + "，赚到了" + niub + "M手机流量，一起来玩吧！";
					} else if (experience > 0) {
						return taskName + "，获得" + experience + "经验值";
					} else {
						return taskName + "，赚到了免费手机流量，一起来玩吧！";
					}
				}
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}

		SoundPlayer.pauseSound(resourceToken);
		handler.removeCallbacks(loadingAnimator);
		if (shareBitmap != null && !shareBitmap.isRecycled()) {
			shareBitmap.recycle();
			shareBitmap = null;
		}
		super.onDestroy();
	}

	/** 猜图片 计时任务 **/
	private final Handler handler = new Handler();
	/**
	 * Cycles dotIndex 0, 1, 2, 0 every 350 ms, showing one dot, two dots, then an ellipsis, with
	 * the title chosen by taskStatus. It needs taskStatus to be non-null, and it hides the task
	 * title while it runs.
	 */
	private final Runnable loadingAnimator = new Runnable() {
		private int dotIndex = 0;

		@Override
		public void run() {
			String text;
			if (taskStatus.equals("1")) {
				switch (dotIndex) {
					case 1:
						text = "正在加载中..";
						break;
					case 2:
						text = "正在加载中…";
						break;
					default:
						text = "正在加载中.";
						break;
				}
				dotIndex++;
				dotIndex = dotIndex % 3;
				if(caituLoadingText != null) {
					caituLoadingText.setVisibility(View.VISIBLE);
					caituContent.setVisibility(View.GONE);
					caituLoadingText.setText(text);
				}
			} else {
				switch (dotIndex) {
					case 1:
						text = "题目读取中..";
						break;
					case 2:
						text = "题目读取中…";
						break;
					default:
						text = "题目读取中.";
						break;
				}
				dotIndex++;
				dotIndex = dotIndex % 3;
				if(caituLoadingText != null) {
					caituLoadingText.setVisibility(View.VISIBLE);
					caituContent.setVisibility(View.GONE);
					caituLoadingText.setText(text);
				}
			}
			// Removing first keeps a single pending copy, even when run is posted again from
			// outside.
			handler.removeCallbacks(this);
			handler.postDelayed(this, 350);

		}

	};

	/**
	 * 猜图任务回调函数
	 */
	GuessTaskCallback guessTaskCallback = new GuessTaskCallback() {

		@Override
		public void onSuccess(GuessTaskList guessTaskList) {
			handler.removeCallbacks(loadingAnimator);
			if (guessTaskList != null) {
				if (guessTaskList.taskStatus == 1) {// 全做完
					Intent intent = new Intent(ShareAndCompleteActivity.this, GuessFinish.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("guessTaskList", guessTaskList);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {// 未做完
					Intent intent = new Intent(ShareAndCompleteActivity.this, GuessGuide.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("guessTaskList", guessTaskList);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			finish();
		}

		@Override
		public void onError(Exception e) {
			handler.removeCallbacks(loadingAnimator);
			loadingFailLayout.setVisibility(View.VISIBLE);
			guessShareLayout.setVisibility(View.INVISIBLE);
		}
	};
}
