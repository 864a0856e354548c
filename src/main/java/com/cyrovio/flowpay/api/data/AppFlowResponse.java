package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class AppFlowResponse implements Serializable {

	public String responseCode;
	public String redirectUrl;
}
