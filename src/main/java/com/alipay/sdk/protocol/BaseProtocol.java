/*
 * Base for protocol objects built from a server response; it adds a oneTime flag that starts
 * false.
 */
package com.alipay.sdk.protocol;

import com.alipay.sdk.net.PayRequest;
import com.alipay.sdk.net.SdkClient;

public abstract class BaseProtocol extends ProtocolContext {
	boolean oneTime;

    protected BaseProtocol(SdkClient client, PayRequest request) {
        super(client, request);
        this.oneTime = false;
    }
}
