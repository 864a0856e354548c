package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 兑换流量失败后收到异常码
 */
public class ExchangeExpActivity extends SecondLevelActivity {
	private HeadView headView;
	private TextView expTextView;

	private Button actionButton;

	private String expText;
	private String expTitle;

	private Context context;

	private int orderingFlag; // 订购中 = 1

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_exception_layout);

		context = this;
		initViews();
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText(getString(R.string.exchange_title));
		headView.h_right.setVisibility(View.GONE);
		headView.h_right_txt.setVisibility(View.GONE);

		headView.h_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		expTextView = (TextView) findViewById(R.id.exchange_ex_txt);
		actionButton = (Button) findViewById(R.id.exchange_ex_btn);

		if (getIntent() != null) {
			expText = getIntent().getStringExtra("expTxt");
			expTitle = getIntent().getStringExtra("expTitle");
			orderingFlag = getIntent().getIntExtra("isOrdering", 0);
		}

		if (!TextUtils.isEmpty(expText)) {
			expTextView.setText(expText);
		}
		if (!TextUtils.isEmpty(expTitle)) {
			headView.h_title.setText(expTitle);
		}

		setupActionButton();
	}

	private void setupActionButton() {
		if (orderingFlag == 1) {
			actionButton.setText(getString(R.string.go_exchange));
		}
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orderingFlag == 1) {
					StatUtils.trackCustomEvent(context, "walletmain_exchange_all_history", null);
					if (AppCommonUtils.checkLogin(context, onResumeListener))
					    startActivity(new Intent(context, ExchangeAllHistoryActivity.class));
				} else {
					finish();
				}
			}
		});
	}

	public static void start(Context context, String expText, String expTitle, int isOrdering) {
		Intent intent = new Intent(context, ExchangeExpActivity.class);
		intent.putExtra("expTxt", expText);
		intent.putExtra("isOrdering", isOrdering);
		intent.putExtra("expTitle", expTitle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
