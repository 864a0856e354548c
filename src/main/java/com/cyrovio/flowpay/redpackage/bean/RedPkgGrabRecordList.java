package com.cyrovio.flowpay.redpackage.bean;

import com.cn21.android.BaseResponse;

import java.util.List;

public class RedPkgGrabRecordList extends BaseResponse{
    private List<GrabRecordBean> recordList;

    public List<GrabRecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<GrabRecordBean> recordList) {
        this.recordList = recordList;
    }
}
