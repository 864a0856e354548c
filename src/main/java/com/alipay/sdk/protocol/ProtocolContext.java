/*
 * Holds the client, request and response JSON that protocol objects share. setJson stores the
 * response, and ProtocolParser reads all three fields.
 */
package com.alipay.sdk.protocol;

import com.alipay.sdk.net.PayRequest;
import com.alipay.sdk.net.SdkClient;

import org.json.JSONObject;

public class ProtocolContext {
	public SdkClient client;
	public PayRequest request;
	public JSONObject json;
	
	public ProtocolContext(SdkClient client, PayRequest request) {
        this.client = client;
        this.request = request;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }
}
