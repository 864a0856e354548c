/*
 * Response wrapping a list of FreeFlow entries; the setter stores the list by reference and the
 * getter returns it as is.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class FreeFlowList  extends BaseResponse{
    private List<FreeFlow> freeFlowList;

    public List<FreeFlow> getFreeFlowList() {
        return freeFlowList;
    }

    public void setFreeFlowList(List<FreeFlow> freeFlowlist) {
        this.freeFlowList = freeFlowlist;
    }

}
