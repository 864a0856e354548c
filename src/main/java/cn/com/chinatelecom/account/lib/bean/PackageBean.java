/*
 * Holds one quota package inside a PackageList: its balance and total amount, validity period,
 * owner, resource id and name, unit and name type. parse fills the fields from one JSON element
 * and toJSONObject writes them back under the same keys. Unlike the reply classes, it has no
 * result or msg.
 */
package cn.com.chinatelecom.account.lib.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 套餐内容
 * 
 */
public class PackageBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 套餐当前余额
	 */
	public int balanceAmount;
	/**
	 * 套餐使用期限开始
	 */
	public String beginTime;
	/**
	 * 套餐使用期限结束
	 */
	public String endTime;
	/**
	 * 套餐拥有者
	 */
	public long ownerID;
	/**
	 * 拥有者类型
	 */
	public String ownerType;
	/**
	 * 套餐总容量
	 */
	public int ratableAmount;
	/**
	 * 资源套餐ID
	 */
	public long ratableResourceID;
	/**
	 * 服务号码或UIM号码
	 */
	public String ratableResourcename;
	/**
	 * 配额量单位
	 */
	public int unitTypeId;
	/**
	 * 配额包名称
	 */
	public String nameType;
	
	/**
	 * 解析字段数据
	 */
	public PackageBean parse(JSONObject jsonObject) {
		// A null element leaves every field unchanged. Otherwise a missing numeric key becomes 0
		// and a missing string becomes empty, so a package without ownerID reads as owner 0.
		if (jsonObject != null) {
			balanceAmount = jsonObject.optInt("balanceAmount");
			beginTime = jsonObject.optString("beginTime");
			endTime = jsonObject.optString("endTime");
			ownerID = jsonObject.optLong("ownerID");
			ownerType = jsonObject.optString("ownerType");
			ratableAmount = jsonObject.optInt("ratableAmount");
			ratableResourceID = jsonObject.optLong("ratableResourceID");
			ratableResourcename = jsonObject.optString("ratableResourcename");
			unitTypeId = jsonObject.optInt("unitTypeId");
			nameType = jsonObject.optString("nameType");
		}
		return this;
	}
	
	/**
	 * Numbers are always written, even when zero, while a null string field is left out.
	 */
	public JSONObject toJSONObject() {
		JSONObject object = new JSONObject();
		try {
			object.put("balanceAmount", balanceAmount);
			object.put("beginTime", beginTime);
			object.put("endTime", endTime);
			object.put("ownerID", ownerID);
			object.put("ownerType", ownerType);
			object.put("ratableAmount", ratableAmount);
			object.put("ratableResourceID", ratableResourceID);
			object.put("ratableResourcename", ratableResourcename);
			object.put("unitTypeId", unitTypeId);
			object.put("nameType", nameType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	
	/**
	 * Returns the JSON text built by toJSONObject.
	 */
	public String toString(){
		return toJSONObject().toString();
	}

}
