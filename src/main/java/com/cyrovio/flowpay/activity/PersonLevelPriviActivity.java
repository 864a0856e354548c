/*
 * Swaps two panels, level privileges and Q&A, into one content layout according to the radio
 * group; both panels are inflated once in initView. The experience and level texts live in the
 * privilege panel. They are filled from the cached FlowPayUserInfo on creation and again whenever
 * PersonLevelTask, started on each resume, reports success. The earn-experience button opens
 * GameFragmentActivity.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.net.PersonLevelTask;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.view.widget.HeadView;

public class PersonLevelPriviActivity extends SecondLevelActivity implements View.OnClickListener,
		 RadioGroup.OnCheckedChangeListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_level_privi);
		initView();
		// Must follow initView, because refreshExp writes into text views found there.
		refreshExp();//刷新经验
		// The privilege panel is shown first, whatever the radio group's initial state.
		showView(privilegeView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		new PersonLevelTask(getAutoCancelController(), this, levelInfoCallback).executeOnExecutor(
				AppApplication.instance.getWorkerPool());
	}

	private HeadView headView;
	private RelativeLayout contentLayout;
	private RadioGroup tabGroup;

	private Button earnExpButton;

	// 经验和等级的文本显示控件
	TextView levelText;
	TextView expText;

	String expFormat;// 经验显示的格式

	private View qaView, privilegeView;// 等级特权和小知识

	private void initView() {
		headView = new HeadView(this);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_title.setText("等级小知识");
		headView.h_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		qaView=getLayoutInflater().inflate(R.layout.person_level_privi_qa,null);
		privilegeView=getLayoutInflater().inflate(R.layout.person_level_privi_view,null);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		tabGroup = (RadioGroup) findViewById(R.id.rg);
		tabGroup.setOnCheckedChangeListener(this);
		earnExpButton = (Button) findViewById(R.id.btn_earn_exp);
		earnExpButton.setOnClickListener(this);
		levelText = (TextView) privilegeView.findViewById(R.id.tv_level_text);
		expText = (TextView) privilegeView.findViewById(R.id.tv_exp);
	}

	private void refreshExp() {
		int exp = 0,needExp=0 ;
		FlowPayUserInfo info = null;
		try {
			info=(FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class) ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both values stay 0 unless info exists and exp is above 0; for example, exp 0 with
		// needExp 50 shows 0 and 0.
		if(info!=null&&info.getExp()>0){
			exp=info.getExp();
			needExp=info.getNeedExp();
		}
		expFormat = getResources().getString(R.string.person_level_privi_exp);
		expText.setText(String.format(expFormat, exp, needExp));
		// The level comes from info whenever it loaded, even when exp is 0.
		levelText.setText("LV" + (info != null ? info.getLevel() : 0));
	}

	private PersonLevelTask.PersonLevelCallback levelInfoCallback = new PersonLevelTask.PersonLevelCallback() {

		@Override
		public void onPersonLevelGetFinish(int result, String msg) {
			if (result == PersonLevelTask.PersonLevelCallback.RESULT_SUCCESS) {
				refreshExp();
			}
		}
	};

	private void showView(View view) {
		// A view can have only one parent, so the current panel is removed before the other is
		// added.
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.btn_earn_exp:
			intent=new Intent(this, GameFragmentActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		View view=null;
		switch (checkedId) {
		case R.id.rb_level_privi:
			view = privilegeView;
			break;
		case R.id.rb_level_qa:
			view=qaView;
			break;
		}
		// Checked ids other than the two tabs leave the current panel in place.
		if(view!=null){
			showView(view);
		}
	}
	
}
