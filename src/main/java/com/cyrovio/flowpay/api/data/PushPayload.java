package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class PushPayload implements Serializable {

	private PushMessage pushMessage;

	public PushMessage getPushMessage() {
		return pushMessage;
	}
}
