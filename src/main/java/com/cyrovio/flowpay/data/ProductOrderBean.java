package com.cyrovio.flowpay.data;

/**
 * 包月流量包信息子项数据
 */
public class ProductOrderBean {
    /**
     * 流量包名称
     */
    private String title;
    private String productId;
    private String orderNo;
    /** 价格 */
    private String price;

    /** 已开通月数 */
    private String validity;

    /**
     * 订购状态
     */
    private String status;

    /** 开始日期 */
    private String startTime;

    /** 到期日期 */
    private String endTime;

    private String endTimeValue;

    /** 流量总量 */
    private String flowSize;

    /** 流量总量单位 */
    private String flowUnit;

    /** 流量包说明 */
    private String remark;

    private String payTime;

    /** 流量包图片地址 */
    private String imageUrl;

    /** 流量包业务说明网址 */
    private String detailUrl;

    private boolean selected;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Getter method for property <tt>title</tt>
     *
     * @return property value of title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Setter method for property <tt>title</tt>
     *
     * @param title value to be assigned to property title
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Getter method for property <tt>productId</tt>
     *
     * @return property value of productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Setter method for property <tt>productId</tt>
     *
     * @param productId value to be assigned to property productId
     */
    public void setProductId(final String productId) {
        this.productId = productId;
    }

    /**
     * Getter method for property <tt>price</tt>
     *
     * @return property value of price
     */
    public String getPrice() {
        return price;
    }

    /**
     * Getter method for property <tt>validity</tt>
     *
     * @return property value of validity
     */
    public String getValidity() {
        return validity;
    }

    /**
     * Setter method for property <tt>validity</tt>
     *
     * @param validity value to be assigned to property validity
     */
    public void setValidity(final String validity) {
        this.validity = validity;
    }

    /**
     * Getter method for property <tt>status</tt>
     *
     * @return property value of status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Setter method for property <tt>status</tt>
     *
     * @param status value to be assigned to property status
     */
    public void setStatus(final String status) {
        this.status = status;
    }

    /**
     * Getter method for property <tt>startTime</tt>
     *
     * @return property value of startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Setter method for property <tt>startTime</tt>
     *
     * @param startTime value to be assigned to property startTime
     */
    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    /**
     * Getter method for property <tt>endTime</tt>
     *
     * @return property value of endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Setter method for property <tt>endTime</tt>
     *
     * @param endTime value to be assigned to property endTime
     */
    public void setEndTime(final String endTime) {
        this.endTime = endTime;
        this.endTimeValue = endTime;
    }

    /**
     * Setter method for property <tt>flowSize</tt>
     *
     * @param flowSize value to be assigned to property flowSize
     */
    public void setFlowSize(String flowSize) {
        this.flowSize = flowSize;
    }

    /**
     * Getter method for property <tt>flowSize</tt>
     *
     * @return property value of flowSize
     */
    public String getFlowSize() {
        return flowSize;
    }

    /**
     * Getter method for property <tt>flowUnit</tt>
     *
     * @return property value of flowUnit
     */
    public String getFlowUnit() {
        return flowUnit;
    }

    /**
     * Setter method for property <tt>flowUnit</tt>
     *
     * @param flowUnit value to be assigned to property flowUnit
     */
    public void setFlowUnit(final String flowUnit) {
        this.flowUnit = flowUnit;
    }

    /**
     * Getter method for property <tt>remark</tt>
     *
     * @return property value of remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * Setter method for property <tt>remark</tt>
     *
     * @param remark value to be assigned to property remark
     */
    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setPayTime(String payTime) {

        this.payTime = payTime;
    }

    /**
     * Getter method for property <tt>imageUrl</tt>
     *
     * @return property value of imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Setter method for property <tt>imageUrl</tt>
     *
     * @param imageUrl value to be assigned to property imageUrl
     */
    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Getter method for property <tt>detailUrl</tt>
     *
     * @return property value of detailUrl
     */
    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Setter method for property <tt>detailUrl</tt>
     *
     * @param detailUrl value to be assigned to property detailUrl
     */
    public void setDetailUrl(final String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
