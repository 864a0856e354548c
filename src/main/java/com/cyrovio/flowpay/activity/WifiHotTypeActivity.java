/*
 * Shows a screen where the user picks one of four hotspot type options, each stored as a code from
 * "0" to "3". The starting code comes from the launching intent's "hotType" extra. Each option tap
 * rewrites that code, redraws the four icons through refreshIcons, and hands the code back to the
 * caller as the activity result.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyrovio.flowpay.R;

public class WifiHotTypeActivity extends SecondLevelActivity {

	Context context = this;

	private RelativeLayout leftView;

	private LinearLayout allLayout;
	private ImageView allIcon;
	private LinearLayout chinanetLayout;
	private ImageView chinanetIcon;
	private LinearLayout cmccLayout;
	private ImageView cmccIcon;
	private LinearLayout unicomLayout;
	private ImageView unicomIcon;

	/**
	 * Holds the currently selected code. It is first read from the intent and then replaced on
	 * each option tap, and refreshIcons reads it to choose which icon to mark.
	 */
	String hotType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_hot_type_select);

		hotType = getIntent().getStringExtra("hotType");

		initViews();
	}

	private void initViews() {
		leftView = (RelativeLayout) findViewById(R.id.left_view);
		allIcon = (ImageView) findViewById(R.id.iv_all);
		chinanetIcon = (ImageView) findViewById(R.id.iv_chinanet);
		cmccIcon = (ImageView) findViewById(R.id.iv_cmcc);
		unicomIcon = (ImageView) findViewById(R.id.iv_chinaunicom);
		allLayout = (LinearLayout) findViewById(R.id.ll_all);
		chinanetLayout = (LinearLayout) findViewById(R.id.ll_chinanet);
		cmccLayout = (LinearLayout) findViewById(R.id.ll_cmcc);
		unicomLayout = (LinearLayout) findViewById(R.id.ll_chinaunicom);

		// Runs before any listener is attached, so the icons already show the code the caller
		// passed in.
		refreshIcons();

		leftView.setOnClickListener(clickListener);
		allLayout.setOnClickListener(clickListener);
		chinanetLayout.setOnClickListener(clickListener);
		cmccLayout.setOnClickListener(clickListener);
		unicomLayout.setOnClickListener(clickListener);
	}

	/**
	 * Shared by the back view and all four option rows, and dispatches on the tapped view's id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.left_view:
				finish();
				break;
			case R.id.ll_all:
				hotType = "0";
				refreshIcons();
				break;
			case R.id.ll_chinanet:
				hotType = "1";
				refreshIcons();
				break;
			case R.id.ll_cmcc:
				hotType = "2";
				refreshIcons();
				break;
			case R.id.ll_chinaunicom:
				hotType = "3";
				refreshIcons();
				break;
			default:
				break;
			}
			// Runs after every tap, so the caller always receives the latest code without a
			// separate confirm step; tapping ll_cmcc, for example, returns "2".
			setResult(RESULT_OK, new Intent().putExtra("hotType", hotType));
		}
	};

	/**
	 * Resets all four icons to select2, then switches only the icon matching hotType to select1. A
	 * code outside "0" to "3" leaves every icon unmarked.
	 */
	final void refreshIcons() {
		allIcon.setImageResource(R.drawable.wifi_hot_type_select2);
		chinanetIcon.setImageResource(R.drawable.wifi_hot_type_select2);
		cmccIcon.setImageResource(R.drawable.wifi_hot_type_select2);
		unicomIcon.setImageResource(R.drawable.wifi_hot_type_select2);
		if (hotType.equals("0")) {
			allIcon.setImageResource(R.drawable.wifi_hot_type_select1);
		} else if (hotType.equals("1")) {
			chinanetIcon.setImageResource(R.drawable.wifi_hot_type_select1);
		} else if (hotType.equals("2")) {
			cmccIcon.setImageResource(R.drawable.wifi_hot_type_select1);
		} else if (hotType.equals("3")) {
			unicomIcon.setImageResource(R.drawable.wifi_hot_type_select1);
		}
	}
}
