package com.cyrovio.flowpay.redpackage.callback;

public interface RedPkgActionListener {
	
	public void onConfirm();
	public void onCancel();

}
