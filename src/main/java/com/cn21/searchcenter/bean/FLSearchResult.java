package com.cn21.searchcenter.bean;

import java.io.Serializable;

/**
 * 搜索结果项
 */
public class FLSearchResult implements Serializable {
    private String title;
    private String logo_url;
    private String tags;
    private int participants;

    public String getTitle() {
        return title;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getTags() {
        return tags;
    }

    public int getParticipants() {
        return participants;
    }
}
