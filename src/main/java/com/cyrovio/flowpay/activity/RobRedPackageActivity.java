/*
 * Runs a screen where the user opens a friend's red packet by shaking the phone. Startup reads the
 * friend's mobile, user id, icon, display name and message id from the intent extras. It then runs
 * a RobRedPackageTask that reports to dataListener: success builds the packet view, starts
 * ShakeManager and shows an animated shake hint, while failure closes the screen. The first shake
 * reported to shakeStateListener stops detection and runs a second task, whose outcome reaches
 * shakeListener and becomes the activity result before finishing. The lifecycle methods share the
 * shakeManager field and act on it only when it is non-null.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.helper.ShakeManager;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.listener.DataListener;
import com.cyrovio.flowpay.listener.ShakeListener;
import com.cyrovio.flowpay.task.RobRedPackageTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SoundPlayer;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.AlwaysMarqueeTextView;

/**
 * 抢红包页面
 * 
 */
@Deprecated
public class RobRedPackageActivity extends SecondLevelActivity {
	LoadingView loadingView;
	TextView capText, reloadText, tipsText, wishesText, wishesFailedText, robbedFinishedText;
	RelativeLayout capLayout, mainLayout;
	AlwaysMarqueeTextView titleView;
	LinearLayout bodyHave, bodyNo;
	ImageView shakeImage;
	private ImageView icon;
	Vibrator vibrator;
	/**
	 * redPackageState holds the outcome code 0 to 3 chosen in shakeListener and is passed to
	 * setResult.
	 */
	int loadingState, redPackageState, shakeTimes;
	String displayName, description, senderName;
	private String fuserId, fuserIcon, friendMobile, msgId;
	/**
	 * shakeEnabled lets only the first shake start a request. resultPending is set after a winning
	 * shake so a later back press re-applies the detail result.
	 */
	boolean resultPending = false, shakeEnabled = true;
	private View headView;
	private ImageView headLeftButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rush_red_layout);
		SoundPlayer.getSoundPool(this);
		initViews();
		loadRobData();
	}

	private void initViews() {
		headView = findViewById(R.id.headview);
		headLeftButton = (ImageView)headView.findViewById(R.id.amass_m_head_left);
		titleView = (AlwaysMarqueeTextView) headView.findViewById(R.id.amass_m_head_title);
		titleView.setText("抢红包");	
		headLeftButton.setOnClickListener(clickListener);
		mainLayout = (RelativeLayout) findViewById(R.id.rr_main_layout);
		loadingView = (LoadingView) findViewById(R.id.rr_promotion_lorring_view_area);
		capLayout = (RelativeLayout) findViewById(R.id.rr_promotion_caplayer);
		reloadText = (TextView) findViewById(R.id.rr_promotion_caplayout_reload);
		capText = (TextView) findViewById(R.id.rr_promotion_caplayout_tv);
		reloadText.setOnClickListener(clickListener);
		// The initial screen depends on connectivity at creation: the loading view when connected,
		// otherwise the cap layer with its reload text.
		updateLoadingState();
	}

	/**
	 * Called only from the success callback, so vibrator and shakeManager stay null until a first
	 * request succeeds, and the null checks elsewhere skip them before that.
	 */
	final void showRedPackage() {
		mainLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		capLayout.setVisibility(View.GONE);
		final View view = getLayoutInflater().inflate(R.layout.rob_red_package, null);
		icon = (ImageView) view.findViewById(R.id.rr_icon);
		bodyHave = (LinearLayout) view.findViewById(R.id.rr_body_have);
		bodyNo = (LinearLayout) view.findViewById(R.id.rr_body_no);
		shakeImage = (ImageView) view.findViewById(R.id.rr_shake_img);
		tipsText = (TextView) view.findViewById(R.id.rr_tips_content);
		wishesText = (TextView) view.findViewById(R.id.rr_wishes_content);
		wishesFailedText = (TextView) view.findViewById(R.id.rr_wishes_content_failed);
		robbedFinishedText = (TextView) view.findViewById(R.id.rr_robbed_finished);
		vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		shakeManager = new ShakeManager(this);
		shakeManager.start();
		shakeManager.setShakeStateListener(shakeStateListener);
		bodyHave.setVisibility(View.VISIBLE);
		bodyNo.setVisibility(View.GONE);
		updateShakeState(View.VISIBLE);
		loadUserIcon();
		// With no displayName extra, the contact name for friendMobile is used, giving a title
		// such as 抢Alice的红包.
		if (TextUtils.isEmpty(displayName)) {
			displayName = AppCommonUtils.getContactNameByPhone(this, friendMobile);
		}
		titleView.setText("抢" + displayName + "的红包");
		mainLayout.addView(view);
		if (shakeManager != null) {
			shakeManager.start();
		}
	}

	private void loadRobData() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			msgId = b.getString("msgid");
			fuserId = b.getString("fuserId");
			fuserIcon = b.getString("fuserIcon");
			friendMobile = b.getString("friendMobile");
			displayName = b.getString("displayName");
		}
		// checkParams only shows a toast when both friendMobile and fuserId are empty; the task
		// below still runs with those values.
		checkParams();
		RobRedPackageTask task = new RobRedPackageTask(getAutoCancelController(), dataListener, friendMobile, fuserId);
		task.execute();
	}

	final void updateLoadingState() {
		if (AppCommonUtils.isNetworkAvailable(this)) {
			mainLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			capLayout.setVisibility(View.GONE);
		} else {
			mainLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			capLayout.setVisibility(View.VISIBLE);
		}
	}

	private void startShakeAnimation(View view) {
		final CycleInterpolator cycleInterpolator = new CycleInterpolator(3f);
		// Rotates about the view's centre towards 15 degrees. CycleInterpolator(3) follows
		// sin(2π·3·t), so in each 500 ms run the image swings between -15 and +15 degrees three
		// times. The first run waits 1000 ms, and a repeat count of -1 means Animation.INFINITE.
		final RotateAnimation ra = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ra.setStartOffset(1000);
		ra.setDuration(500);
		ra.setRepeatCount(-1);
		ra.setInterpolator(cycleInterpolator);
		view.startAnimation(ra);
	}

	/**
	 * Only VISIBLE and GONE are handled. GONE also stops shake detection and cancels any vibration
	 * before hiding the hint, and any other value does nothing.
	 */
	private void updateShakeState(int visible) {
		switch (visible) {
		case View.VISIBLE:
			shakeImage.setVisibility(View.VISIBLE);
			startShakeAnimation(shakeImage);
			break;
		case View.GONE:
			if (shakeManager != null) {
				shakeManager.stop();
			}
			if (vibrator != null) {
				vibrator.cancel();
			}
			shakeImage.clearAnimation();
			shakeImage.setVisibility(View.GONE);
			break;
		}
	}

	private void checkParams() {
		String content = "params is ";
		if (TextUtils.isEmpty(friendMobile) && TextUtils.isEmpty(fuserId)) {
			content = content + "error!";
			ToastUtils.showShort(this, content);
		}
	}

	ShakeManager shakeManager = null;

	@Override
	protected void onResume() {
		super.onResume();
		if (shakeManager != null) {
			shakeManager.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (shakeManager != null) {
			shakeManager.stop();
		}
		// Nulled so the guarded calls in onResume and onBackPressed skip the manager after
		// destruction.
		shakeManager = null;
		vibrator = null;
	}

	final void vibrateDevice() {
		if (vibrator != null) {
			// Waits 500 ms, vibrates 200 ms, waits 500 ms, vibrates 200 ms, about 1.4 s in all; a
			// repeat index of -1 plays the pattern once.
			final long[] pattern = { 500, 200, 500, 200 }; // OFF/ON
			vibrator.vibrate(pattern, -1);
		}
	}

	@Override
	public void onBackPressed() {
		if (shakeManager != null) {
			shakeManager.stop();
		}
		// resultPending is true only after outcome 0, so only a winning shake rebuilds the
		// RESULT_OK intent that carries msgId.
		if (resultPending) {
			returnToDetail();
		}
		super.onBackPressed();
	}

	ShakeListener shakeListener = new ShakeListener() {
		@Override
		public void onShake(int result, String msg) {
			// Outcomes are ignored when getAutoCancelController() returns null.
			if (getAutoCancelController() != null) {
				switch (result) {
				// Outcome 0 is the only case that vibrates and prepares the detail intent. Codes 1
				// and 2 are kept as they are, and 3 or any unknown code becomes 3.
				case 0:
					redPackageState = 0;
					vibrateDevice();
					returnToDetail();
					resultPending = true;
					break;
				case 1:
					redPackageState = 1;
					break;
				case 2:
					redPackageState = 2;
					break;
				case 3:
				default:
					redPackageState = 3;
					break;
				}
				RobRedPackageActivity.this.setResult(redPackageState);
				RobRedPackageActivity.this.finish();
			}
		}
	};

	ShakeManager.ShakeStateListener shakeStateListener = new ShakeManager.ShakeStateListener() {
		@Override
		public void onShake(float speed) {
			// shakeEnabled is never reset here, so later shakes are ignored whatever the second
			// request returns.
			if (shakeEnabled) {
				shakeEnabled = false;
				updateShakeState(View.GONE);
				new RobRedPackageTask(getAutoCancelController(), shakeListener, friendMobile, fuserId).execute();
			}
		}
	};

	private void loadUserIcon() {
		if (TextUtils.isEmpty(fuserIcon)) {
			icon.setImageResource(R.drawable.user_icon_default);
		} else {
			ImageLoaderHelper.getInstance().displayImageWithResource(fuserIcon, icon, R.drawable.user_icon_default, -1);
		}
	}

	final void returnToDetail() {
		// Builds the result intent only; DynamicDetailActivity is not started from here.
		Intent intent = new Intent(this, DynamicDetailActivity.class);
		intent.putExtra("flag", msgId);
		setResult(Activity.RESULT_OK, intent);
	}

	DataListener dataListener = new DataListener() {

		@Override
		public void requestRedPackageSuccessToActivity(Object data) {
			super.requestRedPackageSuccessToActivity(data);
			// The returned data is unused; success only switches to the packet view.
			showRedPackage();
			loadUserIcon();
		}

		@Override
		public void requestRedPackageFailed(int state, String content) {
			super.requestRedPackageFailed(state, content);
			// Failure closes the screen without setting a result here.
			if (getAutoCancelController() != null) {
				RobRedPackageActivity.this.finish();
			}
		}
	};

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.amass_m_head_left:
				onBackPressed();
				break;
			case R.id.rr_promotion_caplayout_reload:
				// Reload re-reads the extras and reruns the first request through dataListener.
				loadRobData();
				break;
			default:
				break;
			}
		}
	};
}
