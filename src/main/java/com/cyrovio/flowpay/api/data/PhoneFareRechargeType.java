package com.cyrovio.flowpay.api.data;

import java.util.List;

public class PhoneFareRechargeType extends PhoneFareRechargeTypeOther {

	
	private  List<FareType> fareTypeList;

	public List<FareType> getFareTypeList() {
		return fareTypeList;
	}

	public void setFareTypeList(List<FareType> fareTypeList) {
		this.fareTypeList = fareTypeList;
	}


}
