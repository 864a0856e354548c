/*
 * Lets the user set a new password: a mobile code and a verification value arrive as intent
 * extras, and tapping confirm runs ResetPasswordTask on the worker pool with the trimmed input.
 * The task shows a progress dialog, calls PasswordApi off the UI thread, then reports an error or
 * a failure by toast. On success it shows a dialog whose positive button closes the screen; the
 * header's back button also closes it.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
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
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class SetNewPasswordActivity extends SecondLevelActivity {
	EditText passwordInput;
	private Button confirmButton;
	/**
	 * Keep their empty defaults only when the intent has no extras; a bundle lacking either key
	 * leaves null instead.
	 */
	private String mobileCode = "";
	private String verification = "";

	/**
	 * Created as a field initializer, so it exists before initViews attaches it to the header and
	 * the confirm button.
	 */
	View.OnClickListener clickListener = new PasswordClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_new_password);
		initViews();

		// Extras are read after the views are built; they are first used when confirm starts the
		// task.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mobileCode = bundle.getString("mobilCode");
			verification = bundle.getString("Verification");
		}
	}

	private void initViews() {
		HeadView headView = new HeadView(this);
		headView.h_title.setText("");
		headView.h_right_txt.setText("");
		headView.h_left.setOnClickListener(clickListener);
		passwordInput = (EditText) findViewById(R.id.new_password);
		// The text class with the password variation masks the typed characters.
		passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(clickListener);
	}

	class PasswordClickListener implements View.OnClickListener {
		PasswordClickListener(SetNewPasswordActivity activity) {
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.m_head_left) {
				finish();
			} else if (v.getId() == R.id.confirm) {
				// The task registers with the activity's auto-cancel controller and runs on the
				// worker pool.
				new ResetPasswordTask(getAutoCancelController()).executeOnExecutor(AppApplication.instance.getWorkerPool());
			}
		}
	}

	class PasswordDialogListener implements DialogFactory.DialogActionListener {
		PasswordDialogListener(ResetPasswordTask task) {
		}

		@Override
		public void positiveClicked(View view, Dialog dialog) {
			// Only the positive button acts, closing this screen; the negative button does
			// nothing.
			finish();
		}

		@Override
		public void negativeClicked(View view, Dialog dialog) {
		}
	}

	class ResetPasswordTask extends BaseAsyncTask<Void, Void, Boolean> {
		private Exception error = null;
		private ProgressDialog progressDialog = null;
		private AutoCancelController taskManager = null;

		public ResetPasswordTask(AutoCancelController taskManager) {
			super(taskManager);
			if (taskManager != null) {
				this.taskManager = taskManager;
				this.taskManager.addTask(this);
			}
		}

		/**
		 * @see com.cn21.android.util.BaseAsyncTask#doInBackground(Object[])
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			return resetPassword(params);
		}

		/**
		 * @see com.cn21.android.util.BaseAsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			handleResult(result);
		}

		/**
		 * Sends the trimmed input with the stored code and verification value; a cancellation, API
		 * or I/O error is kept in error and the result stays false.
		 */
		protected Boolean resetPassword(Void... params) {
			PasswordApi passwordApi = new PasswordApi();
			boolean isSuccess = false;
			try {
				isSuccess = passwordApi.resetPassword(mobileCode, verification,
						passwordInput.getEditableText().toString().trim());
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
			return isSuccess;
		}

		@Override
		protected void onPreExecute() {
			// Hides the keyboard and shows the progress dialog on the UI thread before the request
			// starts.
			AppCommonUtils.hideKeyboard(SetNewPasswordActivity.this);
			progressDialog = new ProgressDialog(SetNewPasswordActivity.this);
			progressDialog.setMessage(getApplicationContext().getResources()
					.getString(R.string.resetPsw));
			progressDialog.show();
			super.onPreExecute();
		}

		/**
		 * An error wins over the result: its message is shown as a toast and no dialog appears.
		 * Otherwise true opens the success dialog and false shows a failure toast.
		 */
		protected void handleResult(Boolean isSuccess) {
			if (taskManager != null) {
				taskManager.removeTask(this);
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (error != null) {
				ToastUtils.showShort(SetNewPasswordActivity.this,
						error.getMessage());
			} else {
				if (isSuccess) {
					LinearLayout view = (LinearLayout) LayoutInflater.from(
							SetNewPasswordActivity.this).inflate(
							R.layout.dialog_show, null);
					TextView text = (TextView) view.findViewById(R.id.msg_text);
					ImageView imageView = (ImageView) view
							.findViewById(R.id.msg_imag);
					text.setText("重置密码成功");
					imageView.setVisibility(View.VISIBLE);
					imageView.setBackgroundResource(R.drawable.icon_success);
					// The dialog is sized from dimension resources and centred; its listener's
					// positive action finishes the activity.
					DialogFactory.showCustomDialog(SetNewPasswordActivity.this,
							R.style.myDialog, "", view, "", "确定",
							getResources().getDimensionPixelSize(
									R.dimen.dialog_width), getResources()
									.getDimensionPixelSize(
											R.dimen.dialog_height),
							Gravity.CENTER, new PasswordDialogListener(this));
				} else {
					ToastUtils.showShort(SetNewPasswordActivity.this,
							"您的统一帐号重置密码失败");
				}
			}
			super.onPostExecute(isSuccess);
		}
	}

}
