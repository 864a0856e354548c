package com.cyrovio.flowpay.redpackage.callback;

import com.cyrovio.flowpay.redpackage.ui.view.RedPkgShareContactAdapter;

public interface RedPkgShareListener {

	public void onSelected(String email);
	public void onLoadingChanged(boolean loading);
	public void onAdapterReady(RedPkgShareContactAdapter adapter);
	public void onToggle(boolean checked);
	public void onCheckedAll(boolean checked);


}
