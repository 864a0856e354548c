package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class JsFuncList extends BaseResponse {

	private List<JsFunc> funList;

	public List<JsFunc> getFunList() {
		return funList;
	}

	public void setFunList(List<JsFunc> funList) {
		this.funList = funList;
	}

}
