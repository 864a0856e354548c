package com.cyrovio.flowpay.utils.wifi;

interface InstanceFactory<T> {
	T newInstance();
}
