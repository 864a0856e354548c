/*
 * Shows two ticket setting toggles, one for notifications and one for exchange reminders, and
 * keeps them in step with the server. On creation a loading dialog opens and FlagLoadTask fetches
 * the first flag. When that succeeds it starts a second FlagLoadTask for the other flag, and the
 * dialog closes when that one ends or when either one fails. When the user taps a toggle, the new
 * value goes out through a LoadingTask, and on failure the toggle is flipped back. Calls to
 * setChecked made by the code don't start requests, because the shared change listener checks
 * isPressed.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.TicketFlagBean;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.LoadingTask;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * Ticket setting,包括通知设置和兑换提醒设置
 */
public class TicketSettingActivity extends SecondLevelActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	private HeadView headView;
	private ToggleButton notiToggle, exchangeToggle;
	
	/**
	 * Created lazily in loadFlags and set back to null whenever FlagLoadTask dismisses it, so a
	 * later loadFlags builds a fresh one.
	 */
	private Dialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_setting);
		// Views must be bound before loadFlags runs, since the flag results are written straight
		// into the toggles.
		initViews(this);
		loadFlags();
	}

	private void initViews(Activity activity) {
		headView = new HeadView(activity);
		headView.h_title.setText("流量券设置");
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(this);
		
		notiToggle = (ToggleButton) findViewById(R.id.tb_noti);
		exchangeToggle = (ToggleButton) findViewById(R.id.tb_exchange);
		
		notiToggle.setOnCheckedChangeListener(this);
		exchangeToggle.setOnCheckedChangeListener(this);
	}

	private void loadFlags() {
		if(loadingDialog == null) {
			loadingDialog = DialogFactory.showLoadingDialog(this, "加载中…", true, false);
		}
		loadingDialog.show();
		// Type 1 queries the notification flag first; the exchange flag is requested only after
		// this one succeeds.
		new FlagLoadTask(getAutoCancelController(), this, 1).executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// only allow to accept user's press event, but prohibit setting switch state
		if(buttonView.isPressed()) {
			// Checked maps to 1 and unchecked to 0; this is the value passed to LoadingTask.
			int flag = isChecked ? 1 : 0;
			
			switch (buttonView.getId()) {
			case R.id.tb_noti:
				updateNotiSetting(flag, isChecked);
				break;

			case R.id.tb_exchange:
				updateExchangeSetting(flag, isChecked);
				break;
			}
		}
	}

	private void updateNotiSetting(int flag, final boolean isChecked) {
		LoadingTask task = new LoadingTask(getAutoCancelController(), this, true, flag, 1, new LoadingTask.MessageCallback() {
			
			@Override
			public void onResult(boolean isSuccess, String message) {
				// On failure the toggle goes back to the state it had before the tap. That change
				// is not a press, so onCheckedChanged ignores it and no second request is sent.
				if(!isSuccess) {
					if(isChecked) {
						notiToggle.setChecked(false);
					} else {
						notiToggle.setChecked(true);
					}
					ToastUtils.showShort(TicketSettingActivity.this, "网络异常，请稍后重试");
				} else {
					ToastUtils.showShort(TicketSettingActivity.this, message);
				}
			}
		});
		task.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	
	private void updateExchangeSetting(int flag, final boolean isChecked) {
		// Same flow as updateNotiSetting, but it passes 2 instead of 1 and reverts exchangeToggle.
		LoadingTask task = new LoadingTask(getAutoCancelController(), this, true, flag, 2, new LoadingTask.MessageCallback() {
			
			@Override
			public void onResult(boolean isSuccess, String message) {
				if(!isSuccess) {
					if(isChecked) {
						exchangeToggle.setChecked(false);
					} else {
						exchangeToggle.setChecked(true);
					}
					ToastUtils.showShort(TicketSettingActivity.this, "网络异常，请稍后重试");
				} else {
					ToastUtils.showShort(TicketSettingActivity.this, message);
				}
			}
		});
		task.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	
	/**
	 * Query flag state
	 */
	private class FlagLoadTask extends BaseAsyncTask {

		private AutoCancelController cancelController;
		private Context context;
		private int flagType;
		private Exception lastError;
		
		public FlagLoadTask(AutoCancelController cancelController, Context context, int flagType) {
			super(cancelController);
			
			// Registering with the controller lets the activity cancel the task; both cancel and
			// handleFlagResult remove it again.
			if(cancelController != null) {
				this.cancelController = cancelController;
				this.cancelController.addTask(this);
			}
			this.context = context;
			this.flagType = flagType;
		}
		
		@Override
        public void cancel() {
			if(cancelController != null) {
				cancelController.removeTask(this);
			}
            super.cancel();
        }

		@Override
		protected Object doInBackground(Object... params) {
			FlowPayApi api = new FlowPayApi();
			TicketFlagBean result = null;
			try {
				// Any flagType other than 1 reads the secondary flag, and handleFlagResult applies
				// that result to exchangeToggle.
				if(flagType == 1) {
					result = api.getTicketFlag();
				} else {
					result = api.getTicketFlagSecondary();
				}
			} catch (Exception e) {
				// The exception is stored rather than rethrown, so result stays null and
				// handleFlagResult treats the call as failed.
				lastError = e;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			handleFlagResult((TicketFlagBean) result);
		}
		
		protected void handleFlagResult(TicketFlagBean result) {
			super.onPostExecute(result);
			if(cancelController != null) {
				cancelController.removeTask(this);
			}
			
			// Failure is a caught exception, a null bean or a nonzero result code. A server
			// message is shown only when a bean came back; a thrown exception just closes the
			// dialog, and the remaining flag is never loaded.
			if(lastError != null || result == null || result.result != 0) {
				if(result != null) {
					String msg = result.msg;
					ToastUtils.showShort(context, msg);
				}
				if(loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				return;
			}
			if(flagType == 1) {
				// Only a flag of exactly 1 checks the toggle; 0 or any other value leaves it
				// unchecked. Since this setChecked is not a press, no update request goes out.
				notiToggle.setChecked(result.getFlag() == 1 ? true : false);
				
				// load exchange flag
				new FlagLoadTask(getAutoCancelController(), context, 2).executeOnExecutor(AppApplication.instance.getWorkerPool());
			} else {
				// This is the last step of the chain, so the loading dialog is closed here.
				exchangeToggle.setChecked(result.getFlag() == 1 ? true : false);
				
				if(loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
			}
		}
		
	}
	
}
