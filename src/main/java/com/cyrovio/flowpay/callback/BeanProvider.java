package com.cyrovio.flowpay.callback;

import com.cyrovio.flowpay.data.ActivityTaskBean;

public interface BeanProvider {
    ActivityTaskBean generateBean();
}
