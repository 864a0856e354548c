package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

public class WidgetPrivilegeInfo extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 9080618665900912064L;

    private String privilegeId;                                                         // 宽带特权id
    private int state;                                                                  // 宽带特权订购状态

    public void setPrivilegeId(String privilegeId) {
        this.privilegeId = privilegeId;
    }

    public String getPrivilegeId() {
        return privilegeId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
