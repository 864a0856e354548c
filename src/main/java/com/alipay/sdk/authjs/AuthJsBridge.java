/*
 * Dispatches JSON calls from a JavaScript page: handleCall parses a request and runs a valid one
 * as a ToastRunnable on the Android main thread. Bad requests get a "callback" message with an
 * error code, sent through the JsCallback. ToastRunnable reads the context field and
 * sendErrorCallback reads the callback field.
 */
package com.alipay.sdk.authjs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthJsBridge {
	Context context;
	JsCallback callback;
	
	public AuthJsBridge(Context context, JsCallback callback) {
		this.context = context;
		this.callback = callback;
	}
	
	/**
	 * A request whose clientId is empty gets no reply, because every reply is addressed by that
	 * id. A missing "param" (or one that is not an object), "func" or "bundleName" makes the
	 * getters throw, which ends in a RUNTIME_ERROR reply.
	 */
	public final void handleCall(String strJson) {
		String clientId = null;
		try {
            JSONObject data = new JSONObject(strJson);
            clientId = data.getString("clientId");

            if (!TextUtils.isEmpty(clientId)) {
                JSONObject param = data.getJSONObject("param");
                if (!(param instanceof JSONObject)) {
                	param = null;
                }
                
                String func = data.getString("func");
                String bundleName = data.getString("bundleName");
                
                BridgeMessage message = new BridgeMessage("call");
                message.bundleName = bundleName;
                message.func = func;
                message.param = param;
                message.clientId = clientId;
                if (TextUtils.isEmpty(message.func)) {
                	sendErrorCallback(message.clientId, BridgeMessage.ErrorCode.INVALID_PARAMETER);
                } else {
                	Runnable runnable = new ToastRunnable(this, message);
                    // On the main thread the runnable runs at once, so its exceptions reach the
                    // catch below. From other threads it is posted to the main looper, and
                    // handleCall returns before it runs.
                    boolean ui = Looper.getMainLooper() == Looper.myLooper();
                    if (ui) runnable.run();
                    else new Handler(Looper.getMainLooper()).post(runnable);
                }
            }
        }
        catch (Exception runtimeErr) {
            // clientId is still null when reading it failed, so such input is dropped without a
            // reply.
            if (!TextUtils.isEmpty(clientId)) {
                try {
                    sendErrorCallback(clientId, BridgeMessage.ErrorCode.RUNTIME_ERROR);
                } catch (JSONException e) {
                }
            }
        }
    }

	final void sendErrorCallback(String clientId, BridgeMessage.ErrorCode errorCode) throws JSONException {
		if (!TextUtils.isEmpty(clientId)) {
        	JSONObject error = new JSONObject();
            // The code sent is the enum constant's ordinal, so reordering ErrorCode changes the
            // numbers the page receives.
            error.put("error", errorCode.ordinal());

            BridgeMessage message = new BridgeMessage("callback");
            message.param = error;
            message.clientId = clientId;
            callback.send(message);
        }
	}
}
