/*
 * Shows the result of a completed ticket purchase from intent extras. It offers two follow-ups:
 * viewing codes in TicketTabActivity or opening TicketExchangeConfirmActivity. On creation it
 * broadcasts finish actions for the earlier purchase pages, including the one
 * BuyTicketMainActivity listens for, so those pages close. It registers its own receiver for
 * buySuccessFinishAction and unregisters it in onDestroy.
 */
package com.cyrovio.flowpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.view.widget.HeadView;

public class BuyTicketSuccessActivity extends SecondLevelActivity implements View.OnClickListener{

	//头部
	private HeadView headView;
	
	private TextView infoText;
	
	/**
	 * Read from extras in showTicketInfo. The use number, order number and time are passed on by
	 * the exchange button.
	 */
	private String ticketInfo, ticketUseNumber, orderNo, ticketTime;
	private Button viewButton, exchangeButton;
	
	//注销页面需要的
	private SuccessFinishReceiver finishReceiver;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_ticket_success);
		initViews();
		showTicketInfo();
		//注销页面的时候需要
		registerFinishReceiver();
		// Broadcast only after this page's own views and receiver are set up.
		sendFinishBroadcasts();
		
	}
	
	/**
	 * 初始头部
	 */
	private void initViews(){
		headView = new HeadView(this);
		headView.h_title.setText("购买成功");
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_right.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(this);
		
		viewButton = (Button) findViewById(R.id.btn_view);
		viewButton.setOnClickListener(this);
		
		exchangeButton = (Button) findViewById(R.id.btn_exchange);
		exchangeButton.setOnClickListener(this);
		
		infoText = (TextView) findViewById(R.id.tv_text);
	}
	
	private void showTicketInfo(){
		Intent intent = getIntent();
		if(intent != null){
			ticketInfo = intent.getStringExtra("ticketInfo");
			ticketUseNumber = intent.getStringExtra("ticketUseNumber");
			orderNo = intent.getStringExtra("orderNo");
			ticketTime = intent.getStringExtra("ticketTime");
			
			// Fills the success template with the ticket info, the logged-in user name and the use
			// number.
			String info = String.format(getResources().getString(R.string.buy_ticket_success_info), ticketInfo, AppApplication.account.userName, ticketUseNumber);
			infoText.setText(info);
		}
	}
	
	private void registerFinishReceiver(){
		if(finishReceiver == null){
			finishReceiver = new SuccessFinishReceiver();
		}
		IntentFilter intentFilter = new IntentFilter("buySuccessFinishAction");
		registerReceiver(finishReceiver , intentFilter);
	}
	
	/**
	 * 发送广播，关闭所有不必要的页面
	 */
	private void sendFinishBroadcasts(){
		// Each action targets a receiver in an earlier purchase page. BuyTicketMainActivity
		// registers for the third one.
		Intent i1 = new Intent("buyTicketConfirmFinishAction");
		sendBroadcast(i1);
		Intent i2 = new Intent("buyTicketInputNumFinishAction");
		sendBroadcast(i2);
		Intent i3 = new Intent("buyTicketMainFinishAction");
		sendBroadcast(i3);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.m_head_left:
			finish();
			break;
		case R.id.btn_view:
			// Both buttons require a login and a network before leaving the page. A false result
			// from checkLogin ends the click.
			if(AppCommonUtils.checkLogin(this, null)){
				
			}else{
				return ;
			}
			if(AppCommonUtils.isNetworkAvailable(this)){
				
			}else{
				SmsErrorMessages.getErrorMessage(BuyTicketSuccessActivity.this, -404, "");
				return;
			}
			
			//点击查看兑换码按钮
			startActivity(new Intent(BuyTicketSuccessActivity.this,TicketTabActivity.class));
			break;
		case R.id.btn_exchange:
			if(AppCommonUtils.checkLogin(this, null)){
				
			}else{
				return ;
			}
			if(AppCommonUtils.isNetworkAvailable(this)){
				
			}else{
				SmsErrorMessages.getErrorMessage(BuyTicketSuccessActivity.this, -404, "");
				return;
			}
			// Opens the exchange page in mode 2 with a null first argument, passing this order's
			// use number, order number and time.
			TicketExchangeConfirmActivity.start(BuyTicketSuccessActivity.this,null, 2, ticketUseNumber,orderNo, ticketTime);
			break;
		}
	}
	
	private class SuccessFinishReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("buySuccessFinishAction".equals(intent.getAction())) {
				finish();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(finishReceiver != null){
			unregisterReceiver(finishReceiver);
		}
	}

}
