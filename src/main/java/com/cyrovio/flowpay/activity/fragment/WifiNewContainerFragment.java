package com.cyrovio.flowpay.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;
import com.cyrovio.flowpay.service.WifiCoreService;
import com.cyrovio.flowpay.service.WifiScanService;
import com.cyrovio.flowpay.utils.ToastUtils;

/**
 * WiFi页面：先选运营商，有可用账号时切到连接页，下线或返回时切回运营商列表
 */
public class WifiNewContainerFragment extends BaseFragment {

	private WifiChooseOperatorFragment operatorFragment;

	private final BroadcastReceiver switchReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("wlanstatus_accountinuse".equals(action)) {
				show(new WifiConnectedFragment(WifiNewContainerFragment.this));
			} else if ("wlanstatus_noaccount".equals(action)) {
				ToastUtils.showShort(context, getString(R.string.wifi_list_common_tip, intent.getStringExtra(WifiConsts.EXTRA_PROVIDER)));
			} else {
				show(operatorFragment);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getActivity();
		WifiCardManager.getInstance().init(context);
		context.startService(new Intent(context, WifiCoreService.class));
		context.startService(new Intent(context, WifiScanService.class));
		IntentFilter filter = new IntentFilter("wlanstatus_accountinuse");
		filter.addAction("wlanstatus_noaccount");
		filter.addAction("wlanstatus_chooseoperator");
		context.registerReceiver(switchReceiver, filter);
		operatorFragment = new WifiChooseOperatorFragment(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout frame = new FrameLayout(getActivity());
		frame.setId(R.id.wifi_container);
		if (getChildFragmentManager().findFragmentById(R.id.wifi_container) == null) {
			show(operatorFragment);
		}
		return frame;
	}

	private void show(Fragment fragment) {
		getChildFragmentManager().beginTransaction().replace(R.id.wifi_container, fragment).commitAllowingStateLoss();
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(switchReceiver);
		super.onDestroy();
	}
}
