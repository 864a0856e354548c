package com.cyrovio.flowpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 购买流量券/流量币：填写到账号码，再到确认页
 */
public class BuyTicketInputNumberActivity extends SecondLevelActivity implements View.OnClickListener {

	private EditText numberEdit;
	private FinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_ticket_input_number);
		HeadView headView = new HeadView(this);
		headView.h_title.setText(getIntent().getIntExtra("currentWhat", 1) == 1 ? "购买流量券" : "购买流量币");
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_right.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(this);
		numberEdit = (EditText) findViewById(R.id.et_num);
		numberEdit.setText(AppApplication.account.userName);
		findViewById(R.id.btn_next).setOnClickListener(this);

		finishReceiver = new FinishReceiver();
		IntentFilter filter = new IntentFilter("buyTicketInputNumFinishAction");
		filter.addAction(AppActions.BUY_TICKET_FINISH);
		registerReceiver(finishReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			finish();
			break;
		case R.id.btn_next:
			String number = numberEdit.getText().toString().trim();
			if (!AppCommonUtils.isMobileNumber(number)) {
				ToastUtils.showShort(this, "请输入正确的手机号码");
				return;
			}
			Intent intent = new Intent(this, BuyTicketConfirmActivity.class);
			intent.putExtras(getIntent());
			intent.putExtra("userNumberIntent", number);
			startActivity(intent);
			break;
		}
	}

	private class FinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}
}
