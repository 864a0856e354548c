/*
 * Shows one flow card passed in through the launching Intent and lets the user send it to a phone
 * number. initView reads the card's extras and fills the number, password, flow size, memo and
 * expiry views. It also picks a provider logo and sets the confirm button from the card status.
 * Pressing confirm starts SmsRecharge.RechargeTask on the application's worker pool with the
 * current user id, the card id, the typed phone, and the location and provider read from the
 * Intent. onDestroy releases SmsInterceptor when the screen goes away.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.smsintercepted.SmsInterceptor;
import com.cyrovio.flowpay.smsintercepted.SmsRecharge;
import com.cyrovio.flowpay.view.widget.HeadView;

public class FlowCardRechargeActivity extends SecondLevelActivity{
	/**
	 * Filled once in initView from Intent extras and read again by the confirm click, so they
	 * always describe the card the screen was opened for.
	 */
	String location , rechargeType;
	int provider ,rechargeId; 
    //0未知；1电信,2移动,3联通
	private HeadView headView;
	private EditText phoneEdit;
	private Button confirmButton;
	private LinearLayout cardNumLayout,pswLayout;
	private TextView cardNumView,flowView,pswView,timeView,memoView;
	private ImageView providerLogo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_card_recharge_layout);
		initView();
	}
	private void initView() {
		headView=new HeadView(this);
		headView.h_title.setText("充流量");
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(clickListener);
		
		phoneEdit = (EditText) this.findViewById(R.id.contacts_phone_et);
		// The phone field starts with the logged-in account's user name, and the user can edit it
		// before confirming.
		phoneEdit.setText(AppApplication.account.userName);
		confirmButton = (Button)this.findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(clickListener);
		
		cardNumLayout=(LinearLayout) this.findViewById(R.id.cardnum_laout);
		pswLayout=(LinearLayout) this.findViewById(R.id.psw_laout);
		flowView=(TextView) this.findViewById(R.id.card_flow_tv);
		cardNumView=(TextView) this.findViewById(R.id.card_num);
		providerLogo =(ImageView) this.findViewById(R.id.provider_logo_iv);
		pswView=(TextView) this.findViewById(R.id.card_psw);
		timeView=(TextView) this.findViewById(R.id.card_time);
		memoView=(TextView)this.findViewById(R.id.card_text1);
		
		Intent intent = getIntent();
		location = intent.getStringExtra("location");
		provider = intent.getIntExtra("provider",0);
		String cardNum=intent.getStringExtra("account");
		String cardFlow=intent.getStringExtra("flow");
		String cardPsw=intent.getStringExtra("psw");
		int status = intent.getIntExtra("status", 1);
		String cardMemo = intent.getStringExtra("memo");
		// The card number row and the password row are each hidden when their extra is missing or
		// empty, so a card without a password shows only the number row.
		if(TextUtils.isEmpty(cardNum)){
			cardNumLayout.setVisibility(View.GONE);
		}else{
			cardNumLayout.setVisibility(View.VISIBLE);
			cardNumView.setText(cardNum);
		}
		if(TextUtils.isEmpty(cardPsw)){
			pswLayout.setVisibility(View.GONE);
		}else{
			pswLayout.setVisibility(View.VISIBLE);
			pswView.setText(cardPsw);
		}
		// Provider 0, a missing extra, or any value other than 1, 2 or 3 takes the last branch.
		if(provider==1){
			providerLogo.setImageResource(R.drawable.chinatel_logo);
		}else if(provider==2){
			providerLogo.setImageResource(R.drawable.chinamob_logo);
		}else if(provider ==3){
			providerLogo.setImageResource(R.drawable.chinauni_logo);
		}else{
			providerLogo.setBackgroundDrawable(null);
		}
		// Without a flow extra the view keeps its layout text; with "500" it reads "500M流量卡".
		if(!TextUtils.isEmpty(cardFlow)){
			flowView.setText(cardFlow +"M流量卡");
		}
		if(!TextUtils.isEmpty(cardMemo)){
			memoView.setText(cardMemo);
		}
		
		// A missing id becomes -1, which the click handler later sends as the string "-1".
		rechargeId = intent.getIntExtra("id", -1);
		rechargeType=intent.getStringExtra("rechargeType");
		timeView.setText("有效期至"+intent.getStringExtra("time"));
		// Status defaults to 1 when absent. Status 3 (used), 4 (expired), and 2 or 5 (locked) gray
		// out and disable the button, and every other value enables it with the recharge-to-phone
		// label.
		if (status==3){
			confirmButton.setText("已使用");
			confirmButton.setTextColor(getResources().getColor(R.color.login_text_gray));
			confirmButton.setEnabled(false);
		}else if(status==4){
			confirmButton.setText("已过期");
			confirmButton.setTextColor(getResources().getColor(R.color.login_text_gray));
			confirmButton.setEnabled(false);
		}else if(status==5 || status==2){
			confirmButton.setText("已锁定");
			confirmButton.setTextColor(getResources().getColor(R.color.login_text_gray));
			confirmButton.setEnabled(false);
		}else{
			confirmButton.setText("充值到手机");
			confirmButton.setTextColor(getResources().getColor(R.color.bindmobile_nextstep));
			confirmButton.setEnabled(true);
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.m_head_left:
				finish();
				break;
			case R.id.confirm_btn:
				// Each press builds a new task from the phone text in the field at that moment,
				// plus the id, location and provider stored in initView.
				new SmsRecharge.RechargeTask(getAutoCancelController(), FlowCardRechargeActivity.this, AppApplication.account.userId,
						String.valueOf(rechargeId), phoneEdit.getText().toString(), location, provider)
						.executeOnExecutor(AppApplication.instance.getWorkerPool());
				break;
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy() every time the activity is destroyed, whether or not a
		// recharge was started.
		SmsInterceptor.release();
	}
}
