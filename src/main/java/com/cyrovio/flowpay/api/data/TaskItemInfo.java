package com.cyrovio.flowpay.api.data;

public class TaskItemInfo{
    /** 任务内点 1 内点,0 非内点  */
    private int type;
    /** 下载名 */
    private String name;
    /** 标题 */
    private String title;
    /** 图标 */
    private String icon;
    /** 分享地址 */
    private String shareUrl;
    /** 分享的内容 */
    private String shareMsg;
    /** 云币 */
    private int coin;
    /** 经验值 */
    private int exp;
    /** 流量 */
    private int flow;
    /** 任务ID */
    private int id;

    /** 执行url */
    private String execUrl;

    /** 任务ID(赠送彩使用)*/
    private String taskId;
    /** 完成情况(赠送彩使用)*/
    private int completeStatus;
    /** 启动对应协议*/
    private String relateId;
    /** 新手专区 对应的图标*/
    private String picurl;
    /** 新手专区 背景的颜色*/
    private String fontColor;
    /** 新手专区 关注的文字*/
    private String concernText;

    /**
     * 供应商名称
     * */
    private String supplierName;
    /**
     * 预期年化收益
     * */
    private String golden;
    /**
     * 喜好指数
     * */
    private String likeIndex;

    /**
     * 投资期限描述
     * */
    private String investmentDesc;
    /**
     * 显示tab"0":默认,"1":只显示预期收益,"2"预期收益,银行保本
     * */
    private String showTab;
    /**
     * 预期收益
     * */
    private String profitDesc;
    /**
     * 预期收益备注
     * */
    private String profitDescRemark;
    /**
     * 是否银行保本
     * */
    private String bankKeep;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public String getExecUrl() {
        return execUrl;
    }

    public void setExecUrl(String execUrl) {
        this.execUrl = execUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(int completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getConcernText() {
        return concernText;
    }

    public void setConcernText(String concernText) {
        this.concernText = concernText;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getGolden() {
        return golden;
    }

    public void setGolden(String golden) {
        this.golden = golden;
    }

    public String getLikeIndex() {
        return likeIndex;
    }

    public void setLikeIndex(String likeIndex) {
        this.likeIndex = likeIndex;
    }

    public String getInvestmentDesc() {
        return investmentDesc;
    }

    public void setInvestmentDesc(String investmentDesc) {
        this.investmentDesc = investmentDesc;
    }

    public String getShowTab() {
        return showTab;
    }

    public void setShowTab(String showTab) {
        this.showTab = showTab;
    }

    public String getProfitDesc() {
        return profitDesc;
    }

    public void setProfitDesc(String profitDesc) {
        this.profitDesc = profitDesc;
    }

    public String getProfitDescRemark() {
        return profitDescRemark;
    }

    public void setProfitDescRemark(String profitDescRemark) {
        this.profitDescRemark = profitDescRemark;
    }

    public String getBankKeep() {
        return bankKeep;
    }

    public void setBankKeep(String bankKeep) {
        this.bankKeep = bankKeep;
    }
}
