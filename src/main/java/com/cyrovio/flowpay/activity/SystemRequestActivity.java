/*
 * Shows a pushed request asking the user to send coins, prefilled with the requested amount, and
 * sends the user's choice to the server. onCreate sets the layout, initViews reads the intent
 * extras and fills the views, and bindListeners attaches one shared click listener.
 * SendRequestTask passes msgId, state, coin count and message to ApiClient.handleGiftRequest on a
 * background thread while a progress dialog is shown. Depending on the response code, it opens a
 * voice-code screen, returns RESULT_OK to the caller, or shows a toast.
 */
package com.cyrovio.flowpay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 系统推送的赠送或者拒绝页面
 */
public class SystemRequestActivity extends SecondLevelActivity {
	private HeadView headView;
	private Button giftButton, refuseButton; // 赠送
	String requestId;
	private RelativeLayout plusMinusLayout;
	private ImageButton plusButton, minusButton;
	EditText numberInput; // 赠送数值
	int sendCount = 0; // 赠送的数量
	TextView remainView;
	EditText returnInput; // 备注
	String remark = "";
	private TextView contentHead;
	private TextView contentView;
	private String title;
	private String content = "";
	/**
	 * The requested coin amount as text; it is empty when the extra is absent, and then the
	 * balance line is never filled.
	 */
	String extendContent;
	/**
	 * Stays null if loading from preferences throws, which skips the balance line.
	 */
	FlowPayUserInfo userInfo;
	String fromUserId; // 请求者id
	String msgId; // 消息Id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_request);
		// 初始化视图
		initViews();
		// Must run after initViews, because it uses headView and the buttons that initViews
		// assigns; calling it first would throw a NullPointerException.
		bindListeners();
	}

	private void bindListeners() {
		headView.h_left.setOnClickListener(clickListener);
		plusButton.setOnClickListener(clickListener);
		minusButton.setOnClickListener(clickListener);
		giftButton.setOnClickListener(clickListener);
		refuseButton.setOnClickListener(clickListener);
	}

	private void initViews() {
		Bundle b = getIntent().getExtras();
		// Missing title, extendContent and content extras become empty strings so later
		// concatenation and contains calls never see null; fromUserId and msgId are stored as
		// given, possibly null.
		title = b.getString("title");
		if (title == null)
			title = "";
		extendContent = b.getString("extendContent");
		if (extendContent == null)
			extendContent = "";
		content = b.getString("content");
		if (content == null)
			content = "";
		fromUserId = b.getString("fromUserId");
		msgId = b.getString("msgid");

		headView = new HeadView(this);
		headView.h_title.setText(title + "");
		headView.h_right_txt.setText("");

		plusButton = (ImageButton) findViewById(R.id.system_plus);
		minusButton = (ImageButton) findViewById(R.id.system_minus);
		returnInput = (EditText) findViewById(R.id.system_request_return);
		giftButton = (Button) findViewById(R.id.system_gift);
		refuseButton = (Button) findViewById(R.id.system_refuse);
		plusMinusLayout = (RelativeLayout) findViewById(R.id.system_request_plusandminus);
		remainView = (TextView) findViewById(R.id.system_request_remain);
		contentHead = (TextView) findViewById(R.id.request_contenthead);
		numberInput = (EditText) findViewById(R.id.system_num_insert);
		contentView = (TextView) findViewById(R.id.request_content);

		// Prefills the amount field with the requested amount.
		numberInput.setText(extendContent + "");
		try {
			// If either reflective exception is thrown, it is only printed and userInfo remains
			// null.
			userInfo = (FlowPayUserInfo) PrefsHelper
					.loadObject(FlowPayUserInfo.class);
		} catch (InstantiationException e) {

			e.printStackTrace();
		} catch (IllegalAccessException e) {

			e.printStackTrace();
		}
		// Example: with extendContent "30" and a balance of 100, coin is 30 and right is 70. With
		// 150 requested, the insufficient-balance text is shown instead.
		if (null != userInfo && !"".equals(extendContent)) {
			int coin = Integer.parseInt(extendContent);
			if (coin <= userInfo.getCoin()) {
				// Reads back the text just set from extendContent, so this subtracts the same
				// value as coin.
				int right = userInfo.getCoin()
						- Integer.valueOf(numberInput.getText().toString());
				remainView.setText("您现有：" + userInfo.getCoin() + "牛 / 赠送后剩余："
						+ right + "牛");
			} else {
				remainView.setText("您现有：" + userInfo.getCoin() + "牛 / 不足已完成本次赠送！");
			}
		}
		// Both listeners are attached after the prefill, so the setText above does not reach the
		// text watcher.
		numberInput.setOnFocusChangeListener(new InsertFocusListener(this));
		numberInput.addTextChangedListener(new InsertTextWatcher(this));

		// Splits on the full-width comma. The first piece becomes the header, and the rest are
		// joined without commas. Example: "A，B：C，D" gives "A" and "B：CD", and the text after the
		// first full-width colon, "CD", is shown.
		if (content.contains("，")) {
			String msgContent[] = content.split("，");
			String msgResult = "";
			for (int i = 1; i < msgContent.length; i++) {
				msgResult += msgContent[i];
			}
			contentHead.setText(msgContent[0]);
			contentView
					.setText("" + msgResult.substring(msgResult.indexOf("：") + 1));
		} else {
			contentHead.setText(content + "");
			contentView.setText("");
		}
		if (content == null){
			content = "";
		}
		if ("".equals(content)) {
			contentView.setText("");
		}
	}

	/**
	 * Initialized during construction, before onCreate, so it already exists when bindListeners
	 * hands the same instance to all five clickable views.
	 */
	View.OnClickListener clickListener = new RequestClickListener(this);

	/**
	 * Submits the accept or refuse decision off the UI thread. It keeps its own copies of the
	 * request fields, so later edits to the activity do not change a running request.
	 */
	class SendRequestTask extends BaseAsyncTask<Void, Void, BaseResponse> {
		private Exception error = null;
		private ProgressDialog progressDialog = null;
		AutoCancelController taskHost = null;
		private String msgId = "";
		private String state = "";
		private String sendCoin = "";
		private String message = "";
		private String fromUserId;
		private String extraInfo;

		public SendRequestTask(AutoCancelController taskHost, String msgId,
				String state, String sendCoin, String message, String fromUserId, String extraInfo) {
			super(taskHost);

			// Registers with the host when one is given; onPostExecute removes it again.
			if (taskHost != null) {
				this.taskHost = taskHost;
				this.taskHost.addTask(this);
			}

			this.msgId = msgId;
			this.state = state;
			this.sendCoin = sendCoin;
			this.message = message;
			this.fromUserId = fromUserId;
			this.extraInfo = extraInfo;
		}

		@Override
		protected BaseResponse doInBackground(Void... params) {
			FlowPayApi flowPayApi = new FlowPayApi();
			try {
				// Any of the three caught exceptions is stored in error and null is returned;
				// onPostExecute checks error before result.
				return new ApiClient().handleGiftRequest(msgId, state, sendCoin,
						message, extraInfo);
			} catch (CancellationException ex) {
				error = ex;
				ex.printStackTrace();
			} catch (FPAPIException ex) {
				error = ex;
				ex.printStackTrace();
			} catch (IOException ex) {
				error = ex;
				ex.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			AppCommonUtils.hideKeyboard(SystemRequestActivity.this);
			progressDialog = new ProgressDialog(SystemRequestActivity.this);
			progressDialog.setMessage(getApplicationContext().getResources()
					.getString(R.string.datahandle));
			// The back key can dismiss the dialog, which triggers the dismiss listener, but
			// touching outside it cannot.
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog
					.setOnDismissListener(new DialogDismissListener(this));
			progressDialog.show();

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(BaseResponse result) {
			if (taskHost != null) {
				taskHost.removeTask(this);
			}

			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// If both error and result are null, no message is shown and the screen stays open.
			if (error != null) {
				ToastUtils.showShort(SystemRequestActivity.this,
						error.getMessage());
			} else if (result != null) {
				// Code -390 hands the request over to VoiceCodeActivity, with the same fields and
				// type 2, and closes this screen.
				if (result.result == -390) {
					Intent i = new Intent(SystemRequestActivity.this,
							VoiceCodeActivity.class);
					i.putExtra("MsgId", msgId);
					i.putExtra("State", state);
					i.putExtra("SendCoin", sendCoin);
					i.putExtra("Message", message);
					i.putExtra("VoiceCodeForType", 2);
					// 系统消息推送的赠送或者拒绝
					startActivity(i);
					finish();
				} else if (result.result == 0) {
					// 赠送成功
					if ("1".equals(state)) {
						ToastUtils.showShort(SystemRequestActivity.this,
								"赠送成功");
					} else if ("2".equals(state)) {
						// 拒绝成功
						ToastUtils.showShort(SystemRequestActivity.this,
								"已拒绝好友的索要请求");
					}
					// 刷新账户信息
					new AccountApi().syncAccount(SystemRequestActivity.this);
					// The result intent carries msgId under "flag" so the caller can tell which
					// message was handled.
					Intent request = new Intent(SystemRequestActivity.this,
							DynamicDetailActivity.class);
					request.putExtra("flag", msgId);
					setResult(RESULT_OK, request);
					finish();
				} else {
					// Any other code shows the server's message for a gift but a fixed failure
					// text for a refusal.
					if ("1".equals(state)) {
						ToastUtils.showShort(SystemRequestActivity.this,
								result.msg);
					} else if ("2".equals(state)) {
						// 拒绝失败
						ToastUtils.showShort(SystemRequestActivity.this, "拒绝好友的索要请求失败");
					}
				}
			}

			super.onPostExecute(result);
		}

	}

}
