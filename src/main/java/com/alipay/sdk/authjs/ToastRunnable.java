/*
 * Runs one bridge call on the main thread. Only the "toast" function acts: it shows a toast, then
 * schedules a ToastTimerTask after the requested duration. Any other func does nothing here.
 */
package com.alipay.sdk.authjs;

import android.widget.Toast;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

final class ToastRunnable implements Runnable {
	final BridgeMessage message;
	final AuthJsBridge bridge;
	
	ToastRunnable(AuthJsBridge bridge, BridgeMessage message) {
		this.bridge = bridge;
		this.message = message;
	}
	
	@Override
	public final void run() {
        if (message != null && "toast".equals(message.func)) {

            JSONObject param = message.param;
            String content = param.optString("content");
            // Durations under 2500 ms give Toast.LENGTH_SHORT (0) and others LENGTH_LONG (1). A
            // missing duration reads as 0, so the toast is short.
            int length = param.optInt("duration") < 2500 ? 0 : 1;
            Toast.makeText(bridge.context, content, length).show();
            
            // Timer.schedule rejects negative delays, so the delay is clamped to 0. For example, a
            // duration of 3000 fires the task 3000 ms later.
            new Timer().schedule(new ToastTimerTask(bridge, message), Math.max(0, param.optInt("duration")));
        }

        BridgeMessage.ErrorCode errorCode = BridgeMessage.ErrorCode.NONE_ERROR;
        if (errorCode != BridgeMessage.ErrorCode.NONE_ERROR) {
        	try {
        		bridge.sendErrorCallback(message.clientId, errorCode);
            } catch (JSONException e) {
            	
            }
        }
	}
	
}
