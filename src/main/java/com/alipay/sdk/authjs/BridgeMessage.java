package com.alipay.sdk.authjs;

import org.json.JSONObject;

public final class BridgeMessage {
	public enum ErrorCode {
		NONE_ERROR, FUNCTION_NOT_FOUND, INVALID_PARAMETER, RUNTIME_ERROR, NONE_PERMISSION
	}

	public final String type;
	public String clientId;
	public String bundleName;
	public String func;
	public JSONObject param;

	public BridgeMessage(String type) {
		this.type = type;
	}
}
