/*
 * Extends BaseResponse with a public currentDate string; serializable along with its subclasses.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

public class SignListOherBaseResponse extends
        BaseResponse implements Serializable {
    public String currentDate;
}
