/*
 * Shows one help entry: onCreate reads the title and body text passed in the launching intent,
 * puts them into two text views, and wires the header's left button so that tapping it closes the
 * screen.
 */
package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.HeadView;

public class ProblemDetailActivity extends SecondLevelActivity implements View.OnClickListener{
	private String title;
	private String content;
	private HeadView headView;
	private TextView titleView;
	private TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.problem_detail);
		this.title = getIntent().getStringExtra("title");
		this.content = getIntent().getStringExtra("content");
		// The header must be built before initListeners runs, because that method attaches the
		// click handler to the header's left button.
		initViews();
		initListeners();
	}
	
	private void initListeners() {
		headView.h_left.setOnClickListener(ProblemDetailActivity.this);
	}
	
	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText("");
		headView.h_right_txt.setText("");
		
		titleView = (TextView) this.findViewById(R.id.problem_title);
		titleView.setText(title);
		contentView = (TextView) this.findViewById(R.id.problem_content);
		// The leading spaces act as a first-line indent for the body text.
		contentView.setText("        " + content);
	}

	/**    
	 * @see android.view.View.OnClickListener#onClick(android.view.View)  
	 */
	@Override
	public void onClick(View v) {
		// Only the header's left button is handled; clicks from any other view fall through the
		// switch and do nothing.
		switch(v.getId()) {
		case R.id.m_head_left :
			finish();
			break;
		}
	}
	
}
