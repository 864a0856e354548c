/*
 * Hosts WifiNewContainerFragment in the fragment container and, when closing with no current SSID
 * known to WifiCardManager, broadcasts flowMonitorStopWifiScan.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.WifiNewContainerFragment;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;
import com.cyrovio.flowpay.utils.WifiCardUtils;

public class WifiActivity extends SecondLevelActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_to_activity);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fragment, new WifiNewContainerFragment());
		transaction.commit();
	}

	@Override
	public void onDestroy() {
		// The broadcast goes out only when the current SSID is empty or null, and it is sent
		// before super.onDestroy.
		if (WifiCardUtils.isEmpty(WifiCardManager.getInstance().getCurrentSsid()) || WifiCardManager.getInstance().getCurrentSsid() == null)
			sendBroadcast(new Intent("flowMonitorStopWifiScan"));
		super.onDestroy();
	}

}
