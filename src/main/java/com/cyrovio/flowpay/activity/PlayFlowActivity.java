package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrovio.flowpay.activity.fragment.PlayFlowFragment;

/**
 * 流量冲零活动界面.
 */
public class PlayFlowActivity extends EmbeddedFragmentActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, PlayFlowActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlayFlowFragment fragment = new PlayFlowFragment();
		showFragment(fragment);
	}

	@Override
	protected void showFragment(Fragment fragment) {
		super.showFragment(fragment);
	}
}
