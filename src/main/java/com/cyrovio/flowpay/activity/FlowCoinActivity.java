/*
 * Shows the flow coin menu with four rows: earning, exchanging, presenting and asking for coins.
 * initView labels each row and sends all clicks, including the header back button, to the single
 * onClick, which opens the matching screen. The earn row needs no login. The other three open
 * their screen only when AppCommonUtils.checkLogin returns true, and the present and ask rows both
 * open FlowPresentActivity.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.flowprs.ui.FlowPresentActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.widget.FVPersonnelCenterItem;
import com.cyrovio.flowpay.view.widget.HeadView;

public class FlowCoinActivity extends SecondLevelActivity implements
		View.OnClickListener {

	private HeadView headView;
	private Context context;
	private FVPersonnelCenterItem earnItem,exchangeItem,presentItem,begItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is set before initView, so the click handler, which starts every activity
		// through it, always has this activity.
		context=this;
		setContentView(R.layout.activity_flow_coin);
		initView();
	}
	private void initView(){
		headView=new HeadView(this);
		headView.h_title.setText("我的流量币");
		headView.h_right.setVisibility(View.INVISIBLE);
		headView.h_right_txt.setVisibility(View.INVISIBLE);
		headView.h_left.setOnClickListener(this);
		earnItem=(FVPersonnelCenterItem)findViewById(R.id.earn_flow_coin_area);
		earnItem.setLeftTv(getString(R.string.earn_coin));
		earnItem.setOnClickListener(this);
		exchangeItem=(FVPersonnelCenterItem)findViewById(R.id.exchange_flow_coin_area);
		exchangeItem.setLeftTv(getString(R.string.exchange_flow_coin));
		exchangeItem.setOnClickListener(this);
		presentItem=(FVPersonnelCenterItem)findViewById(R.id.present_flow_coin_area);
		presentItem.setLeftTv(getString(R.string.present_flow_coin));
		presentItem.setOnClickListener(this);
		begItem=(FVPersonnelCenterItem)findViewById(R.id.beg_flow_coin_area);
		begItem.setLeftTv(getString(R.string.beg_flow_coin));
		begItem.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			finish();
			break;
		case R.id.earn_flow_coin_area:
			// Opens the main tab screen carrying the WIDGET_2_EARMFRAGMENT extra for
			// MainTabActivity to read; this row makes no login check.
			Intent intentFindCoin = new Intent(context, MainTabActivity.class);
			intentFindCoin.putExtra("WIDGET_2_EARMFRAGMENT",
					"widgetToEarnfragment");
			context.startActivity(intentFindCoin);
			break;
		case R.id.exchange_flow_coin_area:
			// When checkLogin returns false nothing is started here; the null second argument is
			// passed straight through.
			if(AppCommonUtils.checkLogin(context, null)){
				Intent intentExchange=new Intent(context, NiuBExchangeActivity.class);
				context.startActivity(intentExchange);
			}
			break;
		case R.id.present_flow_coin_area:
			if(AppCommonUtils.checkLogin(context, null)){
				FlowPresentActivity.start(context);
			}
			break;
		case R.id.beg_flow_coin_area:
			if(AppCommonUtils.checkLogin(context, null)){
				FlowPresentActivity.start(context);
			}
			break;
		default:
			break;
		}
	}

}
