package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

/**
 * Pop info
 */
public class WidgetTvContent implements Serializable {
    /**
     * 打开方式 1：应用内页面
     * 2：外部网页
     */
	public static final int TYPE_APP = 1;
	public static final int TYPE_WAP = 2;
    public String contentId;
    // 标题
    public String title;
    // 图片
    public String pic;
    public String partnerId;
    public String privilegeId;
    /**
     * 打开方式 1：应用内页面
     * 2：外部网页
     */
    public int openWay;
    // 链接对应的链接
    public String link;
    public String wapUrl;
}
