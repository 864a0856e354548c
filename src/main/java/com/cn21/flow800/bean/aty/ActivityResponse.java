package com.cn21.flow800.bean.aty;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 活动列表的一页：活动、下一页的起始位置、总数和公告
 */
public class ActivityResponse extends BaseResponse {

    private List<FLActivityInfo> item;
    private int next_offset;
    private int total_count;
    private String activity_notice_desc;

    public List<FLActivityInfo> getItem() {
        return item;
    }

    public int getNext_offset() {
        return next_offset;
    }

    public int getTotal_count() {
        return total_count;
    }

    public String getActivity_notice_desc() {
        return activity_notice_desc;
    }
}
