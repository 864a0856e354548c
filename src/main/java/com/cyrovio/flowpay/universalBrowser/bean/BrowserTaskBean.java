package com.cyrovio.flowpay.universalBrowser.bean;

/**
 * 携带任务参数
 * 
 *
 */
public class BrowserTaskBean extends BrowserBaseBean {
    public String taskId;
    public String itemId;
    public String comeType;
    public String shareTitle;
    public String shareMsg;
    public String shareUrl;
    public String shareIcon;
    public String moduleId;
}
