/*
 * Shows an invite-friends task. readExtras takes the result, coin and exp strings from the
 * launching intent, and initViews renders the coin reward and enables the button only when result
 * is "0". The button opens PhoneContactActivity for "INVITEFRIEND" and closes this screen.
 * readExtras must run before initViews, which reads result and coin.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.HeadView;

public class InviteFriendTaskActivity extends SecondLevelActivity implements
		View.OnClickListener {

	private HeadView headView;

	private TextView coinText;
	private Button actionButton;

	private String result;
	private String coin;
	@SuppressWarnings("unused")
	private String exp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_friend);
		readExtras();
		initViews();
		bindListeners();
	}
 
	private void readExtras() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// The intent must carry extras: a null bundle fails here, and a missing result or coin
		// makes the equals calls in initViews throw.
		result = b.getString("result");
		coin = b.getString("coin");
		exp = b.getString("exp");
	}

	private void bindListeners() {
		headView.h_left.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText("任务详情");
		headView.h_right_txt.setVisibility(View.GONE);
		coinText = (TextView) findViewById(R.id.invite_friend_text4);
		// "undefined" is shown as a reward of 0; any other coin string is shown verbatim.
		if (coin.equals("undefined"))
			coinText.setText("流量币奖励： +0牛");
		else
			coinText.setText("流量币奖励： +" + coin + "牛");
		actionButton = (Button) findViewById(R.id.invite_friend_btn);
		if (result.equals("0")){
			actionButton.setText("" + getResources().getString(R.string.btn_show));
		} else {
			// Any result other than "0" shows the other label and disables the button.
			actionButton.setText("" + getResources().getString(R.string.btn_show_todaytask));
			actionButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			finish();
			break;
		case R.id.invite_friend_btn:
			startActivity(PhoneContactActivity.createIntent(this,
					"INVITEFRIEND"));
			finish();
			break;
		default:
			break;
		}
	}
}
