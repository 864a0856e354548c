/*
 * Lets the user pick another person's number for a recharge. The number can be typed or chosen
 * through FlowContactActivity, which is opened with request code 1 and the extra from=701. The
 * next button passes the field's text, with two empty strings, to FlowPresentConfirmActivity.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.flowprs.ui.FlowContactActivity;
import com.cyrovio.flowpay.flowprs.ui.FlowPresentConfirmActivity;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.view.widget.HeadView;

public class RechargeMobilActivity extends SecondLevelActivity {

	EditText mobilInput;
	private Button nextButton;
	private ImageButton friendButton;
	EditText flowInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_mobil);
		initViews();
	}
	
	private void initViews(){
		mobilInput = (EditText)findViewById(R.id.recharge_mobil_insert);
		flowInput = (EditText)findViewById(R.id.recharge_flow_num);
		friendButton = (ImageButton)findViewById(R.id.friend);
		friendButton.setOnClickListener(clickListener);
		nextButton = (Button)findViewById(R.id.next_step_button);
		nextButton.setOnClickListener(clickListener);
		HeadView headView = new HeadView(this);
		headView.h_title.setText("给TA充值");
		headView.h_right_txt .setText("");
		headView.h_left.setOnClickListener(clickListener);
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.next_step_button:
				// The number is passed exactly as typed, with no check; an empty field passes an
				// empty string.
				FlowPresentConfirmActivity.start(RechargeMobilActivity.this, mobilInput.getText().toString(), "", "");
				break;
			case R.id.friend:
				intent = new Intent(RechargeMobilActivity.this, FlowContactActivity.class);
				intent.putExtra("from", 701);
				startActivityForResult(intent, 1);
				break;
			case R.id.m_head_left:
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK answer to request code 1 fills the number field from the returned
		// LocalContacts. Every result is still passed on to the superclass.
		if(resultCode == RESULT_OK && requestCode == 1){
			LocalContacts contact = (LocalContacts) data.getSerializableExtra("LocalContacts");
			mobilInput.setText(contact.getPhoneNumber());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
