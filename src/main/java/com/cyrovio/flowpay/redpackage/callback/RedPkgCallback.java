/*
 * Callbacks a red-packet flow reports through; results and failures arrive as an untyped Object
 * with an int send type.
 */
package com.cyrovio.flowpay.redpackage.callback;

public interface RedPkgCallback {

	public void hideLuckStats();
	public void onFinish();
	public void onMessage(String message);
	public void onMessageCode(String message, int sendType);
	public void onDetail(String pkgId, int sendType, String message);
	public void onResult(Object object, int sendType);
    public void onFailed(Object object, int sendType);

}
