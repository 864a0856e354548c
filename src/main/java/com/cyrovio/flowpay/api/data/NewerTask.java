package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class NewerTask extends BaseResponse {

    // 弹窗提示类型 0弹红包，1弹出积分提示，2弹新手任务列表，3占位，展示banner
    private int popUpType;

    // 标题
    private String title;

    // 内容
    private String content;

    // 0:指南针，1:应用推荐
    private int redTemplate;

    // 0,:无赠送彩，1：有赠送彩
    private int giftVisible;

    // 新手专区链接
    private String noviceLinkUrl;
    private String pushMsg;
    private String pushTitle;

    public int getPopUpType() {
        return popUpType;
    }

    public void setPopUpType(int popUpType) {
        this.popUpType = popUpType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRedTemplate() {
        return redTemplate;
    }

    public void setRedTemplate(int redTemplate) {
        this.redTemplate = redTemplate;
    }

    public int getGiftVisible() {
        return giftVisible;
    }

    public void setGiftVisible(int giftVisible) {
        this.giftVisible = giftVisible;
    }

    public String getNoviceLinkUrl() {
        return noviceLinkUrl;
    }

    public void setNoviceLinkUrl(String noviceLinkUrl) {
        this.noviceLinkUrl = noviceLinkUrl;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(String pushMsg) {
        this.pushMsg = pushMsg;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }
}
