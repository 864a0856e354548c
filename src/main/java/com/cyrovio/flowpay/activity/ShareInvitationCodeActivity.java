/*
 * Shows the invitation-code share page under a plain header; tapping the invitation image or the
 * header's left button closes it.
 */
package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.HeadView;

public class ShareInvitationCodeActivity extends BaseActivity {
	private HeadView headView;
	private ImageView invitationImage;
	/**
	 * Called after initViews, which assigns both views.
	 */
	private void bindClicks() {
		invitationImage.setOnClickListener(clickListener);
		headView.h_left.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_invitation_code);
		initViews();
		bindClicks();
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText("邀请送流量");
		headView.h_right_txt.setText("");
		invitationImage = (ImageView) findViewById(R.id.invitation_2);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every click finishes the screen, whichever view it came from.
			switch (v.getId()) {
			case R.id.invitation_2:
				ShareInvitationCodeActivity.this.finish();
				break;
			default:
				ShareInvitationCodeActivity.this.finish();
				break;
			}
		}
	};
}
