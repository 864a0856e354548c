package com.cyrovio.flowpay.redpackage.callback;

public interface RedPkgMessageListener {
	
	public void onError(String message);
	public void onEmpty();

}
