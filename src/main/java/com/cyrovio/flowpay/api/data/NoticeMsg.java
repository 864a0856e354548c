package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class NoticeMsg implements Serializable {

	public String msgContent;
}
