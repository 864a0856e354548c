/*
 * Response carrying a LoginInfo list behind getter and setter; currentDate and the BaseResponse
 * fields are inherited.
 */
package com.cyrovio.flowpay.api.data;

import java.io.Serializable;
import java.util.List;

public class UserLoginInfoList extends SignListOherBaseResponse implements Serializable {
	private List<LoginInfo> loginList;

	public List<LoginInfo> getLoginList() {
		return loginList;
	}

	public void setLoginList(List<LoginInfo> loginList) {
		this.loginList = loginList;
	}
}
