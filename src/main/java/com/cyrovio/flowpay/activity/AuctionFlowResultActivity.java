package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

public class AuctionFlowResultActivity extends SecondLevelActivity implements OnClickListener {
	private HeadView headView;
	private ImageView statusImage;
	private TextView statusText;
	private TextView contentText;
	private Button useButton;
	private Button checkButton;

	private String status;
	private AuctionFlowBaseTicketInfo ticketInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auctionflow_result_layout);
		initViews();
		
		readIntent();
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.h_right.setVisibility(View.GONE);
		headView.h_right_txt.setVisibility(View.INVISIBLE);
		headView.h_left.setOnClickListener(this);
		
		statusImage = (ImageView) findViewById(R.id.iv_auctionflow_result_status);
		statusText = (TextView) findViewById(R.id.tv_auctionflow_result_status);
		contentText = (TextView) findViewById(R.id.tv_auctionflow_result_content);
		useButton = (Button) findViewById(R.id.btn_auctionflow_result_to_use);
		useButton.setOnClickListener(this);
		checkButton = (Button) findViewById(R.id.btn_auctionflow_result_to_check);
		checkButton.setOnClickListener(this);
	}
	
	private void readIntent(){
		Intent i = getIntent();
		if (i != null) {
			status=i.getStringExtra("intent_auction_flow_result_status");
			ticketInfo = (AuctionFlowBaseTicketInfo)i.getSerializableExtra("auction_result_ticket_info");
			if(StringUtils.isNotBlank(status)&&ticketInfo!=null){
				showResultState();
			}
		}
	}
	
	private void showResultState(){
		switch (status) {
		case "auction_flow_buy_success":
			headView.h_title.setText(R.string.auctionflow_result_title);
			statusImage.setImageResource(R.drawable.auctionflow_result_success);
			statusText.setText(R.string.auctionflow_result_buy_success_text);
			statusText.setTextColor(ContextCompat.getColor(this,R.color.green_puzzle));
			contentText.setText("");
			useButton.setVisibility(View.VISIBLE);
			useButton.setText(R.string.btn_auctionflow_result_buy_success_use);
			checkButton.setVisibility(View.VISIBLE);
			checkButton.setText(R.string.btn_auctionflow_result_to_check);
			break;
		case "auction_flow_buy_fail":
			StatUtils.trackCustomEvent(this, "auction_fixed_bid_fail",null);
			StatUtils.trackCustomEvent(this, "auction_bid_fail",null);
			headView.h_title.setText(R.string.auctionflow_result_title);
			statusImage.setImageResource(R.drawable.auctionflow_result_fail);
			statusText.setText(R.string.auctionflow_result_buy_fail_text);
			statusText.setTextColor(ContextCompat.getColor(this,R.color.red));
			contentText.setText("");
			useButton.setVisibility(View.VISIBLE);
			useButton.setText(R.string.btn_auctionflow_result_buy_fail_use);
			checkButton.setVisibility(View.GONE);
			break;
		case "auction_flow_sell_success":
			headView.h_title.setText(R.string.auctionflow_result_title);
			statusImage.setImageResource(R.drawable.auctionflow_result_success);
			statusText.setText(R.string.auctionflow_result_sell_success_text);
			statusText.setTextColor(ContextCompat.getColor(this,R.color.green_puzzle));
			contentText.setText(ticketInfo.msg);
			useButton.setVisibility(View.VISIBLE);
			useButton.setText(R.string.btn_auctionflow_result_to_check);
			checkButton.setVisibility(View.GONE);
			break;
		case "auction_flow_sell_fail":
			headView.h_title.setText(R.string.auctionflow_result_title);
			statusImage.setImageResource(R.drawable.auctionflow_result_fail);
			statusText.setText(R.string.auctionflow_result_sell_fail_text);
			statusText.setTextColor(ContextCompat.getColor(this,R.color.red));
			contentText.setText(ticketInfo.msg);
			useButton.setVisibility(View.VISIBLE);
			useButton.setText(R.string.btn_auctionflow_result_sell_fail_resell);
			checkButton.setVisibility(View.GONE);
			break;
		case "auction_flow_pay_fail":	
			headView.h_title.setText(R.string.auctionflow_result_title);
			statusImage.setImageResource(R.drawable.auctionflow_result_fail);
			statusText.setText(R.string.auctionflow_result_pay_fail_text);
			statusText.setTextColor(ContextCompat.getColor(this,R.color.red));
			contentText.setText(R.string.auctionflow_warning_pay_coin_bidfail);
			useButton.setVisibility(View.VISIBLE);
			useButton.setText(R.string.go_on_bid_ticket);
			checkButton.setVisibility(View.GONE);
			checkButton.setText(R.string.btn_auctionflow_result_to_check);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_auctionflow_result_to_check:
			StatUtils.trackCustomEvent(this, "auction_result_check",null);
			if (status.equals("auction_flow_buy_success")) {
				openBuyStatus();
			}
			else if (status.equals("auction_flow_pay_fail")) {
				openBuyStatus();
			}
			break;
		case R.id.btn_auctionflow_result_to_use:
			StatUtils.trackCustomEvent(this, "auction_result_imuse",null);
			if (status.equals("auction_flow_buy_success")) {
				openTicketDetail();
			} else if (status.equals("auction_flow_buy_fail")) {
				useTicketAndFinish();
			} else if (status.equals("auction_flow_sell_success")) {
				openSellStatus();
			} else if (status.equals("auction_flow_sell_fail")) {
				openPublishPrice();
			}
			else if (status.equals("auction_flow_pay_fail")) {
				useTicketAndFinish();
			}
			break;
		case R.id.m_head_left:
			if (status.equals("auction_flow_buy_success")) {
				finish();
			} else if (status.equals("auction_flow_buy_fail")) {
				useTicketAndFinish();
			} else if (status.equals("auction_flow_sell_success")) {
				finish();
			} else if (status.equals("auction_flow_sell_fail")) {
				openSellAndBuy();
			}
			else if (status.equals("auction_flow_pay_fail")) {
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (status.equals("auction_flow_buy_success")) {
			finish();
		} else if (status.equals("auction_flow_buy_fail")) {
			useTicketAndFinish();
		} else if (status.equals("auction_flow_sell_success")) {
			finish();
		} else if (status.equals("auction_flow_sell_fail")) {
			openSellAndBuy();
		}
	}
	
	private void openTicketDetail(){
		NewFlowpayTicketDetailActivity.launch(this, AuctionFlowBaseTicketInfo.changeToTicketInfo(ticketInfo),
				NewFlowpayTicketDetailActivity.MODE_TICKET, AppApplication.account.userName, null, null, true);
	}
	
	//查看竞拍-- 从竞拍已成功
	private void openBuyStatus() {
		Intent intent=new Intent(this,AuctionFlowStatusActivity.class);
		intent.putExtra("intent_auction_flow_status_flag", "flow_auction_detail");
		intent.putExtra("intent_auction_flow_from_flag", "auction_flow_buy_success");
		intent.putExtra("intent_auction_flow_status_ticketinfo", ticketInfo);
		startActivity(intent);
	}
	
	//打开竞拍页并关闭当前页
	private void useTicketAndFinish(){
		AppCommonUtils.openAuction(this);
		finish();
	}
	
	//打开买卖券页并关闭当前页
	private void openSellAndBuy(){
		startActivity(new Intent(this, AuctionFlowSellAndBuyActivity.class));
		finish();
	}
	
	//查看卖券状态
	private void openSellStatus() {
		Intent intent=new Intent(this,AuctionFlowStatusActivity.class);
		intent.putExtra("intent_auction_flow_status_flag", "flow_auction_detail");
		intent.putExtra("intent_auction_flow_from_flag", "auction_flow_sell_success");
		intent.putExtra("intent_auction_flow_status_ticketinfo", ticketInfo);
		startActivity(intent);
		finish();
	}
	
	//我要卖券-失败
	private void openPublishPrice() {
		Intent i = new Intent(this, AuctionFlowPublishPriceActivity.class);
		i.putExtra("auction_ticketInfoIntent", ticketInfo);
		startActivity(i);
		finish();
	}
}
