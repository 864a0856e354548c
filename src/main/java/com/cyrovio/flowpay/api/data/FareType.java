package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class FareType implements Serializable {

	private int typeId;
	private int fareId;
	private int price;
	private int needFlow;
	private int discount;
	private int levelLimit;
	private boolean selected;

	public int getTypeId() {
		return typeId;
	}

	public int getFareId() {
		return fareId;
	}

	public int getPrice() {
		return price;
	}

	public int getNeedFlow() {
		return needFlow;
	}

	public int getDiscount() {
		return discount;
	}

	public int getLevelLimit() {
		return levelLimit;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
