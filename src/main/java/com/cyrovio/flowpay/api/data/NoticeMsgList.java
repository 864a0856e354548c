package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class NoticeMsgList extends BaseResponse {

    private List<NoticeMsg> noticeList;

    public List<NoticeMsg> getMsgList() {
        return noticeList;
    }

    public void setMsgList(List<NoticeMsg> noticeList) {
        this.noticeList = noticeList;
    }

}
