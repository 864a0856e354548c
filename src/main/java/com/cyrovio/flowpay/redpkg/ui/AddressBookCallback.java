package com.cyrovio.flowpay.redpkg.ui;

import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.ExchangeFunctionBean;
import com.cyrovio.flowpay.api.data.UpFunction;
import com.cyrovio.flowpay.callback.StringErrorCallback;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

/** Shows the shared address book entry of the general red packet screen when the server's function list offers it. */
class AddressBookCallback implements StringErrorCallback {

	private final RedPkgSendGeneralActivity activity;

	AddressBookCallback(RedPkgSendGeneralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.dismissLoading();
		activity.yunLayout.setVisibility(View.GONE);
		ExchangeFunctionBean functions = (ExchangeFunctionBean) result;
		if (functions == null || functions.getExchangeFunctionList() == null) {
			return;
		}
		for (UpFunction function : functions.getExchangeFunctionList()) {
			if (RedPkgSendGeneralActivity.ADDRESS_BOOK_URI.equals(function.getFunctionId())) {
				activity.nameText.setText(function.getFunctionName());
				ImageLoaderHelper.getInstance().displayImageWithResource(function.getIcon(), activity.iconView, R.drawable.user_icon_default, -1);
				activity.yunLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onError(Exception e, String message) {
		activity.dismissLoading();
		activity.yunLayout.setVisibility(View.GONE);
	}
}
