/*
 * Lets the user enter a voice-delivered verification code to confirm one of four operations: a
 * coin transfer, a gift or refusal of a request, a general red packet, or a red packet send. On
 * creation it builds the views and reads the intent extras, turning missing strings into defaults.
 * It then requests a code for the current user and starts a 60-second countdown on the check
 * button. The next button reads the input, stops the countdown and sends the code through the
 * background task that voiceCodeType selects. Each task registers with the activity's
 * AutoCancelController and, on its result, either shows a toast or navigates away and finishes.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpackage.task.SendRedPacketTask;
import com.cyrovio.flowpay.redpackage.bean.RedPkgSendParamsBean;
import com.cyrovio.flowpay.flowprs.ui.FlowPresentActivity;
import com.cyrovio.flowpay.redpkg.bean.BatGrantRedResult;
import com.cyrovio.flowpay.redpkg.task.GrantRedPkgTask;
import com.cyrovio.flowpay.redpkg.ui.RedPkgSendGeneralResultActivity;
import com.cyrovio.flowpay.task.BaseResponseTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.CountDownHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.CancellationException;

/**
 * 语音验证
 */
public class VoiceCodeActivity extends SecondLevelActivity implements
		View.OnClickListener {

	private HeadView headView;
	private LinearLayout bgLayout;
	private CustomEditView codeInput;
	private Button checkButton;
	private Button nextButton;

	/**
	 * Transfer inputs, read only by TransferTask when voiceCodeType is 1.
	 */
	private String mobileToSend;
	private String coinCount;
	private String content;
	/**
	 * Gift inputs, read only by GiftTask when voiceCodeType is 2; state "1" means a gift and "2"
	 * means refusing a friend's request.
	 */
	private String msgId;
	private String state;
	private String sendCoin;
	private String message;
    /**
     * General red packet inputs, read only by GrantRedPkgTask when voiceCodeType is 3.
     */
    private String shareMsg;
    private String sendCoinCount;
    private String mobileList;

	/**
	 * Selects the submit path: 1 transfer, 2 gift, 3 general red packet, 4 red packet send; any
	 * other value submits nothing.
	 */
	private int voiceCodeType;

	private CountDownHelper countDownTimer;
	/**
	 * Overwritten from the input field on every next click before submitVerification reads it.
	 */
	private String inputCode = "";
    
    /**
     * Non-null only when the intent carried "redPackageParams"; in that case voiceCodeType is
     * forced to 4.
     */
    RedPkgSendParamsBean redPkgParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because initViews looks up views by id.
		this.setContentView(R.layout.activity_voice_code);
		initViews();
		// Must run after initViews, because it uses bgLayout, nextButton and countDownTimer.
		readIntentExtras();
	}

	private void initViews() {

		headView = new HeadView(this);
		headView.h_title.setText("语音验证");
		headView.h_right_txt.setVisibility(View.INVISIBLE);
		headView.h_right.setVisibility(View.INVISIBLE);
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_left.setOnClickListener(this);

		bgLayout = (LinearLayout) findViewById(R.id.voice_code_bg);

		codeInput = (CustomEditView) findViewById(R.id.code_enter);
		codeInput.setSingleLine(true);
		codeInput.setEditViewHint("请输入验证码");
		codeInput.setStringLength(6, 2);
		codeInput.setNumberInput();
		codeInput.setDeleteBtnVisibility(true);

		checkButton = (Button) findViewById(R.id.code_check);
		checkButton.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);

		// A total of 60 * 1000 = 60000 ms with a 1000 ms interval gives 60 ticks before the finish
		// text appears on checkButton.
		countDownTimer = new CountDownHelper(60 * 1000, 1000, "#A1A1A1",
				"#ED1C24");
		countDownTimer.setButton(checkButton);
		countDownTimer.setFinishText("再次获取");
		countDownTimer.setTickText(getString(R.string.sms_login_refresh_getcode_refresh_text));
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		mobileToSend = intent.getStringExtra("MobileToSend");
		// Every missing string extra becomes "" so the tasks never receive null; state alone
		// defaults to "1".
		if (mobileToSend == null) mobileToSend = "";
		coinCount = intent.getStringExtra("CoinCount");
		if (coinCount == null) coinCount = "";
		content = intent.getStringExtra("Content");
		if (content == null) content = "";
		voiceCodeType = intent.getIntExtra("VoiceCodeForType", 0);

		// The background is chosen from the requested type before the red packet override below,
		// so a red packet intent keeps the colour of its requested type.
		applyTypeBackground(voiceCodeType);

		msgId = intent.getStringExtra("MsgId");
		if (msgId == null) msgId = "";
		message = intent.getStringExtra("Message");
		if (message == null) message = "";
		sendCoin = intent.getStringExtra("SendCoin");
		if (sendCoin == null) sendCoin = "";
		state = intent.getStringExtra("State");
		// Defaulting to "1" makes GiftTask treat the operation as a gift rather than a refusal.
		if (state == null) state = "1";
		
		sendCoinCount = intent.getStringExtra("SendCoinCount");
		if(sendCoinCount == null) sendCoinCount = "";
		shareMsg = intent.getStringExtra("ShareMsg");
		if(shareMsg == null)shareMsg = "";
		mobileList = intent.getStringExtra("MobileList");
		if(mobileList == null) mobileList = "";
		
		// a red package send overrides the requested type
		Serializable redPkgSerializable = intent.getSerializableExtra("redPackageParams");
		if(redPkgSerializable != null) {
			redPkgParams = (RedPkgSendParamsBean) redPkgSerializable;
			nextButton.setBackgroundResource(R.drawable.btn_red_selector);
			voiceCodeType = 4;
		}

		// A code is requested as soon as the screen opens, and the countdown starts whether or not
		// the request was sent.
		requestVoiceCode();
		if (countDownTimer != null) {
			countDownTimer.start();
		}
	}

	private void requestVoiceCode() {
		// With no network no task is created and no failure toast is shown.
		if (AppCommonUtils.isNetworkAvailable(this)) {
			// The code is requested for the logged-in user name; GetCodeCallback receives the
			// outcome.
			new BaseResponseTask(getAutoCancelController(), this,
					AppApplication.account.getUserName(), new GetCodeCallback())
					.executeOnExecutor(AppApplication.instance.getNetworkPool());
		}
	}

	private void applyTypeBackground(int voiceCodeType) {
		// Cases 1, 2 and the default share one colour; only type 3 uses the red background.
		switch (voiceCodeType) {
		case 1:
			// 转赠
			bgLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.voice_code_coin));
			break;
		case 2:
			// 赠送
			bgLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.voice_code_coin));
			break;
        case 3:
            bgLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.voice_code_red_bg));
            break;
		default:
            bgLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.voice_code_coin));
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
			// Restarts the 60-second countdown on the check button, then asks for a new code.
			if (countDownTimer != null) {
				countDownTimer.start();
			}
			requestVoiceCode();
			break;
		case R.id.btn_next:
			inputCode = codeInput.getEditViewContent();
			// On empty input the countdown keeps running and nothing is submitted.
			if (TextUtils.isEmpty(inputCode)) {
				ToastUtils.showShort(this, "请输入验证码");
				codeInput.requestFocus();
				return;
			} else {
				// The countdown is stopped before submitting, whatever the task's outcome turns
				// out to be.
				stopCountDown();
                StatUtils.trackCustomEvent(this, "confirm_from_voice", null);
				submitVerification();
			}
			break;
		}
	}

	private void submitVerification() {
		switch (voiceCodeType) {
		case 1:
			// Unlike the other paths, this task runs through execute() rather than one of the
			// application's thread pools.
			TransferTask sbitTask = new TransferTask(
					getAutoCancelController(), mobileToSend, coinCount, content, inputCode);
			sbitTask.execute();
			break;
		case 2:
			//送礼
			new GiftTask(getAutoCancelController(), msgId, state,
					sendCoin + "", message, inputCode)
			.executeOnExecutor(AppApplication.instance.getNetworkPool());
			break;
            
        case 4:
            //赠红包
            if(AppCommonUtils.isNetworkAvailable(this) && redPkgParams != null) {
                SendRedPacketTask sendRedPacketTask = new SendRedPacketTask(this, getAutoCancelController(), redPkgParams.getRedType(), redPkgParams.getCount(), redPkgParams.getCoin(), redPkgParams.getBless(), inputCode, new RedPackageSendCallback(this));
                sendRedPacketTask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
            }
            break;
		case 3:
			// 发普通红包
			new GrantRedPkgTask(getAutoCancelController(), this, AppApplication.account.userId, AppApplication.account.flpToken,
					sendCoinCount, shareMsg, mobileList, inputCode, new GrantRedPkgTask.SendResultCallback() {
				@Override
				public void onResult(Object o) {
					// A result of zero or more opens the general result screen with the share URL
					// and statement and closes this screen; -12 means a wrong code; any other
					// value shows the server's msg.
					BatGrantRedResult result = (BatGrantRedResult) o;
					if (result.result >= 0) {
						RedPkgSendGeneralResultActivity.start(VoiceCodeActivity.this, 0, result.getShareUrl(), result.getShareStatement());
						finish();
					} else if (result.result == -12) {
						ToastUtils.showShort(VoiceCodeActivity.this, "验证码错误");
					} else {
						ToastUtils.showShort(VoiceCodeActivity.this, result.msg);
					}
				}

				@Override
				public void onError() {
					// Called when the request fails, and shows a fixed network error toast.
					ToastUtils.showShort(VoiceCodeActivity.this, "网络异常，派发红包失败！");
				}
			}).executeOnExecutor(AppApplication.instance.getWorkerPool());
			break;
		}
	}

	/**
	 * Sends a gift, or a refusal of a friend's request, with the entered code; the user-facing
	 * messages depend on whether state is "1" or "2".
	 */
	class GiftTask extends BaseAsyncTask<Void, Void, BaseResponse> {
		private Dialog progressDialog;

		private Exception error = null;

		private AutoCancelController taskListener = null;

		private String msgId = "";
		private String state = "";
		private String sendCoin = "";
		private String message = "";
		private String verifyCode;

		public GiftTask(AutoCancelController taskListener, String msgId, String state, String sendCoin, String message, String verifyCode) {
			// The task adds itself to the controller so it can be cancelled with the activity, and
			// removes itself in onPostExecute.
			super(taskListener);
			if (taskListener != null) {
				this.taskListener = taskListener;
				this.taskListener.addTask(this);
			}
			this.msgId = msgId;
			this.state = state;
			this.sendCoin = sendCoin;
			this.message = message;
			this.verifyCode = verifyCode;
		}

		@Override
		protected BaseResponse doInBackground(Void... params) {
			// Any of the three caught exceptions is stored in error and leaves the response null,
			// which onPostExecute checks first.
			ApiClient client = new ApiClient();
			BaseResponse baseResponse = null;
			try {
				baseResponse = client.handleGiftRequest(msgId, state, sendCoin, message, verifyCode);
			} catch (CancellationException e) {
				error = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				error = e;
				e.printStackTrace();
			} catch (IOException e) {
				error = e;
				e.printStackTrace();
			}
			return baseResponse;
		}

		@Override
		protected void onPreExecute() {
			// The loading dialog is created only once per task instance and is not cancelable.
			if (progressDialog == null) {
				progressDialog = DialogFactory.showLoadingDialog(VoiceCodeActivity.this, null, false, false);
			}
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(BaseResponse result) {
			if (taskListener != null) {
				taskListener.removeTask(this);
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// An exception takes precedence over the response; if state is neither "1" nor "2", no
			// toast is shown.
			if (error != null) {
				if ("1".equals(state)) {
					ToastUtils.showShort(VoiceCodeActivity.this, "网络异常，赠送失败");
				} else if ("2".equals(state)) {
					ToastUtils.showShort(VoiceCodeActivity.this, "网络异常，拒绝索要请求失败");
				}
			} else if (result != null) {
				if (result.result == 0) {
					if ("1".equals(state)) {
						ToastUtils.showShort(VoiceCodeActivity.this, "赠送成功");
					} else if ("2".equals(state)) {
						ToastUtils.showShort(VoiceCodeActivity.this, "已拒绝好友的索要请求");
					}
					// On success the account is synced, and the caller receives RESULT_OK with
					// msgId under "flag" before this screen closes.
					new AccountApi().syncAccount(VoiceCodeActivity.this);
					Intent intent = new Intent(VoiceCodeActivity.this, DynamicDetailActivity.class);
					intent.putExtra("flag", msgId);
					VoiceCodeActivity.this.setResult(RESULT_OK, intent);
					VoiceCodeActivity.this.finish();
				} else if (result.result == -12) {
					ToastUtils.showShort(VoiceCodeActivity.this,
					"验证码错误");
				} else {
					// For other failure codes, a gift shows the server's msg while a refusal shows
					// a fixed text.
					if ("1".equals(state)) {
						ToastUtils.showShort(VoiceCodeActivity.this,
								result.msg);
					} else if ("2".equals(state)) {
						ToastUtils.showShort(VoiceCodeActivity.this, "拒绝好友的索要请求失败");
					}
				}
			}
			super.onPostExecute(result);
		}
	}
    
	/**
	 * Transfers coins to mobileToSend with the entered code and reports the outcome with a toast
	 * or by navigating.
	 */
	class TransferTask extends BaseAsyncTask<Void, Void, BaseResponse> {
		private Dialog progressDialog;

		private Exception error;

		private AutoCancelController taskListener;

		private String mobileToSend;
		private String coinCount;
		private String content;
		private String code;

		public TransferTask(AutoCancelController taskListener, String mobileToSend, String coinCount, String content, String code) {
			super(taskListener);
			if (taskListener != null) {
				this.taskListener = taskListener;
				this.taskListener.addTask(this);
			}
			this.mobileToSend = mobileToSend;
			this.coinCount = coinCount;
			this.content = content;
			this.code = code;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressDialog == null) {
				progressDialog = DialogFactory.showLoadingDialog(VoiceCodeActivity.this, null, false, false);
			}
			progressDialog.show();
		}

		@Override
		protected BaseResponse doInBackground(Void... params) {
			ApiClient client = new ApiClient();
			BaseResponse response = null;
			try {
				response = client.transferFlow(mobileToSend, coinCount, content, code);
			} catch (CancellationException e) {
				error = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				error = e;
				e.printStackTrace();
			} catch (IOException e) {
				error = e;
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(BaseResponse result) {
			super.onPostExecute(result);

			if (taskListener != null) {
				taskListener.removeTask(this);
			}

			// The dialog is dismissed only if it is still showing.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (error != null) {
				ToastUtils.showShort(VoiceCodeActivity.this, "转赠失败");
			} else if (result != null) {
				// Any non-negative result counts as success; it opens FlowPresentActivity with
				// flow_tag 2 and animation enabled, then finishes.
				if (result.result >= 0) {
					ToastUtils.showShort(VoiceCodeActivity.this, "恭喜，转赠成功");
					Intent intent = new Intent(VoiceCodeActivity.this, FlowPresentActivity.class);
					intent.putExtra("flow_tag", 2);
					intent.putExtra("animation", true);
					startActivity(intent);
					finish();
				} else if (result.result == -390){
					// no message for this result code
				} else if(result.result == -12){
					ToastUtils.showShort(VoiceCodeActivity.this, "验证码错误");
				} else {
					ToastUtils.showShort(VoiceCodeActivity.this, result.msg);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its ticks no longer touch this activity's button after
		// destruction.
		stopCountDown();
	}

	public void stopCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			// onFinish is called by hand after cancel so the finish handling runs even though the
			// timer was stopped early.
			countDownTimer.onFinish();
		}
	}

	private class GetCodeCallback implements BaseResponseTask.BaseResponseCallback {
		@Override
		public void onSuccess(String code) {
		}

		@Override
		public void onFailure() {
			ToastUtils.showShort(VoiceCodeActivity.this, "验证码获取失败！");
            stopCountDown();
		}
	}
    
}
