package com.cyrovio.flowpay.listener;

/** The end of a grab: 0 grabbed, 1 grabbed already, 2 none left, 3 failed; with the server's message. */
public interface ShakeListener {

	void onShake(int result, String msg);
}
