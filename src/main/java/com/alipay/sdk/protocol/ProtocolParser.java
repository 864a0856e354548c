/*
 * Turns a response held in a ProtocolContext into a FormProtocol, or returns null when none
 * applies. A response with a form is always wrapped. Otherwise the status decides. A TID refresh
 * status updates the stored TID from the device's subscriber and device IDs and yields null.
 * POP_TYPE, NOT_POP_TYPE and SUCCESS are wrapped. Any other status, or a response with neither
 * key, yields null.
 */
package com.alipay.sdk.protocol;

import android.content.Context;

import com.alipay.sdk.net.PayRequest;
import com.alipay.sdk.net.SdkClient;
import com.alipay.sdk.env.SdkEnvironment;
import com.alipay.sdk.tid.TidUpdater;
import com.alipay.sdk.exception.NetErrorException;
import com.alipay.sdk.util.DeviceInfo;

import org.json.JSONObject;

public final class ProtocolParser {
	public static FormProtocol parse(ProtocolContext protocolContext) throws NetErrorException {
		FormProtocol protocol = null;
        SdkClient client = protocolContext.client;
        PayRequest request = protocolContext.request;
        JSONObject json = protocolContext.json;
        // protocolContext.json must already be set, since has is called on it directly.
        if (json.has("form")) {
            FormProtocol formProtocol = new FormProtocol(client, request);
            formProtocol.setJson(protocolContext.json);
            protocol = formProtocol;
        } else if (json.has("status")) {
        	ResultStatus status = ResultStatus.fromString(json.optString("status"));
            switch (status) {
                case TID_REFRESH:
                    Context applicationContext = SdkEnvironment.getInstance().context;
                    String subscriberId = DeviceInfo.getInstance(applicationContext).getSubscriberId();
                    String deviceId = DeviceInfo.getInstance(applicationContext).getDeviceId();
                    TidUpdater tidUpdater = new TidUpdater(applicationContext);
                    // Both IDs come from the cached DeviceInfo, so empty values arrive here as
                    // fifteen zeros.
                    tidUpdater.update(subscriberId, deviceId);
                    tidUpdater.close();
                    break;
                
                case POP_TYPE:
                case NOT_POP_TYPE:
                case SUCCESS:
                    FormProtocol statusProtocol = new FormProtocol(client, request);
                    statusProtocol.setJson(json);
                    protocol = statusProtocol;
                    break;
            }
        }
        return protocol;
	}
}
