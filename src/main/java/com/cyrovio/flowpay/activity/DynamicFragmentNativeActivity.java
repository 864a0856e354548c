package com.cyrovio.flowpay.activity;

import android.os.Bundle;

import com.cyrovio.flowpay.activity.fragment.DynamicFragmentNative;

/**
 * 消息中心界面
 */
public class DynamicFragmentNativeActivity extends EmbeddedFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFragment(new DynamicFragmentNative());
	}
}
