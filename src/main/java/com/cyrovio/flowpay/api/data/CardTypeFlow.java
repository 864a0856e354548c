package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class CardTypeFlow implements Serializable {
	private String id;
    private int provider;//服务商
    private String location;//地域
    private String bigPicUrl;//大图
    private String mediumPicUrl;//中图
    private int price;//价格
    private int stock;//库存
    private String rechargeType;//充值类型
    private int identify;// 标识
    private String changeDesc; // 换购描述
    private int flow;
    private int isDiscount; // 折扣卡  1是 0不是
    private String memo;
    private int needFlow; //换购流量包需要流量
    private int type;//流量包种类
    private String flowChargedTime;//充值时间
    private String flowEffectiveTime;//生效时间
    private int monthCount; //可缴费月份
    private String innetScope;// 适用号段
    private boolean isSelected;
    public void setSelected(boolean value){
    	this.isSelected = value;
    }
    
    public boolean isSelected(){
    	return this.isSelected;
    }
    
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getProvider() {
		return provider;
	}
	public void setProvider(int provider) {
		this.provider = provider;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getLocation() {
		return location;
	}
	public void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}
	public String getBigPicUrl() {
		return bigPicUrl;
	}
	public void setMediumPicUrl(String mediumPicUrl) {
		this.mediumPicUrl = mediumPicUrl;
	}
	public String getMediumPicUrl() {
		return mediumPicUrl;
	}  
	public void setPrice(int price) {
        this.price = price;
    }
    public int getPrice() {
        return price;
    }
    public int getFlow() {
        return flow;
    }
    public void setFlow(int flow) {
        this.flow = flow;
    }
	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	public String getRechargeType() {
		return rechargeType;
	}
	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}
	public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }
    public void setChangeDesc(String changeDesc) {
        this.changeDesc = changeDesc;
    }

    public String getChangeDesc() {
        return changeDesc;
    }
	public void setIdentify(int identify) {
        this.identify = identify;
    }

    public int getIdentify() {
        return identify;
    }
    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public int getIsDiscount() {
        return isDiscount;
    }
    public void setNeedFlow(int needFlow) {
        this.needFlow = needFlow;
    }

    public int getNeedFlow() {
        return needFlow;
    }
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
    
    public void setFlowChargedTime(String flowChargedTime) {
        this.flowChargedTime = flowChargedTime;
    }

    public String getFlowChargedTime() {
        return flowChargedTime;
    }
    
    public void setFlowEffectiveTime(String flowEffectiveTime) {
        this.flowEffectiveTime = flowEffectiveTime;
    }

    public String getFlowEffectiveTime() {
        return flowEffectiveTime;
    }

    public int getMonthCount() {
		return monthCount;
	}
	
	public void setMonthCount(int monthCount) {
		this.monthCount = monthCount;
	}
	/**
	 * 适用号段
	 */
	public String getInnetScope() {
		return innetScope;
	}
	/**
	 * 适用号段
	 */
	public void setInnetScope(String innetScope) {
		this.innetScope = innetScope;
	}
}
