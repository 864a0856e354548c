/*
 * Shows a system gift notice built from intent extras and lets the user accept it. initViews
 * normalises the extras, splits the content into a heading and a body, and previews the coin
 * balance from user info kept in preferences. The receive button starts ReceiveGiftTask, which
 * calls receiveGift with msgId and fromUserId in the background behind a progress dialog. On
 * result 0 or -64 it syncs the account, returns RESULT_OK with msgId as the flag extra and closes;
 * other outcomes show a toast.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.R;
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
 * 通知页面
 */
public class SystemGiftActivity extends SecondLevelActivity {
	private HeadView headView;
	private TextView contentText;
	private TextView contentHeadText;
	private TextView remainText;
	EditText returnEdit;
	private Button receiveButton;
	/**
	 * msgId keeps its initial value only when the intent has no extras; with extras it takes the
	 * msgid extra, even a null one.
	 */
	String msgId = "420", fromUserId, extendContent, returnReason;
	private String title, content;
	
	private FlowPayUserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_gift);
		initViews();
		bindClicks();
	}

	private void bindClicks() {
		headView.h_left.setOnClickListener(clickListener);
		receiveButton.setOnClickListener(clickListener);
	}

	private void initViews() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			fromUserId = b.getString("fromUserId");
			title = b.getString("title");
			extendContent = b.getString("extendContent");
			msgId = b.getString("msgid");
			content = b.getString("content");
		}

		if(TextUtils.isEmpty(title)){
			title="";
		}
		// After these checks extendContent is never null or empty: a missing gift amount becomes
		// "0".
		if(extendContent == null){
			extendContent = "";
		}
		if("".equals(extendContent)){
			extendContent = "0";
		}
		if(content==null){
			content="";
		}

		headView = new HeadView(this);
		headView.h_title.setText(title + "");
		headView.h_right_txt.setText("");

		remainText = (TextView) findViewById(R.id.system_gift_remain);
		returnEdit = (EditText) findViewById(R.id.system_gift_return);

		contentText = (TextView) findViewById(R.id.gift_content);
		contentHeadText = (TextView) findViewById(R.id.gift_contenthead);

		// Splits on the full-width comma: the first piece is the heading, and the rest are joined
		// without commas and cut after the first full-width colon. For "A，B：C，D" the heading is A
		// and the body CD; with no colon indexOf gives -1 and the whole joined text is kept.
		if (content.contains("，")) {
			String[] s = content.split("，");

			String con = "";
			for (int i = 1; i < s.length; i++) {
				con = con + s[i];
			}
			contentHeadText.setText(s[0]);
			contentText.setText(con.substring(con.indexOf("：") + 1));
		} else {
			contentHeadText.setText(content);
			contentText.setVisibility(View.GONE);
		}

		
		// If loading fails, userInfo stays null and the balance line is left unset.
		try {
			userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		// extendContent is parsed as an int here, so a non-numeric amount throws
		// NumberFormatException.
		if (userInfo != null && extendContent != null) {
			remainText.setText("您现有"
					+ userInfo.getCoin()
					+ "牛,接受后共有"
					+ (userInfo.getCoin() + Integer
							.parseInt(extendContent)) + "牛");
		}

		receiveButton = (Button) findViewById(R.id.system_gift_receive);
		if ("".equals(extendContent))
			receiveButton.setEnabled(false);
	}

	/**
	 * Each task registers itself with the controller in its constructor and removes itself in
	 * onPostExecute.
	 */
	class ReceiveGiftTask extends BaseAsyncTask<Void, Void, BaseResponse> {
		private Exception error = null;
		private ProgressDialog progressDialog = null;
		AutoCancelController callback = null;
		/**
		 * Shadows the activity's msgId, so the result intent carries the id passed to the
		 * constructor.
		 */
		private String msgId = "";
		private String receiverId = "";
		private String flag;

		public ReceiveGiftTask(AutoCancelController callback,String msgid, String rcId,String flag) {
			super(callback);
			if (callback != null) {
				this.callback = callback;
				this.callback.addTask(this);
			}
			this.msgId = msgid;
			this.receiverId = rcId;
			this.flag = flag;
		}

		@Override
		protected BaseResponse doInBackground(Void... params) {
			FlowPayApi flowApi = new FlowPayApi();
			BaseResponse res = null;
			// Each caught failure is stored in error and leaves res null; onPostExecute checks
			// error first.
			try {
				res = flowApi.receiveGift(msgId,receiverId);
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
			return res;
		}

		@Override
		protected void onPreExecute() {

			AppCommonUtils.hideKeyboard(SystemGiftActivity.this);
			progressDialog = new ProgressDialog(SystemGiftActivity.this);

			progressDialog.setMessage(getApplicationContext().getResources()
					.getString(R.string.datahandle));
			progressDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							if (error != null)
								cancel();
						}
					});
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(BaseResponse response) {
			if (callback != null) {
				callback.removeTask(this);
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// On error the message is shown and the screen stays open, while a null response
			// without an error closes it.
			if (error != null) {
				ToastUtils.showShort(
						SystemGiftActivity.this,
						error.getMessage());
			} else if (response == null) {
				ToastUtils.showShort(
						SystemGiftActivity.this,
						"接受赠送失败");
				SystemGiftActivity.this.finish();
			}
			else if (response.result == 0){
				
				ToastUtils.showShort(
						SystemGiftActivity.this,
						response.msg + "");
				new AccountApi().syncAccount(SystemGiftActivity.this);//同步数据
				Intent intent = new Intent(SystemGiftActivity.this,DynamicDetailActivity.class);
				intent.putExtra("flag", msgId);
				setResult(Activity.RESULT_OK, intent);
				SystemGiftActivity.this.finish();
			} else if (response.result == -64) {

				ToastUtils.showShort(
						SystemGiftActivity.this,
						response.msg + "");
				new AccountApi().syncAccount(SystemGiftActivity.this);//同步数据
				Intent intent = new Intent(SystemGiftActivity.this,DynamicDetailActivity.class);
				intent.putExtra("flag", msgId);
				setResult(Activity.RESULT_OK, intent);
				SystemGiftActivity.this.finish();

			} else {
				// Any other result shows the server message and keeps the screen open for another
				// try.
				ToastUtils.showShort(
						SystemGiftActivity.this,
						response.msg + "");
			}
			super.onPostExecute(response);
		}

	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.m_head_left://返回
				SystemGiftActivity.this.finish();
				break;
			case R.id.system_gift_receive:
				// title is passed as the task's flag.
				ReceiveGiftTask receiveGift = new ReceiveGiftTask(getAutoCancelController(),
						msgId,fromUserId,title);
				receiveGift.execute();
				break;
			}
		}
	};
}
