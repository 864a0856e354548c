package com.cyrovio.flowpay.utils.wifi;

class InstanceCreator implements InstanceFactory<WLANStatusManager> {
	@Override
	public WLANStatusManager newInstance() {
		return new WLANStatusManager();
	}
}
