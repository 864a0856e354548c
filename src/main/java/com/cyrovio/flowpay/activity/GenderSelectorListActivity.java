package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.HeadView;

public class GenderSelectorListActivity extends SecondLevelActivity implements
		View.OnClickListener {

	private CheckedTextView maleView;
	private CheckedTextView femaleView;
    private String gender = "";

    private HeadView headView = null;

    public static Intent createIntent(Context context, String gender) {
        Intent intent = new Intent(context, GenderSelectorListActivity.class);
        intent.putExtra("gender", gender);
        return intent;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gender_selector_layout);
        gender = getIntent().getStringExtra("gender");
		initViews();
	}

	private void initViews() {

        headView = new HeadView(this);
        headView.h_title.setText("性别");
        headView.h_right.setVisibility(View.GONE);
        headView.h_right_txt.setVisibility(View.GONE);

		maleView = (CheckedTextView) findViewById(R.id.male);
		femaleView = (CheckedTextView) findViewById(R.id.female);

        if("男".equals(gender)) {
            maleView.setChecked(true);
        } else {
            femaleView.setChecked(true);
        }

		maleView.setOnClickListener(this);
		femaleView.setOnClickListener(this);
		headView.h_left.setOnClickListener(this);

	}

    private void finishWithResult(String sex) {
        Intent intent = new Intent();
        intent.putExtra("result", sex);
        setResult(RESULT_OK, intent);
        finish();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.m_head_left:
            finish();
            break;
		case R.id.male:
            finishWithResult("男");
			break;
		case R.id.female:
			finishWithResult("女");
			break;
		}
	}

}
