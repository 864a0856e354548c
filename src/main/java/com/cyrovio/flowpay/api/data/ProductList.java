package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class ProductList extends BaseResponse {
	private List<ExchangeProduct> productList;

	public void setProductList(List<ExchangeProduct> productList) {
		this.productList = productList;
	}

	public List<ExchangeProduct> getProductList() {
		return productList;
	}
}
