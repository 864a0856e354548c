/*
 * Screen where the user asks for a verification code delivered by voice, types it in and submits
 * it. Callers launch it with start and pass a type, which picks the color scheme, and a hint text.
 * It returns RESULT_OK once VerifyTask reports success. A 60-second countdown on the check button
 * starts when the screen opens and again on each new request, and it is stopped when a code is
 * submitted or the activity is destroyed. BaseResponseTask requests the code for the logged-in
 * user, and any reply text replaces the hint.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.task.BaseResponseTask;
import com.cyrovio.flowpay.task.VerifyTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.CountDownHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * The activity to display the voice code UI,
 * which supports requesting a voice code and verifying the entered code.
 */

public class VoiceCodeBaseActivity extends SecondLevelActivity implements View.OnClickListener {

	
	private Button checkButton;
	private Button nextButton;
	private CustomEditView codeEdit;
	private String enteredCode = "";
	@SuppressWarnings("unused")
	private String content;
	@SuppressWarnings("unused")
	private String mobileToSend;
	@SuppressWarnings("unused")
	private String coinCount;
	private HeadView headView;
	private String attention;//提示语
	private TextView attentionText;
	/**
	 * Runs 60 000 ms in 1 000 ms ticks on checkButton, using the two colors and texts set in
	 * initViews.
	 */
	private CountDownHelper countDownTimer;
	private LinearLayout contentLayout;
	/**
	 * Read from the VoiceCodeForType extra. A value of 3 selects the red theme, and any other
	 * value, including the default 0, keeps the standard look.
	 */
	private int voiceCodeType;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// readIntent runs before super.onCreate because setTheme has to be applied before the
		// window and its content are built; otherwise type 3 would lose its theme.
		readIntent();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_code);
		initViews();
		// initArgs comes after initViews because applyTypeTheme and the countdown use the views
		// bound there.
		initArgs();
	}
	
	/**
	 * Opens the screen for a result; the caller gets RESULT_OK under requestCode after a
	 * successful check.
	 */
	public static void start(Activity activity, int type, String attention, int requestCode){
		Intent intent = new Intent(activity, VoiceCodeBaseActivity.class);
		intent.putExtra("VoiceCodeForType", type);
		intent.putExtra("Attention", attention);
		activity.startActivityForResult(intent, requestCode);
	}
	
	private class CodeCallback implements BaseResponseTask.BaseResponseCallback{

		@Override
		public void onSuccess(String desc) {
			// An empty description leaves the current hint in place, and onFailure does nothing,
			// so a failed request leaves the hint unchanged too.
			if (!TextUtils.isEmpty(desc)){
				attentionText.setText(desc);
			}
		}

		@Override
		public void onFailure() {			
		}
	}
	
	private void readIntent(){
		Intent intent = getIntent();
		voiceCodeType = intent.getIntExtra("VoiceCodeForType", 0);
		attention = intent.getStringExtra("Attention");
		if (voiceCodeType == 3){
			setTheme(R.style.Red_Package_CustomBackground);
		}
	}
	
	private void initViews(){
		headView = new HeadView(this);
		headView.h_title.setText("语音验证");
		headView.h_right_txt.setVisibility(View.INVISIBLE);
		headView.h_right.setVisibility(View.INVISIBLE);
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_left.setOnClickListener(this);

		contentLayout = (LinearLayout) findViewById(R.id.ll_voice_code_content);
		// Default background. applyTypeTheme sets the same color again for every type except 3,
		// which keeps this one.
		contentLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.voice_code_coin));
		
		codeEdit = (CustomEditView) findViewById(R.id.code_enter);
		codeEdit.setSingleLine(true);
		codeEdit.setEditViewHint("请输入验证码");
		codeEdit.setStringLength(4, 2);
		codeEdit.setNumberInput();
		codeEdit.setDeleteBtnVisibility(true);
		checkButton = (Button) findViewById(R.id.code_check);
		checkButton.setOnClickListener(this);
		
		nextButton = (Button) findViewById(R.id.btn_next);//下一步按钮
		nextButton.setOnClickListener(this);

		countDownTimer = new CountDownHelper(
				60 * 1000, 1000,
				"#A1A1A1",
				"#ED1C24");
		countDownTimer.setButton(checkButton);
		countDownTimer.setFinishText("再次获取"); 
		countDownTimer.setTickText(getString(R.string.sms_login_refresh_getcode_refresh_text));
		
		attentionText = (TextView)findViewById(R.id.tv_attention);
		// Without an Attention extra the text from the layout stays.
		if(!TextUtils.isEmpty(attention)) attentionText.setText(attention);
	}
	
	private void initArgs() {
		Intent intent = getIntent();
		mobileToSend = intent.getStringExtra("MobileToSend");
		if(mobileToSend == null) mobileToSend = "";
		coinCount = intent.getStringExtra("CoinCount");
		if(coinCount == null) coinCount = "";
		content = intent.getStringExtra("Content");
		if(content == null) content = "";
		voiceCodeType = intent.getIntExtra("VoiceCodeForType",0);
		applyTypeTheme(voiceCodeType);
		if (countDownTimer != null){
			// The countdown starts as soon as the screen opens, before any request has been made
			// from this screen.
			countDownTimer.start();
		}
	}

	private void requestVoiceCode(){
		// When the user is not logged in, checkLogin takes over with onResumeListener and no
		// request is sent, but the countdown started in onClick keeps running.
		if (!AppCommonUtils
				.checkLogin(VoiceCodeBaseActivity.this, onResumeListener))
			return;
		
		BaseResponseTask task = new BaseResponseTask(getAutoCancelController(),
					this, AppApplication.account.getUserName(),new CodeCallback());
		task.executeOnExecutor(AppApplication.instance.getNetworkPool());
	}
 	
	private void applyTypeTheme(int type){
		switch (type){
		case 1:
			contentLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.voice_code_coin));
			break;
		case 2:
			contentLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.voice_code_coin));
			break;
		case 3:
			// Type 3 recolors the header, the title, the back icon and the next button, but not
			// contentLayout.
			headView.setHeadBgColorResource(R.color.red);
			headView.h_title.setTextColor(ContextCompat.getColor(this,R.color.white));
			headView.h_left.setImageResource(R.drawable.back_gray_white_selector);
			nextButton.setBackgroundResource(R.drawable.btn_red_selector);
			break;
		default:
			contentLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.voice_code_coin));
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			StatUtils.trackCustomEvent(this, "goback_from_voice", null);
			finish();
			break;
		case R.id.code_check:
			// The countdown restarts before the request and whether or not the request is actually
			// sent.
			if (countDownTimer != null){
				countDownTimer.start();
			}
			requestVoiceCode();
			break;
		case R.id.btn_next:
			enteredCode = codeEdit.getEditViewContent();
			
			// An empty entry stops here with a toast and leaves the countdown running.
			if(TextUtils.isEmpty(enteredCode)) {
				ToastUtils.showShort(this, "请输入验证码");
				codeEdit.requestFocus();
				return;
			}
			
			// The countdown is stopped before verification, whether or not the code turns out to
			// be correct.
			resetCountDown();
			StatUtils.trackCustomEvent(this, "confirm_from_voice", null);

			submitVoiceCode();
			break;
		default:
			break;
		}
	}
	
	private void submitVoiceCode(){
		VerifyTask task = new VerifyTask(getAutoCancelController(), 
				VoiceCodeBaseActivity.this, AppApplication.account.getUserName(),
				enteredCode, new VerifyTask.VerifyCallback() {
			
			@Override
			public void onVerifyFailed(String message) {
				ToastUtils.showShort(VoiceCodeBaseActivity.this, message);
			}
			
			@Override
			public void onVerified() {
				// The result is set before finish so that the caller's onActivityResult receives
				// RESULT_OK.
				VoiceCodeBaseActivity.this.setResult(Activity.RESULT_OK);
				VoiceCodeBaseActivity.this.finish();
			}
		});
		task.executeOnExecutor(AppApplication.instance.getNetworkPool());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the timer so it doesn't keep ticking against the button of a destroyed screen.
		resetCountDown();
	}
	
	public void resetCountDown(){
		if (countDownTimer != null){
			countDownTimer.cancel();
			// onFinish is called by hand after cancel so that the finish handling set up in
			// initViews runs at once, instead of waiting out the remaining time.
			countDownTimer.onFinish();
		}
	}
	
	
}
