/*
 * Resets a forgotten password by phone number: the user asks for an SMS code through SmsCodeTask,
 * then enters the code and the new password twice, and ResetPasswordTask sends them through
 * PasswordApi.resetPassword on the worker pool. A single clickListener handles the back, get-code
 * and next-step buttons and does all input checks before any task starts. onCreate passes the
 * launch intent to onNewIntent, so the "phone" extra fills the number field both on first start
 * and when the activity is relaunched. The task keeps any exception in a field, and onPostExecute
 * shows that exception's message, a success dialog whose confirm button finishes the activity, or
 * a failure toast.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.PasswordApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.task.SmsCodeTask;
import com.cyrovio.flowpay.task.SmsCodeTask.SmsCodeCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.CountDownHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.concurrent.CancellationException;

//忘记密码
public class FindPassWordActivity extends SecondLevelActivity {
	EditText mobileEdit; // 手机
	EditText codeEdit; // 验证码
	/**
	 * Sixty-second countdown ticking every second, with two colour strings passed to the helper,
	 * and attached to the get-code button.
	 */
	CountDownHelper smsTimer; // 发送验证码 倒计时
	EditText newPasswordEdit; // 新密码
	EditText confirmPasswordEdit; // 再次输入
	private Button getCodeButton;
	private Button nextStepButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pass_word);
		initViews();
		// Called after initViews so that mobileEdit exists when the extra is applied.
		onNewIntent(getIntent());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if(mobileEdit != null) {
			String phone = intent.getStringExtra("phone");
			mobileEdit.setText(phone);
			// Puts the cursor after the prefilled number.
			mobileEdit.setSelection(phone.length());
		}
		super.onNewIntent(intent);
	}

	private void initViews() {
		mobileEdit = (EditText) findViewById(R.id.mobil_insert);    //用户手机号码
		getCodeButton = (Button) findViewById(R.id.get_code);		//获取验证码
		getCodeButton.setOnClickListener(clickListener);
		codeEdit = (EditText) findViewById(R.id.code_insert);       // 验证码
		smsTimer = new CountDownHelper(60000L, 1000L, "#A1A1A1", "#ED1C24");					   // 验证码时间
		smsTimer.setButton(getCodeButton);
		smsTimer.setTickText("");
		smsTimer.setFinishText("");

		newPasswordEdit = (EditText) findViewById(R.id.new_password);			 // 新密码
		confirmPasswordEdit = (EditText) findViewById(R.id.comfirm_new_password);  // 确认新密码
		nextStepButton = (Button) findViewById(R.id.next_step_button);	 //下一步
		nextStepButton.setOnClickListener(clickListener);

		HeadView headView = new HeadView(this);
		headView.h_title.setText("");
		headView.h_right_txt.setText("");
		headView.h_left.setOnClickListener(clickListener);
	}

	/**
	 * Cancels the timer, then calls onFinish directly, so the helper's end-of-countdown handling
	 * runs at once instead of when the time runs out.
	 */
	public void cancelCountDown(){
		if (smsTimer != null) {
			smsTimer.cancel();
			smsTimer.onFinish();
		}
	}

	/**
	 * Both outcomes stop the countdown; they differ only in the toast shown.
	 */
	class GetCodeCallback implements SmsCodeCallback{
		@Override
		public void onCodeSent() {
			ToastUtils.showShort(FindPassWordActivity.this, "验证码获取成功！");
			FindPassWordActivity.this.cancelCountDown();
		}

		@Override
		public void onCodeFailed() {
			ToastUtils.showShort(FindPassWordActivity.this, "");
			FindPassWordActivity.this.cancelCountDown();
		}
	}

	/**
	 * Registers itself with the given controller and removes itself in showResult, so the
	 * controller only tracks it while it is in flight.
	 */
	class ResetPasswordTask extends BaseAsyncTask {
		private Exception exception = null;
		private ProgressDialog progressDialog = null;
		private AutoCancelController taskManager = null;

		public ResetPasswordTask(AutoCancelController taskManager) {
			super(taskManager);
			if (taskManager != null) {
				this.taskManager = taskManager;
				this.taskManager.addTask(this);
			}
		}

		@Override
		protected void onPreExecute() {
			// The keyboard is hidden and a progress dialog shown before the background work
			// starts; showResult dismisses the dialog.
			AppCommonUtils.hideKeyboard(FindPassWordActivity.this);

			progressDialog = new ProgressDialog(
					FindPassWordActivity.this);
			progressDialog.setMessage(FindPassWordActivity.this.getApplicationContext().getResources()
					.getString(R.string.resetPsw));
			progressDialog.show();
			super.onPreExecute();
		}

		/**
		 * Returns false whenever an exception is caught, and stores the exception so showResult
		 * can show its message. The number and code are sent as typed, while the new password is
		 * trimmed.
		 */
		protected Boolean resetPassword(Void... params) {
			PasswordApi passwordApi = new PasswordApi();
			boolean isSuccess= false;
			try {
				isSuccess = passwordApi.resetPassword(
						mobileEdit.getText().toString(),
						codeEdit.getText().toString(),
						newPasswordEdit.getEditableText().toString().trim());
			} catch (CancellationException e) {
				exception = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				exception = e;
				e.printStackTrace();
			} catch (IOException e) {
				exception = e;
				e.printStackTrace();
			}
			return isSuccess ;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// The task's Object parameters are cast to Void[] to reach the typed method.
			return resetPassword((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((Boolean) result);
		}

		/**
		 * An exception takes priority over the boolean, so a failed call shows its message instead
		 * of the generic failure toast.
		 */
		protected void showResult(Boolean isSuccess) {
			if (taskManager != null) {
				taskManager.removeTask(ResetPasswordTask.this);
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if(exception != null) {
				ToastUtils.showShort(FindPassWordActivity.this,exception.getMessage());
			}else if (isSuccess) {
				LinearLayout dialogView = (LinearLayout) LayoutInflater.from(FindPassWordActivity.this).inflate(R.layout.dialog_show, null);
				TextView msg = (TextView) dialogView.findViewById(R.id.msg_text);
				ImageView img=(ImageView)dialogView.findViewById(R.id.msg_imag);

				msg.setText("重置密码成功");
				img.setVisibility(View.VISIBLE);
				img.setBackgroundResource(R.drawable.icon_success);
				// Confirming the success dialog finishes the activity; the negative action does
				// nothing.
				DialogFactory.showCustomDialog(FindPassWordActivity.this, R.style.myDialog, "", dialogView,	"",	"确定", FindPassWordActivity.this.getResources().getDimensionPixelSize(R.dimen.dialog_width),FindPassWordActivity.this.getResources().getDimensionPixelSize(R.dimen.dialog_height), Gravity.CENTER, new DialogFactory.DialogActionListener() {
					@Override
					public void positiveClicked(View view, Dialog dialog) {
						finish();
					}

					@Override
					public void negativeClicked(View view, Dialog dialog) {
					}
				});
			} else {
				ToastUtils.showShort(FindPassWordActivity.this, "您的统一帐号重置密码失败");
			}
			super.onPostExecute(isSuccess);
		}

	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		// Holds the last number read by the get-code branch between clicks.
		String phoneNumber;
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.m_head_left:
					finish();
					break;
				// Checks the number in order (empty, exactly 11 characters, then isMobileNumber)
				// before requesting a code, and passes 1 as the task's type argument.
				case R.id.get_code:
					phoneNumber=mobileEdit.getText().toString().trim();
					if (TextUtils.isEmpty(phoneNumber)) {
						mobileEdit.requestFocus();
						ToastUtils.showShort(FindPassWordActivity.this, "手机号码不能为空!");
						break;
					}
					if (phoneNumber.length() != 11) {
						mobileEdit.requestFocus();
						ToastUtils.showShort(FindPassWordActivity.this, "请输入11位手机号码");
						return;
					}
					if (!AppCommonUtils.isMobileNumber(phoneNumber)) {
						mobileEdit.requestFocus();
						ToastUtils.showShort(FindPassWordActivity.this, "请输入正确的手机号码");
						return;
					}
					new SmsCodeTask(getAutoCancelController(), FindPassWordActivity.this, phoneNumber, 1, new GetCodeCallback())
							.executeOnExecutor(AppApplication.instance.getWorkerPool());
					break;
				// Each field must be non-empty, in the order number, code, new password,
				// confirmation; only then are the two passwords compared as exact strings, so "abc
				// " and "abc" do not match even though the new password is trimmed when sent.
				case R.id.next_step_button:
					if(mobileEdit.getText().toString().length()==0){
						ToastUtils.showShort(FindPassWordActivity.this,"请输入手机号码");

					}else{
						if(codeEdit.getText().toString().length()==0){
							ToastUtils.showShort(FindPassWordActivity.this,"请输入验证码");

						}else{
							if(newPasswordEdit.getText().toString().length()==0){
								ToastUtils.showShort(FindPassWordActivity.this,"请输入新密码");

							}else{
								if(confirmPasswordEdit.getText().toString().length()==0){
									ToastUtils.showShort(FindPassWordActivity.this,"请输入确认密码");

								}else{
									if(confirmPasswordEdit.getText().toString().equals(newPasswordEdit.getText().toString())){
										ResetPasswordTask resetPasswordTask = new ResetPasswordTask(getAutoCancelController());
										resetPasswordTask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
									}else
										ToastUtils.showShort(FindPassWordActivity.this,"新密码与确认密码不一致");
								}
							}
						}
					}

					break;
			}
		}
	};

}
