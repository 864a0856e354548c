package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class LoginInfo implements Serializable {

	private int date;

	public int getDate() {
		return date;
	}
}
