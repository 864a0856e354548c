package com.cyrovio.flowpay.listener;

import java.util.List;

/** The end of a batch of calls: the numbers they went through for, and the error of the last that failed (null when none did). */
public interface OnResultListener {

	void onResult(List<String> done, String error);
}
