package com.cyrovio.flowpay.redpkg.callback;

import com.cyrovio.flowpay.api.exception.FPAPIException;

/**
 * The answer of a red packet call: the result bean, or the error (a refused answer carries the server's code and message).
 */
public interface RedPkgCallback {

	void onSuccess(Object result);

	void onFailure(FPAPIException e);
}
