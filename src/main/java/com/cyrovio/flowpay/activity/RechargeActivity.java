/*
 * Recharge screen. A conversion rate is fetched once at start-up by RateTask, the typed amount
 * times that rate is previewed as the user types, and the next button posts the exchange through
 * RechargeTask. Until RateTask succeeds, rate stays null, so the preview stays blank and the next
 * button only shows a toast. After a successful exchange, the FlowPayUserInfo cached in
 * preferences has its coin count raised by the converted amount and is saved back. The header's
 * right text opens RechargeMobilActivity.
 */
package com.cyrovio.flowpay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ConfigRate;
import com.cyrovio.flowpay.api.data.ExchangeInfo;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class RechargeActivity extends SecondLevelActivity {
	
	EditText amountInput; 
	TextView moneyView;
	private Button nextButton;
	private HeadView headView;
	private ImageView deleteButton;
	/**
	 * Set only by a successful RateTask; null means no rate is known yet.
	 */
	ConfigRate rate;
	/**
	 * Stays null if loading from preferences throws. The coin update after a recharge is then
	 * skipped.
	 */
	private FlowPayUserInfo userInfo;
	ExchangeInfo exchangeInfo;
	TextView giftView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge);
		initViews();
		loadData();
	}
	
	private void initViews(){
		moneyView = (TextView)findViewById(R.id.money_num);
		amountInput = (EditText)findViewById(R.id.recharge_insert);
		nextButton = (Button)findViewById(R.id.next_step_button);
		nextButton.setOnClickListener(clickListener);
		amountInput.addTextChangedListener(textWatcher);
		deleteButton = (ImageView)findViewById(R.id.delete);
		deleteButton.setOnClickListener(clickListener);
		giftView = (TextView)findViewById(R.id.gift_num);
		headView = new HeadView(this);
		headView.h_title.setText("充值");
		headView.h_right_txt.setText("给TA充值");
		headView.h_right_txt .setOnClickListener(clickListener);
		headView.h_left.setOnClickListener(clickListener);
	}
	
	private void loadData(){
		try {
			// Read from preferences on the main thread before the rate task starts. Both
			// reflection exceptions are only printed.
			userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Runs on the network pool and is registered with this activity's auto-cancel controller.
		new RateTask(getAutoCancelController()).executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.next_step_button:
				String amount = amountInput.getText().toString();
				if(TextUtils.isEmpty(amount)){
					ToastUtils.showShort(RechargeActivity.this, "请输入充值金额");
					return ;
				}
				if(rate == null){
					ToastUtils.showShort(RechargeActivity.this, "汇率获取失败");
					return ;
				}
				float temp;
				float rateStr;
				try {
					// Both the typed amount and the rate string are parsed as floats. If either
					// fails to parse, the same enter-amount toast is shown.
					temp = Float.valueOf(amount);
					rateStr = Float.valueOf(rate.getRecharge());
				} catch (NumberFormatException e) {
					ToastUtils.showShort(RechargeActivity.this, "请输入充值金额");
					return ;
				}
				// The cast truncates toward zero. Amount 12.5 at rate 10 gives 125; at rate 0.3 it
				// gives 3, not 3.75.
				int amountStr = (int) (temp * rateStr);
				// The task receives the converted integer and the typed float amount.
				new RechargeTask(getAutoCancelController(), amountStr,temp).executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
				break;
			case R.id.delete:
				amountInput.setText("");
				break;
			case R.id.m_head_right_txt:
				intent = new Intent(RechargeActivity.this, RechargeMobilActivity.class);
				startActivity(intent);
				break;
			case R.id.m_head_left:
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Clears the preview for empty text, for a missing rate, or for text that does not
			// parse, such as ".". Typing "2" with rate "1.5" shows "3.0".
			if(s.toString().length()>0 && rate != null){
				try {
					float temp = Float.valueOf(s.toString());
					float rateStr = Float.valueOf(rate.getRecharge());
					moneyView.setText(temp * rateStr + "");
				} catch (NumberFormatException e) {
					moneyView.setText("");
				}
			}else{
				moneyView.setText("");
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	/**
	 * The constructor registers the task with the controller and showRateResult removes it, so the
	 * controller tracks it only while it runs.
	 */
	class RateTask extends BaseAsyncTask {
		private Exception error = null;
		private ProgressDialog progressDialog = null;
		private AutoCancelController taskManager = null;
		
		public RateTask(AutoCancelController asynctaskhost) {
			super(asynctaskhost);
			if (asynctaskhost != null) {
				taskManager = asynctaskhost;
				taskManager.addTask(this);
			}
		}

		/**
		 * Any API, I/O or cancellation error is stored in error and null is returned.
		 * showRateResult checks error before looking at the rate.
		 */
		protected ConfigRate fetchRate(Void... params) {
			FlowPayApi api = new FlowPayApi();
			ConfigRate rate = null;
			try {
				rate = api.getConfigRate();
			} catch (CancellationException e) {
				this.error = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				this.error = e;
				e.printStackTrace();
			} catch (IOException e) {
				this.error = e;
				e.printStackTrace();
			}
			return rate;
		}

		@Override
		protected void onPreExecute() {
			// Shown before the background work starts and dismissed in showRateResult, whatever
			// the outcome.
			this.progressDialog = new ProgressDialog(RechargeActivity.this);
			this.progressDialog.setMessage("正在获取汇率…");
			this.progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] aobj) {
			return fetchRate((java.lang.Void[]) aobj);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showRateResult((ConfigRate) obj);
		}

		protected void showRateResult(final ConfigRate rate) {
			if (taskManager != null) {
				taskManager.removeTask(this);
			}
			if (progressDialog != null)
				progressDialog.dismiss();
			
			if (error != null) {
				ToastUtils.showShort(RechargeActivity.this, error.getMessage());
			} else {
				if (rate != null) {
					// Storing the rate here is what unlocks the next button and the live preview.
					RechargeActivity.this.rate = rate;
					ToastUtils.showShort(RechargeActivity.this, "汇率获取成功");
					new AccountApi().syncAccount(RechargeActivity.this);
				} else {
					ToastUtils.showShort(RechargeActivity.this, "汇率获取失败");
				}
			}

			super.onPostExecute(rate);
		}
	}
	
	/**
	 * Same register-and-remove pattern as RateTask, but no progress dialog is ever created, so the
	 * dismiss step is skipped.
	 */
	class RechargeTask extends BaseAsyncTask {
		private Exception error = null;
		private ProgressDialog progressDialog = null;
		private AutoCancelController taskManager = null;
		private int amount = 0;
		private float exchangeRate = 0;
		
		public RechargeTask(AutoCancelController asynctaskhost,int amount,float exchangeRate) {
			super(asynctaskhost);
			if (asynctaskhost != null) {
				taskManager = asynctaskhost;
				taskManager.addTask(this);
			}
			this.amount = amount;
			this.exchangeRate = exchangeRate;
		}

		protected ExchangeInfo fetchExchange(Void... params) {
			FlowPayApi api = new FlowPayApi();
			ExchangeInfo exchangeInfo = null;
			try {
				exchangeInfo = api.exchange(amount,exchangeRate);
			} catch (CancellationException e) {
				this.error = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				this.error = e;
				e.printStackTrace();
			} catch (IOException e) {
				this.error = e;
				e.printStackTrace();
			}
			return exchangeInfo;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] aobj) {
			return fetchExchange((java.lang.Void[]) aobj);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showExchangeResult((ExchangeInfo) obj);
		}

		protected void showExchangeResult(final ExchangeInfo exchangeInfo) {
			if (taskManager != null) {
				taskManager.removeTask(this);
			}
			if (progressDialog != null)
				progressDialog.dismiss();
			
			if (error != null) {
				ToastUtils.showShort(RechargeActivity.this, error.getMessage());
			} else {
				if (exchangeInfo != null) {
					RechargeActivity.this.exchangeInfo =  exchangeInfo;
					ToastUtils.showShort(RechargeActivity.this, "充值接口获取成功");
					new AccountApi().syncAccount(RechargeActivity.this);
					
					if(userInfo!=null)
					{
						// The local coin count rises by the converted integer; for example, 100
						// coins plus 125 gives 225. The object is then saved back to preferences.
						userInfo.setCoin(userInfo.getCoin()+amount);
						try {
							PrefsHelper.saveObject(userInfo);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				} else {
					ToastUtils.showShort(RechargeActivity.this, "汇率获取失败");
				}
			}

			super.onPostExecute(exchangeInfo);
		}
	}
}
