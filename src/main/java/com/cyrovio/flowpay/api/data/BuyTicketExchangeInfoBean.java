package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class BuyTicketExchangeInfoBean extends BaseResponse {

	private long ticketNumber;

	private List<ExchangeProduct> productList;

	private String supplier;

	public long getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(long ticketNumber) {
		this.ticketNumber = ticketNumber;
	}



	public List<ExchangeProduct> getProductList() {
		return productList;
	}

	public void setProductList(List<ExchangeProduct> productList) {
		this.productList = productList;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

}
