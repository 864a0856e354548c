/*
 * Shows one traffic packet that arrives as the Serializable Intent extra "directFlowPacket".
 * onCreate reads the packet, then binds the views, then fills them; the binding step uses the
 * packet for the header title, and filling needs the bound views. populateViews records in the
 * installed field whether the packet's app is present, and the click listener reads that field to
 * either launch the app or open its detail page. With no packet, the views keep their layout
 * defaults and the action button does nothing.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AppDetailBean;
import com.cyrovio.flowpay.api.data.DirectFlowPacket;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

public class DirectFlowPacketActivity extends SecondLevelActivity {
	private HeadView headView;
	private ImageView logoView;
	private TextView nameView;
	private TextView leftDaysView;
	private TextView priceView;
	private TextView introView;
	private TextView actionTextView;
	private ImageButton actionButton;
	private DirectFlowPacket flowPacket;
	/**
	 * Written only in populateViews, which runs once from onCreate, and read by
	 * ButtonClickListener when the action button is pressed.
	 */
	private boolean installed = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_direct_flowpacket);
		readPacketFromIntent();
		initViews();
		populateViews();
	}
	
	private void populateViews() {
		if(flowPacket != null){
			ImageLoaderHelper.getInstance().displayImageWithResource(flowPacket.getAppLogoURL(), logoView,R.drawable.app_default_icon2,10);
			nameView.setText(flowPacket.getAppName());
			// An available-day count of -1 shows the long-term label; any other value is shown as
			// a count, so 7 becomes "剩余 7天".
			leftDaysView.setText(flowPacket.getAvailableDay() == -1 ? "长期" : "剩余 "+flowPacket.getAvailableDay()+"天");
			priceView.setText(flowPacket.getCharge());
			introView.setText(flowPacket.getDescription());
			// decides whether the button opens the app or leads to its download page
			installed = AppCommonUtils.isPackageInstalled(this, flowPacket.getPackageName());
			if(installed){
				actionTextView.setText("打开应用");
			}else{
				actionTextView.setText("立即下载");
			}
		}
	}
	private void initViews(){
		headView = new HeadView(this);
		// Falls back to a generic title when the extra was missing.
		headView.h_title.setText(flowPacket != null ? flowPacket.getAppName() : "流量包");
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(new ButtonClickListener());
		
		logoView = (ImageView) findViewById(R.id.direct_flowpacket_img);
		nameView = (TextView) findViewById(R.id.direct_flowpacket_name);
		leftDaysView = (TextView) findViewById(R.id.direct_flowpacket_leftdays);
		priceView = (TextView) findViewById(R.id.direct_flowpacket_price);
		introView = (TextView) findViewById(R.id.direct_flowpacket_introduce);
		actionTextView = (TextView) findViewById(R.id.direct_flowpacket_btn_tv);
		actionButton = (ImageButton) findViewById(R.id.direct_flowpacket_btn);
		actionButton.setOnClickListener(new ButtonClickListener());
	}
	
	private void readPacketFromIntent(){
		if(getIntent() != null){
			// A missing extra leaves flowPacket null; the null checks in the later steps handle
			// that case.
			flowPacket = (DirectFlowPacket)getIntent().getSerializableExtra("directFlowPacket");
		}
	}

	/**
	 * One listener class serves both the header back button and the action button, choosing the
	 * behaviour by view id.
	 */
	private class ButtonClickListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			switch(view.getId()){
			case R.id.m_head_left :
				finish();
				break;
			case R.id.direct_flowpacket_btn :
				if(flowPacket != null){
					if(installed){
						Intent intent = getPackageManager().getLaunchIntentForPackage(flowPacket.getPackageName());
						// getLaunchIntentForPackage returns null for a package with no launchable
						// activity, so the user gets a toast instead.
						if(intent != null){
							startActivity(intent);
						}else{
							ToastUtils.showShort(DirectFlowPacketActivity.this, "该应用不支持打开");
						}
					}else{
						AppDetailBean info = new AppDetailBean();
						// The numeric app id is passed as a string relate id, which is all the
						// detail page receives here.
						info.setRelateId(String.valueOf(flowPacket.getAppId()));
						AppDetailNativeActivity.start(DirectFlowPacketActivity.this, info);
					}
				}
				break;
			}
		}
	}
}
