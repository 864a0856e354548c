package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Widget info
 */
public class WidgetTvInfo extends BaseResponse implements Serializable {
    private static final long serialVersionUID = -2680954448119118562L;

    private String banner;
    private String link;
    private String flowInfo;
    private String followUp;
    private String followLink;
    private String background;

    private List<WidgetTvContent> content;
    private WidgetExternalInfo externalInfo;

    public void setContent(List<WidgetTvContent> content) {
        this.content = content;
    }

    public List<WidgetTvContent> getContent() {
        return content;
    }

    public void setBanner(String mBanner) {
        this.banner = mBanner;
    }

    public String getBanner() {
        return banner;
    }

    public void setLink(String mLink) {
        this.link = mLink;
    }

    public String getLink() {
        return link;
    }

    public void setExternalInfo(WidgetExternalInfo externalInfo) {
        this.externalInfo = externalInfo;
    }

    public WidgetExternalInfo getExternalInfo() {
        return externalInfo;
    }

    public String getFlowInfo() {
        return flowInfo;
    }

    public void setFlowInfo(String flowInfo) {
        this.flowInfo = flowInfo;
    }

    public String getFollowUp() {
        return followUp;
    }

    public void setFollowUp(String followUp) {
        this.followUp = followUp;
    }

    public String getFollowLink() {
        return followLink;
    }

    public void setFollowLink( String followLink ) {
        this.followLink = followLink;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }
}
