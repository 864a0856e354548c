package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StringUtils;

import java.io.Serializable;

public class AuctionFlowBaseTicketInfo extends BaseResponse implements Serializable {

    private String auctionId;// 标的ID

    private int startPrice;// 起拍价

    private int fixedPrice;// 一口价

    private int currentPrice;// 当前价格

    private int auctionStatus;// 竞拍状态标识

    private int grantTimes;// 被赠次数

    private String bidFinishTime;// 出价结束时间

    private String bidTimeLeft;// 剩余时间

    private long currentBuyerId;// 最高出价用户id

    private String currentBuyerMobile;// 最高出价用户手机号

    private long sellerId;// 卖家id

    private String sellerMobile;// 卖家手机号

    private String bidStartTime;// 出价起始时间

    private String leftTime; // 剩余时间

    private String rechargeMonthLimit; // 可充值月份

    private String startTime; // 有效开始时间

    private String expireTime; // 过期时间

    private int provider; // 运营商

    private int ticketType; // 流量券类型

    private String simCardTicketName; // 流量券名称

    private int ticketCoin; // 流量券面额

    private String ticketName; // 流量券面值

    private String innetScope; // 适用号段

    private String flowEffectiveTime;// 流量生效时间

    private String ticketNumber; // 充值卡号

    private String flowChargedTime;// 流量充入时间

    private String location;// 使用地域

    private String bigPicUrl;// 流量券大图

    private String wapUrl;// 网页地址

    private int color;// 流量券颜色

    private String memo; // 备注

    private String mediumPicUrl; // 流量券中图

    private boolean isOverTime;// 流量券是否拍卖过期
    

    public boolean isOverTime() {
        return isOverTime;
    }

    public void setIsOverTime(boolean isOverTime) {
        this.isOverTime = isOverTime;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFlowChargedTime() {
        return flowChargedTime;
    }

    public void setFlowChargedTime(String flowChargedTime) {
        this.flowChargedTime = flowChargedTime;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getFlowEffectiveTime() {
        return flowEffectiveTime;
    }

    public void setFlowEffectiveTime(String flowEffectiveTime) {
        this.flowEffectiveTime = flowEffectiveTime;
    }

    public String getInnetScope() {
        return innetScope;
    }

    public void setInnetScope(String innetScope) {
        this.innetScope = innetScope;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public int getTicketCoin() {
        return ticketCoin;
    }

    public void setTicketCoin(int ticketCoin) {
        this.ticketCoin = ticketCoin;
    }

    public String getRechargeMonthLimit() {
        return rechargeMonthLimit;
    }

    public void setRechargeMonthLimit(String rechargeMonthLimit) {
        this.rechargeMonthLimit = rechargeMonthLimit;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public String getSimCardTicketName() {
        return simCardTicketName;
    }

    public void setSimCardTicketName(String simCardTicketName) {
        this.simCardTicketName = simCardTicketName;
    }

    public String getMediumPicUrl() {
        return mediumPicUrl;
    }

    public void setMediumPicUrl(String mediumPicUrl) {
        this.mediumPicUrl = mediumPicUrl;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    public int getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;
    }

    public int getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(int fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public String getBidStartTime() {
        return bidStartTime;
    }

    public void setBidStartTime(String bidStartTime) {
        this.bidStartTime = bidStartTime;
    }

    public String getBidFinishTime() {
        return bidFinishTime;
    }

    public void setBidFinishTime(String bidFinishTime) {
        this.bidFinishTime = bidFinishTime;
    }

    public String getBidTimeLeft() {
        return bidTimeLeft;
    }

    public void setBidTimeLeft(String bidTimeLeft) {
        this.bidTimeLeft = bidTimeLeft;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public int getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getCurrentBuyerId() {
        return currentBuyerId;
    }

    public void setCurrentBuyerId(int currentBuyerId) {
        this.currentBuyerId = currentBuyerId;
    }

    public String getCurrentBuyerMobile() {
        return currentBuyerMobile;
    }

    public void setCurrentBuyerMobile(String currentBuyerMobile) {
        this.currentBuyerMobile = currentBuyerMobile;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public int getGrantTimes() {
        return grantTimes;
    }

    public void setGrantTimes(int grantTimes) {
        this.grantTimes = grantTimes;
    }

    public static TicketInfo changeToTicketInfo(AuctionFlowBaseTicketInfo auctionFlow) {
        TicketInfo ticInfo = new TicketInfo();
        if (auctionFlow == null || StringUtils.isEmpty(auctionFlow.getAuctionId())
                || StringUtils.isEmpty(auctionFlow.getTicketNumber()))
            return ticInfo;
        ticInfo.setId(auctionFlow.getTicketNumber());
        ticInfo.setTimeLeft(auctionFlow.getLeftTime());
        ticInfo.setStatus(0);
        ticInfo.setCoin(auctionFlow.getTicketCoin());
        ticInfo.setProvider(auctionFlow.getProvider());
        ticInfo.setLocation(auctionFlow.getLocation());
        ticInfo.setColor(auctionFlow.getColor());
        ticInfo.setSupplier(auctionFlow.getMemo());
        ticInfo.setMediumPicUrl(auctionFlow.getMediumPicUrl());
        ticInfo.setStartTime(AppCommonUtils.formatDateTime(auctionFlow.getStartTime(), true));
        ticInfo.setTime(AppCommonUtils.formatDateTime(auctionFlow.getExpireTime(), true));
        ticInfo.setGrantTime(auctionFlow.getGrantTimes());
        if (auctionFlow.getGrantTimes() > 0) {
            ticInfo.setIsGrant(1);
        } else {
            ticInfo.setIsGrant(0);
        }

        // 用于状态判断
        ticInfo.setForSell(1);// 标识为出售中的流量券
        return ticInfo;
    }
}
