package com.cyrovio.flowpay.redpackage.bean;

import com.cn21.android.BaseResponse;

import java.util.List;

public class RedPkgRecordList extends BaseResponse{
    private List<RedInfoBean> recordList;

    public List<RedInfoBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RedInfoBean> recordList) {
        this.recordList = recordList;
    }
}
