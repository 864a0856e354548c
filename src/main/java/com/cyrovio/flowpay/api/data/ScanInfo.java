package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ScanInfo implements Serializable {

	private int taskType;
	private int amount;
	private String supplierName;

	public int getTaskType() {
		return taskType;
	}

	public int getAmount() {
		return amount;
	}

	public String getSupplierName() {
		return supplierName;
	}
}
