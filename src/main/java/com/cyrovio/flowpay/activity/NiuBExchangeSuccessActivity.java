/*
 * Confirmation screen shown after a coin exchange is accepted. The head's back button, the
 * continue button and the system back key all call backToExchange, which opens
 * NiuBExchangeActivity and finishes this screen. The history button opens
 * ExchangeAllHistoryActivity and also finishes this screen.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.HeadView;

public class NiuBExchangeSuccessActivity extends SecondLevelActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_flow_sucess);
		initView();
	}
	
	private HeadView headView;
	private Button historyButton,continueButton;
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.m_head_left:
				backToExchange();
				break;
			case R.id.exchange_telefare_history:
				startActivity(new Intent(NiuBExchangeSuccessActivity.this, ExchangeAllHistoryActivity.class));
				finish();
				break;
			case R.id.exchange_telefare_continue:
				backToExchange();
				break;
			default:
				break;
			}
		}
	};
	
	private void initView(){
		headView = new HeadView(this);
		headView.h_title.setText("兑换受理成功");
		headView.h_left.setOnClickListener(clickListener);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_right.setVisibility(View.GONE);
		
		historyButton=(Button)findViewById(R.id.exchange_telefare_history);
		continueButton=(Button)findViewById(R.id.exchange_telefare_continue);
		
		historyButton.setOnClickListener(clickListener);
		continueButton.setOnClickListener(clickListener);
	}
	
	/**
	 * super is not called, so back does not simply return to the previous screen; it goes to the
	 * exchange screen.
	 */
	@Override
	public void onBackPressed() {
		backToExchange();
	}
	
	/**
	 * Finishing after the start keeps this confirmation screen out of the back stack.
	 */
	final void backToExchange(){
		startActivity(new Intent(NiuBExchangeSuccessActivity.this, NiuBExchangeActivity.class));
		finish();
	}

}
