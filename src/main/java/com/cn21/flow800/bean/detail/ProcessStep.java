package com.cn21.flow800.bean.detail;

import java.io.Serializable;

/**
 * 活动流程步骤
 */
public class ProcessStep implements Serializable {
    private String title;
    private String desc;
    private String img_url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg_url() {
        return img_url;
    }
}
