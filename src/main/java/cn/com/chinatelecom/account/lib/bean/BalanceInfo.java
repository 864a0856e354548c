/*
 * Carries one balance entry of an account: amounts, validity dates and a unit type, each kept as a
 * string just as the JSON reply gives it. parse copies eight keys into the public fields, and the
 * getters and setters give bean-style access to the same fields. toJSONObject and toString write
 * the fields back out under the same keys. QueryCTUserCurrentBalanceResult.getBalanceInfos builds
 * one instance per array element.
 */
package cn.com.chinatelecom.account.lib.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 余额信息
 * 
 */
public class BalanceInfo implements Serializable {

	private static final long serialVersionUID = 1711096215853425429L;
	/**
	 * 账户余额
	 */
	public String balanceAmount;
	/**
	 * 账户可用余额
	 */
	public String balanceAvailable;
	/**
	 * 账户项额外属性
	 */
	public String balanceItemTypeDetail;
	/**
	 * 预留余额
	 */
	public String balanceReserved;
	/**
	 * 已使用余额
	 */
	public String balanceUsed;
	/**
	 * 账户生效时间
	 */
	public String effDate;
	/**
	 * 账户失效时间
	 */
	public String expDate;
	/**
	 * 账户单位类型
	 */
	public String unitTypeId;
	/**
	 * These accessors add no checks, so the public fields and these methods read and write the
	 * same state.
	 */
	public String getBalanceAmount() {
		return balanceAmount;
	}
	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}
	public String getBalanceAvailable() {
		return balanceAvailable;
	}
	public void setBalanceAvailable(String balanceAvailable) {
		this.balanceAvailable = balanceAvailable;
	}
	public String getBalanceItemTypeDetail() {
		return balanceItemTypeDetail;
	}
	public void setBalanceItemTypeDetail(String balanceItemTypeDetail) {
		this.balanceItemTypeDetail = balanceItemTypeDetail;
	}
	public String getBalanceReserved() {
		return balanceReserved;
	}
	public void setBalanceReserved(String balanceReserved) {
		this.balanceReserved = balanceReserved;
	}
	public String getBalanceUsed() {
		return balanceUsed;
	}
	public void setBalanceUsed(String balanceUsed) {
		this.balanceUsed = balanceUsed;
	}
	public String getEffDate() {
		return effDate;
	}
	public void setEffDate(String effDate) {
		this.effDate = effDate;
	}
	public String getExpDate() {
		return expDate;
	}
	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}
	public String getUnitTypeId() {
		return unitTypeId;
	}
	public void setUnitTypeId(String unitTypeId) {
		this.unitTypeId = unitTypeId;
	}
	/**
	 * Exposes the class's serialization id as a static value.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Unlike the reply classes, this class has no result or msg entries. A null object leaves the
	 * fields unchanged. For a non-null object a missing key gives an empty string, so no amount is
	 * null after parsing.
	 */
	public BalanceInfo parse(JSONObject jsonObject) {
		if (jsonObject != null) {
			balanceAmount = jsonObject.optString("balanceAmount");
			balanceAvailable = jsonObject.optString("balanceAvailable");
			balanceItemTypeDetail = jsonObject.optString("balanceItemTypeDetail");
			balanceReserved = jsonObject.optString("balanceReserved");
			balanceUsed = jsonObject.optString("balanceUsed");
			effDate = jsonObject.optString("effDate");
			expDate = jsonObject.optString("expDate");
			unitTypeId = jsonObject.optString("unitTypeId");
		}
		return this;
	}

	/**
	 * Starts from an empty object, so the output holds only these eight keys. A null field is left
	 * out, because put removes a key that is given null.
	 */
	public JSONObject toJSONObject() {
		JSONObject object = new JSONObject();
		try {
			object.put("balanceAmount", balanceAmount);
			object.put("balanceAvailable", balanceAvailable);
			object.put("balanceItemTypeDetail", balanceItemTypeDetail);
			object.put("balanceReserved", balanceReserved);
			object.put("balanceUsed", balanceUsed);
			object.put("effDate", effDate);
			object.put("expDate", expDate);
			object.put("unitTypeId", unitTypeId); // 计量单位
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Returns the JSON text built by toJSONObject, so logging an entry shows its keys and values.
	 */
	@Override
	public String toString() {
		return toJSONObject().toString();
	}

}
