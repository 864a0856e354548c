package com.cyrovio.flowpay.redpackage.callback;

public interface RedPkgErrorHandler {
	

	public void onFailure(String message, int esult);

}
