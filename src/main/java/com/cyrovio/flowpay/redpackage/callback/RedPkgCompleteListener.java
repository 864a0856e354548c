package com.cyrovio.flowpay.redpackage.callback;

public interface RedPkgCompleteListener {
	
	public void onComplete();

}
