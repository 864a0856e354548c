package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

public class AppDetailOtherBaseResponse extends BaseResponse implements Serializable {
    public String id;
    public String packageName;
    public String name;
    public String icon;
    public String version;
    public String phoneVersion;
    public String apkUrl;
    public String apkSize;
    public String md5;
    public String executeCount;
    public String desc;
    public String ruleType;
    public int isExcState;
    public Double apkByteSize;
    public int appStatus;


}
