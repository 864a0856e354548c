/*
 * Sends the reply to a toast call once its delay has passed. The reply is a "callback" message for
 * the original clientId with param {"toastCallBack": "true"}, sent through the bridge's
 * JsCallback.
 */
package com.alipay.sdk.authjs;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

final class ToastTimerTask extends TimerTask {
	final BridgeMessage message;
	final AuthJsBridge bridge;
	
	ToastTimerTask(AuthJsBridge bridge, BridgeMessage message) {
		this.bridge = bridge;
		this.message = message;
	}
	
	@Override
	public final void run() {
		JSONObject result = new JSONObject();
        try {
            result.put("toastCallBack", "true");
        }
        catch (JSONException e) {
        }
        BridgeMessage message = new BridgeMessage("callback");
        message.clientId = this.message.clientId;
        message.param = result;
        bridge.callback.send(message);
	}
}
