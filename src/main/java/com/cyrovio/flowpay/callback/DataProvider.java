package com.cyrovio.flowpay.callback;

import com.cyrovio.flowpay.data.ProductOrderBean;

public interface DataProvider {
    /**
     * 提供 {@link ProductOrderBean} 实例
     */
    ProductOrderBean getProductOrder();
}
