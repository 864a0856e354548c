package com.alipay.sdk.authjs;

public interface JsCallback {
	void send(BridgeMessage message);
}
