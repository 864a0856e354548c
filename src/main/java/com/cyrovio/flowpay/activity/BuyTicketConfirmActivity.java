/*
 * Shows the confirmation screen for buying either coins (currentWhat 0) or tickets (currentWhat
 * 1), filled from the launching intent, and runs the chosen payment. The Next button follows the
 * agreement checkbox and opens a bottom dialog of payment methods. Method 1 creates an order
 * through RechargeOrderTask and hands its pay info to the Alipay PayTask on a background thread,
 * which posts the outcome back to the handler. Other methods fetch a pay URL through
 * RechargeUrlTask and open ADPromotionActivity, and the SMS option opens the messaging app. A
 * receiver registered in onCreate and unregistered in onDestroy lets another screen close this one
 * by broadcast.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.BuyTicketFaceValueBean;
import com.cyrovio.flowpay.api.data.BuyTicketRechargeUrlBean;
import com.cyrovio.flowpay.api.data.PayResult;
import com.cyrovio.flowpay.api.data.RechargeOrder;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.DeviceInfoUtil;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.concurrent.CancellationException;

/**
 * Both inner task classes read and clear this activity's bottomDialog and faceValueBean fields, so
 * they must run while the activity is alive.
 */
public class BuyTicketConfirmActivity extends SecondLevelActivity implements
	View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
    private HeadView headView;
    
    private TextView buyNumberLabel;
    private RelativeLayout buyNumberLayout;
    private TextView buyNumberView;
    private TextView useNumberView;
    private TextView operatorView;
    private TextView sendRangeView;
    private TextView toFlowView;
    private TextView dateView;
    private TextView useRangeView;
    private TextView useNumberLabel;
    private TextView operatorLabel;
    private TextView itemLabel;
    private TextView viewRuleText;
    private CheckBox agreeCheckBox;
    private TextView payView;
    private Button nextButton;
    
    private RelativeLayout useRangeLayout;
    private RelativeLayout sendRangeLayout;
    private RelativeLayout toFlowLayout;
    private RelativeLayout dateLayout;
	
	/**
	 * Mode flag read from the intent. 1 selects the ticket layout, rule text and handler code 1; 0
	 * selects the coin layout, rule text and code 2. It falls back to 1 when the extra is absent.
	 */
	private int currentWhat = 1;
	private String userNumber;
	private String providerName;
	private String location;
	
	private Dialog ruleDialog;
	/**
	 * Non-null only while a payment-method dialog exists. Its own dismiss listener and both tasks
	 * reset it to null, and showConfirmDialog builds a new dialog only when it is null, so
	 * repeated taps cannot stack dialogs.
	 */
	Dialog bottomDialog;
	
    /**
     * Supplies coin amount, price, SMS port and content, task ticket id and availability time.
     * loadIntentData dereferences it without a null check, so the intent must carry it.
     */
    private BuyTicketFaceValueBean faceValueBean;
    
    /**
     * Created lazily in registerFinishReceiver and unregistered in onDestroy when non-null.
     */
    private BuyTicketConfirmActivity.FinishReceiver finishReceiver;
	
    /**
     * 动画对照
     */
    private float normalScale = 1f;
    /**
     * Target scale for animateOut and start scale for animateIn, so the two animations meet at the
     * same size.
     */
    private float shrinkScale = 0.9f;
    
    //格式化价格
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_ticket_confirm);
		
		initViews();
		// Must follow initViews, because it writes into the views that initViews looks up.
		loadIntentData();
		
		registerFinishReceiver();
	}
	
	/**
	 * 注册过滤广播
	 */
	private void registerFinishReceiver() {
		// Reuses an existing receiver instance rather than creating another.
		if(finishReceiver == null) {
			finishReceiver = new FinishReceiver();
		}
		
		// This action string must match the one FinishReceiver.onReceive checks, or the broadcast
		// will not close the screen.
		IntentFilter filter = new IntentFilter("buyTicketConfirmFinishAction");
		registerReceiver(finishReceiver, filter);
	}
	
	
	/**
	 * Only looks up views and attaches listeners. Text and visibility are set later by
	 * loadIntentData through setTicketLayout or setCoinLayout, and the Next button's enabled state
	 * is left to onCheckedChanged.
	 */
	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText("");
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_right.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(this);
		
		buyNumberLabel = (TextView) findViewById(R.id.tv_buy_number_label);
		useNumberLabel = (TextView) findViewById(R.id.tv_use_number_label);
		operatorLabel = (TextView) findViewById(R.id.tv_operator_label);
		itemLabel = (TextView) findViewById(R.id.tv_item_label);
		
		useRangeLayout = (RelativeLayout) findViewById(R.id.tv_use_range_layout);
		buyNumberLayout = (RelativeLayout) findViewById(R.id.buy_number_layout);
		sendRangeLayout = (RelativeLayout) findViewById(R.id.tv_send_range_layout);
		toFlowLayout = (RelativeLayout) findViewById(R.id.tv_to_flow_layout);
		dateLayout = (RelativeLayout) findViewById(R.id.tv_date_layout);
		
		buyNumberView = (TextView) findViewById(R.id.tv_buy_number);
		useNumberView = (TextView) findViewById(R.id.tv_use_number);
		operatorView = (TextView) findViewById(R.id.tv_operator);
		useRangeView = (TextView) findViewById(R.id.tv_use_range);
		sendRangeView = (TextView) findViewById(R.id.tv_send_range);
		toFlowView = (TextView) findViewById(R.id.tv_to_flow);
		dateView = (TextView) findViewById(R.id.tv_date);
		
		viewRuleText = (TextView) findViewById(R.id.tv_view);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_status);
		payView = (TextView) findViewById(R.id.tv_pay2);
		nextButton = (Button) findViewById(R.id.btn_next);
		
		viewRuleText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		agreeCheckBox.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Coin mode hides the five rows that only apply to tickets: buy number, use range, send range,
	 * target flow and date.
	 */
	private void setCoinLayout() {
		buyNumberLabel.setText("");
		useNumberLabel.setText("流量币到帐号码：");
		operatorLabel.setText("");
		itemLabel.setText("我已阅读并同意服务条款");
		
		buyNumberLayout.setVisibility(View.GONE);
		useRangeLayout.setVisibility(View.GONE);
		sendRangeLayout.setVisibility(View.GONE);
		toFlowLayout.setVisibility(View.GONE);
		dateLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Ticket mode makes the same five rows visible again. It mirrors setCoinLayout, so a row added
	 * to one method needs the same change in the other.
	 */
	private void setTicketLayout() {
		buyNumberLabel.setText("");
		useNumberLabel.setText("流量券到帐号码：");
		operatorLabel.setText("");
		itemLabel.setText("我已阅读并同意服务条款");
		
		buyNumberLayout.setVisibility(View.VISIBLE);
		useRangeLayout.setVisibility(View.VISIBLE);
		sendRangeLayout.setVisibility(View.VISIBLE);
		toFlowLayout.setVisibility(View.VISIBLE);
		dateLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * If currentWhat is neither 0 nor 1, neither layout method runs and only the numbers and price
	 * are filled.
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		if(intent != null) {
			currentWhat = intent.getIntExtra("currentWhat", 1);
			providerName = intent.getStringExtra("providerIntent");
			location = intent.getStringExtra("locationIntent");
			userNumber = intent.getStringExtra("userNumberIntent");
			faceValueBean = (BuyTicketFaceValueBean) intent.getSerializableExtra("faceValueBeanIntent");
			
			// The bound account number is shown only when it is non-empty; otherwise the
			// buy-number view keeps its layout text.
			String bindMobile = AppApplication.account.userName;
			if(!TextUtils.isEmpty(bindMobile)) {
				buyNumberView.setText(bindMobile);
			}
			useNumberView.setText(userNumber);
			
			if(currentWhat == 1) {
				setTicketLayout();
				
				operatorView.setText(getProviderLabel(providerName, 1));
				useRangeView.setText(location);
				// Send range joins location and the label for way 2. For example, location "A"
				// with an empty label shows "A".
				sendRangeView.setText(location + getProviderLabel(providerName, 2) + "");
				toFlowView.setText(faceValueBean.getCoin() + "");
				dateView.setText(faceValueBean.getAvailableTime());
				
			} else if(currentWhat == 0) {
				setCoinLayout();
				
				// In coin mode the operator row carries the coin count instead of a provider name.
				operatorView.setText(faceValueBean.getCoin() + "");
			}
			
			double price = faceValueBean.getPrice();
			// Two decimals are always shown, for example 12.5 becomes "12.50" and 3 becomes
			// "3.00".
			payView.setText(priceFormat.format(price) + "");
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			finish();
			break;
			
		case R.id.tv_view:
			// Shrinks and dims the content first. The rule dialog's dismiss listener later calls
			// animateIn to restore it.
			animateOut();
			showRuleDialog();
			break;
		case R.id.btn_next:
			showConfirmDialog();
			break;
				
		}
	}

	/**
	 * The SMS option is enabled only in coin mode, when the target number equals the bound
	 * account, the device has a SIM and the bean has both a port and content. For example, coin
	 * mode with a different target number leaves it disabled. In coin mode userNumber must be
	 * non-null, because equals is called on it.
	 */
	private void showConfirmDialog() {
		if(null == bottomDialog) {
		    boolean isEnabled = false;
		    if(currentWhat == 0 && userNumber.equals(AppApplication.account.userName)) {
		        isEnabled = DeviceInfoUtil.hasSimCard(this);
		        
                if(!isEnabled || faceValueBean == null 
                        || TextUtils.isEmpty(faceValueBean.getPort()) || TextUtils.isEmpty(faceValueBean.getContent())) {
                    isEnabled = false;
                } else {
                    isEnabled = true;
                }
		    } else if(currentWhat == 1) {
		        //流量券不支持短信支付
		        isEnabled = false;
		    }
		    
			// Each button maps to a payment type: pay_zfb to 1, pay_fzf to 2, pay_wx to 4, and
			// pay_msg to the SMS path. The dialog is dismissed after any choice, which also clears
			// bottomDialog through the listener below.
			bottomDialog = DialogFactory.showPayMethodDialog(BuyTicketConfirmActivity.this, isEnabled, R.style.upwardDialog, 
                                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, new DialogFactory.DialogActionListener() {
				
                    @Override
                    public void positiveClicked(View v, Dialog dialog) {
                        switch (v.getId()) {
                            case R.id.pay_zfb:
                                submitRecharge(1);
                                break;
                            case R.id.pay_fzf:
                                submitRecharge(2);
                                break;
                            case R.id.pay_wx:
                                submitRecharge(4);
                                break;
                            case R.id.pay_msg:
                                sendSms();
                                break;
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void negativeClicked(View v, Dialog dialog) {
                        dialog.dismiss();
                    }
			    });
			
    	    // Clearing the field on every dismiss lets the next Next tap build a fresh dialog.
    	    bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                
                @Override
                public void onDismiss(DialogInterface dialog) {
                    bottomDialog = null;
                }
            });
		}		
	}
	
	/**
	 * Runs only when the bean has a positive coin count. It opens the messaging app addressed to
	 * the bean's port with its content prefilled, and the user still sends the message.
	 */
	final void sendSms() {
	    if(faceValueBean != null && faceValueBean.getCoin() > 0) {
            String messageNumber = faceValueBean.getPort();
            String content = faceValueBean.getContent();
            Intent msgIntent = new Intent(Intent.ACTION_SENDTO);
            msgIntent.setData(Uri.parse("smsto:" + messageNumber));
            msgIntent.putExtra("sms_body", content);
            startActivity(msgIntent);
	    }
	}
	
	/**
	 * Type 1 places an order and then pays through Alipay; every other type asks the server for a
	 * pay link. Both tasks run on the application's worker pool. Nothing happens when
	 * faceValueBean is null.
	 */
	private void submitRecharge(int type) {
		if(faceValueBean != null) {
			if(type == 1) {//下单后调起支付宝
				// Stays -1 unless the bean carries a positive task ticket id, which is then passed
				// on as a string.
				int taskTicketId = -1;
				if(faceValueBean.getTaskTicketId() > 0) {
					taskTicketId = faceValueBean.getTaskTicketId();
				}
				// Order type 1 is what later lets handleOrderResult start payment. The other
				// arguments are currentWhat as pay type, the coin count, the ticket id,
				// providerName and location.
				RechargeOrderTask task = new RechargeOrderTask(getAutoCancelController(), 1, currentWhat, userNumber, 
						faceValueBean.getCoin() + "", taskTicketId + "", providerName, location);
				task.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
						
			} else {//获取支付链接
				RechargeUrlTask task = new RechargeUrlTask(getAutoCancelController(), currentWhat, userNumber, type, faceValueBean.getCoin() + "");
				task.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
			}
		}
	}
	
	
	/**
	 * RechargeOrderTask:(下单任务). 
	 */
	class RechargeOrderTask extends BaseAsyncTask {
		/**
		 * Registered in the constructor and removed exactly once, either in cancel or in
		 * handleOrderResult, because both null it after removal.
		 */
		private AutoCancelController taskManager;
		
		private int orderType;//order type
		private int payType;//0:流量币  1:流量券
		private String phone;//手机号码
		private String faceValueId;//面值
		private String cardId;//任务流量券id
		private String channel;//运营商
		private String ticketNo;//地区
		
		/**
		 * Written by requestOrder on the worker thread and read by handleOrderResult on the main
		 * thread after the task finishes.
		 */
		private Exception error;
		private Dialog progressDialog;
		
		public RechargeOrderTask(AutoCancelController taskHost, int orderType, int payType, String phone, String faceValueId, String cardId, 
				String channel, String ticketNo) {
			super(taskHost);
			
			if(taskHost != null) {
				this.taskManager = taskHost;
				taskManager.addTask(this);
			}
			
			this.orderType = orderType;
			this.payType = payType;
			this.phone = phone;
			this.faceValueId = faceValueId;
			this.cardId = cardId;
			this.channel = channel;
			this.ticketNo = ticketNo;
		}
		
		@Override
    	protected void onPreExecute() {
    		super.onPreExecute();	    		
    		
    		// Dismissing the loading dialog cancels the task. handleOrderResult clears taskManager
    		// before it dismisses, so the cancel fired by that dismiss skips the second removal.
    		progressDialog = DialogFactory.showLoadingDialog(BuyTicketConfirmActivity.this, null, true, false);	    		
    		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
    			@Override
    			public void onDismiss(DialogInterface dialog) {
    				cancel();
    				progressDialog = null;
    			}
    		});
    		progressDialog.show();
    	}
		
    	@Override
    	public void cancel() {		
    		// Deregisters from the controller as well as cancelling, so the controller does not
    		// hold a finished task.
    		super.cancel();
    		if (taskManager != null) {
    			taskManager.removeTask(this);
    			taskManager = null;
    		}
    	}

		@Override
		protected Object doInBackground(Object[] params) {
			return requestOrder((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleOrderResult((RechargeOrder) result);
		}
		
		/**
		 * Chooses the API call by payType: 0 for a coin order, 1 for a ticket order. Another value
		 * returns null with no error. The three caught exceptions are stored in error and the
		 * method returns null instead of throwing.
		 */
		protected RechargeOrder requestOrder(Void... params) {
			RechargeOrder rechargeOrder = null;
			FlowPayApi api = new FlowPayApi();
			
			try {
				String ids = "";
				// An empty location is passed as ""; any other value, null included, is passed as
				// is.
				if(!"".equals(ticketNo)) {
					ids = ticketNo;
				}
				if(payType == 0) {
					rechargeOrder = api.createCoinOrder(phone, orderType, faceValueId);
					
				} else if(payType == 1) {
					rechargeOrder = api.createTicketOrder(phone, cardId, orderType, channel, ids);
				}
				
			} catch (CancellationException e) {
				error = e;
				
			} catch (FPAPIException e) {
				error = e;
				
			} catch (IOException e) {
				error = e;
			}
			
			return rechargeOrder;
		}
		
		/**
		 * Runs in this order: deregister, close the loading dialog, report or act on the result,
		 * then close any payment dialog still showing. An error shows its message. Payment starts
		 * only when the result code is 0 and orderType is 1; any other outcome ends silently.
		 */
		protected void handleOrderResult(RechargeOrder result) {
			super.onPostExecute(result);
			
			if(null != taskManager){
				taskManager.removeTask(this);
				taskManager = null;
			}
			
			if(progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			if(error != null) {
				ToastUtils.showShort(BuyTicketConfirmActivity.this, error.getMessage());
				
			} else {
				if(result != null && result.result == 0 && orderType == 1) {
					startPayment(result);
				}
			}
			
	        // Normally already null, because the payment dialog's click handler dismissed it. This
	        // covers a dialog that is still showing.
	        if(bottomDialog != null && bottomDialog.isShowing()) {
            	bottomDialog.dismiss();
            	bottomDialog = null;
            }
		}
	}
	
	/**
	 * Same lifecycle as RechargeOrderTask: it registers with the controller, shows a cancellable
	 * loading dialog and deregisters once. It returns a pay URL instead of an order.
	 */
	class RechargeUrlTask extends BaseAsyncTask {
		
		private AutoCancelController taskManager;
		
		private int payMode;//0:流量币  1:流量券
		private String phoneNumber;
		private String channel;
		private int faceValue;
		
		/**
		 * Holds the failure from requestPayUrl for showPayUrlResult to show.
		 */
		private Exception e;
		private Dialog progressDialog;
		
		public RechargeUrlTask(AutoCancelController taskHost, int payMode, String phoneNumber, int faceValue, String channel) {
			super(taskHost);
			
			if(taskHost != null) {
				this.taskManager = taskHost;
				taskManager.addTask(this);
			}
			
			this.faceValue = faceValue;
			this.phoneNumber = phoneNumber;
			this.channel = channel;
			this.payMode = payMode;
		}
		
		@Override
    	protected void onPreExecute() {
    		super.onPreExecute();	    		
    		
    		progressDialog = DialogFactory.showLoadingDialog(BuyTicketConfirmActivity.this, null, true, false);	    		
    		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
    			@Override
    			public void onDismiss(DialogInterface dialog) {
    				cancel();
    				progressDialog = null;
    			}
    		});
    		progressDialog.show();
    	}
		
    	@Override
    	public void cancel() {		
    		super.cancel();
    		if (taskManager != null) {
    			taskManager.removeTask(this);
    			taskManager = null;
    		}
    	}

		@Override
		protected Object doInBackground(Object[] params) {
			return requestPayUrl((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showPayUrlResult((BuyTicketRechargeUrlBean) result);
		}
		
		/**
		 * Reads faceValueBean, location and providerName from the activity on the worker thread.
		 * Caught API, IO and cancellation exceptions are stored in e and the method returns null.
		 */
		protected BuyTicketRechargeUrlBean requestPayUrl(Void... params) {
			BuyTicketRechargeUrlBean payUrl = null;
			FlowPayApi api = new FlowPayApi();
			
			try {
				if(payMode == 0) {//充流量币
					payUrl = api.getCoinRechargeUrl(phoneNumber, String.valueOf(faceValue), channel);
					
				} else {//充流量券
					// The ticket path always sends the bean's task ticket id, even when it is not
					// positive, unlike submitRecharge's -1 default.
					int taskTicketId = faceValueBean.getTaskTicketId();
					String areaStr = "";
					if(!"".equals(location)) {
						areaStr = location;
					}
					payUrl = api.getTicketRechargeUrl(String.valueOf(taskTicketId), phoneNumber, String.valueOf(faceValue), 
									areaStr, providerName);
				
				}
				
			} catch (CancellationException e) {
				this.e = e;
				
			} catch (FPAPIException e) {
				this.e = e;
				
			} catch (IOException e) {
				this.e = e;
			}
			
			return payUrl;
		}
		
		/**
		 * A non-zero result code shows the server's message. A null result with no error shows
		 * nothing. Success with an empty URL also does nothing.
		 */
		protected void showPayUrlResult(BuyTicketRechargeUrlBean result) {
			super.onPostExecute(result);
			
			if (null != taskManager) {
                    taskManager.removeTask(this);
                    taskManager = null;
            }
			
			if(progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			if(e == null) {
				if(result == null || result.result != 0) {
					if(result != null) {
						ToastUtils.showShort(BuyTicketConfirmActivity.this, result.msg);
					}
					
				} else {
					String linkUrl = result.getPayUrl();
					if(!TextUtils.isEmpty(linkUrl)) {
						
						// Both branches open ADPromotionActivity with the link, order number, use
						// number and availability time. Only the ticket branch adds ticketInfo.
						if(payMode == 0) {
							Intent intent = new Intent(BuyTicketConfirmActivity.this, ADPromotionActivity.class);
							intent.putExtra("linkurl", linkUrl);
							intent.putExtra("name", "");
							intent.putExtra("taskId", "");
							intent.putExtra("ticketUseNumber", userNumber);
							intent.putExtra("orderNo", result.getOrderNo());
							intent.putExtra("ticketTime", faceValueBean.getAvailableTime());
							startActivity(intent);
							
						} else {
							String location = BuyTicketConfirmActivity.this.location;
							String provider = getProviderLabel(providerName, 2);
							int coin = faceValueBean.getCoin();
							
							Intent intent = new Intent(BuyTicketConfirmActivity.this, ADPromotionActivity.class);
							intent.putExtra("linkurl", linkUrl);
							intent.putExtra("name", "");
							intent.putExtra("taskId", "");
							// Joins location, the way-2 label and the coin count, for example "A"
							// + "" + 100 gives "A100".
							intent.putExtra("ticketInfo", location + provider + coin + "");
							intent.putExtra("ticketUseNumber", userNumber);
							intent.putExtra("orderNo", result.getOrderNo());
							intent.putExtra("ticketTime", faceValueBean.getAvailableTime());
							startActivity(intent);
							
						}
					}
				}
				
			} else {
				ToastUtils.showShort(BuyTicketConfirmActivity.this, e.getMessage());
			}
			
	        if(bottomDialog != null && bottomDialog.isShowing()) {
	        	bottomDialog.dismiss();
	        	bottomDialog = null;
	        }
		}
		
	}
	
	/**
	 * 启动支付宝支付
	 */
	private void startPayment(RechargeOrder rechargeOrder) {
		// PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result
		// goes back through the handler, with what set to 1 for tickets and 2 for coins, so the UI
		// is only touched on the main thread.
		final String orderInfo = rechargeOrder.getPayInfo();   // 订单信息
												
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
										 
				PayTask alipay = new PayTask(BuyTicketConfirmActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(orderInfo);
				Message msg = new Message();
				msg.what = currentWhat == 1 ? 1 : 2;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};
		
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	/**
	 * Created during field initialization on the main thread, so it handles messages on the main
	 * looper. Both codes parse the Alipay result string; msg.what only picks which success dialog
	 * appears.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			case 2:
				PayResult payResult = new PayResult((String) msg.obj);					
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();								
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Dialog dialog;
					if(msg.what == 1) {//流量券
						dialog = DialogFactory.showPublicNumOptionalDialog(
								      BuyTicketConfirmActivity.this, true, "恭喜流量券购买成功",
								      "是否现在去使用？", "", "现在使用", "稍后使用",
								      new DialogFactory.DialogActionListener() {
										  @Override
										   public void positiveClicked(View v, Dialog dialog) {
													//现在使用
													 JumpActivityUtil.onJumpToHomePageTicketList(BuyTicketConfirmActivity.this);
													 // Broadcasts the finish action before finishing, so
													 // other screens listening for it can close too.
													 sendBroadcast(new Intent(AppActions.BUY_TICKET_FINISH));
													 finish();
										 }

										  @Override
										   public void negativeClicked(View v, Dialog dialog) {
													//稍后使用
													sendBroadcast(new Intent(AppActions.BUY_TICKET_FINISH));
													finish();
										 }
								     });
						dialog.show();		
						
					} else {//流量币
						dialog = DialogFactory
								.showNoticeWithActionDialog(
										BuyTicketConfirmActivity.this,
										R.style.myDialog, "恭喜！支付成功",
										"",
										new DialogFactory.DialogActionListener() {
											// Only the positive button broadcasts and finishes;
											// the negative handler below does nothing.
											@Override
											public void positiveClicked(View v, Dialog dialog) {
												sendBroadcast(new Intent(
														AppActions.BUY_TICKET_FINISH));
												finish();
											}

											@Override
											public void negativeClicked(View v, Dialog dialog) {
											}
										});
						dialog.show();
						
					}
									
				} else { 
					// Status "8000" shows the mid-operation cancellation toast; any other
					// non-success status shows the payment-failed toast.
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtils.showShort(BuyTicketConfirmActivity.this,"用户操作中途取消");
					} else {
						ToastUtils.showShort(BuyTicketConfirmActivity.this,"支付失败");
					}
				}
				break;
			}
		}
	};
	
	
	/**
	 * 动画
	 */
	public void animateOut() {
		// Fades the content to half opacity over 300 ms and scales it to 0.9 about its centre over
		// 500 ms with overshoot. setFillAfter keeps that state until animateIn replaces it.
		View view = getWindow().getDecorView().findViewById(android.R.id.content);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
		alphaAnimation.setDuration(300);
		alphaAnimation.setInterpolator(new LinearInterpolator());
		ScaleAnimation scaleAnimation = new ScaleAnimation(normalScale, shrinkScale, normalScale, shrinkScale,
				Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
		scaleAnimation.setDuration(500);
		scaleAnimation.setInterpolator(new OvershootInterpolator(3.0f));
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		view.clearAnimation();
		view.startAnimation(animationSet);
	}
	
	/**
	 * 显示服务条款Dialog
	 */
	private void showRuleDialog() {
		if (!agreeCheckBox.isChecked()) {
			agreeCheckBox.setChecked(true);
		}
		// Checking the box here fires onCheckedChanged and enables Next. A new dialog is built
		// only when none is showing, with the ticket or coin rule text chosen by currentWhat.
		if (ruleDialog == null || !ruleDialog.isShowing()) {
			if(currentWhat == 1) {
				ruleDialog = DialogFactory.showAlterBottomDialog(this, true, "", getResources().getString(R.string.ticket_rule), 
						"确定", Gravity.BOTTOM, null);
				
			} else if (currentWhat == 0) {
				ruleDialog = DialogFactory.showAlterBottomDialog(this, true, "", getResources().getString(R.string.coin_rule), 
						"确定", Gravity.BOTTOM, null);
			}
			
			// Restores the content's scale whenever the rules are closed, pairing with the
			// animateOut call in onClick.
			ruleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
					public void onDismiss(DialogInterface dialog) {
						animateIn();
					}
			});		
		}
	}
	
	
	/**
	 * 动画
	 */
	public void animateIn() {
		// Scales the content from 0.9 back to 1 over 500 ms. Clearing the previous animation also
		// drops its held half opacity, so no alpha step is needed here.
		View view = getWindow().getDecorView().findViewById(android.R.id.content);

		AnimationSet set = new AnimationSet(false);
		ScaleAnimation scaleAnimation = new ScaleAnimation(shrinkScale, normalScale, shrinkScale, normalScale,
				Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
		set.setDuration(500);
		set.addAnimation(scaleAnimation);
		set.setFillAfter(true);
		view.clearAnimation();
		view.startAnimation(set);
	}	
	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}
	
	/**
	 * 获取显示运营商或者生效方式
	 * @param providerName
	 * @param way	1为显示运营商名称，其他为显示生效方式
	 */
	private String getProviderLabel(String providerName, int way) {
		// A null or empty providerName returns "". A non-numeric value makes Integer.parseInt
		// throw NumberFormatException. Codes 1 to 3 choose by way, and any other code returns "".
		String label = "";
		if (!TextUtils.isEmpty(providerName)) {
			switch (Integer.parseInt(providerName)) {
			case 1:
				label = (way == 1 ? "" : "");
				break;
			case 2:
				label = (way == 1 ? "" : "");
				break;
			case 3:
				label = (way == 1 ? "" : "");
				break;
			default:
				break;
			}
		}
		return label;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(finishReceiver != null) {
			unregisterReceiver(finishReceiver);
		}
	}
	
	/**
	 * Finishes the activity when the registered action arrives. The action check repeats the
	 * IntentFilter, so the receiver ignores any other action.
	 */
	private class FinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if("buyTicketConfirmFinishAction".equals(intent.getAction())) {
				finish();
			}
		}
		
	}
	
    
}
